/*
 * Receives payment results from the WeChat SDK. Every intent, first or new, goes through
 * handleIntent to onResp, which shows a success or failure toast, broadcasts on success, and then
 * finishes.
 */
package com.mellarex.dajiaxiaojia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mellarex.dajiaxiaojia.R;

/**
 * 微信支付入口
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Action of the success broadcast; it has no extras, so its arrival alone signals a completed
     * payment.
     */
    public static final String BROADCAST_ACTION = "com.mellarex.dajiaxiaojia.pay";

    private IWXAPI mApi;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_entry);

        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

        // Only responses of type 5 are read as payment results; any other type gets the plain
        // failure toast.
        if (baseResp.getType() == 5) {

            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast toast = Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                //发送广播
                Intent intent = new Intent();
                intent.setAction(BROADCAST_ACTION);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            } else {

                // The error code is appended to the failure text so different failures can be told
                // apart.
                Toast toast = Toast.makeText(this, "支付失败" + baseResp.errCode, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            Toast toast = Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // Every branch reaches this call, so the screen never stays open after a result.
        finish();
    }
}
