/*
 * Fetches the data behind the app's dropdown lists and tells the waiting screen when it arrives.
 * getUtilityData runs the request on a new thread and handles the answer on the main thread. It
 * stores the payload in the static App.dataDropdownsTmp and then calls afterDropdownsDataLoaded. A
 * failure is recorded, logged and shown as a short toast. The request joins the owner's composite,
 * so disposing that composite cancels it.
 */
package com.ralrerex.android.presenters;

import android.util.Log;
import android.widget.Toast;

import com.jalbetix.core.presenters.ASubPresenter;
import com.jalbetix.core.presenters.INetworkPresenter;
import com.ralrerex.android.App;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.fragments.INeedDropdowns;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.utils.AppLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class UtilityPresenter extends ASubPresenter {

    private static final String TAG = "UtilityPresenter";

    private CompositeDisposable compositeDisposable;

    /**
     * Any screen that implements INeedDropdowns can receive the callback, not just one fragment
     * type.
     */
    private INeedDropdowns fragment;

    private Response<ApiResponse> response;

    public UtilityPresenter(INetworkPresenter INetworkPresenter, INeedDropdowns fragment, CompositeDisposable compositeDisposable) {
        super(INetworkPresenter);
        this.fragment = fragment;
        this.compositeDisposable = compositeDisposable;
    }

    public void getUtilityData(){

        compositeDisposable.add(App.getNetworkRepository().utility()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {

                    if (throwable != null) {
                        this.response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));
                        // The toast uses the application context, so it does not depend on the
                        // fragment being present.
                        Toast.makeText(App.getAppContext(), "Проблема соединения с сервером", Toast.LENGTH_SHORT).show();
                    }
                    else {

                        // Stored before the null check, so the data is kept even when no fragment
                        // is waiting.
                        App.dataDropdownsTmp = response.body().getData();
                        if(fragment == null) {
                            return;
                        }

                        fragment.afterDropdownsDataLoaded();

                    }
                })
        );
    }

}
