/*
 * Declares the auth screen's callbacks for authentication, activation and car wash registration
 * results. It also nests a listener whose two methods report activation success or an error
 * message.
 */
package com.ralrerex.android.views;

import com.jalbetix.core.views.IView;
import com.ralrerex.android.pojo.Customer;

public interface IAuthView extends IView {

	void onClickBtnActivate();
	void setActivateProcessListener(IActivateProcessListener listener);
	void actionAuthFailure(String message);
	void actionAuthSuccess();
	void actionActivationSuccess(Customer customer);
	void actionActivationFailure();
	void actionCarwashRegistrationFailure();
	void actionCarwashRegistrationSuccess();

	interface IActivateProcessListener {
		void onActivateSuccess();
		void onActivateError(String message);
		
	}
}
