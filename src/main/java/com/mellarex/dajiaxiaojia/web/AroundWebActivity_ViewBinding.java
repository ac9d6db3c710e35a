/*
 * Wires the call_txt view of AroundWebActivity to its callTxt method, and unbind undoes that
 * wiring. The click listener is debounced, and the view reference is kept only so that unbind can
 * clear it.
 */
package com.mellarex.dajiaxiaojia.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class AroundWebActivity_ViewBinding implements Unbinder {
  private AroundWebActivity target;

  private View callTxtView;

  @UiThread
  public AroundWebActivity_ViewBinding(AroundWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AroundWebActivity_ViewBinding(final AroundWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if call_txt is missing from the layout.
    view = Utils.findRequiredView(source, R.id.call_txt, "method 'callTxt'");
    callTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callTxt();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    callTxtView.setOnClickListener(null);
    callTxtView = null;
  }
}
