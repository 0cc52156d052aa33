/*
 * Submits a client registration form, sending its packed fields plus the photo part, and turns the
 * reply into toasts and a fragment callback. On success it stores the returned client and that
 * client's city id. The call runs on a new thread and delivers on the main thread inside the
 * shared CompositeDisposable.
 */
package com.ralrerex.android.presenters;

import android.util.Log;
import android.widget.Toast;

import com.jalbetix.core.presenters.ASubPresenter;
import com.jalbetix.core.presenters.INetworkPresenter;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.fragments.ClientRegisterFragment;
import com.ralrerex.android.fragments.IAuthFragment;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.pojo.ClientRegistrationForm;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ClientRegisterPresenter extends ASubPresenter {

    private static final String TAG = "ClientRegisterPresenter";

    /**
     * The constructor takes a ClientRegisterFragment, which therefore has to be an IAuthFragment
     * for the assignment to compile.
     */
    private IAuthFragment fragment;
    private Response<ApiResponse> response;
    private CompositeDisposable compositeDisposable;

    public ClientRegisterPresenter(INetworkPresenter parent, ClientRegisterFragment fragment, CompositeDisposable compositeDisposable) {
        super(parent);
        this.fragment = fragment;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * form.toPack() and getUserPhotoPart() run on the calling thread before the request is
     * subscribed.
     */
    public void registerClient(ClientRegistrationForm form) {
        compositeDisposable.add(App.getNetworkRepository().registerClient(form.toPack(), form.getUserPhotoPart())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        this.response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));

                        // Every throwable, whatever its type, gets the same connection toast.
                        AppUtils.Companion.showToast("Ошибка регистрации, проверьте интернет соединение", true);
                        if (fragment != null) fragment.operationFailure();
                        return;
                    }

                    // 403 and 400 each show their own long toast and report failure.
                    if (response.code() == 403) {
                        Toast.makeText(App.getAppContext(), "Данный номер уже зарегестрирован в системе", Toast.LENGTH_LONG).show();
                        if (fragment != null) fragment.operationFailure();
                        return;
                    }

                    if (response.code() == 400) {
                        Toast.makeText(App.getAppContext(), "Проверьте правилность заполнения данных", Toast.LENGTH_LONG).show();
                        if (fragment != null) fragment.operationFailure();
                        return;
                    }

                    // Any other code with a body is handled as success. Its client and city are saved
                    // even when no fragment is attached.
                    if (response.body() == null) {
                        // A reply with no body shows the error_request toast and reports failure.
                        AppUtils.Companion.showToast(R.string.error_request, true);
                        if (fragment != null) fragment.operationFailure();
                        return;
                    }
                    App.saveClient(response.body().getClient());
                    App.saveLocalCityId(response.body().getClient().getIdCity());

                    if (fragment != null) fragment.operationSuccess();
                }));
    }

}
