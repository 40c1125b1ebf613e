/*
 * Attaches views found under a layout root to the fields of a StoreInfoActivty, and sends clicks
 * from eight of those views to the activity's myClick. The constructor looks up each view by id
 * through Utils, which throws if a required view is missing or has the wrong type. It keeps a
 * private reference to each clickable view so that unbind can later detach that view's listener.
 * The constructor runs once on the UI thread before the activity uses its fields. unbind reverses
 * everything and may run only once, because a second call throws.
 */
package com.quadevan.carwash.widget;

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
import com.common.myapplibrary.view.MyGridView;
import com.quadevan.carwash.R;
import com.sunfusheng.glideimageview.GlideImageView;

public class StoreInfoActivty_ViewBinding<T extends StoreInfoActivty> implements Unbinder {
  /**
   * Held from construction until unbind. It is nulled at the end of unbind, and unbind treats a
   * null here as a sign that it already ran.
   */
  protected T target;

  /**
   * Each of these private fields keeps one clicked view so unbind can remove its listener,
   * including the title-left view, which has no field on the target.
   */
  private View view2131624214;

  private View view2131624216;

  private View view2131624217;

  private View view2131624219;

  private View view2131624221;

  private View view2131624223;

  private View view2131624225;

  private View view2131624238;

  @UiThread
  public StoreInfoActivty_ViewBinding(final T target, View source) {
    this.target = target;

    // A reused scratch reference. Each clickable view is fetched untyped first so the same object
    // can be cast into the target field, stored privately, and given a listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", BaseTitleBar.class);
    target.ivStoreHead = Utils.findRequiredViewAsType(source, R.id.iv_store_head, "field 'ivStoreHead'", GlideImageView.class);
    // The description names both the field and the method, so a missing view produces an error
    // message that says which binding needed it.
    view = Utils.findRequiredView(source, R.id.btn_touxiang, "field 'btnTouxiang' and method 'myClick'");
    target.btnTouxiang = Utils.castView(view, R.id.btn_touxiang, "field 'btnTouxiang'", RelativeLayout.class);
    view2131624214 = view;
    // A debouncing listener drops further clicks that arrive before the previous click's dispatch
    // has been re-enabled on the main thread, so a fast double tap reaches myClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same myClick, so the activity must
        // tell the buttons apart by the view id.
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_store_name, "field 'btnStoreName' and method 'myClick'");
    target.btnStoreName = Utils.castView(view, R.id.btn_store_name, "field 'btnStoreName'", LinearLayout.class);
    view2131624216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_linkPhone, "field 'btnLinkPhone' and method 'myClick'");
    target.btnLinkPhone = Utils.castView(view, R.id.btn_linkPhone, "field 'btnLinkPhone'", LinearLayout.class);
    view2131624217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yy_time, "field 'btnYyTime' and method 'myClick'");
    target.btnYyTime = Utils.castView(view, R.id.btn_yy_time, "field 'btnYyTime'", LinearLayout.class);
    view2131624219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yy_pic, "field 'btnYyPic' and method 'myClick'");
    target.btnYyPic = Utils.castView(view, R.id.btn_yy_pic, "field 'btnYyPic'", LinearLayout.class);
    view2131624221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_store_address, "field 'btnStoreAddress' and method 'myClick'");
    target.btnStoreAddress = Utils.castView(view, R.id.btn_store_address, "field 'btnStoreAddress'", LinearLayout.class);
    view2131624223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_store_location, "field 'btnStoreLocation' and method 'myClick'");
    target.btnStoreLocation = Utils.castView(view, R.id.btn_store_location, "field 'btnStoreLocation'", LinearLayout.class);
    view2131624225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    // These display-only views get no listener and therefore need no private reference for unbind.
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvLinkPhone = Utils.findRequiredViewAsType(source, R.id.tv_link_phone, "field 'tvLinkPhone'", TextView.class);
    target.tvYyTime = Utils.findRequiredViewAsType(source, R.id.tv_yy_time, "field 'tvYyTime'", TextView.class);
    target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", MyGridView.class);
    target.tvStoreAddr = Utils.findRequiredViewAsType(source, R.id.tv_store_addr, "field 'tvStoreAddr'", TextView.class);
    target.tvLoaction = Utils.findRequiredViewAsType(source, R.id.tv_loaction, "field 'tvLoaction'", TextView.class);
    // No target field is bound here. Only the private reference keeps this view, so that its
    // listener can be detached later.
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
    // Calling unbind twice reaches this check with a null target and fails instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's view fields drops the activity's hold on the view tree after the
    // bindings are released.
    target.title = null;
    target.ivStoreHead = null;
    target.btnTouxiang = null;
    target.btnStoreName = null;
    target.btnLinkPhone = null;
    target.btnYyTime = null;
    target.btnYyPic = null;
    target.btnStoreAddress = null;
    target.btnStoreLocation = null;
    target.tvStoreName = null;
    target.tvLinkPhone = null;
    target.tvYyTime = null;
    target.gvPics = null;
    target.tvStoreAddr = null;
    target.tvLoaction = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view2131624214.setOnClickListener(null);
    view2131624214 = null;
    view2131624216.setOnClickListener(null);
    view2131624216 = null;
    view2131624217.setOnClickListener(null);
    view2131624217 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
    view2131624221.setOnClickListener(null);
    view2131624221 = null;
    view2131624223.setOnClickListener(null);
    view2131624223 = null;
    view2131624225.setOnClickListener(null);
    view2131624225 = null;
    view2131624238.setOnClickListener(null);
    view2131624238 = null;

    // Cleared last, after all fields and listeners are released, so any later unbind call hits the
    // guard above.
    this.target = null;
  }
}
