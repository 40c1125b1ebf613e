/*
 * Shows one text under a title bar. The text comes from the Intent's contents extra when one is
 * given; otherwise it is fetched through TxtimgModel using type and codeKey and delivered to
 * backData. initData uses the views found in initView, so it relies on initView having run first.
 */
package com.quadevan.carwash.widget;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.basemodel.HttpResult;
import com.common.myapplibrary.utils.ToastUtils;
import com.quadevan.carwash.R;
import com.quadevan.carwash.entity.TxtimgEntity;
import com.quadevan.carwash.info.InterfaceData;
import com.quadevan.carwash.model.BaseModel;
import com.quadevan.carwash.model.TxtimgModel;

import java.util.HashMap;

/**
 * 文本页（用户协议、联系我们、用户指南、公告）：显示传入的 contents，
 * 没有时按 type/codeKey 向服务器取 codeValue
 */
public class DealActivity extends BaseActivity implements View.OnClickListener, BaseModel.BackDataLisener<HttpResult<TxtimgEntity>> {

    private BaseTitleBar title;
    private TextView tvContent;
    private TxtimgModel model;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_deal;
    }

    @Override
    public void initView() {
        super.initView();
        title = (BaseTitleBar) findViewById(R.id.title);
        tvContent = (TextView) findViewById(R.id.tv_deal_content);
        setImmerseLayout(title.layout_title);
        setStateColor(true);
        title.setTitleColor(Color.BLACK);
        title.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras, the method returns before setting any title or loading any text.
        if (bundle == null) {
            return;
        }
        title.setTitle(bundle.getString("title", ""));
        String contents = bundle.getString("contents");
        // Any non-null contents skips the request; only a missing contents key falls back to the
        // server.
        if (contents != null) {
            showText(contents);
        } else {
            model = new TxtimgModel(this);
            model.setBackDataLisener(this);
            HashMap<String, String> parms = new HashMap<>();
            // Missing type or codeKey extras are sent as empty strings rather than left out.
            parms.put("type", bundle.getString("type", ""));
            parms.put("codeKey", bundle.getString("codeKey", ""));
            model.getTextImg(InterfaceData.SYSTEM_CODE, parms);
        }
    }

    @Override
    public void addListener() {
        super.addListener();
        title.setLeftLayoutClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left button is handled, and it closes the page.
        if (v.getId() == R.id.btn_title_left) {
            finish();
        }
    }

    @Override
    public void backData(HttpResult<TxtimgEntity> data, int tag) {
        if ("1".equals(data.getState())) {
            // A success with no data or no codeValue leaves the current text as it is.
            if (data.getData() != null && !TextUtils.isEmpty(data.getData().getCodeValue())) {
                showText(data.getData().getCodeValue());
            }
        } else {
            // Any other state, including null, shows the server's msg as a long toast.
            ToastUtils.showToast(data.getMsg(), Toast.LENGTH_LONG);
        }
    }

    /** 服务器保存的文本可能是 HTML，普通文本原样显示以保留换行 */
    private void showText(String text) {
        // The test only checks whether a '<' appears anywhere. For example, "<p>Hi</p>" is
        // rendered as HTML, while plain text with line breaks is set unchanged.
        tvContent.setText(text.contains("<") ? Html.fromHtml(text) : text);
    }
}
