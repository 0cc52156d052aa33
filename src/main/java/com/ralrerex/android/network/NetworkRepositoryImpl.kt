/*
 * Wraps each call on the injected Api in an RxJava Single and fills in the stored customer's
 * token, phone or local city id from App. All calls share one failure policy. Most methods pass
 * the Response to retrySafeCodes in doOnSuccess, which turns 5xx and 429 status codes into errors
 * so that retryWhen with retry sends the request again. retry counts failures, ends the chain at
 * once on NoNetworkException, and otherwise waits 3 and then 9 seconds before the next attempt.
 * App.getCustomer() is read when a method is called, so every retry of that Single reuses the
 * token captured then.
 */
package com.ralrerex.android.network

import com.ralrerex.android.App
import com.ralrerex.android.data.NoNetworkException
import com.ralrerex.android.data.ServerSideExeption
import com.ralrerex.android.data.TooManyRequestsExeption
import com.ralrerex.android.data.model.order.TaxiOrderItem
import com.ralrerex.android.data.model.order.TaxiOrdersResponse
import com.ralrerex.android.pojo.Annonce
import com.ralrerex.android.pojo.AnnoncesPack
import com.ralrerex.android.pojo.ApiDataResponse
import com.ralrerex.android.pojo.ApiResponse
import com.ralrerex.android.pojo.BalancePack
import com.ralrerex.android.pojo.ChangeTimePack
import com.ralrerex.android.pojo.CitiesPack
import com.ralrerex.android.pojo.ClientPack
import com.ralrerex.android.pojo.DataPack
import com.ralrerex.android.pojo.DrawPack
import com.ralrerex.android.pojo.DrawParticipants
import com.ralrerex.android.pojo.DrawsPack
import com.ralrerex.android.pojo.DriverListPack
import com.ralrerex.android.pojo.DriverPack
import com.ralrerex.android.pojo.PayHistoryPack
import com.ralrerex.android.pojo.RubricsPack
import com.ralrerex.android.pojo.StatusPack
import com.ralrerex.android.pojo.Version
import com.ralrerex.android.pojo.WinnermonthPack
import com.ralrerex.android.pojo.auth.CustomerPack
import com.ralrerex.android.utils.AppLog
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import java.util.concurrent.TimeUnit

class NetworkRepositoryImpl(private val serviceApi: Api) : NetworkRepository {
    /**
     * With 3, a request gets its first attempt plus two delayed retries, and the third failure
     * reaches the subscriber.
     */
    private val RETRIES_LIMIT = 3

    /****************Network usual actions */
    override fun getStatus(): Single<Response<StatusPack>> {
        // There is no doOnSuccess here or in the push methods below, so a 5xx or 429 reply is
        // emitted as a normal Response. Only errors raised by the call itself trigger a retry.
        return serviceApi.getStatus(App.getCustomer().token)
                .retryWhen { retry(it) }
    }

    /**
     * Sends the token the caller passes in, where savePush reads it from App.getPushToken(); both
     * send type 1.
     */
    override fun savePushAgressive(pushToken: String): Single<Response<ApiResponse>> {
        return serviceApi.savePush(App.getCustomer().token, hashMapOf("type" to 1, "token" to pushToken))
                .retryWhen { retry(it) }
    }

    override fun savePush(): Single<Response<ApiResponse>> {
        return serviceApi.savePush(App.getCustomer().token, hashMapOf("type" to 1, "token" to App.getPushToken()))
                .retryWhen { retry(it) }
    }

    override fun removePush(): Single<Response<ApiResponse>> {
        // Uses the same savePush endpoint with type 0 and an integer 0 in place of a token string.
        return serviceApi.savePush(App.getCustomer().token, hashMapOf("type" to 0, "token" to 0))
                .retryWhen { retry(it) }

    }
    /************************************AUTH */

    override fun auth(phone: String): Single<Response<ApiResponse>> {
        // Takes the phone alone, while the overload below sends a map with the keys phone and
        // auth_key. A retried attempt sends the same request again.
        return serviceApi.auth(phone).doOnSuccess { retrySafeCodes(it.code()) }
                .retryWhen { retry(it) }
    }

