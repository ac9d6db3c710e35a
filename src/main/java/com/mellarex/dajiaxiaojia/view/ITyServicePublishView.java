/*
 * One callback telling the view that the submission succeeded.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

/**
 *
 *         MVP
 */
public interface ITyServicePublishView extends IBaseView {

    void submitSuccess();
}
