/*
 * Assigns WaterRepairCommentsActivity's list view from the layout, failing if the id is missing or
 * the view has another type, and unbind() clears that field again.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class WaterRepairCommentsActivity_ViewBinding implements Unbinder {
  private WaterRepairCommentsActivity target;

  @UiThread
  public WaterRepairCommentsActivity_ViewBinding(WaterRepairCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRepairCommentsActivity_ViewBinding(WaterRepairCommentsActivity target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRepairCommentsActivity target = this.target;
    // The target doubles as the bound flag. It is nulled before the field, so a second unbind()
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
