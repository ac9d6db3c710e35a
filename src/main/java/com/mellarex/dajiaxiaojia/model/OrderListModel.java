/*
 * Fetches the order list for a status filter and turns each flat order record into an
 * OrderListBean that carries nested address, store and goods beans. requestOrderList builds a
 * tagged AppHttpRequest, attaches an anonymous IRequestListener and then executes it. Responses
 * split on "code": 0 parses "orderListList", 1 calls onTokenError and anything else calls
 * onResponseError with "description". The address and store data come from fields on the same JSON
 * object as the order, not from nested objects. Only the goods are read from a nested array.
 * cancelRequest stops pending fetches by the shared tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;
import com.mellarex.dajiaxiaojia.model.bean.GoodsListBean;
import com.mellarex.dajiaxiaojia.model.bean.OrderListBean;
import com.mellarex.dajiaxiaojia.model.bean.StoreListBean;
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

public class OrderListModel extends BaseModel{
    /**
     * Shared by the request and cancelRequest; both must use the same string for cancellation to
     * work.
     */
    public static final String TAG_REQUEST_ORDER_LIST = "tag_request_order_list";

    /**
     * 请求获取订单列表
     * @param type
     * @param listener
     */
    public void requestOrderList(int type , final HttpRequestListener<List<OrderListBean>> listener){
        String url = "http://203.0.113.1:8081/property/order";
        HttpRequest request = new AppHttpRequest(url , TAG_REQUEST_ORDER_LIST);
        request.setMethod(1);
        request.addParam("status",type);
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
                // Because optInt gives 0 for a missing "code", such a reply is parsed as a
                // successful list.
                if(code == 0 ){
                    JSONArray orderListList = response.optJSONArray("orderListList");
                    // A missing "orderListList" still reports success, with an empty list created
                    // below, so callers never receive null on code 0.
                    if(orderListList != null){
                        List<OrderListBean> list = new ArrayList<>();
                        for(int i = 0 ; i < orderListList.length() ; i ++){
                            // getJSONObject throws JSONException for a non-object element, which
                            // stops parsing of the whole list and skips the success callback.
                            JSONObject orderBeanListJson = orderListList.getJSONObject(i);
                            OrderListBean orderListBean = new OrderListBean();
                            // Reply keys differ from bean names: "orderSn" fills orderNo,
                            // "dateLineStr" fills createTime and "type" fills status.
                            orderListBean.setOrderId(orderBeanListJson.optInt("orderId"));
                            orderListBean.setOrderNo(orderBeanListJson.optString("orderSn"));
                            orderListBean.setPropertyStatus(orderBeanListJson.optString("propertyStatus"));
                            orderListBean.setCreateTime(orderBeanListJson.optString("dateLineStr"));
                            orderListBean.setStatus(orderBeanListJson.optInt("type"));

                            //address
                            AddressListBean address = new AddressListBean();
                            address.setId(orderBeanListJson.optInt(""));
                            address.setName(orderBeanListJson.optString("userName"));
                            address.setPhone(orderBeanListJson.optString("mobile"));
                            address.setAddress(orderBeanListJson.optString("address"));
                            orderListBean.setAddressBean(address);

                            //store
                            StoreListBean store = new StoreListBean();
                            store.setId(orderBeanListJson.optInt("storeId"));
                            // Backslashes are turned into forward slashes so the value works as a
                            // URL path, for example "upload\logo.png" becomes "upload/logo.png";
                            // the same is done for "pic" below.
                            store.setHeadUrl(orderBeanListJson.optString("log").replace("\\","/"));
                            store.setPersonName(orderBeanListJson.optString("login"));
                            store.setStartTime(orderBeanListJson.optString("startTime"));
                            store.setEndTime(orderBeanListJson.optString("endTime"));
                            store.setStoreLocation(orderBeanListJson.optString("storeAddress"));
                            store.setImgUrl(orderBeanListJson.optString("pic").replace("\\","/"));
                            store.setStoreName(orderBeanListJson.optString("title"));
                            store.setCount(orderBeanListJson.optInt("count"));

                            store.setLevel(orderBeanListJson.optInt("level"));
                            // The reply's "express" becomes sendPrice and its "sendingPrice"
                            // becomes limitPrice, both read as ints.
                            store.setSendPrice(orderBeanListJson.optInt("express"));
                            store.setLimitPrice(orderBeanListJson.optInt("sendingPrice"));
                            orderListBean.setStoreBean(store);

                            //goods
                            JSONArray goodsArray = orderBeanListJson.optJSONArray("goodsOrders");
                            List<GoodsListBean> goodsList = new ArrayList<>();
                            for(int j = 0 ; goodsArray != null && j < goodsArray.length() ; j++){
                                JSONObject goodsJson = goodsArray.getJSONObject(j);
                                GoodsListBean goods = new GoodsListBean();
                                goods.setGoodsImg(goodsJson.optString("thumb"));
                                goods.setGoodsName(goodsJson.optString("title"));
                                // price is read as an int with optInt, so any fractional part the
                                // server sends is lost.
                                goods.setPrice(goodsJson.optInt("price"));
                                goods.setCount(goodsJson.optInt("num"));
                                goodsList.add(goods);
                            }
                            orderListBean.setGoodsList(goodsList);
                            list.add(orderListBean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
                        }
                    }else if(listener != null){
                        // Sends a new empty list rather than null, so callers can iterate the
                        // result without a null check.
                        listener.onResponseSuccess(code, new ArrayList<OrderListBean>());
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

    @Override
    public void cancelRequest() {
        // Cancels by tag, dropping every pending order-list request that carries this tag.
        RequestManager.cancelAll(TAG_REQUEST_ORDER_LIST);
    }
}
