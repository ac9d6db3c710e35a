/*
 * Looks up each view of CommentActivity's layout from a root view, stores it in the activity's
 * fields, and wires clicks on the background layout, the ten rating stars and the commit text to
 * the activity's handlers. The constructor does all of the binding at once. unbind() reverses it:
 * it nulls the activity's fields, detaches each listener through the kept View references, and
 * then drops those references. An instance can be used only once, because unbind() clears target
 * and a second call throws.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

/**
 * Binds CommentActivity's rating stars, text views and commit button, and undoes all of it in
 * unbind(). Each field named after a view id and ending in View keeps a view that got a click
 * listener, so unbind() can detach it.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(), so a null value marks the binding as
   * already released.
   */
  private CommentActivity target;

  private View layoutView;

  private View speedStart1View;

  private View speedStart2View;

  private View speedStart3View;

  private View speedStart4View;

  private View speedStart5View;

  private View serviceStart1View;

  private View serviceStart2View;

  private View serviceStart3View;

  private View serviceStart4View;

  private View serviceStart5View;

  private View barSetTxtView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches the activity's whole window, starting at the decor view, so any view in the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs in layout order and stops at the first missing or wrongly typed view.
   * findRequiredView and castView throw an IllegalStateException whose message names the field or
   * method from the description string, and every field after that point stays unset.
   */
  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // layout is both a field and a click target, so it is fetched untyped first, then cast for
    // mLayout, then kept in layoutView so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    layoutView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous
    // click has been posted back to the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    // These two views have no handler, so they are fetched already cast and this class keeps no
    // reference to them.
    target.mStoreImg = Utils.findRequiredViewAsType(source, R.id.store_img, "field 'mStoreImg'", ImageView.class);
    target.mStoreTitleTxt = Utils.findRequiredViewAsType(source, R.id.store_title_txt, "field 'mStoreTitleTxt'", TextView.class);
    // Each of the five speed stars follows the same pattern and calls speedStart1 to speedStart5
    // in turn; what each call does to the rating is decided in those activity methods.
    view = Utils.findRequiredView(source, R.id.speed_start1, "field 'mSpeedImg1' and method 'speedStart1'");
    target.mSpeedImg1 = Utils.castView(view, R.id.speed_start1, "field 'mSpeedImg1'", ImageView.class);
    speedStart1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speedStart1();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_start2, "field 'mSpeedImg2' and method 'speedStart2'");
    target.mSpeedImg2 = Utils.castView(view, R.id.speed_start2, "field 'mSpeedImg2'", ImageView.class);
    speedStart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speedStart2();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_start3, "field 'mSpeedImg3' and method 'speedStart3'");
    target.mSpeedImg3 = Utils.castView(view, R.id.speed_start3, "field 'mSpeedImg3'", ImageView.class);
    speedStart3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speedStart3();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_start4, "field 'mSpeedImg4' and method 'speedStart4'");
    target.mSpeedImg4 = Utils.castView(view, R.id.speed_start4, "field 'mSpeedImg4'", ImageView.class);
    speedStart4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speedStart4();
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_start5, "field 'mSpeedImg5' and method 'speedStart5'");
    target.mSpeedImg5 = Utils.castView(view, R.id.speed_start5, "field 'mSpeedImg5'", ImageView.class);
    speedStart5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speedStart5();
      }
    });
    target.mSpeedDescTxt = Utils.findRequiredViewAsType(source, R.id.speed_desc_txt, "field 'mSpeedDescTxt'", TextView.class);
    // The service stars repeat the speed-star pattern with serviceStart1 to serviceStart5.
    view = Utils.findRequiredView(source, R.id.service_start1, "field 'mServiceImg1' and method 'serviceStart1'");
    target.mServiceImg1 = Utils.castView(view, R.id.service_start1, "field 'mServiceImg1'", ImageView.class);
    serviceStart1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceStart1();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_start2, "field 'mServiceImg2' and method 'serviceStart2'");
    target.mServiceImg2 = Utils.castView(view, R.id.service_start2, "field 'mServiceImg2'", ImageView.class);
    serviceStart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceStart2();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_start3, "field 'mServiceImg3' and method 'serviceStart3'");
    target.mServiceImg3 = Utils.castView(view, R.id.service_start3, "field 'mServiceImg3'", ImageView.class);
    serviceStart3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceStart3();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_start4, "field 'mServiceImg4' and method 'serviceStart4'");
    target.mServiceImg4 = Utils.castView(view, R.id.service_start4, "field 'mServiceImg4'", ImageView.class);
    serviceStart4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceStart4();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_start5, "field 'mServiceImg5' and method 'serviceStart5'");
    target.mServiceImg5 = Utils.castView(view, R.id.service_start5, "field 'mServiceImg5'", ImageView.class);
    serviceStart5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceStart5();
      }
    });
    target.mServiceDescTxt = Utils.findRequiredViewAsType(source, R.id.service_desc_txt, "field 'mServiceDescTxt'", TextView.class);
    target.mGoodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'mGoodsLayout'", LinearLayout.class);
    // bar_set_txt has no field on the activity, only the commit handler, so barSetTxtView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.bar_set_txt, "method 'commit'");
    barSetTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  /**
   * target is read and cleared before anything else, so a repeated call fails at the null check
   * with a clear message instead of hitting a null View field further down.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds these views after unbind.
    target.mLayout = null;
    target.mStoreImg = null;
    target.mStoreTitleTxt = null;
    target.mSpeedImg1 = null;
    target.mSpeedImg2 = null;
    target.mSpeedImg3 = null;
    target.mSpeedImg4 = null;
    target.mSpeedImg5 = null;
    target.mSpeedDescTxt = null;
    target.mServiceImg1 = null;
    target.mServiceImg2 = null;
    target.mServiceImg3 = null;
    target.mServiceImg4 = null;
    target.mServiceImg5 = null;
    target.mServiceDescTxt = null;
    target.mGoodsLayout = null;

    // Each listener is an anonymous class that captures the activity, so removing it stops the
    // views from keeping the activity reachable; the View fields are then nulled so this object no
    // longer holds the views.
    layoutView.setOnClickListener(null);
    layoutView = null;
    speedStart1View.setOnClickListener(null);
    speedStart1View = null;
    speedStart2View.setOnClickListener(null);
    speedStart2View = null;
    speedStart3View.setOnClickListener(null);
    speedStart3View = null;
    speedStart4View.setOnClickListener(null);
    speedStart4View = null;
    speedStart5View.setOnClickListener(null);
    speedStart5View = null;
    serviceStart1View.setOnClickListener(null);
    serviceStart1View = null;
    serviceStart2View.setOnClickListener(null);
    serviceStart2View = null;
    serviceStart3View.setOnClickListener(null);
    serviceStart3View = null;
    serviceStart4View.setOnClickListener(null);
    serviceStart4View = null;
    serviceStart5View.setOnClickListener(null);
    serviceStart5View = null;
    barSetTxtView.setOnClickListener(null);
    barSetTxtView = null;
  }
}
