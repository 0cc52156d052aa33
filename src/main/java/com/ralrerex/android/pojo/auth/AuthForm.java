/*
 * Holds the observable phone, dialing code, confirmation code and country for an auth screen,
 * checks them, and flattens them into a request map. validate() first parses the dialing code plus
 * the cleaned number with libphonenumber against the chosen country's ISO region, then runs the
 * shared Validator. toPack() and getPhoneFull() strip spaces, dashes and parentheses and cut the
 * local part to ten characters before prefixing the code. Subclasses replace validator and extend
 * toPack().
 */
package com.ralrerex.android.pojo.auth;

import android.util.Log;

import androidx.databinding.BaseObservable;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.jalbetix.core.utils.Is;
import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.ui.Validator;
import com.ralrerex.android.utils.ObservableCountry;
import com.ralrerex.android.utils.ObservableString;
import com.ralrerex.android.utils.validators.EmptyStringValidator;

import java.util.HashMap;
import java.util.Map;

public class AuthForm extends BaseObservable {

    /**
     * phone and phoneCode each carry an empty-string validator and are registered with validator
     * in the constructor, so both are required.
     */
    public ObservableString phone = (ObservableString) new ObservableString().addValidators(new EmptyStringValidator<>(App.getResStr(R.string.error_required)));
    public ObservableString phoneCode = (ObservableString) new ObservableString().addValidators(new EmptyStringValidator<>(App.getResStr(R.string.error_required)));
    /**
     * No validator, so an empty confirmation code is still packed as auth_code.
     */
    public ObservableString code = new ObservableString();
    public ObservableCountry country = new ObservableCountry();

    /**
     * Sent by toPack() as is_owner 1 or 0; set only through the constructor.
     */
    private boolean isOwner = false;

    /**
     * Protected so a subclass can swap in a Validator over a different set of fields.
     */
    protected Validator validator;
    protected String formName = "";

    public AuthForm(boolean isOwner) {
        validator = new Validator();
        validator.add(phone, phoneCode);
        this.isOwner = isOwner;
    }

    public Map<String, Object> toPack() {
        Map<String, Object> map = new HashMap<>();

        // Example: "(912) 345-67-890" loses its spaces, then its parentheses and dashes, giving
        // "91234567890". That is 11 characters, so it is cut to "9123456789", and a phoneCode of
        // "+7" packs "+79123456789".
        String phoneValidated = phone.get().replace(" ", "");

        phoneValidated = phoneValidated.replaceAll("[\\s\\-()]", "");

        // Only the first ten characters are kept; anything past them is dropped without an error.
        if (phoneValidated.length() > 10) {
            phoneValidated = phoneValidated.substring(0, 10);
        }

        map.put("is_owner", isOwner ? 1 : 0);
        map.put("phone", phoneCode.get() + phoneValidated);
        map.put("locale", App.getLanguage());
        map.put("auth_code", code.get());

        // id_country is added only once a country is chosen, under a key wrapped by getFormName.
        if (country.get() != null) {
            map.put(getFormName("id_country"), country.get().getId());
        }

        return map;
    }

    /**
     * Applies the same cleaning and ten-character cut as toPack(), so both return the same full
     * number.
     */
    public String getPhoneFull() {
        String phoneValidated = phone.get().replace(" ", "");

        phoneValidated = phoneValidated.replaceAll("[\\s\\-()]", "");

        if (phoneValidated.length() > 10) {
            phoneValidated = phoneValidated.substring(0, 10);
        }

        return phoneCode.get() + phoneValidated;
    }

    public AuthForm() {
        this(false);
    }

    /**
     * When no country is chosen, the phone gets an error but the result still comes from
     * validator.validate(). With a country, an unparsable or invalid number sets the error and
     * returns false before the required-field checks run.
     */
    public boolean validate() {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

        try {
            if (country.get() == null) {
                phone.setError(App.getResStr(R.string.min_chars_error));
            } else {
                // The untruncated cleaned number is parsed here, while toPack() sends the
                // truncated one.
                Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(phoneCode.get() + phone.get().replaceAll("[\\s\\-()]", ""), country.get().getIso());
                boolean isValid = phoneNumberUtil.isValidNumber(phoneNumber);

                if (!isValid) {
                    Log.e("Phone number validation", "validation error");
                    phone.setError(App.getResStr(R.string.min_chars_error));
                    return false;
                }
            }
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            e.printStackTrace();
            phone.setError(App.getResStr(R.string.min_chars_error));
            return false;
        }

        // Reached only when the number passed libphonenumber or no country was set.
        return validator.validate();
    }

    /**
     * Example: formName "user" turns "id_country" into "user[id_country]". With an empty formName,
     * the default, the key is returned unchanged.
     */
    public String getFormName(String varName) {
        return !Is.empty(formName) ? formName + "[" + varName + "]" : varName;
    }

}
