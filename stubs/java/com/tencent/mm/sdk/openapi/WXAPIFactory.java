package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk, which no registry serves): WeChat's sign-in,
 * sharing and payment with no WeChat app on the device. The app is not installed (supported API
 * 0), registering succeeds, and no request can be sent, so nothing is signed in, shared or paid.
 * handleIntent reads the answer the WeChat app puts into the extras of the intent that starts an
 * entry activity and gives it to the handler's onResp; extras:
 * "_wxapi_command_type" (int: 1 sign-in, 2 share, 5 payment), "_wxapi_baseresp_errcode" (int),
 * "_wxapi_baseresp_errstr" (String), and for sign-in "_wxapi_sendauth_resp_token" (the code) and
 * "_wxapi_sendauth_resp_state". An intent without a command type is not an answer: it returns
 * false.
 */
public class WXAPIFactory {

    // 登录回复的类型
    private static final int TYPE_SEND_AUTH = 1;

    private static final String EXTRA_TYPE = "_wxapi_command_type";
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    private static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_AUTH_STATE = "_wxapi_sendauth_resp_state";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWXAppApi();
    }

    // 没有微信的设备
    private static class NoWXAppApi implements IWXAPI {

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey(EXTRA_TYPE)) {
                return false;
            }
            int type = extras.getInt(EXTRA_TYPE);
            BaseResp resp;
            if (type == TYPE_SEND_AUTH) {
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = extras.getString(EXTRA_AUTH_CODE);
                authResp.state = extras.getString(EXTRA_AUTH_STATE);
                resp = authResp;
            } else {
                resp = new TypedResp(type);
            }
            resp.errCode = extras.getInt(EXTRA_ERR_CODE);
            resp.errStr = extras.getString(EXTRA_ERR_STR);
            handler.onResp(resp);
            return true;
        }
    }

    // 分享、支付等只带类型和错误码的回复
    private static class TypedResp extends BaseResp {

        private final int mType;

        TypedResp(int type) {
            mType = type;
        }

        @Override
        public int getType() {
            return mType;
        }
    }
}
