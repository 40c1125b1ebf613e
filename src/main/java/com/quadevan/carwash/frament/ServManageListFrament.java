/*
 * Shows the approved service projects of one service type, taken from the "data" argument, in a
 * list whose rows can be deleted or switched between two sale states. Each fetch, delete or state
 * change goes through ServerManageModel, which calls back into backData with a tag that selects
 * how the reply updates datas and the adapter. A reload is sent when the fragment becomes visible,
 * on pull to refresh, and when the detail screen returns result 101. The model and the argument
 * entity are set in initData, so the listeners and reloads depend on it having run first.
 */
package com.quadevan.carwash.frament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.myapplibrary.BaseFrament;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.ServerListEntity;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.ServerManageModel;
import com.quadevan.carwash.widget.svermanage.SverDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServManageListFrament extends BaseFrament implements
        BaseModel.BackDataLisener<HttpResult<ServerListEntity>> {
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private ServManageAdapter adapter;
    private ServerManageModel model;
    private ServerListEntity.SeverTypes entity;
    /**
     * A second refresh layout looked up by id; unlike the bound refresh field, whose gestures are
     * turned off in initData, this one drives pull to refresh and receives finishRefresh from
     * backData.
     */
    private SmartRefreshLayout recycler_view;
    /**
     * Index of the row whose delete button was last tapped; backData removes that index from datas
     * when a delete reply (tag 3) succeeds.
     */
    private int cpostion = 0;

    @Override
    public int findViewByLayout() {
        return R.layout.layout_list;
    }

    /**
     * Backing list shared by the adapter and the click handlers; a successful list load replaces
     * it with the server's list rather than filling the old one.
     */
    private List<ServerListEntity.ServerData> datas = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        recycler_view = getView().findViewById(R.id.recycler_view);
        // Only pull to refresh is used on this layout; loading further pages is not offered.
        recycler_view.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        // Both gestures are off on the bound layout because pulling is handled by recycler_view
        // instead.
        refresh.setEnableRefresh(false);
        refresh.setEnableLoadMore(false);
        model = new ServerManageModel(getActivity());
        adapter = new ServManageAdapter(getActivity(), datas, R.layout.item_sver_finishlist);
        lvList.setAdapter(adapter);
        // The arguments must hold a SeverTypes under "data"; its id is sent as serviceTypeId in
        // every list request, so the first reload fails without it.
        entity = (ServerListEntity.SeverTypes) getArguments().getSerializable("data");
    }


    @Override
    public void addListener() {
        super.addListener();
        // This fragment receives the replies of all three request kinds, told apart by tag in
        // backData.
        model.setBackDataLisener(this);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // FastDoubleClick filters repeated taps so a quick double tap opens only one
                // detail screen.
                if (FastDoubleClick.isValidClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", datas.get(position).getId());
                    // Request code 101 is checked in onActivityResult, which reloads the list when
                    // the detail screen also returns result code 101.
                    mystartActivityForResult(SverDetailsActivity.class, bundle, 101);
                }
            }
        });
        recycler_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                HashMap<String, String> parms = new HashMap<>();
                // auditState "1" selects the list this fragment shows; the same parameters are
                // built again in onFragmentVisibleChange and onActivityResult.
                parms.put("auditState", "1");
                parms.put("serviceTypeId", entity.getId());
                model.getSerList("http://203.0.113.1:8086/shareVip/ServiceProjectApi/auth/findShopUserProjectList.app", parms);
            }
        });
    }

    /**
     * Tag 2 is the list load, tag 3 a delete, tag 4 a state change. A reply whose state is not "1"
     * ends a pull to refresh and shows its message.
     */
    @Override
    public void backData(HttpResult<ServerListEntity> entity, int tag) {
        if ("1".equals(entity.getState())) {
            if (2 == tag) {
                // datas is reassigned before being handed to the adapter, so item clicks and
                // deletes look up rows in the list just loaded.
                datas = entity.getData().getListMap();
                adapter.refreshData(datas);
                recycler_view.finishRefresh(true);
            } else if (3 == tag) {
                // The deleted row is removed locally at the index recorded at tap time, without
                // fetching the list again.
                datas.remove(cpostion);
                adapter.notifyDataSetChanged();
                ToastUtils.showToast(entity.getMsg(), 100);
            } else if (4 == tag) {
                // The row's state was already flipped in the click handler, so this redraw is what
                // makes its label show the new state.
                adapter.notifyDataSetChanged();
                ToastUtils.showToast(entity.getMsg(), 100);
            }
        } else {
            // Any failed reply ends a pull to refresh with failure, whichever tag it carries.
            recycler_view.finishRefresh(false);
            ToastUtils.showToast(entity.getMsg(), 100);
        }
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Reloads each time the fragment becomes visible, so switching back to it shows current
        // data.
        if (isVisible) {
            HashMap<String, String> parms = new HashMap<>();
            parms.put("auditState", "1");
            parms.put("serviceTypeId", entity.getId());
            model.getSerList("http://203.0.113.1:8086/shareVip/ServiceProjectApi/auth/findShopUserProjectList.app", parms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (101 == requestCode) {
            // Only result code 101 from the detail screen triggers a reload; any other result
            // leaves the list as it is.
            if (101 == resultCode) {
                HashMap<String, String> parms = new HashMap<>();
                parms.put("auditState", "1");
                parms.put("serviceTypeId", entity.getId());
                model.getSerList("http://203.0.113.1:8086/shareVip/ServiceProjectApi/auth/findShopUserProjectList.app", parms);
            }
        }
    }


    /**
     * Binds each ServerData to item_sver_finishlist and wires the per-row delete and state
     * buttons, both of which call the outer model and so report back through backData.
     */
    private class ServManageAdapter extends CommonAdapter<ServerListEntity.ServerData> {

        public ServManageAdapter(Context context, List<ServerListEntity.ServerData> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ServerListEntity.ServerData entity) {
            holder.setImageByUrl(R.id.iv_serv, "http://203.0.113.1:8086/shareVip/" + entity.getImgTag());
            holder.setText(R.id.tv_serv_name, entity.getServiceName());
            holder.setText(R.id.tv_serv_sales, "销量：" + entity.getSalesVolume());
            holder.setText(R.id.tv_serv_price, "￥" + entity.getServicePrice());
            String state = entity.getServiceState();
            TextView sverOpen = holder.getView(R.id.tv_serv_open);
            // A state of "0" shows one label and every other value shows the other.
            if ("0".equals(state)) {
                sverOpen.setText("上架");
            } else {
                sverOpen.setText("下架");
            }
            holder.getView(R.id.tv_serv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the button is tapped rather than when the row is
                    // bound.
                    cpostion = holder.getPosition();
                    HashMap<String, String> parms = new HashMap<>();
                    parms.put("projectId", entity.getId());
                    model.delSerList("http://203.0.113.1:8086/shareVip/ServiceProjectApi/auth/deleteServiceProject.app", parms);
                }
            });
            sverOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Worked case: a row with state "0" sends serviceState "1" and sets its local
                    // state to "1" right away, before any reply; when the tag 4 reply succeeds the
                    // row is redrawn and its label switches. A row in any other state sends "0"
                    // the same way.
                    if ("0".equals(entity.getServiceState())) {
                        HashMap<String, String> parms = new HashMap<>();
                        parms.put("projectId", entity.getId());
                        parms.put("serviceState", "1");
                        model.updataSerState("http://203.0.113.1:8086/shareVip/ServiceProjectApi/auth/updateServiceState.app", parms);
                        entity.setServiceState("1");
                    } else {
                        HashMap<String, String> parms = new HashMap<>();
                        parms.put("projectId", entity.getId());
                        parms.put("serviceState", "0");
                        model.updataSerState("http://203.0.113.1:8086/shareVip/ServiceProjectApi/auth/updateServiceState.app", parms);
                        entity.setServiceState("0");
                    }

                }
            });
        }
    }
}
