/*
 * Lets ViewModelProvider build TaxiOrdersDialogViewModel by passing it the Application that its
 * constructor needs.
 */
package com.ralrerex.android.ui.order.list

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TaxiOrdersDialogViewModelFactory(private val application: Application) :
    ViewModelProvider.Factory {
    /**
     * Any requested class that TaxiOrdersDialogViewModel can be assigned to gets a new instance;
     * other classes throw IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(TaxiOrdersDialogViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TaxiOrdersDialogViewModel(application) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
