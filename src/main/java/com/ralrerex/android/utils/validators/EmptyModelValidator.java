/*
 * Passes only when the observable holds a model whose getId() is positive. A missing model or an
 * id of 0 or less sets the stored message as the error and fails.
 */
package com.ralrerex.android.utils.validators;

import com.jalbetix.core.utils.IModel;
import com.ralrerex.android.utils.SmartObservable;

/**
 * Проверяем модель на пустую
 * @param <M>
 * @param <T>
 */

public class EmptyModelValidator<M extends IModel, T extends SmartObservable<M>> extends AValidator<M, T>{

	public EmptyModelValidator(String msg) {
		super(msg);
	}

	@Override
	public boolean validate(T val) {
		if (val == null || val.get() == null || val.get().getId() <= 0) {
			val.setError(getMsg());
			return false;
		} else {
			val.setError(null);
		}
		
		return true;
	}	
}
