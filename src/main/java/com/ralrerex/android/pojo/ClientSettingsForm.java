/*
 * Edits the client's profile name and photo for data binding and packs them as multipart parts.
 * Unlike the registration form, a null photo passes validation. Only a photo flagged deleted or an
 * empty name is rejected, each with a long toast, and after that the Validator checks the name
 * again.
 */
package com.ralrerex.android.pojo;

import android.widget.Toast;

import androidx.databinding.BaseObservable;

import com.ralrerex.android.App;
import com.ralrerex.android.R;
import com.ralrerex.android.data.model.forms.RetrofitPartHelper;
import com.ralrerex.android.ui.Validator;
import com.ralrerex.android.utils.ObservableString;
import com.ralrerex.android.utils.validators.EmptyStringValidator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ClientSettingsForm extends BaseObservable {
    public File userphoto;
    public ObservableString name = (ObservableString) new ObservableString().addValidators(new EmptyStringValidator(App.getResStr(R.string.error_required)));
    public boolean userPhotoDeleted;

    protected Validator validator;

    public boolean validate() {
        if (userPhotoDeleted) {

            // TODO: FIXME: DO RESOURCE
            Toast.makeText(App.getAppContext(), "Фото обязательно",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        // A null or zero-length name stops here with a toast, so the Validator is reached only
        // when some text is present.
        if (name.get()==null || name.get().isEmpty()) {

            // TODO: FIXME: DO RESOURCE
            System.out.println("DDDEBBBUG"+name.get());
            Toast.makeText(App.getAppContext(), "Имя обязательно",
                    Toast.LENGTH_LONG).show();
            return false;
        }
        return validator.validate();
    }

    public ClientSettingsForm() {
        validator = new Validator();
        validator.add(name);
    }

    public Map<String, RequestBody> toPack() {
        Map<String, RequestBody> pack = new HashMap<>();

        // Only the first name is packed; the photo goes separately through getUserPhotoPart.
        pack.put("UserProfile[first_name]", RetrofitPartHelper.createPart(name.get()));

        return pack;
    }

    public MultipartBody.Part getUserPhotoPart() {
        // Null is returned when no file was set or when the file has been removed from disk.
        if (userphoto != null && userphoto.exists())
            return RetrofitPartHelper.preparFilePart("UserProfile[photo]", userphoto);
        return null;
    }
}
