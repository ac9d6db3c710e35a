/*
 * Requests one page of the activity list, sending pageSize and sending pageNo as currPage, and
 * builds a CommunityActBean holding two lists from the reply: picList entries become AutoPicBean
 * objects and activityList entries become CommunityDetailBean objects. Code 0 delivers that bean,
 * code 1 goes to onTokenError, other codes to onResponseError and transport failures to
 * onNetworkError. cancelRequest cancels the single tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.model.bean.CommunityActBean;
import com.mellarex.dajiaxiaojia.model.bean.CommunityDetailBean;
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
 * 社区活动
 */
public class CommunityListModel extends BaseModel {
    public static final String TAG_REQUEST_LIST = "tag_request_activity_list";

    /**
     * 获取社区活动列表和轮播图
     *
     * @param listener 数据回调
     */
    public void requestList(int pageSize, int pageNo, final HttpRequestListener<CommunityActBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/activity/list", TAG_REQUEST_LIST);
        request.setMethod(1);
        request.addParam("pageSize", pageSize);
        // pageNo goes out under the key currPage with no range check, so the caller's numbering is
        // sent as is.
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
                // A reply without code counts as success through optInt's default of 0, producing
                // a bean with two empty lists.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    // Both setters below always receive a list object, empty when its array is
                    // missing, never null.
                    CommunityActBean actBean = new CommunityActBean();
                    //轮播图
                    JSONArray picArray = response.optJSONArray("picList");
                    List<AutoPicBean> picList = new ArrayList<>();
                    // Both loops check for null in their guard, so a missing picList or
                    // activityList gives an empty list; for example a reply with 3 pictures and no
                    // activities yields a picList of 3 and an actList of 0.
                    for (int i = 0; picArray != null && i < picArray.length(); i++) {
                        // A non-object entry in either array throws JSONException, and then no
                        // bean is delivered for the whole page.
                        JSONObject picObject = picArray.getJSONObject(i);
                        AutoPicBean picBean = new AutoPicBean();
                        picBean.setImgUrl(picObject.optString("imgUrl"));
                        picBean.setWebUrl(picObject.optString("webUrl"));
                        picBean.setDesc(picObject.optString("desc"));
                        picList.add(picBean);
                    }
                    actBean.setPicList(picList);
                    //活动
                    JSONArray actArray = response.optJSONArray("activityList");
                    List<CommunityDetailBean> actList = new ArrayList<>();
                    for (int i = 0; actArray != null && i < actArray.length(); i++) {
                        JSONObject actObject = actArray.getJSONObject(i);
                        CommunityDetailBean bean = new CommunityDetailBean();
                        // id, limitNum, currentNum and status fall back to 0 when absent, and the
                        // string fields to empty strings, so a sparse entry still becomes a bean.
                        bean.setId(actObject.optInt("id"));
                        bean.setImgUrl(actObject.optString("imgUrl"));
                        bean.setTitle(actObject.optString("title"));
                        bean.setActStatus(actObject.optString("actStatus"));
                        bean.setActAddress(actObject.optString("actAddress"));
                        bean.setActStartTime(actObject.optString("actStartTime"));
                        bean.setActEndTime(actObject.optString("actEndTime"));
                        bean.setEndTime(actObject.optString("endTime"));
                        bean.setLimitNum(actObject.optInt("limitNum"));
                        bean.setActMode(actObject.optString("actMode"));
                        bean.setContent(actObject.optString("content"));
                        bean.setInitiator(actObject.optString("initiator"));
                        // currentNum and limitNum are copied separately, and nothing here compares
                        // them.
                        bean.setCurrentNum(actObject.optInt("currentNum"));
                        bean.setStatus(actObject.optInt("status"));
                        actList.add(bean);
                    }
                    actBean.setActList(actList);
                    if (listener != null) {
                        // One success call carries both lists, so the caller updates the pictures
                        // and the activities from the same reply.
                        listener.onResponseSuccess(code, actBean);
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
        // Cancelling this tag covers any page request in flight, whichever page it was for.
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }
}
