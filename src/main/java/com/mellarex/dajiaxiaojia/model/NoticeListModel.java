/*
 * Wraps two announcement calls, a paged list fetch and a mark-as-read call, as tagged JSON
 * requests whose results reach the caller through an HttpRequestListener. Each method builds an
 * AppHttpRequest, adds form parameters, attaches an anonymous IRequestListener and then executes
 * it, so the listener must be set before executeJsonObjectRequest. Every response is split on its
 * "code" field: 0 means success, 1 goes to onTokenError, and any other value goes to
 * onResponseError with the server's "description". Both request tags are constants shared with
 * cancelRequest, which cancels pending calls by those tags.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.NoticeListBean;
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

public class NoticeListModel extends BaseModel {

    /**
     * Tags passed to AppHttpRequest here must match the ones cancelRequest cancels; renaming one
     * without the other leaves that request uncancellable.
     */
    public static final String TAG_REQUEST_NOTICE_LIST = "tag_request_notice_list";
    public static final String TAG_READ_NOTICE = "tag_read_notice";

    /**
     * pageNo goes to the server under the key "currPage", not "pageNo", and neither value is
     * checked, so zero or negative pages are sent unchanged.
     */
    public void noticeList(int pageSize,int pageNo, final HttpRequestListener<List<NoticeListBean>> listener) {
        String url = "http://203.0.113.1:8081/announce/noticeList";
        HttpRequest request = new AppHttpRequest(url , TAG_REQUEST_NOTICE_LIST);
        request.setMethod(1);
        request.addParam("pageSize",pageSize);
        request.addParam("currPage",pageNo);
        // Every hook checks listener for null, so passing null still sends the request but drops
        // all results.
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if(listener != null){
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt returns 0 when "code" is absent, so a reply with no code field is treated
                // as success and parsed for announceList.
                int code = response.optInt("code");
                String description = response.optString("description");
                if(code == 0 ){
                    JSONArray notices = response.optJSONArray("announceList");
                    List<NoticeListBean> noticeList = new ArrayList<>();
                    // Testing notices for null in the loop condition means a missing
                    // "announceList" yields an empty list, still delivered through
                    // onResponseSuccess.
                    for(int i = 0 ; notices != null && i < notices.length() ; i++){
                        // getJSONObject throws JSONException if an element is not an object, which
                        // ends parsing and leaves OnResponse without calling the listener.
                        JSONObject noticeJson = notices.getJSONObject(i);
                        NoticeListBean noticeBean = new NoticeListBean();
                        // Missing fields fall back to org.json defaults: 0 for the id, "" for
                        // strings and false for read.
                        noticeBean.setId(noticeJson.optInt("announcementId"));
                        noticeBean.setTitle(noticeJson.optString("announceTitle"));
                        noticeBean.setTime(noticeJson.optString("createTimeStr"));
                        noticeBean.setContent(noticeJson.optString("announceContent"));
                        noticeBean.setRead(noticeJson.optBoolean("read"));
                        noticeBean.setUrl(noticeJson.optString("contentUrlStr"));
                        noticeList.add(noticeBean);
                    }
                    if(listener != null){
                        listener.onResponseSuccess(code,noticeList);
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

    /**
     * 已读公告回调
     * @param noticeId
     * @param listener
     */
    public void readNotice(int noticeId, final HttpRequestListener<String> listener) {
        // Marks one announcement read; the id goes out under "announceId", and on success the
        // listener gets the server's description string instead of a bean.
        String url = "http://203.0.113.1:8081/announce/status";
        HttpRequest request = new AppHttpRequest(url , TAG_READ_NOTICE);
        request.setMethod(1);
        request.addParam("announceId",noticeId);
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
                if(code == 0 ){
                    if(listener != null){
                        listener.onResponseSuccess(code,description);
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
        // Cancels by tag, so every pending list or read request carrying these tags is dropped,
        // not only ones from this instance.
        RequestManager.cancelAll(TAG_REQUEST_NOTICE_LIST);
        RequestManager.cancelAll(TAG_READ_NOTICE);
    }
}
