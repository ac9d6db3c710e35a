/*
 * Sends a join request for one activity id under a single tag and maps the reply onto
 * HttpRequestListener: code 0 passes the server's description as success, code 1 calls
 * onTokenError, other codes call onResponseError and transport failures onNetworkError.
 * cancelRequest cancels that tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区活动详情
 */
public class CommunityDetailModel extends BaseModel {
    public static final String TAG_JOIN = "tag_join_activity";

    /**
     * 参与活动
     *
     * @param activityId 活动编号
     * @param listener   数据回调成功的提示信息
     */
    public void join(int activityId, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/activity/join", TAG_JOIN);
        request.setMethod(1);
        // The id is sent as given, and an id of 0 or below is not rejected here.
        request.addParam("activityId", activityId);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                // Each callback checks for a null listener, so join can be called without one and
                // the request still goes out.
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A missing code becomes 0 through optInt and is treated as a successful join,
                // with an empty description.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    if (listener != null) {
                        // Only desc is handed over, and any other fields in the reply are ignored.
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
                    // The VolleyError itself is not passed on.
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

    /**
     * 取消请求
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_JOIN);
    }
}
