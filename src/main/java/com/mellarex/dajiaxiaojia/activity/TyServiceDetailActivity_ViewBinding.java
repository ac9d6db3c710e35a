/*
 * Binds the six views of the after-sales detail screen onto TyServiceDetailActivity's fields, and
 * clears them again on unbind. No click listeners are attached, so unbind only nulls fields. Every
 * lookup is required: a missing id or a wrong view type fails while the binding is built.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class TyServiceDetailActivity_ViewBinding implements Unbinder {
  private TyServiceDetailActivity target;

  @UiThread
  public TyServiceDetailActivity_ViewBinding(TyServiceDetailActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TyServiceDetailActivity_ViewBinding(TyServiceDetailActivity target, View source) {
    this.target = target;

    target.mBaseLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mBaseLayout'", LinearLayout.class);
    target.mUserTxt = Utils.findRequiredViewAsType(source, R.id.user_txt, "field 'mUserTxt'", TextView.class);
    target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'mTimeTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
    // This grid is later emptied and refilled by initUI, with one item per picture.
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mPicLayout'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyServiceDetailActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBaseLayout = null;
    target.mUserTxt = null;
    target.mRegionTxt = null;
    target.mTimeTxt = null;
    target.mContentTxt = null;
    target.mPicLayout = null;
  }
}
