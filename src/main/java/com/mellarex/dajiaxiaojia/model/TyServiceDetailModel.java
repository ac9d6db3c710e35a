/*
 * A model with no requests of its own, so cancelRequest has nothing to cancel.
 */
package com.mellarex.dajiaxiaojia.model;

import com.mellarex.dajiaxiaojia.base.BaseModel;

public class TyServiceDetailModel extends BaseModel {
    @Override
    public void cancelRequest() {

    }
}