    override fun auth(phone: String, authCode: String): Single<Response<CustomerPack>> {
        return serviceApi.auth(hashMapOf("phone" to phone, "auth_key" to authCode)).doOnSuccess { retrySafeCodes(it.code()) }
                .retryWhen { retry(it) }
    }

    override fun authClient(phone: String): Single<Response<ApiResponse>> {
        return serviceApi.authClient(phone).doOnSuccess { retrySafeCodes(it.code()) }
                .retryWhen { retry(it) }
    }

    /**
     * Same two-step shape as auth, but against the client endpoints.
     */
    override fun authClient(phone: String, authCode: String): Single<Response<CustomerPack>> {
        return serviceApi.authClient(hashMapOf("phone" to phone, "auth_key" to authCode)).doOnSuccess { retrySafeCodes(it.code()) }
                .retryWhen { retry(it) }
    }

    /********* Users actions */
    override fun registerDriver(params: Map<String, RequestBody>, userPhoto: MultipartBody.Part?, carPhoto: MultipartBody.Part?): Single<Response<DriverPack>> {
        // Reads App.getCustomer() twice, for token and phone. The nullable photo parts are
        // forwarded as they are.
        return serviceApi.registerDriver(App.getCustomer().token, App.getCustomer().phone, params, userPhoto, carPhoto).doOnSuccess { retrySafeCodes(it.code()) }
                .retryWhen { retry(it) }
    }

    override fun updateDriver(params: Map<String, RequestBody>, userPhoto: MultipartBody.Part?, carPhoto: MultipartBody.Part?): Single<Response<DriverPack>> {
        // Unlike registerDriver and updateClient, passes no phone to the Api.
        return serviceApi.updateDriver(App.getCustomer().token, params, userPhoto, carPhoto)
                .doOnSuccess { retrySafeCodes(it.code()) }
                .retryWhen { retry(it) }
    }

    override fun registerClient(params: Map<String, RequestBody>, userPhoto: MultipartBody.Part?): Single<Response<ClientPack>> {
        return serviceApi
                .registerClient(App.getCustomer().token, App.getCustomer().phone, params, userPhoto)
                .doOnSuccess { retrySafeCodes(it.code()) }
                .retryWhen { retry(it) }
    }

    override fun updateClient(params: Map<String, RequestBody>, userPhoto: MultipartBody.Part?): Single<Response<ClientPack>> {
        return serviceApi.updateClient(App.getCustomer().token, App.getCustomer().phone, params, userPhoto)
                .doOnSuccess { retrySafeCodes(it.code()) }
                .retryWhen { retry(it) }
    }

