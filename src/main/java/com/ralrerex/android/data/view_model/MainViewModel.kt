/*
 * Holds the taxi state for the client order (taxiOrder) and the driver order (driverOrderTaxi),
 * and runs each order action as a network request. Each request's progress and result go to
 * taxiOrderState, driverOrderState or acceptOrderState. Every request maps code 403 to
 * NotAuthorizedExeption and 405 to BlockedExeption, and treats any other code as success; on
 * success it updates the order LiveData and saves the order through App. Two ServiceConnections
 * turn bound-service binders, driver shift actions and location updates into LiveData. Writes use
 * postValue, so values reach observers later on the main thread.
 */
package com.ralrerex.android.data.view_model

import android.app.Application
import android.content.ComponentName
import android.content.ServiceConnection
import android.location.Location
import android.os.IBinder
import android.util.Log
import androidx.databinding.BindingAdapter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.ralrerex.android.App
import com.ralrerex.android.R
import com.ralrerex.android.data.BlockedExeption
import com.ralrerex.android.data.NotAuthorizedExeption
import com.ralrerex.android.data.Response
import com.ralrerex.android.data.model.order.OrderDriverItem
import com.ralrerex.android.data.model.order.TaxiOrderItem
import com.ralrerex.android.data.rxmodel.LocationDataRxModel
import com.ralrerex.android.pojo.ApiDataResponse
import com.ralrerex.android.services.LocationService
import com.ralrerex.android.services.SocketIoService
import com.ralrerex.android.utils.AppLog
import com.ralrerex.android.utils.Const
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.util.Date

