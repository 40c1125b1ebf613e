/*
 * Shows the freeze reason stored under "user_reson" in shared preferences, with a back button in
 * the title bar.
 */
package com.quadevan.carwash.widget;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseActivity;
import com.common.myapplibrary.BaseTitleBar;
import com.common.myapplibrary.utils.SharedPreferencesUtils;
import com.quadevan.carwash.R;

/**冻结理由*/
public class ReasonActivity extends BaseActivity {


    @BindView(R.id.title)
    BaseTitleBar title;
    @BindView(R.id.tv_liyou)
    TextView tvLiyou;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_reason;
    }

    @Override
    public void initData() {
        super.initData();
        title.setTitle("冻结理由");
        setStateColor(true);
        setImmerseLayout(title.layout_title);
        title.setTitleColor(Color.BLACK);

        // Falls back to a fixed placeholder text when no reason is stored; the cast expects the
        // stored value to be a String.
        String reson = (String) SharedPreferencesUtils.getParam("user_reson", "暂无冻结理由");
        tvLiyou.setText(reson);
    }

    @OnClick(R.id.btn_title_left)
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
        }
    }
}
