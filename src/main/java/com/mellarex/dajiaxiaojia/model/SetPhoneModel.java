/*
 * Drives a two-step phone change. sendVerifyCode asks the server for a verification code for a
 * mobile number, and submitPhone sends that number together with the code the user entered. Each
 * request has its own tag and reports through HttpRequestListener in the same way: onPerExecute,
 * then one outcome callback, then onPostExecute. Only sendVerifyCode signs its parameters.
 * cancelRequest cancels both tags, so whichever step is in flight is stopped.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.utils.SignUtil;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPhoneModel extends BaseModel {

    /**
     * Tag for the verification-code request; cancelRequest uses it.
     */
    public static final String TAG_SEND_VERIFY_CODE = "tag_send_verify_code";
    /**
     * Tag for the request that submits the mobile number and code; cancelRequest uses it too.
     */
    public static final String TAG_SET_PHONE = "tag_set_phone";

    public void sendVerifyCode(final String mobile, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/user/post",
                TAG_SEND_VERIFY_CODE);
        request.setMethod(1);
        // One timestamp string is made once and used both in the signed map and as the sent
        // parameter, so the signature covers exactly the values that are sent.
        final String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, Object> signMap = new HashMap<>();
        signMap.put("mobile", mobile);
        signMap.put("timestamp", timestamp);
        // SignUtil.getSign sees only mobile and timestamp; the sign value itself is added
        // afterwards and is not part of what is signed.
        String sign = SignUtil.getSign(signMap);
        request.addParam("mobile", mobile);
        request.addParam("timestamp", timestamp);
        request.addParam("sign", sign);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // Result codes follow the same split as the other models: 0 is success, 1 is a
                // token error, and anything else is a response error; a missing code reads as 0.
                int code = response.optInt("code");
                String description = response.optString("description");
                if (code == 0) {
                    if (listener != null) {
                        // On success the listener receives the verifyCode field from the reply,
                        // not the description; optString yields an empty string if that field is
                        // missing.
                        listener.onResponseSuccess(code, response.optString("verifyCode"));
                    }
                } else {
                    if (code == 1) {
                        if (listener != null) {
                            listener.onTokenError(code, description);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseError(code, description);
                        }
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    public void submitPhone(final String mobile, final String code, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/user/mobile",
                TAG_SET_PHONE);
        request.setMethod(1);
        request.addParam("mobile", mobile);
        // The parameter code is the user's verification code string. Inside OnResponse a local int
        // named code shadows it, so that method sees only the server's result code.
        request.addParam("code", code);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String description = response.optString("description");
                if (code == 0) {
                    if (listener != null) {
                        // Success hands back the submitted mobile number rather than anything read
                        // from the reply.
                        listener.onResponseSuccess(code, mobile);
                    }
                } else {
                    if (code == 1) {
                        if (listener != null) {
                            listener.onTokenError(code, description);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseError(code, description);
                        }
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (listener != null) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest() {
        // Both tags are cancelled, which covers whichever of the two requests is still running.
        RequestManager.cancelAll(TAG_SEND_VERIFY_CODE);
        RequestManager.cancelAll(TAG_SET_PHONE);
    }
}
