/*
 * Declares nothing beyond IBaseView and adds no methods of its own.
 */
package com.mellarex.dajiaxiaojia.view;

import com.mellarex.dajiaxiaojia.base.IBaseView;

public interface IFilmingDetailView extends IBaseView {
}
