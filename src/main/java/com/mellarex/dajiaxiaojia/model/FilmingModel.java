/*
 * Fetches one page of snapshot posts and turns the reply into a FilmingBean for a listener.
 * requestList tags its request with TAG_REQUEST_LIST and installs a callback that forwards each
 * request stage to the listener when one is given. The callback parses the JSON only when the
 * reply's code is 0. cancelRequest passes the same tag to RequestManager.cancelAll, so the
 * constant ties the two methods together.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.FilmingBean;
import com.mellarex.dajiaxiaojia.model.bean.FilmingListBean;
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
 * 快拍页面的接口请求。
 */
public class FilmingModel extends BaseModel
{

    /**
     * Attached to every request made by requestList and reused by cancelRequest; the two must keep
     * using the same value.
     */
    public static final String TAG_REQUEST_LIST = "tag_request_filming_list";

    /**
     * pageNo goes out as currPage and pageSize as pageSize; pageType is not added to the request.
     * The listener may be null: the reply is still parsed, but no one is told.
     */
    public void requestList(int pageType, int pageSize,int pageNo, final HttpRequestListener<FilmingBean> listener)
    {
        String url = "http://203.0.113.10:8081/picture/show";
        HttpRequest request = new AppHttpRequest(url, TAG_REQUEST_LIST);
        request.setMethod(1);
        // 上送请求参数，
        request.addParam("pageSize", pageSize);
        request.addParam("currPage", pageNo);

        // Every callback below checks the listener for null before forwarding. A null listener
        // therefore makes the request fire-and-forget rather than failing.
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

            // Routes on the reply's code: 0 builds the bean and calls onResponseSuccess, 1 calls
            // onTokenError, and any other value calls onResponseError with the description. optInt
            // yields 0 when code is absent, so a reply without a code takes the success path.
            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException
            {
                // 返回码及相关描述
                int code = jsonObject.optInt("code");
                String desc = jsonObject.optString("description");

                // 请求成功
                if (code == 0)
                {
                    FilmingBean messageBean = new FilmingBean();
                    // optJSONArray gives null when SnapShotInfo is missing or is not an array. The
                    // else branch then stores an empty list, so the success callback still fires
                    // with zero items rather than null.
                    JSONArray filmingArray = jsonObject.optJSONArray("SnapShotInfo");

                    List<FilmingListBean> filmingListBeen = null;
                    if(filmingArray != null){
                        filmingListBeen = new ArrayList<FilmingListBean>();
                        for(int i = 0; i < filmingArray.length(); i ++){
                            // getJSONObject throws JSONException if an element is not an object.
                            // That exception leaves OnResponse through its throws clause before
                            // any result callback runs.
                            JSONObject filmingObject = filmingArray.getJSONObject(i);
                            FilmingListBean filmingListBean = new FilmingListBean();

                            // Missing numeric fields become 0 and missing text fields become empty
                            // strings, so every item is built even from a sparse object.
                            filmingListBean.setId(filmingObject.optInt("id"));
                            filmingListBean.setShowTime(filmingObject.optString("showTime"));
                            filmingListBean.setContent(filmingObject.optString("content"));
                            filmingListBean.setResponseStatus(filmingObject.optInt("responsestatus"));
                            filmingListBean.setResponse(filmingObject.optString("response"));
                            JSONArray imgArray = filmingObject.optJSONArray("picMap");

                            List<String> imgList = null;
                            // picMap is read as a list of objects whose url fields are collected
                            // in order. When picMap is absent, setPicList is never called and the
                            // bean keeps its own default.
                            if(imgArray != null){
                                imgList = new ArrayList<String>();
                                for(int j = 0; j < imgArray.length(); j ++){
                                    imgList.add(imgArray.getJSONObject(j).optString("url"));
                                }
                                filmingListBean.setPicList(imgList);
                            }

                            filmingListBeen.add(filmingListBean);
                        }
                        messageBean.setListBeen(filmingListBeen);
                    }
                    else
                    {
                        messageBean.setListBeen(new ArrayList<FilmingListBean>());
                    }

                    if (null != listener && null != messageBean.getListBeen())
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
                    // The VolleyError is not passed on; the listener only learns that a transport
                    // failure happened.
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
        // Cancels by tag alone, using the same constant that requestList attached.
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }

}
