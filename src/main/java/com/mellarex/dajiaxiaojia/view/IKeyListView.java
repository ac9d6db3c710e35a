/*
 * Extends IBaseView with a KeyListBean list callback and three no-argument signals for refresh
 * start, refresh complete and deletion.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;
import com.mellarex.dajiaxiaojia.model.bean.KeyListBean;

import java.util.List;

public interface IKeyListView extends IBaseView {
    void setList(List<KeyListBean> list);
    void onRefreshComplete();
    void onRefreshStart();
    void deleteSuccess();
}
