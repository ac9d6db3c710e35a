package com.xulei.volley.toolbox;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.xulei.volley.Request;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's HTTP library (com.xulei.volley): one Volley queue for the whole app,
 * made at the first request (the app has no init call), and the headers sent on every request.
 */
public class RequestManager {

    private static RequestQueue sQueue;
    private static final Map<String, String> sHeaders = new LinkedHashMap<>();

    public static synchronized void addRequest(Request request, Object tag) {
        if (sQueue == null) {
            sQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            sQueue.start();
        }
        request.setTag(tag);
        sQueue.add(request);
    }

    // Volley delivers nothing of a cancelled request.
    public static synchronized void cancelAll(Object tag) {
        if (sQueue != null) {
            sQueue.cancelAll(tag);
        }
    }

    public static void addHeader(String name, String value) {
        synchronized (sHeaders) {
            sHeaders.put(name, value);
        }
    }

    public static void removeAllHeader() {
        synchronized (sHeaders) {
            sHeaders.clear();
        }
    }

    public static Map<String, String> getHeaders() {
        synchronized (sHeaders) {
            return new HashMap<>(sHeaders);
        }
    }
}
