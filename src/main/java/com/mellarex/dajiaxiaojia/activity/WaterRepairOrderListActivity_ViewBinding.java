/*
 * Binds the four tab TextViews and the pull-to-refresh list of WaterRepairOrderListActivity by id,
 * sends a click on any of the four tabs to the activity's selectTab with the clicked view, and
 * undoes all of it in unbind. Either constructor must run on the UI thread after the activity's
 * layout is set, and unbind may then run once.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;
import com.xulei.pulltorefresh.PullToRefreshListView;

public class WaterRepairOrderListActivity_ViewBinding implements Unbinder {
  private WaterRepairOrderListActivity target;

  /**
   * Kept only so unbind can detach the click listener, because the activity's own mPaidTxt is
   * nulled before the listeners are removed.
   */
  private View paidTxtView;

  private View acceptTxtView;

  private View clearTxtView;

  private View refuseTxtView;

  @UiThread
  public WaterRepairOrderListActivity_ViewBinding(WaterRepairOrderListActivity target) {
    // With no root given, the window's decor view is searched, so every id below must already be
    // in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRepairOrderListActivity_ViewBinding(final WaterRepairOrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent and castView fails if the view is not a TextView,
    // so a layout change shows up here rather than as a null later.
    view = Utils.findRequiredView(source, R.id.paid_txt, "field 'mPaidTxt' and method 'selectTab'");
    target.mPaidTxt = Utils.castView(view, R.id.paid_txt, "field 'mPaidTxt'", TextView.class);
    paidTxtView = view;
    // All four tabs share selectTab, which gets the clicked view, so it has to tell the tabs apart
    // by that view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_txt, "field 'mAcceptTxt' and method 'selectTab'");
    target.mAcceptTxt = Utils.castView(view, R.id.accept_txt, "field 'mAcceptTxt'", TextView.class);
    acceptTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_txt, "field 'mClearTxt' and method 'selectTab'");
    target.mClearTxt = Utils.castView(view, R.id.clear_txt, "field 'mClearTxt'", TextView.class);
    clearTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refuse_txt, "field 'mRefuseTxt' and method 'selectTab'");
    target.mRefuseTxt = Utils.castView(view, R.id.refuse_txt, "field 'mRefuseTxt'", TextView.class);
    refuseTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTab(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRepairOrderListActivity target = this.target;
    // A second unbind throws, and the target is copied into a local first so its fields can still
    // be cleared after the member is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPaidTxt = null;
    target.mAcceptTxt = null;
    target.mClearTxt = null;
    target.mRefuseTxt = null;
    target.mListView = null;

    // Each anonymous listener holds the activity, so removing them stops a surviving view from
    // keeping the activity reachable.
    paidTxtView.setOnClickListener(null);
    paidTxtView = null;
    acceptTxtView.setOnClickListener(null);
    acceptTxtView = null;
    clearTxtView.setOnClickListener(null);
    clearTxtView = null;
    refuseTxtView.setOnClickListener(null);
    refuseTxtView = null;
  }
}
