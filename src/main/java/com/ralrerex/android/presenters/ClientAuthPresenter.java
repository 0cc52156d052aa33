/*
 * Runs the two-step phone login for clients through the authClient endpoints. auth() stores the
 * raw number in App.tmpPhone and requests a code for "7" plus that number. activate() sends the
 * stored number with the code, then saves the returned customer, client and driver and the
 * client's city id. Calls run on a new thread and deliver on the main thread inside the shared
 * CompositeDisposable. auth() must precede activate().
 */
package com.ralrerex.android.presenters;

import android.util.Log;
import android.widget.Toast;

import com.jalbetix.core.presenters.ASubPresenter;
import com.jalbetix.core.presenters.INetworkPresenter;
import com.ralrerex.android.App;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.fragments.IAuthFragment;
import com.ralrerex.android.utils.AppLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ClientAuthPresenter extends ASubPresenter {

    private static final String TAG = "ClientAuthPresenter";

    private IAuthFragment fragment;
    /**
     * Raw Response type; it is set to loading on subscribe and to error on failure.
     */
    private Response response;
    private CompositeDisposable compositeDisposable;

    public ClientAuthPresenter(INetworkPresenter parent, IAuthFragment fragment, CompositeDisposable compositeDisposable) {
        super(parent);
        this.fragment = fragment;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Example: "9123456789" is stored as is and sent as "79123456789".
     */
    public void auth(String phone) {
        App.tmpPhone = phone;
        compositeDisposable.add(App.getNetworkRepository().authClient("7" + phone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        this.response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));
                        if (fragment != null)
                            fragment.operationFailure();
                        return;
                    }

                    // 405 on the first step shows a toast and reports failure to the fragment.
                    if (response.code() == 405) {
                        Toast.makeText(App.getAppContext(), "Вы не зарегестрированы", Toast.LENGTH_SHORT).show();
                        if (fragment != null)
                            fragment.operationFailure();
                        return;
                    }

                    // Any other status code counts as success.
                    if (fragment != null)
                        fragment.operationSuccess();
                }));
    }

    /**
     * Depends on App.tmpPhone stored by auth().
     */
    public void activate(String code){
        compositeDisposable.add(App.getNetworkRepository().authClient("7" + App.tmpPhone, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {
                    // The message is logged at debug level and the stack trace at error level
                    // before failure is reported.
                    if (throwable != null) {
                        AppLog.Companion.debug(TAG, throwable.getMessage());
                        this.response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));
                        if (fragment != null)
                            fragment.operationFailure();
                        return;
                    }

                    // 401 shows a wrong-code toast only; the fragment gets no callback.
                    if (response.code() == 401) {
                        Toast.makeText(App.getAppContext(), "Неправильный код", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // With no fragment attached, nothing is saved.
                    if (fragment == null) {
                        return;
                    }

                    if (response.body() == null) {
                        fragment.operationFailure();
                        return;
                    }

                    // Everything is saved first. The local city id is updated only when the body
                    // contains a client.
                    App.saveCustomer(response.body().getCustomer(), response.body().getClient(), response.body().getDriver());

                    if(response.body().getClient() != null) {
                        App.saveLocalCityId(response.body().getClient().getIdCity());
                    }

                    fragment.operationSuccess();
                }));
    }

}
