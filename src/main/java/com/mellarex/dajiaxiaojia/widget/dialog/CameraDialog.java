/*
 * Shows a full-width dialog anchored to the bottom of the screen with three rows: take a photo,
 * pick from the gallery, and cancel. The constructor sets the window style, gravity and animation,
 * inflates the layout and wires the rows. The first two rows call the matching
 * CameraDialogListener method, and every row then cancels the dialog.
 */
package com.mellarex.dajiaxiaojia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mellarex.dajiaxiaojia.R;

/**
 *  Description  相机选取弹出框
 */

public class CameraDialog extends Dialog{

    private Context mContext;
    private LinearLayout mShotLayout;
    private LinearLayout mGalleryLayout;
    private LinearLayout mCancelLayout;
    private CameraDialogListener mListener;

    public void setListener(CameraDialogListener listener) {
        this.mListener = listener;
    }

    public CameraDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // setDialogTheme has to run before initDialog sets the content view, as
        // requestWindowFeature requires.
        setDialogTheme();
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_bottom);
        initDialog();
    }


    /**
     * 设置主题，去除title栏，使其没有dialog的棱角
     */
    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        //点击dialog外部区域，可关闭dialog
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //设置dialog中body占屏比
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Only the width is forced to the screen's; the height comes from the layout.
        params.width = displayMetrics.widthPixels;
        dialogWindow.setAttributes(params);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_camera);
        mShotLayout = findViewById(R.id.shot_layout);
        mGalleryLayout = findViewById(R.id.galley_layout);
        mCancelLayout = findViewById(R.id.cancel_layout);

        mShotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional: this tap closes the dialog whether or not one is set,
                // after the callback returns.
                if (mListener != null){
                    mListener.onCamera();
                }
                cancel();
            }
        });

        mGalleryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onGallery();
                }
                cancel();
            }
        });

        mCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * onCamera and onGallery are called from their rows just before the dialog cancels.
     */
    public interface CameraDialogListener{
         void onCamera();
         void onGallery();
    }
}