    /**
     * utility, androidVersion and getCities send no customer token, so they can run before login.
     */
    override fun utility(): Single<Response<DataPack>> {
        return serviceApi.getUtility().doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun androidVersion(): Single<Response<Version>> {
        return serviceApi.getAndroidVersion().doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun getCities(countryId: Long): Single<Response<CitiesPack>> {
        return serviceApi.getCities(countryId).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    /********* User helpers */

    override fun sendLocation(latitude: Double, longitude: Double, bearing: Float): Single<Response<ApiResponse>> {
        // A retried position can reach the server up to 12 seconds late (3 s + 9 s of delay).
        return serviceApi.sendLocation(App.getCustomer().token, latitude, longitude, bearing).doOnSuccess { retrySafeCodes(it.code()) }
                .retryWhen { retry(it) }

    }

    /**
     * Sends no token; the service id, radius and coordinates are forwarded unchanged.
     */
    override fun getDrivers(serviceId: Int, radius: Int, latitude: Double, longitude: Double): Single<Response<DriverListPack>> {
        return serviceApi.getDrivers(serviceId, radius, latitude, longitude).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun setMingle(state: Int): Single<Response<ApiResponse>> {
        // The integer state is sent under the key mingle.
        return serviceApi.setMingle(App.getCustomer().token, hashMapOf("mingle" to state))
                .doOnSuccess { retrySafeCodes(it.code()) }
                .retryWhen { retry(it) }
    }

    /********** Driver actions */
    override fun getBalance(): Single<Response<BalancePack>> {
        return serviceApi.getBalance(App.getCustomer().token).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun getPayHistory(date: String): Single<Response<PayHistoryPack>> {
        return serviceApi.getPayHistory(App.getCustomer().token, date).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    /**
     * callsCounter and profileCounter send the target user id along with the caller's token and a
     * fixed empty string.
     */
    override fun callsCounter(userId: Long): Single<Response<ApiResponse>> {
        return serviceApi.callsCounter(App.getCustomer().token, userId, "").doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun profileCounter(userId: Long): Single<Response<ApiResponse>> {
        return serviceApi.profileCounter(App.getCustomer().token, userId, "").doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun getChangeEnds(): Single<Response<ChangeTimePack>> {
        // The shift methods below differ only in which Api method they call; each sends the token
        // and an empty string.
        return serviceApi.getChangeEnds(App.getCustomer().token).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun openShift(): Single<Response<ApiResponse>> {
        return serviceApi.openShift(App.getCustomer().token, "").doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun closeShift(): Single<Response<ApiResponse>> {
        return serviceApi.closeShift(App.getCustomer().token, "").doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun resumeShift(): Single<Response<ApiResponse>> {
        return serviceApi.resumeShift(App.getCustomer().token, "").doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun getPayboxUrl(amount: Int): Single<Response<Array<String>>> {
        // The amount goes under the form-style key BalanceForm[amount], and the reply body is read
        // as an array of strings.
        return serviceApi.getPayboxUrl(App.getCustomer().token, hashMapOf("BalanceForm[amount]" to amount)).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun getQiwiInfoUrl(): Single<Response<String>> {
        return serviceApi.getQiwiInfoUrl(App.getCustomer().token).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    /********* Ads */

    override fun getRubrics(): Single<Response<RubricsPack>> {
        // Ads are filtered by App.getLocalCityId() and sent without a token. getAnnounce uses the
        // id alone.
        return serviceApi.getRubrics(App.getLocalCityId()).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun getAnnounces(rubricId: Long): Single<Response<AnnoncesPack>> {
        return serviceApi.getAnnounces(rubricId, App.getLocalCityId()).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun getAnnounce(id: Long): Single<Response<Annonce>> {
        return serviceApi.getAnnounce(id).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    /********* Draw */

    override fun getDraws(): Single<Response<DrawsPack>> {
        // Sends both the token and the local city id, whereas getDraw below sends only the draw
        // id.
        return serviceApi.getDraws(App.getCustomer().token, App.getLocalCityId()).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun getDraw(id: Long): Single<Response<DrawPack>> {
        return serviceApi.getDraw(id).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun getDrawParticipants(id: Long, page: Int, pageSize: Int): Single<Response<DrawParticipants>> {
        // page and pageSize are forwarded without checks.
        return serviceApi.getDrawParticipants(App.getCustomer().token, id, page, pageSize).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    /********* Winners */

    override fun getWinners(): Single<Response<WinnermonthPack>> {
        return serviceApi.getWinners(App.getLocalCityId()).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    /********* Prizes */

    override fun getPrize(): Single<Response<DrawPack>> {
        return serviceApi.getPrize(App.getCustomer().token).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }


    /**
     * The params map is forwarded unchanged. This and the order methods below wrap their body in
     * ApiDataResponse<TaxiOrderItem>.
     */
    override fun purchaseTaxiOrder(params: Map<String, Any>): Single<Response<ApiDataResponse<TaxiOrderItem>>> {
        return serviceApi.purchaseTaxiOrder(App.getCustomer().token, params).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun taxiOrderClientComing(orderId: Long): Single<Response<ApiDataResponse<TaxiOrderItem>>> {
        return serviceApi.taxiOrderClientComing(App.getCustomer().token, orderId).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun taxiOrderCancelClient(orderId: Long, reason: String): Single<Response<ApiDataResponse<TaxiOrderItem>>> {
        return serviceApi.taxiOrderCancelClient(App.getCustomer().token, orderId, reason, "").doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    /**
     * Calls a separate Api method from taxiOrderCancelClient with the same arguments.
     */
    override fun taxiOrderCancelClientSingle(orderId: Long, reason: String): Single<Response<ApiDataResponse<TaxiOrderItem>>> {
        return serviceApi.taxiOrderCancelClientSingle(App.getCustomer().token, orderId, reason, "").doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    /**
     * The client's mark is a non-null Int; the driver's finish call below accepts null.
     */
    override fun taxiOrderFinishClient(orderId: Long, mark: Int, reason: String): Single<Response<ApiDataResponse<TaxiOrderItem>>> {
        return serviceApi.taxiOrderFinishClient(App.getCustomer().token, orderId, mark, reason, "").doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun taxiOrderAccept(params: Map<String, Any>): Single<Response<ApiDataResponse<TaxiOrderItem>>> {
        return serviceApi.taxiOrderAccept(App.getCustomer().token, params).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun checkTaxiOrder(orderId: Long): Single<Response<ApiDataResponse<TaxiOrderItem>>> {
        return serviceApi.checkTaxiOrder(App.getCustomer().token, orderId).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }


    /********* Taxi orders driver methods */

    override fun getTaxiOrders(latitude: Double, longitude: Double): Single<Response<TaxiOrdersResponse>> {
        // Orders are requested for the given coordinates together with the driver's token.
        return serviceApi.getTaxiOrders(App.getCustomer().token, latitude, longitude).doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun taxiOrderCancelDriver(orderId: Long, reason: String): Single<Response<ApiDataResponse<TaxiOrderItem>>> {
        return serviceApi.taxiOrderCancelDriver(App.getCustomer().token, orderId, reason, "").doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun taxiOrderFinishDriver(orderId: Long, mark: Int?, reason: String): Single<Response<ApiDataResponse<TaxiOrderItem>>> {
        // The nullable mark is passed straight through to the Api.
        return serviceApi.taxiOrderFinishDriver(App.getCustomer().token, orderId, mark, reason, "").doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    override fun taxiOrderReady(orderId: Long): Single<Response<ApiDataResponse<TaxiOrderItem>>> {
        return serviceApi.taxiOrderReady(App.getCustomer().token, orderId, "").doOnSuccess { retrySafeCodes(it.code()) }.retryWhen { retry(it) }
    }

    /**
     * Test method
     */
    override fun test(): Single<Response<ApiResponse>> {
        // Only 429 is turned into an error here, as ServerSideExeption. A 5xx reply is emitted as
        // a normal Response.
        return serviceApi.getTest().doOnSuccess { if (it.code() == 429) throw ServerSideExeption }.retryWhen { retry(it) }
    }


    /**
     * A throw inside doOnSuccess turns the success into onError, which retryWhen receives. For
     * example, 503 throws ServerSideExeption and the call is retried after 3 s. A 404 returns
     * normally, so callers must check the Response code themselves.
     */
    private fun retrySafeCodes(code: Int) {
        if (code in 500..599) throw ServerSideExeption
        if (code == 429) throw TooManyRequestsExeption
    }

    // Retries with a 3^n seconds delay; gives up at once without network or after RETRIES_LIMIT attempts
    private fun retry(error: Flowable<Throwable>): Flowable<Long> {
        // zipWith pairs the nth error with n from range(1, 3).
        return error.zipWith(Flowable.range(1, RETRIES_LIMIT), BiFunction<Throwable, Int, Int> { t1, t2 ->
            AppLog.debug("retrycountfor:", "" + t2)
            // NoNetworkException is rethrown before any counting, so the subscriber gets it with
            // no delay.
            if (t1 is NoNetworkException) throw t1
            // On the third error t2 is 3, so the original error ends the stream instead of a
            // retry.
            if (t2 >= RETRIES_LIMIT) {
                throw t1
            }
            // Stack traces are printed only for errors that will be retried.
            t1.printStackTrace()
            return@BiFunction t2
        }).flatMap {
            // Waits 3^n seconds: n = 1 gives 3 s and n = 2 gives 9 s. The timer's single emission
            // tells retryWhen to resubscribe.
            Flowable.timer(Math.pow(3.0, it.toDouble()).toLong(),
                    TimeUnit.SECONDS)
        }
    }
}
