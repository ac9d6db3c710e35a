/*
 * Loads one bill's details, creates a payment order for it in one of two forms, and reports a
 * finished payment back by order number. Each call builds an AppHttpRequest, sends the bill id or
 * the order number, forwards the request hooks to the caller's HttpRequestListener and starts the
 * request. Replies follow one rule: code 0 is parsed into a result, code 1 goes to onTokenError
 * and any other code goes to onResponseError. paySuccess sends its order number under orderSn, the
 * same key createAliOrder reads the order number from.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WeiDetailBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物业缴费详情和支付
 */
public class WeiDetailModel extends BaseModel {
    /**
     * The tags let cancelRequest drop pending calls of this model by kind.
     */
    public static final String TAG_REQUEST_DETAIL = "tag_request_wei_detail";
    /**
     * createAliOrder and createWxOrder share this tag, so cancelling it drops a pending order of
     * either form.
     */
    public static final String TAG_CREATE_ORDER = "tag_create_wei_order";
    public static final String TAG_PAY_SUCCESS = "tag_wei_pay_success";

    /**
     * 获取账单详情
     *
     * @param id       账单编号
     * @param listener 数据回调
     */
    public void requestDetail(int id, final HttpRequestListener<WeiDetailBean> listener) {
        // No method keeps state on the model, since each starts a fresh request, so several calls
        // may run at once.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/wei/info", TAG_REQUEST_DETAIL);
        request.setMethod(1);
        // The bill id is sent as given, with no range check here.
        request.addParam("id", id);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            // A null listener lets the request run with no callbacks at all; the same check guards
            // every hook in this class.
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    // The details sit under weiInfo. When the code is 0 but there is no weiInfo
                    // object, no result callback fires, only the post-execute hook.
                    JSONObject object = response.optJSONObject("weiInfo");
                    if (object != null) {
                        // Absent string fields become empty strings, so the bean is still built
                        // from a partial weiInfo.
                        WeiDetailBean bean = new WeiDetailBean();
                        bean.setUserName(object.optString("userName"));
                        bean.setUserPhone(object.optString("userPhone"));
                        bean.setUserAddress(object.optString("userAddress"));
                        bean.setYear(object.optString("year"));
                        bean.setMonth(object.optString("month"));
                        // monthMoney stays text while onePrice and totalPrice are read as doubles,
                        // and a missing price yields NaN from optDouble, not 0.
                        bean.setMonthMoney(object.optString("monthMoney"));
                        bean.setOnePrice(object.optDouble("onePrice"));
                        bean.setTotalPrice(object.optDouble("totalPrice"));
                        bean.setInfo(object.optString("info"));
                        if (listener != null) {
                            listener.onResponseSuccess(code, bean);
                        }
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // Transport failures reach onNetworkError without the VolleyError, so callers
                // cannot tell one failure kind from another.
                if (listener != null) {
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

    /**
     * 生成支付宝订单
     *
     * @param id       账单编号
     * @param listener 数据回调
     */
    public void createAliOrder(int id, final HttpRequestListener<AliBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/wei/pay", TAG_CREATE_ORDER);
        request.setMethod(1);
        request.addParam("id", id);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    // The order number and the order payload are top-level strings; a missing one
                    // becomes an empty string and is still passed into AliBean.
                    String orderNo = response.optString("orderSn");
                    String order = response.optString("order");
                    AliBean aliBean = new AliBean(orderNo, order);
                    if (listener != null) {
                        listener.onResponseSuccess(code, aliBean);
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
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

    /**
     * 生成微信订单
     *
     * @param id       账单编号
     * @param listener 数据回调
     */
    public void createWxOrder(int id, final HttpRequestListener<WxBean> listener) {
        // Only the endpoint and the reply shape differ from createAliOrder; the id parameter is
        // the same.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/wei/weixin", TAG_CREATE_ORDER);
        request.setMethod(1);
        request.addParam("id", id);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    // The payment fields arrive nested under the key WechatBean, with that exact
                    // capitalisation, and without it no result callback fires.
                    JSONObject wechatBean = response.optJSONObject("WechatBean");
                    if (wechatBean != null) {
                        WxBean wxBean = new WxBean();
                        // Here the order number key is oderNo, not orderSn. All eight values are
                        // read as strings, timeStamp included.
                        wxBean.setOderNo(wechatBean.optString("oderNo"));
                        wxBean.setAppId(wechatBean.optString("appId"));
                        wxBean.setPartnerId(wechatBean.optString("partnerId"));
                        wxBean.setPrepayId(wechatBean.optString("prepayId"));
                        wxBean.setPackageValue(wechatBean.optString("packageValue"));
                        wxBean.setNonceStr(wechatBean.optString("nonceStr"));
                        wxBean.setTimeStamp(wechatBean.optString("timeStamp"));
                        // sign is copied unchanged, and nothing here checks it.
                        wxBean.setSign(wechatBean.optString("sign"));
                        if (listener != null) {
                            listener.onResponseSuccess(code, wxBean);
                        }
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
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

    /**
     * 支付成功，通知服务器
     *
     * @param orderNo  订单号
     * @param listener 数据回调
     */
    public void paySuccess(String orderNo, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/wei/paySuccess", TAG_PAY_SUCCESS);
        request.setMethod(1);
        // The order number goes out under the key orderSn.
        request.addParam("orderSn", orderNo);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");
                // On success the result is the reply's description text, not a bean, and an absent
                // description gives an empty string.
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                if (listener != null) {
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

    /**
     * 取消请求
     */
    @Override
    public void cancelRequest() {
        // Cancels every tag this model uses, so one call stops detail, order and
        // payment-notification requests alike.
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
        RequestManager.cancelAll(TAG_CREATE_ORDER);
        RequestManager.cancelAll(TAG_PAY_SUCCESS);
    }
}