/**
 * Takes the Application so it can outlive activity recreation; App supplies the network
 * repository, the stored orders, the customer and the city id.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the socket binder posted by socketServiceConnection, and null again once that service
     * disconnects.
     */
    private val socketBinder: MutableLiveData<SocketIoService.SocketBinder> =
        MutableLiveData<SocketIoService.SocketBinder>()
    /**
     * Holds the location service binder posted by driverServiceConnection, and null after a
     * disconnect.
     */
    private val serviceBinder: MutableLiveData<LocationService.ServiceBinder> =
        MutableLiveData<LocationService.ServiceBinder>()
    /**
     * Stays null until setSocketEnabled is first called; isSocketEnabled reads null as false.
     */
    private val socketEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Driver status written by the location stream's shift actions or by setStatus; fail-shift
     * posts null.
     */
    private val status: MutableLiveData<Int?> = MutableLiveData<Int?>()

    /**
     * Set from outside through setDisposable and ended only by dispose; this class never
     * subscribes anything into it.
     */
    private var disposable: Disposable? = null
    /**
     * Set in onSubscribe each time the driver service connects, and disposed in onCleared.
     */
    private var locationDisposable: Disposable? = null
    /**
     * Client-side order, seeded in init from the order stored by App. Every successful client
     * request writes it and saves it back through App.saveTaxiOrder.
     */
    @JvmField
    var taxiOrder: MutableLiveData<TaxiOrderItem> = MutableLiveData<TaxiOrderItem>()
    /**
     * Driver-side counterpart of taxiOrder, stored through App.saveTaxiOrderDriver. The push
     * subject, acceptOrder and the arrive, finish, cancel and check calls all write it.
     */
    @JvmField
    var driverOrderTaxi: MutableLiveData<TaxiOrderItem> = MutableLiveData<TaxiOrderItem>()
    /**
     * Both unreadCount and postedUnreadCount change only while unreadCount is locked.
     * postedUnreadCount mirrors the last value posted, so increments build on posts that have not
     * reached value yet.
     */
    private val unreadCount: MutableLiveData<Int> = MutableLiveData<Int>()
    private var postedUnreadCount: Int? = null
    /**
     * Declared var so set_location can swap the object. get_location and the service observer
     * always use the current object.
     */
    private var _location: MutableLiveData<Location> = MutableLiveData<Location>()
    /**
     * Collects every network request subscription so onCleared can stop them all together.
     */
    private val compositeDisposable =
        CompositeDisposable()
    @JvmField
    var previousLocation: Location? = null
    /**
     * Starts at 15 until a caller stores another level.
     */
    @JvmField
    var zoomLevel: Float = 15f

    /**
     * Progress and result of the client-order requests: cancel, single cancel, coming and check.
     */
    private val _taxiOrderState =
        MutableLiveData<Response<ApiDataResponse<TaxiOrderItem>>>()
    val taxiOrderState: LiveData<Response<ApiDataResponse<TaxiOrderItem>>> get() = _taxiOrderState

    /**
     * Shared by the driver requests for arrived, finish, cancel and check, so observers see only
     * the latest of them.
     */
    private val _driverOrderState =
        MutableLiveData<Response<ApiDataResponse<TaxiOrderItem>>>()
    val driverOrderState: LiveData<Response<ApiDataResponse<TaxiOrderItem>>> get() = _driverOrderState

    /**
     * Written only by acceptOrder; clearState resets it to Response.empty().
     */
    private val _acceptOrderState =
        MutableLiveData<Response<ApiDataResponse<TaxiOrderItem>>>()
    val acceptOrderState: LiveData<Response<ApiDataResponse<TaxiOrderItem>>> get() = _acceptOrderState

    private val socketServiceConnection =
        object : ServiceConnection {
            // The cast expects the bound service to return a SocketIoService.SocketBinder. Posting
            // lets observers of getSocketBinder react on the main thread.
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                Log.d(TAG, "onServiceConnected: SocketService connected")
                val binder: SocketIoService.SocketBinder =
                    service as SocketIoService.SocketBinder
                socketBinder.postValue(binder)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                // Posting null tells observers that the binder can no longer be used.
                socketBinder.postValue(null)
            }
        }

    var driverTaxiOrderDisposable: Disposable? = null

    /**
     * Each emission carries orderId and status as strings. order_state changes only when orderId
     * matches the held driver order; the same object is then edited, reposted and saved. For
     * example, {orderId=42, status=5} with order 42 held sets order_state to 5. Any other id, or
     * no held order, is ignored.
     */
    fun subscribeDriverTaxiOrderSubject() {
        driverTaxiOrderDisposable =
            App.taxiOrderDriverSubject.subscribe(
                Consumer { map: Map<String, String> ->
                    val orderId = map["orderId"]!!.toLong()
                    val status = map["status"]!!.toInt()
                    // value is the last value that was set. An order still pending in postValue is
                    // not seen here.
                    val order = driverOrderTaxi.value
                    if (order != null && order.id == orderId) {
                        order.order_state = status
                        driverOrderTaxi.postValue(order)
                        App.saveTaxiOrderDriver(order)
                    }
                })
    }

    fun unsubscribeDriverTaxiOrderSubject() {
        // Safe to call before any subscribe and more than once, because dispose on a disposed
        // Disposable has no effect. driverTaxiOrderDisposable is not cleared afterwards.
        if (driverTaxiOrderDisposable != null) driverTaxiOrderDisposable!!.dispose()
    }

    var changeEnd: Date? = null

    private val driverServiceConnection: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                Log.d(TAG, "onServiceConnected: DriverService connected")
                val binder = service as LocationService.ServiceBinder
                serviceBinder.postValue(binder)
                // Through the ?. chain, a null service, bus or dataModel skips the subscription
                // without error. The binder has already been posted.
                val locationService = binder.service
                val rxLocationDataBus = locationService?.rxLocationDataBus
                val observable =
                    rxLocationDataBus?.dataModel?.subscribeOn(
                        Schedulers.io()
                    )
                // Upstream work runs on the io scheduler, so onNext can arrive off the main
                // thread, which is why every write uses postValue.
                observable?.subscribe(
                    object : Observer<LocationDataRxModel> {
                        override fun onSubscribe(d: Disposable) {
                            locationDisposable = d
                        }

                        override fun onNext(locationDataRxModel: LocationDataRxModel) {
                            // Unknown actions fall through the when and change nothing. update
                            // goes through get_location() so that a LiveData swapped in by
                            // set_location gets the new location.
                            when (locationDataRxModel.action) {
                                "open-shift", "resume-shift" -> status.postValue(Const.STATE_ON_CHANGE)
                                "close-shift" -> status.postValue(Const.STATE_BUSY)
                                "fail-shift" -> status.postValue(null)
                                "update" -> {
                                    Log.d(TAG, "onNext: update")
                                    get_location().postValue(
                                        locationDataRxModel.location
                                    )
                                }
                            }
                        }

                        // An error ends the stream and posts nothing; status and location keep
                        // their last values until a new connection subscribes again.
                        override fun onError(e: Throwable) {}
                        override fun onComplete() = Unit
                    }
                )
            }

            override fun onServiceDisconnected(name: ComponentName) {
                // Only the binder is cleared; locationDisposable stays subscribed until onCleared.
                serviceBinder.postValue(null)
            }
        }

    /**
     * Always returns the same instance, which a bind and its matching unbind must share.
     */
    fun getDriverServiceConnection(): ServiceConnection {
        return driverServiceConnection
    }

    fun get_location(): MutableLiveData<Location> {
        return _location
    }

    /**
     * Replaces the LiveData object, not its value. Observers of the old object, including those
     * reached through location, stop getting service updates.
     */
    fun set_location(data: MutableLiveData<Location>) {
        this._location = data
    }

    fun getSocketServiceConnection() = socketServiceConnection

    /**
     * These are posts, so taxiOrder.value and driverOrderTaxi.value stay null until the main
     * thread handles them. Request methods called before that return early.
     */
    init {
        taxiOrder.postValue(App.getTaxiOrder())
        driverOrderTaxi.postValue(App.getTaxiOrderDriver())
        checkTaxiOrderStatus()
    }

    /**
     * Clears the live and stored driver order without any server call.
     */
    fun taxiOrderDriverClear() {
        driverOrderTaxi.postValue(null)
        App.saveTaxiOrderDriver(
            null
        )
    }

    /**
     * Clears the live and stored client order without any server call.
     */
    fun taxiOrderClientClear() {
        taxiOrder.postValue(null)
        App.saveTaxiOrder(
            null
        )
    }

    /**
     * Returns without a request if no client order is held. On success, order_state is set to 3 on
     * the object read at call time, then reposted and saved. Codes 403 and 405 leave the order
     * unchanged.
     */
    fun taxiOrderCancelClient(reason: String) {
        val order = taxiOrder.value ?: return
        compositeDisposable.add(
            App
                .getNetworkRepository()
                .taxiOrderCancelClient(order.id!!, reason)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                    Consumer<Disposable> {
                        _taxiOrderState.postValue(
                            Response.loading(false)
                        )
                    }
                )
                .subscribe(
                    { response ->
                        if (response.code() == 403) {
                            _taxiOrderState.postValue(
                                Response.error(
                                    NotAuthorizedExeption
                                )
                            )
                        } else if (response.code() == 405) {
                            _taxiOrderState.postValue(
                                Response.error(BlockedExeption)
                            )
                        } else {
                            _taxiOrderState.postValue(
                                Response.succeed(
                                    response.body()!!, false
                                )
                            )
                            order.order_state = 3
                            taxiOrder.postValue(order)
                            App.saveTaxiOrder(order)
                        }
                    }
                ) { e: Throwable ->
                    _taxiOrderState.postValue(Response.error(e))
                    AppLog.error(TAG, Log.getStackTraceString(e))
                }
        )
    }

    /**
     * Same flow as taxiOrderCancelClient, through a separate repository call; success sets
     * order_state to 7 instead.
     */
    fun taxiOrderCancelClientSingle(reason: String) {
        val order = taxiOrder.value ?: return
        compositeDisposable.add(
            App
                .getNetworkRepository()
                .taxiOrderCancelClientSingle(order.id!!, reason)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                    Consumer<Disposable> {
                        _taxiOrderState.postValue(
                            Response.loading(false)
                        )
                    }
                )
                .subscribe(
                    { response ->
                        if (response.code() == 403) {
                            _taxiOrderState.postValue(
                                Response.error(
                                    NotAuthorizedExeption
                                )
                            )
                        } else if (response.code() == 405) {
                            _taxiOrderState.postValue(
                                Response.error(BlockedExeption)
                            )
                        } else {
                            _taxiOrderState.postValue(
                                Response.succeed(
                                    response.body()!!, false
                                )
                            )
                            order.order_state = 7
                            taxiOrder.postValue(order)
                            App.saveTaxiOrder(order)
                        }
                    }
                ) { e: Throwable ->
                    _taxiOrderState.postValue(Response.error(e))
                    AppLog.error(TAG, Log.getStackTraceString(e))
                }
        )
    }

    /**
     * Same flow as the cancel calls, without a reason argument; success sets order_state to 8.
     */
    fun taxiOrderClientComing() {
        val order = taxiOrder.value ?: return
        compositeDisposable.add(
            App
                .getNetworkRepository()
                .taxiOrderClientComing(order.id!!)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                    Consumer<Disposable> {
                        _taxiOrderState.postValue(
                            Response.loading(false)
                        )
                    }
                )
                .subscribe(
                    { response ->
                        if (response.code() == 403) {
                            _taxiOrderState.postValue(
                                Response.error(
                                    NotAuthorizedExeption
                                )
                            )
                        } else if (response.code() == 405) {
                            _taxiOrderState.postValue(
                                Response.error(BlockedExeption)
                            )
                        } else {
                            _taxiOrderState.postValue(
                                Response.succeed(
                                    response.body()!!, false
                                )
                            )
                            order.order_state = 8
                            taxiOrder.postValue(order)
                            App.saveTaxiOrder(order)
                        }
                    }
                ) { e: Throwable ->
                    _taxiOrderState.postValue(Response.error(e))
                    AppLog.error(TAG, Log.getStackTraceString(e))
                }
        )
    }

    private fun checkTaxiOrderStatus() {}
    /**
     * previousOrder is read before the request, so every rollback restores what was held at call
     * time. The request body is the map form of the item id, the customer id as a Long, and the
     * client price.
     */
    fun acceptOrder(item: TaxiOrderItem) {
        val previousOrder = driverOrderTaxi.value
        val orderDriverItem = OrderDriverItem(
            item.id!!,
            App.getCustomer().id.toLong(),
            item.client_price
        )
        compositeDisposable.add(
            App
                .getNetworkRepository()
                .taxiOrderAccept(orderDriverItem.toMap())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                    Consumer<Disposable> {
                        _acceptOrderState.postValue(
                            Response.loading(false)
                        )
                        // The accepted item is shown before the server answers. On 403, 405 or a
                        // failed call driverOrderTaxi goes back to the order held before. Only the
                        // success path replaces it with the server's copy.
                        driverOrderTaxi.postValue(item)
                    }
                )
                .subscribe(
                    { response ->
                        if (response.code() == 403) {
                            _acceptOrderState.postValue(
                                Response.error(
                                    NotAuthorizedExeption
                                )
                            )
                            driverOrderTaxi.postValue(previousOrder)
                        } else if (response.code() == 405) {
                            _acceptOrderState.postValue(
                                Response.error(BlockedExeption)
                            )
                            driverOrderTaxi.postValue(previousOrder)
                        } else {
                            _acceptOrderState.postValue(
                                Response.succeed(
                                    response.body()!!, false
                                )
                            )
                            // The server's data, not item, becomes the held and stored order; item
                            // itself is never saved through App.
                            driverOrderTaxi.postValue(
                                response.body()!!.data
                            )
                            App.saveTaxiOrderDriver(
                                response.body()!!.data
                            )
                        }
                    }
                ) { e: Throwable ->
                    _acceptOrderState.postValue(Response.error(e))
                    driverOrderTaxi.postValue(previousOrder)
                    AppLog.error(TAG, Log.getStackTraceString(e))
                }
        )
    }

    /**
     * Sends taxiOrderReady for the held driver order. On success it replaces the held and stored
     * order with the server's copy instead of editing it locally.
     */
    fun setArrived() {
        val order = driverOrderTaxi.value ?: return
        compositeDisposable.add(
            App
                .getNetworkRepository()
                .taxiOrderReady(order.id!!)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                    Consumer<Disposable> {
                        _driverOrderState.postValue(
                            Response.loading(false)
                        )
                    }
                )
                .subscribe(
                    { response ->
                        if (response.code() == 403) {
                            _driverOrderState.postValue(
                                Response.error(
                                    NotAuthorizedExeption
                                )
                            )
                        } else if (response.code() == 405) {
                            _driverOrderState.postValue(
                                Response.error(BlockedExeption)
                            )
                        } else {
                            _driverOrderState.postValue(
                                Response.succeed(
                                    response.body()!!, false
                                )
                            )
                            driverOrderTaxi.postValue(
                                response.body()!!.data
                            )
                            App.saveTaxiOrderDriver(
                                response.body()!!.data
                            )
                        }
                    }
                ) { e: Throwable ->
                    _driverOrderState.postValue(Response.error(e))
                    AppLog.error(TAG, Log.getStackTraceString(e))
                }
        )
    }

    /**
     * Passes null and an empty string as the last two arguments. Success clears the live and
     * stored driver order, so later driver calls return early until acceptOrder sets a new one.
     */
    fun setDriverFinish() {
        val order = driverOrderTaxi.value ?: return
        compositeDisposable.add(
            App
                .getNetworkRepository()
                .taxiOrderFinishDriver(order.id!!, null, "")
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                    Consumer<Disposable> {
                        _driverOrderState.postValue(
                            Response.loading(false)
                        )
                    }
                )
                .subscribe(
                    { response ->
                        if (response.code() == 403) {
                            _driverOrderState.postValue(
                                Response.error(
                                    NotAuthorizedExeption
                                )
                            )
                        } else if (response.code() == 405) {
                            _driverOrderState.postValue(
                                Response.error(BlockedExeption)
                            )
                        } else {
                            _driverOrderState.postValue(
                                Response.succeed(
                                    response.body()!!, false
                                )
                            )
                            driverOrderTaxi.postValue(null)
                            App.saveTaxiOrderDriver(
                                null
                            )
                        }
                    }
                ) { e: Throwable ->
                    _driverOrderState.postValue(Response.error(e))
                    AppLog.error(TAG, Log.getStackTraceString(e))
                }
        )
    }

    /**
     * Success sets order_state to 4 on the held object and keeps it, while setDriverFinish clears
     * the order.
     */
    fun taxiOrderCancelDriver(reason: String) {
        val order = driverOrderTaxi.value ?: return
        compositeDisposable.add(
            App
                .getNetworkRepository()
                .taxiOrderCancelDriver(order.id!!, reason)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                    Consumer<Disposable> {
                        _driverOrderState.postValue(
                            Response.loading(false)
                        )
                    }
                )
                .subscribe(
                    { response ->
                        if (response.code() == 403) {
                            _driverOrderState.postValue(
                                Response.error(
                                    NotAuthorizedExeption
                                )
                            )
                        } else if (response.code() == 405) {
                            _driverOrderState.postValue(
                                Response.error(BlockedExeption)
                            )
                        } else {
                            _driverOrderState.postValue(
                                Response.succeed(
                                    response.body()!!, false
                                )
                            )
                            order.order_state = 4
                            driverOrderTaxi.postValue(order)
                            App.saveTaxiOrderDriver(order)
                        }
                    }
                ) { e: Throwable ->
                    _driverOrderState.postValue(Response.error(e))
                    AppLog.error(TAG, Log.getStackTraceString(e))
                }
        )
    }

    /**
     * Refreshes the held driver order from the server through checkTaxiOrder, reporting through
     * driverOrderState.
     */
    fun taxiOrderCheckDriver() {
        val order = driverOrderTaxi.value ?: return
        compositeDisposable.add(
            App
                .getNetworkRepository()
                .checkTaxiOrder(order.id!!)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                    Consumer<Disposable> {
                        _driverOrderState.postValue(
                            Response.loading(false)
                        )
                    }
                )
                .subscribe(
                    { response ->
                        if (response.code() == 403) {
                            _driverOrderState.postValue(
                                Response.error(
                                    NotAuthorizedExeption
                                )
                            )
                        } else if (response.code() == 405) {
                            _driverOrderState.postValue(
                                Response.error(BlockedExeption)
                            )
                        } else {
                            _driverOrderState.postValue(
                                Response.succeed(
                                    response.body()!!, false
                                )
                            )
                            driverOrderTaxi.postValue(
                                response.body()!!.data
                            )
                            App.saveTaxiOrderDriver(
                                response.body()!!.data
                            )
                        }
                    }
                ) { e: Throwable ->
                    _driverOrderState.postValue(Response.error(e))
                    AppLog.error(TAG, Log.getStackTraceString(e))
                }
        )
    }

    /**
     * Uses the same checkTaxiOrder call for taxiOrder. It also returns without a request when the
     * held order has no id.
     */
    fun taxiOrderCheckClient() {
        val order = taxiOrder.value ?: return
        if (order.id == null) return
        compositeDisposable.add(
            App
                .getNetworkRepository()
                .checkTaxiOrder(order.id!!)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                    Consumer<Disposable> {
                        _taxiOrderState.postValue(
                            Response.loading(false)
                        )
                    }
                )
                .subscribe(
                    { response ->
                        if (response.code() == 403) {
                            _taxiOrderState.postValue(
                                Response.error(
                                    NotAuthorizedExeption
                                )
                            )
                        } else if (response.code() == 405) {
                            _taxiOrderState.postValue(
                                Response.error(BlockedExeption)
                            )
                        } else {
                            _taxiOrderState.postValue(
                                Response.succeed(
                                    response.body()!!, false
                                )
                            )
                            taxiOrder.postValue(response.body()!!.data)
                            App.saveTaxiOrder(response.body()!!.data)
                        }
                    }
                ) { e: Throwable ->
                    _taxiOrderState.postValue(Response.error(e))
                    AppLog.error(TAG, Log.getStackTraceString(e))
                }
        )
    }

    /**
     * A new observer of acceptOrderState then gets Response.empty() instead of the last accept
     * result; the other two state LiveData keep theirs.
     */
    fun clearState() {
        _acceptOrderState.postValue(Response.empty())
    }

    /**
     * The topic is a fixed prefix plus the local city id, so city id 12 gives taxiOrders_12. The
     * listener runs on completion whatever the outcome and logs the same string in either case.
     */
    fun subscribeToOrders() {
        FirebaseMessaging.getInstance()
            .subscribeToTopic("taxiOrders_" + App.getLocalCityId())
            .addOnCompleteListener { task: Task<Void> ->
                val msg: String = App.getResStr(R.string.msg_subscribed)
                Log.d(TAG, msg)
            }
    }

    /**
     * Builds the topic from the city id at call time, so it leaves the subscribed topic only if
     * that id has not changed since subscribeToOrders.
     */
    fun unsubscribeFromOrders() {
        FirebaseMessaging.getInstance()
            .unsubscribeFromTopic("taxiOrders_" + App.getLocalCityId())
            .addOnCompleteListener { task: Task<Void> ->
                val msg: String = App.getResStr(R.string.msg_unsubscribed)
                Log.d(TAG, msg)
            }
    }

    /**
     * A missing or non-integer count throws JSONException, which is printed and leaves the count
     * unchanged. The lock keeps this in step with incrementCount: setting 5 and then incrementing
     * twice posts 6 and then 7.
     */
    fun setUnreadCount(jsonObject: JSONObject) {
        try {
            val count = jsonObject.getInt("count")
            synchronized(unreadCount) {
                postedUnreadCount = count
                unreadCount.postValue(count)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing until a count has been set. The last posted count is kept, so each call adds
     * one even while an earlier postValue is still pending.
     */
    fun incrementCount() {
        synchronized(unreadCount) {
            val count = postedUnreadCount
            if (count != null) {
                postedUnreadCount = count + 1
                unreadCount.postValue(count + 1)
            }
        }
    }

    /**
     * Accepts null, which clears the flag; isSocketEnabled reports null as false.
     */
    fun setSocketEnabled(socketEnabled: Boolean?) {
        this.socketEnabled.postValue(socketEnabled)
    }

    /**
     * Reads value, so a change that was just posted is not seen until the main thread handles it.
     */
    val isSocketEnabled: Boolean?
        get() = (socketEnabled.value ?: false)

    fun getSocketEnabled(): LiveData<Boolean> {
        return socketEnabled
    }

    fun getSocketBinder(): LiveData<SocketIoService.SocketBinder> {
        return socketBinder
    }

    fun getServiceBinder(): LiveData<LocationService.ServiceBinder> {
        return serviceBinder
    }

    /**
     * Properties initialize in declaration order, so this holds the _location object present at
     * construction; set_location does not change it.
     */
    val location: LiveData<Location> = _location

    /**
     * Returns 0.0 when no location has arrived, so callers cannot tell an unknown position from
     * latitude 0.
     */
    fun getLatitude(): Double {
        var latitude = 0.0
        if (_location.value != null) {
            latitude = _location.value!!.latitude
        }
        return latitude
    }

    /**
     * Uses the same 0.0 fallback as getLatitude.
     */
    fun getLongitude(): Double {
        var longitude = 0.0
        if (_location.value != null) {
            longitude = _location.value!!.longitude
        }
        return longitude
    }

    fun getUnreadCount(): LiveData<Int> {
        return unreadCount
    }

    fun getStatus(): LiveData<Int?> {
        return status
    }

    /**
     * A later post from the location stream can override this value, and this value can override
     * an earlier one; whichever post runs last wins.
     */
    fun setStatus(status: Int?) {
        this.status.postValue(status)
    }

    /**
     * Accepts null, after which dispose does nothing.
     */
    fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    /**
     * Keeps the reference after disposing. Calling it again has no effect, because disposing an
     * already disposed Disposable does nothing.
     */
    fun dispose() {
        if (disposable != null) disposable!!.dispose()
    }

    @JvmField
    var isMapHidden: Boolean = false

    /**
     * driverTaxiOrderDisposable and disposable are not touched here. They end only through
     * unsubscribeDriverTaxiOrderSubject and dispose.
     */
    override fun onCleared() {
        // Stops the location stream so that onNext no longer posts into this model after it is
        // cleared.
        if (locationDisposable != null) locationDisposable!!.dispose()
        // clear disposes every collected request but leaves the container usable, unlike dispose.
        compositeDisposable.clear()
        super.onCleared()
    }

    companion object {
        private const val TAG: String = "mainViewModel"

        /**
         * Bound from layouts through the imageUrl attribute. Glide loads the image into the view
         * asynchronously, and a null url leaves the current image as it is.
         */
        @BindingAdapter("imageUrl")
        @JvmStatic
        fun loadImage(view: CircleImageView, url: String?) {
            if (url != null) Glide.with(view.context)
                .load(url)
                .into(view)
        }

        /**
         * Bound through avatarUrl. url is appended to a fixed uploads path, so a.jpg loads from
         * that path plus a.jpg; a null url skips the load.
         */
        @BindingAdapter("avatarUrl")
        @JvmStatic
        fun loadAvatar(view: CircleImageView, url: String?) {
            if (url != null) {
                Glide.with(view.context)
                    .load(
                        "https://api.rideshare.example/uploads/userProfiles/" +
                            url
                    )
                    .into(view)
            }
        }
    }
}
