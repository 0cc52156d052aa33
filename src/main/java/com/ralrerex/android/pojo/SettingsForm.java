/*
 * Holds an editable copy of an existing driver's profile, filled in from a Driver, validated, and
 * packed into multipart parts using the same keys as registration. The constructor builds the
 * shared Validator over the five observable fields and then copies the driver's values into them,
 * taking the country from the driver's city. validate() blocks submission when either photo was
 * marked deleted and otherwise runs the field validators. toPack() and the two photo getters then
 * produce the request data.
 */
package com.ralrerex.android.pojo;

import android.util.Log;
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

public class SettingsForm extends BaseObservable implements DriverForm {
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
    public Set<Long> services;
    /**
     * Set from outside when a photo is removed; unlike registration, a null photo file alone does
     * not fail validate(), and it only means the matching getter returns null.
     */
    public boolean userPhotoDeleted;
    public boolean carPhotoDeleted;
    public File userphoto;
    public File carphoto;

    protected Validator validator;

    private static final String TAG = "SettingsForm";

    public SettingsForm(Driver driver) {
        services = new HashSet<>();
        initValidators();
        name.set(driver.getUsername());
        carNumber.set(driver.getPlateNumber());
        city.set(driver.getCity());
        // The country is read through the driver's city, so getCity() must be non-null or this
        // line throws; the services set stays empty and is not filled from the driver.
        country.set(driver.getCity().getCountry());
        brand.set(driver.getBrand());
    }

    private void initValidators(){
        validator = new Validator();
        validator.add(name, carNumber, city, country, brand);
    }
    public boolean validate(){
        // Only the deleted flags are checked here, so a missing userphoto or carphoto passes, and
        // the field validators run only when neither flag is set.
        if (carPhotoDeleted || userPhotoDeleted) {
            Toast.makeText(App.getAppContext(), "Фото водителя и автомобиля обязательны", Toast.LENGTH_LONG).show();
            return false;
        }
        return validator.validate();
    }
    @Override
    public Set<Long> getServices() {
        return services;
    }

    public Map<String, RequestBody> toPack(){
        Map<String, RequestBody> body = new HashMap<>();
        body.put("DriverProfile[plate_number]", RetrofitPartHelper.createPart(carNumber.get()));
        body.put("DriverProfile[Username]", RetrofitPartHelper.createPart(name.get()));
        // As in registration, ids go out as decimal strings (brand id 5 becomes "5") and the
        // country key gets the city's id; a null brand or city throws here.
        body.put("DriverProfile[Car_brandsid]", RetrofitPartHelper.createPart(brand.get().getId() + ""));
        body.put("DriverProfile[Country_unitsid]", RetrofitPartHelper.createPart(city.get().getId() + ""));
        // Adds one "services[id]" part with the value "1" for each selected id; an empty set adds
        // no service keys at all.
        for (long service : services){
            body.put("services[" + service + "]", RetrofitPartHelper.createPart("1"));
        }
        return body;
    }

    public MultipartBody.Part getUserPhotoPart(){
        // Returns null when no new photo was picked or the file is gone, so callers must skip the
        // part; the log line only records that the file was found.
        if (userphoto != null && userphoto.exists()) {
            Log.d(TAG, "toPack: exists");
            return RetrofitPartHelper.preparFilePart("DriverProfile[user_photo]", userphoto);
        }
        return null;
    }

    public MultipartBody.Part getCarPhotoPart() {
        if (carphoto != null && carphoto.exists()) {
            return RetrofitPartHelper.preparFilePart("DriverProfile[car_photo]", carphoto);
        }
        return null;
    }

}
