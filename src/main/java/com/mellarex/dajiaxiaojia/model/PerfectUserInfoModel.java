/*
 * Fetches the cascading address choices a user picks while completing their profile (province,
 * city, area, region, building, unit, house) and then submits the chosen address with name and
 * identity number. Each request method builds one tagged AppHttpRequest, adds its form parameters,
 * and wraps the caller's HttpRequestListener so each request hook is forwarded only when a
 * listener was given. List responses are mapped into KeyValueBean lists, and the submit response
 * is written into the stored UserBean. Every method shares the same code handling: 0 is success, 1
 * goes to onTokenError, and any other value goes to onResponseError. cancelRequest cancels pending
 * requests by the tags held in the constants.
 */
package com.mellarex.dajiaxiaojia.model;

import android.content.Context;

import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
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

public class PerfectUserInfoModel extends BaseModel {
    /**
     * Each request is created with one of these tags so cancelRequest can find it again; the
     * province, city, area and so on lookups each have their own tag, so they can be cancelled one
     * by one through RequestManager.
     */
    public static final String TAG_REQUEST_PROVINCE = "tag_request_province";
    public static final String TAG_REQUEST_CITY = "tag_request_city";
    public static final String TAG_REQUEST_AREA = "tag_request_area";
    public static final String TAG_REQUEST_REGION = "tag_request_region";
    public static final String TAG_REQUEST_BUILDING = "tag_request_building";
    public static final String TAG_REQUEST_UNIT = "tag_request_unit";
    public static final String TAG_REQUEST_DOOR = "tag_request_door";
    public static final String TAG_SUBMIT = "tag_submit";

