/*
 * Fetches the home screen data in one request and turns the JSON reply into a MainBean holding
 * banner pictures, notices and stores. requestInfo builds an AppHttpRequest tagged TAG_INFO,
 * attaches an anonymous IRequestListener that forwards each request stage to the caller's
 * HttpRequestListener, and starts the request. cancelRequest cancels by that same tag, so it
 * reaches any requestInfo call still pending. The reply is routed by its code field: 0 is parsed
 * and reported as success, 1 is a token error, any other value is a response error, and transport
 * failures become a network error.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.model.bean.MainBean;
import com.mellarex.dajiaxiaojia.model.bean.NoticeListBean;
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

public class HomeModel extends BaseModel {
    /**
     * Tag set on the request this class sends; cancelRequest uses it to find that request again.
     */
    public static final String TAG_INFO = "tag_info";

    /**
     * 获取主页信息
     *
     * @param listener 数据回调
     */
    public void requestInfo(final HttpRequestListener<MainBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8081/home/show", TAG_INFO);
        request.setMethod(1);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                // The listener may be null; each callback is guarded so the request still runs
                // with no one listening.
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt yields 0 when code is missing or not numeric, so such a reply takes the
                // success branch; optString gives an empty string for a missing description.
                int code = response.optInt("code");
                String desc = response.optString("description");
                if (code == 0) {
                    MainBean bean = new MainBean();
                    // Each list is filled only when its array is present; a missing array leaves
                    // that MainBean field unset rather than empty, so readers of the bean must
                    // allow for that.
                    JSONArray picArray = response.optJSONArray("outPicList");
                    if (picArray != null) {
                        List<AutoPicBean> picList = new ArrayList<>();
                        for (int i = 0; i < picArray.length(); i++) {
                            // getJSONObject throws JSONException when an element is not an object;
                            // the exception leaves OnResponse before any success callback is made.
                            JSONObject picObject = picArray.getJSONObject(i);
                            AutoPicBean picBean = new AutoPicBean();
                            // Banner entries map thumb, url and picTitle onto image, link and
                            // caption.
                            picBean.setImgUrl(picObject.optString("thumb"));
                            picBean.setWebUrl(picObject.optString("url"));
                            picBean.setDesc(picObject.optString("picTitle"));
                            picList.add(picBean);
                        }
                        bean.setPicList(picList);
                    }
                    JSONArray noticeArray = response.optJSONArray("announceList");
                    if (noticeArray != null) {
                        List<NoticeListBean> NoticeList = new ArrayList<>();
                        for (int i = 0; i < noticeArray.length(); i++) {
                            JSONObject noticeObject = noticeArray.getJSONObject(i);
                            NoticeListBean noticeBean = new NoticeListBean();
                            // The opt getters default to 0, an empty string or false, so a notice
                            // missing a field is still added with those defaults.
                            noticeBean.setId(noticeObject.optInt("announcementId"));
                            noticeBean.setTitle(noticeObject.optString("announceTitle"));
                            noticeBean.setContent(noticeObject.optString("announceContent"));
                            noticeBean.setTime(noticeObject.optString("createTimeStr"));
                            noticeBean.setRead(noticeObject.optBoolean("read"));
                            noticeBean.setUrl(noticeObject.optString("contentUrlStr"));
                            NoticeList.add(noticeBean);
                        }
                        bean.setNoticeList(NoticeList);
                    }
                    JSONArray storeArray = response.optJSONArray("stores");
                    if (storeArray != null) {
                        List<StoreListBean> storeList = new ArrayList<>();
                        for (int i = 0; i < storeArray.length(); i++) {
                            JSONObject storeObject = storeArray.getJSONObject(i);
                            StoreListBean storeBean = new StoreListBean();
                            storeBean.setId(storeObject.optInt("storeId"));
                            // Backslashes become forward slashes, e.g. a log value of img\a.png
                            // becomes img/a.png; the pic value below gets the same treatment.
                            storeBean.setHeadUrl(storeObject.optString("log").replace("\\", "/"));
                            storeBean.setPersonName(storeObject.optString("login"));
                            storeBean.setStartTime(storeObject.optString("startTime"));
                            storeBean.setEndTime(storeObject.optString("endTime"));
                            storeBean.setStoreLocation(storeObject.optString("address"));
                            storeBean.setImgUrl(storeObject.optString("pic").replace("\\", "/"));
                            storeBean.setStoreName(storeObject.optString("storeTitle"));
                            storeBean.setCount(storeObject.optInt("count"));
                            storeBean.setLevel(storeObject.optInt("level"));
                            // express goes to setSendPrice and sendingPrice to setLimitPrice; keep
                            // this pairing as it stands when editing.
                            storeBean.setSendPrice(storeObject.optInt("express"));
                            storeBean.setLimitPrice(storeObject.optInt("sendingPrice"));
                            storeList.add(storeBean);
                        }
                        bean.setStoreList(storeList);
                    }
                    // Success is reported only after all three arrays have been handled, so the
                    // callback sees the finished bean.
                    if (listener != null) {
                        listener.onResponseSuccess(code, bean);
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
        // Starts the request; results arrive later through the callbacks above, not as a return
        // value.
        request.executeJsonObjectRequest();
    }

    /**
     * 取消请求
     */
    @Override
    public void cancelRequest() {
        // Cancels pending requests carrying TAG_INFO, including several requestInfo calls made in
        // a row.
        RequestManager.cancelAll(TAG_INFO);
    }
}
