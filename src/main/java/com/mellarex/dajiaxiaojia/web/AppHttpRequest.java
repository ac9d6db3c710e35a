/*
 * Wraps the request library's HttpRequest so that each request is queued with RequestManager and
 * every outcome is reported to mRequestListener in a fixed order: OnPreExecute before queuing,
 * then OnResponse or OnErrorResponse, then OnPostExecute. executeImp asks the superclass for the
 * concrete Request, applies any retry policy and hands the request over under mTag. The four
 * success listeners (string, JSON object, upload and download) share one pattern: if OnResponse
 * throws JSONException, the exception is wrapped in ParseError and sent to OnErrorResponse, and
 * OnPostExecute still runs. The nested Builder only narrows return types, so a chained call ends
 * in an AppHttpRequest.
 */
package com.mellarex.dajiaxiaojia.web;

import com.xulei.volley.ParseError;
import com.xulei.volley.Request;
import com.xulei.volley.Response;
import com.xulei.volley.RetryPolicy;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import java.io.File;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实现类{@link HttpRequest}
 * 上层不需要操作的数据由此层处理，其它数据由上层代码处理
 * <p/>
 * 方法说明
 * 1.{@link #getMethodName()}处理方法名
 * 2.{@link #responseStringListener()}
 * 3.{@link #responseJSONObjectListener()}
 * 4.{@link #responseUploadListener()}
 * 5.{@link #responseDownloadListener()}
 * ...
 */

public class AppHttpRequest extends HttpRequest {

    private String mMethodName;

    /**
     * Every constructor only forwards to the matching HttpRequest constructor and sets no state of
     * its own.
     */
    public AppHttpRequest() {
        super();
    }

    public AppHttpRequest(String url, String filepath, String tag) {
        super(url, filepath, tag);
    }

    public AppHttpRequest(String url, String key, String filepath, String tag) {
        super(url, key, filepath, tag);
    }

    public AppHttpRequest(String url, String tag) {
        super(url, tag);
    }

    public AppHttpRequest(int method, String url, String tag) {
        super(method, url, tag);
    }

    public AppHttpRequest(Builder builder) {
        super(builder);
    }

    /**
     * status is passed straight to getRequest, which supplies the concrete Request for this
     * execution.
     */
    @Override
    protected void executeImp(int status) {
        // OnPreExecute fires before the request exists, so it also fires when getRequest returns
        // null and nothing is queued, and in that case no OnPostExecute follows.
        if (mRequestListener != null) {
            mRequestListener.OnPreExecute();
        }
        Request request = getRequest(status);
        if (request != null) {
            // Without a policy from the builder, the Request keeps whatever retry policy it was
            // created with.
            if (mRetryPolicy != null) {
                request.setRetryPolicy(mRetryPolicy);
            }
            addHeader(request);
            // The retry policy is applied before this hand-off, so the object queued under mTag
            // already carries it.
            RequestManager.addRequest(request, mTag);
        }
    }

    private void addHeader(Request request) {
        // 暂不添加请求头
    }

    /**
     * 获取方法名
     *
     * @return URL 最后一个 "/" 之后、"?" 之前的部分
     */
    private String getMethodName() {
        if (mUrl != null) {
            if (mUrl.contains("?")) {
                mMethodName = mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.indexOf("?"));
            } else {
                mMethodName = mUrl.substring(mUrl.lastIndexOf("/") + 1);
            }
        }
        return mMethodName;
    }

    @Override
    protected Response.Listener<String> responseStringListener() {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // 请求成功的处理
                if (mRequestListener != null) {
                    // OnResponse may throw JSONException while the caller reads the body, and that
                    // failure is reported as a ParseError through the error callback instead of
                    // escaping into the request library.
                    try {
                        mRequestListener.OnResponse(response);
                    } catch (JSONException e) {
                        mRequestListener.OnErrorResponse(new ParseError(e));
                    }
                    // This runs after either the success call or the converted parse error, so the
                    // caller's post step fires once per delivered response.
                    mRequestListener.OnPostExecute();
                }
            }
        };
    }

    @Override
    protected Response.Listener<JSONObject> responseJSONObjectListener() {
        // Delivery is the same as for strings, but the body arrives already parsed as a
        // JSONObject, and a JSONException can still come from the caller's own field reads.
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // 请求成功的处理
                if (mRequestListener != null) {
                    try {
                        mRequestListener.OnResponse(response);
                    } catch (JSONException e) {
                        mRequestListener.OnErrorResponse(new ParseError(e));
                    }
                    mRequestListener.OnPostExecute();
                }
            }
        };
    }

    @Override
    protected Response.Listener<String> responseUploadListener() {
        // Upload results come back as a String and follow the same sequence of success, parse
        // error and post-execute.
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // 请求成功的处理
                if (mRequestListener != null) {
                    try {
                        mRequestListener.OnResponse(response);
                    } catch (JSONException e) {
                        mRequestListener.OnErrorResponse(new ParseError(e));
                    }
                    mRequestListener.OnPostExecute();
                }
            }
        };
    }

    @Override
    protected Response.Listener<File> responseDownloadListener() {
        // A successful download hands the File object to OnResponse, and the same
        // JSONException-to-ParseError conversion applies.
        return new Response.Listener<File>() {
            @Override
            public void onResponse(File response) {
                // 请求成功的处理
                if (mRequestListener != null) {
                    try {
                        mRequestListener.OnResponse(response);
                    } catch (JSONException e) {
                        mRequestListener.OnErrorResponse(new ParseError(e));
                    }
                    mRequestListener.OnPostExecute();
                }
            }
        };
    }

    @Override
    protected Response.ErrorListener errorListener() {
        // Network and server failures arrive here as a VolleyError and are passed on unchanged,
        // followed by OnPostExecute, so both outcome paths end the same way.
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // 错误处理
                if (mRequestListener != null) {
                    mRequestListener.OnErrorResponse(error);
                    mRequestListener.OnPostExecute();
                }
            }
        };
    }

    /**
     * Each override calls the parent setter and returns this typed as AppHttpRequest.Builder, so a
     * chain such as url(...).tag(...).build() yields an AppHttpRequest without casts.
     */
    public static class Builder extends HttpRequest.Builder {

        @Override
        public Builder fileSavePath(String mFileSavePath) {
            super.fileSavePath(mFileSavePath);
            return this;
        }

        @Override
        public Builder method(int mMethod) {
            super.method(mMethod);
            return this;
        }

        @Override
        public Builder params(String key, String value) {
            super.params(key, value);
            return this;
        }

        @Override
        public Builder params(HashMap<String, Object> map) {
            super.params(map);
            return this;
        }

        @Override
        public Builder url(String mUrl) {
            super.url(mUrl);
            return this;
        }

        @Override
        public Builder tag(String mTag) {
            super.tag(mTag);
            return this;
        }

        @Override
        public Builder executeType(int mExecuteStatus) {
            super.executeType(mExecuteStatus);
            return this;
        }

        @Override
        public Builder requestListener(IRequestListener2 mRequestListener) {
            super.requestListener(mRequestListener);
            return this;
        }

        @Override
        public Builder retryPolicy(RetryPolicy mRetryPolicy) {
            super.retryPolicy(mRetryPolicy);
            return this;
        }

        @Override
        public Builder downloadListener(Response.LoadingListener mDownloadListener) {
            super.downloadListener(mDownloadListener);
            return this;
        }

        @Override
        public Builder jsonArray(JSONArray mJSONArray) {
            super.jsonArray(mJSONArray);
            return this;
        }

        @Override
        public AppHttpRequest build() {
            // super.build() runs first and its return value is not used; the object returned is a
            // new AppHttpRequest built from this builder's state.
            super.build();
            return new AppHttpRequest(this);
        }
    }
}
