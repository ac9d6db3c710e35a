/*
 * Builds a dialog showing one HealthyLifeListBean entry (image, title, five-star rating with score
 * text, content and shop address) plus a call button. The constructor applies the window theme,
 * inflates the layout and finds every view, so setContent can be called any time after
 * construction. Tapping the call text forwards to the ClickListener set through setListener and
 * then cancels the dialog.
 */
package com.mellarex.dajiaxiaojia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.model.bean.HealthyLifeListBean;

/**
 *  Description  拨打电话询问弹出框
 */

public class CallDialog extends Dialog{
    private Context mContext;
    
    private TextView mCallTxt;
    private ImageView healthyLifeImg;
    private TextView titleTxt;
    private ImageView start1;
    private ImageView start2;
    private ImageView start3;
    private ImageView start4;
    private ImageView start5;
    private TextView serviceDesc;
    private TextView statusTxt;
    private TextView addressTxt;

    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown.
     */
    public void setListener(ClickListener listener) {
        this.mListener = listener;
    }

    private ClickListener mListener;


    /**
     * Glide loads the bean's image into the top ImageView, scaled with fitCenter.
     */
    public void setContent(HealthyLifeListBean bean) {
        Glide.with(mContext).load(bean.getImg())
                .fitCenter()
                .into(healthyLifeImg);
        titleTxt.setText(bean.getTitle());


        // Grades 0 to 5 fill that many stars with icon_stars1 and the rest with icon_stars2, and
        // show the grade followed by 分; grade 3 gives three filled stars and 3分, while any other
        // grade leaves stars and score text as they were.
        if(bean.getGrade() == 1){
            start1.setImageResource(R.mipmap.icon_stars1);
            start2.setImageResource(R.mipmap.icon_stars2);
            start3.setImageResource(R.mipmap.icon_stars2);
            start4.setImageResource(R.mipmap.icon_stars2);
            start5.setImageResource(R.mipmap.icon_stars2);
            serviceDesc.setText("1分");
        }
        else if(bean.getGrade() == 2){
            start1.setImageResource(R.mipmap.icon_stars1);
            start2.setImageResource(R.mipmap.icon_stars1);
            start3.setImageResource(R.mipmap.icon_stars2);
            start4.setImageResource(R.mipmap.icon_stars2);
            start5.setImageResource(R.mipmap.icon_stars2);
            serviceDesc.setText("2分");
        }
        else if(bean.getGrade() == 3) {
            start1.setImageResource(R.mipmap.icon_stars1);
            start2.setImageResource(R.mipmap.icon_stars1);
            start3.setImageResource(R.mipmap.icon_stars1);
            start4.setImageResource(R.mipmap.icon_stars2);
            start5.setImageResource(R.mipmap.icon_stars2);
            serviceDesc.setText("3分");

        }else if(bean.getGrade() == 4){
            start1.setImageResource(R.mipmap.icon_stars1);
            start2.setImageResource(R.mipmap.icon_stars1);
            start3.setImageResource(R.mipmap.icon_stars1);
            start4.setImageResource(R.mipmap.icon_stars1);
            start5.setImageResource(R.mipmap.icon_stars2);
            serviceDesc.setText("4分");
        }
        else if(bean.getGrade() == 5){
            start1.setImageResource(R.mipmap.icon_stars1);
            start2.setImageResource(R.mipmap.icon_stars1);
            start3.setImageResource(R.mipmap.icon_stars1);
            start4.setImageResource(R.mipmap.icon_stars1);
            start5.setImageResource(R.mipmap.icon_stars1);
            serviceDesc.setText("5分");
        }
        else if(bean.getGrade() == 0) {
                start1.setImageResource(R.mipmap.icon_stars2);
                start2.setImageResource(R.mipmap.icon_stars2);
                start3.setImageResource(R.mipmap.icon_stars2);
                start4.setImageResource(R.mipmap.icon_stars2);
                start5.setImageResource(R.mipmap.icon_stars2);
                serviceDesc.setText("0分");
            }
        statusTxt.setText(bean.getContent());
        addressTxt.setText("店铺地址："+bean.getAddress());
    }



    public CallDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // Order matters: setDialogTheme requests no title before initDialog calls setContentView.
        setDialogTheme();
        getWindow().setWindowAnimations(R.style.dialog_common);
        initDialog();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        //设置dialog中body占屏比
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width is 78% of the screen, truncated, so 1080 px gives 842; height stays as the layout
        // sets it.
        params.width = (int)((displayMetrics.widthPixels) * 0.78f);
        dialogWindow.setAttributes(params);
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

    private void initDialog() {
        setContentView(R.layout.dialog_call);
        mCallTxt = findViewById(R.id.call_txt);
        healthyLifeImg = findViewById(R.id.healthy_life_img);
        titleTxt = findViewById(R.id.title_txt);
        start1 = findViewById(R.id.service_start1);
        start2 = findViewById(R.id.service_start2);
        start3 = findViewById(R.id.service_start3);
        start4 = findViewById(R.id.service_start4);
        start5 = findViewById(R.id.service_start5);
        serviceDesc = findViewById(R.id.service_desc_txt);
        statusTxt = findViewById(R.id.status_txt);
        addressTxt = findViewById(R.id.address_txt);


        mCallTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing and the dialog stays open; with one,
                // makeCall runs before cancel.
                if (mListener !=null ) {
                    mListener.makeCall();
                    cancel();
                }
            }
        });
    }

    /**
     * Callback for the call button; the dialog cancels itself right after it returns.
     */
    public interface ClickListener {
         void makeCall();
    }
}
