/*
 * Fetches a list of titled links and wraps them in a CommunityFragmentBean for the listener.
 * requestList sends a tagged request with no parameters. On code 0 the dataList array is turned
 * item by item into CommunityListBean objects that hold a title and a url. Other codes and network
 * failures reach the matching listener callbacks between onPerExecute and onPostExecute, and
 * cancelRequest stops the request by its tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.CommunityFragmentBean;
import com.mellarex.dajiaxiaojia.model.bean.CommunityListBean;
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

public class SevenTabModel extends BaseModel {

    /**
     * Tag for the list request; cancelRequest cancels by it.
     */
    public static final String TAG_REQUEST_LIST = "tag_request_list";

    public void requestList(final HttpRequestListener<CommunityFragmentBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/wingsky/list", TAG_REQUEST_LIST);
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
                    CommunityFragmentBean bean = new CommunityFragmentBean();
                    // optJSONArray returns null when dataList is absent or not an array; the loop
                    // is then skipped and the bean gets an empty list rather than null.
                    JSONArray listArr = response.optJSONArray("dataList");
                    List<CommunityListBean> listBeen = new ArrayList<>();
                    if (listArr != null) {
                        for (int i = 0; i < listArr.length(); i++) {
                            // getJSONObject throws JSONException if an element is not an object,
                            // which leaves OnResponse before the listener is called, so no partial
                            // list is delivered.
                            JSONObject itemObj = listArr.getJSONObject(i);
                            CommunityListBean listBean = new CommunityListBean();
                            // A missing title or url becomes an empty string through optString, so
                            // each item is still added.
                            listBean.setTitle(itemObj.optString("title"));
                            listBean.setUrl(itemObj.optString("url"));
                            listBeen.add(listBean);
                        }
                    }
                    bean.setListBean(listBeen);
                    // An empty dataList still reaches onResponseSuccess, with an empty list inside
                    // the bean.
                    if (listener != null && bean.getListBean() != null) {
                        listener.onResponseSuccess(code, bean);
                    }
                } else {
                    // Code 1 is routed to onTokenError; other nonzero codes go to onResponseError
                    // with the description.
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
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
