/*
 * Declares the backend's HTTP endpoints as one Retrofit interface, which Retrofit turns into calls
 * at runtime; each call returns an RxJava Single that wraps the raw Retrofit Response. Because the
 * Single carries Response<T>, a non-2xx reply still arrives as a normal emission whose
 * isSuccessful is false. Only transport or body-conversion failures reach onError. Authenticated
 * endpoints take the token as an explicit X-AUTH-TOKEN header argument, so the caller must pass it
 * on every request. Some paths are declared twice with different parameter shapes and response
 * types, and the overload a caller picks decides which model the body is parsed into.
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
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every path starts with "/", so Retrofit resolves it against the host of the base URL and ignores
 * any path segments the base URL has.
 */
interface Api {

    /**
     * This /auth form sends only the phone as a single form field and reads the reply as
     * ApiResponse.
     */
    @FormUrlEncoded
    @POST("/auth")
    fun auth(@Field("phone") phone: String): Single<Response<ApiResponse>>

    @FormUrlEncoded
    @POST("/auth")
    fun auth(@FieldMap ver: Map<String, String>): Single<Response<CustomerPack>>

    @GET("/get-status")
    fun getStatus(@Header("X-AUTH-TOKEN") key: String): Single<Response<StatusPack>>

    /**
     * The country id is placed into the URL path, so a value of 3 requests /get-cities/3; being a
     * Long, it can never be absent.
     */
    @GET("/get-cities/{id_country}")
    fun getCities(@Path("id_country") iddCoutry: Long): Single<Response<CitiesPack>>

    @GET("/rubrics")
    fun getRubrics(@Query("city_id") cityId: Long): Single<Response<RubricsPack>>

    @GET("/test")
    fun getTest(): Single<Response<ApiResponse>>

    @GET("/get-balance")
    fun getBalance(@Header("X-AUTH-TOKEN") key: String): Single<Response<BalancePack>>

    @GET("/qiwi-info")
    fun getQiwiInfoUrl(@Header("X-AUTH-TOKEN") key: String): Single<Response<String>>

    /**
     * The shift calls carry no query or form data; their only payload is whatever the body
     * converter makes of nullbody.
     */
    @POST("/busy")
    fun closeShift(@Header("X-AUTH-TOKEN") key: String, @Body nullbody: String?): Single<Response<ApiResponse>>

    @POST("/open-change")
    fun openShift(@Header("X-AUTH-TOKEN") key: String, @Body nullbody: String?): Single<Response<ApiResponse>>

    @POST("/resume-change")
    fun resumeShift(@Header("X-AUTH-TOKEN") key: String, @Body nullbody: String?): Single<Response<ApiResponse>>

    @GET("/get-change-ends")
    fun getChangeEnds(@Header("X-AUTH-TOKEN") key: String): Single<Response<ChangeTimePack>>

    @FormUrlEncoded
    @POST("/set-mingle")
    fun setMingle(@Header("X-AUTH-TOKEN") key: String, @FieldMap ver: Map<String, Int>): Single<Response<ApiResponse>>

    @FormUrlEncoded
    @POST("/push")
    fun savePush(@Header("X-AUTH-TOKEN") key: String, @FieldMap ver: Map<String, @JvmSuppressWildcards Any>): Single<Response<ApiResponse>>

    @GET("/get-android-version")
    fun getAndroidVersion(): Single<Response<Version>>


