/*
 * Submits a new driver's registration and applies the server's answer. registerDriver uploads the
 * packed form fields and both photo parts, with the request on a new thread and the answer on the
 * main thread. A failure is recorded, logged and shown in a toast. A blocked status sends the user
 * back to authorization. Otherwise the returned driver, the client and the client's city are
 * stored in App before the fragment hears that registration succeeded. The request joins the
 * owner's composite, so disposing that composite cancels the upload.
 */
package com.ralrerex.android.presenters;

import com.jalbetix.core.presenters.ASubPresenter;
import com.jalbetix.core.presenters.INetworkPresenter;
import com.ralrerex.android.App;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.fragments.RegisterFragment;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.pojo.RegistrationForm;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;
import android.util.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RegisterPresenter extends ASubPresenter {

    private static final String TAG = "RegisterPresenter";

    private CompositeDisposable compositeDisposable;

    private RegisterFragment fragment;

    /**
     * Holds the last request state: loading once subscribed, and an error on failure.
     */
    private Response<ApiResponse> response;

    public RegisterPresenter(INetworkPresenter INetworkPresenter, RegisterFragment fragment, CompositeDisposable compositeDisposable) {
        super(INetworkPresenter);
        this.fragment = fragment;
        this.compositeDisposable = compositeDisposable;
    }

    public void registerDriver(RegistrationForm registrationForm) {

        compositeDisposable.add(App.getNetworkRepository().registerDriver(
                registrationForm.toPack(),
                registrationForm.getUserPhotoPart(),
                registrationForm.getCarPhotoPart()
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {

                    if (throwable != null) {
                        this.response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));
                        // The failure came from the request itself, so the message points the user
                        // to the internet connection.
                        AppUtils.Companion.showToast(
                                "Ошибка регистрации, проверьте интернет соединение"
                                , true);
                    }
                    else {
                        // status 444 means the driver is blocked
                        if(response.body().getDriver().getStatus() == 444) {
                            AppUtils.Companion.showToast("Вы заблокированы", true);
                            // This returns before anything is saved, so a blocked driver leaves
                            // the stored driver and client untouched.
                            fragment.returnToAuthFragment();
                            return;
                        }
                        // Stored before onRegistrationSuccess so that the fragment's next step can
                        // read the saved driver, client and city.
                        App.saveDriver(response.body().getDriver());
                        App.saveClient(response.body().getClient());
                        App.saveLocalCityId(response.body().getClient().getIdCity());

                        // The fragment may be null, and the saved data is kept either way.
                        if(fragment != null) {
                            fragment.onRegistrationSuccess();
                        }

                    }
                })
        );
    }}
