/*
 * Builds one Volley request from the fields that a constructor, setter or Builder fills in.
 * getRequest turns every param value into a string with String.valueOf, adds the params to the URL
 * for a GET, and returns the same map from getParams. It parses the reply body as a JSONObject,
 * reading it as UTF-8 when the headers name no charset. A body that is not valid JSON, or a
 * charset that cannot be decoded, becomes Volley's ParseError and goes to errorListener; a good
 * reply goes to responseJSONObjectListener. A status other than STATUS_JSON_OBJECT gives null.
 */
package com.xulei.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.xulei.volley.Request;
import com.xulei.volley.Response;
import com.xulei.volley.RetryPolicy;
import com.xulei.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's HTTP library (com.xulei.volley, which no registry serves): a request
 * template that the app's AppHttpRequest completes. The HTTP work is Volley's: params go
 * form-encoded in the body of a POST (method 1) or in the query of a GET (method 0), with the
 * headers of {@link RequestManager}. The listener hears OnPreExecute at once on the caller's
 * thread, then OnResponse or OnErrorResponse and OnPostExecute on the main thread.
 */
public abstract class HttpRequest {

    // The one way the app executes: a request whose reply is a JSON object.
    protected static final int STATUS_JSON_OBJECT = 1;

    protected IRequestListener mRequestListener;
    protected RetryPolicy mRetryPolicy;
    protected String mTag;
    protected String mUrl;
    protected int mMethod;
    protected String mKey;
    protected String mFilePath;
    protected final Map<String, Object> mParams = new LinkedHashMap<>();

    public HttpRequest() {
    }

    public HttpRequest(String url, String filepath, String tag) {
        this(url, tag);
        mFilePath = filepath;
    }

    public HttpRequest(String url, String key, String filepath, String tag) {
        this(url, filepath, tag);
        mKey = key;
    }

    public HttpRequest(String url, String tag) {
        mUrl = url;
        mTag = tag;
    }

    public HttpRequest(int method, String url, String tag) {
        this(url, tag);
        mMethod = method;
    }

    public HttpRequest(Builder builder) {
        this(builder.mMethod, builder.mUrl, builder.mTag);
        mFilePath = builder.mFileSavePath;
        mRequestListener = builder.mRequestListener;
        mRetryPolicy = builder.mRetryPolicy;
        mParams.putAll(builder.mParams);
    }

    public void setMethod(int method) {
        mMethod = method;
    }

    public void addParam(String key, Object value) {
        mParams.put(key, value);
    }

    public void setRequestListener(IRequestListener listener) {
        mRequestListener = listener;
    }

    public void executeJsonObjectRequest() {
        executeImp(STATUS_JSON_OBJECT);
    }

    protected abstract void executeImp(int status);

    protected Request getRequest(int status) {
        if (status != STATUS_JSON_OBJECT) {
            return null;
        }
        final Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, Object> entry : mParams.entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        String url = mUrl;
        if (mMethod == com.android.volley.Request.Method.GET && !params.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + encode(params);
        }
        final Response.Listener<JSONObject> listener = responseJSONObjectListener();
        return new Request<JSONObject>(mMethod, url, errorListener()) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected com.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                try {
                    String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
                    return com.android.volley.Response.success(new JSONObject(body), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException | JSONException e) {
                    return com.android.volley.Response.error(new com.android.volley.ParseError(e));
                }
            }

            @Override
            protected void deliverResponse(JSONObject response) {
                listener.onResponse(response);
            }
        };
    }

    private static String encode(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    protected abstract Response.Listener<String> responseStringListener();

    protected abstract Response.Listener<JSONObject> responseJSONObjectListener();

    protected abstract Response.Listener<String> responseUploadListener();

    protected abstract Response.Listener<File> responseDownloadListener();

    protected abstract Response.ErrorListener errorListener();

    public interface IRequestListener<T> {
        void OnPreExecute();

        void OnResponse(T response) throws JSONException;

        void OnErrorResponse(VolleyError error);

        void OnPostExecute();
    }

    public interface IRequestListener2<T> extends IRequestListener<T> {
    }

    public static class Builder {
        private String mFileSavePath;
        private int mMethod;
        private final HashMap<String, Object> mParams = new HashMap<>();
        private String mUrl;
        private String mTag;
        private int mExecuteStatus = STATUS_JSON_OBJECT;
        private IRequestListener2 mRequestListener;
        private RetryPolicy mRetryPolicy;
        private Response.LoadingListener mDownloadListener;
        private JSONArray mJSONArray;

        public Builder fileSavePath(String mFileSavePath) {
            this.mFileSavePath = mFileSavePath;
            return this;
        }

        public Builder method(int mMethod) {
            this.mMethod = mMethod;
            return this;
        }

        public Builder params(String key, String value) {
            mParams.put(key, value);
            return this;
        }

        public Builder params(HashMap<String, Object> map) {
            mParams.putAll(map);
            return this;
        }

        public Builder url(String mUrl) {
            this.mUrl = mUrl;
            return this;
        }

        public Builder tag(String mTag) {
            this.mTag = mTag;
            return this;
        }

        public Builder executeType(int mExecuteStatus) {
            this.mExecuteStatus = mExecuteStatus;
            return this;
        }

        public Builder requestListener(IRequestListener2 mRequestListener) {
            this.mRequestListener = mRequestListener;
            return this;
        }

        public Builder retryPolicy(RetryPolicy mRetryPolicy) {
            this.mRetryPolicy = mRetryPolicy;
            return this;
        }

        public Builder downloadListener(Response.LoadingListener mDownloadListener) {
            this.mDownloadListener = mDownloadListener;
            return this;
        }

        public Builder jsonArray(JSONArray mJSONArray) {
            this.mJSONArray = mJSONArray;
            return this;
        }

        // HttpRequest is abstract: the subclass's Builder makes the request from this builder.
        public HttpRequest build() {
            return null;
        }
    }
}
