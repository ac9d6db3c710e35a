/*
 * Checks for a newer app version through MainModel and passes the resulting AppVersionBean to
 * IMainView. Errors become toasts or tokenError, and clear cancels the request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.MainModel;
import com.mellarex.dajiaxiaojia.model.bean.AppVersionBean;
import com.mellarex.dajiaxiaojia.view.IMainView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

// 主界面
public class MainPresenter implements IBasePresenter {
    private IMainView mView;
    private MainModel mModel;

    public MainPresenter(IMainView mView) {
        this.mView = mView;
        mModel = new MainModel();
    }

    // 检查版本
    public void checkVersion() {
        // The pre-execute hook is empty, so the check starts without a dialog. The post-execute
        // hook still calls cancelLoadingDialog.
        mModel.requestVersion(new HttpRequestListener<AppVersionBean>() {
            @Override
            public void onPerExecute() {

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
            public void onResponseSuccess(int code, AppVersionBean data) {
                // No version comparison is done here; the bean is forwarded as received.
                mView.requestVersionSuccess(data);
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
