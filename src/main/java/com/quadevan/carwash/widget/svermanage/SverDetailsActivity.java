/*
 * Shows one service's details and lets the user switch it on or off or open it for editing.
 * initData reads a service id and a status flag from the launching intent, adapts the title bar
 * and rows to that flag, and asks FindServerModel for the project info. Both models report back
 * through backData, which tells responses apart by an integer tag. The state switch posts updates
 * through ServerManageModel, but only after the first info response has filled the screen, and
 * going back sets result code 101 for the caller.
 */
package com.quadevan.carwash.widget.svermanage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.LogUtil;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.ServerListEntity;
import com.quadevan.carwash.entity.ServereInfoEntity;
import com.quadevan.carwash.info.Constants;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.FindServerModel;
import com.quadevan.carwash.model.ServerManageModel;
import com.suke.widget.SwitchButton;
import com.sunfusheng.glideimageview.GlideImageView;

import java.util.HashMap;

/**
 * 服务详情
 */
public class SverDetailsActivity extends BaseActivity implements BaseModel.BackDataLisener {
    @BindView(R.id.title)
    BaseTitleBar title;
    @BindView(R.id.iv_serv_head)
    GlideImageView ivServHead;
    @BindView(R.id.btn_serv_icon)
    RelativeLayout btnServIcon;
    @BindView(R.id.tv_serv_name)
    TextView tvServName;
    @BindView(R.id.btn_serv_name)
    LinearLayout btnServName;
    @BindView(R.id.tv_serv_type)
    TextView tvServType;
    @BindView(R.id.btn_serv_type)
    LinearLayout btnServType;
    @BindView(R.id.tv_serv_price)
    TextView tvServPrice;
    @BindView(R.id.btn_serv_price)
    LinearLayout btnServPrice;
    @BindView(R.id.et_serv_state)
    TextView etServState;
    @BindView(R.id.btn_serv_state)
    LinearLayout btnServState;
    @BindView(R.id.tv_serv_zhekou)
    TextView tvServZhekou;
    @BindView(R.id.btn_serv_zhekou)
    LinearLayout btnServZhekou;
    @BindView(R.id.tv_serv_describe)
    TextView tvServDescribe;
    @BindView(R.id.switch_open)
    SwitchButton switchOpen;
    /**
     * Service id from the intent extras; stays empty when no extras arrive, and is sent as
     * projectId in both the info query and the state updates.
     */
    private String id = "";
    private ServerManageModel model;
    private FindServerModel findModel;
    /**
     * Becomes true only after a successful info response has set the switch, so loading the
     * server's state sends no update; if that response fails it stays false and the switch never
     * posts anything.
     */
    private boolean isCheak;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.layout_tips)
    LinearLayout layout_tips;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_sver_details;
    }

    @Override
    public void initData() {
        super.initData();
        title.setTitle("服务");
        setStateColor(true);
        setImmerseLayout(title.layout_title);
        title.setTitleColor(Color.BLACK);
        model = new ServerManageModel(this);
        findModel = new FindServerModel(this);
        Bundle bundle = getIntent().getExtras();
        // Only the "审核失败" flag shows the title's right-hand edit action; "待审核" instead hides the
        // tips, state and discount rows, and any other flag or missing extras leave the layout as
        // inflated.
        if (bundle != null && "审核失败".equals(bundle.getString("flag"))) {
            title.setRightTxt("编辑");
            title.setTitleRigthColor(getResources().getColor(R.color.black_66));
            title.setRightLayoutVisibility2(View.VISIBLE);
        } else if (bundle != null && "待审核".equals(bundle.getString("flag"))) {
            layout_tips.setVisibility(View.GONE);
            btnServState.setVisibility(View.GONE);
            btnServZhekou.setVisibility(View.GONE);
        }
        if (bundle != null) {
            // Falls back to an empty id when the key is absent; the info request below is still
            // sent, with an empty projectId.
            id = bundle.getString("id", "");
        }
        HashMap<String, String> parms = new HashMap<>();
        parms.put("projectId", id);
        findModel.getServerinfo(InterfaceData.FIND_PROJ_INFO, parms);
    }

    @Override
    public void addListener() {
        super.addListener();
        model.setBackDataLisener(this);
        findModel.setBackDataLisener(this);
        switchOpen.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                LogUtil.e("选中状态", isChecked + "====");
                // Toggles are ignored until isCheak is set; after that each toggle posts
                // serviceState "1" for on and "0" for off to UPDATA_SERVER.
                if (isCheak) {
                    if (isChecked) {
                        HashMap<String, String> parms = new HashMap<>();
                        parms.put("projectId", id);
                        parms.put("serviceState", "1");
                        model.updataSerState(InterfaceData.UPDATA_SERVER, parms);
                    } else {
                        HashMap<String, String> parms = new HashMap<>();
                        parms.put("projectId", id);
                        parms.put("serviceState", "0");
                        model.updataSerState(InterfaceData.UPDATA_SERVER, parms);
                    }

                }
            }
        });
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_title_right2:
                // The edit action opens AddSverActivity in edit mode for this service.
                ServerListEntity.ServerData data = new ServerListEntity.ServerData();
                data.setId(id);
                // backData fills the tips view with the audit explanation when auditState is "2";
                // otherwise whatever it already shows is passed along.
                data.setAuditExplain(tvTips.getText() + "");
                Bundle bundle = new Bundle();
                bundle.putString("tag", "编辑");
                bundle.putSerializable("data", data);
                mystartActivity(AddSverActivity.class, bundle);
                break;
        }
    }

    @Override
    public void backData(Object obj, int tag) {
        // Tag 2 carries the project-info result and tag 4 the state-update result; other tags are
        // ignored, and each cast assumes its tag always arrives with that payload type.
        if (2 == tag) {
            HttpResult<ServereInfoEntity> entity = (HttpResult<ServereInfoEntity>) obj;
            if ("1".equals(entity.getState())) {
                ServereInfoEntity info = entity.getData();
                // The image URL is the server base from Constants joined directly with the
                // returned image tag.
                ivServHead.loadImage(Constants.SERVERIP + info.getImgTag(), R.drawable.ic_stub);
                tvServName.setText(info.getServiceName());
                // Parent and child type names are joined by a hyphen, so "Wash" and "Wax" read
                // "Wash-Wax".
                tvServType.setText(info.getParentTypeName() + "-" + info.getSonTypeName());
                tvServPrice.setText("￥" + info.getServicePrice());
                // A null or empty discount shows "无折扣"; otherwise the value gets the 折 suffix, so
                // "8.5" becomes "8.5折".
                if (!TextUtils.isEmpty(info.getDiscount())) {
                    tvServZhekou.setText(info.getDiscount() + "折");
                } else {
                    tvServZhekou.setText("无折扣");
                }
                tvServDescribe.setText(info.getIntro());
                // Any serviceState other than "1", null included, shows the switch off.
                if ("1".equals(info.getServiceState())) {
                    switchOpen.setChecked(true);
                } else {
                    switchOpen.setChecked(false);
                }
                // An auditState of "2" shows the tips row even if the "待审核" flag hid it in
                // initData; other states leave the row as it was.
                if ("2".equals(info.getAuditState())) {
                    layout_tips.setVisibility(View.VISIBLE);
                    tvTips.setText(info.getAuditExplain());
                }
                // Set last, after setChecked above, so the switch callback caused by loading the
                // state does not post an update.
                isCheak = true;
            } else {
                // On a non-"1" state the fields keep their layout defaults and isCheak stays
                // false.
                ToastUtils.showToast(entity.getMsg(), 100);
            }
        } else if (4 == tag) {
            HttpResult<String> data = (HttpResult<String>) obj;
            // Only failures are reported; on failure the switch still shows the toggled position.
            if (!"1".equals(data.getState())) {
                ToastUtils.showToast(data.getMsg(), 100);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super so the result is in place as the activity finishes; the title's back
        // button also comes through here.
        setResult(101);
        super.onBackPressed();
    }

}
