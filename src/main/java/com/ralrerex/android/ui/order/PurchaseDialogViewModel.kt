/*
 * Sends a client order to the network repository and reports progress and outcome through state.
 * Each call also builds a local TaxiOrderItem from the request. On success that order gets the
 * server's id and order_state 0, is saved through App.saveTaxiOrder, and is left in taxiOrder for
 * the dialog to read once it sees SUCCEED. Subscriptions are kept in compositeDisposable and
 * cleared with the view model.
 */
package com.ralrerex.android.ui.order

import android.app.Application
import android.util.Log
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

class PurchaseDialogViewModel(
    application: Application
) : AndroidViewModel(application) {
    private val TAG by lazy { "javaClass" }
    private val _state = MutableLiveData<Response<ApiDataResponse<TaxiOrderItem>>>()
    private val compositeDisposable = CompositeDisposable()
    val state: LiveData<Response<ApiDataResponse<TaxiOrderItem>>> get() = _state
    /**
     * Replaced at the start of every purchaseOrder call; the dialog reads it only after a SUCCEED
     * state.
     */
    var taxiOrder: TaxiOrderItem? = null

    fun purchaseOrder(orderItem: OrderClientItem) {
        // The fields come positionally from the request, and the rest stay null until a success
        // fills in id and order_state.
        taxiOrder = TaxiOrderItem(
            null, null, null, orderItem.start_point_str, null, null,
            orderItem.client_price, null, null, null, orderItem.end_point_str, null, null,
            orderItem.comment, null, null, null, null, null, null, null, null, null
        )
        compositeDisposable.add(
            App.getNetworkRepository().purchaseTaxiOrder(orderItem.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _state.postValue(Response.loading(false)) }
                .subscribe({ response ->
                    when (response.code()) {
                        // A 403 and a 405 become error responses with different exception objects,
                        // and any other code goes to the success branch.
                        403 -> _state.postValue(Response.error(NotAuthorizedExeption))
                        405 -> _state.postValue(Response.error(BlockedExeption))
                        else -> {
                            // postValue delivers on a later main-thread pass, so the id and state
                            // set below are already in place when the dialog's observer copies
                            // taxiOrder.
                            _state.postValue(Response.succeed(response.body()!!, false))
                            taxiOrder!!.order_state = 0
                            taxiOrder!!.id = response.body()!!.data!!.id
                            App.saveTaxiOrder(taxiOrder)
                        }
                    }
                }, { e ->
                    _state.postValue(Response.error(e))
                    AppLog.error(TAG, Log.getStackTraceString(e))
                })
        )
    }

    override fun onCleared() {
        // Disposes any request still in flight, so it posts nothing once the view model is gone.
        compositeDisposable.clear()
        super.onCleared()
    }
}
