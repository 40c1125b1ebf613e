/*
 * Builds a full-screen PopupWindow holding a vertical list of items from the caller's list, shown
 * anchored to the bottom of a parent view. All views, the adapter and listeners are wired once in
 * the constructor, so repeated ShowDialog calls reuse the same popup. The confirm button only
 * notifies the listener, leaving dismissal to it or to CloseDialog, while the cancel button closes
 * the popup directly.
 */
package com.quadevan.carwash.dialog;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.quadevan.carwash.R;
import com.quadevan.carwash.adapter.IndentPopAdapter;
import com.quadevan.carwash.entity.IndentPopEndity;

import java.util.List;

/**
 * 选择列表弹窗
 */
public class AddIndentPopWindow implements View.OnClickListener {

    private Button confirm, cance;            //点击按钮
    private RecyclerView recyclerView;       //添加计次显示列表
    private IndentPopAdapter adapter;        //列表适配器
    private OnclickLisener onclickLisener;   //Dialog点击事件监听

    private PopupWindow pop;
    private View view;


    public void setOnclickLisener(OnclickLisener onclickLisener) {
        this.onclickLisener = onclickLisener;
    }



    public AddIndentPopWindow(Context context, List<IndentPopEndity.DataBean> list) {

            // The adapter is given the caller's list directly, so the rows come from that list.
            adapter=new IndentPopAdapter(context, list,R.layout.add_indent_pop_item);
            view=LayoutInflater.from(context).inflate(R.layout.add_indent_popwindow,null);
            recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
            confirm = (Button) view.findViewById(R.id.confirm);
            cance = (Button) view.findViewById(R.id.cance);
            // MATCH_PARENT in both directions makes the popup cover the whole window, with the
            // layout deciding where visible content sits.
            pop=new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));//设置ItemDecoration
        recyclerView.setAdapter(adapter);
        confirm.setOnClickListener(this);
        cance.setOnClickListener(this);

    }

    public void ShowDialog(View parent) {
        // Places the popup at the bottom of the window that owns parent, with zero x and y
        // offsets.
        pop.showAtLocation(parent, Gravity.BOTTOM,0,0);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // Confirm does not dismiss; the popup stays open until the listener closes it or
                // CloseDialog is called.
                if (onclickLisener != null) {
                    onclickLisener.Confirm();
                }
                break;
            case R.id.cance:
               pop.dismiss();
                break;
        }
    }


    public void CloseDialog() {
        // The isShowing check makes CloseDialog harmless when the popup is already closed.
        if (this.pop.isShowing()) {
            pop.dismiss();
        }
    }

    public interface OnclickLisener {
        void Confirm();                              //确定按钮点击事件监听
    }



}
