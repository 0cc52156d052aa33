/*
 * Relays socket events through a PublishSubject. setDataModel emits one event, and dataModel
 * delivers it only to current subscribers, with no replay.
 */
package com.ralrerex.android.data.rxmodel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxSocketDataBus {
    private val subject: PublishSubject<SocketDataRxModel> = PublishSubject.create()
    fun setDataModel(socketDataRxModel: SocketDataRxModel) {
        subject.onNext(socketDataRxModel)
    }

    val dataModel: Observable<SocketDataRxModel>
        get() = subject
}
