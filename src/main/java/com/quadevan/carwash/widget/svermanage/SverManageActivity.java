/*
 * Hosts two service lists as tabs in one container, ServManageFrament and ServManageWatingFrament,
 * each created the first time its tab is chosen and afterwards only hidden and shown. Tab buttons
 * swap the visible indicator view and call setChioceItem, which hides every known fragment in one
 * transaction before adding or showing the chosen one. Fragments are added under the tags "tab"
 * and "tab1" so hideFragments can find them again when the fields are null. The title's second
 * right button opens AddSverActivity in add mode.
 */
package com.quadevan.carwash.widget.svermanage;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.myapplibrary.BaseFragmentActivity;
import com.common.myapplibrary.utils.FastDoubleClick;
import com.common.myapplibrary.view.CursorView;
import com.quadevan.carwash.R;
import com.quadevan.carwash.frament.ServManageFrament;
import com.quadevan.carwash.frament.ServManageWatingFrament;

/**
 * 服务管理
 */
public class SverManageActivity extends BaseFragmentActivity {

    @BindView(R.id.btn_title_left)
    ImageView btnTitleLeft;
    @BindView(R.id.v_line)
    CursorView vLine;
    @BindView(R.id.btn_title_right2)
    TextView btnTitleRight2;
    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;
    @BindView(R.id.v_left)
    View vLeft;
    @BindView(R.id.btn_ytg)
    LinearLayout btnYtg;
    @BindView(R.id.v_right)
    View vRight;
    @BindView(R.id.btn_dsh)
    LinearLayout btnDsh;
    @BindView(R.id.layout_main)
    FrameLayout layoutMain;
    /**
     * Set in initData; setChioceItem needs it, so no tab can be chosen before it is assigned.
     */
    private FragmentManager fManager;
    /**
     * Null until its tab is first chosen or until hideFragments recovers it by tag.
     */
    private ServManageFrament framentFinsh = null;
    private ServManageWatingFrament framentWating = null;

    @Override
    public int findViewByLayout() {
        return R.layout.activity_sver_manage;
    }

    @Override
    public void initData() {
        super.initData();
        setStateColor(true);
        setImmerseLayout(layoutTitle);
        fManager = getSupportFragmentManager();
        // Opens on tab 0. After recreation the field is null but the manager may already hold the
        // fragment tagged "tab"; hideFragments recovers it, so it is shown rather than added
        // twice.
        setChioceItem(0);
    }

    @Override
    public void addListener() {
        super.addListener();
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right2, R.id.btn_ytg, R.id.btn_dsh})
    public void myCilck(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                onBackPressed();
                break;
            case R.id.btn_ytg:
                // Only the indicator views are switched here; setChioceItem changes just the
                // fragments.
                vLeft.setVisibility(View.VISIBLE);
                vRight.setVisibility(View.INVISIBLE);
                setChioceItem(0);
                break;
            case R.id.btn_dsh:
                vLeft.setVisibility(View.INVISIBLE);
                vRight.setVisibility(View.VISIBLE);
                setChioceItem(1);
                break;
            case R.id.btn_title_right2:
            // A tap that FastDoubleClick rejects opens nothing.
            if(FastDoubleClick.isValidClick()){
                Bundle bundle = new Bundle();
                bundle.putString("tag", "添加");
                mystartActivity(AddSverActivity.class, bundle);
            }
                break;
        }
    }

    /***
     * 设置切换TAB
     */
    public void setChioceItem(int index) {
        FragmentTransaction transaction = fManager.beginTransaction();
        // An index other than 0 or 1 only hides both fragments and commits, leaving the container
        // blank.
        switch (index) {
            case 0:
                hideFragments(transaction);
                if (framentFinsh == null) {
                    framentFinsh = new ServManageFrament();
                    // The tag must match the one hideFragments looks up.
                    transaction.add(R.id.layout_main, framentFinsh, "tab");
                } else {
                    transaction.show(framentFinsh);
                }
                break;
            case 1:
                hideFragments(transaction);
                if (framentWating == null) {
                    framentWating = new ServManageWatingFrament();
                    transaction.add(R.id.layout_main, framentWating, "tab1");
                } else {
                    transaction.show(framentWating);
                }

                break;
        }
        // One commit applies the hides and the add or show together.
        transaction.commit();
    }


    /**
     * A null field is refilled from the fragment manager by its tag, for example after recreation,
     * and hidden as well.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (framentFinsh != null) {
            transaction.hide(framentFinsh);
        } else {
            framentFinsh = (ServManageFrament) fManager.findFragmentByTag("tab");
            if (framentFinsh != null) {
                transaction.hide(framentFinsh);
            }
        }
        if (framentWating != null) {
            transaction.hide(framentWating);
        } else {
            framentWating = (ServManageWatingFrament) fManager.findFragmentByTag("tab1");
            if (framentWating != null) {
                transaction.hide(framentWating);
            }
        }
    }
}
