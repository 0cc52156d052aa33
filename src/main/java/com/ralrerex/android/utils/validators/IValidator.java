package com.ralrerex.android.utils.validators;

import com.ralrerex.android.utils.SmartObservable;

/**
 * Интерфейс валидатора observable полей
 * @param <M>
 * @param <T>
 */
public interface IValidator<M, T extends SmartObservable<M>> {
	
	/**
	 * Установка сообщения об ошибке
	 * @param msg
	 */
	public void setMsg(String msg);
	
	
	/**
	 * Возвращает сообщение об ошибке
	 * @return
	 */
	public String getMsg();
	
	
	/**
	 * Выполняет валидацию. При ошибке устанавливатет сообщение об ошибке
	 * @return Успешность валидации
	 */
	public boolean validate(T val);
}
