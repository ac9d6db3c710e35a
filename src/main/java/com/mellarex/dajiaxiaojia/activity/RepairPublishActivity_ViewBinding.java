/*
 * Binds the views of a repair-publishing screen to fields of RepairPublishActivity and routes
 * their clicks to its handler methods. The constructor looks up each view by id under a source
 * view, casts it to the field's widget type, and stores it on the activity. Six of these views
 * also get a DebouncingOnClickListener that calls an activity method, and those views are kept
 * here. unbind later nulls every activity field and detaches those listeners. It works only once:
 * a second call throws IllegalStateException.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class RepairPublishActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private RepairPublishActivity target;

  /**
   * This and the next five View fields exist only so unbind can remove the click listeners they
   * were given.
   */
  private View layoutView;

  private View typeEditView;

  private View submitTxtView;

  private View publicTypeImgView;

  private View personalTypeImgView;

  private View selectLayoutView;

  @UiThread
  public RepairPublishActivity_ViewBinding(RepairPublishActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated into
    // the window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairPublishActivity_ViewBinding(final RepairPublishActivity target, View source) {
    this.target = target;

    // The description string names the field, so the error raised for a missing or wrongly typed
    // view says which binding failed.
    target.mAnimImg = Utils.findRequiredViewAsType(source, R.id.anim_img, "field 'mAnimImg'", ImageView.class);
    target.mTypeTypeImg = Utils.findRequiredViewAsType(source, R.id.type_type_img, "field 'mTypeTypeImg'", ImageView.class);
    View view;
    // For views that are both a field and a click target, one lookup feeds the cast, the kept
    // reference and the listener, so all three refer to the same instance.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    layoutView = view;
    // A tap anywhere on the root layout calls cancelKeyBoard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.mRegionEdit = Utils.findRequiredViewAsType(source, R.id.region_edit, "field 'mRegionEdit'", EditText.class);
    target.mRegionDeleteImg = Utils.findRequiredViewAsType(source, R.id.region_delete_img, "field 'mRegionDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.type_edit, "field 'mTypeEdit' and method 'selectType'");
    target.mTypeEdit = Utils.castView(view, R.id.type_edit, "field 'mTypeEdit'", EditText.class);
    typeEditView = view;
    // selectType is reached from two places: this edit field and select_layout below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
    target.mTypeDeleteImg = Utils.findRequiredViewAsType(source, R.id.type_delete_img, "field 'mTypeDeleteImg'", ImageView.class);
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mContentEdit'", EditText.class);
    target.mContentDeleteImg = Utils.findRequiredViewAsType(source, R.id.content_delete_img, "field 'mContentDeleteImg'", ImageView.class);
    target.mDoEdit = Utils.findRequiredViewAsType(source, R.id.do_edit, "field 'mDoEdit'", EditText.class);
    target.mDoDeleteImg = Utils.findRequiredViewAsType(source, R.id.do_delete_img, "field 'mDoDeleteImg'", ImageView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDeleteImg'", ImageView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mPhoneDeleteImg = Utils.findRequiredViewAsType(source, R.id.phone_delete_img, "field 'mPhoneDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    submitTxtView = view;
    // Debouncing drops a repeated tap that arrives before the listener re-enables, so a fast
    // double tap does not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    // The field names mImg1 and mImg2 map to public_type_img and personal_type_img, whose taps
    // call type1 and type2.
    view = Utils.findRequiredView(source, R.id.public_type_img, "field 'mImg1' and method 'type1'");
    target.mImg1 = Utils.castView(view, R.id.public_type_img, "field 'mImg1'", ImageView.class);
    publicTypeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type1();
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_type_img, "field 'mImg2' and method 'type2'");
    target.mImg2 = Utils.castView(view, R.id.personal_type_img, "field 'mImg2'", ImageView.class);
    personalTypeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.type2();
      }
    });
    target.mTypeTxt1 = Utils.findRequiredViewAsType(source, R.id.type_txt1, "field 'mTypeTxt1'", TextView.class);
    target.mTypeTxt2 = Utils.findRequiredViewAsType(source, R.id.type_txt2, "field 'mTypeTxt2'", TextView.class);
    // select_layout is bound only for its click, with no activity field, so unbind clears its
    // listener but no field.
    view = Utils.findRequiredView(source, R.id.select_layout, "method 'selectType'");
    selectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairPublishActivity target = this.target;
    // Reading target into a local before the check lets the clearing below keep working after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnimImg = null;
    target.mTypeTypeImg = null;
    target.mLayout = null;
    target.mRegionEdit = null;
    target.mRegionDeleteImg = null;
    target.mTypeEdit = null;
    target.mTypeDeleteImg = null;
    target.mContentEdit = null;
    target.mContentDeleteImg = null;
    target.mDoEdit = null;
    target.mDoDeleteImg = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mPhoneEdit = null;
    target.mPhoneDeleteImg = null;
    target.mSubmitTxt = null;
    target.mGridView = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mTypeTxt1 = null;
    target.mTypeTxt2 = null;

    // Removing each listener drops the closure that holds the activity, so a view that outlives
    // the screen no longer reaches it.
    layoutView.setOnClickListener(null);
    layoutView = null;
    typeEditView.setOnClickListener(null);
    typeEditView = null;
    submitTxtView.setOnClickListener(null);
    submitTxtView = null;
    publicTypeImgView.setOnClickListener(null);
    publicTypeImgView = null;
    personalTypeImgView.setOnClickListener(null);
    personalTypeImgView = null;
    selectLayoutView.setOnClickListener(null);
    selectLayoutView = null;
  }
}
