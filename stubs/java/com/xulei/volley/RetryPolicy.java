package com.xulei.volley;

/**
 * Stand-in for the app's HTTP library (com.xulei.volley): a retry policy is Volley's.
 */
public interface RetryPolicy extends com.android.volley.RetryPolicy {
}
