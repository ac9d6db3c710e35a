/*
 * Supports publishing a repair request: requestType loads the selectable repair types for a
 * category, and submit uploads the filled-in request. Type entries come back from
 * communityTypeList as KeyValueBean objects carrying an id, a name and a price. The chosen typeId
 * is then passed to submit along with the content, requirement, contact and optional file
 * parameters. Both requests share the same code handling (0 success, 1 token error, otherwise a
 * response error), and each is tagged so cancelRequest can stop it.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.utils.StringUtil;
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

public class RepairPublishModel extends BaseModel {

    public static final String TAG_TYPE = "tag_type";
    public static final String TAG_SUBMIT = "tag_submit";

    /**
     * type is sent unchanged as the type parameter; submit sends a parameter of the same name
     * alongside the chosen typeId.
     */
    public void requestType(int type, final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/repair/type",TAG_TYPE);
        request.setMethod(1);
        request.addParam("type", type);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A response without code reads as 0 here and so counts as success.
                int state = response.optInt("code");
                String msg = response.optString("description");

                if (state == 0) {
                    JSONArray jsonArray = response.optJSONArray("communityTypeList");
                    // A success response without the array gives an empty list instead of an
                    // error.
                    if (jsonArray != null) {
                        List<KeyValueBean> beanList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            KeyValueBean kvBean = new KeyValueBean();
                            kvBean.setId(item.optInt("typeId"));
                            kvBean.setName(item.optString("typeName"));
                            // price is read as an int and stored as text in extra1: 35 becomes
                            // "35", and a missing or non-numeric price becomes "0".
                            kvBean.setExtra1(String.valueOf(item.optInt("price")));
                            beanList.add(kvBean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(state, beanList);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(state, new ArrayList<KeyValueBean>());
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

    /**
     * files arrives as a single string and is sent only when present; the other six fields are
     * always added as given.
     */
    public void submit(int type, int typeId, String content, String requirement,
                       String linkName, String linkMobile, String files,
                       final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/repair/upload",TAG_SUBMIT);
        request.setMethod(1);
        request.addParam("type", type);
        request.addParam("typeId", typeId);
        request.addParam("content", content);
        request.addParam("requirement", requirement);
        request.addParam("linkName", linkName);
        request.addParam("linkMobile", linkMobile);
        // When StringUtil.isNull(files) is true the file key is left out entirely, so a submission
        // without attachments carries no file parameter at all.
        if (!StringUtil.isNull(files)) {
            request.addParam("file", files);
        }
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int state = response.optInt("code");
                String msg = response.optString("description");

                if (state == 0) {
                    // A successful upload returns nothing but the server's description, which is
                    // what the listener receives.
                    if (listener != null) {
                        listener.onResponseSuccess(state, msg);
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

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_TYPE);
        RequestManager.cancelAll(TAG_SUBMIT);
    }
}
