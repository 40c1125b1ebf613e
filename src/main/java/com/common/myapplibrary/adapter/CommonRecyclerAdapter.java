/*
 * RecyclerView counterpart of CommonAdapter. Each item view is inflated from mLayoutId and wrapped
 * in a CommonRecyclerHolder. convert receives the holder together with the item at its position.
 * The data methods swap or change mData and then refresh the whole list.
 */
package com.common.myapplibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView通用适配器，子类只需实现convert绑定数据
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerHolder> {
    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutId;

    public CommonRecyclerAdapter(Context context, List<T> data, int layoutId) {
        this.mContext = context;
        this.mData = data;
        this.mLayoutId = layoutId;
    }

    @Override
    public CommonRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new CommonRecyclerHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonRecyclerHolder holder, int position) {
        // The list is read at bind time, so changes to mData must be followed by a notify call.
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public abstract void convert(CommonRecyclerHolder holder, T item);

    public List<T> getData() {
        return mData;
    }

    /** 换成传入的列表（可以就是当前列表）并刷新 */
    public void refreshData(List<T> data) {
        // Swaps the reference only. addData and ClearData later change this list, which is the
        // caller's list.
        mData = data;
        notifyDataSetChanged();
    }

    /** 追加数据 */
    public void addData(List<T> data) {
        // Changes the current list in place, then redraws everything instead of notifying a range.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** 清空数据 */
    public void ClearData() {
        // Empties the current list object, which is also the list the caller passed in.
        mData.clear();
        notifyDataSetChanged();
    }
}
