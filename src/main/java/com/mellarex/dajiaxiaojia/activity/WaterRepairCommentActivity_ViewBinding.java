/*
 * Wires WaterRepairCommentActivity to its layout: the constructor finds each required view, casts
 * it into the activity's fields and attaches click listeners that call cancelKeyBoard, star1 to
 * star5 and submit. The views that received listeners are kept in fields so unbind can detach
 * them. unbind reverses everything once, clearing the activity's view fields and listeners, and
 * rejects a second call.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class WaterRepairCommentActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what marks the binding as already cleared.
   */
  private WaterRepairCommentActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  private View layoutView;

  private View goodsStart1View;

  private View goodsStart2View;

  private View goodsStart3View;

  private View goodsStart4View;

  private View goodsStart5View;

  private View submitView;

  @UiThread
  public WaterRepairCommentActivity_ViewBinding(WaterRepairCommentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRepairCommentActivity_ViewBinding(final WaterRepairCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error built from this description if the layout has no view with this id; the
    // text names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    // The cast checks that the found view really is a LinearLayout before storing it in the
    // activity.
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    layoutView = view;
    // The debouncing listener filters rapid repeat taps, so one quick double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    // Views with no click handler are found and cast in a single call and are not kept in this
    // class.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title_txt, "field 'goodsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_start1, "field 'start1' and method 'star1'");
    target.start1 = Utils.castView(view, R.id.goods_start1, "field 'start1'", ImageView.class);
    goodsStart1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star1();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_start2, "field 'start2' and method 'star2'");
    target.start2 = Utils.castView(view, R.id.goods_start2, "field 'start2'", ImageView.class);
    goodsStart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star2();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_start3, "field 'start3' and method 'star3'");
    target.start3 = Utils.castView(view, R.id.goods_start3, "field 'start3'", ImageView.class);
    goodsStart3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star3();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_start4, "field 'start4' and method 'star4'");
    target.start4 = Utils.castView(view, R.id.goods_start4, "field 'start4'", ImageView.class);
    goodsStart4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star4();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_start5, "field 'start5' and method 'star5'");
    target.start5 = Utils.castView(view, R.id.goods_start5, "field 'start5'", ImageView.class);
    goodsStart5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star5();
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.goods_desc_txt, "field 'desc'", TextView.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.desc_edit, "field 'descEdit'", EditText.class);
    // Submit has a handler but no field in the activity, so only its view is kept, for detaching
    // in unbind.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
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
    WaterRepairCommentActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto views after unbinding.
    target.mLayout = null;
    target.goodsImg = null;
    target.goodsTitle = null;
    target.start1 = null;
    target.start2 = null;
    target.start3 = null;
    target.start4 = null;
    target.start5 = null;
    target.desc = null;
    target.descEdit = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    layoutView.setOnClickListener(null);
    layoutView = null;
    goodsStart1View.setOnClickListener(null);
    goodsStart1View = null;
    goodsStart2View.setOnClickListener(null);
    goodsStart2View = null;
    goodsStart3View.setOnClickListener(null);
    goodsStart3View = null;
    goodsStart4View.setOnClickListener(null);
    goodsStart4View = null;
    goodsStart5View.setOnClickListener(null);
    goodsStart5View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
