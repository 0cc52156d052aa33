/*
 * Lets a driver edit their settings: services, country, city, car brand, profile photo and car
 * photo. init copies the stored driver into a SettingsForm and seeds the activity's current
 * country, city and brand. afterBinding then pushes those into the form and shows a splash screen.
 * It either builds the view at once from cached dropdown data, or asks UtilityPresenter for that
 * data and builds the view in afterDropdownsDataLoaded. Photo picks go through a permission check,
 * a chooser, onActivityResult and handleImageRequest, which compresses the image and stores it in
 * the form. Saving validates the form, calls SettingsPresenter, and ends in onSaveSuccess or the
 * failure animation.
 */
package com.ralrerex.android.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.jalbetix.core.fragments.ANetworkFragment
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.squareup.picasso.Picasso
import com.ralrerex.android.App
import com.ralrerex.android.R
import com.ralrerex.android.activities.DriverActivity
import com.ralrerex.android.adapters.CheckBoxAdapter
import com.ralrerex.android.databinding.FragmentSettingsBinding
import com.ralrerex.android.pojo.Annonce
import com.ralrerex.android.pojo.Driver
import com.ralrerex.android.pojo.SettingsForm
import com.ralrerex.android.presenters.SettingsPresenter
import com.ralrerex.android.presenters.UtilityPresenter
import com.ralrerex.android.utils.compressImageFile

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The fragment object outlives its view, so the fields below carry the user's choices across view
 * rebuilds; afterBinding and initView run again on each rebuild.
 */
class SettingsFragment : ANetworkFragment<FragmentSettingsBinding, DriverActivity>(), INeedDropdowns {
    private val TAG = "SettingsFragment"

    private val compositeDisposable = CompositeDisposable()

    private lateinit var driver: Driver
    /**
     * Bound to the layout in afterBinding; the picked photos, the deleted flags and the selected
     * services all end up here before saving.
     */
    lateinit var form:SettingsForm
    private lateinit var utilityPresenter:UtilityPresenter
    private lateinit var settingsPresenter:SettingsPresenter
    /**
     * Turns true on the first initView, so later rebuilds keep the form's current services instead
     * of resetting them to the driver's saved ones.
     */
    private var initialized=false
    /**
     * 1 and 2 tag activity results, while 10 and 11 tag permission requests;
     * onRequestPermissionsResult maps 10 to 1 (profile) and 11 to 2 (car).
     */
    val REQUEST_PHOTO_USER = 1
    val REQUEST_PHOTO_CAR = 2
    private val REQ_CAPTURE_USER = 10
    private val REQ_CAPTURE_CAR = 11
    /**
     * imgPath and imageUri are set by setImageUri for the camera target file, and
     * handleImageRequest overwrites imageUri and queryImageUrl with the compressed result.
     */
    var queryImageUrl = ""
    var imgPath = ""
    var imageUri: Uri? = null
    private val permissions = arrayOf(Manifest.permission.CAMERA)
    /**
     * A non-null bitmap means the user already picked a local image, so afterBinding skips the
     * remote load and initView puts this bitmap back.
     */
    var userBitmap:Bitmap?=null
    var carBitmap:Bitmap?=null
    /**
     * Built once with a failure listener and reused across rebuilds; onDestroy shuts it down.
     */
    private var picasso: Picasso? = null

    override fun layout(): Int = R.layout.fragment_settings

    /**
     * Only a full grant continues to the chooser; a denial or an empty result shows a toast and
     * stops.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_CAPTURE_USER) {
            if (isAllPermissionsGranted(grantResults)) {
                chooseImage(REQUEST_PHOTO_USER)
            } else {
                Toast.makeText(activity, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show()
            }
        } else if (requestCode == REQ_CAPTURE_CAR) {
            if (isAllPermissionsGranted(grantResults)) {
                chooseImage(REQUEST_PHOTO_CAR)
            } else {
                Toast.makeText(activity, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Runs before binding. The notification flag is stored inverted: App.isNotificationOff()
     * returning true sets currentNotificationStatus to false.
     */
    override fun init() {
        this.driver = App.getDriver()
        this.form= SettingsForm(driver)
        activity.currentBrand=driver.brand
        activity.currentCity=driver.city
        activity.currentCountry=driver.city.country
        this.utilityPresenter= UtilityPresenter(activity.presenter,this,compositeDisposable)
        this.settingsPresenter = SettingsPresenter(activity.presenter,this,compositeDisposable)

        activity.currentNotificationStatus= !App.isNotificationOff()
    }

