/*
 * Connects ServManageFrament to its two views. The constructor finds the indicator and the pager
 * by id in the inflated view and stores them in the target's fields, and unbind sets those fields
 * and its own target reference to null. Calling unbind a second time throws IllegalStateException.
 */
package com.quadevan.carwash.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.myapplibrary.view.ViewPagerCompat;
import com.quadevan.carwash.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ServManageFrament_ViewBinding<T extends ServManageFrament> implements Unbinder {
  protected T target;

  @UiThread
  public ServManageFrament_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of the wrong type, and the field
    // description is included in that error.
    target.idIndicator = Utils.findRequiredViewAsType(source, R.id.id_indicator, "field 'idIndicator'", MagicIndicator.class);
    target.vpServContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpServContent'", ViewPagerCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idIndicator = null;
    target.vpServContent = null;

    this.target = null;
  }
}
