/*
 * Bottom-anchored, full-width input sheet that collects one comment and hands it to
 * CommentListener. The constructor applies the untitled, dimmed theme, pins the window to the
 * bottom with its own animation and inflates the layout, so setTitle can be called any time after
 * construction. A text watcher restyles the submit view on each edit, enabling it only when
 * StringUtil.isNull says the field is non-empty. The click handler checks the same rule again
 * before submitting and cancelling.
 */
package com.mellarex.dajiaxiaojia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.utils.StringUtil;

public class CommentDialog extends Dialog {

    private Context mContext;
    private TextView mTitleTxt;
    private EditText mCommentEdit;
    private TextView mSubmitTxt;
    private CommentListener mListener;

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence). String
     * arguments land here and set the layout's own title view.
     */
    public void setTitle(String title) {
        mTitleTxt.setText(title);
    }

    public interface CommentListener {
        void onSubmit(String comment);
    }

    public void setListener(CommentListener listener) {
        mListener = listener;
    }

    public CommentDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_bottom);
        initDialog();
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Full screen width, e.g. 1080 px on a 1080 px wide display, so the sheet spans edge to
        // edge.
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_comment);
        mTitleTxt = (TextView) findViewById(R.id.title);
        mCommentEdit = (EditText) findViewById(R.id.comment_edit);
        mSubmitTxt = (TextView) findViewById(R.id.submit_txt);
        mCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs only after an edit, so before the first keystroke the submit view looks as
                // the layout defines it.
                if (StringUtil.isNull(mCommentEdit.getText().toString())) {
                    mSubmitTxt.setBackgroundResource(R.drawable.green_btn_unable_shape);
                    mSubmitTxt.setClickable(false);
                } else {
                    mSubmitTxt.setBackgroundResource(R.drawable.green_btn_selector);
                    mSubmitTxt.setClickable(true);
                }
            }
        });
        mSubmitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener makes the view clickable, so before any edit an empty field
                // can still be tapped. This check keeps empty comments from being submitted.
                if (!StringUtil.isNull(mCommentEdit.getText().toString())) {
                    if (mListener != null) {
                        mListener.onSubmit(mCommentEdit.getText().toString());
                    }
                    // Cancels whether or not a listener is set, so every non-empty submit closes
                    // the sheet.
                    cancel();
                }
            }
        });
    }
}