    override fun afterBinding() {
        super.afterBinding()
        binding.form=form

        // Copies whatever the activity holds now into the form's observable fields, so values
        // changed on the activity while this view was gone show up when it is rebuilt.
        this.form.country.set(activity.currentCountry)
        this.form.city.set(activity.currentCity)
        this.form.brand.set(activity.currentBrand)

        // Content stays hidden behind the splash until initView swaps the two.
        binding.linLay.visibility=View.GONE
        binding.splashLayout.visibility=View.VISIBLE

        val builder = Picasso.Builder(activity)
        builder.listener(object : Picasso.Listener {
            // On any load failure the profile image falls back to the empty avatar resource.
            override fun onImageLoadFailed(picasso: Picasso, uri: Uri, e: Exception) {
                binding.profileImage.setImageResource(R.drawable.driver_empty_avatar)
                e.printStackTrace()
            }
        })

        Log.d(TAG, "afterBinding: awef")

        // Skipped when a local photo was picked, so the server copy never overwrites an unsaved
        // new image.
        if(userBitmap==null){
            if (picasso == null) picasso = builder.build()
            picasso!!.load("https://api.rides.example/uploads/userProfiles/" + driver.userPhoto).into(binding.profileImage)
        }
        if(carBitmap==null){
            Picasso.with(activity).load("https://api.rides.example/uploads/userProfiles/" + driver.carPhoto).into(binding.photoCar)
        }

        // The car photo itself is clickable here, before dropdown data arrives, as well as the
        // separate addPhotoCar button in initView.
        binding.photoCar.setOnClickListener {
            if (isPermissionsAllowed(permissions, true, REQ_CAPTURE_CAR)) {
                chooseImage(REQUEST_PHOTO_CAR)
            }
        }
        // A null cache triggers a fetch, and the view is built later in afterDropdownsDataLoaded;
        // otherwise it is built right away.
        if(App.dataDropdownsTmp==null) {
            utilityPresenter.getUtilityData()
        }else{
            initView()
        }
    }

