/*
 * Sends edited client settings, as packed form fields plus the photo part, and on an accepted
 * reply stores the returned client. The call runs on a new thread and delivers on the main thread
 * inside the shared CompositeDisposable. The outcome reaches the IAuthFragment through
 * operationSuccess or operationFailure.
 */
package com.ralrerex.android.presenters;

import android.util.Log;
import android.widget.Toast;

import com.jalbetix.core.presenters.ASubPresenter;
import com.jalbetix.core.presenters.INetworkPresenter;
import com.ralrerex.android.App;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.fragments.IAuthFragment;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.pojo.ClientSettingsForm;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ClientSettingsPresenter extends ASubPresenter {

    private static final String TAG = "ClientSettingsPresenter";

    /**
     * May be null; each callback checks it before notifying.
     */
    private IAuthFragment fragment;
    private Response<ApiResponse> response;
    private CompositeDisposable compositeDisposable;

    public ClientSettingsPresenter(INetworkPresenter parent, IAuthFragment fragment, CompositeDisposable compositeDisposable) {
        super(parent);
        this.fragment = fragment;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * The form is packed on the calling thread before the request is subscribed.
     */
    public void updateClient(ClientSettingsForm form) {
        compositeDisposable.add(App.getNetworkRepository().updateClient(form.toPack(), form.getUserPhotoPart())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        this.response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));

                        // Every throwable shows the same connection toast, then failure is
                        // reported.
                        AppUtils.Companion.showToast("Ошибка регистрации, проверьте интернет соединение", true);
                        if (fragment != null) fragment.operationFailure();
                        return;
                    }

                    // A 400 reply or a reply without a body is treated as a rejection.
                    if (response.code() == 400 || response.body() == null) {
                        Toast.makeText(App.getAppContext(), "Проверьте правилность заполнения данных", Toast.LENGTH_LONG).show();
                        if (fragment != null) fragment.operationFailure();
                        return;
                    }

                    // Replaces the stored client. Unlike registration, the local city id is not
                    // changed here.
                    App.saveClient(response.body().getClient());

                    if (fragment != null) fragment.operationSuccess();
                }));
    }

}
