/*
 * A RecyclerView holder that caches child views by id. It has chained helpers for text, for
 * loading images from a URL with Glide, and for click listeners. The listeners report the item's
 * current position together with this holder.
 */
package com.common.myapplibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * RecyclerView通用的ViewHolder
 */
public class CommonRecyclerHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to the child found under itemView. It fills up on first use and lasts as long
     * as the holder.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public CommonRecyclerHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first request for an id searches the item view and stores the result. If the id is
        // missing, null is stored, so the search is repeated the next time.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is not checked here. Assigning the result to the wrong view type fails with
        // ClassCastException at the caller.
        return (T) view;
    }

    public CommonRecyclerHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonRecyclerHolder setImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        // Glide is tied to the view's context, and the request loads into this ImageView.
        Glide.with(iv.getContext()).load(url).into(iv);
        return this;
    }

    /** 当前条目在列表中的位置 */
    public int getListPosition() {
        return getLayoutPosition();
    }

    /**
     * 给多个子View设置同一个点击回调，回调时带上条目当前位置和本holder
     */
    public CommonRecyclerHolder setOnClickListener(final ListenerWithPosition.OnClickWithPositionListener<CommonRecyclerHolder> listener, int... viewIds) {
        for (int id : viewIds) {
            getView(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not at bind time, so it stays
                    // correct after items move.
                    listener.onClick(v, getListPosition(), CommonRecyclerHolder.this);
                }
            });
        }
        return this;
    }
}
