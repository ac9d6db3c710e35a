/*
 * Connects WaterRepairDetailActivity to its layout for ButterKnife. The constructor finds each
 * view by id under a root view and stores it in the activity's fields. Where a click handler is
 * declared, it also attaches a debounced listener that calls the matching activity method. The
 * views that carry listeners are kept in fields so that unbind can detach them; unbind then clears
 * every field and refuses a second call.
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

public class WaterRepairDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private WaterRepairDetailActivity target;

  /**
   * This and the next five view fields exist only so that unbind can remove their click listeners.
   */
  private View goodsContentTxtView;

  private View goodsCommentTxtView;

  private View commentLayout1View;

  private View orderLayoutView;

  private View phoneLayoutView;

  private View commentLayout2View;

  @UiThread
  public WaterRepairDetailActivity_ViewBinding(WaterRepairDetailActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRepairDetailActivity_ViewBinding(final WaterRepairDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is absent or the view is of another type; the quoted
    // text names the field in that failure message.
    target.mUserHeadImg = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'mUserHeadImg'", ImageView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mPriceTxt = Utils.findRequiredViewAsType(source, R.id.price_txt, "field 'mPriceTxt'", TextView.class);
    target.mServiceTypeTxt = Utils.findRequiredViewAsType(source, R.id.service_type_txt, "field 'mServiceTypeTxt'", TextView.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    target.mServiceRangeTxt = Utils.findRequiredViewAsType(source, R.id.service_range_txt, "field 'mServiceRangeTxt'", TextView.class);
    target.mAgeTxt = Utils.findRequiredViewAsType(source, R.id.age_txt, "field 'mAgeTxt'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast to the field's type,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.goods_content_txt, "field 'mGoodsContentTxt' and method 'goods_content'");
    target.mGoodsContentTxt = Utils.castView(view, R.id.goods_content_txt, "field 'mGoodsContentTxt'", TextView.class);
    goodsContentTxtView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap runs goods_content only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goods_content();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_comment_txt, "field 'mGoodsCommentTxt' and method 'goods_comment'");
    target.mGoodsCommentTxt = Utils.castView(view, R.id.goods_comment_txt, "field 'mGoodsCommentTxt'", TextView.class);
    goodsCommentTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goods_comment();
      }
    });
    target.mCursor = Utils.findRequiredViewAsType(source, R.id.cursor_layout, "field 'mCursor'", LinearLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'mCommentLayout'", LinearLayout.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    target.mNickNameTxt = Utils.findRequiredViewAsType(source, R.id.nick_name_txt, "field 'mNickNameTxt'", TextView.class);
    target.mCommentTxt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'mCommentTxt'", TextView.class);
    target.mCommentStatusTxt = Utils.findRequiredViewAsType(source, R.id.comment_status_txt, "field 'mCommentStatusTxt'", TextView.class);
    // comment_layout1 is both a field and a comments trigger, while comment_layout2 below only
    // triggers comments and has no field.
    view = Utils.findRequiredView(source, R.id.comment_layout1, "field 'mCommentLayout1' and method 'comments'");
    target.mCommentLayout1 = Utils.castView(view, R.id.comment_layout1, "field 'mCommentLayout1'", LinearLayout.class);
    commentLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comments();
      }
    });
    // order_layout and phone_layout are bound only for clicks; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.order_layout, "method 'order'");
    orderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.order();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_layout, "method 'phone'");
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phone();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout2, "method 'comments'");
    commentLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comments();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first, so a second unbind finds null and throws.
    WaterRepairDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields, such as a late requestInfoSuccess
    // or setComment, would dereference null.
    target.mUserHeadImg = null;
    target.mNameTxt = null;
    target.mPriceTxt = null;
    target.mServiceTypeTxt = null;
    target.mPhoneTxt = null;
    target.mServiceRangeTxt = null;
    target.mAgeTxt = null;
    target.mGoodsContentTxt = null;
    target.mGoodsCommentTxt = null;
    target.mCursor = null;
    target.mContentLayout = null;
    target.mContentTxt = null;
    target.mCommentLayout = null;
    target.mHeadImg = null;
    target.mNickNameTxt = null;
    target.mCommentTxt = null;
    target.mCommentStatusTxt = null;
    target.mCommentLayout1 = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // back into the activity.
    goodsContentTxtView.setOnClickListener(null);
    goodsContentTxtView = null;
    goodsCommentTxtView.setOnClickListener(null);
    goodsCommentTxtView = null;
    commentLayout1View.setOnClickListener(null);
    commentLayout1View = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    commentLayout2View.setOnClickListener(null);
    commentLayout2View = null;
  }
}
