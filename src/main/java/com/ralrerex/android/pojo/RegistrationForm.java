/*
 * Holds the data-bound fields of a new driver's registration, checks them, and turns them into
 * multipart request parts. Each text and model field carries its own required-value validator, and
 * the constructor registers all five with one shared Validator, which validate() runs only after
 * it has checked that both photos are present. toPack() builds the text parts keyed by
 * DriverProfile[...] names, while the two photo parts are built separately and come back null when
 * the file is missing.
 */
package com.ralrerex.android.pojo;

import android.widget.Toast;

import androidx.databinding.BaseObservable;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.data.model.forms.RetrofitPartHelper;
import com.ralrerex.android.ui.Validator;
import com.ralrerex.android.utils.ObservableBrand;
import com.ralrerex.android.utils.ObservableCity;
import com.ralrerex.android.utils.ObservableCountry;
import com.ralrerex.android.utils.ObservableString;
import com.ralrerex.android.utils.validators.EmptyModelValidator;
import com.ralrerex.android.utils.validators.EmptyStringValidator;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegistrationForm extends BaseObservable implements DriverForm {
    public ObservableString name =
            (ObservableString) new ObservableString()
                    .addValidators(new EmptyStringValidator(App.getResStr(R.string.error_required)));
    public ObservableString carNumber =
            (ObservableString) new ObservableString()
                    .addValidators(new EmptyStringValidator(App.getResStr(R.string.error_required)));

    public ObservableCity city =
            (ObservableCity) new ObservableCity().addValidators(new EmptyModelValidator(App.getResStr(R.string.error_required)));

    public ObservableCountry country =
            (ObservableCountry) new ObservableCountry().addValidators(new EmptyModelValidator(App.getResStr(R.string.error_required)));
    public ObservableBrand brand =
            (ObservableBrand) new ObservableBrand().addValidators(new EmptyModelValidator(App.getResStr(R.string.error_required)));
    /**
     * Ids of the chosen services; created empty in the constructor and sent by toPack() as one
     * part per id.
     */
    public Set<Long> services;
    /**
     * The deleted flags and photo files are set from outside; validate() rejects the form when
     * either flag is set or either file is null.
     */
    public boolean carPhotoDeleted;
    public boolean userPhotoDeleted;
    public File userphoto;
    public File carphoto;
    @Override
    public Set<Long> getServices() {
        return services;
    }

    protected Validator validator;

    public RegistrationForm() {
        services = new HashSet<>();
        validator = new Validator();
        // Field initialisers run before the constructor body, so all five observables already
        // exist when they are registered for the joint check in validate().
        validator.add(name, carNumber, city, country, brand);
    }

    public boolean validate() {
        // The photo check comes first, so no field validator runs while a photo is missing; a file
        // that is set but no longer on disk still passes here.
        if (carPhotoDeleted || userPhotoDeleted || userphoto == null || carphoto == null) {
            Toast.makeText(App.getAppContext(), "Фото водителя и автомобиля обязательны", Toast.LENGTH_LONG).show();
            return false;
        }
        return validator.validate();
    }

    public Map<String, RequestBody> toPack(){
        Map<String, RequestBody> body = new HashMap<>();
        body.put("DriverProfile[plate_number]", RetrofitPartHelper.createPart(carNumber.get()));
        body.put("DriverProfile[Username]", RetrofitPartHelper.createPart(name.get()));
        // Ids are turned into strings by concatenation, so brand id 12 becomes "12"; a null brand
        // or city throws a NullPointerException here.
        body.put("DriverProfile[Car_brandsid]", RetrofitPartHelper.createPart(brand.get().getId() + ""));
        // The value sent under the country key is the selected city's id, not the country field.
        body.put("DriverProfile[Country_unitsid]", RetrofitPartHelper.createPart(city.get().getId() + ""));
        // Each selected id becomes its own key with the value "1"; for services {3, 7} the map
        // gets "services[3]" and "services[7]", and an empty set adds no service keys.
        for (long service : services){
            body.put("services[" + service + "]", RetrofitPartHelper.createPart("1"));
        }
        return body;
    }

    public MultipartBody.Part getCarPhotoPart(){
        // Returns null rather than a part when no file is chosen or it has been removed from disk,
        // so callers must handle null.
        if (carphoto != null && carphoto.exists()) {
            return RetrofitPartHelper.preparFilePart("DriverProfile[car_photo]", carphoto);
        }
        return null;
    }
    public MultipartBody.Part getUserPhotoPart(){
        if (userphoto != null && userphoto.exists()) {
            return RetrofitPartHelper.preparFilePart("DriverProfile[user_photo]", userphoto);
        }
        return null;
    }
}
