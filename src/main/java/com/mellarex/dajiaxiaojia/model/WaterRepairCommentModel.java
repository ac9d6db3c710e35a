/*
 * Sends a user's rating and comment for a reservation order to the comment endpoint and reports
 * the result to a HttpRequestListener<String>. publish builds the request, attaches a callback
 * adapter and starts it. The adapter maps the reply's numeric code onto the success, token-error
 * or response-error callback, and hands over the server's description text as the payload in each
 * case. cancelRequest drops pending calls by the tag they were created with.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修水管发表评论接口
 */

public class WaterRepairCommentModel extends BaseModel {

    /**
     * Tag attached to every publish request; cancelRequest passes it to RequestManager to cancel
     * all queued or running requests that carry it.
     */
    public static final String TAG_PUBLISH = "tag_publish";

    /**
     * 提交评论商品
     */
    public void publish(int orderId, int goodsId, int level, String content, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/reservation/myReservationComment", TAG_PUBLISH);
        request.setMethod(1);
        request.addParam("orderId", orderId);
        // The goodsId argument goes out under the "reservationid" key.
        request.addParam("reservationid", goodsId);
        request.addParam("level", level);
        request.addParam("comment", content);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt returns 0 when "code" is missing or not numeric, so such a reply takes
                // the success branch.
                int code = response.optInt("code");
                String description = response.optString("description");

                // Code 0 means success, 1 a token problem, and any other value a server-side
                // error; all three pass the description through unchanged.
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, description);
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code,description);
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
                    // Only the fact of a transport failure reaches the caller; the VolleyError
                    // itself is not forwarded.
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
        RequestManager.cancelAll(TAG_PUBLISH);
    }
}
