/*
 * Shows a paged list of orders requested with state "1", reloading page 1 whenever the fragment
 * becomes visible or is pulled to refresh, and fetching further pages on load-more while curPage
 * is below the server-reported totalPage. Every request goes through one HomeInfoModel whose
 * callback is this fragment's backData. backData replaces the rows on page 1 and appends on later
 * pages, stores shop profile fields in shared preferences and asks MainActivity to refresh its
 * user display. addListener uses the model built in initData, so it must run after initData.
 * Tapping a row opens IndentInfoActivity for that row's indent id.
 */
package com.quadevan.carwash.frament;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnFinshFrament extends BaseFrament implements AdapterView.OnItemClickListener, BaseModel.BackDataLisener<HttpResult<HomeInfoEntity>>{
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * Page last requested, counting from 1; it is sent as pageIndex and compared with totalPage to
     * decide whether load-more may request another page.
     */
    private int curPage=1;
    /**
     * Page count from the last successful response, kept as a string and parsed on each load-more;
     * starting at "1" means load-more requests nothing until a response reports more pages.
     */
    private String totalPage="1";
    private String pageSize="20";
    private HomeInfoModel model;
    private OnFinshAdapter adapter;
    /**
     * One list instance is shared with the adapter: backData clears or extends it, and onItemClick
     * indexes it by row position, so rows and list must stay in step.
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
        // The adapter receives the same datas list that backData fills, and refreshData is then
        // called with that list after each update.
        adapter=new OnFinshAdapter(getActivity(),datas,R.layout.item_home_onfinsh);
        lvList.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        super.addListener();
        lvList.setOnItemClickListener(this);
        // Routes every getHomeInfo response, from refresh, load-more or visibility, to backData.
        model.setBackDataLisener(this);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with totalPage "3" and curPage 2, curPage becomes 3 and page 3 is
                // requested; at curPage 3 only the no-more-data toast is shown.
                if(curPage<Integer.parseInt(totalPage)){
                    curPage++;
                    HashMap<String,String> parms=new HashMap<>();
                    parms.put("state","1");
                    parms.put("pageIndex",curPage+"");
                    parms.put("pageSize",pageSize);
                    model.getHomeInfo(Constants.SERVERIP + InterfaceData.GET_MAIN_INFO,parms);
                }else{
                    ToastUtils.showToast("没有数据了",Toast.LENGTH_LONG);
                }
                // Stops the load-more indicator in both branches, including when no request was
                // sent.
                refreshlayout.finishLoadMore(true);
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ((MainActivity)getActivity()).initMessage();
                // Resetting to 1 before the request makes backData clear the old rows instead of
                // appending to them.
                curPage=1;
                HashMap<String,String> parms=new HashMap<>();
                parms.put("state","1");
                parms.put("pageIndex",curPage+"");
                parms.put("pageSize",pageSize);
                model.getHomeInfo(Constants.SERVERIP + InterfaceData.GET_MAIN_INFO,parms);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The detail screen opens only when FastDoubleClick accepts the click; it receives a fixed
        // flag string and the indent id of the tapped row.
        if (FastDoubleClick.isValidClick()) {
            Bundle bundle=new Bundle();
            bundle.putString("flag","已完成");
            bundle.putString("id",datas.get(position).getIndentId());
            mystartActivity(IndentInfoActivity.class,bundle);
        }
    }

    @Override
    public void backData(HttpResult<HomeInfoEntity> homeInfoEntityHttpResult, int tag) {
        // A null payload is the failure path; otherwise the response fills the list and the
        // profile cache.
        HomeInfoEntity entity=homeInfoEntityHttpResult.getData();
        if(entity!=null){
            totalPage=entity.getTotalPage();
            SharedPreferencesUtils.setParam("user_photo",entity.getHeadImg());
            SharedPreferencesUtils.setParam("user_name",entity.getShopName());
            SharedPreferencesUtils.setParam("user_sales",entity.getSerciceNum());
            SharedPreferencesUtils.setParam("user_levl",entity.getServiceScore());
            // curPage still holds the page this response answers, so page 1 discards the previous
            // rows and later pages are added after them.
            if(curPage==1){
                datas.clear();
            }
            datas.addAll(entity.getListMap());
            adapter.refreshData(datas);

            refresh.finishLoadMore(true);
            refresh.finishRefresh(true);
            ((MainActivity)getActivity()).setUserData();
        }else{
            // Rolls back a failed load-more so the next load-more asks for the same page again; on
            // page 1 curPage stays at 1.
            if(curPage>1){
                curPage--;
            }
            refresh.finishLoadMore(false);
            refresh.finishRefresh(false);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if(isVisible){
            // Each time the fragment becomes visible, the list is reloaded from page 1 with the
            // same parameters as pull-to-refresh.
            curPage=1;
            HashMap<String,String> parms=new HashMap<>();
            parms.put("state","1");
            parms.put("pageIndex",curPage+"");
            parms.put("pageSize",pageSize);
            model.getHomeInfo(Constants.SERVERIP + InterfaceData.GET_MAIN_INFO,parms);
        }
    }

    /**
     * Binds one order row: order and service numbers, type names, price, customer avatar and name,
     * pay time, and the rating bar.
     */
    private class OnFinshAdapter extends CommonAdapter<HomeInfoEntity.Data>{

        public OnFinshAdapter(Context context, List<HomeInfoEntity.Data> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, HomeInfoEntity.Data entity) {
            holder.setText(R.id.tv_order_num,"NO."+entity.getIndentNum());
            holder.setText(R.id.tv_ser_num,"服务编号:"+entity.getServiceNum());
            holder.setText(R.id.tv_ser_type,entity.getTypeNames());
            holder.setText(R.id.tv_ser_price,"￥"+entity.getRealTotalMoney());
            // An empty value or the literal text "null" both count as no avatar. The view's Glide
            // load is then cleared and the launcher icon is set, so a reused row does not keep
            // another user's picture.
            if(!TextUtils.isEmpty(entity.getHeadImg())&&!"null".equals(entity.getHeadImg())){
                holder.setImageByUrl(R.id.iv_head,Constants.SERVERIP+entity.getHeadImg());
            }else{
                ImageView head=holder.getView(R.id.iv_head);
                Glide.with(head.getContext()).clear(head);
                head.setImageResource(R.mipmap.ic_launcher);
            }
            holder.setText(R.id.tv_user_name,entity.getNickname());
            holder.setText(R.id.tv_user_time,"支付时间:"+entity.getPayTime());
            RatingBar ratingBar=(RatingBar) holder.getView(R.id.rb_score);
            // The rating bar is hidden only for "0"; any other value, null included, shows it.
            String isPJ=entity.getIsEvaluate();
            //该订单是否已评价：1是，0否
            if("0".equals(isPJ)){
                ratingBar.setVisibility(View.GONE);
            }else{
                //已经评价
                String score=entity.getAvgScore();
                // The rating is set from avgScore only when it is non-empty, for example "4.5"
                // sets a rating of 4.5.
                if(!TextUtils.isEmpty(score)){
                    ratingBar.setRating(Float.parseFloat(score));
                }
                ratingBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
