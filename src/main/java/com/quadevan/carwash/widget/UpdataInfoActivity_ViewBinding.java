/*
 * Attaches the title bar, input field and clear button to an UpdataInfoActivity, and sends clicks
 * from the clear button, title-left and title-right2 views to its myClick. These three click
 * sources match the activity's @OnClick list. unbind clears the three fields, detaches the three
 * listeners and nulls target. A second call to unbind throws.
 */
package com.quadevan.carwash.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carwash.R;

public class UpdataInfoActivity_ViewBinding<T extends UpdataInfoActivity> implements Unbinder {
  protected T target;

  private View view2131624238;

  private View view2131624228;

  private View view2131624244;

  @UiThread
  public UpdataInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BaseTitleBar.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'edInput'", EditText.class);
    // The clear button is both a field and a click source, so it is fetched untyped, then cast and
    // stored.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'myClick'");
    target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", ImageButton.class);
    view2131624228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // The two title-bar buttons have no target field. They are kept only privately, so unbind can
    // remove their listeners.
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
    // The null check makes repeated unbind calls fail at once instead of dereferencing views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.edInput = null;
    target.btnClear = null;

    // Removing the listeners, which capture target, stops these views from keeping the activity
    // reachable.
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
    view2131624238.setOnClickListener(null);
    view2131624238 = null;
    view2131624244.setOnClickListener(null);
    view2131624244 = null;

    this.target = null;
  }
}
