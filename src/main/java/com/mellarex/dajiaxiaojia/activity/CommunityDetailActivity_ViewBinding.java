/*
 * Binds CommunityDetailActivity's twelve views to its fields, routes taps on the submit text to
 * join(), and undoes both in unbind(). Only the submit text gets a listener, so it is the only
 * view this class keeps a reference to; the rest are plain typed lookups. unbind() may run once,
 * since it clears target and throws on a second call.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  private CommunityDetailActivity target;

  private View submitTxtView;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the field if the id is missing from the
    // layout or its view is of another type, so the layout must keep all of these ids.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'mTitleEdit'", EditText.class);
    target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'mAddressEdit'", EditText.class);
    target.mStartTimeEdit = Utils.findRequiredViewAsType(source, R.id.start_time_edit, "field 'mStartTimeEdit'", TextView.class);
    target.mEndTimeEdit = Utils.findRequiredViewAsType(source, R.id.end_time_edit, "field 'mEndTimeEdit'", TextView.class);
    target.mEndEdit = Utils.findRequiredViewAsType(source, R.id.end_edit, "field 'mEndEdit'", EditText.class);
    target.mLimitNumEdit = Utils.findRequiredViewAsType(source, R.id.limit_num_edit, "field 'mLimitNumEdit'", EditText.class);
    target.mModeEdit = Utils.findRequiredViewAsType(source, R.id.mode_edit, "field 'mModeEdit'", EditText.class);
    target.mIntroduceEdit = Utils.findRequiredViewAsType(source, R.id.introduce_edit, "field 'mIntroduceEdit'", EditText.class);
    target.mInitiatorEdit = Utils.findRequiredViewAsType(source, R.id.initiator_txt, "field 'mInitiatorEdit'", TextView.class);
    target.mCurrentNum = Utils.findRequiredViewAsType(source, R.id.current_num, "field 'mCurrentNum'", TextView.class);
    // Fetched untyped, then cast for mSubmitTxt and kept in submitTxtView so unbind() can remove
    // the listener later.
    view = Utils.findRequiredView(source, R.id.submit_txt, "field 'mSubmitTxt' and method 'join'");
    target.mSubmitTxt = Utils.castView(view, R.id.submit_txt, "field 'mSubmitTxt'", TextView.class);
    submitTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a repeated unbind() stops at the check above.
    this.target = null;

    target.mImg = null;
    target.mTitleEdit = null;
    target.mAddressEdit = null;
    target.mStartTimeEdit = null;
    target.mEndTimeEdit = null;
    target.mEndEdit = null;
    target.mLimitNumEdit = null;
    target.mModeEdit = null;
    target.mIntroduceEdit = null;
    target.mInitiatorEdit = null;
    target.mCurrentNum = null;
    target.mSubmitTxt = null;

    // Removing the listener drops the anonymous class that captures the activity, and then the
    // kept reference itself is released.
    submitTxtView.setOnClickListener(null);
    submitTxtView = null;
  }
}
