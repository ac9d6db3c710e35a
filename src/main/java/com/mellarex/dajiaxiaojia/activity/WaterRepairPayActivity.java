/*
 * Collects a service time, an address picked on the address list screen and a job description,
 * then asks the presenter to create an Alipay or WeChat order for the item in the "key_id" extra.
 * The text watchers and onActivityResult call initBtn, which enables the pay button while both
 * text fields are non-empty, and pay() also requires an address. When the presenter reports a
 * created order, Alipay runs PayTask on a worker thread and posts the result map to mHandler as
 * message 1. WeChat sends a PayReq and learns of success only through the
 * "com.mellarex.dajiaxiaojia.pay" broadcast, whose receiver is registered in onCreate and
 * unregistered in onDestroy. Both success paths end in paySuccess, which shows a toast and
 * finishes two seconds later.
 */
package com.mellarex.dajiaxiaojia.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.base.BaseActivity;
import com.mellarex.dajiaxiaojia.constant.Constant;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;
import com.mellarex.dajiaxiaojia.presenter.WaterRepairPayPresenter;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.utils.alipay.AlipayUtil;
import com.mellarex.dajiaxiaojia.utils.alipay.PayResult;
import com.mellarex.dajiaxiaojia.utils.wechatpay.PrePayIdAsyncTask;
import com.mellarex.dajiaxiaojia.utils.wechatpay.WechatUtils;
import com.mellarex.dajiaxiaojia.view.IWaterRepairPayView;
import com.mellarex.dajiaxiaojia.widget.dialog.PayMethodDialog;
import com.mellarex.dajiaxiaojia.widget.timePicker.CustomDatePicker;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * 类描述：水电维修下单页
 */

