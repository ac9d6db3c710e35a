package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

/**
 * @summary：MVP设置昵称View层接口
 */

public interface ISetNameView extends IBaseView {
    /**
     * 提交成功
     */
    void submitSuccess();
}
