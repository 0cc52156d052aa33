/*
 * Accepts a non-empty string whose length is greater than min and at most max. A null observable
 * fails without any error being set.
 */
package com.ralrerex.android.utils.validators;

import com.jalbetix.core.utils.Is;
import com.ralrerex.android.utils.SmartObservable;

/**
 * Проверяем длину строки
 * @param <M>
 * @param <T>
 */

public class LengthStringValidator<M extends String, T extends SmartObservable<M>> extends AValidator<M, T>{

	private int min = 0;
	private int max = 256;

	public LengthStringValidator(String msg, int min, int max) {
		super(msg);

		this.min = min;
		this.max = max;
	}

	@Override
	public boolean validate(T val) {
		// The lower bound is exclusive and the upper bound inclusive: with min 2 and max 5, "ab"
		// fails, while "abc" and "abcde" pass.
		if (val == null || Is.empty(val.get()) || val.get().length() <= min || val.get().length() > max) {
			if (val != null) {
				val.setError(getMsg());
			}
			return false;
		} else {
			val.setError(null);
		}

		return true;
	}
}
