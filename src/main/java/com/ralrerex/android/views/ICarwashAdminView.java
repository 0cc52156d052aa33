package com.ralrerex.android.views;

/**
 * Интерфейс для карты/профиля/етс получающий сообщение об администраторстве
 * над автомойкой.
 *
 */
public interface ICarwashAdminView {

	public void onCarwashAdminDone();
	public void onCarwashAdminFail();
	public void onCarwashAdminRemoved(int  carwashId);
}
