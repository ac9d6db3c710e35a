/*
 * Callbacks that give the view JPush IM Message objects, either as a whole list or one at a time.
 */
package com.mellarex.dajiaxiaojia.view;

import cn.jpush.im.android.api.model.Message;

import com.mellarex.dajiaxiaojia.base.IBaseView;

import java.util.List;

/**
 *
 *         MVP
 */
public interface ISpikeDetailView extends IBaseView {
    void setList(List<Message> list);
    void appendList(Message message);
}
