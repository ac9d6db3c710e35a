/*
 * Connects a KeyRequestActivity to its layout. The six views go into the activity's fields, and
 * two of them also get click handlers: the root layout calls cancelKeyBoard and the submit text
 * calls submit. The clickable views are also kept in fields of their own, so unbind can detach
 * their listeners after clearing the activity's references.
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

public class KeyRequestActivity_ViewBinding implements Unbinder {
  private KeyRequestActivity target;

  private View layoutView;

  private View submitView;

  @UiThread
  public KeyRequestActivity_ViewBinding(KeyRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyRequestActivity_ViewBinding(final KeyRequestActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the handler, and castView then checks that the same
    // view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);
    target.mNameDeleteImg = Utils.findRequiredViewAsType(source, R.id.name_delete_img, "field 'mNameDeleteImg'", ImageView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mPhoneDeleteImg = Utils.findRequiredViewAsType(source, R.id.phone_delete_img, "field 'mPhoneDeleteImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmitTxt' and method 'submit'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit, "field 'mSubmitTxt'", TextView.class);
    submitView = view;
    // The debouncing listener drops clicks that arrive before the main thread has run again after
    // the first one, so a fast double tap does not call submit twice.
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
    KeyRequestActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mNameEdit = null;
    target.mNameDeleteImg = null;
    target.mPhoneEdit = null;
    target.mPhoneDeleteImg = null;
    target.mSubmitTxt = null;

    // Listeners are removed through the stored views, since the activity's fields no longer reach
    // them after being nulled above.
    layoutView.setOnClickListener(null);
    layoutView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
