/*
 * Contract for a view that hands out its presenter, typed to an IPresenter subtype.
 */
package com.jalbetix.core.views;

import com.jalbetix.core.presenters.IPresenter;

public interface IView<T extends IPresenter> {
    T getPresenter();
}
