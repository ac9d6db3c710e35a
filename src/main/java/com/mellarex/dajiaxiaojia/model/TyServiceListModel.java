/*
 * Fetches the list of after-sale entries and turns each into a TyServiceListBean for the listener.
 * requestTyServiceList sends a tagged request with no parameters. On code 0 each item in
 * afterSaleList gives an id, an optional list of picture paths taken from mapList, and text fields
 * for content, time, region, name and phone. A missing afterSaleList still yields a successful
 * empty list. Error codes and network failures go to their own callbacks, and cancelRequest stops
 * the request by its tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.TyServiceListBean;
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

public class TyServiceListModel extends BaseModel{

    /**
     * Tag for the after-sale list request, used again by cancelRequest.
     */
    public static final String TAG_TYSERVICE_LIST = "tag_ty_service_list";

    public void requestTyServiceList(final HttpRequestListener<List<TyServiceListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/wingsky/afterSaleList",
                TAG_TYSERVICE_LIST);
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
                String description = response.optString("description");
                if (code == 0) {
                    // Null when afterSaleList is absent or not an array; the else branch below
                    // then reports an empty list as success.
                    JSONArray afterSalList = response.optJSONArray("afterSaleList");
                    if (afterSalList != null) {
                        List<TyServiceListBean> listBeen = new ArrayList<>();
                        for (int i = 0; i < afterSalList.length(); i++) {
                            JSONObject afterSaleObj = afterSalList.getJSONObject(i);
                            TyServiceListBean listBean = new TyServiceListBean();
                            // id is read with optInt, so a missing id becomes 0.
                            listBean.setId(afterSaleObj.optInt("id"));
                            JSONArray mapArr = afterSaleObj.optJSONArray("mapList");
                            // Pictures are set only when mapList is present; otherwise setPics is
                            // never called and the bean keeps the pics value it started with.
                            if (mapArr != null) {
                                List<String> pics = new ArrayList<>();
                                for (int j = 0; j < mapArr.length(); j++) {
                                    // Each mapList element must be an object or getJSONObject
                                    // throws. A missing pic adds an empty string, so the number of
                                    // pictures always equals the length of mapList.
                                    JSONObject pic = mapArr.getJSONObject(j);
                                    pics.add(pic.optString("pic"));
                                }
                                listBean.setPics(pics);
                            }
                            listBean.setContent(afterSaleObj.optString("content"));
                            // The time is the raw createtime string, not parsed or reformatted.
                            listBean.setTime(afterSaleObj.optString("createtime"));
                            listBean.setRegionTitle(afterSaleObj.optString("regionName"));
                            listBean.setName(afterSaleObj.optString("name"));
                            listBean.setPhone(afterSaleObj.optString("phone"));
                            listBeen.add(listBean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, listBeen);
                        }
                    }else if (listener != null) {
                        // A missing afterSaleList is still a success, delivered as a new empty
                        // list.
                        listener.onResponseSuccess(code, new ArrayList<TyServiceListBean>());
                    }
                }else {
                    // Code 1 goes to onTokenError; every other nonzero code goes to
                    // onResponseError.
                    if (code == 1) {
                        if (listener != null) {
                            listener.onTokenError(code, description);
                        }
                    }else {
                        if (listener != null) {
                            listener.onResponseError(code, description);
                        }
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
        RequestManager.cancelAll(TAG_TYSERVICE_LIST);
    }
}
