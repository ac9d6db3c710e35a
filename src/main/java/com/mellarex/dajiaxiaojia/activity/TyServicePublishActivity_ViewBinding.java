/*
 * Connects the activity's annotated fields and click handlers to the views of its layout, in the
 * form of ButterKnife's generated binding. The constructor looks up each required view by id,
 * casts it to the field's type, and attaches debounced click listeners to the background layout
 * and the submit text. unbind reverses all of it.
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

public class TyServicePublishActivity_ViewBinding implements Unbinder {
  private TyServicePublishActivity target;

  private View layoutView;

  private View submitTxtView;

  @UiThread
  public TyServicePublishActivity_ViewBinding(TyServicePublishActivity target) {
    // Binding against the decor view lets the lookups reach every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TyServicePublishActivity_ViewBinding(final TyServicePublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the quoted description goes into the
    // error message.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    // Kept so unbind can remove the listener later.
    layoutView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so rapid taps reach cancelKeyBoard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mContentEdit'", EditText.class);
    target.mContentDeleteImg = Utils.findRequiredViewAsType(source, R.id.content_delete_img, "field 'mContentDeleteImg'", ImageView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDeleteImg'", ImageView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mPhoneDeleteImg = Utils.findRequiredViewAsType(source, R.id.phone_delete_img, "field 'mPhoneDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    submitTxtView = view;
    // Debouncing keeps a quick double tap from calling submit twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TyServicePublishActivity target = this.target;
    // A second call fails fast because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mContentEdit = null;
    target.mContentDeleteImg = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mPhoneEdit = null;
    target.mPhoneDeleteImg = null;
    target.mSubmitTxt = null;
    target.mGridView = null;

    // Removing the listeners stops clicks from reaching the activity once its fields are cleared.
    layoutView.setOnClickListener(null);
    layoutView = null;
    submitTxtView.setOnClickListener(null);
    submitTxtView = null;
  }
}
