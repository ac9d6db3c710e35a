/*
 * Connects CallPhoneActivity's mListView to the list_view view, looked up in the activity window
 * or in a given root, and unbind clears it.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;
import com.xulei.pulltorefresh.PullToRefreshListView;

public class CallPhoneActivity_ViewBinding implements Unbinder {
  private CallPhoneActivity target;

  @UiThread
  public CallPhoneActivity_ViewBinding(CallPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallPhoneActivity_ViewBinding(CallPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the view is missing or of another
    // type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallPhoneActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
