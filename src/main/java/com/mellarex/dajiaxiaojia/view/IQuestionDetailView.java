/*
 * Callbacks for a view that shows AskBean lists and the result of a submission.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AskBean;

import java.util.List;

/**
 * @summary：快问快答
 */

public interface IQuestionDetailView extends IBaseView {
    void submitted(List<AskBean> list);

    void submitSuccess();

    /**
     * Receives the AskBean list used to build the screen.
     */
    void initUI(List<AskBean> list);
}