    /**
     * Reached from afterBinding when data is cached, or from afterDropdownsDataLoaded. It expects
     * App.dataDropdownsTmp to be non-null, because the adapter and the selectors read services,
     * countries and cars from it.
     */
    fun initView(){
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar!!.setDisplayShowTitleEnabled(true)
        activity.supportActionBar!!.title = "Настройки"
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        activity.supportActionBar!!.setHomeAsUpIndicator(IconicsDrawable(activity)
                .icon(CommunityMaterial.Icon.cmd_arrow_left)
                .color(App.getResColor(R.color.white))
                .sizeRes(R.dimen.flat_icon_size))

        binding.toolbar.setNavigationOnClickListener { activity.popBack() }

        binding.splashLayout.visibility=View.GONE
        binding.linLay.visibility=View.VISIBLE

        binding.checkboxGrid.isExpanded = true

        // First time the driver's saved services are checked, afterwards the form's current selection is kept
        var selected=if(!initialized) { initialized=true; driver.services} else { ArrayList(form.services) }

        // The adapter gets the form itself along with the preselected list, so checkbox changes
        // are reflected in form.services for the next rebuild and for saving.
        binding.checkboxGrid.adapter= CheckBoxAdapter(activity, App.dataDropdownsTmp.services,form,selected)

        if(userBitmap!=null) {
            Log.d(TAG, "initView: setting userBitmap")

            binding.profileImage.setImageBitmap(userBitmap)
        }
        if(carBitmap!=null) {
            Log.d(TAG, "initView: setting carBitmap")

            binding.photoCar.setImageBitmap(carBitmap)
        }

        binding.fieldCity.setOnClickListener {
            // The city list is filtered by country id, so the selector cannot open until a country
            // is chosen.
            if(this.form.country.get()==null){
                Toast.makeText(context,"Выберите страну",Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            activity.switchFragment(CitySelectorFragment.create(this.form.country.get().id),false)
        }

        binding.fieldCountry.setOnClickListener {
            activity.switchFragment(CountrySelectorFragment.create(App.dataDropdownsTmp.countries),false)
        }

        binding.fieldBrand.setOnClickListener {
            activity.switchFragment(BrandSelectorFragment.create(App.dataDropdownsTmp.cars),false)
        }

        binding.linLay.setOnClickListener {
                if (isPermissionsAllowed(permissions, true, REQ_CAPTURE_USER)) {
                    chooseImage(REQUEST_PHOTO_USER)
                }
        }

        binding.addPhotoCar.setOnClickListener {
            if (isPermissionsAllowed(permissions, true, REQ_CAPTURE_CAR)) {
                chooseImage(REQUEST_PHOTO_CAR)
            }
        }

        // Invalid forms never reach the presenter; the button animation starts only once a save
        // request is sent.
        binding.mainButton.setOnClickListener {
            if(form.validate()) {
                binding.mainButton.startAnimation()
                settingsPresenter.saveSettings(form)
            }
        }
        // The toolbar is solid once scrollY passes 65 and transparent at or above the top; for
        // example, y = 66 gives the dark color and y = 65 gives transparent. Below API 23 no
        // scroll listener is available, so it is always dark.
        if (Build.VERSION.SDK_INT >= 23) binding.mainLayout.setOnScrollChangeListener { _: View, _: Int, y: Int, _: Int, _: Int ->
            if (y > 65) {
                binding.toolbar.setBackgroundColor(Color.parseColor("#212121"))
            } else {
                binding.toolbar.setBackgroundColor(App.getResColor(R.color.transparent))
            }
        } else {
            binding.toolbar.setBackgroundColor(Color.parseColor("#212121"))

        }
    }

    override fun afterDropdownsDataLoaded() {
        initView()
    }

    fun doneButtonAnimation(){
        binding.mainButton.doneLoadingAnimation(0, BitmapFactory.decodeResource(activity.resources, R.drawable.ic_done_white_48dp))
    }

    /**
     * Shows the cancel icon, then restores the normal button after 2000 ms so the user can try
     * again.
     */
    fun failureButtonAnimation() {

        binding.mainButton.doneLoadingAnimation(0, BitmapFactory.decodeResource(activity.resources, R.drawable.cancel))

        Handler().postDelayed({ binding.mainButton.revertAnimation() }, 2000L)
    }

    /**
     * Replaces this screen with the map; the true flag is passed on to switchFragment unchanged.
     */
    fun onSaveSuccess() {
        doneButtonAnimation()
        activity.switchFragment(DriverMapFragment(Annonce()),true)
    }

    /**
     * Cancelled picks are ignored; only RESULT_OK for codes 1 or 2 reaches handleImageRequest.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PHOTO_USER) {
            if (resultCode == Activity.RESULT_OK) {
                handleImageRequest(data, REQUEST_PHOTO_USER)
            }
        } else if (requestCode == REQUEST_PHOTO_CAR) {
            if (resultCode == Activity.RESULT_OK)
                handleImageRequest(data, REQUEST_PHOTO_CAR)
        }
    }

    /**
     * The request code doubles as the photo type, so onActivityResult knows which image the result
     * belongs to.
     */
    private fun chooseImage(type: Int) {
        startActivityForResult(getPickImageIntent(), type)
    }

    /**
     * Makes one intent per app that can pick from the gallery and one per app that can take a
     * photo. The last one becomes the chooser's main target and the rest go in
     * EXTRA_INITIAL_INTENTS. For example, two gallery apps and one camera app give the camera as
     * the main target and two initial intents. With no matching apps it returns null.
     */
    private fun getPickImageIntent(): Intent? {
        var chooserIntent: Intent? = null
        var intentList: MutableList<Intent> = ArrayList()
        val pickIntent = Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A new temp file is created every time the chooser is built, even if the user then picks
        // from the gallery.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri())
        intentList = addIntentsToList(activity, intentList, pickIntent)
        intentList = addIntentsToList(activity, intentList, takePhotoIntent)
        if (intentList.size > 0) {
            chooserIntent = Intent.createChooser(intentList.removeAt(intentList.size - 1),
                    getString(R.string.select_capture_image))
            chooserIntent!!.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray<Parcelable>())
        }
        return chooserIntent
    }

    /**
     * Deletes and recreates a fixed file name in the app's external DCIM folder, so each capture
     * overwrites the previous temp image.
     */
    private fun setImageUri(): Uri {
        val folder = File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())
        folder.mkdirs()
        val file = File(folder, "Image_Tmp.jpg")
        if (file.exists())
            file.delete()
        file.createNewFile()
        // The authority is the package name followed by a string resource; FileProvider resolves
        // it against the provider declared for the app.
        imageUri = FileProvider.getUriForFile(activity, "com.ralrerex.android" + getString(R.string.file_provider_name), file)
        imgPath = file.absolutePath
        return imageUri!!
    }

