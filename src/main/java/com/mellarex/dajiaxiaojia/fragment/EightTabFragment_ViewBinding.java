/*
 * Connects EightTabFragment's click handlers to its inflated layout. The constructor looks up
 * eleven views by id, keeps each in a field and sets a DebouncingOnClickListener that forwards the
 * click to the matching fragment method. The sdwx and jdwx views both forward to waterRepair, so
 * ten methods are reached. unbind reverses all of this in one pass and may run only once per
 * binding.
 */
package com.mellarex.dajiaxiaojia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class EightTabFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the clicks; unbind sets it to null and uses that null as its
   * already-cleared marker.
   */
  private EightTabFragment target;

  /**
   * Each view field is kept only so unbind can remove that view's listener later.
   */
  private View communityActivitiesLayoutView;

  private View integralMallLayoutView;

  private View healthyLifeLayoutView;

  private View sdwxLayoutView;

  private View jdwxLayoutView;

  private View bjfwLayoutView;

  private View xsgdLayoutView;

  private View bjqxLayoutView;

  private View houseDealLayoutView;

  private View zxfwLayoutView;

  private View backArrowImgView;

  @UiThread
  public EightTabFragment_ViewBinding(final EightTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not in the inflated layout; the description string
    // names the handler so the failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.community_activities_layout, "method 'communityActivities'");
    communityActivitiesLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. Each
    // listener captures the constructor parameter target, not the field, so nulling the field in
    // unbind would not stop it on its own; removing the listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.communityActivities();
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_mall_layout, "method 'integralMall'");
    integralMallLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integralMall();
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_life_layout, "method 'healthyLife'");
    healthyLifeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healthyLife();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdwx_layout, "method 'waterRepair'");
    sdwxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waterRepair();
      }
    });
    // A second lookup, for jdwx, forwards to the same waterRepair as the sdwx view above.
    view = Utils.findRequiredView(source, R.id.jdwx_layout, "method 'waterRepair'");
    jdwxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waterRepair();
      }
    });
    view = Utils.findRequiredView(source, R.id.bjfw_layout, "method 'movingServices'");
    bjfwLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.movingServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.xsgd_layout, "method 'rushPipe'");
    xsgdLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rushPipe();
      }
    });
    view = Utils.findRequiredView(source, R.id.bjqx_layout, "method 'clean'");
    bjqxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clean();
      }
    });
    view = Utils.findRequiredView(source, R.id.house_deal_layout, "method 'houseDeal'");
    houseDealLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseDeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.zxfw_layout, "method 'renovation'");
    zxfwLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renovation();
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
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, so after unbind no view can call back
    // into the fragment.
    communityActivitiesLayoutView.setOnClickListener(null);
    communityActivitiesLayoutView = null;
    integralMallLayoutView.setOnClickListener(null);
    integralMallLayoutView = null;
    healthyLifeLayoutView.setOnClickListener(null);
    healthyLifeLayoutView = null;
    sdwxLayoutView.setOnClickListener(null);
    sdwxLayoutView = null;
    jdwxLayoutView.setOnClickListener(null);
    jdwxLayoutView = null;
    bjfwLayoutView.setOnClickListener(null);
    bjfwLayoutView = null;
    xsgdLayoutView.setOnClickListener(null);
    xsgdLayoutView = null;
    bjqxLayoutView.setOnClickListener(null);
    bjqxLayoutView = null;
    houseDealLayoutView.setOnClickListener(null);
    houseDealLayoutView = null;
    zxfwLayoutView.setOnClickListener(null);
    zxfwLayoutView = null;
    backArrowImgView.setOnClickListener(null);
    backArrowImgView = null;
  }
}
