/*
 * Loads one water-repair detail by id through WaterRepairDetailModel and gives the result to the
 * view in two calls: first the whole bean, then its comment list on its own. Server, token and
 * network errors each go to a matching view method. clear asks the model to cancel its request.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.WaterRepairDetailModel;
import com.mellarex.dajiaxiaojia.model.bean.WaterRepairDetailBean;
import com.mellarex.dajiaxiaojia.view.IWaterRepairDetailView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

public class WaterRepairDetailPresenter implements IBasePresenter {

    private IWaterRepairDetailView mView;
    private WaterRepairDetailModel mModel;

    public WaterRepairDetailPresenter(IWaterRepairDetailView mView) {
        this.mView = mView;
        mModel = new WaterRepairDetailModel();
    }

    public void requestInfo(int id) {
        mModel.requestInfo(id, new HttpRequestListener<WaterRepairDetailBean>() {
            @Override
            public void onPerExecute() {

            }

            @Override
            public void onPostExecute() {
                mView.cancelLoadingDialog();
            }

            @Override
            public void onResponseError(int code, String desc) {
                mView.showToast(desc);
            }

            @Override
            public void onTokenError(int code, String desc) {
                mView.tokenError();
            }

            @Override
            public void onNetworkError() {
                mView.showNetErrorToast();
            }

            @Override
            public void onResponseSuccess(int code, WaterRepairDetailBean detail) {
                // requestInfoSuccess runs before setComment, so the view gets the detail before
                // its comments. detail is dereferenced for getCommentList, so a null bean would
                // throw a NullPointerException at that point.
                mView.requestInfoSuccess(detail);
                mView.setComment(detail.getCommentList());
            }
        });
    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
