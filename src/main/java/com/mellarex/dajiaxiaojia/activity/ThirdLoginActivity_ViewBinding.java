/*
 * Binds the views of the third-party login screen onto ThirdLoginActivity's fields, and routes
 * clicks on the root layout, the send-code text and the login text to cancelKeyBoard,
 * sendVerifyCode and login. The two-argument constructor does every lookup against one source
 * view. It also keeps the three clickable views so that unbind can detach their listeners. unbind
 * clears every bound field and listener, and it can succeed only once per binding.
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

public class ThirdLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private ThirdLoginActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, so that unbind can still
   * remove their listeners after it has cleared the target's fields.
   */
  private View sendCodeTxtView;

  private View layoutView;

  private View loginTxtView;

  @UiThread
  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdLoginActivity_ViewBinding(final ThirdLoginActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used only in the error raised when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.layout, "field 'mLayout' and method 'cancelKeyBoard'");
    target.mLayout = Utils.castView(view, R.id.layout, "field 'mLayout'", LinearLayout.class);
    layoutView = view;
    // Debounced listener: rapid repeated taps on the root layout collapse into one cancelKeyBoard
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelKeyBoard();
      }
    });
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mPhoneDeleteImg = Utils.findRequiredViewAsType(source, R.id.phone_delete_img, "field 'mPhoneDeleteImg'", ImageView.class);
    // The line views are bound as plain View, so no cast or type check is involved.
    target.mPhoneLineView = Utils.findRequiredView(source, R.id.phone_line, "field 'mPhoneLineView'");
    target.mPhoneImg = Utils.findRequiredViewAsType(source, R.id.phone_img, "field 'mPhoneImg'", ImageView.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);
    target.mCodeDeleteImg = Utils.findRequiredViewAsType(source, R.id.code_delete_img, "field 'mCodeDeleteImg'", ImageView.class);
    target.mCodeLineView = Utils.findRequiredView(source, R.id.code_line, "field 'mCodeLineView'");
    target.mCodeImg = Utils.findRequiredViewAsType(source, R.id.code_img, "field 'mCodeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_code_txt, "field 'mSendCodeTxt' and method 'sendVerifyCode'");
    target.mSendCodeTxt = Utils.castView(view, R.id.send_code_txt, "field 'mSendCodeTxt'", TextView.class);
    sendCodeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_txt, "field 'mSubmitTxt' and method 'login'");
    target.mSubmitTxt = Utils.castView(view, R.id.login_txt, "field 'mSubmitTxt'", TextView.class);
    loginTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginActivity target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mPhoneEdit = null;
    target.mPhoneDeleteImg = null;
    target.mPhoneLineView = null;
    target.mPhoneImg = null;
    target.mCodeEdit = null;
    target.mCodeDeleteImg = null;
    target.mCodeLineView = null;
    target.mCodeImg = null;
    target.mSendCodeTxt = null;
    target.mSubmitTxt = null;

    // Detaching the listeners means these views no longer hold references back to the activity
    // through the anonymous click handlers.
    layoutView.setOnClickListener(null);
    layoutView = null;
    sendCodeTxtView.setOnClickListener(null);
    sendCodeTxtView = null;
    loginTxtView.setOnClickListener(null);
    loginTxtView = null;
  }
}
