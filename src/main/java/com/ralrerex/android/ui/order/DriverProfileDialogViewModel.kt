/*
 * Sends an OrderClientItem to the network repository and reports progress through state as
 * Response values. Before the request it builds a local TaxiOrderItem from the form fields. On a
 * reply that is neither 403 nor 405, it sets that object's order_state to 0, stores the id from
 * the server, and saves it with App.saveTaxiOrder. Subscriptions are kept in a CompositeDisposable
 * that is cleared in onCleared.
 */
package com.ralrerex.android.ui.order

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralrerex.android.App
import com.ralrerex.android.data.BlockedExeption
import com.ralrerex.android.data.NotAuthorizedExeption
import com.ralrerex.android.data.Response
import com.ralrerex.android.data.model.order.OrderClientItem
import com.ralrerex.android.data.model.order.TaxiOrderItem
import com.ralrerex.android.pojo.ApiDataResponse
import com.ralrerex.android.utils.AppLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class DriverProfileDialogViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG: String by lazy {
        "javaClass"
    }
    private val _state = MutableLiveData<Response<ApiDataResponse<TaxiOrderItem>>>()
    /**
     * Exposes the mutable state only as read-only LiveData.
     */
    val state: LiveData<Response<ApiDataResponse<TaxiOrderItem>>> = _state

    /**
     * Replaced on every purchaseOrder call; the dialog reads it after SUCCEED.
     */
    var taxiOrder: TaxiOrderItem? = null
    private val compositeDisposable = CompositeDisposable()



    fun purchaseOrder(orderItem: OrderClientItem) {
        // Positional constructor: only the start point, client price, end point and comment come
        // from the form, and the rest stay null.
        taxiOrder = TaxiOrderItem(
            null, null, null,
            orderItem.start_point_str,
            null, null,
            orderItem.client_price,
            null, null, null,
            orderItem.end_point_str,
            null, null,
            orderItem.comment,
            null, null, null, null, null, null, null, null, null
        )
        // The request runs on a new thread, and its callbacks run on the main thread.
        compositeDisposable.add(
                App.getNetworkRepository().purchaseTaxiOrder(
                    orderItem.toMap())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            // Posted on subscription, before the request completes, so the dialog
                            // shows the indicator.
                            _state.postValue(Response.loading(false))
                        }
                        .subscribe({ response ->
                            if (response.code() == 403)
                                // 403 maps to NotAuthorizedExeption and 405 to BlockedExeption;
                                // every other code takes the success branch.
                                _state.postValue(Response.error(NotAuthorizedExeption))
                            else if (response.code() == 405)
                                _state.postValue(Response.error(BlockedExeption))
                            else {

                                val data = response.body()!!
                                _state.postValue(Response.succeed(data, false))
                                taxiOrder!!.order_state = 0
                                taxiOrder!!.id = response.body()!!.data!!.id
                                // Saves the order with the id from the server.
                                App.saveTaxiOrder(taxiOrder)
                            }
                        }, { throwable ->
                            _state.postValue(Response.error(throwable))
                            // The error is posted first, then the stack trace is logged with one
                            // frame per line.
                            AppLog.error(TAG, throwable.stackTrace.joinToString("\n"))
                        })
        )
    }

    override fun onCleared() {
        // Disposes pending subscriptions so a late reply posts nothing after the view model is
        // cleared.
        compositeDisposable.clear()
        super.onCleared()
    }

}
