/*
 * Binds SetDoorNameActivity's name edit field and wires the save button to save(). It keeps the
 * button so that unbind() can detach the listener and null the field.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class SetDoorNameActivity_ViewBinding implements Unbinder {
  private SetDoorNameActivity target;

  private View saveBtnView;

  @UiThread
  public SetDoorNameActivity_ViewBinding(SetDoorNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetDoorNameActivity_ViewBinding(final SetDoorNameActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.nick_name_txt, "field 'mNameEdit'", EditText.class);
    // Only a method is bound to this view, so no activity field is assigned, but the view is kept
    // so its listener can be cleared later.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'save'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetDoorNameActivity target = this.target;
    // Because target is nulled just below, a second unbind() call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEdit = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
