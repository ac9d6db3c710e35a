/*
 * Connects three of the activity's fields to views found by id in its window, and unbind later
 * sets them back to null. Each lookup throws an exception if the view is missing or has another
 * type.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;
import com.xulei.pulltorefresh.PullToRefreshListView;

public class HealthyLifeListActivity_ViewBinding implements Unbinder {
  private HealthyLifeListActivity target;

  @UiThread
  public HealthyLifeListActivity_ViewBinding(HealthyLifeListActivity target) {
    // With no root given, views are looked up in the activity's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyLifeListActivity_ViewBinding(HealthyLifeListActivity target, View source) {
    this.target = target;

    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.zbHeadImg = Utils.findRequiredViewAsType(source, R.id.zb_head_img, "field 'zbHeadImg'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthyLifeListActivity target = this.target;
    // A second unbind is rejected because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headLayout = null;
    target.zbHeadImg = null;
    target.mListView = null;
  }
}
