/*
 * Connects the view fields of WaterRepairOrderDetailActivity to its layout. The constructors look
 * up each view by id under a root view and assign it to the matching field, and unbind clears them
 * again. The activity's ButterKnife.bind call creates this binding after setContentView, so the
 * ids already exist when they are looked up.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class WaterRepairOrderDetailActivity_ViewBinding implements Unbinder {
  private WaterRepairOrderDetailActivity target;

  @UiThread
  public WaterRepairOrderDetailActivity_ViewBinding(WaterRepairOrderDetailActivity target) {
    // Without an explicit root, the search covers the activity's window decor view, which holds
    // the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRepairOrderDetailActivity_ViewBinding(WaterRepairOrderDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted field
    // name is used only in that error message.
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'mGoodsTitle'", TextView.class);
    target.mGoodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'mGoodsPrice'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.person_name_txt, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.person_phone_txt, "field 'mPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.person_address_txt, "field 'mAddress'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_no_txt, "field 'mOrderNo'", TextView.class);
    target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.order_time_txt, "field 'mCreateTime'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.order_status_txt, "field 'mStatus'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.order_price_txt, "field 'mPrice'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'mTime'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.total_price_txt, "field 'mTotalPrice'", TextView.class);
    target.mBtn = Utils.findRequiredViewAsType(source, R.id.btn1_txt, "field 'mBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRepairOrderDetailActivity target = this.target;
    // A second unbind throws because target is nulled on the first call, before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released even while the activity object still
    // exists.
    target.mGoodsImg = null;
    target.mGoodsTitle = null;
    target.mGoodsPrice = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mOrderNo = null;
    target.mCreateTime = null;
    target.mStatus = null;
    target.mPrice = null;
    target.mTime = null;
    target.mTotalPrice = null;
    target.mBtn = null;
  }
}
