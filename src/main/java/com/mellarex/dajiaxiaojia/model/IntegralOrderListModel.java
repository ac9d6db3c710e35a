/*
 * Fetches the user's points order list and turns each entry of the data array into an
 * IntegralOrderListBean. requestList tags its request TAG_REQUEST_LIST, forwards request stages to
 * the caller's listener and routes the reply by code: 0 is success, 1 a token error, and any other
 * code a response error. cancelRequest cancels by the same tag, a string IntegralModel also uses.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.IntegralOrderListBean;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralOrderListModel extends BaseModel {
    public static final String TAG_REQUEST_LIST = "tag_request_list";

    public void requestList(final HttpRequestListener<List<IntegralOrderListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8081/mall/points/order/list", TAG_REQUEST_LIST);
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
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    // An absent data array is treated as no orders: the listener still gets
                    // success, with an empty list, so a code 0 reply never hands it null.
                    JSONArray array = response.optJSONArray("data");
                    if (array != null) {
                        List<IntegralOrderListBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // Each entry must be a JSON object; otherwise getJSONObject throws and
                            // no list is delivered.
                            JSONObject object = array.getJSONObject(i);
                            IntegralOrderListBean bean = new IntegralOrderListBean();
                            bean.setId(object.optInt("id"));
                            bean.setOrderNo(object.optString("orderNo"));
                            bean.setCreateTime(object.optString("createTime"));
                            bean.setGoodsImg(object.optString("goodsImg"));
                            bean.setGoodsTitle(object.optString("goodsTitle"));
                            // Order fields missing from an entry fall back to 0 or an empty string
                            // through the opt getters.
                            bean.setGoodsIntegral(object.optInt("goodsIntegral"));
                            bean.setName(object.optString("name"));
                            bean.setPhone(object.optString("phone"));
                            bean.setAddress(object.optString("address"));
                            list.add(bean);
                        }
                        // The list is handed over only after every entry is parsed, kept in the
                        // server's order.
                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<IntegralOrderListBean>());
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
        // Cancels a pending order list request by its tag.
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
