/*
 * Fetches the list of stores and maps each JSON entry to a StoreListBean for the listener.
 * requestStoreList sends a tagged request with no parameters. On code 0 it reads storeList,
 * normalises the two image paths and copies names, hours, address, counts and price fields. A
 * missing storeList still yields a successful empty list. Token errors, other codes and network
 * failures get their own callbacks, and cancelRequest stops the request by its tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.StoreListBean;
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

public class StoreListModel extends BaseModel {

    /**
     * Tag for the store-list request; cancelRequest cancels by it.
     */
    public static final String TAG_REQUEST_STORE_LIST = "tag_request_store_list";

    public void requestStoreList(final HttpRequestListener<List<StoreListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/store/show", TAG_REQUEST_STORE_LIST);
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
                    // Null when storeList is absent or not an array; the else branch below then
                    // reports an empty list as success.
                    JSONArray storeArr = response.optJSONArray("storeList");
                    if (storeArr != null) {
                        List<StoreListBean> storeBeen = new ArrayList<>();
                        for (int i = 0; i < storeArr.length(); i++) {
                            // A non-object element makes getJSONObject throw JSONException, so
                            // OnResponse ends and no list is delivered.
                            JSONObject storeObj = storeArr.getJSONObject(i);
                            StoreListBean storeBean = new StoreListBean();
                            storeBean.setId(storeObj.optInt("storeId"));
                            // Backslashes in the logo path become forward slashes, so a\b.png
                            // becomes a/b.png. An absent log field gives an empty string, which
                            // replace leaves as it is.
                            storeBean.setHeadUrl(storeObj.optString("log").replace("\\", "/"));
                            // The person name is taken from the login field.
                            storeBean.setPersonName(storeObj.optString("login"));
                            storeBean.setStartTime(storeObj.optString("startTime"));
                            storeBean.setEndTime(storeObj.optString("endTime"));
                            storeBean.setStoreLocation(storeObj.optString("address"));
                            // The picture path gets the same backslash-to-slash rewrite as the
                            // logo.
                            storeBean.setImgUrl(storeObj.optString("pic").replace("\\", "/"));
                            storeBean.setStoreName(storeObj.optString("storeTitle"));
                            // count and level are ints; optInt gives 0 when either is missing.
                            storeBean.setCount(storeObj.optInt("count"));
                            storeBean.setLevel(storeObj.optInt("level"));
                            // express is stored as the send price and sendingPrice as the limit
                            // price; both are read with optInt, so a missing field gives 0.
                            storeBean.setSendPrice(storeObj.optInt("express"));
                            storeBean.setLimitPrice(storeObj.optInt("sendingPrice"));
                            storeBeen.add(storeBean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, storeBeen);
                        }
                    } else if (listener != null) {
                        // A missing storeList is still a success, delivered as a new empty list.
                        listener.onResponseSuccess(code, new ArrayList<StoreListBean>());
                    }
                } else {
                    // Code 1 goes to onTokenError; other nonzero codes go to onResponseError with
                    // the description.
                    if (code == 1) {
                        if (listener != null) {
                            listener.onTokenError(code, description);
                        }
                    } else {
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
        RequestManager.cancelAll(TAG_REQUEST_STORE_LIST);
    }
}
