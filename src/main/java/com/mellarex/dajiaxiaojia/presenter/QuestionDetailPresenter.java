/*
 * Drives a questionnaire detail screen: it loads the questions for an id, sends answers back, and
 * fetches an earlier submission. Each request gets its own HttpRequestListener. Its start and
 * finish callbacks show and hide the loading dialog. Its three error callbacks go to a message
 * toast, the view's token-error hook or a network-error toast, and its success callback hands the
 * result to the view. clear asks the model to cancel its requests.
 */
package com.mellarex.dajiaxiaojia.presenter;

import com.mellarex.dajiaxiaojia.base.IBasePresenter;
import com.mellarex.dajiaxiaojia.model.QuestionDetailModel;
import com.mellarex.dajiaxiaojia.model.bean.AskBean;
import com.mellarex.dajiaxiaojia.view.IQuestionDetailView;
import com.mellarex.dajiaxiaojia.web.HttpRequestListener;

import java.util.List;

public class QuestionDetailPresenter implements IBasePresenter {
    /**
     * Both fields are set once in the constructor; the model is created here, one per presenter
     * instance, and every callback below reports to this view.
     */
    private IQuestionDetailView      mView;
    private QuestionDetailModel      mModel;

    public QuestionDetailPresenter( IQuestionDetailView mView) {
        this.mView = mView;
        mModel = new QuestionDetailModel();
    }
    /**
     * Fetches the AskBean list for id. The view is only initialised when the list is non-null and
     * has at least one item, so a null or empty result leaves the screen unchanged and shows no
     * message.
     */
    public void  requestInfo(int id){
        mModel.requestInfo(id, new HttpRequestListener<List<AskBean>>() {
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
            public void onResponseSuccess(int code, List<AskBean> items) {
                if (items!=null&&items.size()>0){
                    mView.initUI(items);
                }}
        });

    }
    /**
     * contentArr is forwarded as a single string together with id. The data string in the success
     * callback is not read; success only triggers submitSuccess.
     */
    public void  submit(String contentArr,int id){
        mModel.submit(contentArr, id, new HttpRequestListener<String>() {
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
    /**
     * Queries an earlier submission for id. Any success response is treated as already submitted:
     * the view gets a fixed toast and then the returned items, without the null or empty check
     * that requestInfo applies.
     */
    public void  submitted(int id){
        mModel.requestsubmitted(id, new HttpRequestListener<List<AskBean>>() {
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
            public void onResponseSuccess(int code, List<AskBean> items) {
                mView.showToast("您已提交过问卷");
                mView.submitted(items);
            }
        });

    }

    @Override
    public void clear() {
        mModel.cancelRequest();
    }
}
