/*
 * ButterKnife.bind creates this when WeiDetailActivity calls it in onCreate. It assigns each
 * @BindView field from views found under the window's decor view and routes pay_txt clicks to
 * payDialog. unbind reverses every assignment and detaches the click listener.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class WeiDetailActivity_ViewBinding implements Unbinder {
  private WeiDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View payTxtView;

  @UiThread
  public WeiDetailActivity_ViewBinding(WeiDetailActivity target) {
    // With no explicit root, views are looked up from the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiDetailActivity_ViewBinding(final WeiDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyImg'", ImageView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.base_layout, "field 'mRootLayout'", LinearLayout.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTxt'", TextView.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneTxt'", TextView.class);
    target.mAddressTxt = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressTxt'", TextView.class);
    target.mYearTxt = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearTxt'", TextView.class);
    target.mMonthTxt = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthTxt'", TextView.class);
    target.mMonthPriceTxt = Utils.findRequiredViewAsType(source, R.id.month_price, "field 'mMonthPriceTxt'", TextView.class);
    target.mOnePriceTxt = Utils.findRequiredViewAsType(source, R.id.one_price, "field 'mOnePriceTxt'", TextView.class);
    target.mTotalPriceTxt = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'mTotalPriceTxt'", TextView.class);
    target.mClearImg = Utils.findRequiredViewAsType(source, R.id.clear_img, "field 'mClearImg'", ImageView.class);
    // One lookup serves both the mPayTxt field and the payDialog click binding.
    view = Utils.findRequiredView(source, R.id.pay_txt, "field 'mPayTxt' and method 'payDialog'");
    target.mPayTxt = Utils.castView(view, R.id.pay_txt, "field 'mPayTxt'", TextView.class);
    payTxtView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two payment
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payDialog();
      }
    });
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    target.mInfoTxt = Utils.findRequiredViewAsType(source, R.id.info_txt, "field 'mInfoTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyImg = null;
    target.mRootLayout = null;
    target.mNameTxt = null;
    target.mPhoneTxt = null;
    target.mAddressTxt = null;
    target.mYearTxt = null;
    target.mMonthTxt = null;
    target.mMonthPriceTxt = null;
    target.mOnePriceTxt = null;
    target.mTotalPriceTxt = null;
    target.mClearImg = null;
    target.mPayTxt = null;
    target.mInfoLayout = null;
    target.mInfoTxt = null;

    // Clearing the listener stops the view from keeping the activity alive through target.
    payTxtView.setOnClickListener(null);
    payTxtView = null;
  }
}
