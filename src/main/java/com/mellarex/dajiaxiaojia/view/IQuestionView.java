/*
 * A single callback that hands the view the loaded QuestionListBean list.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.QuestionListBean;

import java.util.List;

/**
 * @summary：快问快答
 */

public interface IQuestionView extends IBaseView {

    void onSuccessList(List<QuestionListBean> list);
}
