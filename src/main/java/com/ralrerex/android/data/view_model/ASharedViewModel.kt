/*
 * Shares one Boolean photo view state with observers through LiveData. updatePhotoViewState uses
 * postValue, so it may be called off the main thread. When several values are posted before the
 * main thread runs, observers get only the latest one.
 */
package com.ralrerex.android.data.view_model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ASharedViewModel(application: Application) : AndroidViewModel(application) {
    private val _photoViewState = MutableLiveData<Boolean>()
    val photoViewState: LiveData<Boolean> get() = _photoViewState

    fun updatePhotoViewState(state: Boolean) {
        _photoViewState.postValue(state)
    }
}
