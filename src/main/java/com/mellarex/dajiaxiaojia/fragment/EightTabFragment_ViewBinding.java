package com.mellarex.dajiaxiaojia.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

/**
 * Click wiring for EightTabFragment. Each found view is kept in its own field so that unbind can
 * detach exactly the listeners set here.
 */
public class EightTabFragment_ViewBinding implements Unbinder {
  private EightTabFragment target;

  private View view2131690093;

  private View view2131690094;

  private View view2131690064;

  private View view2131690088;

  private View view2131690091;

  private View view2131690089;

  private View view2131690090;

  private View view2131690087;

  private View view2131690099;

  private View view2131690092;

  private View view2131689785;

  @UiThread
  public EightTabFragment_ViewBinding(final EightTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The string names the handler
    // so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.community_activities_layout, "method 'communityActivities'");
    view2131690093 = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // run its re-enable post. A quick double tap therefore starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.communityActivities();
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_mall_layout, "method 'integralMall'");
    view2131690094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integralMall();
      }
    });
    view = Utils.findRequiredView(source, R.id.healthy_life_layout, "method 'healthyLife'");
    view2131690064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.healthyLife();
      }
    });
    view = Utils.findRequiredView(source, R.id.sdwx_layout, "method 'waterRepair'");
    view2131690088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waterRepair();
      }
    });
    // A second view bound to waterRepair; both views call the same method.
    view = Utils.findRequiredView(source, R.id.jdwx_layout, "method 'waterRepair'");
    view2131690091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waterRepair();
      }
    });
    view = Utils.findRequiredView(source, R.id.bjfw_layout, "method 'movingServices'");
    view2131690089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.movingServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.xsgd_layout, "method 'rushPipe'");
    view2131690090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rushPipe();
      }
    });
    view = Utils.findRequiredView(source, R.id.bjqx_layout, "method 'clean'");
    view2131690087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clean();
      }
    });
    view = Utils.findRequiredView(source, R.id.house_deal_layout, "method 'houseDeal'");
    view2131690099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.houseDeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.zxfw_layout, "method 'renovation'");
    view2131690092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.renovation();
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
    // Guards against a second unbind. target is cleared first, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is an anonymous class that captures target. Removing them stops the views from
    // holding on to the fragment.
    view2131690093.setOnClickListener(null);
    view2131690093 = null;
    view2131690094.setOnClickListener(null);
    view2131690094 = null;
    view2131690064.setOnClickListener(null);
    view2131690064 = null;
    view2131690088.setOnClickListener(null);
    view2131690088 = null;
    view2131690091.setOnClickListener(null);
    view2131690091 = null;
    view2131690089.setOnClickListener(null);
    view2131690089 = null;
    view2131690090.setOnClickListener(null);
    view2131690090 = null;
    view2131690087.setOnClickListener(null);
    view2131690087 = null;
    view2131690099.setOnClickListener(null);
    view2131690099 = null;
    view2131690092.setOnClickListener(null);
    view2131690092 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
  }
}
