/*
 * Connects a RepairDetailActivity to its layout. The constructor looks up ten text views and one
 * grid layout by id and assigns them to the activity's fields. It then wires the cancel and
 * comment views to the activity's cancel() and comment() methods. It keeps the target and both
 * clickable views so that unbind() can later null every field and detach both listeners. Build it
 * after the content view is set, because a second unbind() call throws.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.dajiaxiaojia.R;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind(), which uses the null to detect a repeated call.
   */
  private RepairDetailActivity target;

  private View cancelTxtView;

  private View commentBtnTxtView;

  @UiThread
  public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source view or has the wrong type,
    // and the description string names the field in that error.
    target.mTypeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'mTypeTxt'", TextView.class);
    target.mStatusTxt = Utils.findRequiredViewAsType(source, R.id.status_txt, "field 'mStatusTxt'", TextView.class);
    target.mUserTxt = Utils.findRequiredViewAsType(source, R.id.user_txt, "field 'mUserTxt'", TextView.class);
    target.mTimeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'mTimeTxt'", TextView.class);
    target.mContentTxt = Utils.findRequiredViewAsType(source, R.id.content_txt, "field 'mContentTxt'", TextView.class);
    target.mSuggestTxt = Utils.findRequiredViewAsType(source, R.id.suggest_txt, "field 'mSuggestTxt'", TextView.class);
    target.mPicLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mPicLayout'", GridLayout.class);
    target.mRecallTxt = Utils.findRequiredViewAsType(source, R.id.recall_txt, "field 'mRecallTxt'", TextView.class);
    target.mResultTxt = Utils.findRequiredViewAsType(source, R.id.result_txt, "field 'mResultTxt'", TextView.class);
    target.mCommentTxt = Utils.findRequiredViewAsType(source, R.id.comment_txt, "field 'mCommentTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_txt, "field 'mCancelTxt' and method 'cancel'");
    target.mCancelTxt = Utils.castView(view, R.id.cancel_txt, "field 'mCancelTxt'", TextView.class);
    // The view is kept here because unbind() nulls the activity field first and still needs this
    // reference to remove the listener.
    cancelTxtView = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a rapid
    // double tap reaches cancel() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_txt, "field 'mCommentBtn' and method 'comment'");
    target.mCommentBtn = Utils.castView(view, R.id.comment_btn_txt, "field 'mCommentBtn'", TextView.class);
    commentBtnTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second unbind() fails at the check above
    // instead of running again.
    this.target = null;

    target.mTypeTxt = null;
    target.mStatusTxt = null;
    target.mUserTxt = null;
    target.mTimeTxt = null;
    target.mContentTxt = null;
    target.mSuggestTxt = null;
    target.mPicLayout = null;
    target.mRecallTxt = null;
    target.mResultTxt = null;
    target.mCommentTxt = null;
    target.mCancelTxt = null;
    target.mCommentBtn = null;

    // Removing the listeners drops the references their anonymous classes hold to the activity.
    cancelTxtView.setOnClickListener(null);
    cancelTxtView = null;
    commentBtnTxtView.setOnClickListener(null);
    commentBtnTxtView = null;
  }
}
