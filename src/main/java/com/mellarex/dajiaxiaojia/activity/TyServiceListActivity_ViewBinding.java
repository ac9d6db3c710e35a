/*
 * Binds TyServiceListActivity's pull-to-refresh list view and wires a debounced click on the bar
 * publish image to publish. The image is kept only in barPublishImgView, not on the activity, so
 * unbind can remove its listener.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;
import com.xulei.pulltorefresh.PullToRefreshListView;

public class TyServiceListActivity_ViewBinding implements Unbinder {
  private TyServiceListActivity target;

  private View barPublishImgView;

  @UiThread
  public TyServiceListActivity_ViewBinding(TyServiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TyServiceListActivity_ViewBinding(final TyServiceListActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    // The description names only the method, because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.bar_publish_img, "method 'publish'");
    barPublishImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TyServiceListActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    barPublishImgView.setOnClickListener(null);
    barPublishImgView = null;
  }
}
