/*
 * Links SixTabFragment's seven clickable views to their handler methods, and removes those links
 * on unbind. The constructor finds each view by id in source, stores it and attaches a debouncing
 * listener that calls the matching target method. unbind first checks and clears target, then
 * detaches and forgets each view. SixTabFragment's onDestroy triggers unbind through the Unbinder
 * it got from ButterKnife.bind.
 */
package com.mellarex.dajiaxiaojia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class SixTabFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value means the bindings are already cleared.
   */
  private SixTabFragment target;

  /**
   * The view fields exist so unbind can reach each view again to remove its listener.
   */
  private View noticeLayoutView;

  private View repairLayoutView;

  private View adviceLayoutView;

  private View weiLayoutView;

  private View askLayoutView;

  private View servicePhoneLayoutView;

  private View backArrowImgView;

  @UiThread
  public SixTabFragment_ViewBinding(final SixTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming "method 'notice'" if the id is missing
    // from source, so a layout without any of these ids fails during binding.
    view = Utils.findRequiredView(source, R.id.notice_layout, "method 'notice'");
    noticeLayoutView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one is
    // released on the next main-thread pass, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notice();
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_layout, "method 'repair'");
    repairLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repair();
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_layout, "method 'advice'");
    adviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advice();
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_layout, "method 'wei'");
    weiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wei();
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_layout, "method 'ask'");
    askLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ask();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_phone_layout, "method 'servicePhone'");
    servicePhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.servicePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_arrow_img, "method 'back'");
    backArrowImgView = view;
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
    // A second unbind throws here, before any view field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners removes their hold on the fragment, and nulling the fields releases
    // the views.
    noticeLayoutView.setOnClickListener(null);
    noticeLayoutView = null;
    repairLayoutView.setOnClickListener(null);
    repairLayoutView = null;
    adviceLayoutView.setOnClickListener(null);
    adviceLayoutView = null;
    weiLayoutView.setOnClickListener(null);
    weiLayoutView = null;
    askLayoutView.setOnClickListener(null);
    askLayoutView = null;
    servicePhoneLayoutView.setOnClickListener(null);
    servicePhoneLayoutView = null;
    backArrowImgView.setOnClickListener(null);
    backArrowImgView = null;
  }
}
