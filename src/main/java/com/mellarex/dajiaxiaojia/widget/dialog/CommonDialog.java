/*
 * General confirm dialog with a settable message and cancel/ok buttons that report through
 * ClickListener. Construction applies the untitled, dimmed, outside-touch-cancelable theme before
 * inflating the layout, so setContent and setOkColor work right after the constructor. Once
 * attached, the window width is set to 78% of the screen, and each show() vibrates the device for
 * 100 ms.
 */
package com.mellarex.dajiaxiaojia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.R;

public class CommonDialog extends Dialog {

    /**
     * Keys accepted by setOkColor. Each number matches the suffix of the theme color it picks, and
     * DEFAULT picks color_txt_2.
     */
    public static final int DEFAULT = -1;
    public static final int GREEN = 2;
    public static final int ROYALBLUE = 5;
    public static final int BLUE = 7;
    public static final int PINK = 8;

    private Context mContext;
    private ClickListener mListener;
    private LinearLayout mCancelLayout, mOkLayout;
    private TextView mContentTxt;
    private TextView mOkTxt;

    public interface ClickListener {
        void onCancel();

        void onOk();
    }

    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    public void setContent(String content) {
        // The view is looked up in the constructor, and findViewById gives null only if the layout
        // lacks content_txt.
        if (mContentTxt != null) {
            mContentTxt.setText(content);
        }
    }

    public CommonDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
        getWindow().setWindowAnimations(R.style.dialog_common);
        initDialog();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics(); // 获取屏幕尺寸
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Width is 78% of the screen: 1080 px becomes 842 px (842.4 truncated).
        p.width = (int) (d.widthPixels * 0.78f);
        dialogWindow.setAttributes(p);
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // Uses the context passed to the constructor. Vibrating requires the app to hold the
        // VIBRATE permission.
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_common);
        mCancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
        mOkLayout = (LinearLayout) findViewById(R.id.ok_layout);
        mContentTxt = (TextView) findViewById(R.id.content_txt);
        mOkTxt = (TextView) findViewById(R.id.ok_txt);
        mCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap is ignored and the dialog stays open.
                if (mListener != null) {
                    mListener.onCancel();
                    cancel();
                }
            }
        });
        mOkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOk();
                    cancel();
                }
            }
        });
    }

    /**
     * Maps one of the constants to a color resource for the ok text, e.g. PINK (8) selects
     * color_theme8. Any other value leaves the current color unchanged.
     */
    public void setOkColor(int color) {
        switch (color) {
            case DEFAULT:
                mOkTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_txt_2));
                break;
            case GREEN:
                mOkTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme2));
                break;
            case ROYALBLUE:
                mOkTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme5));
                break;
            case BLUE:
                mOkTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme7));
                break;
            case PINK:
                mOkTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_theme8));
                break;

        }
    }
}
