/*
 * Car editor view contract with one callback each for failed and successful saves.
 */
package com.ralrerex.android.views;

import com.jalbetix.core.views.IView;

/**
 * Интерфейс для редактора автомобилей
 *
 */
public interface ICarsEditView extends IView {

	public void actionSaveFail();
	public void actionSaveSuccess();
}
