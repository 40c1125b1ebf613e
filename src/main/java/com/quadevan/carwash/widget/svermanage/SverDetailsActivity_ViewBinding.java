/*
 * Connects SverDetailsActivity to its inflated layout: the constructor looks up each annotated
 * view in the source hierarchy, stores it in the matching activity field, and routes clicks on the
 * title's left and second right buttons to myClick. It keeps those two clicked views so unbind can
 * detach their listeners. unbind also nulls every field it set, after which a second unbind fails.
 */
package com.quadevan.carwash.widget.svermanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carwash.R;
import com.suke.widget.SwitchButton;
import com.sunfusheng.glideimageview.GlideImageView;

public class SverDetailsActivity_ViewBinding<T extends SverDetailsActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Title-left view, held so unbind can remove its click listener.
   */
  private View view2131624238;

  /**
   * Second right title view, held for the same reason.
   */
  private View view2131624244;

  @UiThread
  public SverDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is absent or the view is not of the
    // expected type, so the layout must contain every id listed here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BaseTitleBar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivServHead = Utils.findRequiredViewAsType(source, R.id.iv_serv_head, "field 'ivServHead'", GlideImageView.class);
    target.btnServIcon = Utils.findRequiredViewAsType(source, R.id.btn_serv_icon, "field 'btnServIcon'", RelativeLayout.class);
    target.tvServName = Utils.findRequiredViewAsType(source, R.id.tv_serv_name, "field 'tvServName'", TextView.class);
    target.btnServName = Utils.findRequiredViewAsType(source, R.id.btn_serv_name, "field 'btnServName'", LinearLayout.class);
    target.tvServType = Utils.findRequiredViewAsType(source, R.id.tv_serv_type, "field 'tvServType'", TextView.class);
    target.btnServType = Utils.findRequiredViewAsType(source, R.id.btn_serv_type, "field 'btnServType'", LinearLayout.class);
    target.tvServPrice = Utils.findRequiredViewAsType(source, R.id.tv_serv_price, "field 'tvServPrice'", TextView.class);
    target.btnServPrice = Utils.findRequiredViewAsType(source, R.id.btn_serv_price, "field 'btnServPrice'", LinearLayout.class);
    target.etServState = Utils.findRequiredViewAsType(source, R.id.et_serv_state, "field 'etServState'", TextView.class);
    target.btnServState = Utils.findRequiredViewAsType(source, R.id.btn_serv_state, "field 'btnServState'", LinearLayout.class);
    target.tvServZhekou = Utils.findRequiredViewAsType(source, R.id.tv_serv_zhekou, "field 'tvServZhekou'", TextView.class);
    target.btnServZhekou = Utils.findRequiredViewAsType(source, R.id.btn_serv_zhekou, "field 'btnServZhekou'", LinearLayout.class);
    target.tvServDescribe = Utils.findRequiredViewAsType(source, R.id.tv_serv_describe, "field 'tvServDescribe'", TextView.class);
    target.switchOpen = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switchOpen'", SwitchButton.class);
    target.layout_tips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layout_tips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131624238 = view;
    // The debouncing listener ignores clicks on any debounced view until the main thread
    // re-enables them after the current click, so rapid taps reach myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The edit action shares myClick, which tells the two buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "method 'myClick'");
    view2131624244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of working on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no bound views, and any later use of these fields sees null.
    target.title = null;
    target.tvTips = null;
    target.ivServHead = null;
    target.btnServIcon = null;
    target.tvServName = null;
    target.btnServName = null;
    target.tvServType = null;
    target.btnServType = null;
    target.tvServPrice = null;
    target.btnServPrice = null;
    target.etServState = null;
    target.btnServState = null;
    target.tvServZhekou = null;
    target.btnServZhekou = null;
    target.tvServDescribe = null;
    target.switchOpen = null;
    target.layout_tips = null;

    // The anonymous listeners capture the target, so removing them breaks the views' link back to
    // the activity.
    view2131624238.setOnClickListener(null);
    view2131624238 = null;
    view2131624244.setOnClickListener(null);
    view2131624244 = null;
  }
}
