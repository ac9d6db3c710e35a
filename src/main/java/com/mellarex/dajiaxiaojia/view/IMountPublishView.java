/*
 * Extends IBaseView with order callbacks that receive an AliBean, a WxBean or a String, and with
 * region and room callbacks that each return a KeyValueBean list.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AliBean;
import com.mellarex.dajiaxiaojia.model.bean.KeyValueBean;
import com.mellarex.dajiaxiaojia.model.bean.WxBean;

import java.util.List;

public interface IMountPublishView extends IBaseView {
    void createAliOrderSuccess(AliBean aliBean);
    void createWxOrderSuccess(WxBean wxBean);
    void createNormalOrderSuccess(String outtradeno);
    /**
     * 获取小区楼栋信息成功
     *
     * @param result regionList
     */
    void requestRegionSuccess(List<KeyValueBean> result);

    /**
     * 获取房间号信息成功
     *
     * @param result roomList
     */
    void requestRoomSuccess(List<KeyValueBean> result);

    /**
     * Unlike the other callbacks here, it receives a bare int.
     */
    void requestInfoSuccess(int zt);
}
