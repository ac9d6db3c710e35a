/*
 * Connects a KeyListShareActivity to its layout by storing the publish text and the
 * pull-to-refresh list in the activity's fields. Unlike the key list binding, it wires no click
 * handler, and unbind clears both fields.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;
import com.xulei.pulltorefresh.PullToRefreshListView;

public class KeyListShareActivity_ViewBinding implements Unbinder {
  private KeyListShareActivity target;

  @UiThread
  public KeyListShareActivity_ViewBinding(KeyListShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyListShareActivity_ViewBinding(KeyListShareActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the required lookup throw here, instead of
    // leaving a null field.
    target.mPublishTxt = Utils.findRequiredViewAsType(source, R.id.publish_txt, "field 'mPublishTxt'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.open_door_list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyListShareActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishTxt = null;
    target.mListView = null;
  }
}
