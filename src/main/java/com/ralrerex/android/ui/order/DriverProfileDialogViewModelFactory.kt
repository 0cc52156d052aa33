/*
 * Builds DriverProfileDialogViewModel with the given Application, which its constructor needs; any
 * other requested class gets IllegalArgumentException.
 */
package com.ralrerex.android.ui.order

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DriverProfileDialogViewModelFactory(private val application: Application) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (modelClass.isAssignableFrom(DriverProfileDialogViewModel::class.java)) {
            // The cast to T is unchecked and is only reached after the assignability check passes.
            return DriverProfileDialogViewModel(application) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
