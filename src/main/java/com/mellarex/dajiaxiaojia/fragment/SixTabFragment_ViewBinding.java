package com.mellarex.dajiaxiaojia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

/**
 * Links each clickable view in SixTabFragment's layout to its handler. It keeps every view so
 * unbind can detach the listeners.
 */
public class SixTabFragment_ViewBinding implements Unbinder {
  private SixTabFragment target;

  private View view2131690107;

  private View view2131690109;

  private View view2131690110;

  private View view2131690115;

  private View view2131690139;

  private View view2131690140;

  private View view2131689785;

  /**
   * Must run on the main thread, because it sets listeners on views.
   */
  @UiThread
  public SixTabFragment_ViewBinding(final SixTabFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is missing from source. The last argument names the
    // handler for that error message.
    view = Utils.findRequiredView(source, R.id.notice_layout, "method 'notice'");
    view2131690107 = view;
    // Clicks that arrive before the shared debounce reset is posted are dropped, so a quick double
    // tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notice();
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_layout, "method 'repair'");
    view2131690109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repair();
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_layout, "method 'advice'");
    view2131690110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advice();
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_layout, "method 'wei'");
    view2131690115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wei();
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_layout, "method 'ask'");
    view2131690139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ask();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_phone_layout, "method 'servicePhone'");
    view2131690140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.servicePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_arrow_img, "method 'back'");
    view2131689785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' hold on the anonymous classes, which reference the
    // fragment.
    view2131690107.setOnClickListener(null);
    view2131690107 = null;
    view2131690109.setOnClickListener(null);
    view2131690109 = null;
    view2131690110.setOnClickListener(null);
    view2131690110 = null;
    view2131690115.setOnClickListener(null);
    view2131690115 = null;
    view2131690139.setOnClickListener(null);
    view2131690139 = null;
    view2131690140.setOnClickListener(null);
    view2131690140 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
  }
}
