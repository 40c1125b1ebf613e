/*
 * Shows the paged list of orders requested with state "0". It follows the same refresh, visibility
 * and load-more flow as the state "1" list, all through one HomeInfoModel whose responses arrive
 * in backData. initNetWork is the public way to reload page 1 and is what pull-to-refresh calls.
 * Each row has a QR-code view that opens QRcodeActivity for that row's indent id, and tapping the
 * row itself opens IndentInfoActivity. backData also stores the user state, and on a null payload
 * it only stops both indicators, leaving curPage as it was.
 */
package com.quadevan.carwash.frament;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.HomeInfoEntity;
import com.quadevan.carwash.info.Constants;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.HomeInfoModel;
import com.quadevan.carwash.widget.IndentInfoActivity;
import com.quadevan.carwash.widget.MainActivity;
import com.quadevan.carwash.widget.QRcodeActivity;
import com.sunfusheng.glideimageview.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PayoffFrament extends BaseFrament implements AdapterView.OnItemClickListener, BaseModel.BackDataLisener<HttpResult<HomeInfoEntity>>{
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Page last requested, counting from 1; backData clears the list only when it is 1, and
     * load-more compares it with totalPage.
     */
    private int curPage=1;
    /**
     * Page count from the last successful response, as a string; load-more parses it each time.
     */
    private String totalPage="1";
    private String pageSize="20";
    private HomeInfoModel model;
    private PayoffAdapter adapter;
    /**
     * Rows shared with the adapter and indexed by position in onItemClick.
     */
    private List<HomeInfoEntity.Data> datas=new ArrayList<>();

    @Override
    public int findViewByLayout() {
        return R.layout.layout_list;
    }

    @Override
    public void initData() {
        super.initData();

        model=new HomeInfoModel(getActivity());
        // The adapter holds the same datas list that backData clears and fills.
        adapter=new PayoffAdapter(getActivity(),datas,R.layout.item_home_daizhifu);
        lvList.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        super.addListener();
        lvList.setOnItemClickListener(this);
        // Every getHomeInfo response, whatever triggered it, is delivered to backData.
        model.setBackDataLisener(this);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage "2" and curPage 1, page 2 is requested; once curPage is
                // 2 only the no-more-data toast is shown.
                if(curPage<Integer.parseInt(totalPage)){
                    curPage++;
                    HashMap<String,String> parms=new HashMap<>();
                    parms.put("state","0");
                    parms.put("pageIndex",curPage+"");
                    parms.put("pageSize",pageSize);
                    model.getHomeInfo(Constants.SERVERIP + InterfaceData.GET_MAIN_INFO,parms);
                }else{
                    ToastUtils.showToast("没有数据了",Toast.LENGTH_LONG);
                }
                // The load-more indicator is stopped here whether or not a request was sent.
                refreshlayout.finishLoadMore(true);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((MainActivity)getActivity()).initMessage();
                initNetWork();
            }
        });
    }

    /**
     * Resets to page 1 and requests state "0", so the next backData replaces the list rather than
     * appending.
     */
    public void initNetWork() {
        ((MainActivity)getActivity()).initMessage();
        curPage=1;
        HashMap<String,String> parms=new HashMap<>();
        parms.put("state","0");
        parms.put("pageIndex",curPage+"");
        parms.put("pageSize",pageSize);
        model.getHomeInfo(Constants.SERVERIP + InterfaceData.GET_MAIN_INFO,parms);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (FastDoubleClick.isValidClick()) {
            Bundle bundle=new Bundle();
            // IndentInfoActivity receives this fragment's own flag string together with the tapped
            // row's indent id.
            bundle.putString("flag","待支付");
            bundle.putString("id",datas.get(position).getIndentId());
            mystartActivity(IndentInfoActivity.class,bundle);
        }
    }

    @Override
    public void backData(HttpResult<HomeInfoEntity> homeInfoEntityHttpResult, int tag) {
        // A null payload is treated as failure; only the indicators are stopped.
        HomeInfoEntity entity=homeInfoEntityHttpResult.getData();
        if(entity!=null){
            totalPage=entity.getTotalPage();
            SharedPreferencesUtils.setParam("user_photo",entity.getHeadImg());
            SharedPreferencesUtils.setParam("user_name",entity.getShopName());
            SharedPreferencesUtils.setParam("user_sales",entity.getSerciceNum());
            SharedPreferencesUtils.setParam("user_levl",entity.getServiceScore());
            // Besides the four profile fields also stored by the state "1" list, this list also
            // stores the user state.
            SharedPreferencesUtils.setParam("user_state",entity.getUserState());
            // Only a page-1 response discards existing rows; later pages are added after them.
            if(curPage==1){
                datas.clear();
            }
            datas.addAll(entity.getListMap());
            adapter.refreshData(datas);

            refresh.finishRefresh(true);
            refresh.finishLoadMore(true);
            ((MainActivity)getActivity()).setUserData();
        }else{
            refresh.finishLoadMore(false);
            refresh.finishRefresh(false);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Becoming visible always reloads page 1 directly, without the initMessage call that
        // initNetWork makes.
        if(isVisible){
            curPage=1;
            HashMap<String,String> parms=new HashMap<>();
            parms.put("state","0");
            parms.put("pageIndex",curPage+"");
            parms.put("pageSize",pageSize);
            model.getHomeInfo(Constants.SERVERIP + InterfaceData.GET_MAIN_INFO,parms);
        }
    }

    /**
     * Binds one unpaid order row: order and service numbers, type names and price, plus a click
     * handler on the QR-code view.
     */
    private class PayoffAdapter extends CommonAdapter<HomeInfoEntity.Data>{

        public PayoffAdapter(Context context, List<HomeInfoEntity.Data> datas, int layoutId) {
            super(context, datas, layoutId);
        }
        @Override
        public void convert(ViewHolder holder, final HomeInfoEntity.Data entity) {
            holder.setText(R.id.tv_order_num,"NO."+entity.getIndentNum());
            holder.setText(R.id.tv_ser_num,"服务编号:"+entity.getServiceNum());
            holder.setText(R.id.tv_ser_type,entity.getTypeNames());
            holder.setText(R.id.tv_ser_price,"￥"+entity.getRealTotalMoney());

            // The listener is set again on every bind, so a recycled view always opens the QR
            // screen for the order it currently shows.
            GlideImageView iv_qcode=(GlideImageView) holder.getView(R.id.iv_qcode);
            iv_qcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastDoubleClick.isValidClick()) {
                        Bundle bundle=new Bundle();
                        // entity is final so the click handler captures the row it was bound with;
                        // its indent id is the only extra passed to QRcodeActivity.
                        bundle.putString("id",entity.getIndentId());
                        mystartActivity(QRcodeActivity.class,bundle);
                    }
                }
            });
        }
    }
}
