/*
 * Runs a keyword search against the server and returns the matches as SearchListBean objects.
 * requestList sends the keyword and reads each element of the seacrhInfoList array into a bean. It
 * routes code 0 to onResponseSuccess, 1 to onTokenError and any other code to onResponseError.
 * Request start, end and network failure go straight to the caller's listener when one is given,
 * and cancelRequest stops the pending search by its tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.SearchListBean;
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

public class SearchListModel extends BaseModel{

    public static final String TAG_REQUEST_LIST = "tag_request_list";

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
    /**
     * keyWord is sent as is; the method does not check it for null or empty text.
     */
    public void requestList(String keyWord, final HttpRequestListener<List<SearchListBean>> listener){
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/goods/searchShow",TAG_REQUEST_LIST);
        request.setMethod(1);
        request.addParam("keyWord",keyWord);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt returns 0 for a missing code, so such a response takes the success
                // branch.
                int state = response.optInt("code");
                String msg = response.optString("description");

                if (state == 0) {
                    // The response keys, including seacrhInfoList, heaithName, adress and startid,
                    // are read exactly as spelled. Renaming them on this side alone would leave
                    // those fields at their opt defaults.
                    JSONArray jsonArray = response.optJSONArray("seacrhInfoList");
                    // A success response without the array still reports an empty list.
                    if (jsonArray != null) {
                        List<SearchListBean> weishangdata = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            SearchListBean weishangbean = new SearchListBean();

                            weishangbean.setId(object.optInt("id"));
                            weishangbean.setImg(object.optString("img"));
                            weishangbean.setTitle(object.optString("title"));
                            // Several bean fields take differently named keys: grade from startid,
                            // content from heaithName, and type from status. A missing number
                            // reads as 0 and missing text as an empty string.
                            weishangbean.setGrade(object.optInt("startid"));
                            weishangbean.setContent(object.optString("heaithName"));
                            weishangbean.setAddress(object.optString("adress"));
                            weishangbean.setPhone(object.optString("mobile"));
                            weishangbean.setType(object.optInt("status"));
                            weishangdata.add(weishangbean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(state, weishangdata);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(state, new ArrayList<SearchListBean>());
                    }
                } else if (state == 1) {
                    if (listener != null) {
                        listener.onTokenError(state, msg);
                    }
                } else {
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
}
