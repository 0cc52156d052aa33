/*
 * Runs the two-step phone login. auth() requests a code and stores the raw number in App.tmpPhone,
 * and activate() sends that stored number with the entered code. Both run on a new thread, deliver
 * on the main thread, and are added to the shared CompositeDisposable so the owner can dispose
 * them. Results reach the IAuthFragment through operationSuccess or operationFailure, except for
 * some status codes that only show a toast. auth() must run first, because activate() reads the
 * number it stored.
 */
package com.ralrerex.android.presenters;

import android.util.Log;
import android.widget.Toast;

import com.jalbetix.core.presenters.ASubPresenter;
import com.jalbetix.core.presenters.INetworkPresenter;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.data.NoNetworkException;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.fragments.AuthDriverFragment;
import com.ralrerex.android.fragments.IAuthFragment;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AuthPresenter extends ASubPresenter {

    private static final String TAG = "AuthPresenter";

    /**
     * May be null; every callback checks it before use.
     */
    private IAuthFragment fragment;
    /**
     * Set to a loading state on subscribe and to an error state when the call fails.
     */
    private Response<ApiResponse> response;
    private CompositeDisposable compositeDisposable;

    public AuthPresenter(INetworkPresenter parent, IAuthFragment fragment, CompositeDisposable compositeDisposable) {
        super(parent);
        this.fragment = fragment;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * The raw number goes into App.tmpPhone and the request carries "7" in front. For example,
     * "9123456789" is sent as "79123456789".
     */
    public void auth(String phone) {
        App.tmpPhone = phone;
        compositeDisposable.add(App.getNetworkRepository().auth("7" + phone)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {
                    // A failed call is logged with its full stack trace and reported to the
                    // fragment as a failure.
                    if (throwable != null) {
                        this.response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));
                        if (fragment != null) fragment.operationFailure();
                        return;
                    }

                    // 403 and 405 end with a toast only. An AuthDriverFragment gets its progress
                    // stopped; otherwise neither success nor failure is called.
                    if (response.code() == 403) {
                        Toast.makeText(App.getAppContext(), "Ожидайте, ваша учетная запись проходит модерацию", Toast.LENGTH_SHORT).show();
                        if (fragment != null && fragment instanceof AuthDriverFragment) {
                            ((AuthDriverFragment) fragment).stopProgress();
                        }
                        return;
                    }

                    if (response.code() == 405) {
                        Toast.makeText(App.getAppContext(), "Вы заблокированы администратором", Toast.LENGTH_SHORT).show();
                        if (fragment != null && fragment instanceof AuthDriverFragment) {
                            ((AuthDriverFragment) fragment).stopProgress();
                        }
                        return;
                    }

                    // Every other status code is reported as success.
                    if (fragment != null) fragment.operationSuccess();
                }));
    }

    /**
     * Reads App.tmpPhone set by auth() and adds the same "7" prefix.
     */
    public void activate(String code){
        compositeDisposable.add(App.getNetworkRepository().auth("7" + App.tmpPhone, code)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        this.response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));

                        // A NoNetworkException shows the network-problem toast, and any other
                        // throwable shows the wrong-code toast. The fragment is not notified in
                        // either case.
                        if (throwable instanceof NoNetworkException) {
                            AppUtils.Companion.showToast(R.string.error_network_problem, false);
                        } else {
                            AppUtils.Companion.showToast("Неправильный код", false);
                        }
                        return;
                    }

                    // 401 means the code was rejected; only a toast is shown.
                    if (response.code() == 401) {
                        AppUtils.Companion.showToast("Неправильный код", false);
                        return;
                    }

                    // Without an attached fragment nothing is saved.
                    if (fragment == null) {
                        return;
                    }

                    if (response.body() == null) {
                        fragment.operationFailure();
                        return;
                    }

                    // The driver receives the response's services list before saving, and its city
                    // id becomes the local city.
                    if (response.body().getDriver() != null) {
                        response.body().getDriver().setServices(response.body().getServices());

                        App.saveLocalCityId(response.body().getDriver().getCity().getId());
                    }

                    // Customer, client and driver are saved together as they came in the body.
                    App.saveCustomer(response.body().getCustomer(), response.body().getClient(), response.body().getDriver());
                    fragment.operationSuccess();
                }));
    }

}
