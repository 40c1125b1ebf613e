/*
 * Binds the title bar and the GlideImageView for the QR image into the activity, and routes the
 * title's left button to myClick through a debouncing listener. unbind clears both fields,
 * detaches the listener and drops the stored view, and may run only once.
 */
package com.quadevan.carwash.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carwash.R;
import com.sunfusheng.glideimageview.GlideImageView;

public class QRcodeActivity_ViewBinding<T extends QRcodeActivity> implements Unbinder {
  protected T target;

  private View view2131624238;

  @UiThread
  public QRcodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BaseTitleBar.class);
    // Binding throws here if iv_qrimg is missing or is not a GlideImageView.
    target.ivQrimg = Utils.findRequiredViewAsType(source, R.id.iv_qrimg, "field 'ivQrimg'", GlideImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131624238 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.ivQrimg = null;

    // Removing the listener first stops the button from keeping the activity reachable through it.
    view2131624238.setOnClickListener(null);
    view2131624238 = null;

    this.target = null;
  }
}
