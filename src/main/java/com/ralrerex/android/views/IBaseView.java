/*
 * Declares a view with a save-success callback and a generic failure callback.
 */
package com.ralrerex.android.views;

import com.jalbetix.core.views.IView;

public interface IBaseView extends IView {
	public void actionSaveSuccess();
	public void actionFail();
}
