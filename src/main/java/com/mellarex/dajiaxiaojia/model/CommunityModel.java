/*
 * Fetches one page of the supervise list together with a set of banner pictures, and builds a
 * CommunityFragmentBean from the JSON reply. requestList builds an AppHttpRequest tagged with
 * TAG_REQUEST_LIST, attaches an anonymous listener that forwards each request hook to the caller's
 * HttpRequestListener, and starts the request. cancelRequest drops every pending request that
 * carries that tag. A reply code of 0 is parsed, code 1 goes to onTokenError and every other code
 * goes to onResponseError.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.model.bean.CommunityListBean;
import com.mellarex.dajiaxiaojia.model.bean.CommunityFragmentBean;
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
 * 物业监督
 */
public class CommunityModel extends BaseModel{
    /**
     * Every request this class starts shares this tag, and cancelRequest cancels by it, so several
     * pages requested at once are all cancelled together.
     */
    public static final String TAG_REQUEST_LIST = "tag_request_supervise_list";

    public void requestList(int pageSize,int pageNo,final HttpRequestListener<CommunityFragmentBean> listener)
    {
        String url = "http://203.0.113.10:8081/supervise/show";
        HttpRequest request = new AppHttpRequest(url, TAG_REQUEST_LIST);

        request.setMethod(1);

        request.addParam("pageSize",pageSize);
        // The page number is sent under the key currPage, not pageNo, and both values are sent as
        // given with no range check here.
        request.addParam("currPage",pageNo);

        // The anonymous listener calls the caller's listener only when one was passed, so a null
        // listener lets the request run with no feedback at all.
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>()
        {
            @Override
            public void OnPreExecute()
            {
                if (null != listener)
                {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException
            {
                // optInt yields 0 when code is absent or not numeric, so such a reply takes the
                // success branch and parses as two empty lists.
                int code = jsonObject.optInt("code");
                String desc = jsonObject.optString("description");
                if (code == 0)
                {
                    CommunityFragmentBean messageBean = new CommunityFragmentBean();
                    // Both arrays are optional: when a key is missing, optJSONArray returns null,
                    // the loop guard stops at once and an empty list is stored.
                    JSONArray autoPicArray = jsonObject.optJSONArray("outPicList");
                    List<AutoPicBean> autoPicBeanList = new ArrayList<>();
                    for (int i = 0; autoPicArray != null && i < autoPicArray.length(); i ++)
                    {
                        // getJSONObject throws JSONException if an element is not an object, which
                        // leaves OnResponse before any listener callback.
                        JSONObject autoPicObject = autoPicArray.getJSONObject(i);
                        AutoPicBean bean = new AutoPicBean();
                        // Every backslash in the thumb path becomes a forward slash, so img\a.jpg
                        // becomes img/a.jpg, and a missing thumb yields an empty string.
                        bean.setImgUrl(autoPicObject.optString("thumb").replace("\\","/"));
                        bean.setWebUrl(autoPicObject.optString("url"));
                        bean.setDesc(autoPicObject.optString("picTitle"));
                        autoPicBeanList.add(bean);
                    }
                    messageBean.setPicList(autoPicBeanList);
                    JSONArray superviseArray = jsonObject.optJSONArray("superviseList");
                    List<CommunityListBean> list = new ArrayList<>();
                    for (int i = 0; superviseArray != null && i < superviseArray.length(); i ++)
                    {
                        JSONObject superviseObject = superviseArray.getJSONObject(i);
                        CommunityListBean bean = new CommunityListBean();
                        // Missing text fields read as empty strings and a missing id reads as 0,
                        // so no entry is dropped for absent keys.
                        bean.setId(superviseObject.optInt("id"));
                        bean.setImg(superviseObject.optString("pic"));
                        bean.setTitle(superviseObject.optString("title"));
                        bean.setContent(superviseObject.optString("brief"));
                        bean.setTime(superviseObject.optString("createTimeStr"));
                        bean.setUrl(superviseObject.optString("url"));
                        list.add(bean);
                    }
                    messageBean.setListBean(list);
                    // Success is reported only when both lists read back non-null from the bean.
                    if (null != listener && null != messageBean.getPicList() && null != messageBean.getListBean())
                    {
                        listener.onResponseSuccess(code, messageBean);
                    }
                }
                else if (code == 1)
                {
                    if (null != listener)
                    {
                        listener.onTokenError(code, desc);
                    }
                }
                else
                {
                    if (null != listener)
                    {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError)
            {
                if (null != listener)
                {
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute()
            {
                if (null != listener)
                {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }

    @Override
    public void cancelRequest()
    {
        // Cancels by tag, so any request started by requestList that is still pending is dropped.
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }


}
