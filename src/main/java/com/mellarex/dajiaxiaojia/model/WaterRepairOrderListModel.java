/*
 * Loads one page of the user's reservation orders, filtered by status, and converts each entry of
 * "ordersnList" into a WaterRepairOrderListBean. requestList posts the status and paging values.
 * On code 0 the adapter delivers the parsed list to onResponseSuccess, or an empty list when the
 * array is absent. Code 1 routes to onTokenError, other codes to onResponseError with the
 * description, and transport failures to onNetworkError. cancelRequest cancels by TAG_LIST.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairOrderListBean;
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
 * 修水管订单列表接口
 */
public class WaterRepairOrderListModel extends BaseModel {

    /**
     * Tag for order-list requests; cancelRequest cancels everything carrying it.
     */
    public static final String TAG_LIST = "tag_list";

    /**
     * 修水管订单列表
     */
    public void requestList(int type, int pageSize, int pageNo, final HttpRequestListener<List<WaterRepairOrderListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/reservation/myReservationList", TAG_LIST);
        request.setMethod(1);
        // The type argument filters orders through the "status" parameter; pageNo is sent as
        // "currPage".
        request.addParam("status", type);
        request.addParam("pageSize", pageSize);
        request.addParam("currPage", pageNo);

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
                    // optJSONArray returns null when "ordersnList" is absent or not an array.
                    JSONArray result = response.optJSONArray("ordersnList");
                    if (result != null) {
                        List<WaterRepairOrderListBean> list = new ArrayList<>();
                        // Orders are appended in the server's order.
                        for (int i = 0; i < result.length(); i++) {
                            // getJSONObject throws JSONException on a non-object element, which
                            // stops parsing before any success callback.
                            JSONObject order = result.getJSONObject(i);
                            WaterRepairOrderListBean bean = new WaterRepairOrderListBean();
                            // The order id is read from "id", and the reservation it belongs to
                            // from "reservationid" below.
                            bean.setOrderId(order.optInt("id"));
                            bean.setOrderNo(order.optString("orderno"));
                            // Times are kept as the raw strings the server sends; no parsing is
                            // done here.
                            bean.setCreateTime(order.optString("createtime"));
                            bean.setStatus(order.optInt("status"));
                            bean.setGoodsId(order.optInt("reservationid"));
                            bean.setGoodsImg(order.optString("img"));
                            // The goods title is filled from the "resStatus" field.
                            bean.setGoodsTitle(order.optString("resStatus"));
                            // The amount paid fills the goods price; optDouble gives NaN when
                            // "payment" is missing or not numeric.
                            bean.setGoodsPrice(order.optDouble("payment"));
                            bean.setGoodsLabel(order.optString("goodsLabel"));
                            bean.setReceiverName(order.optString("name"));
                            bean.setReceiverPhone(order.optString("phone"));
                            bean.setReceiverAddress(order.optString("address"));
                            bean.setArrivalTime(order.optString("arrival_time"));
                            bean.setReceiverRemark(order.optString("remark"));
                            // optInt leaves evaluate at 0 when the field is absent.
                            bean.setEvaluate(order.optInt("evaluate"));
                            list.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
                        }
                    } else if (listener != null) {
                        // An absent array becomes an empty list, so success always carries a
                        // non-null list to a non-null listener.
                        listener.onResponseSuccess(code, new ArrayList<WaterRepairOrderListBean>());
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
        RequestManager.cancelAll(TAG_LIST);
    }
}
