/*
 * Relays location items from senders to subscribers. setDataModel pushes each item into a
 * PublishSubject, and dataModel exposes that subject typed as an Observable. A subscriber receives
 * only items sent after it subscribes; earlier items are not replayed.
 */
package com.ralrerex.android.data.rxmodel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxLocationDataBus {
    private val subject: PublishSubject<LocationDataRxModel> = PublishSubject.create()
    fun setDataModel(locationDataRxModel: LocationDataRxModel) {
        subject.onNext(locationDataRxModel)
    }

    val dataModel: Observable<LocationDataRxModel>
        get() = subject
}
