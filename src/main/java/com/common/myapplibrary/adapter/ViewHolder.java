/*
 * Holder for ListView and GridView rows. It inflates the row, stores itself as the row view's tag,
 * and caches children by id. get either creates a new holder or takes back the one stored on a
 * recycled view, and records the position of the current bind. Chained helpers set text and load
 * images with Glide.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * ListView/GridView通用的ViewHolder，缓存条目内的子View
 */
public class ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    /**
     * Overwritten on every get call, so it always holds the position of the latest bind.
     */
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder as the tag is how get finds it again when the row view is recycled.
        mConvertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled convertView is assumed to come from this class, since its tag is cast to
        // ViewHolder. The layoutId passed here is then not used.
        ViewHolder holder = convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first lookup searches the row view and stores the result. A missing id stores null
        // and is searched again next time.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        Glide.with(iv.getContext()).load(url).into(iv);
        return this;
    }

    /** 当前条目在列表中的位置 */
    public int getPosition() {
        // The position of the most recent bind, which is updated when the row is recycled.
        return mPosition;
    }
}
