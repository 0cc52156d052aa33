/*
 * Settings view callbacks for save failure, save success, and upload success carrying the
 * resulting AvatarPack.
 */
package com.ralrerex.android.views;

import com.jalbetix.core.views.IView;
import com.ralrerex.android.pojo.AvatarPack;

public interface ISettingsView extends IView {

	public void actionSaveFail();
	public void actionSaveSuccess();
	public void actionUploadSuccess(AvatarPack pack);
}
