/*
 * Binds the activity's MapView and title bar into its fields, and sends clicks on btn_getPoint and
 * the title's left button to myClick. The two clicked views are kept in fields so unbind can
 * detach their listeners before dropping every reference. A second unbind throws.
 */
package com.quadevan.carwash.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.common.myapplibrary.BaseTitleBar;
import com.quadevan.carwash.R;

public class MapActivity_ViewBinding<T extends MapActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach the same view again to remove its listener.
   */
  private View view2131624170;

  private View view2131624238;

  @UiThread
  public MapActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_getPoint, "method 'myClick'");
    view2131624170 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its reset runs on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'myClick'");
    view2131624238 = view;
    // Both buttons call the same myClick, which has to tell them apart by the view passed in.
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

    target.mMapView = null;
    target.title = null;

    view2131624170.setOnClickListener(null);
    view2131624170 = null;
    view2131624238.setOnClickListener(null);
    view2131624238 = null;

    this.target = null;
  }
}
