/*
 * Fetches the questionnaire list from the server and hands it to the caller's HttpRequestListener
 * as QuestionListBean objects. requestList builds a tagged AppHttpRequest and installs an
 * anonymous IRequestListener that forwards each request callback to the caller's listener when
 * that listener is non-null. It then starts the request. The response's code field picks the
 * outcome: 0 yields a parsed list, 1 a token error, and any other value a response error carrying
 * the server's description.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.QuestionListBean;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionModel extends BaseModel{

    public static final String TAG_REQUEST_LIST = "tag_request_list";

    @Override
    public void cancelRequest() {

    }

    /**
     * The listener may be null; the request still runs and every callback is then dropped. Each
     * array element becomes one bean, kept in array order.
     */
    public void requestList(final HttpRequestListener<List<QuestionListBean>> listener){
        AppHttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/questionnaire/list",TAG_REQUEST_LIST);
        request.setMethod(1);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jo) throws JSONException {
                // optInt returns 0 when code is absent or not numeric, so such a response falls
                // into the success branch below.
                int state = jo.optInt("code");
                String msg = jo.optString("description");

                if(state == 0){//请求成功
                    JSONArray jsonArray = jo.optJSONArray("anQuestionList");
                    // A success response without the array still yields a non-null empty list, so
                    // a successful call always carries a list.
                    if(jsonArray !=null ){
                        List<QuestionListBean> list = new ArrayList<>();
                        for(int i = 0; i<jsonArray.length();i++){
                            QuestionListBean questionlistbean = new QuestionListBean();
                            // getJSONObject throws JSONException if an element is not an object,
                            // which leaves OnResponse before any list is delivered.
                            JSONObject item = jsonArray.getJSONObject(i);

                            questionlistbean.setId(item.optInt("id"));
                            questionlistbean.setName(item.optString("name"));
                            questionlistbean.setImg(item.optString("img"));
                            questionlistbean.setType(item.optInt("type"));
                            questionlistbean.setCreatetime(item.optString("createtime"));

                            list.add(questionlistbean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(state, list);
                        }
                    }else if (listener != null) {
                        listener.onResponseSuccess(state, new ArrayList<QuestionListBean>());
                    }
                }else if(state == 1){
                    if (listener != null) {
                        listener.onTokenError(state, msg);
                    }
                }else {
                    if (listener != null) {
                        listener.onResponseError(state, msg);
                    }
                }

            }

            @Override
            public void OnErrorResponse(VolleyError error) {
                // A transport failure reports no code or message; the VolleyError itself is not
                // passed on.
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
}
