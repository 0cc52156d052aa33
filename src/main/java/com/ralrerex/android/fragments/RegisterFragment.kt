/*
 * Runs a driver sign-up screen: it binds a RegistrationForm to the layout, waits for the shared
 * dropdown data, then wires the field taps to selector fragments and the photo views to an image
 * picker. A photo tap checks the camera permission, or asks for it and resumes in
 * onRequestPermissionsResult. chooseImage then opens a chooser of gallery and camera apps, and
 * onActivityResult passes the result to handleImageRequest, which compresses the image, stores it
 * in the form and shows it. imageUri and imgPath are set when the chooser is built and read when
 * the result comes back, so the chooser must be built first. The submit button validates the form
 * and sends it to RegisterPresenter.
 */
package com.ralrerex.android.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jalbetix.core.fragments.ANetworkFragment
import com.ralrerex.android.App
import com.ralrerex.android.R
import com.ralrerex.android.activities.AuthActivity
import com.ralrerex.android.adapters.CheckBoxAdapter
import com.ralrerex.android.databinding.FragmentRegisterBinding
import com.ralrerex.android.pojo.DriverForm
import com.ralrerex.android.pojo.RegistrationForm
import com.ralrerex.android.presenters.RegisterPresenter
import com.ralrerex.android.presenters.UtilityPresenter
import com.ralrerex.android.utils.compressImageFile

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RegisterFragment() : ANetworkFragment<FragmentRegisterBinding, AuthActivity>(), INeedDropdowns {
    private var upgradeClient: Boolean = false

    /**
     * The flag is held only in this field, not in fragment arguments, so an instance created
     * through the no-argument constructor has false.
     */
    constructor(upgradeClient: Boolean) : this() {
        this.upgradeClient = upgradeClient
    }

    lateinit var form: RegistrationForm
    private lateinit var registerPresenter: RegisterPresenter
    private lateinit var utilityPresenter: UtilityPresenter
    /**
     * Shared by both presenters, so the single clear in onDestroy disposes the subscriptions of
     * both.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun layout(): Int = R.layout.fragment_register

    /**
     * Permission request codes; onRequestPermissionsResult maps 10 to REQUEST_PHOTO_USER and 11 to
     * REQUEST_PHOTO_CAR.
     */
    private val REQ_CAPTURE_USER: Int = 10
    private val REQ_CAPTURE_CAR: Int = 11
    /**
     * Activity-result codes that onActivityResult and handleImageRequest use to tell the user
     * photo from the car photo.
     */
    private val REQUEST_PHOTO_USER: Int = 1
    private val REQUEST_PHOTO_CAR: Int = 2

    private val TAG = "RegisterFragment"

    /**
     * Written by setImageUri while the chooser is built and read back in handleImageRequest when
     * the picker returns.
     */
    var imageUri: Uri? = null
    var queryImageUrl: String = ""
    var imgPath: String = ""
    /**
     * Last decoded previews; initView puts them back into the views when the layout is built
     * again.
     */
    var userBitmap: Bitmap? = null
    var carBitmap: Bitmap? = null

    override fun init() {
        this.form = RegistrationForm()
        utilityPresenter = UtilityPresenter(activity.presenter, this, compositeDisposable)
        registerPresenter = RegisterPresenter(activity.presenter, this, compositeDisposable)
    }

    /**
     * Country, city and brand are copied from the activity on every bind, and the content stays
     * hidden until the dropdown data exists. If App.dataDropdownsTmp is null, a fetch starts here
     * and afterDropdownsDataLoaded shows the content later. Otherwise the content is shown at
     * once.
     */
    override fun afterBinding() {
        binding.form = form
        form.country.set(activity.currentCountry)
        form.city.set(activity.currentCity)
        form.brand.set(activity.currentBrand)

        val linlay = binding.linLay
        linlay.visibility = View.GONE

        if (App.dataDropdownsTmp == null)
            utilityPresenter.getUtilityData()
        else
            initView()
    }

    override fun afterDropdownsDataLoaded() {
        initView()
    }

    /**
     * Hides the splash, shows the form and attaches listeners. The checkbox adapter gets a copy of
     * form.services, not the live list.
     */
    private fun initView() {
        val splashLayout = binding.splashLayout
        splashLayout.visibility = View.GONE

        val linlay = binding.linLay
        linlay.visibility = View.VISIBLE

        val checkboxGrid = binding.checkboxGrid
        checkboxGrid.expanded = true
        checkboxGrid.adapter = CheckBoxAdapter(
                activity,
                App.dataDropdownsTmp.services,
                form as DriverForm,
                ArrayList(form.services)
        )

        if (userBitmap != null) {
            binding.profileImage.setImageBitmap(userBitmap)
            binding.profileImage.visibility = View.VISIBLE
        }

        if (carBitmap != null) {
            binding.photoCar.setImageBitmap(carBitmap)
        }

        binding.fieldCity.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The city selector needs a country id, so it is blocked until a country is set.
                if (form.country.get() == null) {
                    Toast.makeText(context, "Выберите страну", Toast.LENGTH_LONG).show()
                } else
                    activity.switchFragment(CitySelectorFragment.create(form.country.get()!!.id), false)
            }
        })

        binding.fieldCountry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity.switchFragment(CountrySelectorFragment.create(App.dataDropdownsTmp.countries), false)
            }
        })

        binding.fieldBrand.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity.switchFragment(BrandSelectorFragment.create(App.dataDropdownsTmp.cars), false)
            }
        })

        binding.addPhotoUser.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // When the camera permission is missing, this requests it and returns false.
                // Picking then resumes in onRequestPermissionsResult under REQ_CAPTURE_USER.
                if (isPermissionsAllowed(permissions, true, REQ_CAPTURE_USER)) {
                    chooseImage(REQUEST_PHOTO_USER)
                }
            }
        })

        binding.addPhotoCar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isPermissionsAllowed(permissions, true, REQ_CAPTURE_CAR)) {
                    chooseImage(REQUEST_PHOTO_CAR)
                }
            }
        })

        binding.mainButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Only a form that passes its own validate() is sent to the presenter.
                if (form.validate()) {
                    registerPresenter.registerDriver(form)
                }
            }
        })

        binding.profileImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isPermissionsAllowed(permissions, true, REQ_CAPTURE_USER)) {
                    chooseImage(REQUEST_PHOTO_USER)
                }

            }
        })

        binding.photoCar.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (isPermissionsAllowed(permissions, true, REQ_CAPTURE_CAR)) {
                    chooseImage(REQUEST_PHOTO_CAR)
                }

            }
        })
    }

    /**
     * Resets the static dropdown data and the activity's selections, so the next registration
     * fetches fresh data and starts with empty fields.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        App.dataDropdownsTmp = null
        activity.currentCountry = null
        activity.currentCity = null
        activity.currentBrand = null
        super.onDestroy()
    }

    /**
     * Only RESULT_OK for the two photo codes is handled; a cancel or any other code does nothing
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == REQUEST_PHOTO_USER -> if (resultCode == Activity.RESULT_OK) {
                handleImageRequest(data, REQUEST_PHOTO_USER)
            }
            requestCode == REQUEST_PHOTO_CAR -> if (resultCode == Activity.RESULT_OK) {
                handleImageRequest(data, REQUEST_PHOTO_CAR)
            }
        }
    }

    private fun chooseImage(type: Int) {
        startActivityForResult(getPickImageIntent(), type)
    }

    /**
     * Builds one package-targeted copy of each intent per app that can handle it. The last copy
     * becomes the chooser's main intent and the rest become EXTRA_INITIAL_INTENTS. For example,
     * two gallery apps and one camera app give three entries: the camera one is the main intent
     * and both gallery ones are extras. Returns null when no app matches.
     */
    private fun getPickImageIntent(): Intent? {
        var chooserIntent: Intent? = null

        var intentList: MutableList<Intent> = ArrayList()

        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // setImageUri runs on every chooser build, so the temp file is recreated even when the
        // user then picks from the gallery.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri())

        intentList = addIntentsToList(activity, intentList, pickIntent)
        intentList = addIntentsToList(activity, intentList, takePhotoIntent)

        if (intentList.size > 0) {
            chooserIntent = Intent.createChooser(intentList.removeAt(intentList.size - 1),
                    getString(R.string.select_capture_image))
            chooserIntent!!.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
        }

        return chooserIntent
    }

    /**
     * Uses one fixed file name in the app's external DCIM folder, deleted and recreated empty each
     * time, so every capture reuses the same path. The FileProvider authority is the package name
     * plus a string resource and must match a provider declared for the app.
     */
    private fun setImageUri(): Uri {

        val folder = File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())

        folder.mkdirs()

        val file = File(folder, "Image_Tmp.jpg")
        if (file.exists())
            file.delete()

        file.createNewFile()

        imageUri =
                FileProvider.getUriForFile(activity, "com.ralrerex.android" + getString(R.string.file_provider_name), file)
        imgPath = file.absolutePath

        return imageUri as Uri
    }

    /**
     * Appends to the given list and returns that same list; the original intent is not changed,
     * only its copies.
     */
    private fun addIntentsToList(context: Context, list: MutableList<Intent>, intent: Intent): MutableList<Intent> {
        val resInfo = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resInfo) {
            val packageName = resolveInfo.activityInfo.packageName
            val targetedIntent = Intent(intent)
            targetedIntent.setPackage(packageName)
            list.add(targetedIntent)
        }
        return list
    }

    /**
     * Exceptions in the coroutine go to the handler, which shows the exception message or the
     * generic error string.
     */
    private fun handleImageRequest(data: Intent?, type: Int) {

        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            val err = exception.localizedMessage ?: getString(R.string.Error)
            Toast.makeText(activity, err, Toast.LENGTH_SHORT).show()
        }

        GlobalScope.launch(Dispatchers.Main + handler) {

            // A capture that wrote to EXTRA_OUTPUT may return no data URI, so null data means the
            // temp file at imgPath. In this branch the value returned by compressImageFile is
            // ignored, and queryImageUrl stays imgPath.
            if (data == null || data.data == null) {
                queryImageUrl = imgPath
                activity.compressImageFile(queryImageUrl, uri = imageUri!!) // Old Image Capture System Support ...
            } else {
                // A gallery pick returns a URI; its path goes to compressImageFile, and the
                // returned value becomes the path stored in the form.
                imageUri = data.data
                queryImageUrl = imageUri!!.path!!
                queryImageUrl = activity.compressImageFile(queryImageUrl, false, imageUri!!)
            }

            // From here on, imageUri points at the file that is used, not the picker's URI.
            imageUri = Uri.fromFile(File(queryImageUrl))

            // An empty path leaves the form and the previews unchanged.
            if (queryImageUrl.isNotEmpty()) {
                when (type) {
                    REQUEST_PHOTO_USER -> {

                        form.userphoto = File(queryImageUrl)
                        form.userPhotoDeleted = false

                        // Disk and memory caches are off, so a reused path such as the fixed temp
                        // file still decodes its current content and not an older bitmap.
                        Glide.with(activity).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).load(
                                        queryImageUrl
                                ).into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap>?) {
                                        binding.profileImage.setImageBitmap(resource)
                                        // Kept so initView can restore the preview after the view
                                        // is rebuilt.
                                        userBitmap = resource
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                }) // end of Glide load

                    }
                    REQUEST_PHOTO_CAR -> {

                        // Choosing a new car photo also clears the car-photo-deleted flag, in the
                        // same way as the user branch.
                        form.carphoto = File(queryImageUrl)
                        form.carPhotoDeleted = false

                        Glide.with(activity).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).load(
                                        queryImageUrl
                                ).into(object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap>?) {
                                        binding.photoCar.setImageBitmap(resource)
                                        carBitmap = resource
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                }) // end of Glide load
                    }
                }
            }
        }
    }


    /**
     * Saves the app mode string, opens the driver activity, then logs the driver sign-up.
     */
    fun onRegistrationSuccess() {
        App.saveAppMode("drv")
        activity.callDriverActivity()
        activity.signUpLogFirebase("driver")
    }

    fun returnToAuthFragment() {
        activity.switchFragment(ClientInitialFragment(), false)
    }

    private val permissions = arrayOf(Manifest.permission.CAMERA)

    /**
     * Below API 23 this always reports true. Otherwise it stops at the first permission not
     * granted. For example, with [CAMERA] denied, request set to true and code 10, it asks for the
     * permission and returns false. Asking with the default code -1 throws.
     */
    fun isPermissionsAllowed(
            permissions: Array<String>,
            shouldRequestIfNotAllowed: Boolean = false,
            requestCode: Int = -1): Boolean {
        var isAllowed = true
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            for (permission in permissions) {
                isAllowed = ContextCompat.checkSelfPermission(activity, permission) ==
                        PackageManager.PERMISSION_GRANTED
                if (!isAllowed) break
            }
        }
        if (!isAllowed && shouldRequestIfNotAllowed) {
            if (requestCode == -1) throw RuntimeException("Send request code in third parameter")
            requestRequiredPermissions(permissions, requestCode)
        }
        return isAllowed
    }

    /**
     * Only permissions still denied are asked for.
     */
    fun requestRequiredPermissions(permissions: Array<String>, requestCode: Int) {
        val requestingPermissions: ArrayList<String?> = ArrayList()
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_DENIED)
                requestingPermissions.add(permission)
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            requestPermissions(
                    requestingPermissions.toTypedArray(),
                    requestCode
            )
        }
    }

    /**
     * Stops at the first result that is not a grant; an empty array returns true.
     */
    fun isAllPermissionsGranted(grantResults: IntArray): Boolean {
        var isAllPermissionAllowed = true
        for (result in grantResults) {
            isAllPermissionAllowed = result == PackageManager.PERMISSION_GRANTED
            if (!isAllPermissionAllowed) break
        }
        return isAllPermissionAllowed
    }

    /**
     * Maps each permission request code back to its photo type and opens the picker once every
     * result is a grant; otherwise a toast reports the missing permission.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQ_CAPTURE_USER -> when {
                isAllPermissionsGranted(grantResults) -> chooseImage(REQUEST_PHOTO_USER)
                else -> Toast.makeText(activity, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show()
            }
            REQ_CAPTURE_CAR -> when {
                isAllPermissionsGranted(grantResults) -> chooseImage(REQUEST_PHOTO_CAR)
                else -> Toast.makeText(activity, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show()
            }
        }
    }


}
