/*
 * Base adapter for ListView and GridView that displays the items of a caller-supplied list.
 * getView gets a recycled or new ViewHolder for mLayoutId and passes it to the subclass's convert
 * together with the item. The three data methods either replace the list reference or change the
 * current list in place, and then refresh the list view.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView通用适配器，子类只需实现convert绑定数据
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutId;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder stored on convertView when there is one, so child view lookups are
        // cached across rows.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);

    public List<T> getData() {
        return mData;
    }

    /** 换成传入的列表（可以就是当前列表）并刷新 */
    public void refreshData(List<T> data) {
        // Only the reference changes. Later addData and setData calls modify this list, which is
        // the caller's list.
        mData = data;
        notifyDataSetChanged();
    }

    /** 追加数据 */
    public void addData(List<T> data) {
        // Appends to the current list object in place, so the caller sees the change too.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** 用传入的数据替换当前内容 */
    public void setData(List<T> data) {
        // Keeps the same list object and replaces its contents, unlike refreshData, which swaps
        // the reference.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
