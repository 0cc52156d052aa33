/*
 * Data-binding form holding a selected city and country, each wrapped in an observable that
 * carries an EmptyModelValidator with the shared required-field error text.
 */
package com.ralrerex.android.pojo;

import androidx.databinding.BaseObservable;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.utils.ObservableCity;
import com.ralrerex.android.utils.ObservableCountry;
import com.ralrerex.android.utils.validators.EmptyModelValidator;

public class ClientCityForm extends BaseObservable {
    public ObservableCity city = (ObservableCity) new ObservableCity().addValidators(new EmptyModelValidator(App.getResStr(R.string.error_required)));
    public ObservableCountry country = (ObservableCountry) new ObservableCountry().addValidators(new EmptyModelValidator(App.getResStr(R.string.error_required)));
}
