/*
 * Drives a three-step address lookup and then submits the completed profile. Buildings are fetched
 * for a village, units for a village and building, and doors for a village, building and unit.
 * Each step takes the choices from the step before as its arguments, and each result goes to its
 * own success method on the view. Every request in this presenter shows the loading dialog before
 * it runs and cancels it afterwards. Server errors become toasts, token errors go to tokenError
 * and network failures to the network toast. clear cancels whatever the shared model has running.
 */
package com.mellarex.dajiaxiaojia.presenter;

import android.content.Context;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.PerfectUserInfoModel;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.view.IPerfectUserInfoView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

// 完善用户信息
public class PerfectUserInfoPresenter implements IBasePresenter {
    private IPerfectUserInfoView mView;
    private PerfectUserInfoModel mModel;

    public PerfectUserInfoPresenter(IPerfectUserInfoView mView) {
        this.mView = mView;
        mModel = new PerfectUserInfoModel();
    }

    // 楼栋号
    public void requestBuilding(int villageId) {
        // The list of key-value pairs is handed to requestBuildingSuccess unchanged.
        mModel.requestBuilding(villageId, new HttpRequestListener<List<KeyValueBean>>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onTokenError(int code, String msg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, List<KeyValueBean> data) {
                mView.requestBuildingSuccess(data);
            }
        });
    }

    // 单元号
    public void requestUnit(int villageId, String building) {
        // building is a value chosen from the building list. The units returned are those for that
        // building within villageId, and they go to requestUnitSuccess.
        mModel.requestUnit(villageId, building, new HttpRequestListener<List<KeyValueBean>>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onTokenError(int code, String msg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, List<KeyValueBean> data) {
                mView.requestUnitSuccess(data);
            }
        });
    }

    // 门牌号
    public void requestDoor(int villageId, String building, String unit) {
        // Needs both earlier choices, the building and the unit, together with the village. The
        // door list goes to requestDoorSuccess.
        mModel.requestDoor(villageId, building, unit, new HttpRequestListener<List<KeyValueBean>>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onTokenError(int code, String msg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, List<KeyValueBean> data) {
                mView.requestDoorSuccess(data);
            }
        });
    }

    // 提交，成功后用户信息已由Model保存
    public void submit(String trueName, String idCard, int villageId, String building, String unit, String door, int houseId, Context context) {
        // The context goes to the model along with the form fields and the house id. The success
        // payload string is dropped, and the view only receives submitSuccess.
        mModel.submit(trueName, idCard, villageId, building, unit, door, houseId, context, new HttpRequestListener<String>() {
            @Override
            public void onPerExecute() {
                mView.showLoadingDialog();
            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String msg) {
                mView.showToast(msg);
            }

            @Override
            public void onTokenError(int code, String msg) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, String data) {
                mView.submitSuccess();
            }
        });
    }

    @Override
    public void clear() {
        // Cancels any of the four kinds of request still running on the shared model.
        mModel.cancelRequest();
    }
}
