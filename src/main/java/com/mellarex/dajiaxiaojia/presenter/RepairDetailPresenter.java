/*
 * Backs a repair detail screen with three requests: loading one record, changing its status and
 * posting a comment on it. Each request gets its own HttpRequestListener that shows the loading
 * dialog on start and cancels it on finish. Errors are routed to a toast, the token-error hook or
 * the network-error toast. Only the detail request passes data to the view; the other two signal
 * success alone. clear cancels the model's requests.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.RepairDetailModel;
import com.mellarex.dajiaxiaojia.model.bean.RepairDetailBean;
import com.mellarex.dajiaxiaojia.view.IRepairDetailView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

public class RepairDetailPresenter implements IBasePresenter {
    private IRepairDetailView mView;
    private RepairDetailModel mModel;


    public RepairDetailPresenter(IRepairDetailView mView) {
        this.mView = mView;
        mModel = new RepairDetailModel();
    }

    /**
     * id and type are forwarded unchanged; the resulting bean goes straight to initUI without a
     * null check.
     */
    public void requestDetail(int id, int type) {
        mModel.requestDetail(id,type, new HttpRequestListener<RepairDetailBean>() {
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
            public void onResponseSuccess(int code, RepairDetailBean item) {
                mView.initUI(item);
            }
        });
    }
    /**
     * Sends id, infoType and the new status to the model. The only success signal is
     * cancelSuccess, whatever status value was sent, and the returned string is not read.
     */
    public void change(int id, int infoType, int status) {
        mModel.change(id,infoType, status, new HttpRequestListener<String>() {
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
                mView.cancelSuccess();
            }
        });
    }


    /**
     * infoId, type and content are forwarded in that order; on success only commentSuccess is
     * called, and the data string is not read.
     */
    public void comment(int infoId, int type, String content) {
        mModel.comment(infoId, type,content, new HttpRequestListener<String>() {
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

                mView.commentSuccess();

            }
        });
    }
    @Override
    public void clear() {
        // Delegates cancellation to the model.
        mModel.cancelRequest();
    }
}
