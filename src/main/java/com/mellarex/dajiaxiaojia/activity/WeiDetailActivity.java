/*
 * Shows one bill's details and, when the bill is unpaid, lets the user pay it through WeChat or
 * Alipay. The bill id and status come from the launching intent, and the presenter loads the
 * details and calls initUI. A tap on the pay button opens a method dialog, which asks the
 * presenter to create an order. The presenter then calls createWxOrderSuccess or
 * createAliOrderSuccess. Alipay results come back through mAliHandler on the main thread, while
 * WeChat completion arrives as a broadcast caught by mWxReceiver. Both paths end in paySuccess,
 * which returns RESULT_OK so the list screen reloads.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WeiDetailBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;
import com.mellarex.dajiaxiaojia.presenter.WeiDetailPresenter;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.utils.alipay.AlipayUtil;
import com.mellarex.dajiaxiaojia.utils.alipay.PayResult;
import com.mellarex.dajiaxiaojia.utils.wechatpay.PrePayIdAsyncTask;
import com.mellarex.dajiaxiaojia.utils.wechatpay.WechatUtils;
import com.mellarex.dajiaxiaojia.view.IWeiDetailView;
import com.mellarex.dajiaxiaojia.widget.dialog.PayMethodDialog;

import java.util.Map;

public class WeiDetailActivity extends BaseActivity<WeiDetailPresenter, IWeiDetailView> implements IWeiDetailView {

    /**
     * Intent extra keys; WeiListActivity fills both from the tapped row's bean.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_STATUS = "key_status";

    @BindView(R.id.empty_view)
    ImageView mEmptyImg;
    @BindView(R.id.base_layout)
    LinearLayout mRootLayout;
    @BindView(R.id.name)
    TextView mNameTxt;
    @BindView(R.id.phone)
    TextView mPhoneTxt;
    @BindView(R.id.address)
    TextView mAddressTxt;
    @BindView(R.id.year)
    TextView mYearTxt;
    @BindView(R.id.month)
    TextView mMonthTxt;
    @BindView(R.id.month_price)
    TextView mMonthPriceTxt;
    @BindView(R.id.one_price)
    TextView mOnePriceTxt;
    @BindView(R.id.total_price)
    TextView mTotalPriceTxt;
    @BindView(R.id.clear_img)
    ImageView mClearImg;
    @BindView(R.id.pay_txt)
    TextView mPayTxt;
    @BindView(R.id.info_layout)
    LinearLayout mInfoLayout;
    @BindView(R.id.info_txt)
    TextView mInfoTxt;

    /**
     * Bill id from the intent, or -1 when the extra is absent; -1 is still passed to
     * requestDetail.
     */
    private int mId;
    /**
     * One of WeiListActivity.TYPE_NOT_PAY or TYPE_HAS_PAY, and it decides which controls initUI
     * shows.
     */
    private int status;
    /**
     * Order number from the most recent order-creation callback for either payment channel.
     */
    private String mOrderNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarWhite(true);
        setContentView(R.layout.activity_wei_detail);
        ButterKnife.bind(this);
        initTitleBar("物业缴费");
        mId = getIntent().getIntExtra(KEY_ID, -1);
        status = getIntent().getIntExtra(KEY_STATUS, WeiListActivity.TYPE_NOT_PAY);
        mPresenter.requestDetail(mId);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.mellarex.dajiaxiaojia.pay");
        // Only senders holding Constant.BROADCAST_PERMISSION can deliver the pay action, and any
        // such broadcast counts as a successful payment.
        registerReceiver(mWxReceiver, intentFilter, Constant.BROADCAST_PERMISSION, null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; a receiver left registered after destroy leaks
        // the activity.
        if (mWxReceiver != null){
            unregisterReceiver(mWxReceiver);
        }
    }

    @Override
    protected Class<WeiDetailPresenter> getPresenterClass() {
        return WeiDetailPresenter.class;
    }

    @Override
    protected Class<IWeiDetailView> getViewClass() {
        return IWeiDetailView.class;
    }

    @Override
    public void initUI(WeiDetailBean bean) {
        // Swaps the empty placeholder for the content layout once data has arrived.
        mEmptyImg.setVisibility(View.GONE);
        mRootLayout.setVisibility(View.VISIBLE);
        mNameTxt.setText("姓名："+bean.getUserName());
        mPhoneTxt.setText("电话："+bean.getUserPhone());
        mAddressTxt.setText("地址："+bean.getUserAddress());
        mYearTxt.setText(bean.getYear());
        mMonthTxt.setText(bean.getMonth());
        mMonthPriceTxt.setText(bean.getMonthMoney());
        // The single and total prices go through StringUtil.formatMoney, while the monthly amount
        // is shown exactly as the bean holds it.
        mOnePriceTxt.setText(StringUtil.formatMoney(bean.getOnePrice()));
        mTotalPriceTxt.setText(StringUtil.formatMoney(bean.getTotalPrice()));
        mInfoTxt.setText(bean.getInfo());

        // An unpaid bill shows the pay button and info block; a paid one shows mClearImg instead.
        // Any other status leaves visibility as the layout declares it.
        if (status == WeiListActivity.TYPE_NOT_PAY){
            mPayTxt.setVisibility(View.VISIBLE);
            mClearImg.setVisibility(View.GONE);
            mInfoLayout.setVisibility(View.VISIBLE);
        }else if (status == WeiListActivity.TYPE_HAS_PAY){
            mPayTxt.setVisibility(View.GONE);
            mClearImg.setVisibility(View.VISIBLE);
            mInfoLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void paySuccess() {
        // Reached from the presenter, from the Alipay handler on status 9000, and from the WeChat
        // broadcast. RESULT_OK makes WeiListActivity reload its current tab.
        showToast("支付成功");
        setResult(RESULT_OK);
        finish();
        initFinishActivityAnimation();
    }

    @OnClick(R.id.pay_txt)
    public void payDialog(){
        // Only the WeChat and Alipay choices start an order; the cash, card and TY callbacks do
        // nothing.
        PayMethodDialog dialog = new PayMethodDialog(this);
        dialog.setTitleColor(PayMethodDialog.GREEN);
        dialog.setListener(new PayMethodDialog.PayMethodListener() {
            @Override
            public void onCashSelect() {

            }

            @Override
            public void onCardSelect() {

            }

            @Override
            public void onWechatSelect() {
                mPresenter.createWxOrder(mId);
            }

            @Override
            public void onAlipaySelect() {
                mPresenter.createAliOrder(mId);
            }

            @Override
            public void onTYpaySelect() {

            }
        });
        dialog.show();
    }

    /**
     * A Handler built with no Looper binds to the constructing thread, here the main thread, so
     * the UI can be updated from the pay thread's results. Messages with what 1 carry the map
     * returned by PayTask.payV2.
     */
    private Handler mAliHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess();
                    } else {
                        showToast("支付失败");
                    }


                default:
                    break;
            }
        };
    };

    /**
     * Receives what 0 with the unified-order map from PrePayIdAsyncTask, which wxPay hands this
     * handler, and forwards it to wxLastPay on the main thread.
     */
    private Handler mWxHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    wxLastPay((Map<String, String>) msg.obj);
                    break;
            }
        }
    };

    /**
     * Calls paySuccess for any pay-action broadcast without reading the intent's contents.
     */
    private BroadcastReceiver mWxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            paySuccess();
        }
    };

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on its own thread. The result
     * is then posted to mAliHandler as what 1.
     */
    @Override
    public void createAliOrderSuccess(final AliBean bean) {
        mOrderNo = bean.getOrderNo();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(WeiDetailActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = payTask.payV2(bean.getOrderInfo(), true);
                LogUtil.logD(result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mAliHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void createWxOrderSuccess(WxBean bean) {
        mOrderNo = bean.getOderNo();
        // Created lazily once and shared with wxLastPay.
        if (mApi == null) {
            mApi = WXAPIFactory.createWXAPI(WeiDetailActivity.this, "YOUR_WECHAT_APP_ID");
        }

        // Aborts with a toast when WeChat is missing or its API level is below
        // TIMELINE_SUPPORTED_VERSION; no request is sent in that case.
        if (!(mApi.isWXAppInstalled() && mApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION)) {
            showToast("请安装微信或升级至最新版本");
            return;
        }
        // The app id and every PayReq field come from the server's order response. The result
        // returns through the pay broadcast, not a return value.
        mApi.registerApp(bean.getAppId());
        PayReq req = new PayReq();
        req.appId = bean.getAppId();
        req.partnerId = bean.getPartnerId();
        req.prepayId = bean.getPrepayId();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNonceStr();
        req.timeStamp = bean.getTimeStamp();
        req.sign = bean.getSign();
        mApi.sendReq(req);
    }

    /**
     * minimum WeChat API version required for payment
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    private IWXAPI mApi;

    /**
     * Same thread and handler path as createAliOrderSuccess, but the order string is built locally
     * by AlipayUtil.createOrderInfo from the given fields.
     */
    private void aliPay(final String orderNo, final String title, final String desc, final int price){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(WeiDetailActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String>  result = payTask.payV2(AlipayUtil.createOrderInfo(orderNo, title, desc, price), true);
                LogUtil.logD(result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mAliHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay(final String orderNo, final String title, final String desc, final int price) {
        // The task gets the unified order and posts it to mWxHandler, which then calls wxLastPay.
        PrePayIdAsyncTask prePayIdAsyncTask = new PrePayIdAsyncTask(this, mWxHandler,
                orderNo, title, desc, price);
        prePayIdAsyncTask.execute();
    }

    /**
     * Same install and version check as createWxOrderSuccess. The request here is assembled by
     * WechatUtils.genPayReq from the unified-order map, and registerApp uses a fixed literal
     * instead of a server value.
     */
    private void wxLastPay(Map<String, String> resultUnifiedOrder) {
        if (mApi == null) {
            mApi = WXAPIFactory.createWXAPI(WeiDetailActivity.this, "YOUR_WECHAT_APP_ID");
        }

        if (!(mApi.isWXAppInstalled() && mApi.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION)) {
            showToast("请安装微信或升级至最新版本");
            return;
        }
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = WechatUtils.genPayReq(resultUnifiedOrder);
        mApi.sendReq(req);
    }

}
