/*
 * Loads the user's list of registered regions and switches the active region. Both operations use
 * the same user list endpoint and are told apart by the inquireType parameter: 1 for listing, 0
 * for switching. requestList turns the regionLists array into RegionListBean objects. changeRegion
 * copies the returned userInfo object into the UserBean kept by AppInfo and saves it before
 * reporting success. Both methods branch on the response code the same way (0 success, 1 token
 * error, otherwise a response error), and the two tags let cancelRequest stop either kind of
 * request.
 */
package com.mellarex.dajiaxiaojia.model;

import android.content.Context;

import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.RegionListBean;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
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

public class RegionListModel extends BaseModel {

    public static final String TAG_REQUEST_LIST = "tag_request_list";
    public static final String TAG_CHANGE_REGION = "tag_change_region";

    /**
     * Each element's commitId becomes the bean id, which is the value changeRegion takes to select
     * that region.
     */
    public void requestList(final HttpRequestListener<List<RegionListBean>> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/user/list",TAG_REQUEST_LIST);
        request.setMethod(1);
        // inquireType 1 asks the shared endpoint for the list; changeRegion sends 0 to the same
        // URL.
        request.addParam("inquireType", 1);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt gives 0 for a missing code, so a response without one is treated as
                // success.
                int state = response.optInt("code");
                String msg = response.optString("description");

                if (state == 0) {
                    JSONArray jsonArray = response.optJSONArray("regionLists");
                    // A missing array on success is reported as an empty list rather than as an
                    // error.
                    if (jsonArray != null) {
                        List<RegionListBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.getJSONObject(i);
                            RegionListBean bean = new RegionListBean();

                            bean.setId(item.optInt("commitId"));
                            bean.setRegionId(item.optInt("villageId"));
                            bean.setRegion(item.optString("regionTitle"));
                            bean.setArea(item.optString("buildingInfo"));
                            bean.setIsValidate(item.optInt("verification"));
                            list.add(bean);
                        }
                        if (listener != null) {
                            listener.onResponseSuccess(state, list);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(state, new ArrayList<RegionListBean>());
                    }
                } else if (state == 1) {
                    if (listener != null) {
                        listener.onTokenError(state, msg);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(state, msg);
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
     * On success the stored user profile is overwritten field by field from the server's userInfo
     * and saved before the listener hears of it. The save therefore happens even when listener is
     * null. The context is used only to load and save that profile.
     */
    public void changeRegion(int commitId, final Context context, final HttpRequestListener<String> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/user/list",TAG_CHANGE_REGION);
        request.setMethod(1);
        request.addParam("inquireType", 0);
        // commitId is expected to be an id taken from a RegionListBean returned by requestList.
        request.addParam("commitId", commitId);
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                int state = response.optInt("code");
                String msg = response.optString("description");

                if (state == 0) {
                    JSONObject userInfo = response.optJSONObject("userInfo");
                    // If a success response has no userInfo, nothing is saved and no result
                    // callback is made for it.
                    if (userInfo != null) {
                        // The stored bean is updated in place, so any field not set below keeps
                        // its previous stored value.
                        UserBean bean = AppInfo.getUserBean(context);

                        bean.setAccessToken(userInfo.optString("accessToken"));
                        bean.setTrueName(userInfo.optString("trueName"));
                        bean.setIdCard(userInfo.optString("idCard"));
                        bean.setWeiId(userInfo.optInt("weiId"));
                        bean.setWeiName(userInfo.optString("weiName"));
                        bean.setVillageId(userInfo.optInt("villageId"));
                        // The village name comes from regionTitle, the same field requestList
                        // stores as each entry's region text.
                        bean.setVillageName(userInfo.optString("regionTitle"));
                        // houseId arrives as a number and is stored as text: 12 becomes "12", and
                        // a missing houseId becomes "0".
                        bean.setHouseId(userInfo.optInt("houseId") + "");
                        bean.setBuilding(userInfo.optString("building"));
                        bean.setUnit(userInfo.optString("unit"));
                        bean.setDoor(userInfo.optString("door"));
                        bean.setIntegral(userInfo.optInt("integral"));
                        bean.setIsValidate(userInfo.optInt("isValidate"));
                        AppInfo.saveUserBean(context, bean);


                        if (listener != null) {
                            // Success passes the server's description text rather than the bean;
                            // the new profile values were already saved through AppInfo above.
                            listener.onResponseSuccess(state, msg);
                        }
                    }
                } else if (state == 1) {
                    if (listener != null) {
                        listener.onTokenError(state, msg);
                    }
                } else {
                    if (listener != null) {
                        listener.onResponseError(state, msg);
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
        RequestManager.cancelAll(TAG_REQUEST_LIST);
        RequestManager.cancelAll(TAG_CHANGE_REGION);
    }
}
