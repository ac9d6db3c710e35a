/*
 * Requests paged lists of local service entries and maps each reply to a list of
 * HealthyLifeListBean. Both request methods send the same three parameters to the same endpoint
 * under TAG_REQUEST_LIST. They differ only in which JSON keys they read from each entry, so beans
 * from one method are not filled like beans from the other. Their callbacks forward each stage to
 * the listener when one is given and route codes as 0 to success, 1 to onTokenError and any other
 * value to onResponseError. cancelRequest cancels by the shared tag.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.HealthyLifeListBean;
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

public class HealthyLifeListModel extends BaseModel {

    /**
     * Shared by both request methods here; it has the same value as FourthTabFragmentModel's list
     * tag.
     */
    public static final String TAG_REQUEST_LIST = "tag_request_list";

    /**
     * pageType goes out as status, pageNo as currPage and pageSize as pageSize. A null listener
     * still lets the request run and parse, but with no one to notify.
     */
    public void requestHealthyLifeList(int pageType, int pageSize,int pageNo,
                                       final HttpRequestListener<List<HealthyLifeListBean>> listener) {
        String url = "http://203.0.113.10:8081/industry/list";
        HttpRequest request = new AppHttpRequest(url, TAG_REQUEST_LIST);

        request.setMethod(1);
        request.addParam("pageSize", pageSize);
        request.addParam("currPage",pageNo);
        request.addParam("status",pageType);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                // A missing code reads as 0 and is treated as success; a missing description reads
                // as an empty string.
                int code = jsonObject.optInt("code");
                String desc = jsonObject.optString("description");

                //请求成功
                if (code == 0) {
                    // Without dataList, or if it is not an array, the listener gets a new empty
                    // list instead of null. The success path therefore never delivers null.
                    JSONArray healthyLifeArray = jsonObject.optJSONArray("dataList");
                    List<HealthyLifeListBean> healthyLifeListBeen = null;
                    if (healthyLifeArray != null) {
                        healthyLifeListBeen = new ArrayList<HealthyLifeListBean>();
                        for (int i = 0; i < healthyLifeArray.length(); i++) {
                            // getJSONObject throws JSONException for a non-object element, which
                            // leaves OnResponse before any result callback.
                            JSONObject healthyLifeObject = healthyLifeArray.getJSONObject(i);
                            HealthyLifeListBean healthylifeListBean = new HealthyLifeListBean();
                            healthylifeListBean.setId(healthyLifeObject.optInt("id"));
                            healthylifeListBean.setImg(healthyLifeObject.optString("img"));
                            healthylifeListBean.setTitle(healthyLifeObject.optString("title"));
                            // This variant fills grade from startid, content from heaithName and
                            // address from adress. It never sets the bean's url.
                            healthylifeListBean.setGrade(healthyLifeObject.optInt("startid"));
                            healthylifeListBean.setContent(healthyLifeObject.optString("heaithName"));
                            healthylifeListBean.setAddress(healthyLifeObject.optString("adress"));
                            healthylifeListBean.setPhone(healthyLifeObject.optString("mobile"));
                            healthyLifeListBeen.add(healthylifeListBean);
                        }
                        // healthyLifeListBeen was just created, so this test reduces to the
                        // listener check.
                        if (null != listener && null != healthyLifeListBeen) {
                            listener.onResponseSuccess(code, healthyLifeListBeen);
                        }
                    } else if (null != listener) {
                        listener.onResponseSuccess(code, new ArrayList<HealthyLifeListBean>());
                    }
                } else if (code == 1) {
                    if (null != listener) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (null != listener) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if (null != listener) {
                    // Transport failures reach the listener only as onNetworkError.
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (null != listener) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }
    /**
     * Builds exactly the same request as requestHealthyLifeList; the difference lies only in the
     * reply keys read below.
     */
    public void requestAroundList(int pageType, int pageSize,int pageNo,
                                       final HttpRequestListener<List<HealthyLifeListBean>> listener) {
        String url = "http://203.0.113.10:8081/industry/list";
        HttpRequest request = new AppHttpRequest(url, TAG_REQUEST_LIST);

        request.setMethod(1);
        request.addParam("pageSize", pageSize);
        request.addParam("currPage",pageNo);
        request.addParam("status",pageType);

        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (null != listener) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject jsonObject) throws JSONException {
                int code = jsonObject.optInt("code");
                String desc = jsonObject.optString("description");

                //请求成功
                if (code == 0) {
                    // As above, a missing dataList produces an empty list, never null.
                    JSONArray healthyLifeArray = jsonObject.optJSONArray("dataList");
                    List<HealthyLifeListBean> healthyLifeListBeen = null;
                    if (healthyLifeArray != null) {
                        healthyLifeListBeen = new ArrayList<HealthyLifeListBean>();
                        for (int i = 0; i < healthyLifeArray.length(); i++) {
                            JSONObject healthyLifeObject = healthyLifeArray.getJSONObject(i);
                            HealthyLifeListBean healthylifeListBean = new HealthyLifeListBean();
                            healthylifeListBean.setId(healthyLifeObject.optInt("id"));
                            healthylifeListBean.setImg(healthyLifeObject.optString("img"));
                            // Here title comes from name, grade from grade, content from content
                            // and address from address, and url is also set. An entry carrying
                            // only the other method's keys would come out here with empty strings
                            // and a zero grade.
                            healthylifeListBean.setTitle(healthyLifeObject.optString("name"));
                            healthylifeListBean.setGrade(healthyLifeObject.optInt("grade"));
                            healthylifeListBean.setContent(healthyLifeObject.optString("content"));
                            healthylifeListBean.setAddress(healthyLifeObject.optString("address"));
                            healthylifeListBean.setPhone(healthyLifeObject.optString("mobile"));
                            healthylifeListBean.setUrl(healthyLifeObject.optString("url"));
                            healthyLifeListBeen.add(healthylifeListBean);
                        }
                        if (null != listener && null != healthyLifeListBeen) {
                            listener.onResponseSuccess(code, healthyLifeListBeen);
                        }
                    } else if (null != listener) {
                        listener.onResponseSuccess(code, new ArrayList<HealthyLifeListBean>());
                    }
                } else if (code == 1) {
                    if (null != listener) {
                        listener.onTokenError(code, desc);
                    }
                } else {
                    if (null != listener) {
                        listener.onResponseError(code, desc);
                    }
                }
            }

            @Override
            public void OnErrorResponse(VolleyError volleyError) {
                if (null != listener) {
                    // The VolleyError is not forwarded; only the failure itself is signalled.
                    listener.onNetworkError();
                }
            }

            @Override
            public void OnPostExecute() {
                if (null != listener) {
                    listener.onPostExecute();
                }
            }
        });
        request.executeJsonObjectRequest();
    }
    @Override
    public void cancelRequest()
    {
        // Passes the shared tag to cancelAll, the same value used by both request methods above.
        RequestManager.cancelAll(TAG_REQUEST_LIST);
    }

}
