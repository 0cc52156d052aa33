/*
 * Pairs a single TaxiOrderItem with a message string.
 */
package com.ralrerex.android.data.model.order

data class TaxiOrderResponse(
    val data: TaxiOrderItem,
    val msg: String
)
