/*
 * Generic view that takes a message text and an update of type M.
 */
package com.ralrerex.android.views;

import com.jalbetix.core.views.IView;

public interface IListView<M> extends IView{


	public void showMessage(String text);
	public void update(M list);
}
