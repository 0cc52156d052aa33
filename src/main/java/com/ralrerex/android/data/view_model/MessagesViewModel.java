package com.ralrerex.android.data.view_model;

import androidx.lifecycle.ViewModel;

/**
 * Holds no state or behavior; it only provides a ViewModel type.
 */
public class MessagesViewModel extends ViewModel {

}
