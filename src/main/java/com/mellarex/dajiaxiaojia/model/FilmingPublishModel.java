/*
 * Sends a new snapshot post, made of text plus an image value, and reports the outcome to a
 * listener. submit tags its request with TAG_PUBLISH and forwards each request stage to the
 * listener when it is not null. cancelRequest passes that same tag to RequestManager.cancelAll.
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

public class FilmingPublishModel extends BaseModel {

    public static final String TAG_PUBLISH = "tag_publish";


    /**
     * img is added unchanged as the file parameter; this method does not read, check or encode it.
     */
    public void submit(String content, String img,
                       final HttpRequestListener<String> listener) {

        String url = "http://203.0.113.10:8081/picture/post";
        HttpRequest request = new AppHttpRequest(url, TAG_PUBLISH);

        request.setMethod(1);

        request.addParam("content",content);
        request.addParam("file",img);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String desc = jsonObject.optString("description");

                // On code 0 the success payload is the server's description string, not parsed
                // data. Because optInt gives 0 for a missing code, a reply without one also lands
                // here.
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
                    // Code 1 goes to onTokenError and every other nonzero code goes to
                    // onResponseError; both receive the description, which is empty if the key is
                    // absent.
                    if (null != listener) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (null != listener) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                // Transport failures reach the listener only as onNetworkError, with no error
                // details.
                if (null != listener) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (null != listener) {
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
