/*
 * Requests the car list under one tag, copies each entry's eight string fields into a CarListBean,
 * and reports through HttpRequestListener: code 0 as success with the list, code 1 as a token
 * error, other codes as response errors and transport failures as network errors. cancelRequest
 * cancels the single tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.CarListBean;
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

public class CarListModel extends BaseModel {
    public static final String TAG_REQUEST_LIST = "tag_request_car_list";

    /**
     * 获取我的车位列表
     *
     * @param listener 数据回调
     */
    public void requestList(final HttpRequestListener<List<CarListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/car/list", TAG_REQUEST_LIST);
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
                // optInt reads a missing code as 0, so such a reply counts as success.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    JSONArray array = response.optJSONArray("carList");
                    List<CarListBean> list = new ArrayList<>();
                    // The null check sits in the loop guard, so a missing carList gives an empty
                    // list, not an error; for example a reply {"code":0} yields an empty list.
                    for (int i = 0; array != null && i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        CarListBean bean = new CarListBean();
                        // Every field is read with optString, so absent keys become empty strings
                        // and numbers arrive in string form, for example a startTime of 20 becomes
                        // "20".
                        bean.setCarNo(object.optString("carNo"));
                        bean.setUserName(object.optString("userName"));
                        bean.setPhone(object.optString("phone"));
                        bean.setRegion(object.optString("region"));
                        bean.setCarLocation(object.optString("carLocation"));
                        bean.setStartTime(object.optString("startTime"));
                        bean.setEndTime(object.optString("endTime"));
                        // The status arrives as text and is stored as is; no status number is read
                        // here.
                        bean.setCarStatusStr(object.optString("carStatusStr"));
                        list.add(bean);
                    }
                    if (listener != null) {
                        listener.onResponseSuccess(code, list);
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
                // The VolleyError is dropped, so callers only learn that the network failed.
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
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
