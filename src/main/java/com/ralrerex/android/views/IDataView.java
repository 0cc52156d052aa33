package com.ralrerex.android.views;

import com.jalbetix.core.views.IView;

/**
 * Интерфейс для активити редактора профиля водителя
 *
 */
public interface IDataView extends IView {

	public void actionSaveFail();
	public void actionSaveSuccess();
}
