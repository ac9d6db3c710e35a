package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.CommunityFragmentBean;

/**
 *
 *
 *         二级页面小区里Tab页面View层接口
 */
public interface ISevenTabView extends IBaseView {

    /**
     * 设置数据
     *
     * @param bean
     */
    void setInfo(CommunityFragmentBean bean);

}
