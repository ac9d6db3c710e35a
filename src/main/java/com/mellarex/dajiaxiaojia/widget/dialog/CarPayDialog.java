/*
 * Shows a parking payment summary for one CarPayOrderBean in a centered, untitled dialog that dims
 * what lies behind it, and reports the user's choice through ClickListener. The constructor
 * applies the window theme, then inflates the layout and fills every text view from the bean at
 * once. The bean must therefore be non-null, and later changes to it are not shown. Once attached
 * to a window the dialog is sized to 92% of the screen width, and each show() vibrates the device
 * for 100 ms.
 */
package com.mellarex.dajiaxiaojia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.model.bean.CarPayOrderBean;
import com.mellarex.dajiaxiaojia.utils.StringUtil;

public class CarPayDialog extends Dialog {

    private Context mContext;
    private CarPayOrderBean mBean;
    /**
     * Set through setListener. While it is null, tapping either button neither calls back nor
     * closes the dialog.
     */
    private ClickListener mListener;
    private LinearLayout mCancelLayout, mOkLayout;
    private TextView mOrderNoTxt, mCarNoTxt, mAreaTxt, mStartTimeTxt, mEndTimeTxt, mFeeTxt;

    public interface ClickListener {
        void onCancel();

        void onOk();
    }

    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    public CarPayDialog(@NonNull Context context, CarPayOrderBean bean) {
        super(context);
        mContext = context;
        mBean = bean;
        // Must run before initDialog, because requestWindowFeature has to be called before
        // setContentView or Android throws.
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
        // Width is 92% of the screen, truncated to an int: on a 1080 px wide display this gives
        // 993 px (993.6 truncated).
        p.width = (int) (d.widthPixels * 0.92f);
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
        Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100);
    }

    private void initDialog() {
        setContentView(R.layout.dialog_car_pay);
        mCancelLayout = (LinearLayout) findViewById(R.id.cancel_layout);
        mOkLayout = (LinearLayout) findViewById(R.id.ok_layout);
        mCancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCancel();
                    // The callback runs before cancel(), so the listener acts while the dialog is
                    // still showing.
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
        mOrderNoTxt = (TextView) findViewById(R.id.order_no_txt);
        mCarNoTxt = (TextView) findViewById(R.id.car_no_txt);
        mAreaTxt = (TextView) findViewById(R.id.area_txt);
        mStartTimeTxt = (TextView) findViewById(R.id.park_start_time_txt);
        mEndTimeTxt = (TextView) findViewById(R.id.park_end_time_txt);
        mFeeTxt = (TextView) findViewById(R.id.fee_txt);
        mOrderNoTxt.setText(mBean.getOrderNo());
        mCarNoTxt.setText(mBean.getCarNo());
        mAreaTxt.setText(mBean.getArea());
        mStartTimeTxt.setText(mBean.getStartTime());
        mEndTimeTxt.setText(mBean.getEndTime());
        // The fee goes through StringUtil.formatMoney, while the other fields are shown exactly as
        // the bean returns them.
        mFeeTxt.setText(StringUtil.formatMoney(mBean.getFee()));
    }
}
