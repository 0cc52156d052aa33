/*
 * Extends the auth form with a city, a car wash name and a description for car wash registration.
 * Validation checks only the required fields, and the packed map adds the city id, the name and
 * the description.
 */
package com.ralrerex.android.pojo.auth;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.ui.Validator;
import com.ralrerex.android.utils.ObservableCity;
import com.ralrerex.android.utils.ObservableString;
import com.ralrerex.android.utils.validators.EmptyModelValidator;
import com.ralrerex.android.utils.validators.EmptyStringValidator;

import java.util.Map;

public class CarwashRegistrationForm extends AuthForm {

    public ObservableCity city = (ObservableCity) new ObservableCity().addValidators(new EmptyModelValidator<>(App.getResStr(R.string.error_required)));
    public ObservableString carwashName = (ObservableString) new ObservableString().addValidators(new EmptyStringValidator<>(App.getResStr(R.string.error_required)));
    public ObservableString description = new ObservableString();


    public CarwashRegistrationForm() {
        super();
        // A fresh Validator replaces the one from the parent constructor, which already held phone
        // and phoneCode. Those two are then added once along with carwashName and city.
        this.validator = new Validator();
        this.formName = "";
        this.validator.add(phone, phoneCode, carwashName, city);
    }

    /**
     * Drops the parent's libphonenumber and country check, so only phone, phoneCode, carwashName
     * and city are checked.
     */
    @Override
    public boolean validate() {
        return validator.validate();
    }

    @Override
    public Map<String, Object> toPack() {
        Map<String, Object> map = super.toPack();

        // id_country_unit is sent only when a city is chosen; description is sent even when empty.
        if (city.get() != null) {
            map.put(getFormName("id_country_unit"), city.get().getId());
        }
        map.put(getFormName("carwash_name"), carwashName.get());
        map.put(getFormName("description"), description.get());

        return map;
    }
}
