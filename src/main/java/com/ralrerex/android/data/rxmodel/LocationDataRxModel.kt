/*
 * Pairs an action string with an optional Location, the item carried on the location bus.
 */
package com.ralrerex.android.data.rxmodel

import android.location.Location

class LocationDataRxModel(val action: String, val location: Location?)
