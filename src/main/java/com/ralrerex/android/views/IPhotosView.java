/*
 * Declares callbacks for photo upload, removal and main-photo success, plus a message display.
 */
package com.ralrerex.android.views;

import com.jalbetix.core.views.IView;

public interface IPhotosView extends IView {

	void actionUploadSuccess();
	void actionRemoveSuccess();
	void actionMainSuccess();
	void showMessage(String msg);
}
