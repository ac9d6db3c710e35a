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

/**
 * Wires FirstTabFragment's two fields and its fourteen click targets to views found under the
 * given root. Each click target is kept in a field so unbind() can detach it.
 */
public class FirstTabFragment_ViewBinding implements Unbinder {
  private FirstTabFragment target;

  private View view2131689739;

  private View view2131689916;

  private View view2131690113;

  private View view2131690114;

  private View view2131690115;

  private View view2131690116;

  private View view2131690107;

  private View view2131690109;

  private View view2131690110;

  private View view2131690117;

  private View view2131690119;

  private View view2131690118;

  private View view2131690120;

  private View view2131690121;

  /**
   * Must run on the UI thread. A missing id or wrong view type throws at this point. The notice,
   * repair and advice ids are also used by FifthTabFragment's binding, but each binding looks them
   * up only under its own source.
   */
  @UiThread
  public FirstTabFragment_ViewBinding(final FirstTabFragment target, View source) {
    this.target = target;

    // region_txt is both a field and a click target. region_img and guanjia_layout below also call
    // region().
    View view = Utils.findRequiredView(source, R.id.region_txt, "field 'mRegionTxt' and method 'region'");
    target.mRegionTxt = Utils.castView(view, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
    view2131689739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region();
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.region_img, "method 'region'");
    view2131689916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region();
      }
    });
    view = Utils.findRequiredView(source, R.id.guanjia_layout, "method 'region'");
    view2131690113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region();
      }
    });
    view = Utils.findRequiredView(source, R.id.opendoor_layout, "method 'door'");
    view2131690114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.door();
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
    view = Utils.findRequiredView(source, R.id.fresh_layout, "method 'fresh'");
    view2131690116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_layout, "method 'notice'");
    view2131690107 = view;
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
    view = Utils.findRequiredView(source, R.id.activity_layout, "method 'communityActivities'");
    view2131690117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.communityActivities();
      }
    });
    view = Utils.findRequiredView(source, R.id.TY_layout, "method 'smartCommunity'");
    view2131690119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smartCommunity();
      }
    });
    view = Utils.findRequiredView(source, R.id.jiazhen_layout, "method 'colorLife'");
    view2131690118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.colorLife();
      }
    });
    view = Utils.findRequiredView(source, R.id.recomand_layout, "method 'aroundRecommend'");
    view2131690120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aroundRecommend();
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_layout, "method 'integer'");
    view2131690121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integer();
      }
    });
  }

  /**
   * Callable once only: a second call throws. The fields are nulled, so the fragment must not
   * touch them afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    FirstTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionTxt = null;
    target.mBanner = null;

    // Listeners go first because each one holds the fragment. A view that outlives the binding
    // would otherwise keep the fragment reachable.
    view2131689739.setOnClickListener(null);
    view2131689739 = null;
    view2131689916.setOnClickListener(null);
    view2131689916 = null;
    view2131690113.setOnClickListener(null);
    view2131690113 = null;
    view2131690114.setOnClickListener(null);
    view2131690114 = null;
    view2131690115.setOnClickListener(null);
    view2131690115 = null;
    view2131690116.setOnClickListener(null);
    view2131690116 = null;
    view2131690107.setOnClickListener(null);
    view2131690107 = null;
    view2131690109.setOnClickListener(null);
    view2131690109 = null;
    view2131690110.setOnClickListener(null);
    view2131690110 = null;
    view2131690117.setOnClickListener(null);
    view2131690117 = null;
    view2131690119.setOnClickListener(null);
    view2131690119 = null;
    view2131690118.setOnClickListener(null);
    view2131690118 = null;
    view2131690120.setOnClickListener(null);
    view2131690120 = null;
    view2131690121.setOnClickListener(null);
    view2131690121 = null;
  }
}
