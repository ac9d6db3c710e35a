/*
 * Links each clickable view in SevenTabFragment's inflated layout to its handler method, and
 * removes that link on unbind. The constructor finds nine views by id in source, keeps each in a
 * field and gives it a debouncing click listener that calls the matching target method. unbind
 * clears the target and every listener. ButterKnife.bind in SevenTabFragment.onCreateView returns
 * this object, and the fragment's onDestroy releases it.
 */
package com.mellarex.dajiaxiaojia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class SevenTabFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null target marks the binding as already
   * cleared.
   */
  private SevenTabFragment target;

  /**
   * Each view field is kept only so unbind can remove that view's listener later.
   */
  private View tyOpenDoorLayoutView;

  private View tyfkLayoutView;

  private View tykjLayoutView;

  private View tykdLayoutView;

  private View tySmartLayoutView;

  private View tyPayLayoutView;

  private View tytcLayoutView;

  private View tyshLayoutView;

  private View backArrowImgView;

  @UiThread
  public SevenTabFragment_ViewBinding(final SevenTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is not in source, and puts the
    // "method 'door'" description into that message. A layout lacking any of these nine ids
    // therefore fails at bind time, not at click time.
    view = Utils.findRequiredView(source, R.id.ty_open_door_layout, "method 'door'");
    tyOpenDoorLayoutView = view;
    // ButterKnife's DebouncingOnClickListener drops any debounced click that arrives before the
    // previous one is released on the next main-thread pass, so a quick double tap runs door only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.door();
      }
    });
    view = Utils.findRequiredView(source, R.id.tyfk_layout, "method 'visitor'");
    tyfkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.visitor();
      }
    });
    view = Utils.findRequiredView(source, R.id.tykj_layout, "method 'home'");
    tykjLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    view = Utils.findRequiredView(source, R.id.tykd_layout, "method 'internet'");
    tykdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.internet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ty_smart_layout, "method 'smart'");
    tySmartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ty_pay_layout, "method 'pay'");
    tyPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tytc_layout, "method 'meal'");
    tytcLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.meal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tysh_layout, "method 'service'");
    tyshLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service();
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
    // The check comes before anything is nulled, so a second call fails with this clear message
    // instead of a NullPointerException on the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, so the
    // views no longer keep it reachable.
    tyOpenDoorLayoutView.setOnClickListener(null);
    tyOpenDoorLayoutView = null;
    tyfkLayoutView.setOnClickListener(null);
    tyfkLayoutView = null;
    tykjLayoutView.setOnClickListener(null);
    tykjLayoutView = null;
    tykdLayoutView.setOnClickListener(null);
    tykdLayoutView = null;
    tySmartLayoutView.setOnClickListener(null);
    tySmartLayoutView = null;
    tyPayLayoutView.setOnClickListener(null);
    tyPayLayoutView = null;
    tytcLayoutView.setOnClickListener(null);
    tytcLayoutView = null;
    tyshLayoutView.setOnClickListener(null);
    tyshLayoutView = null;
    backArrowImgView.setOnClickListener(null);
    backArrowImgView = null;
  }
}
