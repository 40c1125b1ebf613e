/*
 * Adapter over a list of SortModel that puts a letter header on the first row of each group.
 * Headers are only right when the list is grouped by letter, for example after sorting with
 * PinyinComparator. getPositionForSection also lets a caller map a letter's char code to the row
 * to scroll to.
 */
package com.common.myapplibrary.sortlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadevan.carwash.R;

import java.util.List;

/**
 * 按字母分组的列表，每组第一行上方显示该组字母
 */
public class SortAdapter extends BaseAdapter {

    private Context context;
    private List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        this.context = context;
        // Keeps the caller's list itself, not a copy, so after changing it the caller must call
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort_list, parent, false);
        }
        TextView catalog = (TextView) convertView.findViewById(R.id.tv_sort_catalog);
        TextView name = (TextView) convertView.findViewById(R.id.tv_sort_name);
        SortModel model = list.get(position);
        // Example: for rows A, A, B, getPositionForSection('A') is 0 for both A rows, so the
        // headers go on rows 0 and 2 only.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            catalog.setVisibility(View.VISIBLE);
            catalog.setText(model.getSortLetters());
        } else {
            catalog.setVisibility(View.GONE);
        }
        name.setText(model.getName());
        return convertView;
    }

    /** 该行所属分组字母的 char 值 */
    public int getSectionForPosition(int position) {
        // Upper-cases first, so "a" and "A" both give 65; an empty sortLetters makes charAt throw.
        return list.get(position).getSortLetters().toUpperCase().charAt(0);
    }

    /** 首字母为 section 的第一行，没有时返回 -1 */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so every call is O(n), and getView makes one for each row it
        // binds.
        for (int i = 0; i < list.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }
}
