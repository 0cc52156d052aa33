/*
 * Fails when Is.empty reports the observable's integer as empty, and sets the stored message as
 * the error. Otherwise it clears the error with null and passes.
 */
package com.ralrerex.android.utils.validators;

import com.jalbetix.core.utils.Is;
import com.ralrerex.android.utils.SmartObservable;

/**
 * Проверяем число на пустое
 * @param <M>
 * @param <T>
 */

public class EmptyIntValidator<M extends Integer, T extends SmartObservable<M>> extends AValidator<M, T>{

	public EmptyIntValidator(String msg) {
		super(msg);
	}

	@Override
	public boolean validate(T val) {
		if (Is.empty(val.get())) {
			val.setError(getMsg());
			return false;
		} else {
			val.setError(null);
		}
		
		return true;
	}	
}
