package com.xulei.volley;

/**
 * Stand-in for the app's HTTP library (com.xulei.volley, which no registry serves): a failed
 * request, carrying Volley's error as its cause.
 */
public class VolleyError extends Exception {

    public VolleyError() {
        super();
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
