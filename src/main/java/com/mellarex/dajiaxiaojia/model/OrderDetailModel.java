/*
 * Drives the actions on a single order: two payment-preparation calls, cancel, confirm receipt and
 * rating, each a tagged JSON request keyed by the order number "orderSn". Every method follows the
 * same sequence of building an AppHttpRequest, adding parameters, attaching an anonymous
 * IRequestListener and then executing. That listener forwards pre- and post-execution and network
 * errors, and splits responses on "code": 0 success, 1 token error, anything else a response error
 * carrying "description". payAli and payWx turn the reply into AliBean or WxBean for the payment
 * step. The other calls hand back only the description text. cancelRequest cancels all six tags
 * declared here.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailModel extends BaseModel {
    /**
     * One tag per action so cancelRequest can drop each kind of pending call; each value must stay
     * unique or cancelling one action would cancel another.
     */
    public static final String TAG_PAY_ALI = "tag_pay_ali";
    public static final String TAG_PAY_WX = "tag_pay_wx";
    public static final String TAG_CANCEL = "tag_cancel";
    public static final String TAG_BACK = "tag_back";
    public static final String TAG_BE_SURE_RECEIVE = "tag_be_sure_receive";
    public static final String TAG_COMMENTS = "tag_comments";

    /**
     * Sends the order number and, on code 0, wraps the reply's "orderSn" and "order" strings into
     * an AliBean for the caller to start payment.
     */
    public void payAli(String sn, final HttpRequestListener<AliBean> listener){
        String url = "http://203.0.113.1:8081/property/pay";
        HttpRequest request = new AppHttpRequest(url , TAG_PAY_ALI);
        request.setMethod(1);
        request.addParam("orderSn",sn);

        // All callbacks guard against a null listener, so the request still runs even when nobody
        // receives its result.
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A reply without "code" reads as 0 through optInt and so takes the success
                // branch.
                int code = response.optInt("code");
                String description = response.optString("description");
                if(code == 0 ){
                    // Both values are read from the top level of the response, not from a nested
                    // object, and become "" when absent.
                    String orderNo = response.optString("orderSn");
                    String order = response.optString("order");
                    AliBean aliBean = new AliBean(orderNo,order);
                    if(listener != null){
                        listener.onResponseSuccess(code,aliBean);
                    }
                }else if(code == 1){
                    if(listener != null){
                        listener.onTokenError(code,description);
                    }
                }else {
                    if(listener != null){
                        listener.onResponseError(code,description);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if(listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if(listener != null){
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * Sends the order number and, on success, converts the nested "WechatBean" object into a
     * WxBean for the caller's payment step.
     */
    public void payWx(String sn, final HttpRequestListener<WxBean> listener){
        String url = "http://203.0.113.1:8081/property/produce";
        HttpRequest request = new AppHttpRequest(url , TAG_PAY_WX);
        request.setMethod(1);
        request.addParam("orderSn",sn);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String description = response.optString("description");
                if(code == 0 ){
                    // optJSONObject returns null when the key is missing or not an object, so the
                    // null check keeps the field copies below from throwing.
                    JSONObject wechatBean = response.optJSONObject("WechatBean");
                    if(wechatBean != null){
                        WxBean wxBean = new WxBean();
                        // The key is spelled "oderNo" in the reply and in the setter; changing
                        // either spelling alone breaks the mapping.
                        wxBean.setOderNo(wechatBean.optString("oderNo"));
                        wxBean.setAppId(wechatBean.optString("appId"));
                        wxBean.setPartnerId(wechatBean.optString("partnerId"));
                        wxBean.setPrepayId(wechatBean.optString("prepayId"));
                        wxBean.setPackageValue(wechatBean.optString("packageValue"));
                        wxBean.setNonceStr(wechatBean.optString("nonceStr"));
                        // timeStamp is kept as a String exactly as received, even if the server
                        // sends a number.
                        wxBean.setTimeStamp(wechatBean.optString("timeStamp"));
                        wxBean.setSign(wechatBean.optString("sign"));
                        if(listener != null){
                            listener.onResponseSuccess(code,wxBean);
                        }
                    }
                }else if(code == 1){
                    if(listener != null){
                        listener.onTokenError(code,description);
                    }
                }else {
                    if(listener != null){
                        listener.onResponseError(code,description);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if(listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if(listener != null){
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * Cancels the order named by sn; on code 0 the listener gets the server's description string
     * as its result.
     */
    public void cancel(String sn, final HttpRequestListener<String> listener){
        String url = "http://203.0.113.1:8081/property/clean";
        HttpRequest request = new AppHttpRequest(url , TAG_CANCEL);
        request.setMethod(1);
        request.addParam("orderSn",sn);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String description = response.optString("description");
                if(code == 0 ){
                    if(listener != null){
                        listener.onResponseSuccess(code,description);
                    }
                }else if(code == 1){
                    if(listener != null){
                        listener.onTokenError(code,description);
                    }
                }else {
                    if(listener != null){
                        listener.onResponseError(code,description);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if(listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if(listener != null){
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    public void back(String sn, final HttpRequestListener<String> listener){
    }

    /**
     * Confirms receipt of the order named by sn; the callback split on code is the same as in
     * cancel.
     */
    public void beSureReceive(String sn, final HttpRequestListener<String> listener){
        String url = "http://203.0.113.1:8081/property/finish";
        HttpRequest request = new AppHttpRequest(url , TAG_BE_SURE_RECEIVE);
        request.setMethod(1);
        request.addParam("orderSn",sn);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String description = response.optString("description");
                if(code == 0 ){
                    if(listener != null){
                        listener.onResponseSuccess(code,description);
                    }
                }else if(code == 1){
                    if(listener != null){
                        listener.onTokenError(code,description);
                    }
                }else {
                    if(listener != null){
                        listener.onResponseError(code,description);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if(listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if(listener != null){
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * Rates the order; speedLevel and serviceLevel are passed through unchecked, so range checks
     * must happen in the caller.
     */
    public void comments(String sn, int speedLevel, int serviceLevel, final HttpRequestListener<String> listener){
        String url = "http://203.0.113.1:8081/property/comment";
        HttpRequest request = new AppHttpRequest(url , TAG_COMMENTS);
        // Form parameters are added before the listener is attached and before execution, and all
        // three go in the same request body.
        request.setMethod(1);
        request.addParam("orderSn",sn);
        request.addParam("speedLevel",speedLevel);
        request.addParam("serviceLevel",serviceLevel);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPerExecute();
                }
            }

            // Success returns only the description text; no rating data is read back from the
            // reply.
            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String description = response.optString("description");
                if(code == 0 ){
                    if(listener != null){
                        listener.onResponseSuccess(code,description);
                    }
                }else if(code == 1){
                    if(listener != null){
                        listener.onTokenError(code,description);
                    }
                }else {
                    if(listener != null){
                        listener.onResponseError(code,description);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if(listener != null){
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if(listener != null){
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * Cancels every tag declared by this class, so one call stops all pending order actions at
     * once.
     */
    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_PAY_ALI);
        RequestManager.cancelAll(TAG_PAY_WX);
        RequestManager.cancelAll(TAG_CANCEL);
        RequestManager.cancelAll(TAG_BACK);
        RequestManager.cancelAll(TAG_BE_SURE_RECEIVE);
        RequestManager.cancelAll(TAG_COMMENTS);
    }
}
