/*
 * Loads the questionnaire list for a view and passes each stage of the HTTP call on to it. The
 * loading dialog is shown on start and cancelled on finish. A failure becomes a toast, the
 * token-error hook or the network-error toast. Both collaborators are final and created in the
 * constructor, and clear cancels the model's requests.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.QuestionModel;
import com.mellarex.dajiaxiaojia.model.bean.QuestionListBean;
import com.mellarex.dajiaxiaojia.view.IQuestionView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

public class QuestionPresenter implements IBasePresenter {
    private final IQuestionView mView;
    private final QuestionModel mModel;
    @Override
    public void clear() {
        mModel.cancelRequest();
    }
    public QuestionPresenter(IQuestionView view) {
        this.mView = view;
        mModel = new QuestionModel();
    }
    /**
     * Always shows the loading dialog; there is no needLoading switch here.
     */
    public void  requestList(){
        mModel.requestList(new HttpRequestListener<List<QuestionListBean>>() {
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
            public void onResponseSuccess(int code, List<QuestionListBean> items) {
                // The list is handed over as received, with no null or empty check, so the view
                // must cope with either.
                mView.onSuccessList(items);
            }
        });
    }
}
