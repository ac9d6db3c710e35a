/*
 * Loads a store's goods grouped by category and gives the listener a list of GoodsTypeBean, each
 * holding its own goods. requestDetail posts the store id. On code 0 the categoryList array is
 * walked in order: the first category is marked selected, and every category records where its
 * goods begin in the store's flat run of goods. A reply without categoryList still succeeds, with
 * an empty list. Token errors, other codes and network failures go to their own callbacks, and
 * cancelRequest stops the request by its tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.GoodsListBean;
import com.mellarex.dajiaxiaojia.model.bean.GoodsTypeBean;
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

public class StoreDetailModel extends BaseModel {

    /**
     * Tag for the detail request, used again by cancelRequest.
     */
    public static final String TAG_REQUEST_DETAIL = "tag_request_detail";

    public void requestDetail(final int storeId, final HttpRequestListener<List<GoodsTypeBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/store/info", TAG_REQUEST_DETAIL);
        request.setMethod(1);
        request.addParam("storeId", storeId);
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
                    // Null when categoryList is absent or not an array; that case is handled by
                    // the else branch below as an empty success.
                    JSONArray typeArr = response.optJSONArray("categoryList");
                    if (typeArr != null) {
                        List<GoodsTypeBean> typeBeen = new ArrayList<>();
                        // offset of each category's first goods within all goods of the store
                        int position = 0;
                        for (int i = 0; i < typeArr.length(); i++) {
                            JSONObject typeObj = typeArr.getJSONObject(i);
                            GoodsTypeBean typeBean = new GoodsTypeBean();
                            typeBean.setTypeId(typeObj.optInt("categoryId"));
                            typeBean.setTypeName(typeObj.optString("categoryName"));
                            // Only the category at index 0 starts with select true; all later ones
                            // are set false explicitly.
                            if (i == 0) {
                                typeBean.setSelect(true);
                            } else {
                                typeBean.setSelect(false);
                            }
                            // The index is set before this category's goods are counted, so it
                            // equals the total goods of all earlier categories. With categories
                            // holding 3, 0 and 2 goods the indexes are 0, 3 and 3; the empty
                            // middle category shares its start with the next one.
                            typeBean.setIndex(position);
                            JSONArray goodsArr = typeObj.optJSONArray("goodList");
                            List<GoodsListBean> listBeen = new ArrayList<>();
                            // A category without goodList keeps an empty goods list and adds
                            // nothing to position.
                            if (goodsArr != null) {
                                for (int j = 0; j < goodsArr.length(); j++) {
                                    JSONObject goodsObj = goodsArr.getJSONObject(j);
                                    GoodsListBean goodsBean = new GoodsListBean();
                                    goodsBean.setGoodsId(goodsObj.optInt("goodId"));
                                    goodsBean.setGoodsImg(goodsObj.optString("thumb"));
                                    goodsBean.setGoodsName(goodsObj.optString("goodTitle"));
                                    goodsBean.setGoodsDesc(goodsObj.optString("description"));
                                    // price is read as an int: optInt gives 0 when it is absent
                                    // and drops any fraction, so 12.9 becomes 12.
                                    goodsBean.setPrice(goodsObj.optInt("price"));
                                    goodsBean.setLabel1(goodsObj.optString("label1"));
                                    goodsBean.setLabel2(goodsObj.optString("label2"));
                                    listBeen.add(goodsBean);
                                    // position counts every goods item across all categories in
                                    // order, and it is never reset between categories.
                                    position++;
                                }
                            }
                            typeBean.setGoodsList(listBeen);
                            typeBeen.add(typeBean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(code, typeBeen);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<GoodsTypeBean>());
                    }
                } else {
                    // Code 1 goes to onTokenError; every other nonzero code goes to
                    // onResponseError.
                    if (code == 1) {
                        if (listener != null) {
                            listener.onTokenError(code, description);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseError(code, description);
                        }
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
        RequestManager.cancelAll(TAG_REQUEST_DETAIL);
    }
}
