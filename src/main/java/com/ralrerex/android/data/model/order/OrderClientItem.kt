/*
 * Holds a client's taxi order request and flattens it into a map with one TaxiOrderClientForm[...]
 * key per property.
 */
package com.ralrerex.android.data.model.order

data class OrderClientItem(
    val start_point_str: String,
    val end_point_str: String,
    val client_price: Double,
    val comment: String
) {
    fun toMap(): Map<String, Any> = hashMapOf<String, Any>(
        "TaxiOrderClientForm[start_point_str]" to start_point_str,
        "TaxiOrderClientForm[client_price]" to client_price,
        "TaxiOrderClientForm[end_point_str]" to end_point_str,
        "TaxiOrderClientForm[comment]" to comment
    )
}
