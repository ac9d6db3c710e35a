/*
 * Looks up each view that WaterRepairPayActivity binds in a root view, stores it in the activity's
 * fields, and attaches click listeners that call cancelKeyBoard, selectTime, changeAddress and
 * pay. Views that have listeners are also kept in their own fields so that unbind can detach the
 * listeners. unbind clears every target field and can succeed only once.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class WaterRepairPayActivity_ViewBinding implements Unbinder {
  private WaterRepairPayActivity target;

  private View layoutView;

  private View timeEditView;

  private View addressLayoutView;

  private View addAddressLayoutView;

  private View payTxtView;

  @UiThread
  public WaterRepairPayActivity_ViewBinding(WaterRepairPayActivity target) {
    // Searches from the window's decor view, so the content must already be set; onCreate calls
    // ButterKnife.bind after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRepairPayActivity_ViewBinding(final WaterRepairPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted description names the field in the message.
    target.mPersonNameTxt = Utils.findRequiredViewAsType(source, R.id.person_name_txt, "field 'mPersonNameTxt'", TextView.class);
    target.mPersonPhoneTxt = Utils.findRequiredViewAsType(source, R.id.person_phone_txt, "field 'mPersonPhoneTxt'", TextView.class);
    target.mPersonAddressTxt = Utils.findRequiredViewAsType(source, R.id.person_address_txt, "field 'mPersonAddressTxt'", TextView.class);
    // Looks up and casts in two steps, so one View reference fills mLayout and is also kept in
    // layoutView for unbind.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    layoutView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap
    // calls cancelKeyBoard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.time_edit, "field 'mTimeEdit' and method 'selectTime'");
    target.mTimeEdit = Utils.castView(view, R.id.time_edit, "field 'mTimeEdit'", EditText.class);
    timeEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mContentEdit'", EditText.class);
    target.mTimeDelete = Utils.findRequiredViewAsType(source, R.id.time_delete_img, "field 'mTimeDelete'", ImageView.class);
    target.mContentDelete = Utils.findRequiredViewAsType(source, R.id.content_delete_img, "field 'mContentDelete'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.address_layout, "field 'mAddressLayout' and method 'changeAddress'");
    target.mAddressLayout = Utils.castView(view, R.id.address_layout, "field 'mAddressLayout'", RelativeLayout.class);
    addressLayoutView = view;
    // Both address layouts route to changeAddress, whether an address is already shown or not.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address_layout, "field 'mAddAddressLayout' and method 'changeAddress'");
    target.mAddAddressLayout = Utils.castView(view, R.id.add_address_layout, "field 'mAddAddressLayout'", RelativeLayout.class);
    addAddressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_txt, "field 'mPayTxt' and method 'pay'");
    target.mPayTxt = Utils.castView(view, R.id.pay_txt, "field 'mPayTxt'", TextView.class);
    payTxtView = view;
    // The activity's initBtn toggles setClickable on this view, which decides whether taps reach
    // this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRepairPayActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail at the null check.
    this.target = null;

    target.mPersonNameTxt = null;
    target.mPersonPhoneTxt = null;
    target.mPersonAddressTxt = null;
    target.mLayout = null;
    target.mTimeEdit = null;
    target.mContentEdit = null;
    target.mTimeDelete = null;
    target.mContentDelete = null;
    target.mAddressLayout = null;
    target.mAddAddressLayout = null;
    target.mPayTxt = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity
    // through the views.
    layoutView.setOnClickListener(null);
    layoutView = null;
    timeEditView.setOnClickListener(null);
    timeEditView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    addAddressLayoutView.setOnClickListener(null);
    addAddressLayoutView = null;
    payTxtView.setOnClickListener(null);
    payTxtView = null;
  }
}
