/*
 * Collects client registration data for data binding, checks it, and turns it into multipart
 * request parts. validate() requires a photo and then runs the Validator. Afterward toPack()
 * supplies the name and city id as text parts and getUserPhotoPart() supplies the photo file, so
 * callers validate before packing.
 */
package com.ralrerex.android.pojo;

import android.widget.Toast;

import androidx.databinding.BaseObservable;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.data.model.forms.RetrofitPartHelper;
import com.ralrerex.android.ui.Validator;
import com.ralrerex.android.utils.ObservableCity;
import com.ralrerex.android.utils.ObservableCountry;
import com.ralrerex.android.utils.ObservableString;
import com.ralrerex.android.utils.validators.EmptyModelValidator;
import com.ralrerex.android.utils.validators.EmptyStringValidator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ClientRegistrationForm extends BaseObservable {
    public File userphoto;
    public ObservableString name = (ObservableString) new ObservableString().addValidators(new EmptyStringValidator(App.getResStr(R.string.error_required)));
    public ObservableString phone = (ObservableString) new ObservableString().addValidators(new EmptyStringValidator(App.getResStr(R.string.error_required)));
    public ObservableCity city = (ObservableCity) new ObservableCity().addValidators(new EmptyModelValidator(App.getResStr(R.string.error_required)));
    public ObservableCountry country = (ObservableCountry) new ObservableCountry().addValidators(new EmptyModelValidator(App.getResStr(R.string.error_required)));

    public boolean userPhotoDeleted;

    protected Validator validator;

    /**
     * When the photo is missing or flagged deleted, this fails with a long toast before any field
     * validator runs; otherwise the result is whatever the Validator built in the constructor
     * returns.
     */
    public boolean validate() {
        if (userPhotoDeleted || userphoto == null) {

            // TODO: FIXME: DO RESOURCE
            Toast.makeText(App.getAppContext(), "\u0424\u043e\u0442\u043e \u043e\u0431\u044f\u0437\u0430\u0442\u0435\u043b\u044c\u043d\u043e",
                Toast.LENGTH_LONG).show();
            return false;
        }
        return validator.validate();
    }

    public ClientRegistrationForm() {
        validator = new Validator();
        // Only name, city and country are registered, so these are the fields validate() checks
        // through the Validator.
        validator.add(name, city, country);
    }

    public Map<String, RequestBody> toPack() {
        Map<String, RequestBody> pack = new HashMap<>();

        pack.put("UserProfile[first_name]", RetrofitPartHelper.createPart(name.get()));
        // city.get() returning null would throw NullPointerException here; only the first name and
        // city id are packed.
        pack.put("UserProfile[id_city]", RetrofitPartHelper.createPart(String.valueOf(city.get().getId())));

        return pack;
    }

    public MultipartBody.Part getUserPhotoPart() {
        // Returns null when no file was chosen or the file no longer exists on disk, so callers
        // must handle a missing photo part.
        if (userphoto != null && userphoto.exists())
            return RetrofitPartHelper.preparFilePart("UserProfile[photo]", userphoto);
        return null;
    }
}
