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

/**
 * Wires FifthTabFragment's fields and click handlers to views found under the given root, and
 * undoes that in unbind(). Every view that gets a listener is kept in a field so unbind() can
 * detach the listener later.
 */
public class FifthTabFragment_ViewBinding implements Unbinder {
  private FifthTabFragment target;

  private View view2131689736;

  private View view2131690102;

  private View view2131690105;

  private View view2131690107;

  private View view2131690109;

  private View view2131690110;

  private View view2131690111;

  private View view2131689790;

  private View view2131690095;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is missing from source or
   * the view has the wrong type, so the layout must contain every id used here.
   */
  @UiThread
  public FifthTabFragment_ViewBinding(final FifthTabFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", PullZoomScrollView.class);
    target.mBgImgLayout = Utils.findRequiredViewAsType(source, R.id.bg_img_layout, "field 'mBgImgLayout'", RelativeLayout.class);
    target.mBgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'", ImageView.class);
    // head_img is both a field and a click target, so one lookup feeds both. Its click calls
    // setting(), the same method as mine_setup_layout.
    View view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'setting'");
    target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    view2131689736 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // the handler twice.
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
    // From here on, views only forward clicks to a method; none of them is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.mine_integral_layout, "method 'integer'");
    view2131690102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integer();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setup_layout, "method 'setting'");
    view2131690105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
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
    view = Utils.findRequiredView(source, R.id.key_layout, "method 'myKey'");
    view2131690111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myKey();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'myAddress'");
    view2131689790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.water_repair_layout, "method 'waterRepair'");
    view2131690095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waterRepair();
      }
    });
  }

  /**
   * Callable once only: a second call finds target null and throws. target is cleared before the
   * fields, so a repeat call fails before touching any view.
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

    // The listener is removed before the reference is dropped. Each anonymous listener holds the
    // fragment, so a view that outlives the binding would otherwise keep the fragment reachable.
    view2131689736.setOnClickListener(null);
    view2131689736 = null;
    view2131690102.setOnClickListener(null);
    view2131690102 = null;
    view2131690105.setOnClickListener(null);
    view2131690105 = null;
    view2131690107.setOnClickListener(null);
    view2131690107 = null;
    view2131690109.setOnClickListener(null);
    view2131690109 = null;
    view2131690110.setOnClickListener(null);
    view2131690110 = null;
    view2131690111.setOnClickListener(null);
    view2131690111 = null;
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
    view2131690095.setOnClickListener(null);
    view2131690095 = null;
  }
}
