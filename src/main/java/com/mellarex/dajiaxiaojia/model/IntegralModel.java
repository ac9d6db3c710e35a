/*
 * Loads the points mall page: one request returns banner pictures, the redeemable goods and a
 * rules link, which are parsed into an IntegralBean. requestDetail tags its request with
 * TAG_REQUEST_LIST and forwards each request stage to the caller's listener, and cancelRequest
 * cancels by that tag. Code 0 means success, 1 a token error, and any other code a response error.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.model.bean.IntegralBean;
import com.mellarex.dajiaxiaojia.model.bean.IntegralGoodsBean;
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

public class IntegralModel extends BaseModel {
    /**
     * The same string value is also the tag in IntegralOrderListModel.
     */
    public static final String TAG_REQUEST_LIST = "tag_request_list";

    public void requestDetail(final HttpRequestListener<IntegralBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8081/mall/points/home", TAG_REQUEST_LIST);
        request.setMethod(1);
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
                    // The payload sits under data here, unlike the home reply where the lists are
                    // top level; when data is absent no success callback is made.
                    JSONObject object = response.optJSONObject("data");
                    if (object != null) {
                        IntegralBean bean = new IntegralBean();
                        //广告图片
                        JSONArray picArray = object.optJSONArray("picList");
                        // Unlike HomeModel, each list is created before its array is checked, so a
                        // missing array gives the bean an empty list rather than none.
                        List<AutoPicBean> picList = new ArrayList<>();
                        if (picArray != null) {
                            for (int i = 0; i < picArray.length(); i++) {
                                JSONObject picObject = picArray.getJSONObject(i);
                                AutoPicBean picBean = new AutoPicBean();
                                // Banner keys here are imgUrl, webUrl and desc, not the thumb, url
                                // and picTitle keys of the home reply.
                                picBean.setImgUrl(picObject.optString("imgUrl"));
                                picBean.setWebUrl(picObject.optString("webUrl"));
                                picBean.setDesc(picObject.optString("desc"));
                                picList.add(picBean);
                            }
                        }
                        bean.setPicList(picList);
                        //商品
                        JSONArray goodsArray = object.optJSONArray("goodsList");
                        List<IntegralGoodsBean> goodsList = new ArrayList<>();
                        if (goodsArray != null) {
                            for (int i = 0; i < goodsArray.length(); i++) {
                                // A non-object element makes getJSONObject throw, which leaves
                                // OnResponse before any success callback.
                                JSONObject goodsObject = goodsArray.getJSONObject(i);
                                IntegralGoodsBean goodsBean = new IntegralGoodsBean();
                                goodsBean.setId(goodsObject.optInt("id"));
                                goodsBean.setUrl(goodsObject.optString("url"));
                                goodsBean.setGoodsTitle(goodsObject.optString("goodsTitle"));
                                // Missing numeric fields become 0 and missing text fields an empty
                                // string through the opt getters.
                                goodsBean.setIntegral(goodsObject.optInt("integral"));
                                goodsBean.setStartTime(goodsObject.optString("startTime"));
                                goodsBean.setEndTime(goodsObject.optString("endTime"));
                                goodsBean.setProcess(goodsObject.optString("process"));
                                goodsBean.setNotice(goodsObject.optString("notice"));
                                goodsBean.setDescription(goodsObject.optString("description"));
                                goodsBean.setType(goodsObject.optString("type"));
                                goodsList.add(goodsBean);
                            }
                        }
                        bean.setGoodsList(goodsList);
                        // The rule link is read from goodsUrl and stored as the integral rule.
                        bean.setIntegralRule(object.optString("goodsUrl"));

                        // Success is reported only from inside the data check, after both lists
                        // are set.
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
        // Cancels pending requests tagged TAG_REQUEST_LIST.
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
