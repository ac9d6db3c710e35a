/*
 * Submits a car request with a plate number and a remark under one tag and reports through
 * HttpRequestListener, passing the server's description as the success value; code 1 goes to
 * onTokenError, other non-zero codes to onResponseError and transport failures to onNetworkError.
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

public class CarRequestModel extends BaseModel {
    public static final String TAG_SUBMIT = "tag_submit_car";

    /**
     * 申请车位
     *
     * @param carNo    车牌号
     * @param remark   备注
     * @param listener 数据回调成功的提示信息
     */
    public void requestCar(String carNo, String remark, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/car/commit", TAG_SUBMIT);
        request.setMethod(1);
        // carNo and remark are sent as given, with no checks before sending.
        request.addParam("carNo", carNo);
        request.addParam("remark", remark);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A missing code reads as 0, so a reply without it is reported as success with
                // desc, which is then an empty string from optString.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    if (listener != null) {
                        // The caller receives desc as the result, and nothing else from the reply
                        // is read.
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
                    // Transport failures carry no code or description to the listener.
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
        RequestManager.cancelAll(TAG_SUBMIT);
    }
}
