/*
 * Looks up each view of IntegralPayActivity by id from a root view and assigns it to the matching
 * activity field. It also wires the three clickable views to the activity's changeAddress and
 * submit methods. References to those clickable views are kept so that unbind can remove their
 * listeners. unbind then nulls every bound field and may run only once per binding.
 */
package com.mellarex.dajiaxiaojia.activity;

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

public class IntegralPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private IntegralPayActivity target;

  /**
   * These three view references are kept only so unbind can detach their click listeners.
   */
  private View addressLayoutView;
  private View addAddressLayoutView;
  private View submitTxtView;

  @UiThread
  public IntegralPayActivity_ViewBinding(IntegralPayActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralPayActivity_ViewBinding(final IntegralPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsTitleTxt = Utils.findRequiredViewAsType(source, R.id.goods_name_txt, "field 'mGoodsTitleTxt'", TextView.class);
    target.mGoodsIntegralTxt = Utils.findRequiredViewAsType(source, R.id.goods_integral_txt, "field 'mGoodsIntegralTxt'", TextView.class);
    // Views that are both a field and a click target are found first as plain Views and then cast,
    // so the same reference can receive a listener.
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout' and method 'changeAddress'");
    target.mAddressLayout = Utils.castView(view, R.id.address_layout, "field 'mAddressLayout'", RelativeLayout.class);
    addressLayoutView = view;
    // The debouncing listener drops further clicks until its posted reset runs, so a rapid double
    // tap calls changeAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAddress();
      }
    });
    target.mPersonNameTxt = Utils.findRequiredViewAsType(source, R.id.person_name_txt, "field 'mPersonNameTxt'", TextView.class);
    target.mPersonPhoneTxt = Utils.findRequiredViewAsType(source, R.id.person_phone_txt, "field 'mPersonPhoneTxt'", TextView.class);
    target.mPersonAddressTxt = Utils.findRequiredViewAsType(source, R.id.person_address_txt, "field 'mPersonAddressTxt'", TextView.class);
    // The second address row routes to the same changeAddress method as the first.
    view = Utils.findRequiredView(source, R.id.add_address_layout, "field 'mAddAddressLayout' and method 'changeAddress'");
    target.mAddAddressLayout = Utils.castView(view, R.id.add_address_layout, "field 'mAddAddressLayout'", RelativeLayout.class);
    addAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    submitTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralPayActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.mGoodsImg = null;
    target.mGoodsTitleTxt = null;
    target.mGoodsIntegralTxt = null;
    target.mAddressLayout = null;
    target.mPersonNameTxt = null;
    target.mPersonPhoneTxt = null;
    target.mPersonAddressTxt = null;
    target.mAddAddressLayout = null;
    target.mSubmitTxt = null;

    // Removing the listeners drops their captured references to the activity.
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    addAddressLayoutView.setOnClickListener(null);
    addAddressLayoutView = null;
    submitTxtView.setOnClickListener(null);
    submitTxtView = null;
  }
}
