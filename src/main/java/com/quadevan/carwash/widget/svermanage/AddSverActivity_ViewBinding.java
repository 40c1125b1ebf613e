/*
 * Connects AddSverActivity's view fields to the inflated layout and routes four clickable views to
 * myClick. The constructor looks up each view by id and casts it to the field's type. It keeps the
 * four click views in fields so unbind can detach their listeners. unbind nulls every field and
 * then the target, so a second call throws. Clicks pass through ButterKnife's
 * DebouncingOnClickListener, which drops taps that come right after another.
 */
package com.quadevan.carwash.widget.svermanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carwash.R;

public class AddSverActivity_ViewBinding<T extends AddSverActivity> implements Unbinder {
  /**
   * Set to null by unbind; the null marks the bindings as cleared.
   */
  protected T target;

  /**
   * These four fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131624104;

  private View view2131624108;

  private View view2131624238;

  private View view2131624244;

  @UiThread
  public AddSverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the description string goes into
    // that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'title'", BaseTitleBar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.ivServHead = Utils.findRequiredViewAsType(source, R.id.iv_serv_head, "field 'ivServHead'", ImageView.class);
    View view;
    // Finding the view first and then casting it lets the same view serve as both the field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.btn_serv_icon, "field 'btnServIcon' and method 'myClick'");
    target.btnServIcon = Utils.castView(view, R.id.btn_serv_icon, "field 'btnServIcon'", RelativeLayout.class);
    view2131624104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etServName = Utils.findRequiredViewAsType(source, R.id.et_serv_name, "field 'etServName'", EditText.class);
    target.btnServName = Utils.findRequiredViewAsType(source, R.id.btn_serv_name, "field 'btnServName'", LinearLayout.class);
    target.tvServType = Utils.findRequiredViewAsType(source, R.id.tv_serv_type, "field 'tvServType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_serv_type, "field 'btnServType' and method 'myClick'");
    target.btnServType = Utils.castView(view, R.id.btn_serv_type, "field 'btnServType'", LinearLayout.class);
    view2131624108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.etServPrice = Utils.findRequiredViewAsType(source, R.id.et_serv_price, "field 'etServPrice'", EditText.class);
    target.btnServPrice = Utils.findRequiredViewAsType(source, R.id.btn_serv_price, "field 'btnServPrice'", LinearLayout.class);
    target.edIntroduce = Utils.findRequiredViewAsType(source, R.id.ed_introduce, "field 'edIntroduce'", EditText.class);
    target.layout_tips = Utils.findRequiredViewAsType(source, R.id.layout_tips, "field 'layout_tips'", LinearLayout.class);
    // The title-bar buttons get only a listener, with no field on the target.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131624238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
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
    // A second unbind fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tvTips = null;
    target.ivServHead = null;
    target.btnServIcon = null;
    target.etServName = null;
    target.btnServName = null;
    target.tvServType = null;
    target.btnServType = null;
    target.etServPrice = null;
    target.btnServPrice = null;
    target.edIntroduce = null;
    target.layout_tips = null;

    // The listener is removed before the reference is dropped, so the view no longer calls
    // myClick.
    view2131624104.setOnClickListener(null);
    view2131624104 = null;
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
    view2131624238.setOnClickListener(null);
    view2131624238 = null;
    view2131624244.setOnClickListener(null);
    view2131624244 = null;

    this.target = null;
  }
}
