/*
 * Fetches one reservation's detail record by id and turns the JSON reply into a
 * WaterRepairDetailBean, including its user comments. requestInfo posts the id, and on code 0 the
 * callback adapter reads the "dataDetails" object field by field. It then builds one
 * WaterRepairCommentBean per entry of "appointmentCommentList" and hands the filled bean to the
 * listener. Code 1 goes to onTokenError and other codes to onResponseError with the server's
 * description. Transport failures go to onNetworkError.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairCommentBean;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairDetailBean;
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
 * 修水管详情接口
 */
public class WaterRepairDetailModel extends BaseModel {

    /**
     * Tag for detail requests, used by cancelRequest to cancel any pending detail fetch.
     */
    public static final String TAG_DETAIL = "tag_detail";

    /**
     * 商品详情
     */
    public void requestInfo(int id, final HttpRequestListener<WaterRepairDetailBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/reservation/details", TAG_DETAIL);
        request.setMethod(1);
        // The reservation id is the only parameter sent.
        request.addParam("id", id);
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
                    // optJSONObject returns null when the key is absent or holds something other
                    // than an object.
                    JSONObject object = response.optJSONObject("dataDetails");
                    if (object != null) {
                        WaterRepairDetailBean waterRepairDetailBean = new WaterRepairDetailBean();
                        waterRepairDetailBean.setId(object.optInt("id"));
                        // The JSON "status" field fills the bean's type.
                        waterRepairDetailBean.setType(object.optInt("status"));
                        // getString throws JSONException when "name", "img", "unit", "workbrief"
                        // or "range" is missing. The optX calls around it fall back to defaults
                        // instead. Such an exception leaves OnResponse before onResponseSuccess is
                        // reached.
                        waterRepairDetailBean.setName(object.getString("name"));
                        waterRepairDetailBean.setHeadUrl(object.getString("img"));
                        // optDouble yields NaN when "price" is missing or not a number.
                        waterRepairDetailBean.setPrice(object.optDouble("price"));
                        waterRepairDetailBean.setUnit(object.getString("unit"));
                        waterRepairDetailBean.setServiceType(object.getString("workbrief"));
                        waterRepairDetailBean.setServiceRange(object.getString("range"));
                        // The phone number is read from the key "moblie" as the server sends it.
                        waterRepairDetailBean.setPhone(object.optString("moblie"));
                        waterRepairDetailBean.setAge(object.optInt("age"));
                        waterRepairDetailBean.setExperience(object.optString("experience"));
                        waterRepairDetailBean.setPlace(object.optString("nativeplace"));
                        waterRepairDetailBean.setContent(object.optString("workbrief"));
                        // The comment array is optional; when it is absent, setCommentList is
                        // never called and the bean keeps whatever default its class gives.
                        JSONArray commentList = object.optJSONArray("appointmentCommentList");
                        if (commentList != null) {
                            // Comments are added in the same order as the JSON array.
                            List<WaterRepairCommentBean> list = new ArrayList<>();
                            for (int i = 0; i < commentList.length(); i++) {
                                // getJSONObject throws JSONException if an element is not an
                                // object, which abandons the whole parse.
                                JSONObject commentObject = commentList.getJSONObject(i);
                                WaterRepairCommentBean commentBean = new WaterRepairCommentBean();
                                commentBean.setUserId(commentObject.optInt("userId"));
                                commentBean.setUserHeadImage(commentObject.optString("img"));
                                commentBean.setNickName(commentObject.optString("name"));
                                commentBean.setUserPhone(commentObject.optString("userPhone"));
                                commentBean.setLevel(commentObject.optInt("level"));
                                commentBean.setComment(commentObject.optString("comment"));
                                commentBean.setCommentTime(commentObject.optString("commentTime"));
                                list.add(commentBean);
                            }
                            // An empty array still sets an empty list, so callers can tell "no
                            // comments" apart from the array being absent.
                            waterRepairDetailBean.setCommentList(list);
                        }

                        if (listener != null) {
                            // The success payload is the parsed bean, not the description text.
                            listener.onResponseSuccess(code, waterRepairDetailBean);
                        }
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, description);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, description);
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
        RequestManager.cancelAll(TAG_DETAIL);
    }
}
