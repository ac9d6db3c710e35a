package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;

import java.util.List;

/**
 * MVP省份View层接口
 */
public interface IProvinceView extends IBaseView {
    /**
     * 数据请求完成
     */
    void refreshComplete();

    /**
     * 设置数据
     * @param list
     */
    void setList(List<KeyValueBean> list);
}
