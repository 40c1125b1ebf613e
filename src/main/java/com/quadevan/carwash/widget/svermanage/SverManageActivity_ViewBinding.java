/*
 * Connects SverManageActivity to its layout: each annotated view is looked up and stored in its
 * field, and four clickable views get a debouncing listener that calls myCilck: the title's back
 * button, its second right button and the two tab buttons. Those four views are kept so unbind can
 * clear their listeners after nulling every bound field.
 */
package com.quadevan.carwash.widget.svermanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.CursorView;
import com.quadevan.carwash.R;

public class SverManageActivity_ViewBinding<T extends SverManageActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are held only so unbind can detach their click listeners.
   */
  private View view2131624238;

  private View view2131624244;

  private View view2131624239;

  private View view2131624241;

  @UiThread
  public SverManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once, then cast to the field type,
    // which throws if the view is of another type.
    view = Utils.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft' and method 'myCilck'");
    target.btnTitleLeft = Utils.castView(view, R.id.btn_title_left, "field 'btnTitleLeft'", ImageView.class);
    view2131624238 = view;
    // Each listener passes the clicked view to myCilck, which picks the action by view id; a click
    // arriving before debouncing re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    target.vLine = Utils.findRequiredViewAsType(source, R.id.v_line, "field 'vLine'", CursorView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_right2, "field 'btnTitleRight2' and method 'myCilck'");
    target.btnTitleRight2 = Utils.castView(view, R.id.btn_title_right2, "field 'btnTitleRight2'", TextView.class);
    view2131624244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
    // Plain View fields need no cast, so vLeft and vRight are found without a type check.
    target.vLeft = Utils.findRequiredView(source, R.id.v_left, "field 'vLeft'");
    view = Utils.findRequiredView(source, R.id.btn_ytg, "field 'btnYtg' and method 'myCilck'");
    target.btnYtg = Utils.castView(view, R.id.btn_ytg, "field 'btnYtg'", LinearLayout.class);
    view2131624239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    target.vRight = Utils.findRequiredView(source, R.id.v_right, "field 'vRight'");
    view = Utils.findRequiredView(source, R.id.btn_dsh, "field 'btnDsh' and method 'myCilck'");
    target.btnDsh = Utils.castView(view, R.id.btn_dsh, "field 'btnDsh'", LinearLayout.class);
    view2131624241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCilck(p0);
      }
    });
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTitleLeft = null;
    target.vLine = null;
    target.btnTitleRight2 = null;
    target.layoutTitle = null;
    target.vLeft = null;
    target.btnYtg = null;
    target.vRight = null;
    target.btnDsh = null;
    target.layoutMain = null;

    // Clearing the listeners drops the anonymous listeners and with them their captured reference
    // to the activity.
    view2131624238.setOnClickListener(null);
    view2131624238 = null;
    view2131624244.setOnClickListener(null);
    view2131624244 = null;
    view2131624239.setOnClickListener(null);
    view2131624239 = null;
    view2131624241.setOnClickListener(null);
    view2131624241 = null;
  }
}
