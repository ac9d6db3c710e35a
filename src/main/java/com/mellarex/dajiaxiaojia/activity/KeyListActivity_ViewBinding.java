/*
 * Connects a KeyListActivity to its layout. The list view is looked up and stored in the
 * activity's field, and the publish text gets a click handler that calls requestKey. unbind later
 * undoes both, so the views can be released.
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

public class KeyListActivity_ViewBinding implements Unbinder {
  private KeyListActivity target;

  private View publishTxtView;

  @UiThread
  public KeyListActivity_ViewBinding(KeyListActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyListActivity_ViewBinding(final KeyListActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.open_door_list_view, "field 'mListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.publish_txt, "method 'requestKey'");
    publishTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestKey();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyListActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    publishTxtView.setOnClickListener(null);
    publishTxtView = null;
  }
}
