/*
 * Performs three sign-in exchanges: login with a mobile number and code, a check whether a
 * third-party openId is already linked, and linking such an account to a mobile number. Each
 * method builds an AppHttpRequest under its own tag, adds form parameters, forwards the request
 * hooks to the caller's HttpRequestListener and starts the request. All replies follow one rule:
 * code 0 carries a userInfo object that getUserBean turns into a UserBean, code 1 goes to
 * onTokenError and any other code goes to onResponseError. cancelRequest cancels all three tags.
 */
package com.mellarex.dajiaxiaojia.model;

import android.content.Context;

import com.mellarex.dajiaxiaojia.base.AppInfo;
import com.mellarex.dajiaxiaojia.base.BaseModel;
import com.mellarex.dajiaxiaojia.model.bean.ThirdUserBean;
import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.mellarex.dajiaxiaojia.web.AppHttpRequest;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;
import com.xulei.volley.VolleyError;
import com.xulei.volley.toolbox.HttpRequest;
import com.xulei.volley.toolbox.RequestManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel extends BaseModel {

    /**
     * Each endpoint has its own tag so each kind of call can be targeted, and cancelRequest
     * cancels all three together.
     */
    public static final String TAG_LOGIN = "tag_login";
    public static final String TAG_THIRD_CHECK = "tag_third_check";
    public static final String TAG_THIRD_BIND = "tag_third_bind";

    /**
     * 手机号登录
     */
    public void login(String mobile, String code, String registrationId, int mode, final HttpRequestListener<UserBean> listener) {
        // Sends mobile, code, registrationId and mode exactly as given, with nothing validated
        // locally.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/user/login", TAG_LOGIN);
        request.setMethod(1);
        request.addParam("mobile", mobile);
        request.addParam("code", code);
        request.addParam("registrationId", registrationId);
        request.addParam("mode", mode);
        // Every hook checks for a null listener, so the request still runs when the caller passes
        // none; it just reports nothing.
        request.setRequestListener(new HttpRequest.IRequestListener<JSONObject>() {
            @Override
            public void OnPreExecute() {
                if (listener != null) {
                    listener.onPerExecute();
                }
            }

            @Override
            public void OnResponse(JSONObject response) throws JSONException {
                // A missing or non-numeric code reads as 0 through optInt and is treated as
                // success.
                int code = response.optInt("code");
                String description = response.optString("description");
                if (code == 0) {
                    JSONObject object = response.optJSONObject("userInfo");
                    // When the code is 0 but there is no userInfo object, neither success nor
                    // error is reported, and the caller sees only the post-execute hook.
                    if (object != null) {
                        if (listener != null) {
                            // The parsed user goes only to the listener; unlike checkUser, this
                            // path does not save it through AppInfo.
                            listener.onResponseSuccess(code, getUserBean(object));
                        }
                    }
                } else {
                    if (code == 1) {
                        if (listener != null) {
                            listener.onTokenError(code, description);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseError(code, description);
                        }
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
     * 第三方账号是否已绑定
     */
    public void checkUser(final Context context, String openId, String registrationId, final HttpRequestListener<Boolean> listener) {
        // The Context is used only for AppInfo.saveUserBean when the account is already linked.
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/user/thirdCheck", TAG_THIRD_CHECK);
        request.setMethod(1);
        request.addParam("openId", openId);
        request.addParam("registrationId", registrationId);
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
                String description = response.optString("description");
                if (code == 0) {
                    JSONObject object = response.optJSONObject("userInfo");
                    // 已绑定：保存用户；未绑定：需绑定手机号
                    if (object != null) {
                        // The user is saved before the listener hears true, so a listener reading
                        // AppInfo at that moment sees the new user. A missing userInfo means the
                        // openId is not yet linked, and it yields false with code 0.
                        AppInfo.saveUserBean(context, getUserBean(object));
                        if (listener != null) {
                            listener.onResponseSuccess(code, true);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseSuccess(code, false);
                        }
                    }
                } else {
                    if (code == 1) {
                        if (listener != null) {
                            listener.onTokenError(code, description);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseError(code, description);
                        }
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
     * 第三方账号绑定手机号并登录
     */
    public void thirdBind(ThirdUserBean bean, String mobile, String code, String registrationId, final HttpRequestListener<UserBean> listener) {
        HttpRequest request = new AppHttpRequest("http://203.0.113.10:8081/user/thirdBind", TAG_THIRD_BIND);
        request.setMethod(1);
        // The third-party profile fields all come from the ThirdUserBean, and their getters are
        // called here with no null check on bean.
        request.addParam("openId", bean.getOpenId());
        request.addParam("type", bean.getType());
        request.addParam("nickName", bean.getNickName());
        request.addParam("headUrl", bean.getHeadUrl());
        request.addParam("sex", bean.getSex());
        request.addParam("city", bean.getCity());
        request.addParam("mobile", mobile);
        request.addParam("code", code);
        request.addParam("registrationId", registrationId);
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
                String description = response.optString("description");
                if (code == 0) {
                    JSONObject object = response.optJSONObject("userInfo");
                    if (object != null) {
                        if (listener != null) {
                            // As with login, the parsed user is passed to the listener without
                            // being saved here.
                            listener.onResponseSuccess(code, getUserBean(object));
                        }
                    }
                } else {
                    if (code == 1) {
                        if (listener != null) {
                            listener.onTokenError(code, description);
                        }
                    } else {
                        if (listener != null) {
                            listener.onResponseError(code, description);
                        }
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

    // 解析用户信息
    private UserBean getUserBean(JSONObject object) {
        // Maps userInfo keys to UserBean fields: absent strings become empty and absent numbers
        // become 0. The village name is read from regionTitle, not villageName.
        UserBean userBean = new UserBean();
        userBean.setUserId(object.optInt("userId"));
        userBean.setPhone(object.optString("phone"));
        userBean.setAvatar(object.optString("avatar"));
        userBean.setNickName(object.optString("nickName"));
        userBean.setMode(object.optInt("mode"));
        userBean.setAccessToken(object.optString("accessToken"));
        userBean.setTrueName(object.optString("trueName"));
        userBean.setIdCard(object.optString("idCard"));
        userBean.setWeiId(object.optInt("weiId"));
        userBean.setWeiName(object.optString("weiName"));
        userBean.setVillageId(object.optInt("villageId"));
        userBean.setVillageName(object.optString("regionTitle"));
        // houseId is read as an int and stored as text, so a missing or non-numeric houseId
        // becomes "0" rather than an empty string.
        userBean.setHouseId(String.valueOf(object.optInt("houseId")));
        userBean.setBuilding(object.optString("building"));
        userBean.setUnit(object.optString("unit"));
        userBean.setDoor(object.optString("door"));
        userBean.setIntegral(object.optInt("integral"));
        userBean.setIsValidate(object.optInt("isValidate"));
        // 登录时间
        userBean.setLogionDate(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(System.currentTimeMillis())));
        // The login date stamped above is the device's current day in the yyyy年MM月dd日 form, with
        // month and day zero-padded (month 3 day 5 prints 03月05日); it is not taken from the reply.
        return userBean;
    }

    @Override
    public void cancelRequest() {
        // All three tags are cancelled, so one call drops a pending login, check or bind started
        // by any model of this kind.
        RequestManager.cancelAll(TAG_LOGIN);
        RequestManager.cancelAll(TAG_THIRD_CHECK);
        RequestManager.cancelAll(TAG_THIRD_BIND);
    }
}
