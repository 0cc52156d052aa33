package com.ralrerex.android.data.model.forms;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart parts the registration and settings forms send.
 */
public class RetrofitPartHelper {

    private static final MediaType TEXT = MediaType.parse("text/plain");
    private static final MediaType IMAGE = MediaType.parse("image/*");

    public static RequestBody createPart(String value) {
        return RequestBody.create(value, TEXT);
    }

    /**
     * The file goes under the part name with its own file name, e.g. DriverProfile[car_photo].
     */
    public static MultipartBody.Part preparFilePart(String partName, File file) {
        return MultipartBody.Part.createFormData(partName, file.getName(), RequestBody.create(file, IMAGE));
    }
}
