/*
 * Shows one order's details. The order id comes from the "id" extra and is fetched as soon as the
 * views are bound. The "flag" extra chooses the layout: "待支付" (awaiting payment) shows only the QR
 * icon, which opens QRcodeActivity. "已完成" (completed) shows the user and comment sections. When
 * the fetched order has a comment, setViewData shows the ratings, the comment text, the comment
 * images in a grid and a reply button. The reply button opens a bottom dialog that posts the reply
 * using the comment id and order id. backData treats tag 1 as the order details and any other tag
 * as the reply result.
 */
package com.quadevan.carwash.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseDialog;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.adapter.CommonAdapter;
import com.common.myapplibrary.adapter.ViewHolder;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.imageload.ImageLoadUtils;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.utils.ToastUtils;
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carwash.R;
import com.quadevan.carwash.adapter.IndentInfoAdapter;
import com.quadevan.carwash.dialog.PhotoView;
import com.quadevan.carwash.entity.OrderDetailsEntity;
import com.quadevan.carwash.entity.ReplyEntity;
import com.quadevan.carwash.info.Constants;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.FindOrderModel;
import com.sunfusheng.glideimageview.GlideImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class IndentInfoActivity extends BaseActivity implements View.OnClickListener, BaseModel.BackDataLisener {
    private FindOrderModel model;
    private BaseTitleBar appbar;
    private RecyclerView recycler_view;
    private LinearLayout indent_info_1, indent_info_2;
    private TextView indent_tag2, indent_tag4, indent_tag6, indent_tag20;
    private TextView indent_number, indent_service_number, tv_userName, tv_userCarType, tv_pj_content;
    private TextView btn_huifu;
    private RatingBar rb_score1, rb_score2, rb_score3;
    private GlideImageView user_icon;
    private ImageView indent_icon;
    private MyGridView gv_imgs;
    private IndentInfoAdapter adapter;
    /**
     * setViewData replaces this list with the server's service list and refreshes the adapter with
     * it.
     */
    private List<OrderDetailsEntity.ServerType> mList = new ArrayList<>();
    private String indentType;
    /**
     * Both ids start empty, and showReply sends nothing while either one is empty. commentId is
     * set only when the order has a comment.
     */
    private String indentId = "",commentId = "";
    private PhotoView photoView;
    /**
     * This adapter is created only when the comment has images. Grid taps read it, and a tap can
     * only happen after it has been set as the grid's adapter.
     */
    private UpdataPicAdapter adapterp;
    private RelativeLayout user_info;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_indent_info;
    }

    @Override
    public void initView() {
        super.initView();
        model = new FindOrderModel(this);
        appbar = (BaseTitleBar) findViewById(R.id.app_bar);
        setImmerseLayout(appbar.layout_title);
        setStateColor(true);
        appbar.setTitle("订单详情");
        indent_tag20 = (TextView) findViewById(R.id.indent_tag20);
        appbar.setTitleColor(getResources().getColor(R.color.black));
        appbar.setLeftImageResource(R.drawable.app_bar_back);
        appbar.setBackgroundColor(getResources().getColor(R.color.white));
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        indent_info_1 = (LinearLayout) findViewById(R.id.indent_info_1);
        indent_icon = (ImageView) findViewById(R.id.indent_icon);
        indent_info_2 = (LinearLayout) findViewById(R.id.indent_info_2);
        indent_number = (TextView) findViewById(R.id.indent_number);
        indent_service_number = (TextView) findViewById(R.id.indent_service_number);
        user_icon = (GlideImageView) findViewById(R.id.user_icon);
        tv_userName = (TextView) findViewById(R.id.tv_userName);
        tv_userCarType = (TextView) findViewById(R.id.tv_userCarType);
        indent_tag2 = (TextView) findViewById(R.id.indent_tag2);
        indent_tag4 = (TextView) findViewById(R.id.indent_tag4);
        indent_tag6 = (TextView) findViewById(R.id.indent_tag6);
        rb_score1 = (RatingBar) findViewById(R.id.rb_score1);
        rb_score2 = (RatingBar) findViewById(R.id.rb_score2);
        rb_score3 = (RatingBar) findViewById(R.id.rb_score3);
        tv_pj_content = (TextView) findViewById(R.id.tv_pj_content);
        gv_imgs = (MyGridView) findViewById(R.id.gv_imgs);
        btn_huifu = (TextView) findViewById(R.id.btn_huifu);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setSmoothScrollbarEnabled(true);
        lm.setAutoMeasureEnabled(true);
        user_info=(RelativeLayout)findViewById(R.id.user_info);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(lm);
        recycler_view.setNestedScrollingEnabled(false);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recycler_view.addItemDecoration(divider);
        // The order request goes out here, keyed by the "id" extra; its response is handled in
        // backData.
        indentId = getIntent().getStringExtra("id");
        HashMap<String, String> parms = new HashMap<>();
        parms.put("indentId", indentId);
        model.findOrder(InterfaceData.FIND_ORDER, parms);
        photoView = new PhotoView(this, Gravity.CENTER);
    }

    @Override
    public void initData() {
        super.initData();
        mList = new ArrayList<>();
        // A missing flag, or any value other than the two checked below, leaves the sections with
        // the visibility set in the layout.
        indentType = getIntent().getStringExtra("flag");
        Log.v("map", "type=" + indentType);
        if (indentType != null) {
            if (indentType.equals("待支付")) {
                user_info.setVisibility(View.GONE);
                indent_info_1.setVisibility(View.GONE);
                indent_info_2.setVisibility(View.GONE);
                indent_icon.setVisibility(View.VISIBLE);
            } else if (indentType.equals("已完成")) {
                indent_icon.setVisibility(View.GONE);
                user_info.setVisibility(View.VISIBLE);
                indent_info_1.setVisibility(View.VISIBLE);
                indent_info_2.setVisibility(View.VISIBLE);
            }
        }
        // The adapter starts empty; setViewData fills it once the order arrives.
        adapter = new IndentInfoAdapter(this, mList, R.layout.indent_info_recycler_item);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void addListener() {
        super.addListener();
        model.setBackDataLisener(this);
        appbar.setLeftLayoutClickListener(this);
        indent_icon.setOnClickListener(this);
        btn_huifu.setOnClickListener(this);
        // Opens PhotoView on every comment image path, starting at the tapped index.
        gv_imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                photoView.Show(false, adapterp.getData(), i);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.indent_icon:
                // Ignores taps that come too quickly one after another, so the QR screen is not
                // opened twice.
                if (FastDoubleClick.isValidClick()) {
                    Bundle bundle=new Bundle();
                    bundle.putString("id",indentId);
                    mystartActivity(QRcodeActivity.class, bundle);
                }
                break;
            case R.id.btn_huifu:
               showReply();
                break;
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * Builds a bottom-anchored dialog and finds its views through the dialog window. Send posts
     * only when the text is non-empty and both ids are known. The dialog is closed right after
     * posting, before any response arrives. If either id is missing, nothing happens and the
     * dialog stays open.
     */
    private void showReply() {
        final AlertDialog dialog = BaseDialog.creatDialog(this, R.layout.layout_reply, Gravity.BOTTOM);
        Window window = dialog.getWindow();
        final EditText et_input = (EditText) window.findViewById(R.id.et_input);
        TextView btn_reply = (TextView) window.findViewById(R.id.btn_reply);
        btn_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = "" + et_input.getText();
                if (!TextUtils.isEmpty(content)) {
                    if (!TextUtils.isEmpty(commentId) && !TextUtils.isEmpty(indentId)) {
                        HashMap<String, String> parms = new HashMap<>();
                        parms.put("reply", content);
                        parms.put("id", commentId);
                        parms.put("serviceIndentId", indentId);
                        model.reply(InterfaceData.PJ_HF, parms);
                        dialog.dismiss();
                    }
                } else {
                    ToastUtils.showToast("请输入评价内容", 100);
                }
            }
        });
    }

    @Override
    public void backData(Object obj, int tag) {
        if (1 == tag) {
            HttpResult<OrderDetailsEntity> entity = (HttpResult<OrderDetailsEntity>) obj;
            if ("1".equals(entity.getState())) {
                setViewData(entity.getData());
            } else {
                ToastUtils.showToast(entity.getMsg(), 100);
            }
        } else {
            HttpResult<ReplyEntity> entity = (HttpResult<ReplyEntity>) obj;
            if ("1".equals(entity.getState())) {

            }
            ToastUtils.showToast(entity.getMsg(), 100);
        }
    }

    /**
     * Amounts get a ￥ prefix. Image paths from the server are relative and are joined to
     * Constants.SERVERIP.
     */
    private void setViewData(OrderDetailsEntity data) {
        indent_number.setText("NO." + data.getIndentNum());
        indent_service_number.setText("服务号：" + data.getServiceNum());
        user_icon.loadImage(Constants.SERVERIP + data.getHeadImg(), R.mipmap.ic_launcher);
        tv_userName.setText(data.getNickname());
        tv_userCarType.setText(data.getCarSignNum() + " | " + data.getCarType());
        indent_tag2.setText("￥" + data.getRealTotalMoney());
        indent_tag20.setText("￥" + data.getUserRealMoney());
        indent_tag4.setText(data.getCreateTime());
        indent_tag6.setText(data.getPayTime());
        mList = data.getServiceTypeList();
        adapter.refreshData(mList);
        // An isEvaluate value of "1" marks an order that has a comment. Only then are the comment
        // section and reply button shown, and commentId recorded.
        if ("1".equals(data.getIsEvaluate())) {
            commentId = data.getCommentId();
            indent_info_2.setVisibility(View.VISIBLE);
            tv_pj_content.setText(data.getContent());
            if (!TextUtils.isEmpty(data.getServiceScore())) {
                // Server scores are halved before they are shown on the rating bar; for example, a
                // score of "8" shows as 4.0 stars.
                rb_score1.setRating(Float.parseFloat(data.getServiceScore()) / 2);
            }
            if (!TextUtils.isEmpty(data.getQualityScore())) {
                rb_score2.setRating(Float.parseFloat(data.getQualityScore()) / 2);
            }
            if (!TextUtils.isEmpty(data.getSkillScore())) {
                rb_score3.setRating(Float.parseFloat(data.getSkillScore()) / 2);
            }
            if (!TextUtils.isEmpty(data.getCommentImgList())) {
                // Image paths arrive as one comma-separated string; for example, "a.jpg,b.jpg"
                // becomes two grid cells.
                String[] imgs = data.getCommentImgList().split(",");
                List<String> paths = Arrays.asList(imgs);
                adapterp = new UpdataPicAdapter(this, paths, R.layout.item_publish);
                gv_imgs.setAdapter(adapterp);
            }
            btn_huifu.setVisibility(View.VISIBLE);
        } else {
            indent_info_2.setVisibility(View.GONE);
            btn_huifu.setVisibility(View.GONE);
        }
    }

    /**
     * Shows comment images for viewing only. Each item is a relative path string, the delete
     * button is hidden, and each image loads from SERVERIP plus its path, with ic_stub as the
     * placeholder.
     */
    private class UpdataPicAdapter extends CommonAdapter {
        public UpdataPicAdapter(Context context, List datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, Object o) {
            holder.getView(R.id.btn_del).setVisibility(View.GONE);
            String path = (String) o;
            ImageView im = (ImageView) holder.getView(R.id.item_grid_image);
            ImageLoadUtils.showImageView(IndentInfoActivity.this, R.drawable.ic_stub, Constants.SERVERIP + path, im);
        }
    }
}
