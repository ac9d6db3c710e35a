/*
 * Connects CarListActivity to its layout by filling mListView and wiring setting_button to the
 * activity's request(). unbind reverses both, so the activity is no longer reachable from its
 * views.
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

public class CarListActivity_ViewBinding implements Unbinder {
  private CarListActivity target;

  private View settingButtonView;

  @UiThread
  public CarListActivity_ViewBinding(CarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarListActivity_ViewBinding(final CarListActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
    // The error message passed here names the method 'request' if setting_button is absent.
    view = Utils.findRequiredView(source, R.id.setting_button, "method 'request'");
    settingButtonView = view;
    // Repeated taps are debounced before request() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.request();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListActivity target = this.target;
    // Called twice, unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    // The listener is cleared before the reference, since this field is the only handle to that
    // view.
    settingButtonView.setOnClickListener(null);
    settingButtonView = null;
  }
}