public class WaterRepairPayActivity
        extends BaseActivity<WaterRepairPayPresenter, IWaterRepairPayView>
        implements IWaterRepairPayView {

    @BindView(R.id.layout)
    LinearLayout mLayout;
    @BindView(R.id.time_edit)
    EditText mTimeEdit;
    @BindView(R.id.time_delete_img)
    ImageView mTimeDelete;
    @BindView(R.id.address_layout)
    RelativeLayout mAddressLayout;
    @BindView(R.id.person_name_txt)
    TextView mPersonNameTxt;
    @BindView(R.id.person_phone_txt)
    TextView mPersonPhoneTxt;
    @BindView(R.id.person_address_txt)
    TextView mPersonAddressTxt;
    @BindView(R.id.add_address_layout)
    RelativeLayout mAddAddressLayout;
    @BindView(R.id.content_edit)
    EditText mContentEdit;
    @BindView(R.id.content_delete_img)
    ImageView mContentDelete;
    @BindView(R.id.pay_txt)
    TextView mPayTxt;

    /**
     * Read from the "key_id" extra, -1 when absent; passed unchanged as the first argument of both
     * order-creation calls.
     */
    private int mId;
    /**
     * Read from the "key_type" extra, defaulting to WaterRepairListActivity.TYPE_SDWX when the
     * extra is missing.
     */
    private int mType;

    public static final String KEY_BEAN = "key_bean";

    public static final int REQUEST_CODE_ADDRESS = 1;
    public static final String KEY_ADDRESS_BEAN = "key_address_bean";
    /**
     * Stays null until the address list returns RESULT_OK, and pay() returns early while it is
     * null.
     */
    private AddressListBean mAddressBean;

    /**
     * Set from the order bean in both order-success callbacks, before the payment itself starts.
     */
    private String mOrderNo;

    private IWXAPI mApi;
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * Built on the thread that constructs the activity, so Alipay results sent from the worker
     * thread are handled there, where showing toasts and calling finish are allowed.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the Map returned by payV2, which PayResult wraps to read the
                    // status fields.
                    PayResult payResult = new PayResult((Map<String,String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付回调
     */
    private Handler mWechatHandler = new Handler() {
        // Fed by the PrePayIdAsyncTask that wechatPay starts: message 0 carries the unified-order
        // map and any other what value is ignored.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                @SuppressWarnings("unchecked")
                Map<String, String> resultUnifiedOrder = (Map<String, String>) msg.obj;
                wechatLastPay(resultUnifiedOrder);
            }
        }
    };

    /**
     * Any intent with the pay action counts as success, because its extras are never read.
     */
    private BroadcastReceiver mWechatReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            paySuccess();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_repair_pay);
        ButterKnife.bind(this);
        initTitleBar("预约");
        setBarColor(PINK);
        mId = getIntent().getIntExtra("key_id", -1);
        mType = getIntent().getIntExtra("key_type", WaterRepairListActivity.TYPE_SDWX);
        // Both fields share the same clear-icon and button-state logic.
        initEditText(mTimeEdit, mTimeDelete);
        initEditText(mContentEdit, mContentDelete);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mellarex.dajiaxiaojia.pay");
        // Passing Constant.BROADCAST_PERMISSION means a broadcast is delivered here only if its
        // sender holds that permission.
        registerReceiver(mWechatReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWechatReceiver != null)
            unregisterReceiver(mWechatReceiver);
    }

    /**
     * Keeps the clear icon visible only while the field is both focused and non-empty, and lets
     * the icon empty the field.
     */
    private void initEditText(EditText edit, ImageView deleteImg) {
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!StringUtil.isNull(edit.getText().toString()))
                        deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty field shows the icon only while focused, while an empty field hides
                // it whatever the focus; initBtn then re-checks the pay button after every edit.
                if (!StringUtil.isNull(edit.getText().toString())) {
                    if (edit.isFocused())
                        deleteImg.setVisibility(View.VISIBLE);
                } else {
                    deleteImg.setVisibility(View.GONE);
                }

                initBtn();
            }
        });

        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires afterTextChanged, which hides this icon and, through
                // initBtn, disables the pay button.
                edit.setText("");
            }
        });
    }

    /**
     * Example: time filled and content empty gives a non-clickable button with the disabled shape;
     * the address is not checked here, only in pay().
     */
    private void initBtn() {
        if (StringUtil.isNull(mTimeEdit.getText().toString())
                || StringUtil.isNull(mContentEdit.getText().toString())) {
            mPayTxt.setClickable(false);
            mPayTxt.setBackgroundResource(R.drawable.pink_btn_unable_shape);
        } else {
            mPayTxt.setClickable(true);
            mPayTxt.setBackgroundResource(R.drawable.pink_btn_selector);
        }
    }

    @Override
    protected Class<WaterRepairPayPresenter> getPresenterClass() {
        return WaterRepairPayPresenter.class;
    }

    @Override
    protected Class<IWaterRepairPayView> getViewClass() {
        return IWaterRepairPayView.class;
    }

    @Override
    public void paySuccess() {
        showToast("支付成功");
        // The 2000 ms delay keeps the activity open while the success toast is on screen, then
        // closes it with the finish animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                initFinishActivityAnimation();
            }
        },2000);
    }

    @OnClick(R.id.layout)
    public void cancelKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mLayout.getWindowToken(), 0);
    }

    @OnClick(R.id.time_edit)
    public void selectTime() {
        // The picker bounds are fixed strings; the picker opens on today's date in yyyy-MM-dd
        // form, and the chosen time written into mTimeEdit fires its watcher and initBtn.
        String startTime = "2010-01-01 00:00";
        String endTime = "2030-01-01 00:00";
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                mTimeEdit.setText(time);
            }
        }, startTime, endTime);
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String time = format.format(System.currentTimeMillis());
        customDatePicker.show(time);
    }

    @OnClick({R.id.add_address_layout,R.id.address_layout})
    public void changeAddress() {
        // Opens the address list in select mode; the choice returns in onActivityResult under
        // REQUEST_CODE_ADDRESS.
        Intent intent = new Intent(this, AddressListActivity.class);
        intent.putExtra("key_type", AddressListActivity.TYPE_SELECT);
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves any earlier address in place; on success the
        // details layout replaces the add-address layout.
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            mAddressBean = (AddressListBean)data.getSerializableExtra(KEY_ADDRESS_BEAN);
            mPersonNameTxt.setText(mAddressBean.getName());
            mPersonPhoneTxt.setText(mAddressBean.getPhone());
            mPersonAddressTxt.setText(mAddressBean.getAddress());
            mAddressLayout.setVisibility(View.VISIBLE);
            mAddAddressLayout.setVisibility(View.GONE);
            initBtn();
        }
    }

    @OnClick(R.id.pay_txt)
    public void pay() {
        // Repeats the initBtn check and also requires an address, returning with no message if any
        // of them is missing.
        if (StringUtil.isNull(mTimeEdit.getText().toString())
                || StringUtil.isNull(mContentEdit.getText().toString())
                || mAddressBean == null) {
            return;
        }

        PayMethodDialog dialog = new PayMethodDialog(this);
        dialog.setListener(new PayMethodDialog.PayMethodListener() {
            // Cash and card choices do nothing here, and the TY choice only shows an
            // in-development toast.
            @Override
            public void onCashSelect() {
            }

            @Override
            public void onTYpaySelect() {
                showToast("功能开发中");
            }

            @Override
            public void onAlipaySelect() {
                // Argument order is item id, time, contact name, phone, address, address id,
                // description; the presenter answers through createAliOrderSuccess.
                mPresenter.createAlipayOrder(mId,mTimeEdit.getText().toString(),mAddressBean.getName(),  mAddressBean.getPhone(), mAddressBean.getAddress(), mAddressBean.getId(),mContentEdit.getText().toString());
            }

            @Override
            public void onWechatSelect() {
                mPresenter.clear();
                // Same arguments as the Alipay call; the presenter answers through
                // createWxOrderSuccess.
                mPresenter.createWechatOrder(mId,mTimeEdit.getText().toString(), mAddressBean.getName(),  mAddressBean.getPhone(), mAddressBean.getAddress(), mAddressBean.getId(),mContentEdit.getText().toString());
            }

            @Override
            public void onCardSelect() {

            }
        });
        dialog.show();
    }

    /**
     * 支付宝下单成功，发起支付
     * @param bean
     */
    @Override
    public void createAliOrderSuccess(final AliBean bean) {
        // The server-built orderInfo string goes to payV2 unchanged, and the result reaches
        // mHandler as message 1.
        mOrderNo = bean.getOrderNo();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The second payV2 argument, true, asks the SDK to show its loading view while it
                // blocks this worker thread.
                PayTask alipay = new PayTask(WaterRepairPayActivity.this);
                Map<String, String> result = alipay.payV2(bean.getOrderInfo(), true);
                LogUtil.logD(result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 微信下单成功，发起支付
     * @param bean
     */
    @Override
    public void createWxOrderSuccess(final WxBean bean) {
        mOrderNo = bean.getOderNo();

        // mApi is created once and then reused here and by wechatLastPay.
        if(mApi == null)
            mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 检测是否安装微信
        boolean isPaySupported = mApi.isWXAppInstalled() && mApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
        // Payment needs WeChat installed and reporting an API level of at least
        // TIMELINE_SUPPORTED_VERSION; otherwise only a toast is shown.
        if (isPaySupported) {
            // The app id comes from the server bean, and every PayReq field is copied one-to-one
            // from it; the outcome arrives later through mWechatReceiver, not as a return value.
            mApi.registerApp(bean.getAppId());
            final PayReq req = new PayReq();
            req.appId = bean.getAppId();
            req.partnerId = bean.getPartnerId();
            req.prepayId = bean.getPrepayId();
            req.packageValue = bean.getPackageValue();
            req.nonceStr = bean.getNonceStr();
            req.timeStamp = bean.getTimeStamp();
            req.sign = bean.getSign();
            mApi.sendReq(req);
        }
        else {
            showToast("请安装微信或升级至最新版本");
        }
    }




    /**
     * 支付宝支付
     */
    private void aliPay(final String orderNo, final String title, final String desc, final int amount) {
        // Unlike createAliOrderSuccess, the order string is built locally by
        // AlipayUtil.createOrderInfo, but the result follows the same mHandler path.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(WaterRepairPayActivity.this);
                Map<String, String> result = alipay.payV2(AlipayUtil.createOrderInfo(orderNo, title, desc, amount), true);
                LogUtil.logD(result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     */
    private void wechatPay(final String orderNo, final String title, final String desc, final int amount) {
        // The task reports its unified-order map to mWechatHandler, which passes it on to
        // wechatLastPay.
        PrePayIdAsyncTask prePayIdAsyncTask = new PrePayIdAsyncTask(WaterRepairPayActivity.this, mWechatHandler, orderNo, title, desc, amount);
        prePayIdAsyncTask.execute();
    }

    private void wechatLastPay(Map<String, String> resultUnifiedOrder) {
        if(mApi == null)
            mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // 检测是否安装微信
        boolean isPaySupported = mApi.isWXAppInstalled() && mApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
        if (isPaySupported) {
            mApi.registerApp("YOUR_WECHAT_APP_ID");
            // WechatUtils.genPayReq turns the unified-order map into the PayReq that is sent.
            mApi.sendReq(WechatUtils.genPayReq(resultUnifiedOrder));
        }
        else {
            showToast("请安装微信或升级至最新版本");
        }
    }

}
