package com.quadevan.carwash.widget;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseFragmentActivity;
import com.common.myapplibrary.adapter.CommonViewPagerAdapter;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.permissions.PermissionListener;
import com.common.myapplibrary.permissions.PermissionsUtil;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.DragFloatActionButton;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.MessageGroupEntity;
import com.quadevan.carwash.frament.OnFinshFrament;
import com.quadevan.carwash.frament.PayoffFrament;
import com.quadevan.carwash.info.Constants;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.MessageGroupModel;
import com.quadevan.carwash.widget.svermanage.SverManageActivity;
import com.sunfusheng.glideimageview.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseFragmentActivity implements BaseModel.BackDataLisener<HttpResult<MessageGroupEntity>> {


    @BindView(R.id.layout_top)
    RelativeLayout layout_top;
    @BindView(R.id.vp_content)
    ViewPagerCompat vpContent;
    @BindView(R.id.btn_finsh)
    LinearLayout btnFinsh;
    @BindView(R.id.btn_daizhifu)
    LinearLayout btnDaizhifu;
    @BindView(R.id.btn_add)
    DragFloatActionButton btnAdd;
    @BindView(R.id.swipemenu)
    DrawerLayout swipemenu;
    @BindView(R.id.btn_menu)
    ImageButton btnMenu;
    @BindView(R.id.btn_msg)
    ImageButton btnMsg;
    @BindView(R.id.ctv_daizhifu)
    CheckedTextView ctvDaizhifu;
    @BindView(R.id.ctv_onfinsh)
    CheckedTextView ctvOnfinsh;
    @BindView(R.id.message_flag)
    View message_flag;
    @BindView(R.id.food_view)
    View food_view;


    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R.id.iv_head_view)
    GlideImageView ivHeadView;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.btn_state)
    Button btnState;
    @BindView(R.id.iv_head_view2)
    GlideImageView ivHeadView2;
    @BindView(R.id.tv_user_name2)
    TextView tvUserName2;
    @BindView(R.id.rb_score)
    RatingBar rbScore;
    @BindView(R.id.tv_ser_num)
    TextView tvSerNum;
    @BindView(R.id.btn_store_info)
    Button btnStoreInfo;
    @BindView(R.id.btn_ser_manage)
    Button btnSerManage;
    @BindView(R.id.btn_shar_price)
    Button btnSharPrice;
    @BindView(R.id.btn_fix_psw)
    Button btnFixPsw;
    @BindView(R.id.btn_sys_seting)
    Button btnSysSeting;

    private List<Fragment> fragments = new ArrayList<>();
    private PayoffFrament payoffFrament = new PayoffFrament();
    private String[] permis = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private MessageGroupModel model;

    @Override
    public int findViewByLayout() {
        overridePendingTransition(0, 0);
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        super.initData();
        model = new MessageGroupModel(this);
        model.setBackDataLisener(this);
        setSwipeBackEnable(false);
        setImmerseLayout(layout_top);

        fragments.add(payoffFrament);
        fragments.add(new OnFinshFrament());
        CommonViewPagerAdapter adapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragments);
        vpContent.setAdapter(adapter);
        model.getMessage(Constants.SERVERIP + InterfaceData.GET_MAG_GROUP, null);
    }

    public void initMessage() {
        model.getMessage(Constants.SERVERIP + InterfaceData.GET_MAG_GROUP, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUserData();
    }

    public void setUserData() {

        String userPhot = (String) SharedPreferencesUtils.getParam("user_photo", "");
        String userName = (String) SharedPreferencesUtils.getParam("user_name", "");
        String userSale = (String) SharedPreferencesUtils.getParam("user_sales", "0");
        String userLevl = (String) SharedPreferencesUtils.getParam("user_levl", "1");
        ImageLoadUtils.showImageViewBlur(this, R.drawable.ic_stub, Constants.SERVERIP + userPhot, ivHeadBg);

        ImageLoadUtils.showImageView(this, R.mipmap.ic_launcher, Constants.SERVERIP + userPhot, ivHeadView);

        ImageLoadUtils.showImageView(this, R.mipmap.ic_launcher, Constants.SERVERIP + userPhot, ivHeadView2);
        tvStoreName.setText(userName);
        tvUserName2.setText(userName);
        tvSerNum.setText("已服务：" + userSale + "次");
        if (!TextUtils.isEmpty(userLevl)) {
            rbScore.setRating(Float.parseFloat(userLevl) / 2);
        }
        String state = (String) SharedPreferencesUtils.getParam("user_state", "0");
        if ("0".equals(state)) {
            btnState.setVisibility(View.VISIBLE);
        } else {
            btnState.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ctvDaizhifu.setChecked(false);
                ctvOnfinsh.setChecked(false);

                switch (position) {
                    case 0:
                        ctvDaizhifu.setChecked(true);
                        break;
                    case 1:
                        ctvOnfinsh.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (!PermissionsUtil.hasPermission(this, permis)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {

                        }
                    },
                    permis);
        }
    }

    @OnClick({R.id.btn_menu, R.id.btn_msg, R.id.btn_daizhifu, R.id.btn_finsh, R.id.btn_add, R.id.btn_state, R.id.btn_store_info, R.id.btn_ser_manage, R.id.btn_shar_price, R.id.btn_fix_psw
            , R.id.btn_sys_seting})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_menu:
                if (swipemenu.isDrawerOpen(Gravity.LEFT)) {
                    swipemenu.closeDrawers();
                } else {
                    swipemenu.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.btn_msg:
                if (FastDoubleClick.isValidClick()) {
                    Intent intent = new Intent(this, SystemMessageActivity.class);
                    startActivityForResult(intent, 106);
                }
                break;
            case R.id.btn_daizhifu:
                vpContent.setCurrentItem(0);
                break;
            case R.id.btn_finsh:
                vpContent.setCurrentItem(1);
                break;
            case R.id.btn_add:
                if (FastDoubleClick.isValidClick()) {
                    Intent intent = new Intent(this, AddIndentActivity.class);
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.btn_state:
                if (FastDoubleClick.isValidClick()) {
                    mystartActivity(ReasonActivity.class);
                }
                break;
            case R.id.btn_store_info:
                if (FastDoubleClick.isValidClick()) {
                    mystartActivity(StoreInfoActivty.class);
                }
                break;

            case R.id.btn_ser_manage:
                if (FastDoubleClick.isValidClick()) {
                    mystartActivity(SverManageActivity.class);
                }
                break;
            case R.id.btn_shar_price:
                if (FastDoubleClick.isValidClick()) {
                    mystartActivity(SharedMoneyActivity.class);
                }
                break;
            case R.id.btn_fix_psw:
                if (FastDoubleClick.isValidClick()) {
                    mystartActivity(ModifyPasswordActivity.class);
                }
                break;
            case R.id.btn_sys_seting:
                if (FastDoubleClick.isValidClick()) {
                    mystartActivity(SetingsActivity.class);
                }
                break;

        }
    }

    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        if (swipemenu.isDrawerOpen(Gravity.LEFT)) {
            swipemenu.closeDrawers();
        } else {
            long endTime = System.currentTimeMillis();
            if (endTime - firstTime <= 1000) {
                super.onBackPressed();
                overridePendingTransition(0, 0);
            } else {
                ToastUtils.showToast("再按一次回到桌面", 50);
                firstTime = endTime;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        model.getMessage(Constants.SERVERIP + InterfaceData.GET_MAG_GROUP, null);
        if (requestCode == 100 && resultCode == 100) {
            payoffFrament.initNetWork();
        }

    }

    @Override
    public void backData(HttpResult<MessageGroupEntity> messageGroupEntityHttpResult, int tag) {
        MessageGroupEntity data = messageGroupEntityHttpResult.getData();

        if (data != null) {
            List<MessageGroupEntity.GroupList> datas = data.getListMap();
            if (datas != null && datas.size() > 0) {
                String unread = datas.get(0).getUNRead();
                String unread2 = datas.size() > 1 ? datas.get(1).getUNRead() : "0";
                if ("0".equals(unread) && "0".equals(unread2)) {
                    message_flag.setVisibility(View.GONE);
                } else {
                    message_flag.setVisibility(View.VISIBLE);
                }
            }

        }

    }

}
