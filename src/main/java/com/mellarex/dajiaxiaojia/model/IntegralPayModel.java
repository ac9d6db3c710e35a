/*
 * Submits a points redemption order for one product, with the delivery name, phone and address
 * taken from an AddressListBean, and reports a number read from the reply. The outcome is routed
 * by code as in the other models here: 0 is success, 1 a token error, and any other code a
 * response error. cancelRequest cancels by TAG_SUBMIT, a string KeyRequestModel also uses.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class IntegralPayModel extends BaseModel {
    public static final String TAG_SUBMIT = "tag_submit";

    /**
     * 提交积分兑换
     *
     * @param listener 数据回调
     */
    public void submit(int id, AddressListBean addressBean, final HttpRequestListener<Integer> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8081/mall/points/order", TAG_SUBMIT);
        request.setMethod(1);
        // addressBean is dereferenced while the parameters are added, so passing null throws
        // before anything is sent.
        request.addParam("productId", id);
        request.addParam("name", addressBean.getName());
        request.addParam("phone", addressBean.getPhone());
        request.addParam("address", addressBean.getAddress());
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
                String desc = response.optString("description");
                if (code == 0) {
                    // Success carries the integer read from data under the key integeral, 0 if
                    // that key is absent; without data no success callback is made.
                    JSONObject object = response.optJSONObject("data");
                    if (object != null) {
                        if (listener != null) {
                            listener.onResponseSuccess(code, object.optInt("integeral"));
                        }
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
        // Cancels a pending submission by its tag.
        RequestManager.cancelAll(TAG_SUBMIT);
    }
}
