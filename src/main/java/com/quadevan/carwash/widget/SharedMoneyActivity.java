/*
 * Shows a paged list of shared-money flow records with a running total, and lets the user filter
 * them by flow type and by start and end date. The type popup and the two date pickers store their
 * choices in liushuiType, startTimeText and endTimeText. Each new filter requests page 1 with tag
 * 1, resets currentPage and clears the adapter, and load-more requests the next page with tag 2.
 * backData appends each returned page, refreshes the total and countPage, and on a failed tag 2
 * load steps currentPage back. addListener uses the popWindowDialog that initData creates, so
 * initData has to run first.
 */
package com.quadevan.carwash.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.time.PopDateTimeHelper;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.quadevan.carwash.R;
import com.quadevan.carwash.adapter.SharedMoneyAdapter;
import com.quadevan.carwash.dialog.SharedMoneyPopWindowDialog;
import com.quadevan.carwash.entity.SharedMoneyEntity;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.SharedMoneyModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharedMoneyActivity extends BaseActivity implements View.OnClickListener, SharedMoneyPopWindowDialog.OnclickLisener, BaseModel.BackDataLisener<SharedMoneyEntity> {

    private BaseTitleBar appbar;
    private RecyclerView recycler_view;
    private RadioGroup tab_parent;
    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built on this same list, so the adapter's clear and add calls change the rows
     * shown in the RecyclerView.
     */
    private List<SharedMoneyEntity.DataBean.ListMapBean> mList = new ArrayList<>();
    private RadioButton radio_liushui_type;// 流水类型
    private RadioButton radio_start_time;//起始时间
    private RadioButton radio_end_time;//结束时间
    private PopDateTimeHelper startTime;
    private PopDateTimeHelper endTime;
    private SharedMoneyPopWindowDialog popWindowDialog;
    private SharedMoneyAdapter adapter;
    private SharedMoneyModel model;
    private View food_view;
    /**
     * The 1-based page last requested. Every filter change puts it back to 1, and UpLoad raises it
     * before asking for the next page.
     */
    private int currentPage = 1;
    /**
     * An empty string means no type filter. It becomes "0" or "1" from the popup and is sent as
     * the "type" parameter on every later page request.
     */
    private String liushuiType="";
    private String startTimeText="";
    private String endTimeText="";
    private TextView tale_money;
    /**
     * The total page count from the last successful response. It stays 0 until a response arrives,
     * so an early load-more moves currentPage to 2, finds 2 > 0 and reports that there is no more
     * data.
     */
    private int countPage;


    @Override
    public int findViewByLayout() {
        return R.layout.activity_shared_money;
    }

    @Override
    public void initView() {
        super.initView();
        appbar = findViewById(R.id.app_bar);
        setImmerseLayout(appbar.layout_title);
        setStateColor(false);
        appbar.setTitle("共享金额");
        appbar.setTitleColor(getResources().getColor(R.color.white));
        appbar.setLeftImageResource(R.drawable.btn_back);
        appbar.setBackgroundColor(getResources().getColor(R.color.wind_bg));
        recycler_view = findViewById(R.id.recycler_view);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        food_view = findViewById(R.id.food_view);
        recycler_view.setHasFixedSize(true);
        tale_money = findViewById(R.id.tale_money);
        recycler_view.setLayoutManager(lm);
        tab_parent = findViewById(R.id.tab_parent);
        refreshLayout = findViewById(R.id.refresh);
        // Pull-to-refresh is turned off and only load-more is on. Fresh first pages come from the
        // filter handlers instead.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        radio_liushui_type = findViewById(R.id.radio_liushui_type);
        radio_start_time = findViewById(R.id.radio_start_time);
        radio_end_time = findViewById(R.id.radio_end_time);
        startTime = new PopDateTimeHelper(this);
        endTime = new PopDateTimeHelper(this);
        model = new SharedMoneyModel(this);
        // Every network result from the model comes back through backData with the tag that was
        // passed to initNetWorkData.
        model.setBackDataLisener(this);
    }

    @Override
    public void initData() {
        super.initData();
        popWindowDialog = new SharedMoneyPopWindowDialog(this);
        adapter = new SharedMoneyAdapter(this, mList, R.layout.shared_money_recyle_item);
        recycler_view.setAdapter(adapter);
        // The first load sends no parameters and uses tag 1, so backData treats it as a first page
        // and does not finish a load-more.
        model.initNetWorkData(1, "http://203.0.113.1:8086/shareVip/payFeesLogApi/auth/findShopUserPayFeesLogList.app",null);
    }

    @Override
    public void addListener() {
        super.addListener();
        popWindowDialog.setOnclickLisener(this);
        radio_liushui_type.setOnClickListener(this);
        radio_start_time.setOnClickListener(this);
        radio_end_time.setOnClickListener(this);
        startTime.setOnClickOkListener(new PopDateTimeHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String date) {
                // Rebuilds the query for page 1 with the newly picked start date, while keeping
                // the current end date and type filter.
                HashMap<String, String> paremnt = new HashMap<>();
                paremnt.put("startTime",date);
                paremnt.put("endTime", endTimeText);
                paremnt.put("pageIndex", "1");
                paremnt.put("pageSize", "10");
                paremnt.put("type", liushuiType);
                model.initNetWorkData(1, "http://203.0.113.1:8086/shareVip/payFeesLogApi/auth/findShopUserPayFeesLogList.app",paremnt);
                currentPage = 1;
                adapter.ClearData();
                // The date is stored only after the request is made. The map uses the date
                // argument directly, so the order does not affect this request, and later pages
                // and the end-date handler read this field.
                startTimeText=date;

            }

            @Override
            public void CanceTime() {
                // Cancelling the picker clears the checked state of all three tabs, so no tab
                // looks selected while no popup is open.
                radio_start_time.setChecked(false);
                radio_liushui_type.setChecked(false);
                radio_end_time.setChecked(false);

            }
        });

        endTime.setOnClickOkListener(new PopDateTimeHelper.OnClickOkListener() {
            @Override
            public void onClickOk(String date) {
                // Works like the start-date handler with the roles swapped: the new end date is
                // combined with the stored start date and type.
                HashMap<String, String> paremnt = new HashMap<>();
                paremnt.put("endTime", date);
                paremnt.put("startTime", startTimeText);
                paremnt.put("pageIndex", "1");
                paremnt.put("pageSize", "10");
                paremnt.put("type", liushuiType);
                model.initNetWorkData(1, "http://203.0.113.1:8086/shareVip/payFeesLogApi/auth/findShopUserPayFeesLogList.app", paremnt);
                currentPage = 1;
                adapter.ClearData();
                endTimeText = date;
            }

            @Override
            public void CanceTime() {
                radio_start_time.setChecked(false);
                radio_liushui_type.setChecked(false);
                radio_end_time.setChecked(false);
            }
        });
        appbar.setLeftLayoutClickListener(this);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                UpLoad();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each tab checks itself and unchecks the other two, then closes the other two popups
        // before opening its own, so only one filter popup is shown at a time, anchored under
        // tab_parent.
        switch (v.getId()) {
            case R.id.radio_liushui_type:
                radio_start_time.setChecked(false);
                radio_liushui_type.setChecked(true);
                radio_end_time.setChecked(false);
                startTime.CloseDialog();
                endTime.CloseDialog();
                popWindowDialog.ShowPopWindow(tab_parent);
                break;
            case R.id.radio_start_time:
                radio_start_time.setChecked(true);
                radio_liushui_type.setChecked(false);
                radio_end_time.setChecked(false);
                popWindowDialog.closeDialog();
                endTime.CloseDialog();
                startTime.show(tab_parent);
                break;
            case R.id.radio_end_time:
                radio_start_time.setChecked(false);
                radio_liushui_type.setChecked(false);
                radio_end_time.setChecked(true);
                popWindowDialog.closeDialog();
                startTime.CloseDialog();
                endTime.show(tab_parent);
                break;
            case R.id.btn_title_left:
                finish();
                break;
        }

    }

    @Override
    public void AllOnclick(PopupWindow pop) {
        radio_start_time.setChecked(false);
        radio_liushui_type.setChecked(false);
        radio_end_time.setChecked(false);
        pop.dismiss();
        // Reloads with no parameters. All three filter fields are then emptied, so later load-more
        // pages are unfiltered as well.
        model.initNetWorkData(1, "http://203.0.113.1:8086/shareVip/payFeesLogApi/auth/findShopUserPayFeesLogList.app", null);
        currentPage = 1;
        adapter.ClearData();
        liushuiType = "";
        startTimeText = "";
        endTimeText = "";
        // Puts the tab label back to its default text, because the type choices below overwrite it
        // with the chosen type.
        radio_liushui_type.setText("流水类型");
    }

    @Override
    public void IndentOnclick(PopupWindow pop) {
        radio_start_time.setChecked(false);
        radio_liushui_type.setChecked(false);
        radio_end_time.setChecked(false);
        pop.dismiss();
        HashMap<String, String> paremnt = new HashMap<>();
        // Type "0" is sent along with whatever start and end dates are already stored, so the date
        // filters still apply.
        paremnt.put("type", "0");
        paremnt.put("startTime", startTimeText);
        paremnt.put("endTime", endTimeText);
        paremnt.put("pageIndex", "1");
        paremnt.put("pageSize", "10");
        model.initNetWorkData(1, "http://203.0.113.1:8086/shareVip/payFeesLogApi/auth/findShopUserPayFeesLogList.app", paremnt);
        currentPage = 1;
        adapter.ClearData();
        liushuiType = "0";
        radio_liushui_type.setText("订单消费");


    }

    @Override
    public void platformOnclick(PopupWindow pop) {
        radio_start_time.setChecked(false);
        radio_liushui_type.setChecked(false);
        radio_end_time.setChecked(false);
        pop.dismiss();
        HashMap<String, String> paremnt = new HashMap<>();
        // Same as IndentOnclick, but with type "1" and its own tab label.
        paremnt.put("type", "1");
        paremnt.put("startTime", startTimeText);
        paremnt.put("endTime", endTimeText);
        paremnt.put("pageIndex", "1");
        paremnt.put("pageSize", "10");
        model.initNetWorkData(1, "http://203.0.113.1:8086/shareVip/payFeesLogApi/auth/findShopUserPayFeesLogList.app", paremnt);
        currentPage = 1;
        adapter.ClearData();
        liushuiType = "1";
        radio_liushui_type.setText("平台充值");
    }

    @Override
    public void CanceOnclick(PopupWindow pop) {
        radio_start_time.setChecked(false);
        radio_liushui_type.setChecked(false);
        radio_end_time.setChecked(false);
        pop.dismiss();

    }

    @Override
    public void backData(SharedMoneyEntity sharedMoneyEntity, int tag) {
        // A result state of "1" counts as success. Any other value shows the server message and
        // adds no rows.
        if ("1".equals(sharedMoneyEntity.getResultState())) {
            String money = sharedMoneyEntity.getData().getTotalBalance();
            countPage = sharedMoneyEntity.getData().getTotalPage();
            // The server may send the total as an empty string or the literal text "null". For
            // example, "12.5" is shown as "￥12.5", and either empty form is shown as "￥0.00".
            if (!TextUtils.isEmpty(money) && !"null".equals(money)) {
                tale_money.setText("￥" + sharedMoneyEntity.getData().getTotalBalance());
            } else {
                tale_money.setText("￥0.00");
            }
            adapter.addData(sharedMoneyEntity.getData().getListMap());
            // Only a tag 2 request started the load-more animation, so only tag 2 results end it.
            if (tag == 2) {
                refreshLayout.finishLoadMore(true);
            }

        }else {
            ToastUtils.showToast(sharedMoneyEntity.getMsg(),100);
            if (tag == 2) {
                refreshLayout.finishLoadMore(false);
                // Undoes the increment from UpLoad so the next load-more asks for the same page
                // again. For example, if page 3 fails, currentPage goes back to 2 and the next
                // attempt requests 3.
                currentPage--;
            }
        }
    }
    /**
     * Loads the next page for the active filters. The counter is raised before the bound check.
     * With countPage 3 and currentPage 3, the counter becomes 4 and is greater than 3, so no
     * request is sent and a no-more-data toast is shown.
     */
    private void UpLoad (){
        currentPage++;
        if (currentPage > countPage) {
            refreshLayout.finishLoadMore(true);
            ToastUtils.showToast("没有数据了", Toast.LENGTH_LONG);

        } else {
            HashMap<String, String> paremnt = new HashMap<>();
            // The page size of "10" matches the first-page requests, so page N continues directly
            // after the rows already shown.
            paremnt.put("pageIndex", String.valueOf(currentPage));
            paremnt.put("pageSize", "10");
            if(liushuiType !=null){
                paremnt.put("type",liushuiType);
            }
            if(startTimeText !=null){
                paremnt.put("startTime",startTimeText);
            }
            if(endTimeText !=null){
                paremnt.put("endTime",endTimeText);
            }
            model.initNetWorkData(2, "http://203.0.113.1:8086/shareVip/payFeesLogApi/auth/findShopUserPayFeesLogList.app", paremnt);

        }
    }


}
