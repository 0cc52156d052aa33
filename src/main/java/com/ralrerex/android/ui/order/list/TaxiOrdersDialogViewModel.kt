/*
 * Holds the taxi order list for a dialog as LiveData of Response states. The list is filled from
 * the network repository and can also be edited locally. getTaxiOrders replaces the list with the
 * server's orders, getTaxiOrder merges one checked order into the current list, and deleteOrder
 * and batchDeleteOrder drop entries without a request. Every path writes through _state with
 * postValue, and HTTP 403 and 405 become NotAuthorizedExeption and BlockedExeption errors. The Rx
 * subscriptions share one CompositeDisposable, which onCleared clears.
 */
package com.ralrerex.android.ui.order.list

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ralrerex.android.App
import com.ralrerex.android.data.BlockedExeption
import com.ralrerex.android.data.NotAuthorizedExeption
import com.ralrerex.android.data.Response
import com.ralrerex.android.data.model.order.TaxiOrderItem
import com.ralrerex.android.data.model.order.TaxiOrdersResponse
import com.ralrerex.android.pojo.ApiDataResponse
import com.ralrerex.android.utils.AppLog

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaxiOrdersDialogViewModel(application: Application) : AndroidViewModel(application) {
    private val TAG by lazy { "javaClass" }

    /**
     * Internal, so code in the same module can write to it directly; the UI should observe state
     * instead.
     */
    internal val _state: MutableLiveData<Response<List<TaxiOrderItem>>> = MutableLiveData()

    val state: LiveData<Response<List<TaxiOrderItem>>> = _state

    /**
     * Collects every Rx request started here so that onCleared can dispose of them together.
     */
    private val compositeDisposable = CompositeDisposable()


    /**
     * Posts loading, then an error or the sorted and filtered list. The repository request runs on
     * a new thread, and its result is handled on the main thread.
     */
    fun getTaxiOrders(latitude: Double, longitude: Double) {
        compositeDisposable.add(
            App.getNetworkRepository().getTaxiOrders(latitude, longitude)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _state.postValue(Response.loading(false))
                }
                .subscribe(
                    { response: retrofit2.Response<TaxiOrdersResponse> ->
                        when (response.code()) {
                            // 403 and 405 map to fixed error objects without reading the body.
                            403 -> {
                                _state.postValue(Response.error(NotAuthorizedExeption))
                            }
                            405 -> {
                                _state.postValue(Response.error(BlockedExeption))
                            }
                            else -> {
                                // Sorting and filtering run in an IO coroutine, which is why the
                                // result is posted with postValue rather than set directly.
                                viewModelScope.launch(Dispatchers.IO) {
                                    // Newest first, without the current customer's own orders
                                    val body = response.body()
                                    if (body == null) {
                                        // A missing body is reported as an HttpException built
                                        // from the response.
                                        _state.postValue(Response.error(retrofit2.HttpException(response)))
                                        return@launch
                                    }
                                    // Example: orders with rec_add_ts 5, 9 and 7 come out as 9, 7,
                                    // 5. Then any order whose client_phone equals the customer's
                                    // phone, parsed as a Long, is dropped.
                                    val list = body.data.sortedByDescending {
                                        it.rec_add_ts
                                    }.filter {
                                        it.client_phone != App.getCustomer().phone.toLong()
                                    }
                                    _state.postValue(Response.succeed(list, true))
                                }
                            }
                        }
                    },
                    { throwable ->
                        _state.postValue(Response.error(throwable))
                        AppLog.error(TAG, throwable.stackTraceToString())
                    }
                )
        )
    }

    fun getTaxiOrder(orderId: Long) {
        // The list is read before loading is posted, so the merge below starts from the data
        // present at call time. If that data is null, a non-error response posts nothing after
        // loading.
        val list = state.value?.data
        compositeDisposable.add(
            App.getNetworkRepository().checkTaxiOrder(orderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    _state.postValue(Response.loading(false))
                }
                .subscribe(
                    { response: retrofit2.Response<ApiDataResponse<TaxiOrderItem>> ->
                            when (response.code()) {
                                403 -> {
                                    _state.postValue(Response.error(NotAuthorizedExeption))
                                }
                                405 -> {
                                    _state.postValue(Response.error(BlockedExeption))
                                }
                                else -> {
                                    list?.let{
                                        AppLog.error(TAG, list.toString())
                                        val items = ArrayList(list)
                                        // The fetched order is added at the front only when
                                        // orderId is not in the list yet.
                                        if (items.find { it.id == orderId } == null) {
                                            // Example: ids [4, 7] and orderId 9 give [9, 4, 7];
                                            // orderId 7 skips this and reposts [4, 7].
                                            items.add(0, response.body()!!.data!!)
                                            AppLog.error(TAG, items.toString())
                                        }
                                        _state.postValue(Response.succeed(items, true))
                                    }
                                }
                            }
                        },
                            { throwable ->
                                _state.postValue(Response.error(throwable))
                                AppLog.error(TAG, throwable.stackTraceToString())
                            }
                        )
                )

        }

    /**
     * Clearing disposes of pending Rx requests so that their callbacks no longer post into _state;
     * coroutines in viewModelScope are cancelled by the ViewModel itself.
     */
    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }

    private fun fillTestData() {

    }


    /**
     * Removes the order from the held list only, without a request. Example: ids [1, 2, 3] and
     * orderId 2 post [1, 3]. An unknown id reposts the same items, and null data posts nothing.
     */
    fun deleteOrder(orderId: Long) {
        state.value?.data?.let { items ->
            val newItems = items.filter {
                it.id != orderId
            }
            _state.postValue(Response.succeed(newItems, false))
        }
    }


    /**
     * Works like deleteOrder for several ids at once, checking each item against the whole
     * orderIds list. An empty orderIds reposts the list unchanged.
     */
    fun batchDeleteOrder(orderIds: ArrayList<Long>) {
        state.value?.data?.let { items ->
            val newItems = items.filter {
                !orderIds.contains(it.id)
            }
            _state.postValue(Response.succeed(newItems, false))
        }
    }

}
