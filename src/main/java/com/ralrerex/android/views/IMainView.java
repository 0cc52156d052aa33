/*
 * View typed by its network presenter that adds only an exit method.
 */
package com.ralrerex.android.views;

import com.jalbetix.core.presenters.INetworkPresenter;
import com.jalbetix.core.views.IView;

public interface IMainView<T extends INetworkPresenter> extends IView<T>{

    void exit();
}
