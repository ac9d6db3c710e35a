/*
 * Extends IBaseView with callbacks for an IntegralGoodsBean list, an AutoPicBean banner list and a
 * rule String, plus a no-argument refresh signal.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AutoPicBean;
import com.mellarex.dajiaxiaojia.model.bean.IntegralGoodsBean;

import java.util.List;

public interface IIntegralView extends IBaseView{
    void setList(List<IntegralGoodsBean> list);
    void onRefreshComplete();

    void setBanner(List<AutoPicBean> list);

    void setIntegralRule(String rule);
}
