package com.xulei.volley;

/**
 * Stand-in for the app's HTTP library (com.xulei.volley): the callbacks of a request.
 */
public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public interface LoadingListener {
    }
}
