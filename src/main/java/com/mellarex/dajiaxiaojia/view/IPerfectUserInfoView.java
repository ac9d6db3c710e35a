package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;

import java.util.List;

/**
 *
 *
 *         MVP完善用户信息View层接口
 */

public interface IPerfectUserInfoView extends IBaseView {
    /**
     * 请求所有楼号成功
     * @param data
     */
    void requestBuildingSuccess(List<KeyValueBean> data);
    /**
     * 请求所有单元号
     * @param data
     */
    void requestUnitSuccess(List<KeyValueBean> data);
    /**
     * 请求所有门牌号成功
     * @param data
     */
    void requestDoorSuccess(List<KeyValueBean> data);

    /**
     * 提交成功
     */
    void submitSuccess();

}
