package com.mellarex.dajiaxiaojia.view;

import cn.jpush.im.android.api.model.Conversation;

import com.mellarex.dajiaxiaojia.base.IBaseView;

import java.util.List;

/**
 *
 *         MVP
 */

public interface ISpikeView extends IBaseView{
    /**
     * 设置列表数据
     * @param list
     */
    void setList(List<Conversation> list);
}
