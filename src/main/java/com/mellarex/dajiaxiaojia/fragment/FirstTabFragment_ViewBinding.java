/*
 * Wires FirstTabFragment's layout to the fragment: it assigns the mRegionTxt and mBanner fields
 * and attaches debouncing click listeners to fourteen views. Those listeners forward to twelve
 * handler methods; three of the views share region(). The constructor keeps a reference to each
 * clickable view so that unbind() can later null the fragment's fields, remove every listener and
 * drop those references. unbind() may be called only once.
 */
package com.mellarex.dajiaxiaojia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;
import com.youth.banner.Banner;

public class FirstTabFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind() nulls it, which turns a repeated unbind() into an
   * IllegalStateException.
   */
  private FirstTabFragment target;

  /**
   * The fourteen *View fields exist only so unbind() can reach each clicked view again and clear
   * its listener.
   */
  private View regionTxtView;

  private View regionImgView;

  private View guanjiaLayoutView;

  private View opendoorLayoutView;

  private View weiLayoutView;

  private View freshLayoutView;

  private View noticeLayoutView;

  private View repairLayoutView;

  private View adviceLayoutView;

  private View activityLayoutView;

  private View TYLayoutView;

  private View jiazhenLayoutView;

  private View recomandLayoutView;

  private View integralLayoutView;

  @UiThread
  public FirstTabFragment_ViewBinding(final FirstTabFragment target, View source) {
    this.target = target;

    // region_txt is both a field and a click target, so it is found once with findRequiredView and
    // then cast to TextView.
    View view = Utils.findRequiredView(source, R.id.region_txt, "field 'mRegionTxt' and method 'region'");
    target.mRegionTxt = Utils.castView(view, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
    regionTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    // region_img and guanjia_layout also call region(), matching the three-id @OnClick on that
    // method.
    view = Utils.findRequiredView(source, R.id.region_img, "method 'region'");
    regionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region();
      }
    });
    view = Utils.findRequiredView(source, R.id.guanjia_layout, "method 'region'");
    guanjiaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region();
      }
    });
    view = Utils.findRequiredView(source, R.id.opendoor_layout, "method 'door'");
    opendoorLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap on the door tile runs door() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.door();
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
    view = Utils.findRequiredView(source, R.id.fresh_layout, "method 'fresh'");
    freshLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fresh();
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
    view = Utils.findRequiredView(source, R.id.activity_layout, "method 'communityActivities'");
    activityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.communityActivities();
      }
    });
    // The TY_layout id keeps its case, which is why this field's name starts with capitals.
    view = Utils.findRequiredView(source, R.id.TY_layout, "method 'smartCommunity'");
    TYLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smartCommunity();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiazhen_layout, "method 'colorLife'");
    jiazhenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorLife();
      }
    });
    view = Utils.findRequiredView(source, R.id.recomand_layout, "method 'aroundRecommend'");
    recomandLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aroundRecommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_layout, "method 'integer'");
    integralLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integer();
      }
    });
  }

  /**
   * The check and clear of target come first, so a repeated call throws instead of dereferencing
   * already-nulled view references. Afterwards mRegionTxt and mBanner are null, and the fragment
   * must not touch them again.
   */
  @Override
  @CallSuper
  public void unbind() {
    FirstTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionTxt = null;
    target.mBanner = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the fragment.
    regionTxtView.setOnClickListener(null);
    regionTxtView = null;
    regionImgView.setOnClickListener(null);
    regionImgView = null;
    guanjiaLayoutView.setOnClickListener(null);
    guanjiaLayoutView = null;
    opendoorLayoutView.setOnClickListener(null);
    opendoorLayoutView = null;
    weiLayoutView.setOnClickListener(null);
    weiLayoutView = null;
    freshLayoutView.setOnClickListener(null);
    freshLayoutView = null;
    noticeLayoutView.setOnClickListener(null);
    noticeLayoutView = null;
    repairLayoutView.setOnClickListener(null);
    repairLayoutView = null;
    adviceLayoutView.setOnClickListener(null);
    adviceLayoutView = null;
    activityLayoutView.setOnClickListener(null);
    activityLayoutView = null;
    TYLayoutView.setOnClickListener(null);
    TYLayoutView = null;
    jiazhenLayoutView.setOnClickListener(null);
    jiazhenLayoutView = null;
    recomandLayoutView.setOnClickListener(null);
    recomandLayoutView = null;
    integralLayoutView.setOnClickListener(null);
    integralLayoutView = null;
  }
}
