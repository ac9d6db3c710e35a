/*
 * Shows the dialog_loading layout in an untitled, transparent-backed dialog that ignores touches
 * outside it; BaseFragment creates a fresh one for each showLoadingDialog.
 */
package com.mellarex.dajiaxiaojia.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Window;

import com.mellarex.dajiaxiaojia.R;

/**
 *  Description  加载框
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        // setDialogTheme must run before setContentView, because requestWindowFeature is rejected
        // once content has been added.
        setDialogTheme();
        setContentView(R.layout.dialog_loading);
    }

    /**
     * 去除title栏，背景透明，点击外部不关闭
     */
    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }
}
