/*
 * Binds the fragment's lv_list ListView and refresh SmartRefreshLayout into its lvList and refresh
 * fields, and unbind later clears them. Binding runs on the UI thread once the layout exists, and
 * unbind can succeed only once.
 */
package com.quadevan.carwash.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quadevan.carwash.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OnFinshFrament_ViewBinding<T extends OnFinshFrament> implements Unbinder {
  protected T target;

  @UiThread
  public OnFinshFrament_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is of another type.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvList = null;
    target.refresh = null;

    this.target = null;
  }
}
