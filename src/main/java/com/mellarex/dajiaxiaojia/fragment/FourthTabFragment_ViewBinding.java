/*
 * Binds FourthTabFragment's mListView to the list_view view inside the given root, and unbind
 * clears it, throwing if called a second time.
 */
package com.mellarex.dajiaxiaojia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;
import com.xulei.pulltorefresh.PullToRefreshListView;

public class FourthTabFragment_ViewBinding implements Unbinder {
  private FourthTabFragment target;

  @UiThread
  public FourthTabFragment_ViewBinding(FourthTabFragment target, View source) {
    this.target = target;

    // The fragment's inflated view is the root; a missing or wrongly typed list_view fails here
    // rather than later.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourthTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
