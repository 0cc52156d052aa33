/*
 * Accepts a time only if it is strictly later than a fixed free time given at construction. An
 * empty value passes and has its error cleared.
 */
package com.ralrerex.android.utils.validators;

import com.jalbetix.core.helpers.Cast;
import com.jalbetix.core.utils.Is;
import com.ralrerex.android.utils.SmartObservable;

import org.apache.commons.lang3.StringUtils;

/**
 * Проверяем, что время позже свободного времени
 * @param <M>
 * @param <T>
 */

public class LateFreeTimeValidator<M extends String, T extends SmartObservable<M>> extends AValidator<M, T>{

	private String freeTime = "";

	public LateFreeTimeValidator(String msg, String freeTime) {
		super(msg);

		// The trailing ":00" seconds part is dropped, so "14:30:00" becomes "14:30" and compares
		// as 1430.
		this.freeTime = StringUtils.removeEnd(freeTime, ":00");
	}

	@Override
	public boolean validate(T val) {
		if (val != null && val.get() != null) {
			System.out.println("kuku 2 " + Cast.toInt(val.get().replace(":", ""), 0) + " " +
					Cast.toInt(freeTime.replace(":", ""), 0));
		}

		// Equal times fail: with a free time of 1430, "14:30" is rejected and "14:31" passes.
		if (val != null && !Is.empty(val.get()) && Cast.toInt(val.get().replace(":", ""), 0) <= Cast.toInt(freeTime.replace(":", ""), 0)) {
			val.setError(getMsg());
			return false;
		} else {
			val.setError(null);
		}

		return true;
	}
}
