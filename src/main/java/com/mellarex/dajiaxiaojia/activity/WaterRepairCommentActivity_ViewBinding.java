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

/**
 * Wires the activity's views and click handlers. Each clickable view is kept in a field so that
 * unbind() can detach its listener later.
 */
public class WaterRepairCommentActivity_ViewBinding implements Unbinder {
  private WaterRepairCommentActivity target;

  private View view2131689641;

  private View view2131689983;

  private View view2131689984;

  private View view2131689985;

  private View view2131689986;

  private View view2131689987;

  private View view2131689705;

  @UiThread
  public WaterRepairCommentActivity_ViewBinding(WaterRepairCommentActivity target) {
    // For an activity, the views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterRepairCommentActivity_ViewBinding(final WaterRepairCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    view2131689641 = view;
    // Clicks go through DebouncingOnClickListener, which filters rapid repeat taps. A double tap
    // therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title_txt, "field 'goodsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goods_start1, "field 'start1' and method 'star1'");
    target.start1 = Utils.castView(view, R.id.goods_start1, "field 'start1'", ImageView.class);
    view2131689983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star1();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_start2, "field 'start2' and method 'star2'");
    target.start2 = Utils.castView(view, R.id.goods_start2, "field 'start2'", ImageView.class);
    view2131689984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star2();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_start3, "field 'start3' and method 'star3'");
    target.start3 = Utils.castView(view, R.id.goods_start3, "field 'start3'", ImageView.class);
    view2131689985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star3();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_start4, "field 'start4' and method 'star4'");
    target.start4 = Utils.castView(view, R.id.goods_start4, "field 'start4'", ImageView.class);
    view2131689986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star4();
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_start5, "field 'start5' and method 'star5'");
    target.start5 = Utils.castView(view, R.id.goods_start5, "field 'start5'", ImageView.class);
    view2131689987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star5();
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.goods_desc_txt, "field 'desc'", TextView.class);
    target.descEdit = Utils.findRequiredViewAsType(source, R.id.desc_edit, "field 'descEdit'", EditText.class);
    // Submit has only a method binding and no field. So unbind() clears its listener but sets no
    // field on the target.
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131689705 = view;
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
    // A second unbind() throws. The target is cleared first, so no later call can reach the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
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

    // The listeners are detached because each anonymous listener holds a reference to the target
    // activity.
    view2131689641.setOnClickListener(null);
    view2131689641 = null;
    view2131689983.setOnClickListener(null);
    view2131689983 = null;
    view2131689984.setOnClickListener(null);
    view2131689984 = null;
    view2131689985.setOnClickListener(null);
    view2131689985 = null;
    view2131689986.setOnClickListener(null);
    view2131689986 = null;
    view2131689987.setOnClickListener(null);
    view2131689987 = null;
    view2131689705.setOnClickListener(null);
    view2131689705 = null;
  }
}
