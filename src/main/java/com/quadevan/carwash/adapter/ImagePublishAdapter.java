/*
 * Shows picked images in a grid with a trailing "add" cell until maxSize is reached. mDataList and
 * paths are parallel lists that must stay index-aligned: addData appends to both, and a cell's
 * delete button removes the same index from both after telling the DeleteSelect listener which
 * path went. The constructor keeps the caller's lists rather than the initial empty ones.
 */
package com.quadevan.carwash.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePublishAdapter extends BaseAdapter {
    private Context mContext;
    private List<ImageItem> mDataList = new ArrayList<>();
    private int max_size;
    private List<String> paths=new ArrayList<>();
    public ImagePublishAdapter(Context context,List<ImageItem> dataList,List<String> paths,int maxSize){
        this.paths=paths;
        mContext = context;
        mDataList = dataList;
        max_size=maxSize;
    }
    public List<String> getPaths() {
        return paths;
    }
    private DeleteSelect deleteSelect;

    public void setDeleteSelect(DeleteSelect deleteSelect) {
        this.deleteSelect = deleteSelect;
    }

    public void addData(List<ImageItem> items,List<String> itemPaths){
        mDataList.addAll(items);
        paths.addAll(itemPaths);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list gives only the add cell. A full list gives exactly max_size cells. Otherwise
        // one extra cell is added, so with maxSize 9 and 3 images there are 4 cells and the 4th is
        // the add cell.
        return mDataList==null? 1 :mDataList.size() == max_size? max_size :mDataList.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return mDataList != null && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    @SuppressLint("ViewHolder")
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated for every cell; convertView is not reused.
        View view = View.inflate(mContext, R.layout.item_publish, null);
        ImageView imageIv = (ImageView) view.findViewById(R.id.item_grid_image);
        ImageButton btn_del = (ImageButton) view.findViewById(R.id.btn_del);
        if (isShowAddItem(position)) {
            btn_del.setVisibility(View.GONE);
            imageIv.setImageResource(R.drawable.icon_addpic_unfocused);
            imageIv.setBackgroundResource(R.color.white);
        } else {
            btn_del.setVisibility(View.VISIBLE);
            ImageItem item = mDataList.get(position);
            if (item.sourcePath.contains("uploadFile")){
                ImageLoadUtils.showImageView(mContext,R.drawable.ic_stub,item.sourcePath,imageIv);
            }else {
                ImageLoadUtils.showImageView(mContext,R.drawable.ic_stub,"file://"+item.sourcePath,imageIv);
            }
        }
        // The listener is set on every cell, but the add cell's button is hidden, so only image
        // cells can delete.
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(deleteSelect!=null){
                    // The callback gets the path before it is removed, and then both lists drop
                    // the same index.
                    deleteSelect.delete(paths.get(position));
                }
                paths.remove(position);
                mDataList.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }
    /**
     * The add cell is the one just past the last image.
     */
    private boolean isShowAddItem(int position) {
        int size = mDataList == null ? 0 : mDataList.size();
        return position == size;
    }
    public interface DeleteSelect{
        void delete(String path);
    }
}
