/*
 * Base for validators of SmartObservable values. It holds the error message that the shown
 * subclasses pass to setError when a check fails.
 */
package com.ralrerex.android.utils.validators;

import com.ralrerex.android.utils.SmartObservable;

public abstract class AValidator<M, T extends SmartObservable<M>> implements IValidator<M, T> {

	private String msg;
	
	public AValidator(String msg) {
		this.msg = msg;
	}
	
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	public String getMsg() {
		return msg;
	}
}
