/*
 * Fails on a null observable or on a value that Is.empty rejects. The error message is set only
 * when the observable exists, and a value that passes has its error cleared.
 */
package com.ralrerex.android.utils.validators;

import com.jalbetix.core.utils.Is;
import com.ralrerex.android.utils.SmartObservable;

/**
 * Проверяем строку на пустую
 * @param <M>
 * @param <T>
 */

public class EmptyStringValidator<M extends String, T extends SmartObservable<M>> extends AValidator<M, T>{

	public EmptyStringValidator(String msg) {
		super(msg);
	}

	@Override
	public boolean validate(T val) {
		if (val == null || Is.empty(val.get())) {
			if (val != null) val.setError(getMsg());
			return false;
		} else {
			val.setError(null);
		}
		
		return true;
	}	
}
