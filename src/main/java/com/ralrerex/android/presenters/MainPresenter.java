/*
 * Keeps the server's copy of this device's push token in step with the app. updatePush reads the
 * current Firebase token and stores it locally. When the token exists, it sends it to the server
 * and marks success in a preference. removePush asks the server to drop the token. Both methods
 * run the request on a new thread and handle the result on the main thread, recording failures in
 * the response field and the log.
 */
package com.ralrerex.android.presenters;

import com.google.firebase.iid.FirebaseInstanceId;
import com.jalbetix.core.presenters.INetworkPresenter;
import com.ralrerex.android.App;
import com.ralrerex.android.data.Response;
import com.ralrerex.android.pojo.ApiResponse;
import com.ralrerex.android.utils.AppLog;
import com.ralrerex.android.views.IMainView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MainPresenter implements INetworkPresenter {

    private static final String TAG = "MainPresenter";

    private IMainView view;

    private CompositeDisposable compositeDisposable;

    /**
     * Holds the last request state, which either method sets to loading on subscribe and to an
     * error on failure.
     */
    private Response<ApiResponse> response;

    public MainPresenter(IMainView view, CompositeDisposable compositeDisposable) {
        this.view = view;
        this.compositeDisposable = compositeDisposable;
    }

    public void setView(IMainView view) {
        this.view = view;
    }

    public void updatePush(){

        String pushToken = FirebaseInstanceId.getInstance().getToken();
        // The token is saved before the null check, so a null token is stored as well.
        App.savePushToken(pushToken);

        AppLog.Companion.error(TAG, "ptoken:" + pushToken);

        // Without a token nothing is sent and the preference flag keeps its old value.
        if(pushToken == null) {
            return;
        }

        // Added to the composite so that the owner's disposal cancels a pending upload.
        compositeDisposable.add(App.getNetworkRepository().savePushAgressive( pushToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {
                    if (throwable != null) {
                        AppLog.Companion.error(TAG, throwable.toString());
                        this.response = Response.Companion.error(throwable);
                    } else {
                        AppLog.Companion.debug(TAG, "push updated");
                        // This flag is written only after the server accepts the token.
                        App.writePref("push_updated", "1");
                    }
                })
        );
    }

    public void removePush(){

        // Not in compositeDisposable: signing out finishes the activity, whose onDestroy would cancel it.
        App.getNetworkRepository().removePush()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> response = Response.Companion.loading(false))
                .subscribe((response, throwable) -> {
                    // A failure is only logged and recorded; nothing retries it and the user sees
                    // nothing.
                    if (throwable != null) {
                        AppLog.Companion.error(TAG, throwable.toString());
                        this.response = Response.Companion.error(throwable);
                    } else {
                        AppLog.Companion.debug(TAG, "push removed");
                    }
                });
    }


}
