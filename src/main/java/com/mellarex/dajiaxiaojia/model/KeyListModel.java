/*
 * Handles the key list screen's server calls: fetching the keys, deleting or renaming one, and
 * sending a record about a key without reporting back. Each call tags its request, and
 * cancelRequest cancels all three tags; recode shares TAG_DELETE_KEY with deleteKey, so it is
 * cancelled along with deletions. Unlike the other models, requestKeyList, deleteKey and reNameKey
 * treat every nonzero code, 1 included, as a response error and never call onTokenError.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.KeyListBean;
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

public class KeyListModel extends BaseModel {
    public static final String TAG_REQUEST_KEY_LIST = "tag_request_key_list";
    /**
     * Used by both deleteKey and recode.
     */
    public static final String TAG_DELETE_KEY = "tag_delete_key";
    public static final String TAG_RESET_NAME = "reset_name";

    /**
     * 获取钥匙列表
     *
     * @param listener 数据回调
     */
    public void requestKeyList(final HttpRequestListener<List<KeyListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8081/gate/info/key", TAG_REQUEST_KEY_LIST);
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
                    // Keys arrive under doorMessages; an absent array still reports success, with
                    // an empty list.
                    JSONArray array = response.optJSONArray("doorMessages");
                    if (array != null) {
                        List<KeyListBean> list = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            KeyListBean bean = new KeyListBean();
                            // doorMessageId is stored as the key's id, or 0 when missing.
                            bean.setId(object.optInt("doorMessageId"));
                            bean.setName(object.optString("lockName"));
                            // The validityStr text is stored unparsed as the date line.
                            bean.setDateLine(object.optString("validityStr"));
                            bean.setBltMac(object.optString("bluetooth"));
                            bean.setBltMac(object.optString("mac"));
                            // When pwd is missing or empty, a fixed default password is stored
                            // instead, so every bean leaves this loop with a non-empty password.
                            if(object.optString("pwd")!=null&&!object.optString("pwd").equals("")){
                                bean.setBltPwd(object.optString("pwd"));
                            }else{
                                bean.setBltPwd("12345678");
                            }
                            list.add(bean);
                        }
                        // The list goes out only after every entry is parsed, in the server's
                        // order.
                        if (listener != null) {
                            listener.onResponseSuccess(code, list);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<KeyListBean>());
                    }
                } else {
                    // Any nonzero code, 1 included, goes to onResponseError here.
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
     * Reports a status and remark for the key given by id, which is sent as openId. No listener is
     * taken and the callbacks do nothing with the reply, so callers get no result.
     */
    public void recode(int id,int status,String remark){
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8081/gate/info/jiluyaoshi", TAG_DELETE_KEY);
        request.setMethod(1);
        request.addParam("openId", id);
        request.addParam("status", status);
        request.addParam("remark", remark);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {

            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int code = response.optInt("code");
                String desc = response.optString("description");
            }

            @Override
            public void OnErrorResponse(VolleyError error) {

            }

            @Override
            public void OnPostExecute() {

            }
        });
        request.executeJsonObjectRequest();
    }

    /**
     * 删除一条钥匙信息
     *
     * @param id       钥匙编号
     * @param listener 数据回调
     */
    public void deleteKey(int id, final HttpRequestListener<String> listener) {
        // Only the id is sent, under openId; on success the server's description is passed back as
        // the result.
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8081/gate/info/shanchu", TAG_DELETE_KEY);
        request.setMethod(1);
        request.addParam("openId", id);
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
                    if (listener != null) {
                        // The description string serves as the success payload, so the caller can
                        // show the server's message.
                        listener.onResponseSuccess(code, desc);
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
     * 更新别名
     */
    public void reNameKey(int id, String name, final HttpRequestListener<String> listener) {
        // Sends the new alias for the key id under openId, tagged TAG_RESET_NAME.
        HttpRequest request = new AppHttpRequest("http://203.0.113.1:8081/gate/info/gengxindoor", TAG_RESET_NAME);
        request.setMethod(1);
        request.addParam("openId", id);
        request.addParam("alias", name);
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
                    if (listener != null) {
                        listener.onResponseSuccess(code, desc);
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
        // Cancels all three tags, so list loads, deletions, recode calls and renames still pending
        // all stop together.
        RequestManager.cancelAll(TAG_REQUEST_KEY_LIST);
        RequestManager.cancelAll(TAG_DELETE_KEY);
        RequestManager.cancelAll(TAG_RESET_NAME);
    }
}
