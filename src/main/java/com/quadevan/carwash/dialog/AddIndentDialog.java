/*
 * Wraps a bottom-anchored AlertDialog that lists selectable items through a popup-side
 * IndentPopAdapter linked to an outer AddIndentAdapter. The constructor builds the adapter and
 * dialog once; setData feeds rows into that adapter, and ShowDialog lays out the window and resets
 * check marks on every show. On confirm, the popup adapter's check state is pushed to the outer
 * adapter and then applied back to the popup adapter before the dialog closes.
 */
package com.quadevan.carwash.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.quadevan.carwash.R;
import com.quadevan.carwash.adapter.AddIndentAdapter;
import com.quadevan.carwash.adapter.IndentPopAdapter;
import com.quadevan.carwash.entity.IndentPopEndity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择列表dialog
 */
public class AddIndentDialog implements View.OnClickListener {

    private Button confirm, cance;            //点击按钮
    private Context context;                 //上下文
    private RecyclerView recyclerView;       //添加计次显示列表
    /**
     * Created once in the constructor and kept across shows, so rows added by setData stay until
     * the adapter itself drops them.
     */
    private IndentPopAdapter adapter;        //列表适配器
    private OnclickLisener onclickLisener;   //Dialog点击事件监听
    /**
     * Built once and reused; ShowDialog re-sets its content view on each show.
     */
    private AlertDialog dialog;

    private AddIndentAdapter addIndentAdapter;


    public void setOnclickLisener(OnclickLisener onclickLisener) {
        this.onclickLisener = onclickLisener;
    }


    public AddIndentDialog(Context context, AddIndentAdapter addIndentAdapter) {
        this.context = context;
        this.addIndentAdapter = addIndentAdapter;
        // Starts with an empty list; rows arrive later through setData.
        this.adapter=new IndentPopAdapter(context, new ArrayList<IndentPopEndity.DataBean>(),R.layout.add_indent_pop_item);
        // Links the popup list to the outer list so the two adapters can exchange check state.
        adapter.setAddIndentAdapter(addIndentAdapter);
        dialog = new AlertDialog.Builder(context).create();


    }

    public void setData(List<IndentPopEndity.DataBean> data) {
        this.adapter.childAddData(data);
    }

    public void ShowDialog() {
        dialog.show();
        // Cleared after show() so the soft keyboard can open for input fields inside this dialog's
        // window.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // The content view is replaced on each show, so the views below are looked up again and
        // the listeners re-attached every time.
        window.setContentView(R.layout.add_indent_popwindow);
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        recyclerView = (RecyclerView) window.findViewById(R.id.recycler_view);
        confirm = (Button) window.findViewById(R.id.confirm);
        cance = (Button) window.findViewById(R.id.cance);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);

        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));//设置ItemDecoration
        recyclerView.setAdapter(adapter);
        confirm.setOnClickListener(this);
        cance.setOnClickListener(this);

        // Runs after the adapter is attached, so every opening starts from the adapter's cleared
        // check state rather than the last session's.
        adapter.CleanCheckStatus();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                // The same check-state object is handed first to the outer adapter's RemoveList,
                // then to the popup adapter's ModifyCheckStatusList; the listener is not notified
                // on this path.
                addIndentAdapter.RemoveList(adapter.getCheckstatus());
                adapter.ModifyCheckStatusList(adapter.getCheckstatus());
                dialog.dismiss();
                break;
            case R.id.cance:
                // The cancel button is the only path that reaches the listener, through its
                // Confirm method.
                if (onclickLisener != null) {
                    onclickLisener.Confirm();
                }
                dialog.dismiss();
                break;
        }
    }


    public void CloseDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OnclickLisener {
        void Confirm();                              //取消按钮点击事件监听
    }

    /**
     * 修改选中状态
     */
    public void ModifyCheckStatus(Integer fitrstkey, Integer towkey, Boolean mark) {
        // Forwards the two keys and the mark unchanged to the popup adapter, letting callers
        // change one item's check state from outside.
        this.adapter.ModifyCheckStatus(fitrstkey, towkey, mark);
    }



}
