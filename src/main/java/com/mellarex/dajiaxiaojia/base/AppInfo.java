/*
 * Process-wide static state and SharedPreferences helpers for the signed-in user. User fields are
 * written to and read from the "user" preferences file as one record, and login is judged by a
 * stored user id above zero. The network request headers are rebuilt from that record whenever it
 * is saved. Logout zeroes the id, drops the headers, resets the tab flags and signs out of
 * JMessage. A plate number is kept separately in a "car" preferences file.
 */
package com.mellarex.dajiaxiaojia.base;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.im.android.api.JMessageClient;

import com.mellarex.dajiaxiaojia.model.bean.UserBean;
import com.xulei.volley.toolbox.RequestManager;

public class AppInfo {

    // 各Tab是否需要刷新
    public static boolean FLAG_FIRST_TAB = true;
    /**
     * Like FLAG_FIRST_TAB, these are plain statics shared by the whole process, and refreshAllTab
     * resets all of them to true together.
     */
    public static boolean FLAG_SECOND_TAB = true;
    public static boolean FLAG_THIRD_TAB = true;
    public static boolean FLAG_FOURTH_TAB = true;
    public static boolean FLAG_FIFTH_TAB = true;
    public static boolean FLAG_SIX_TAB = true;
    public static boolean FLAG_SEVEN_TAB = true;
    public static boolean FLAG_EIGHT_TAB = true;
    public static boolean FLAG_NINE_TAB = true;

    // 是否极光登录
    public static boolean J_MESSAGE_LOGIN = false;


    // 刷新所有Tab
    public static void refreshAllTab(){
        FLAG_FIRST_TAB = true;
        FLAG_SECOND_TAB = true;
        FLAG_THIRD_TAB = true;
        FLAG_FOURTH_TAB = true;
        FLAG_FIFTH_TAB = true;
        FLAG_SIX_TAB = true;
        FLAG_SEVEN_TAB = true;
        FLAG_EIGHT_TAB = true;
        FLAG_NINE_TAB = true;
    }