    // ============================== Taxi Order ==============================
    @GET("/get-taxi-orders")
    fun getTaxiOrders(
        @Header("X-AUTH-TOKEN") key: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Single<Response<TaxiOrdersResponse>>

    /**
     * The order id goes into the query string, so orderId 42 gives /check-taxi-order?order_id=42.
     */
    @GET("/check-taxi-order")
    fun checkTaxiOrder(
        @Header("X-AUTH-TOKEN") key: String,
        @Query("order_id") orderId: Long
    ): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    /**
     * The params map is sent as form fields named by its keys, so the caller decides the exact
     * field names; the wildcard note on savePush applies here too.
     */
    @FormUrlEncoded
    @POST("/purchase-taxi-order")
    fun purchaseTaxiOrder(
        @Header("X-AUTH-TOKEN") key: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    @FormUrlEncoded
    @POST("/set-taxi-order-accept")
    fun taxiOrderAccept(
        @Header("X-AUTH-TOKEN") key: String,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    /**
     * Both values go in the query string rather than a form body, so orderId 7 with reason "late"
     * gives ?order_id=7&reason_str=late, with the reason URL-encoded.
     */
    @POST("/set-taxi-order-cancel-driver")
    fun taxiOrderCancelDriver(
        @Header("X-AUTH-TOKEN") key: String,
        @Query("order_id") orderId: Long,
        @Query("reason_str") reason: String,
        @Body nullbody: String?
    ): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    /**
     * This uses the same query layout as the driver cancel, against a different path.
     */
    @POST("/set-taxi-order-cancel-client")
    fun taxiOrderCancelClient(
        @Header("X-AUTH-TOKEN") key: String,
        @Query("order_id") orderId: Long,
        @Query("reason_str") reason: String,
        @Body nullbody: String?
    ): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    @POST("/set-taxi-order-cancel-client-single")
    fun taxiOrderCancelClientSingle(
        @Header("X-AUTH-TOKEN") key: String,
        @Query("order_id") orderId: Long,
        @Query("reason_str") reason: String,
        @Body nullbody: String?
    ): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    /**
     * Both the order and the driver being set are identified through query values.
     */
    @POST("/set-taxi-order-driver")
    fun taxiOrderDriver(
        @Header("X-AUTH-TOKEN") key: String,
        @Query("order_id") orderId: Long,
        @Query("driver_id") driverId: Long,
        @Body nullbody: String?
    ): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    /**
     * Unlike its neighbours, this POST has no body parameter, so Retrofit sends it with an empty
     * request body.
     */
    @POST("/set-taxi-order-client-coming")
    fun taxiOrderClientComing(
        @Header("X-AUTH-TOKEN") key: String,
        @Query("order_id") orderId: Long
    ): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    @POST("/set-taxi-order-ready")
    fun taxiOrderReady(
        @Header("X-AUTH-TOKEN") key: String,
        @Query("order_id") orderId: Long,
        @Body nullbody: String?
    ): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    /**
     * mark is nullable, and Retrofit leaves a null query value out of the URL, so finishing with
     * mark null sends only order_id and reason_str.
     */
    @POST("/set-taxi-order-finish-driver")
    fun taxiOrderFinishDriver(
        @Header("X-AUTH-TOKEN") key: String,
        @Query("order_id") orderId: Long,
        @Query("mark") mark: Int?,
        @Query("reason_str") reason: String,
        @Body nullbody: String?
    ): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    /**
     * The client variant takes a non-null mark, so mark always appears in its query string.
     */
    @POST("/set-taxi-order-finish-client")
    fun taxiOrderFinishClient(
        @Header("X-AUTH-TOKEN") key: String,
        @Query("order_id") orderId: Long,
        @Query("mark") mark: Int,
        @Query("reason_str") reason: String,
        @Body nullbody: String?
    ): Single<Response<ApiDataResponse<TaxiOrderItem>>>

    @GET("/utility-data")
    fun getUtility(): Single<Response<DataPack>>

    /**
     * Both rubric_id and city_id are required query values on every call.
     */
    @GET("/announces")
    fun getAnnounces(@Query("rubric_id") idRubric: Long, @Query("city_id") cityId: Long): Single<Response<AnnoncesPack>>

    @GET("/announce")
    fun getAnnounce(@Query("id") id: Long): Single<Response<Annonce>>

    @GET("/get-draw")
    fun getDraw(@Query("id") id: Long): Single<Response<DrawPack>>

    /**
     * Paging travels as query values, so page 2 with pagesize 20 appends &page=2&pagesize=20 after
     * the draw_id.
     */
    @GET("/draw-participants")
    fun getDrawParticipants(@Header("X-AUTH-TOKEN") auth: String, @Query("draw_id") id: Long, @Query("page") page: Int, @Query("pagesize") pagesize: Int): Single<Response<DrawParticipants>>

    /**
     * The position is sent as form fields rather than a query, with each number in its string
     * form; for example, bearing 90f is sent as "90.0".
     */
    @FormUrlEncoded
    @POST("/send-my-position")
    fun sendLocation(
        @Header("X-AUTH-TOKEN") auth: String,
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
        @Field("bearing") bearing: Float
    ): Single<Response<ApiResponse>>

    /**
     * This call returns the same DrawPack model as getDraw, but it is selected by the token header
     * instead of an id.
     */
    @GET("/get-won-draw")
    fun getPrize(@Header("X-AUTH-TOKEN") auth: String): Single<Response<DrawPack>>

    /**
     * The counter calls send the driver id as the query value "id", while the header identifies
     * the caller.
     */
    @POST("/calls-counter")
    fun callsCounter(@Header("X-AUTH-TOKEN") auth: String, @Query("id") driverId: Long, @Body nullbody: String?): Single<Response<ApiResponse>>

    @POST("/profile-counter")
    fun profileCounter(@Header("X-AUTH-TOKEN") auth: String, @Query("id") driverId: Long, @Body nullbody: String?): Single<Response<ApiResponse>>

    /**
     * from becomes a path segment, and Retrofit URL-encodes it by default.
     */
    @GET("/operations/{from}")
    fun getPayHistory(@Header("X-AUTH-TOKEN") auth: String, @Path("from") from: String): Single<Response<PayHistoryPack>>

    /**
     * The reply body is parsed as an array of strings, not as one of the Pack models.
     */
    @FormUrlEncoded
    @POST("/refill")
    fun getPayboxUrl(@Header("X-AUTH-TOKEN") auth: String, @FieldMap params: Map<String, @JvmSuppressWildcards Any>): Single<Response<Array<String>>>


    // -----------------------------------------------------------------------
    // =======================================================================
    // -----------------------------------------------------------------------
    //        Регистрация/обновление водителя и клиента
    // -----------------------------------------------------------------------
    @FormUrlEncoded
    @POST("/auth-client")
    fun authClient(@Field("phone") phone: String): Single<Response<ApiResponse>>

    /**
     * This second /auth-client form mirrors /auth: it uses the same path as the phone-only call,
     * but sends a field map and parses a CustomerPack body.
     */
    @FormUrlEncoded
    @POST("/auth-client")
    fun authClient(@FieldMap ver: Map<String, String>): Single<Response<CustomerPack>>

    /**
     * In a multipart request, each params entry becomes a form-data part named by its key, and
     * userPhoto is a prebuilt part that carries its own headers. A null photo is left out of the
     * request, and phone still travels in the query string.
     */
    @Multipart
    @POST("/register-client")
    fun registerClient(
        @Header("X-AUTH-TOKEN") token: String,
        @Query("phone") phone: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part userPhoto: MultipartBody.Part?
    ): Single<Response<ClientPack>>

    /**
     * Updating a client has the same request shape as registration; only the path differs.
     */
    @Multipart
    @POST("/update-client")
    fun updateClient(
        @Header("X-AUTH-TOKEN") token: String,
        @Query("phone") phone: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part userPhoto: MultipartBody.Part?
    ): Single<Response<ClientPack>>


    // --------------------------------------------------------------
    // Регистрация и обновление водителя -----------------------------
    // --------------------------------------------------------------
    @Multipart
    @POST("/register")
    fun registerDriver(
        @Header("X-AUTH-TOKEN") token: String,
        @Query("phone") phone: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part userPhoto: MultipartBody.Part?,
        @Part carPhoto: MultipartBody.Part?
    ): Single<Response<DriverPack>>

    /**
     * Unlike registerDriver, this sends no phone query, and each photo part is skipped when it is
     * null.
     */
    @Multipart
    @POST("/update-driver-data")
    fun updateDriver(
        @Header("X-AUTH-TOKEN") token: String,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part userPhoto: MultipartBody.Part?,
        @Part carPhoto: MultipartBody.Part?
    ): Single<Response<DriverPack>>

    // --------------------------------------------------------------
    // Список разыгрываемых призов -----------------------------------
    // --------------------------------------------------------------

    @GET("/all-client-draws")
    fun getDraws(@Header("X-AUTH-TOKEN") token: String, @Query("city_id") id: Long): Single<Response<DrawsPack>>

    // --------------------------------------------------------------
    // Список водителей ----------------------------------------------
    // --------------------------------------------------------------
    @GET("/show-drivers")
    fun getDrivers(@Query("id_service") serviceId: Int, @Query("radius") radius: Int, @Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Single<Response<DriverListPack>>

    /**
     * This overload calls the same /show-drivers path, but the request carries no id_service
     * parameter at all.
     */
    @GET("/show-drivers")
    fun getDrivers(@Query("radius") radius: Int, @Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Single<Response<DriverListPack>>

    // ---------------------------------------------------------------
    // Победители ----------------------------------------------------
    // ---------------------------------------------------------------
    @GET("/client-winners")
    fun getWinners(@Query("city_id") id: Long): Single<Response<WinnermonthPack>>

}
