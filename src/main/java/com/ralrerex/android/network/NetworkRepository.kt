/*
 * Describes the backend operations as plain Kotlin signatures, free of transport details. Most
 * methods mirror an Api call but drop the auth token, city id and form-map arguments that Api
 * needs, so the implementing class must supply those values itself. Return types match Api's
 * Single<Response<T>>, which leaves HTTP status checks to the caller. Retrofit never reflects on
 * this interface, which is why its map parameters need no @JvmSuppressWildcards.
 */
package com.ralrerex.android.network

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

import io.reactivex.rxjava3.core.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

interface NetworkRepository {

    fun androidVersion(): Single<Response<Version>>

    fun auth(phone: String): Single<Response<ApiResponse>>
    /**
     * Phone and code arrive as separate strings, while Api's second auth takes a field map, so the
     * implementation chooses that map's keys.
     */
    fun auth(phone: String, authCode: String): Single<Response<CustomerPack>>

    /**
     * getStatus and the other authenticated calls take no token here, so the X-AUTH-TOKEN header
     * value must come from the implementation.
     */
    fun getStatus(): Single<Response<StatusPack>>
    fun getCities(countryId: Long): Single<Response<CitiesPack>>

    /**
     * Api.getRubrics requires a city_id query value, which this signature does not carry.
     */
    fun getRubrics(): Single<Response<RubricsPack>>

    fun test(): Single<Response<ApiResponse>>

    fun getBalance(): Single<Response<BalancePack>>

    fun getQiwiInfoUrl(): Single<Response<String>>

    fun closeShift(): Single<Response<ApiResponse>>

    fun openShift(): Single<Response<ApiResponse>>

    fun resumeShift(): Single<Response<ApiResponse>>

    fun getChangeEnds(): Single<Response<ChangeTimePack>>

    /**
     * state is a single Int, while Api.setMingle expects a Map<String, Int>, so the implementation
     * names the field.
     */
    fun setMingle(state: Int): Single<Response<ApiResponse>>

    fun savePush(): Single<Response<ApiResponse>>

    /**
     * Unlike savePush, this variant receives the push token from the caller; neither it nor
     * removePush has a same-named Api method.
     */
    fun savePushAgressive(pushToken: String): Single<Response<ApiResponse>>

    fun removePush(): Single<Response<ApiResponse>>

    // ============================== Taxi Order ==============================
    fun getTaxiOrders(latitude: Double, longitude: Double): Single<Response<TaxiOrdersResponse>>

    fun checkTaxiOrder(orderId: Long): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    /**
     * params matches Api.purchaseTaxiOrder's field map, so the caller picks the form field names
     * and values.
     */
    fun purchaseTaxiOrder(params: Map<String, Any>): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    fun taxiOrderAccept(params: Map<String, Any>): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    /**
     * reason must be non-null, because Api places it in the reason_str query value.
     */
    fun taxiOrderCancelDriver(orderId: Long, reason: String): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    fun taxiOrderCancelClient(orderId: Long, reason: String): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    fun taxiOrderCancelClientSingle(orderId: Long, reason: String): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    fun taxiOrderClientComing(orderId: Long): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    fun taxiOrderReady(orderId: Long): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    /**
     * mark is nullable, as in Api, so a driver finish may omit it, while taxiOrderFinishClient
     * always requires one.
     */
    fun taxiOrderFinishDriver(orderId: Long, mark: Int?, reason: String): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    fun taxiOrderFinishClient(orderId: Long, mark: Int, reason: String): Single<Response<ApiDataResponse<TaxiOrderItem>>>


    fun utility(): Single<Response<DataPack>>

    /**
     * Only the rubric id is passed here; Api.getAnnounces also needs a city_id.
     */
    fun getAnnounces(idRubric: Long): Single<Response<AnnoncesPack>>

    fun getAnnounce(id: Long): Single<Response<Annonce>>

    fun sendLocation(latitude: Double, longitude: Double, bearing: Float): Single<Response<ApiResponse>>

    fun getDraw(id: Long): Single<Response<DrawPack>>

    /**
     * page and pagesize pass straight through to the query values of Api.getDrawParticipants.
     */
    fun getDrawParticipants(id: Long, page: Int, pagesize: Int): Single<Response<DrawParticipants>>

    fun getPrize(): Single<Response<DrawPack>>

    fun callsCounter(driverId: Long): Single<Response<ApiResponse>>

    fun profileCounter(driverId: Long): Single<Response<ApiResponse>>

    /**
     * from ends up as a URL path segment in Api.getPayHistory.
     */
    fun getPayHistory(from: String): Single<Response<PayHistoryPack>>

    /**
     * sum is an Int, while Api.getPayboxUrl takes a field map, so the implementation builds that
     * map.
     */
    fun getPayboxUrl(sum: Int): Single<Response<Array<String>>>


    // ===============================================================================
    // ----------- Регистрация и обновление клиента -----------------
    fun authClient(phone: String): Single<Response<ApiResponse>>
    /**
     * This pairs with the phone-only authClient in the same way the two auth methods pair.
     */
    fun authClient(phone: String, authCode: String): Single<Response<CustomerPack>>
    /**
     * There is no phone parameter here, although Api.registerClient requires a phone query value;
     * a null userPhoto means no photo part is sent.
     */
    fun registerClient(params: Map<String, RequestBody>, userPhoto: MultipartBody.Part?): Single<Response<ClientPack>>
    fun updateClient(params: Map<String, RequestBody>, userPhoto: MultipartBody.Part?): Single<Response<ClientPack>>

    // ----------- Регистрация и обновление водителя -----------------
    fun registerDriver(params: Map<String, RequestBody>, userPhoto: MultipartBody.Part?, carPhoto: MultipartBody.Part?): Single<Response<DriverPack>>
    /**
     * Both photos are nullable, and Api leaves a null part out of the multipart body.
     */
    fun updateDriver(params: Map<String, RequestBody>, userPhoto: MultipartBody.Part?, carPhoto: MultipartBody.Part?): Single<Response<DriverPack>>

    // ----------- Розыгрыши для клиента -----------------
    fun getDraws(): Single<Response<DrawsPack>>

    // ----------- Карта водителей -----------------
    fun getDrivers(serviceId: Int, radius: Int, latitude: Double, longitude: Double): Single<Response<DriverListPack>>

    // ----------- Победители -----------------
    fun getWinners(): Single<Response<WinnermonthPack>>
}
