/*
 * Loads one repair record's details, changes its status and posts a comment on it, each as a
 * separate tagged request. requestDetail maps the propertyRepairInfos object, including its
 * mapList picture entries, into a RepairDetailBean. change and comment send their parameters and
 * report only the server's description text. All three read the response code the same way (0
 * success, 1 token error, anything else a response error) and forward request start, end and
 * network failure to the caller's listener when one is given. cancelRequest stops all three by
 * tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.RepairDetailBean;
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

public class RepairDetailModel extends BaseModel {

    public static final String TAG_REQUEST_DETAIL = "tag_request_detail";
    public static final String TAG_CHANGE = "tag_change";
    public static final String TAG_COMMENT = "tag_comment";

    /**
     * repairId and type are sent as repairId and inquireType, and the result arrives as a single
     * bean.
     */
    public void requestDetail(int repairId, int type, final HttpRequestListener<RepairDetailBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/repair/info",TAG_REQUEST_DETAIL);
        request.setMethod(1);
        request.addParam("repairId", repairId);
        request.addParam("inquireType", type);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A missing code reads as 0 through optInt and is therefore handled as success.
                int state = response.optInt("code");
                String msg = response.optString("description");

                if (state == 0) {
                    JSONObject item = response.optJSONObject("propertyRepairInfos");
                    // When a success response lacks this object, no bean is built and no result
                    // callback is made.
                    if (item != null) {
                        RepairDetailBean repairdetailbean = new RepairDetailBean();

                        // Unlike the optional reads below, getString throws JSONException when
                        // typeName is missing, so a record without it never reaches
                        // onResponseSuccess.
                        repairdetailbean.setType(item.getString("typeName"));
                        repairdetailbean.setStatus(item.optInt("status"));
                        repairdetailbean.setStatusStr(item.optString("statusStr"));
                        repairdetailbean.setUserName(item.optString("linkName"));
                        repairdetailbean.setPhone(item.optString("linkMobile"));
                        repairdetailbean.setTime(item.optString("dateLineStr"));
                        repairdetailbean.setContent(item.optString("content"));
                        repairdetailbean.setSuggest(item.optString("requirement"));

                        // Pictures are optional: without mapList, setPics is never called and the
                        // bean keeps whatever default it has.
                        JSONArray jsonArray = item.optJSONArray("mapList");
                        if (jsonArray != null) {
                            List<String> pic = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject pictuer = jsonArray.getJSONObject(i);
                                // Each element contributes its pic string in order; an element
                                // without pic adds an empty string.
                                String data = pictuer.optString("pic");
                                pic.add(data);
                            }
                            repairdetailbean.setPics(pic);
                        }

                        // The bean names differ from the response keys here: resolver fills recall
                        // and resolve fills result, so this pairing has to be kept when either
                        // side is renamed.
                        repairdetailbean.setRecall(item.optString("resolver"));
                        repairdetailbean.setResult(item.optString("resolve"));
                        repairdetailbean.setCommentStatus(item.optInt("commentStatus"));
                        repairdetailbean.setComment(item.optString("comment"));

                        if (listener != null) {
                            listener.onResponseSuccess(state, repairdetailbean);
                        }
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
     * The same repairId and type used by requestDetail are sent here under the names infoId and
     * infoType, together with the new status value.
     */
    public void change(int repairId, int type, int status, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/repair/status",TAG_CHANGE);
        request.setMethod(1);
        request.addParam("infoId", repairId);
        request.addParam("infoType", type);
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
                int state = response.optInt("code");
                String msg = response.optString("description");

                if (state == 0) {
                    // Nothing in the response beyond code and description is read; success hands
                    // back the description.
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

    /**
     * The comment endpoint takes the record as id and type plus the comment text. As with change,
     * success carries only the description.
     */
    public void comment(int repairId, int type, String text, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/advice/comment", TAG_COMMENT);
        request.setMethod(1);
        request.addParam("id", repairId);
        request.addParam("type", type);
        request.addParam("comment", text);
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
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
        RequestManager.cancelAll(TAG_CHANGE);
        RequestManager.cancelAll(TAG_COMMENT);
    }
}
