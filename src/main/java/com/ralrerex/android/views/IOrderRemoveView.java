/*
 * View typed by its network presenter, with one callback each for failed and successful order
 * deletion.
 */
package com.ralrerex.android.views;

import com.jalbetix.core.presenters.INetworkPresenter;
import com.jalbetix.core.views.IView;

public interface IOrderRemoveView<T extends INetworkPresenter> extends IView<T> {

	public void actionOrderDeleteFail();
	public void actionOrderDeleteSuccess();
}
