/*
 * Talks to the address endpoints to load the address list, delete an entry and add one, each as a
 * JSON request tagged with its own constant. Every call sets up a listener that maps the reply
 * onto HttpRequestListener: code 0 is success, code 1 a token error, any other code a response
 * error, and a transport failure a network error, with onPerExecute and onPostExecute passed
 * through. cancelRequest cancels all three tags at once, so one call stops whatever this model has
 * in flight.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址：列表、删除、新增
 */
public class AddressModel extends BaseModel {
    /**
     * Each request kind has its own tag so RequestManager.cancelAll can find it, and these three
     * tags are the only ones cancelRequest uses.
     */
    public static final String TAG_ADDRESS_LIST = "tag_address_list";
    public static final String TAG_DELETE_ADDRESS = "tag_delete_address";
    public static final String TAG_ADD_ADDRESS = "tag_add_address";

    /**
     * 获取收货地址列表
     *
     * @param listener 数据回调
     */
    public void requestList(final HttpRequestListener<List<AddressListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/address/list", TAG_ADDRESS_LIST);
        request.setMethod(1);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                // The listener may be null, so each callback is guarded and the request still runs
                // without one.
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt gives 0 when code is missing or not a number, so a reply without a code
                // takes the success branch; for example an empty object {} yields success with an
                // empty list.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    // A missing or non-array userAddressList gives null, which is handled below as
                    // an empty list rather than as an error.
                    JSONArray array = response.optJSONArray("userAddressList");
                    if (array != null) {
                        List<AddressListBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // getJSONObject throws JSONException if an entry is not an object,
                            // which leaves OnResponse before onResponseSuccess is called for this
                            // reply.
                            JSONObject object = array.getJSONObject(i);
                            AddressListBean bean = new AddressListBean();
                            // Missing fields fall back to optInt's 0, optString's empty string and
                            // optBoolean's false, so a partial entry still makes a bean.
                            bean.setId(object.optInt("addressId"));
                            bean.setName(object.optString("receiveName"));
                            bean.setPhone(object.optString("mobile"));
                            bean.setAddress(object.optString("receiveAddress"));
                            bean.setIsValidate(object.optBoolean("validate"));
                            bean.setNow(object.optBoolean("now"));
                            list.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
                        }
                    } else if (listener != null) {
                        // Same success code as the filled case, so the caller sees no difference
                        // between an absent array and an empty one.
                        listener.onResponseSuccess(code, new ArrayList<AddressListBean>());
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
     * 删除一条收货地址
     *
     * @param id       地址编号
     * @param listener 数据回调
     */
    public void deleteAddress(int id, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/address/delete", TAG_DELETE_ADDRESS);
        request.setMethod(1);
        // The id is sent unchecked, and whether it exists is reported back through the reply's
        // code and description.
        request.addParam("addressId", id);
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
                // On success desc, not a bean, is the result, so the caller gets the server's
                // message.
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
     * 新增收货地址
     *
     * @param name     收货人
     * @param phone    联系电话
     * @param address  收货地址
     * @param listener 数据回调
     */
    public void addAddress(String name, String phone, String address, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/address/add", TAG_ADD_ADDRESS);
        request.setMethod(1);
        // The three values are passed on as given, with no checks here.
        request.addParam("receiveName", name);
        request.addParam("mobile", phone);
        request.addParam("receiveAddress", address);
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
        // The tags are static constants, so they name these request kinds rather than the requests
        // of this one instance.
        RequestManager.cancelAll(TAG_ADDRESS_LIST);
        RequestManager.cancelAll(TAG_DELETE_ADDRESS);
        RequestManager.cancelAll(TAG_ADD_ADDRESS);
    }
}
