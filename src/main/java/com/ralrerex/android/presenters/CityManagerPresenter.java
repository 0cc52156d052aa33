/*
 * Loads the cities of a country from the network and hands them to an ICityManagerView. The
 * request runs on a new thread, delivers on the main thread and is tracked in the shared
 * CompositeDisposable. Failures and non-200 replies show the network-problem toast and call
 * actionSearchFailure. setView lets the owner attach or detach the view, and each callback checks
 * for null, so a detached view receives nothing.
 */
package com.ralrerex.android.presenters;

import android.util.Log;

import com.jalbetix.core.presenters.ASubPresenter;
import com.jalbetix.core.presenters.INetworkPresenter;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.utils.AppUtils;
import com.ralrerex.android.views.ICityManagerView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CityManagerPresenter extends ASubPresenter {

    private static final String TAG = "CityManagerPresenter";

    private ICityManagerView view;
    /**
     * Set to a loading state on subscribe and to an error state on failure.
     */
    private Response<ApiResponse> response;
    private CompositeDisposable compositeDisposable;

    public CityManagerPresenter(INetworkPresenter parent, ICityManagerView view, CompositeDisposable compositeDisposable) {
        super(parent);
        this.view = view;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * On a 200 reply, the body's units list is passed to updateCitiesList.
     */
    public void searchCities(long idCountry) {
        compositeDisposable.add(App.getNetworkRepository().getCities(idCountry)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        this.response = Response.Companion.error(throwable);
                        AppLog.Companion.error(TAG, Log.getStackTraceString(throwable));

                        // The error is always logged; the toast and the failure callback happen
                        // only while a view is attached.
                        if (view == null) return;

                        AppUtils.Companion.showToast(R.string.error_network_problem, true);
                        view.actionSearchFailure();
                        return;
                    }

                    if (view == null) return;

                    // Only 200 counts as success; for example, 204 or 500 goes to
                    // actionSearchFailure.
                    if (response.code() != 200) {
                        AppUtils.Companion.showToast(R.string.error_network_problem, true);
                        view.actionSearchFailure();
                        return;
                    }

                    view.updateCitiesList(response.body().getUnits());
                }));
    }

    /**
     * Accepts null to detach the view while requests are still in flight.
     */
    public void setView(ICityManagerView view) {
        this.view = view;
    }
}