    /**
     * Adds to the list passed in and returns that same list; each copy is pinned to one package so
     * it appears as a separate entry in the chooser.
     */
    private fun addIntentsToList(context: Context, list: MutableList<Intent>, intent: Intent): MutableList<Intent> {
        val resInfo = context.packageManager.queryIntentActivities(intent, 0)
        for (resolveInfo in resInfo) {
            val packageName = resolveInfo.activityInfo.packageName
            val targetedIntent = Intent(intent)
            targetedIntent.`package` = packageName
            list.add(targetedIntent)
        }
        return list
    }

    /**
     * Runs on the main dispatcher, so UI updates are allowed; any exception is printed and shown
     * as a toast, using a generic error string when there is no message.
     */
    private fun handleImageRequest(data: Intent?, type: Int) {
        val handler = CoroutineExceptionHandler { _, ex ->
            ex.printStackTrace()
            Toast.makeText(activity, ex.localizedMessage ?: getString(R.string.Error), Toast.LENGTH_SHORT).show()
        }

        GlobalScope.launch(Dispatchers.Main + handler) {
            // A camera that wrote to EXTRA_OUTPUT usually returns no data URI, so the image is
            // read from the temporary file path. In this branch queryImageUrl starts from imgPath
            // and then takes the value returned by compressImageFile.
            if (data == null || data.data == null) {
                queryImageUrl = imgPath
                queryImageUrl = compressImageFile(activity, queryImageUrl, false, imageUri!!)
            } else {
                // A gallery pick returns a content URI; its path and the URI are passed to
                // compressImageFile, whose returned path replaces the one read here.
                imageUri = data.data

                queryImageUrl = imageUri!!.path!!
                queryImageUrl = compressImageFile(activity, queryImageUrl, false, imageUri!!)
            }

            // From here on imageUri points at the compressed file rather than the camera or
            // gallery source.
            imageUri= Uri.fromFile(File(queryImageUrl))

            // An empty path from compression leaves the form and images unchanged.
            if (queryImageUrl.isNotEmpty()) {
                if (type == REQUEST_PHOTO_USER) {
                    form.userphoto = File(queryImageUrl)
                    // Setting a new file also clears the deleted flag, so the save sends the new
                    // photo instead of a removal.
                    form.userPhotoDeleted = false
                    Glide.with(activity)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).load(queryImageUrl).into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    binding.profileImage.setImageBitmap(resource)
                                    // Kept so the picked image survives the view rebuild that
                                    // follows returning from another fragment.
                                    userBitmap=resource
                                }
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                } else if (type == REQUEST_PHOTO_CAR) {
                    form.carphoto = File(queryImageUrl)
                    form.carPhotoDeleted = false
                    Glide.with(activity)
                            .asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true).load(queryImageUrl).into(object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    binding.photoCar.setImageBitmap(resource)
                                    carBitmap=resource
                                }
                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                }
            }
        }
    }

    /**
     * Below API 23 permissions count as granted. When a request is needed, a requestCode must be
     * given or it throws. It returns false after starting the request, and the answer arrives in
     * onRequestPermissionsResult.
     */
    fun isPermissionsAllowed(permissions: Array<String>, shouldRequestIfNotAllowed:Boolean=false, requestCode:Int=-1):Boolean {
        var isAllow=true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isAllow= permissions.find {
                ContextCompat.checkSelfPermission(activity, it)!= PackageManager.PERMISSION_GRANTED
            }==null
        }

        if(!isAllow && shouldRequestIfNotAllowed) {

            if(requestCode==-1) throw RuntimeException("Send request code in third parameter")

            requestRequiredPermissions(permissions,requestCode)
        }

        return isAllow
    }

    fun requestRequiredPermissions(permissions: Array<String>, requestCode: Int) {
        // -1 is PackageManager.PERMISSION_DENIED, so only the missing permissions are requested.
        val notAllowedPermissions=permissions.filterTo(ArrayList()) {
            ContextCompat.checkSelfPermission(activity, it)==-1
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(notAllowedPermissions.toTypedArray(),requestCode)
    }

    /**
     * An empty grantResults array counts as not granted.
     */
    fun isAllPermissionsGranted(grantResults: IntArray): Boolean {
        return grantResults.isNotEmpty() && grantResults.find { it!=PackageManager.PERMISSION_GRANTED}==null
    }

    /**
     * Clears presenter subscriptions and the Picasso instance. It also drops the cached dropdown
     * data and the activity's current selections, so the next settings screen fetches fresh data
     * and reseeds from the stored driver.
     */
    override fun onDestroy() {
        compositeDisposable.clear()
        picasso?.shutdown()
        picasso = null
        App.dataDropdownsTmp=null
        activity.currentCountry=null
        activity.currentCity=null
        activity.currentBrand=null
        super.onDestroy()
    }
}
