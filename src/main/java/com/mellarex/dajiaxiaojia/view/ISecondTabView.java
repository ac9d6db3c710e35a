package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.model.bean.CommunityListBean;

import java.util.List;

/**
 *
 *
 *         二级页面小区里Tab页面View层接口
 */

public interface ISecondTabView extends IBaseView {
    /**
     * 设置数据
     * @param list
     */
    void setList(List<CommunityListBean> list);

    /**
     * 数据追加
     * @param list
     */
    void appendList(List<CommunityListBean> list);
    /**
     * 结束刷新
     */
    void onRefreshComplete();
    /**
     * 初始化自动轮播按钮
     * @param list
     */
    void initAutoPic(List<AutoPicBean> list);
    
}
