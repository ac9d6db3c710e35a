package com.xulei.volley;

import com.android.volley.AuthFailureError;
import com.xulei.volley.toolbox.RequestManager;

import java.util.Map;

/**
 * Stand-in for the app's HTTP library (com.xulei.volley): a Volley request that sends the global
 * headers of {@link RequestManager} and reports Volley's errors as this library's.
 */
public abstract class Request<T> extends com.android.volley.Request<T> {

    protected Request(int method, String url, final Response.ErrorListener listener) {
        super(method, url, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                if (listener != null) {
                    listener.onErrorResponse(new VolleyError(error));
                }
            }
        });
        // The queue has no cache: a request goes straight to the network, never held back
        // behind another one to the same URL.
        setShouldCache(false);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return RequestManager.getHeaders();
    }
}