    // 保存个人信息
    public static void saveUserBean(Context mContext, UserBean mUserBean){
        // Each field goes under a fixed key, and getUserBean must read back the same key names.
        SharedPreferences data = mContext.getSharedPreferences("user", mContext.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = data.edit();
        mEditor.putString("accessToken",mUserBean.getAccessToken());
        mEditor.putInt("userId",mUserBean.getUserId());
        mEditor.putString("avatar",mUserBean.getAvatar());
        mEditor.putString("nickName",mUserBean.getNickName());
        mEditor.putString("trueName",mUserBean.getTrueName());
        mEditor.putString("phone",mUserBean.getPhone());
        mEditor.putString("idCard",mUserBean.getIdCard());
        mEditor.putInt("weiId",mUserBean.getWeiId());
        mEditor.putString("weiName",mUserBean.getWeiName());
        mEditor.putInt("villageId",mUserBean.getVillageId());
        mEditor.putString("villageName",mUserBean.getVillageName());
        mEditor.putString("building",mUserBean.getBuilding());
        mEditor.putString("unit",mUserBean.getUnit());
        mEditor.putString("door",mUserBean.getDoor());
        mEditor.putInt("integral",mUserBean.getIntegral());
        mEditor.putInt("isValidate",mUserBean.getIsValidate());
        mEditor.putString("loginDate",mUserBean.getLogionDate());
        mEditor.putInt("mode",mUserBean.getMode());
        // commit writes synchronously, so the addRequestHead call below reads the values just
        // saved.
        mEditor.commit();

        // Headers are rebuilt only after the commit, so they reflect the new record.
        AppInfo.addRequestHead(mContext);
    }

    // 获取个人信息
    public static UserBean getUserBean(Context mContext){
        SharedPreferences data = mContext.getSharedPreferences("user",mContext.MODE_PRIVATE);
        // A new bean is built on every call, so the result is never null. A key that was never
        // written comes back as an empty string or zero.
        UserBean mUserBean = new UserBean();
        mUserBean.setAccessToken(data.getString("accessToken",""));
        mUserBean.setUserId(data.getInt("userId",0));
        mUserBean.setAvatar(data.getString("avatar",""));
        mUserBean.setNickName(data.getString("nickName",""));
        mUserBean.setTrueName(data.getString("trueName",""));
        mUserBean.setPhone(data.getString("phone",""));
        mUserBean.setIdCard(data.getString("idCard",""));
        mUserBean.setWeiId(data.getInt("weiId",0));
        mUserBean.setWeiName(data.getString("weiName",""));
        mUserBean.setVillageId(data.getInt("villageId",0));
        mUserBean.setVillageName(data.getString("villageName",""));
        mUserBean.setBuilding(data.getString("building",""));
        mUserBean.setUnit(data.getString("unit",""));
        mUserBean.setDoor(data.getString("door",""));
        mUserBean.setIntegral(data.getInt("integral",0));
        mUserBean.setIsValidate(data.getInt("isValidate",0));
        mUserBean.setLogionDate(data.getString("loginDate",""));
        mUserBean.setMode(data.getInt("mode",0));
        return mUserBean;
    }

    // 是否已登录
    public static boolean isLogin(Context mContext)
    {
        // Only a user id above zero counts as logged in; clearAllUserInfo sets it to 0 on logout.
        // Each getUserBean call reads the preferences again.
        if(AppInfo.getUserBean(mContext) != null && AppInfo.getUserBean(mContext).getUserId() > 0)
            return true;
        else
            return false;
    }

    // 为请求加上header
    public static void addRequestHead(Context mContext)
    {
        if(AppInfo.isLogin(mContext))
        {
            // Old headers are dropped first, so no value from an earlier user stays behind.
            // Example: userId 15, villageId 3 and weiId 7 send master "15", region "3" and
            // property "7".
            RequestManager.removeAllHeader();
            RequestManager.addHeader("master",String.valueOf(AppInfo.getUserBean(mContext).getUserId()));
            RequestManager.addHeader("region",String.valueOf(AppInfo.getUserBean(mContext).getVillageId()));
            RequestManager.addHeader("mobile",String.valueOf(AppInfo.getUserBean(mContext).getPhone()));
            RequestManager.addHeader("property",String.valueOf(AppInfo.getUserBean(mContext).getWeiId()));
        }
    }

    // 清除所有用户信息
    public static void clearAllUserInfo(Context mContext){

        // 移除Header
        RequestManager.removeAllHeader();

        // 移除用户信息
        SharedPreferences dataOne = mContext.getSharedPreferences("user", mContext.MODE_PRIVATE);
        SharedPreferences.Editor mEditorOne = dataOne.edit();
        // Only the id is reset and the other fields stay in the file. After logout, getUserBean
        // still returns the old name and phone, but with userId 0.
        mEditorOne.putInt("userId",0);
        mEditorOne.commit();

        // 刷新Tab
        AppInfo.refreshAllTab();

        // 登出极光
        JMessageClient.logout();
        AppInfo.J_MESSAGE_LOGIN = false;
    }

    // 是否已绑定小区
    public static boolean hasVillage(Context mContext){
        // Example: a logged-in user with villageId 3 gives true, and villageId 0 gives false.
        if(AppInfo.isLogin(mContext) && AppInfo.getUserBean(mContext).getVillageId() > 0)
            return true;
        else
            return false;
    }


    // 是否已认证
    public static boolean isValidate(Context mContext){
        // True only when the user is logged in, has a village bound and has isValidate exactly 1.
        // For example, villageId 3 with isValidate 0 gives false.
        if(AppInfo.isLogin(mContext) && AppInfo.isLogin(mContext)
                && AppInfo.getUserBean(mContext).getVillageId() > 0
                && AppInfo.getUserBean(mContext).getIsValidate() == 1)
            return true;
        else
            return false;
    }

    // 保存车牌号
    public static void saveCar(Context mContext, String carNo)
    {
        // The plate lives in its own "car" file, so clearAllUserInfo leaves it in place.
        SharedPreferences dataOne = mContext.getSharedPreferences("car", mContext.MODE_PRIVATE);
        SharedPreferences.Editor mEditorOne = dataOne.edit();
        mEditorOne.putString("carNo",carNo);
        mEditorOne.commit();
    }

    // 获取车牌号
    public static String getCar(Context mContext)
    {
        SharedPreferences data = mContext.getSharedPreferences("car",mContext.MODE_PRIVATE);
        // Returns an empty string if no plate was ever saved.
        return data.getString("carNo","");
    }

}
