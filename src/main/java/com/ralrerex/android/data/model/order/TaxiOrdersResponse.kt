/*
 * Pairs a list of TaxiOrderItem entries with a message string.
 */
package com.ralrerex.android.data.model.order

data class TaxiOrdersResponse(
    val data: List<TaxiOrderItem>,
    val msg: String
)
