/*
 * Shows a bottom sheet offering five payment methods plus a cancel row. The constructor sets up a
 * borderless, dimmed window anchored to the bottom with its animation, then inflates the layout
 * and wires each row. A method row calls its matching PayMethodListener callback, when a listener
 * is set, and then cancels the dialog. The cancel row and a touch outside only cancel it.
 * setTitleColor maps the shared colour codes to title bar backgrounds.
 */
package com.mellarex.dajiaxiaojia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.R;

/**
 *  Description  支付方式选择弹出框
 */
public class PayMethodDialog extends Dialog {

    /**
     * setTitleColor的颜色代码，与BaseActivity的标题栏颜色代码相同
     */
    public static final int GREEN = 2;
    /**
     * The codes are not contiguous; values not listed here, such as 3 or 6, reach the default
     * branch of setTitleColor and change nothing.
     */
    public static final int WHITE = 4;
    public static final int ROYALBLUE = 5;
    public static final int BLUE = 7;
    public static final int PINK = 8;
    public static final int ORANGE = 9;

    private Context mContext;
    private LinearLayout mTitleLayout;
    private TextView mTitleTxt;
    private LinearLayout mCashLayout, mCardLayout, mWechatLayout, mAlipayLayout, mTYpayLayout;
    private LinearLayout mCancelLayout;
    private PayMethodListener mListener;

    public interface PayMethodListener {
        void onCashSelect();

        void onCardSelect();

        void onWechatSelect();

        void onAlipaySelect();

        void onTYpaySelect();
    }

    public void setListener(PayMethodListener listener) {
        mListener = listener;
    }

    public PayMethodDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
        // Bottom gravity here, together with the full width set in onAttachedToWindow, turns the
        // dialog into a sheet along the screen's lower edge.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialog_bottom);
        initDialog();
    }

    private void setDialogTheme() {
        // This must come before setContentView in initDialog, which is why the constructor calls
        // setDialogTheme first.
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
        // The sheet takes the full display width in pixels, for example 1080 on a 1080 px wide
        // screen.
        p.width = d.widthPixels;
        dialogWindow.setAttributes(p);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_pay_method);
        mTitleLayout = (LinearLayout) findViewById(R.id.title_layout);
        mTitleTxt = (TextView) findViewById(R.id.title_txt);
        mCashLayout = (LinearLayout) findViewById(R.id.cash_layout);
        mCardLayout = (LinearLayout) findViewById(R.id.card_layout);
        mWechatLayout = (LinearLayout) findViewById(R.id.wechat_layout);
        mAlipayLayout = (LinearLayout) findViewById(R.id.alipay_layout);
        mTYpayLayout = (LinearLayout) findViewById(R.id.ty_pay_layout);
        mCancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);

        // 先回调，再关闭弹出框
        mCashLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCashSelect();
                }
                // cancel runs even with no listener set, so every row tap closes the sheet; the
                // other method rows below follow the same pattern.
                cancel();
            }
        });
        mCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCardSelect();
                }
                cancel();
            }
        });
        mWechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onWechatSelect();
                }
                cancel();
            }
        });
        mAlipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAlipaySelect();
                }
                cancel();
            }
        });
        mTYpayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTYpaySelect();
                }
                cancel();
            }
        });
        mCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row calls no PayMethodListener method; callers see it only through a
                // cancel listener on the dialog.
                cancel();
            }
        });
    }

    /**
     * 标题栏颜色，取上面的颜色代码；未知代码不改变颜色
     */
    public void setTitleColor(int color) {
        // For example, setTitleColor(BLUE) sets the title bar background to color_theme7.
        switch (color) {
            case GREEN:
                mTitleLayout.setBackgroundResource(R.color.color_theme2);
                break;
            case WHITE:
                // 白色标题栏上用深色文字
                mTitleLayout.setBackgroundResource(R.color.color_white);
                // Only this case sets the text colour; the other cases change only the background.
                mTitleTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_black));
                break;
            case ROYALBLUE:
                mTitleLayout.setBackgroundResource(R.color.color_theme5);
                break;
            case BLUE:
                mTitleLayout.setBackgroundResource(R.color.color_theme7);
                break;
            case PINK:
                mTitleLayout.setBackgroundResource(R.color.color_theme8);
                break;
            case ORANGE:
                mTitleLayout.setBackgroundResource(R.color.color_theme9);
                break;
            default:
                // Unknown codes leave the title bar unchanged.
                break;
        }
    }
}
