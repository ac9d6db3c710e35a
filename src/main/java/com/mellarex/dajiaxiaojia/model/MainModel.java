/*
 * Asks for the newest app version and hands back an AppVersionBean built from the reply's
 * versionCode, versionDesc and appLocation fields. requestVersion sends a request with no
 * parameters under TAG_REQUEST_VERSION and forwards each request hook to the caller's listener.
 * cancelRequest cancels that tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AppVersionBean;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MainModel extends BaseModel {

    /**
     * cancelRequest uses this tag to drop a pending version request.
     */
    public static final String TAG_REQUEST_VERSION = "tag_request_version";

    /**
     * 获取最新版本信息
     *
     * @param listener 数据回调
     */
    public void requestVersion(final HttpRequestListener<AppVersionBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/version/show", TAG_REQUEST_VERSION);
        request.setMethod(1);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // Code 0 counts as success, and so does a missing code, which optInt reads as 0.
                // Code 1 is a token error and any other code is a response error.
                int code = response.optInt("code");
                String description = response.optString("description");
                if (code == 0) {
                    // The version fields sit at the top level of the reply, not in a nested
                    // object. Absent fields default to 0 or an empty string, so a versionCode of 0
                    // means the reply carried none or carried zero.
                    AppVersionBean bean = new AppVersionBean();
                    bean.setVersionCode(response.optInt("versionCode"));
                    bean.setVersionDesc(response.optString("versionDesc"));
                    bean.setAppLocation(response.optString("appLocation"));
                    if (listener != null) {
                        listener.onResponseSuccess(code, bean);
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
        // Cancels by tag, so every version request still pending is dropped.
        RequestManager.cancelAll(TAG_REQUEST_VERSION);
    }
}
