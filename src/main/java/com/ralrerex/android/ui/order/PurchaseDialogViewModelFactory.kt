/*
 * Creates PurchaseDialogViewModel with the Application it holds, for the dialog's viewModels
 * delegate.
 */
package com.ralrerex.android.ui.order

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class PurchaseDialogViewModelFactory(
    private val application: Application
) : ViewModelProvider.Factory {
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // Accepts PurchaseDialogViewModel or any supertype of it and throws for every other
        // requested class.
        if (modelClass.isAssignableFrom(PurchaseDialogViewModel::class.java)) {
            return PurchaseDialogViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
