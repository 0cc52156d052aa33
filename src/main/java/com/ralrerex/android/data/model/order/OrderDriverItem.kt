/*
 * Holds a driver's acceptance of an order at a price and flattens it into three
 * TaxiOrderAcceptForm[...] map entries.
 */
package com.ralrerex.android.data.model.order

data class OrderDriverItem(
    val orderId: Long,
    val driverId: Long,
    val driverPrice: Double
) {

    fun toMap(): Map<String, Any> = hashMapOf<String, Any>(
        "TaxiOrderAcceptForm[order_id]" to orderId,
        "TaxiOrderAcceptForm[driver_id]" to driverId,
        "TaxiOrderAcceptForm[driver_price]" to driverPrice
    )
}
