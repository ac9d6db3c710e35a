/*
 * Loads one page of skilled-worker listings of a given kind and turns each entry of "dataList"
 * into a WaterRepairListBean. requestList sends the paging and kind parameters. On code 0 the
 * adapter hands a list to onResponseSuccess, and that list is empty rather than null when
 * "dataList" is absent. Code 1 goes to onTokenError, other codes to onResponseError, and transport
 * failures to onNetworkError. cancelRequest cancels by TAG_REQUEST_LIST.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairListBean;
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
 * 有技能人员列表接口
 */
public class WaterRepairListModel extends BaseModel {

    /**
     * Tag for list requests; cancelRequest cancels every pending request that carries it.
     */
    public static final String TAG_REQUEST_LIST = "tag_request_list";

    /**
     * 商品列表
     *
     * @param type 技能种类
     */
    public void requestList(int type, int pageSize, int pageNo, final HttpRequestListener<List<WaterRepairListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/reservation/list", TAG_REQUEST_LIST);
        request.setMethod(1);
        request.addParam("pageSize", pageSize);
        // The caller's pageNo is sent as "currPage", and the skill kind is sent as "status".
        request.addParam("currPage", pageNo);
        request.addParam("status", type);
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
                    // optJSONArray returns null when "dataList" is absent or not an array, which
                    // leads to the empty-list branch below.
                    JSONArray waterRepairEntities = response.optJSONArray("dataList");
                    if (waterRepairEntities != null) {
                        List<WaterRepairListBean> list = new ArrayList<>();
                        // Beans are appended in array order, so the page keeps the server's
                        // ordering.
                        for (int i = 0; i < waterRepairEntities.length(); i++) {
                            // getJSONObject throws JSONException for a non-object element, which
                            // ends parsing without any success callback.
                            JSONObject waterRepairObject = waterRepairEntities.getJSONObject(i);
                            WaterRepairListBean waterRepairListEntity = new WaterRepairListBean();
                            waterRepairListEntity.setId(waterRepairObject.optInt("id"));
                            waterRepairListEntity.setImg(waterRepairObject.optString("img"));
                            waterRepairListEntity.setName(waterRepairObject.optString("name"));
                            waterRepairListEntity.setAge(waterRepairObject.optInt("age"));
                            waterRepairListEntity.setExperience(waterRepairObject.optString("experience"));
                            // The bean's grade is filled from the "startid" field.
                            waterRepairListEntity.setGrade(waterRepairObject.optInt("startid"));
                            // The service type comes from the "workbrief" field.
                            waterRepairListEntity.setServiceType(waterRepairObject.optString("workbrief"));
                            waterRepairListEntity.setRange(waterRepairObject.optString("range"));
                            list.add(waterRepairListEntity);
                        }
                        if (listener != null) {
                            // The success code passed here is always 0, since this branch runs
                            // only for code 0.
                            listener.onResponseSuccess(code, list);
                        }
                    } else if (listener != null) {
                        // A fresh empty list keeps the success contract the same as for a real
                        // page, so callers need no null check.
                        listener.onResponseSuccess(code, new ArrayList<WaterRepairListBean>());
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
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
