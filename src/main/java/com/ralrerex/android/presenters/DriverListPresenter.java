/*
 * Loads the drivers near a point and hands them to the client map fragment. fetchDriverList first
 * replaces a missing radius or service with defaults. It then runs the repository request on a new
 * thread and handles the answer on the main thread. On success the drivers go to the fragment; on
 * failure the error is recorded and logged. The request's disposable joins the composite passed in
 * by the owner, so disposing that composite cancels a request still in flight.
 */
package com.ralrerex.android.presenters;

import com.jalbetix.core.presenters.ASubPresenter;
import com.jalbetix.core.presenters.INetworkPresenter;
import com.ralrerex.android.App;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.fragments.ClientMapFragment;
import com.ralrerex.android.utils.AppLog;

import android.util.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DriverListPresenter extends ASubPresenter {

    private static final String TAG = "DriverListPresenter";
    private ClientMapFragment fragment;
    /**
     * Holds the last request state. It becomes loading once subscribed and an error on failure,
     * and the success path leaves it unchanged.
     */
    private Response response;
    private CompositeDisposable compositeDisposable;

    public DriverListPresenter(INetworkPresenter iNetworkPresenter, ClientMapFragment fragment, CompositeDisposable compositeDisposable) {
        super(iNetworkPresenter);
        this.fragment = fragment;
        this.compositeDisposable = compositeDisposable;
    }

    public void fetchDriverList(int idService, int radius, double lat, double lon) {

        // fall back to default radius and service when none is given
        if(radius <=0 ) {
            // For example, a radius of 0 or -5 becomes 1.
            radius = 1;
        }

        if(idService < 1) {
            // For example, idService 0 becomes 2, while 1 and above pass through.
            idService = 2;
        }
        compositeDisposable.add(App.getNetworkRepository().getDrivers(idService, radius, lat, lon)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {

                    // Inside this callback the parameter response shadows the field, so the field
                    // is written through this.response.
                    if (throwable != null) {
                        this.response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));
                    }
                    else {
                        // A missing fragment or an empty body ends the callback silently: the
                        // fragment is not told and nothing is logged.
                        if(fragment == null || response.body() == null) {
                            return;
                        }

                        fragment.onDriverListLoadSuccess(response.body().getDrivers());

                    }
                })
        );
    }
}
