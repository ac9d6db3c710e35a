package com.mellarex.dajiaxiaojia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

/**
 * Links each clickable view in SevenTabFragment's layout to its handler. It keeps every view so
 * unbind can detach the listeners.
 */
public class SevenTabFragment_ViewBinding implements Unbinder {
  private SevenTabFragment target;

  private View view2131690131;

  private View view2131690127;

  private View view2131690126;

  private View view2131690130;

  private View view2131690135;

  private View view2131690136;

  private View view2131690128;

  private View view2131690129;

  private View view2131689785;

  /**
   * Must run on the main thread, because it sets listeners on views.
   */
  @UiThread
  public SevenTabFragment_ViewBinding(final SevenTabFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent from source. The last argument names the
    // handler for that error message.
    view = Utils.findRequiredView(source, R.id.ty_open_door_layout, "method 'door'");
    view2131690131 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread posts its reset,
    // and this pause is shared by all such listeners. A fast double tap therefore runs one
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.door();
      }
    });
    view = Utils.findRequiredView(source, R.id.tyfk_layout, "method 'visitor'");
    view2131690127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tykj_layout, "method 'home'");
    view2131690126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.tykd_layout, "method 'internet'");
    view2131690130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.internet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ty_smart_layout, "method 'smart'");
    view2131690135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ty_pay_layout, "method 'pay'");
    view2131690136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tytc_layout, "method 'meal'");
    view2131690128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tysh_layout, "method 'service'");
    view2131690129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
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
    // target is cleared first, so a second unbind fails here instead of detaching the listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' hold on the anonymous classes, which reference the
    // fragment.
    view2131690131.setOnClickListener(null);
    view2131690131 = null;
    view2131690127.setOnClickListener(null);
    view2131690127 = null;
    view2131690126.setOnClickListener(null);
    view2131690126 = null;
    view2131690130.setOnClickListener(null);
    view2131690130 = null;
    view2131690135.setOnClickListener(null);
    view2131690135 = null;
    view2131690136.setOnClickListener(null);
    view2131690136 = null;
    view2131690128.setOnClickListener(null);
    view2131690128 = null;
    view2131690129.setOnClickListener(null);
    view2131690129 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
  }
}