    /**
     * Asks for provinces filtered by inquireType and provinceName, and reports them as
     * KeyValueBeans whose id comes from "number" and whose name comes from "provinceName"; its
     * result supplies the provinceName that requestCity needs.
     */
    public void requestProvince(int inquireType, String provinceName, final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest
                request = new AppHttpRequest("http://203.0.113.1:8081/user/province", TAG_REQUEST_PROVINCE);
        request.setMethod(1);
        request.addParam("inquireType", inquireType);
        request.addParam("provinceName", provinceName);
        // The listener is captured as final and checked for null in every hook, so passing null
        // runs the request with no callbacks at all.
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // optInt returns 0 when "code" is missing or not numeric, so a response without a
                // code is handled as a success; optString gives an empty description in the same
                // case.
                int code = response.optInt("code");
                String desc = response.optString("description");

                if (code == 0) {
                    // A success response with no "districtList" array still reports success, with
                    // an empty list, so the caller never gets null for the list.
                    JSONArray array = response.optJSONArray("districtList");
                    if (array != null) {
                        List<KeyValueBean> beanList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            // getJSONObject throws JSONException for an element that is not an
                            // object; the throw leaves OnResponse before any listener call, and
                            // items already parsed are dropped.
                            JSONObject object = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
                            // optInt falls back to 0, so an item without "number" gets id 0 and
                            // cannot be told apart from a real id of 0.
                            bean.setId(object.optInt("number"));
                            bean.setName(object.optString("provinceName"));
                            beanList.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(code, beanList);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<KeyValueBean>());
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
     * Asks for cities under provinceName, filtered by inquireType and cityName; items come from
     * "cityList", with "number" as id and "cityName" as name, and the chosen name feeds
     * requestArea.
     */
    public void requestCity(int inquireType, String provinceName, String cityName, final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest
                request = new AppHttpRequest("http://203.0.113.1:8081/user/city", TAG_REQUEST_CITY);
        request.setMethod(1);
        request.addParam("inquireType", inquireType);
        request.addParam("provinceName", provinceName);
        request.addParam("cityName", cityName);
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
                    JSONArray array = response.optJSONArray("cityList");
                    if (array != null) {
                        List<KeyValueBean> beanList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
                            bean.setId(object.optInt("number"));
                            bean.setName(object.optString("cityName"));
                            beanList.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(code, beanList);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<KeyValueBean>());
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
     * Asks for areas under cityName, filtered by inquireType and areaName; parsing and code
     * handling match requestProvince except for the list key and the field names.
     */
    public void requestArea(int inquireType, String cityName, String areaName, final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest
                request = new AppHttpRequest("http://203.0.113.1:8081/user/area", TAG_REQUEST_AREA);
        request.setMethod(1);
        request.addParam("inquireType", inquireType);
        request.addParam("cityName", cityName);
        request.addParam("areaName", areaName);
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
                    JSONArray array = response.optJSONArray("areaList");
                    if (array != null) {
                        List<KeyValueBean> beanList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
                            // The id of an area item is read from "cityCode", the same value
                            // requestRegion sends as its cityCode parameter, so the chosen area's
                            // id is what drives the next lookup.
                            bean.setId(object.optInt("cityCode"));
                            bean.setName(object.optString("areaName"));
                            beanList.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(code, beanList);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<KeyValueBean>());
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
     * Asks for regions by inquireType, cityCode and regionTitle; each item's id is its
     * "villageId", which requestBuilding, requestUnit, requestDoor and submit all take as input.
     */
    public void requestRegion(int inquireType, int cityCode, String regionTitle, final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest
                request = new AppHttpRequest("http://203.0.113.1:8081/user/region", TAG_REQUEST_REGION);
        request.setMethod(1);
        request.addParam("inquireType", inquireType);
        request.addParam("cityCode", cityCode);
        request.addParam("regionTitle", regionTitle);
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
                    JSONArray array = response.optJSONArray("regionList");
                    if (array != null) {
                        List<KeyValueBean> beanList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
                            // A region's villageId becomes the bean id here; a missing value gives
                            // 0, and that 0 would then be sent as villageId in the later lookups.
                            bean.setId(object.optInt("villageId"));
                            bean.setName(object.optString("regionTitle"));
                            beanList.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(code, beanList);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<KeyValueBean>());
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
     * Asks for the buildings of one villageId; the response carries names only, so the chosen
     * building is passed on by name to requestUnit and requestDoor.
     */
    public void requestBuilding(int villageId, final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest
                request = new AppHttpRequest("http://203.0.113.1:8081/user/building", TAG_REQUEST_BUILDING);
        request.setMethod(1);
        request.addParam("villageId", villageId);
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
                    JSONArray array = response.optJSONArray("buildingList");
                    if (array != null) {
                        List<KeyValueBean> beanList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
                            // Only the name is set from "building"; unlike the province-to-region
                            // lookups, no id is read for these items.
                            bean.setName(object.optString("building"));
                            beanList.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(code, beanList);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<KeyValueBean>());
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
     * Asks for the units of one building, tagged as the unit request; the server answers with a
     * "locationList" whose "location" names become the location parameter of requestDoor and
     * submit.
     */
    public void requestUnit(int villageId, String building, final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest
                request = new AppHttpRequest("http://203.0.113.1:8081/user/location", TAG_REQUEST_UNIT);
        request.setMethod(1);
        request.addParam("villageId", villageId);
        request.addParam("building", building);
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
                    JSONArray array = response.optJSONArray("locationList");
                    if (array != null) {
                        List<KeyValueBean> beanList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
                            // As with buildings, only the name is filled in, so callers must keep
                            // the location string itself to send it on.
                            bean.setName(object.optString("location"));
                            beanList.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(code, beanList);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<KeyValueBean>());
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
     * Asks for the houses of one building location within a villageId; each item carries both a
     * "houseId" and a "house" name, and both are sent to submit.
     */
    public void requestDoor(int villageId, String building, String location, final HttpRequestListener<List<KeyValueBean>> listener) {
        HttpRequest
                request = new AppHttpRequest("http://203.0.113.1:8081/user/house", TAG_REQUEST_DOOR);
        request.setMethod(1);
        request.addParam("villageId", villageId);
        request.addParam("building", building);
        request.addParam("location", location);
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
                    JSONArray array = response.optJSONArray("houseList");
                    if (array != null) {
                        List<KeyValueBean> beanList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            KeyValueBean bean = new KeyValueBean();
                            // The house id is read as an int here, while submit stores the
                            // returned houseId as a string in the UserBean.
                            bean.setId(object.optInt("houseId"));
                            bean.setName(object.optString("house"));
                            beanList.add(bean);
                        }

                        if (listener != null) {
                            listener.onResponseSuccess(code, beanList);
                        }
                    } else if (listener != null) {
                        listener.onResponseSuccess(code, new ArrayList<KeyValueBean>());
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
     * Sends the real name, identity number and full chosen address to the server; identityNo goes
     * out under the parameter name "identity". On success it updates and saves the stored UserBean
     * from the returned "userInfo", then reports the description string as the result; context is
     * needed only to load and save that bean.
     */
    public void submit(String trueName, String identityNo, int villageId, String building, String location, String house, int houseId, final Context context, final HttpRequestListener<String> listener) {
        HttpRequest
                request = new AppHttpRequest("http://203.0.113.1:8081/user/sound", TAG_SUBMIT);
        request.setMethod(1);
        request.addParam("trueName", trueName);
        request.addParam("identity", identityNo);
        request.addParam("villageId", villageId);
        request.addParam("building", building);
        request.addParam("location", location);
        request.addParam("house", house);
        request.addParam("houseId", houseId);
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
                    // optJSONObject returns null when "userInfo" is absent or not an object, and
                    // the user bean is updated only when it is present.
                    JSONObject object = response.optJSONObject("userInfo");
                    if (object != null) {
                        // The bean loaded through AppInfo is changed field by field and then saved
                        // back, so any UserBean fields not set below keep the values they had
                        // before this call.
                        UserBean userBean = AppInfo.getUserBean(context);
                        userBean.setAccessToken(object.optString("accessToken"));
                        userBean.setTrueName(object.optString("trueName"));
                        userBean.setIdCard(object.optString("idCard"));
                        userBean.setWeiId(object.optInt("weiId"));
                        userBean.setWeiName(object.optString("weiName"));
                        userBean.setVillageId(object.optInt("villageId"));
                        // The village name is taken from the response's "regionTitle", the same
                        // field that names a region in requestRegion.
                        userBean.setVillageName(object.optString("regionTitle"));
                        // houseId arrives as an int but is stored as a string, so a missing value
                        // ends up as "0" rather than an empty string.
                        userBean.setHouseId(String.valueOf(object.optInt("houseId")));
                        userBean.setBuilding(object.optString("building"));
                        userBean.setUnit(object.optString("unit"));
                        userBean.setDoor(object.optString("door"));
                        userBean.setIntegral(object.optInt("integral"));
                        userBean.setIsValidate(object.optInt("isValidate"));

                        // The bean is saved before onResponseSuccess is called, so a listener that
                        // reads the user back through AppInfo sees the new values.
                        AppInfo.saveUserBean(context, userBean);

                        if (listener != null) {
                            // Success reports the server description, not the updated bean;
                            // callers get user data through AppInfo instead.
                            listener.onResponseSuccess(code, desc);
                        }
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

    @Override
    public void cancelRequest() {
        RequestManager.cancelAll(TAG_REQUEST_PROVINCE);
        RequestManager.cancelAll(TAG_REQUEST_CITY);
        RequestManager.cancelAll(TAG_REQUEST_AREA);
        RequestManager.cancelAll(TAG_REQUEST_REGION);
        RequestManager.cancelAll(TAG_REQUEST_BUILDING);
        RequestManager.cancelAll(TAG_REQUEST_UNIT);
        RequestManager.cancelAll(TAG_REQUEST_DOOR);
        RequestManager.cancelAll(TAG_SUBMIT);
    }
}
