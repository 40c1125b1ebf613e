/*
 * Binds the views of a MainActivity layout to the activity's fields and routes clicks on eleven of
 * them to the activity's single myClick method, then undoes all of it on unbind. The constructor
 * looks up each view by id under the given source view and casts it to the field's type. For each
 * clickable view it keeps a private reference and installs a debouncing listener. unbind must run
 * once after construction: it nulls the activity's fields, detaches every stored listener and
 * clears target, so a second call throws IllegalStateException.
 */
package com.quadevan.carwash.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.DragFloatActionButton;
import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.carwash.R;
import com.sunfusheng.glideimageview.GlideImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of these private View fields holds one clickable view so unbind can remove its listener;
   * unbind nulls the activity's fields first, which leaves these as the only references for
   * detaching.
   */
  private View view2131624131;

  private View view2131624133;

  private View view2131624140;

  private View view2131624141;

  private View view2131624142;

  private View view2131624143;

  private View view2131624144;

  private View view2131624124;

  private View view2131624125;

  private View view2131624136;

  private View view2131624139;

  /**
   * Any id missing from source or of the wrong type makes the ButterKnife Utils lookup fail at
   * once, and the quoted description names the field (and method) in that failure message, so the
   * layout must contain every id below.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.iv_head_bg, "field 'ivHeadBg'", ImageView.class);
    target.ivHeadView = Utils.findRequiredViewAsType(source, R.id.iv_head_view, "field 'ivHeadView'", GlideImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvSerNum = Utils.findRequiredViewAsType(source, R.id.tv_ser_num, "field 'tvSerNum'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    // Clickable views are found and cast in two steps because the same View is also stored in a
    // private field and given a listener.
    View view = Utils.findRequiredView(source, R.id.btn_daizhifu, "field 'btnDaizhifu' and method 'myClick'");
    target.btnDaizhifu = Utils.castView(view, R.id.btn_daizhifu, "field 'btnDaizhifu'", LinearLayout.class);
    view2131624131 = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the main
    // thread's next pass, so a fast double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same myClick, so myClick has to tell the
        // eleven views apart by their id.
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finsh, "field 'btnFinsh' and method 'myClick'");
    target.btnFinsh = Utils.castView(view, R.id.btn_finsh, "field 'btnFinsh'", LinearLayout.class);
    view2131624133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPagerCompat.class);
    target.ivHeadView2 = Utils.findRequiredViewAsType(source, R.id.iv_head_view2, "field 'ivHeadView2'", GlideImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_store_info, "field 'btnStoreInfo' and method 'myClick'");
    target.btnStoreInfo = Utils.castView(view, R.id.btn_store_info, "field 'btnStoreInfo'", Button.class);
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ser_manage, "field 'btnSerManage' and method 'myClick'");
    target.btnSerManage = Utils.castView(view, R.id.btn_ser_manage, "field 'btnSerManage'", Button.class);
    view2131624141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shar_price, "field 'btnSharPrice' and method 'myClick'");
    target.btnSharPrice = Utils.castView(view, R.id.btn_shar_price, "field 'btnSharPrice'", Button.class);
    view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fix_psw, "field 'btnFixPsw' and method 'myClick'");
    target.btnFixPsw = Utils.castView(view, R.id.btn_fix_psw, "field 'btnFixPsw'", Button.class);
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sys_seting, "field 'btnSysSeting' and method 'myClick'");
    target.btnSysSeting = Utils.castView(view, R.id.btn_sys_seting, "field 'btnSysSeting'", Button.class);
    view2131624144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.swipemenu = Utils.findRequiredViewAsType(source, R.id.swipemenu, "field 'swipemenu'", DrawerLayout.class);
    target.ctvDaizhifu = Utils.findRequiredViewAsType(source, R.id.ctv_daizhifu, "field 'ctvDaizhifu'", CheckedTextView.class);
    target.ctvOnfinsh = Utils.findRequiredViewAsType(source, R.id.ctv_onfinsh, "field 'ctvOnfinsh'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'myClick'");
    target.btnMenu = Utils.castView(view, R.id.btn_menu, "field 'btnMenu'", ImageButton.class);
    view2131624124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'myClick'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", ImageButton.class);
    view2131624125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.layout_top = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layout_top'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'myClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", DragFloatActionButton.class);
    view2131624136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // message_flag is bound as a plain View with no cast, so any view type under this id is
    // accepted.
    target.message_flag = Utils.findRequiredView(source, R.id.message_flag, "field 'message_flag'");
    view = Utils.findRequiredView(source, R.id.btn_state, "field 'btnState' and method 'myClick'");
    target.btnState = Utils.castView(view, R.id.btn_state, "field 'btnState'", Button.class);
    view2131624139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // Like message_flag, food_view is bound without a type check.
    target.food_view = Utils.findRequiredView(source, R.id.food_view, "field 'food_view'");
    target.tvUserName2 = Utils.findRequiredViewAsType(source, R.id.tv_user_name2, "field 'tvUserName2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guard against a second unbind: target is null only after an earlier unbind finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields lets the activity drop its view references even if it outlives the view
    // hierarchy.
    target.ivHeadBg = null;
    target.ivHeadView = null;
    target.tvStoreName = null;
    target.tvSerNum = null;
    target.rbScore = null;
    target.btnDaizhifu = null;
    target.btnFinsh = null;
    target.vpContent = null;
    target.ivHeadView2 = null;
    target.btnStoreInfo = null;
    target.btnSerManage = null;
    target.btnSharPrice = null;
    target.btnFixPsw = null;
    target.btnSysSeting = null;
    target.swipemenu = null;
    target.ctvDaizhifu = null;
    target.ctvOnfinsh = null;
    target.btnMenu = null;
    target.btnMsg = null;
    target.layout_top = null;
    target.btnAdd = null;
    target.message_flag = null;
    target.btnState = null;
    target.food_view = null;
    target.tvUserName2 = null;

    // Each anonymous listener captures the final target, so the listener is removed before the
    // reference is cleared; otherwise a view that stays alive would keep the activity reachable
    // through its listener.
    view2131624131.setOnClickListener(null);
    view2131624131 = null;
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
    view2131624141.setOnClickListener(null);
    view2131624141 = null;
    view2131624142.setOnClickListener(null);
    view2131624142 = null;
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
    view2131624144.setOnClickListener(null);
    view2131624144 = null;
    view2131624124.setOnClickListener(null);
    view2131624124 = null;
    view2131624125.setOnClickListener(null);
    view2131624125 = null;
    view2131624136.setOnClickListener(null);
    view2131624136 = null;
    view2131624139.setOnClickListener(null);
    view2131624139 = null;

    // Cleared last, after all fields and listeners, so the guard above trips only when the whole
    // teardown has already run.
    this.target = null;
  }
}
