/*
 * Holds one taxi order: client and driver details, start and end points with optional coordinates,
 * prices, distance and state. Only id, order_state and the driver fields are var, so only they can
 * change after construction.
 */
package com.ralrerex.android.data.model.order

data class TaxiOrderItem(
    var id: Long?,
    val public_code: String?,
    var order_state: Int?,

    val start_point_str: String,
    val start_point_latitude: Double?,
    val start_point_longitude: Double?,
    val client_price: Double,

    val client_name: String?,
    val client_avatar: String?,
    val client_phone: Long?,

    val end_point_str: String,
    val end_point_latitude: Double?,
    val end_point_longitude: Double?,

    val comment: String?,

    val driver_price: Double?,
    val end_price: Double?,
    val distance: Double?,

    var driver_name: String?,
    var driver_avatar: String?,
    var driver_phone: Long?,
    var driver_car_descr: String?,
    var driver_plate_number: String?,

    val rec_add_ts: String?
) {
    /**
     * The no-argument constructor builds a placeholder order: order_state is 333, both address
     * strings are empty, client_price is 0.0, and every other field is null.
     */
    constructor() : this(
        null, null, 333,
        "",
        null,
        null,
        0.0,
        null, null, null,
        "",
        null,
        null,
        null,
        null, null, null,
        null, null, null, null, null,
        null
    )
}
