/*
 * Rejects a time string earlier than the current clock time, but only while the day observable
 * holds 0. On other days, an empty value or a null observable passes, and a non-null observable
 * that passes gets its error cleared.
 */
package com.ralrerex.android.utils.validators;

import com.jalbetix.core.helpers.Cast;
import com.jalbetix.core.utils.Is;
import com.ralrerex.android.utils.ObservableIntPosition;
import com.ralrerex.android.utils.SmartObservable;

import java.util.Calendar;

/**
 * Проверяем, что время на сегодня не раньше текущего
 * @param <M>
 * @param <T>
 */

public class LateCurrentTimeValidator<M extends String, T extends SmartObservable<M>> extends AValidator<M, T>{

	private ObservableIntPosition day;

	public LateCurrentTimeValidator(String msg, ObservableIntPosition day) {
		super(msg);

		this.day = day;
	}

	@Override
	public boolean validate(T val) {
		Calendar calendar = Calendar.getInstance();
		int h = calendar.get(Calendar.HOUR_OF_DAY);
		int m = calendar.get(Calendar.MINUTE);

		// Both times are compared as integers with the colons dropped. At 9:05 the clock gives
		// "905", so "08:30" becomes 830 and fails, while "09:05" is equal and passes.
		if (val != null && !Is.empty(val.get()) && day.get() == 0 && Cast.toInt(val.get().replace(":", ""), 0) < Cast.toInt("" + h + (m < 10 ? "0" : "") + m, 0)) {
			val.setError(getMsg());
			return false;
		} else if (val != null) {
			val.setError(null);
		}

		return true;
	}
}
