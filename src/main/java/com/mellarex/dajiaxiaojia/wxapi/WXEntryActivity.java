/*
 * Receives WeChat SDK results for login and share requests. Each intent, whether at creation or
 * through onNewIntent, goes through handleIntent, which calls onResp. A share result shows a toast
 * and closes the screen, while an approved login passes its code to getAccess_token. That method
 * trades the code for an access token and openid, then getUserInfo fetches the profile, fills a
 * WechatUserBean and broadcasts it inside the app before finishing. A failed request or an empty
 * token also ends the activity.
 */
package com.mellarex.dajiaxiaojia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.mellarex.dajiaxiaojia.R;
import com.mellarex.dajiaxiaojia.model.bean.WechatUserBean;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Action of the in-app broadcast that carries the login result; receivers must register for
     * this string.
     */
    public static final String BROADCAST_ACTION = "com.mellarex.dajiaxiaojia";

    /**
     * Compared with resp.getType() to tell login replies from share replies.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * Passed as the tags of the token and profile requests.
     */
    private static final String TAG_ACCESS_TOKEN = "access_token";
    private static final String TAG_USER_INFO = "user_info";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wechat_entry);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent parses the intent and calls onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes getIntent return the newest intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

        LogUtil.logD("BaseReq : " + req.toString());
    }

    @Override
    public void onResp(BaseResp resp) {


        LogUtil.logD("微信错误信息 : " + resp.errStr);
        LogUtil.logD("微信错误码 : " + resp.errCode);

        switch (resp.errCode) {
            // Denied and cancelled results share one branch. A share shows a centred toast with
            // the error code, a login only logs, and both close the screen.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    LogUtil.logD("分享失败");
                    Toast toast = Toast.makeText(this, "分享失败" + resp.errCode, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    LogUtil.logD("登录失败");
                }
                finish();
                break;
            // An approved login keeps the screen open until the token and profile requests finish,
            // while a share closes right away.
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == RETURN_MSG_TYPE_LOGIN) {

                    //用户同意
                    String code = ((SendAuth.Resp) resp).code;
                    getAccess_token(code);
                } else if (resp.getType() == RETURN_MSG_TYPE_SHARE) {

                    Toast toast = Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    finish();
                }
                break;
            // Any other error code closes the screen without feedback.
            default:
                finish();
                break;
        }
    }

    /**
     * 获取openid accessToken值用于后期操作
     *
     * @param code 请求码
     */
    private void getAccess_token(String code) {
        // Joins the app id, the app secret and the login code into the exchange URL; the JSON
        // reply should carry access_token and openid.
        String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + "YOUR_WECHAT_APP_ID"
                + "&secret="
                + "YOUR_WECHAT_APP_SECRET"
                + "&code="
                + code
                + "&grant_type=authorization_code";
        HttpRequest httpRequest = new AppHttpRequest(path, TAG_ACCESS_TOKEN);
        httpRequest.setMethod(0);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {

            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {

                // optString returns an empty string instead of throwing when a key is missing, so
                // the check below decides whether to go on.
                String accessToken = response.optString("access_token");
                String wxOpenId = response.optString("openid");
                LogUtil.logD("access_token response, openid : " + wxOpenId);
                if (!StringUtil.isNull(accessToken) && !StringUtil.isNull(wxOpenId)) {
                    getUserInfo(accessToken, wxOpenId);
                } else {
                    // Without both values the flow stops here and no broadcast is sent.
                    finish();
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // Network or server errors also end the activity without a broadcast.
                finish();
            }

            @Override
            public void OnPostExecute() {

            }
        });
        httpRequest.executeJsonObjectRequest();
    }

    /**
     * 获取用户个人基本信息
     */
    private void getUserInfo(final String accessToken, final String wxOpenId) {
        // The token and openid go into the query string exactly as received.
        String path = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken +
                "&openid=" + wxOpenId;
        HttpRequest httpRequest = new AppHttpRequest(path, TAG_USER_INFO);
        httpRequest.setMethod(0);
        httpRequest.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {

            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {

                LogUtil.logD(response.toString());
                // 组装个人信息
                WechatUserBean wechatUserBean = new WechatUserBean();
                // Through optString and optInt, missing fields become empty strings and a missing
                // sex becomes 0.
                wechatUserBean.setOpenid(response.optString("openid"));
                wechatUserBean.setNickname(response.optString("nickname"));
                wechatUserBean.setSex(response.optInt("sex"));
                wechatUserBean.setLanguage(response.optString("language"));
                wechatUserBean.setCity(response.optString("city"));
                wechatUserBean.setProvince(response.optString("province"));
                wechatUserBean.setCountry(response.optString("country"));
                wechatUserBean.setHeadimgurl(response.optString("headimgurl"));
                wechatUserBean.setUnionid(response.optString("unionid"));
                // The access token is stored with the profile so broadcast receivers get it too.
                wechatUserBean.setAccessToken(accessToken);

                //发送广播
                Intent intent = new Intent();
                intent.setAction(BROADCAST_ACTION);
                // setPackage limits delivery to receivers inside this app.
                intent.setPackage(getPackageName());
                // This putExtra call needs WechatUserBean to be Serializable or Parcelable;
                // receivers read it under "wechat_bean".
                intent.putExtra("wechat_bean", wechatUserBean);
                sendBroadcast(intent);

                finish();
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // A failed profile request finishes without broadcasting, so receivers hear
                // nothing on failure.
                finish();
            }

            @Override
            public void OnPostExecute() {

            }
        });
        httpRequest.executeJsonObjectRequest();
    }
}
