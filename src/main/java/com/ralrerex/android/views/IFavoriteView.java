/*
 * Declares callbacks for adding or removing a favorite and for failure.
 */
package com.ralrerex.android.views;

import com.jalbetix.core.views.IView;

public interface IFavoriteView extends IView {
	public void actionFail();
	public void actionAddFavorite();
	public void actionRemoveFavorite();
}
