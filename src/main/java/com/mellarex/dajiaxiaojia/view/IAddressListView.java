/*
 * Extends IBaseView. One callback takes a list of AddressListBean, and the two others carry no
 * data.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.AddressListBean;

import java.util.List;

public interface IAddressListView extends IBaseView {
    void setList(List<AddressListBean> list);
    void deleteSuccess();
    void onRefreshComplete();
}
