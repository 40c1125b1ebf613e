/*
 * Lists the shop's service projects that are awaiting review or were rejected, fetched through
 * ServerManageModel with auditState "0" and an empty serviceTypeId. The list is loaded in
 * initData, again on pull to refresh, when the fragment is unhidden and after a return from
 * request 101; every reply reaches backData, which replaces datas on success. Tapping a rejected
 * row opens AddSverActivity for editing and a pending row opens the detail screen. Rows show a
 * coloured state label and, for rejections, the review explanation.
 */
package com.quadevan.carwash.frament;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.quadevan.carwash.widget.svermanage.AddSverActivity;
import com.quadevan.carwash.widget.svermanage.SverDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServManageWatingFrament extends BaseFrament implements
        BaseModel.BackDataLisener<HttpResult<ServerListEntity>> {
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private ServManageAdapter adapter;
    private ServerManageModel model;

    @Override
    public int findViewByLayout() {
        return R.layout.layout_list;
    }

    /**
     * Replaced by every successful reply; item clicks read the audit state and id from it by
     * position.
     */
    private List<ServerListEntity.ServerData> datas = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // Pull to refresh is enabled here; load more stays off since the whole list arrives in one
        // request.
        refresh.setEnableRefresh(true);
        refresh.setEnableLoadMore(false);
        model = new ServerManageModel(getActivity());
        adapter = new ServManageAdapter(getActivity(), datas, R.layout.item_sver_list);
        lvList.setAdapter(adapter);
        HashMap<String, String> parms = new HashMap<>();
        parms.put("auditState", "0");
        parms.put("serviceTypeId", "");
        // The first load is sent here as soon as the model and adapter exist.
        model.getSerList("http://203.0.113.1:8086/shareVip/ServiceProjectApi/auth/findShopUserProjectList.app", parms);
    }

    @Override
    public void addListener() {
        super.addListener();
        // Uses the model created in initData, so initData has to run before this.
        model.setBackDataLisener(this);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (FastDoubleClick.isValidClick()) {
                    // A rejected item (2) opens AddSverActivity in edit mode with the whole item.
                    // A pending item (0) opens the read-only detail. Other states do nothing.
                    if ("2".equals(datas.get(position).getAuditState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("tag", "编辑");
                        bundle.putSerializable("data", datas.get(position));
                        mystartActivityForResult(AddSverActivity.class, bundle, 101);
                    } else if ("0".equals(datas.get(position).getAuditState())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", "待审核");
                        bundle.putString("id", datas.get(position).getId());
                        mystartActivity(SverDetailsActivity.class, bundle);
                    }
                }
            }
        });
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                HashMap<String, String> parms = new HashMap<>();
                parms.put("auditState", "0");
                parms.put("serviceTypeId", "");
                model.getSerList("http://203.0.113.1:8086/shareVip/ServiceProjectApi/auth/findShopUserProjectList.app", parms);
                // The refresh animation is ended after 2000 ms whatever the reply, because
                // backData never finishes it.
                refreshlayout.finishRefresh(2000);
            }
        });
    }

    @Override
    public void backData(HttpResult<ServerListEntity> entity, int tag) {
        // The tag is ignored: every successful reply is treated as a full list.
        if ("1".equals(entity.getState())) {
            datas = entity.getData().getListMap();
            adapter.refreshData(datas);
        } else {
            ToastUtils.showToast(entity.getMsg(), 100);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment is being shown, not when it is hidden.
        if (!hidden) {
            HashMap<String, String> parms = new HashMap<>();
            parms.put("auditState", "0");
            parms.put("serviceTypeId", "");
            model.getSerList("http://203.0.113.1:8086/shareVip/ServiceProjectApi/auth/findShopUserProjectList.app", parms);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen is started for a result, so this reload follows every return from
        // editing, whatever its result code.
        if (101 == requestCode) {
            HashMap<String, String> parms = new HashMap<>();
            parms.put("auditState", "0");
            parms.put("serviceTypeId", "");
            model.getSerList("http://203.0.113.1:8086/shareVip/ServiceProjectApi/auth/findShopUserProjectList.app", parms);
        }
    }

    /**
     * Binds each ServerData to item_sver_list with image, name, price and an audit state label.
     */
    private class ServManageAdapter extends CommonAdapter<ServerListEntity.ServerData> {

        public ServManageAdapter(Context context, List<ServerListEntity.ServerData> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, ServerListEntity.ServerData entity) {
            holder.setImageByUrl(R.id.iv_serv, "http://203.0.113.1:8086/shareVip/" + entity.getImgTag());
            holder.setText(R.id.tv_serv_name, entity.getServiceName());
            holder.setText(R.id.tv_serv_price, "￥" + entity.getServicePrice());
            TextView tv_serv_state = holder.getView(R.id.tv_serv_state);
            TextView tv_serv_content = holder.getView(R.id.tv_serv_content);
            LinearLayout layout_msg = holder.getView(R.id.layout_msg);
            if ("2".equals(entity.getAuditState())) {//2  "审核不通过"
                tv_serv_state.setTextColor(getResources().getColor(R.color.theme_red));
                tv_serv_state.setText("审核不通过");
                // Only rejected rows show the message area filled with the audit explanation;
                // pending rows hide it in the next branch.
                layout_msg.setVisibility(View.VISIBLE);
                tv_serv_content.setText(entity.getAuditExplain());
            } else if ("0".equals(entity.getAuditState())) {//0  "待审核"
                tv_serv_state.setTextColor(getResources().getColor(R.color.yellow));
                tv_serv_state.setText("待审核");
                layout_msg.setVisibility(View.GONE);
            }
        }
    }
}
