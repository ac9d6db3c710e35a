/*
 * Creates a paid reservation order through one of two payment routes and returns what the client
 * needs to start payment. Both methods convert the chosen arrival time from "yyyy-MM-dd HH:mm"
 * text to whole seconds since the epoch. They post it with the reservation id, contact details and
 * remark. They differ in endpoint, in the paymentType value (0 or 1) and in how a code 0 reply is
 * parsed. createAlipayOrder wraps the "orderSn" and "order" strings in an AliBean, while
 * createWechatOrder copies fields of the "WechatBean" object into a WxBean. Both use
 * TAG_CREATE_ORDER, so cancelRequest cancels whichever is pending.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;
import com.mellarex.dajiaxiaojia.utils.LogUtil;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修水管支付接口
 */

public class WaterRepairPayModel extends BaseModel {

    /**
     * Shared by both payment methods, so one cancelRequest call cancels requests from either
     * route.
     */
    public static final String TAG_CREATE_ORDER = "tag_create_order";


    public void createAlipayOrder(int goodsId, String time, String name, String phone,
                                  String address, int addressId, String content,
                                  final HttpRequestListener<AliBean> listener) {
        // SimpleDateFormat parses in the device's default time zone, so the same text gives
        // different instants in different zones.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = 0;
        try {
            Date data = format.parse(time);
            // getTime gives milliseconds since the epoch.
            l = data.getTime();
            LogUtil.logD("l == " + l);
            // Integer division truncates to whole seconds; for example 90,500 ms becomes 90.
            l = l / 1000;
            LogUtil.logD("l == " + l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/reservation/pay", TAG_CREATE_ORDER);
        request.setMethod(1);
        // paymentType 0 marks this route; createWechatOrder sends 1.
        request.addParam("paymentType", 0);
        request.addParam("reservationid", goodsId);
        // The arrival time goes out as a decimal string of seconds, not as the original text.
        request.addParam("arrival_time", String.valueOf(l));
        request.addParam("remark", content);
        request.addParam("name", name);
        request.addParam("phone", phone);
        request.addParam("address", address);
        // addressId is sent alongside the free-text name, phone and address fields.
        request.addParam("addressId", addressId);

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
                String description = response.optString("description");

                if (code == 0) {
                    // optString returns "" for a missing key, so an AliBean can carry empty
                    // strings.
                    String orderNo = response.optString("orderSn");
                    // The "order" string is stored as-is in the AliBean for later use in the
                    // payment step.
                    String data = response.optString("order");
                    AliBean alipayBean = new AliBean(orderNo, data);
                    if (listener != null) {
                        listener.onResponseSuccess(code, alipayBean);
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, description);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, description);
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

    public void createWechatOrder(int goodsId, String time, String name, String phone,
                                  String address, int addressId, String content,
                                  final HttpRequestListener<WxBean> listener) {
        // Same conversion as in createAlipayOrder: the text is parsed in the default zone, then
        // milliseconds are divided down to whole seconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long l = 0;
        try {
            Date data = format.parse(time);
            l = data.getTime();
            LogUtil.logD("l == " + l);
            l = l / 1000;
            LogUtil.logD("l == " + l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Separate endpoint from the other route, but the same tag, so the two routes cannot be
        // cancelled independently.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/reservation/weixin", TAG_CREATE_ORDER);
        request.setMethod(1);
        // paymentType 1 distinguishes this route from createAlipayOrder's 0.
        request.addParam("paymentType", 1);
        request.addParam("reservationid", goodsId);
        request.addParam("arrival_time", String.valueOf(l));
        request.addParam("remark", content);
        request.addParam("name", name);
        request.addParam("phone", phone);
        request.addParam("address", address);
        request.addParam("addressId", addressId);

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
                String description = response.optString("description");

                if (code == 0) {
                    // The payment parameters arrive nested in a "WechatBean" object rather than at
                    // the top level.
                    JSONObject data = response.optJSONObject("WechatBean");
                    if (data != null) {
                        WxBean wxBean = new WxBean();
                        // The key "oderNo" and the matching setter are used exactly as spelled.
                        wxBean.setOderNo(data.optString("oderNo"));
                        wxBean.setAppId(data.optString("appId"));
                        wxBean.setPartnerId(data.optString("partnerId"));
                        wxBean.setPrepayId(data.optString("prepayId"));
                        wxBean.setPackageValue(data.optString("packageValue"));
                        wxBean.setNonceStr(data.optString("nonceStr"));
                        // The timestamp is kept as a string, as sent by the server.
                        wxBean.setTimeStamp(data.optString("timeStamp"));
                        wxBean.setSign(data.optString("sign"));
                        if (listener != null) {
                            // The listener gets the filled WxBean; each field is "" when its key
                            // is absent.
                            listener.onResponseSuccess(code, wxBean);
                        }
                    }
                } else if (code == 1) {
                    if (listener != null) {
                        listener.onTokenError(code, description);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(code, description);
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

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_CREATE_ORDER);
    }
}
