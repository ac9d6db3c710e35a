/*
 * Connects WeiListActivity's view fields to views found by id under a root view, and wires click
 * handlers on two layouts, using ButterKnife's helper Utils. The constructor fills each field and
 * keeps both clickable layouts. This lets unbind later null every field and detach those
 * listeners. One binding instance binds once and unbinds once.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;
import com.xulei.pulltorefresh.PullToRefreshListView;

public class WeiListActivity_ViewBinding implements Unbinder {
  private WeiListActivity target;

  private View notTakeLayoutView;
  private View hasTakeLayoutView;

  @UiThread
  public WeiListActivity_ViewBinding(WeiListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiListActivity_ViewBinding(final WeiListActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.mNotPayTxt = Utils.findRequiredViewAsType(source, R.id.not_take_txt, "field 'mNotPayTxt'", TextView.class);
    target.mNotPayImg = Utils.findRequiredViewAsType(source, R.id.not_take_img, "field 'mNotPayImg'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.not_take_layout, "field 'mNotPayLayout' and method 'notTake'");
    target.mNotPayLayout = Utils.castView(view, R.id.not_take_layout, "field 'mNotPayLayout'", RelativeLayout.class);
    // Kept so that unbind can remove this listener later.
    notTakeLayoutView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // calls notTake only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notTake();
      }
    });
    target.mHasPayTxt = Utils.findRequiredViewAsType(source, R.id.has_take_txt, "field 'mHasPayTxt'", TextView.class);
    target.mHasPayImg = Utils.findRequiredViewAsType(source, R.id.has_take_img, "field 'mHasPayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.has_take_layout, "field 'mHasPayLayout' and method 'hasTake'");
    target.mHasPayLayout = Utils.castView(view, R.id.has_take_layout, "field 'mHasPayLayout'", RelativeLayout.class);
    hasTakeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hasTake();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiListActivity target = this.target;
    // A second unbind call fails here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotPayTxt = null;
    target.mNotPayImg = null;
    target.mNotPayLayout = null;
    target.mHasPayTxt = null;
    target.mHasPayImg = null;
    target.mHasPayLayout = null;
    target.mListView = null;

    // Removing the listeners means these views no longer hold the activity through the anonymous
    // listeners.
    notTakeLayoutView.setOnClickListener(null);
    notTakeLayoutView = null;
    hasTakeLayoutView.setOnClickListener(null);
    hasTakeLayoutView = null;
  }
}
