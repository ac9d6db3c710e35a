/*
 * Fetches the bill list filtered by payment status and returns it as a list of WeiListBean.
 * requestList sends the status under TAG_REQUEST_WEI_LIST, forwards the request hooks to the
 * caller's listener and maps each element of weiList into a bean. cancelRequest cancels that tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.WeiListBean;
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

/**
 * 物业缴费账单
 */
public class WeiListModel extends BaseModel {
    public static final String TAG_REQUEST_WEI_LIST = "tag_request_wei_list";

    /**
     * 获取账单列表
     *
     * @param status   0 未缴费，1 已缴费
     * @param listener 数据回调
     */
    public void requestList(int status, final HttpRequestListener<List<WeiListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/wei/list", TAG_REQUEST_WEI_LIST);
        request.setMethod(1);
        // status is sent unchecked, so a value outside the two documented ones goes out as it is.
        request.addParam("status", status);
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
                // A missing code reads as 0 through optInt and counts as success.
                if (code == 0) {
                    JSONArray array = response.optJSONArray("weiList");
                    // A missing weiList still reports success with an empty list, so on code 0 a
                    // listener always receives a non-null list.
                    if (array != null) {
                        List<WeiListBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // getJSONObject throws JSONException for an element that is not an
                            // object, which abandons the whole list before any callback.
                            JSONObject object = array.getJSONObject(i);
                            WeiListBean bean = new WeiListBean();
                            bean.setId(object.optInt("id"));
                            bean.setStatus(object.optInt("status"));
                            bean.setHouseNo(object.optString("houseNo"));
                            // money is read by optDouble, so a missing amount becomes NaN, and the
                            // bean's time field is filled from the month key.
                            bean.setMoney(object.optDouble("money"));
                            bean.setTime(object.optString("month"));
                            list.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<WeiListBean>());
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
        // Cancels by tag, dropping every list request still pending, whatever status it asked for.
        RequestManager.cancelAll(TAG_REQUEST_WEI_LIST);
    }
}
