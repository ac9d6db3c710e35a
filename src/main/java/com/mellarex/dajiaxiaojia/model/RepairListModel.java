/*
 * Fetches the current user's repair requests, filtered by an inquireType value, and delivers them
 * as RepairListBean objects. requestRepairList sends one tagged request, converts each
 * propertyListList entry into a bean and stamps every bean with the caller's region title. It
 * reports code 0 as success, 1 as a token error and any other code as a response error.
 * cancelRequest stops the request by its tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.RepairListBean;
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

public class RepairListModel extends BaseModel {

    public static final String TAG_REPAIR_LIST = "tag_repair_list";

    /**
     * regionTitle is not sent to the server; it is captured for the response handler and copied
     * onto every bean.
     */
    public void requestRepairList(int type, final String regionTitle, final HttpRequestListener<List<RepairListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/repair/owner",TAG_REPAIR_LIST);
        request.setMethod(1);
        request.addParam("inquireType", type);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jo) throws JSONException {
                // optInt yields 0 when code is missing, which this handler treats as success.
                int state = jo.optInt("code");
                String msg = jo.optString("description");

                if(state == 0) {
                    JSONArray ja = jo.optJSONArray("propertyListList");
                    // A missing array and an empty one both end in the else branch, which delivers
                    // a fresh empty list, so success always carries a non-null list.
                    if(ja != null && ja.length() > 0) {
                        List<RepairListBean> list = new ArrayList<>();
                        for(int i = 0; i < ja.length(); i++) {
                            JSONObject item = ja.getJSONObject(i);
                            RepairListBean bean = new RepairListBean();
                            bean.setId(item.optInt("repairId"));
                            bean.setTitle(item.optString("repairTitle"));
                            bean.setContent(item.optString("repairContent"));
                            bean.setTime(item.optString("datelineStr"));
                            bean.setRegionTitle(regionTitle);
                            // Status is kept twice: statusStr as text in setStatus and the numeric
                            // status in setStatus2. A missing status reads as 0.
                            bean.setStatus(item.optString("statusStr"));
                            bean.setStatus2(item.optInt("status"));

                            list.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(state, list);
                        }

                    }else if (listener != null) {
                        listener.onResponseSuccess(state, new ArrayList<RepairListBean>());
                    }
                }else if(state == 1) {
                    if (listener != null) {
                        listener.onTokenError(state, msg);
                    }
                }else {
                    if (listener != null) {
                        listener.onResponseError(state, msg);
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
        RequestManager.cancelAll(TAG_REPAIR_LIST);
    }
}
