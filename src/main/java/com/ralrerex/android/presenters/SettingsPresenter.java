/*
 * Sends a driver's edited profile and stores the updated records the server returns. saveSettings
 * uploads the packed settings form and both photo parts through updateDriver on a new thread, then
 * handles the answer on the main thread. A failure records the error, logs the stack trace and
 * shows a toast. A success saves the driver and client in App and then notifies the fragment.
 * Unlike registration, this path checks no status and does not save the city id.
 */
package com.ralrerex.android.presenters;

import com.jalbetix.core.presenters.ASubPresenter;
import com.jalbetix.core.presenters.INetworkPresenter;
import com.ralrerex.android.App;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.fragments.SettingsFragment;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.pojo.SettingsForm;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;
import android.util.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class SettingsPresenter extends ASubPresenter {

    private static final String TAG = "SettingsPresenter";

    private CompositeDisposable compositeDisposable;

    private SettingsFragment fragment;

    /**
     * Holds the last request state: loading once subscribed, and an error on failure.
     */
    private Response<ApiResponse> response;

    public SettingsPresenter(INetworkPresenter INetworkPresenter, SettingsFragment fragment, CompositeDisposable compositeDisposable) {
        super(INetworkPresenter);
        this.fragment = fragment;
        this.compositeDisposable = compositeDisposable;
    }

    public void saveSettings(SettingsForm settingsForm) {

        compositeDisposable.add(App.getNetworkRepository().updateDriver(
                settingsForm.toPack(),
                settingsForm.getUserPhotoPart(),
                settingsForm.getCarPhotoPart()
                )
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {

                    if (throwable != null) {
                        this.response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));
                        // Shows the same toast text as a failed registration.
                        AppUtils.Companion.showToast(
                                "Ошибка регистрации, проверьте интернет соединение"
                                , true);
                    }
                    else {

                        // Saved before onSaveSuccess so that the fragment sees the updated
                        // records.
                        App.saveDriver(response.body().getDriver());
                        App.saveClient(response.body().getClient());

                        // With a null fragment the data is still saved, but no one is notified.
                        if(fragment != null) {
                            fragment.onSaveSuccess();
                        }

                    }
                })
        );
    }}
