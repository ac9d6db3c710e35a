/*
 * Drives checkout against the server in three steps: fetching the user's current delivery address,
 * creating an order for either of two payment channels, and reporting that a payment has finished.
 * Every method builds a tagged AppHttpRequest and adds its parameters. It then installs a callback
 * that forwards each stage to the listener when one is given and splits replies by code: 0 is
 * success, 1 goes to onTokenError, and any other code goes to onResponseError. The create methods
 * hand back an order number, and the report methods send an orderNo as orderSn. The two create
 * methods share one tag, the two report methods share another, and cancelRequest covers all three
 * tags.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPayModel extends BaseModel {

    /**
     * Used only by requestNowAddress.
     */
    public static final String TAG_REQUEST_NOW_ADDRESS = "tag_request_now_address";
    /**
     * Shared by createAlipayOrder and createWechatOrder.
     */
    public static final String TAG_CREATE_ORDER = "tag_create_order";
    /**
     * Shared by paySuccess and wechatPaySuccess.
     */
    public static final String TAG_PAY_SUCCESS = "tag_pay_success";


    /**
     * Sends no parameters. The reply's userAddress object is mapped to a single AddressListBean,
     * not a list.
     */
    public void requestNowAddress(final HttpRequestListener<AddressListBean> listener) {
        String url = null, tag = null;
        url = "http://203.0.113.10:8081/property/now";
        tag = TAG_REQUEST_NOW_ADDRESS;
        HttpRequest request = new AppHttpRequest(url, tag);

        request.setMethod(1);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String desc = jsonObject.optString("description");
                if (code == 0) {
                    AddressListBean bean = null;
                    // If userAddress is missing on a code-0 reply, neither success nor error is
                    // reported. The listener sees only the pre and post stages.
                    JSONObject object = jsonObject.optJSONObject("userAddress");
                    if (object != null) {
                        bean = new AddressListBean();
                        bean.setId(object.optInt("addressId"));
                        bean.setName(object.optString("receiveName"));
                        bean.setPhone(object.optString("mobile"));
                        bean.setAddress(object.optString("receiveAddress"));
                        // Absent validate and now keys read as false through optBoolean, and an
                        // absent addressId reads as 0.
                        bean.setIsValidate(object.optBoolean("validate"));
                        bean.setNow(object.optBoolean("now"));
                        if (listener != null) {
                            listener.onResponseSuccess(code, bean);
                        }
                    }
                } else if (code == 1) {
                    if (null != listener) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (null != listener) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if (null != listener) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (null != listener) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * goodsJSONArray is sent untouched as the goodList parameter, so the caller must pass an
     * already serialized goods list. sellerId travels as storeId, and addressId is sent alongside
     * the free-text name, phone and address.
     */
    public void createAlipayOrder(String name, String phone, String address, int addressId, int sellerId,String goodsJSONArray,
                             final HttpRequestListener<AliBean> listener) {
        String url = null, tag = null;
        url = "http://203.0.113.10:8081/property/create";
        tag = TAG_CREATE_ORDER;
        HttpRequest request = new AppHttpRequest(url, tag);

        request.setMethod(1);
        request.addParam("userName", name);
        request.addParam("mobile", phone);
        request.addParam("address", address);
        request.addParam("addressId", addressId);
        request.addParam("storeId", sellerId);
        request.addParam("goodList", goodsJSONArray);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String desc = jsonObject.optString("description");
                if (code == 0) {
                    // Both values are read as strings, and missing keys give empty strings. A
                    // code-0 reply therefore always yields an AliBean, even one carrying nothing
                    // usable.
                    String orderNo = jsonObject.optString("orderSn");
                    String content = jsonObject.optString("order");
                    AliBean bean = new AliBean(orderNo, content);
                    if (listener != null) {
                        listener.onResponseSuccess(code, bean);
                    }
                } else if (code == 1) {
                    if (null != listener) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (null != listener) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if (null != listener) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (null != listener) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }
    /**
     * Takes the same inputs and sends the same parameters under the same tag as createAlipayOrder.
     * Only the endpoint and the shape of the reply differ.
     */
    public void createWechatOrder(String name, String phone, String address, int addressId, int sellerId,String goodsJSONArray,
                             final HttpRequestListener<WxBean> listener) {
        String url = null, tag = null;
        url = "http://203.0.113.10:8081/property/generate";
        tag = TAG_CREATE_ORDER;
        HttpRequest request = new AppHttpRequest(url, tag);

        request.setMethod(1);
        request.addParam("userName",name);
        request.addParam("mobile",phone);
        request.addParam("address",address);
        request.addParam("addressId",addressId);
        request.addParam("storeId",sellerId);
        request.addParam("goodList",goodsJSONArray);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String desc = jsonObject.optString("description");
                if (code == 0) {
                    // The payment fields are nested in a WechatBean object. If that object is
                    // absent, the listener hears only the pre and post stages, as in
                    // requestNowAddress.
                    JSONObject object = jsonObject.optJSONObject("WechatBean");
                    if (object != null) {
                        WxBean bean = new WxBean();
                        // Every field, timeStamp included, is copied as a string, with an empty
                        // string for any absent key. Nothing here checks that the fields are
                        // present before success is reported.
                        bean.setOderNo(object.optString("oderNo"));
                        bean.setAppId(object.optString("appId"));
                        bean.setPartnerId(object.optString("partnerId"));
                        bean.setPrepayId(object.optString("prepayId"));
                        bean.setPackageValue(object.optString("packageValue"));
                        bean.setNonceStr(object.optString("nonceStr"));
                        bean.setTimeStamp(object.optString("timeStamp"));
                        bean.setSign(object.optString("sign"));
                        if (listener != null) {
                            listener.onResponseSuccess(code, bean);
                        }
                    }
                } else if (code == 1) {
                    if (null != listener) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (null != listener) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if (null != listener) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (null != listener) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * Reports a finished payment, sending type as payType and orderNo as orderSn. On code 0 the
     * listener receives the description text, not parsed data.
     */
    public void paySuccess(int type,String orderNo,final HttpRequestListener<String> listener) {
        String url = "http://203.0.113.10:8081/property/xiugai";
        String tag = TAG_PAY_SUCCESS;
        HttpRequest request = new AppHttpRequest(url, tag);

        request.setMethod(1);
        request.addParam("payType",type);
        request.addParam("orderSn",orderNo);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String desc = jsonObject.optString("description");
                // A reply without a code also reads as 0 here and is reported as success.
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
                    if (null != listener) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (null != listener) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                // Only onNetworkError is raised; the VolleyError is dropped.
                if (null != listener) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (null != listener) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * Same parameters, tag and reply handling as paySuccess; only the endpoint differs.
     */
    public void wechatPaySuccess(int type,String orderNo,final HttpRequestListener<String> listener) {
        String url = "http://203.0.113.10:8081/wei/notify";
        String tag = TAG_PAY_SUCCESS;
        HttpRequest request = new AppHttpRequest(url, tag);

        request.setMethod(1);
        request.addParam("payType",type);
        request.addParam("orderSn",orderNo);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String desc = jsonObject.optString("description");
                // Success again carries only the description string, which is empty when the key
                // is absent.
                if (code == 0) {
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
                    }
                } else if (code == 1) {
                    if (null != listener) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (null != listener) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if (null != listener) {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (null != listener) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest()
    {
        // Passes each of the class's three tags to cancelAll, covering the address lookup, both
        // order creators and both payment reports.
        RequestManager.cancelAll(TAG_REQUEST_NOW_ADDRESS);
        RequestManager.cancelAll(TAG_CREATE_ORDER);
        RequestManager.cancelAll(TAG_PAY_SUCCESS);
    }
}
