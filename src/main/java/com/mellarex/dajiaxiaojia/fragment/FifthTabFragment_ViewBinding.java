/*
 * Connects the views in FifthTabFragment's layout to the fragment's fields and click handlers, and
 * later disconnects them. The constructor looks up each required view in the source hierarchy and
 * casts it when a fragment field receives it. It attaches a debouncing click listener that
 * forwards to one of the fragment's methods, and keeps its own reference to every clickable view.
 * unbind() may run once after construction: it nulls the fragment's view fields, detaches every
 * listener attached here and drops its own references.
 */
package com.mellarex.dajiaxiaojia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.widget.pullZoom.PullZoomScrollView;

public class FifthTabFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private FifthTabFragment target;

  /**
   * Each *View field below holds a clickable view only so unbind() can remove its listener; apart
   * from head_img, the fragment has no field for these views.
   */
  private View headImgView;

  private View mineIntegralLayoutView;

  private View mineSetupLayoutView;

  private View noticeLayoutView;

  private View repairLayoutView;

  private View adviceLayoutView;

  private View keyLayoutView;

  private View addressLayoutView;

  private View waterRepairLayoutView;

  @UiThread
  public FifthTabFragment_ViewBinding(final FifthTabFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", PullZoomScrollView.class);
    target.mBgImgLayout = Utils.findRequiredViewAsType(source, R.id.bg_img_layout, "field 'mBgImgLayout'", RelativeLayout.class);
    target.mBgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'", ImageView.class);
    // head_img is both a field and a click target, so it is found once with findRequiredView and
    // then cast, instead of going through findRequiredViewAsType.
    View view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'setting'");
    target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    headImgView = view;
    // DebouncingOnClickListener passes one click through and ignores further clicks until it
    // re-enables itself on the main thread, so a fast double tap calls setting() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mIntegralTxt = Utils.findRequiredViewAsType(source, R.id.integral_txt, "field 'mIntegralTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_integral_layout, "method 'integer'");
    mineIntegralLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integer();
      }
    });
    // mine_setup_layout calls the same setting() handler as head_img, so both views lead to the
    // same action.
    view = Utils.findRequiredView(source, R.id.mine_setup_layout, "method 'setting'");
    mineSetupLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_layout, "method 'notice'");
    noticeLayoutView = view;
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
    view = Utils.findRequiredView(source, R.id.key_layout, "method 'myKey'");
    keyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myKey();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'myAddress'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.water_repair_layout, "method 'waterRepair'");
    waterRepairLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waterRepair();
      }
    });
  }

  /**
   * target is read and cleared before anything else. A second call therefore finds it null and
   * throws IllegalStateException instead of dereferencing the already-nulled view references
   * below.
   */
  @Override
  @CallSuper
  public void unbind() {
    FifthTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mBgImgLayout = null;
    target.mBgImg = null;
    target.mHeadImg = null;
    target.mRegionTxt = null;
    target.mPhoneTxt = null;
    target.mNameTxt = null;
    target.mIntegralTxt = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that capture the fragment.
    headImgView.setOnClickListener(null);
    headImgView = null;
    mineIntegralLayoutView.setOnClickListener(null);
    mineIntegralLayoutView = null;
    mineSetupLayoutView.setOnClickListener(null);
    mineSetupLayoutView = null;
    noticeLayoutView.setOnClickListener(null);
    noticeLayoutView = null;
    repairLayoutView.setOnClickListener(null);
    repairLayoutView = null;
    adviceLayoutView.setOnClickListener(null);
    adviceLayoutView = null;
    keyLayoutView.setOnClickListener(null);
    keyLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    waterRepairLayoutView.setOnClickListener(null);
    waterRepairLayoutView = null;
  }
}
