/*
 * Runs a client sign-up screen. It builds a registration form, shows a splash until dropdown data
 * is cached, then wires up the country and city selectors, photo picking and the submit button.
 * Tapping the avatar checks camera permission and opens a chooser that offers both gallery and
 * camera apps. The camera writes to a FileProvider temp file; the result is compressed in a
 * coroutine and shown through Glide. Both presenters share one CompositeDisposable. onDestroy
 * clears it, cancels any pending image job and resets the country and city held by the activity.
 */
package com.ralrerex.android.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Parcelable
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
import com.jalbetix.core.presenters.INetworkPresenter
import com.squareup.picasso.Picasso
import com.ralrerex.android.App
import com.ralrerex.android.R
import com.ralrerex.android.activities.AuthActivity
import com.ralrerex.android.databinding.FragmentClientRegisterBinding
import com.ralrerex.android.pojo.Annonce
import com.ralrerex.android.pojo.ClientRegistrationForm
import com.ralrerex.android.presenters.ClientRegisterPresenter
import com.ralrerex.android.presenters.UtilityPresenter
import com.ralrerex.android.utils.compressImageFile

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ClientRegisterFragment : ANetworkFragment<FragmentClientRegisterBinding, AuthActivity>(),
    INeedDropdowns, IAuthFragment {

    /**
     * Shared by both presenters, so one clear() in onDestroy disposes all of their subscriptions.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set in init, so init must run before any binding callback uses either presenter.
     */
    private lateinit var clientRegisterPresenter: ClientRegisterPresenter
    private lateinit var utilityPresenter: UtilityPresenter
    lateinit var form: ClientRegistrationForm
    /**
     * Points at the camera temp file once the chooser is built, and at the compressed result file
     * after handleImageRequest.
     */
    var imageUri: Uri? = null
    /**
     * Kept so that initView can restore the preview when the view is rebuilt.
     */
    var userBitmap: Bitmap? = null
    /**
     * Only one image result is processed at a time; a new one cancels the previous job.
     */
    private var imageJob: Job? = null

    private val REQUEST_PHOTO_USER = 1
    /**
     * REQ_CAPTURE and RES_IMAGE are both 100 but arrive through different callbacks (permissions
     * versus activity result), so they do not collide.
     */
    private val REQ_CAPTURE = 100
    private val RES_IMAGE = 100
    /**
     * Path of the image finally attached to the form; imgPath holds the camera temp file path set
     * by setImageUri.
     */
    var queryImageUrl: String = ""
    var imgPath: String = ""

    private val permissions = arrayOf(
        Manifest.permission.CAMERA
    )

    /**
     * When the camera permission is granted, the chooser opens straight away, so the user does not
     * have to tap again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_CAPTURE) {
            if (isAllPermissionsGranted(grantResults)) {
                chooseImage()
            } else {
                Toast.makeText(activity, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun init() {
        form = ClientRegistrationForm()
        utilityPresenter = UtilityPresenter(activity.presenter as INetworkPresenter,
            this,
            compositeDisposable
        )
        clientRegisterPresenter = ClientRegisterPresenter(
            activity.presenter as INetworkPresenter,
            this,
            compositeDisposable
        )
    }

    override fun afterBinding() {
        super.afterBinding()

        binding.form = form
        form.country.set(activity.currentCountry)  //если мы вернулись с экранов выбора, страны/города, то в форму записываем выбранные значения
        form.city.set(activity.currentCity)

        // The form stays hidden behind the splash until initView swaps the two.
        binding.linLay.visibility = View.GONE
        binding.splashLayout.visibility = View.VISIBLE

        Picasso.Builder(activity)
            .listener { picasso, uri, exception ->
                binding.profileImage.setImageResource(R.drawable.driver_empty_avatar)
                exception.printStackTrace()
            }

        binding.profileImage.setOnClickListener {
            if (isPermissionsAllowed(permissions, true, REQ_CAPTURE)) chooseImage()
        }

        // The dropdown data is cached on App; when it is absent, the presenter loads it and
        // initView later runs through afterDropdownsDataLoaded.
        if (App.dataDropdownsTmp == null) {
            utilityPresenter.getUtilityData()
        } else {
            initView()
        }
    }

    /**
     * Can run on more than one path; each run only re-sets the same listeners and visibility, so
     * repeating it is harmless.
     */
    fun initView() {
        activity!!.supportActionBar!!.title = "Регистрация клиента"
        binding.splashLayout.visibility = View.GONE

        binding.linLay.visibility = View.VISIBLE

        if (userBitmap != null) {
            binding.profileImage.setImageBitmap(userBitmap)
        }

        binding.fieldCity.setOnClickListener {
            // The city list is keyed by the country id, so picking a city is blocked until a
            // country exists.
            if (form.country.get() == null) {
                Toast.makeText(context, "Выберите страну", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            activity.switchFragment(CitySelectorFragment.create(form.country.get()!!.id), false)
        }
        binding.fieldCountry.setOnClickListener { activity.switchFragment(CountrySelectorFragment.create(App.dataDropdownsTmp.countries), false) }
        binding.addPhotoUser.setOnClickListener {
            if (isPermissionsAllowed(permissions, true, REQ_CAPTURE))
                chooseImage()
        }


        // The animation started here ends in doneButtonAnimation, failureButtonAnimation or
        // operationFailure.
        binding.mainButton.setOnClickListener {
            if (form.validate()) {
                binding.mainButton.startAnimation()
                clientRegisterPresenter.registerClient(form)
            }
        }
    }

    //колбек из INeedDropdowns
    override fun afterDropdownsDataLoaded() {
        initView()
    }

    fun doneButtonAnimation() {
        binding.mainButton.doneLoadingAnimation(
            0,
            BitmapFactory.decodeResource(activity!!.resources, R.drawable.ic_done_white_48dp)
        )
    }

    /**
     * Shows the cancel icon, then reverts the button after 2000 ms so the user can submit again.
     */
    fun failureButtonAnimation() {
        binding.mainButton.doneLoadingAnimation(
            0,
            BitmapFactory.decodeResource(activity!!.resources, R.drawable.cancel)
        )

        Handler().postDelayed({
            binding.mainButton.revertAnimation()
        }, 2000)
    }

    fun onSaveSuccess() {
        doneButtonAnimation()
        activity.switchFragment(DriverMapFragment(Annonce()), true)
    }

    /**
     * Cancelled or unrelated results are ignored, which leaves the form photo unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Validate result
        if (requestCode == RES_IMAGE && resultCode == Activity.RESULT_OK) {
            handleImageRequest(data)
        }
    }

    private fun chooseImage() {
        startActivityForResult(pickImageIntent, RES_IMAGE)
    }

    /**
     * Each activity that can handle the pick or capture intent gets its own package-targeted copy.
     * The last one becomes the chooser's main target, and the rest go into EXTRA_INITIAL_INTENTS.
     * For example, two gallery apps plus one camera app make the camera the main target, with both
     * galleries listed as initial intents. The result is null when nothing resolves.
     */
    private val pickImageIntent: Intent?
        get() {
            var chooserIntent: Intent? = null

            var intentList: MutableList<Intent> = ArrayList()

            val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

            val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // Each read of this getter calls setImageUri, which recreates the temp file before the
            // camera can write to it.
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri())
            intentList = addIntentsToList(activity, intentList, pickIntent)
            intentList = addIntentsToList(activity, intentList, takePhotoIntent)

            if (intentList.size > 0) {
                chooserIntent = Intent.createChooser(intentList.removeAt(intentList.size - 1),
                    getString(R.string.select_capture_image))
                chooserIntent!!.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    intentList.toTypedArray<Parcelable>()
                )
            }

            return chooserIntent
        }

    /**
     * The fixed file name means every capture overwrites the previous temp file. The authority
     * string must match a FileProvider declared by the app, or getUriForFile throws.
     */
    private fun setImageUri(): Uri {
        val folder = File(activity!!.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString())

        folder.mkdirs()
        val file = File(folder, "Image_Tmp" + ".jpg")
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()

        imageUri = FileProvider.getUriForFile(activity!!,
            "com.ralrerex.android${getString(R.string.file_provider_name)}",
            file)
        imgPath = file.absolutePath

        return imageUri!!
    }

    private fun addIntentsToList(
        context: Context,
        list: MutableList<Intent>,
        intent: Intent
    ): MutableList<Intent> {
        // Flags 0 means every activity matching the intent is listed, not only default ones.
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
     * The camera writes to EXTRA_OUTPUT and returns no data URI, so a null data URI is treated as
     * a camera capture and a present one as a gallery pick.
     */
    private fun handleImageRequest(data: Intent?) {

        // Exceptions from compression or file access land here and become a toast instead of
        // crashing the app.
        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            val errorText = exception.localizedMessage ?: getString(R.string.Error)
            Toast.makeText(activity, errorText, Toast.LENGTH_SHORT).show()
        }
        imageJob?.cancel()
        // Runs on the main dispatcher, so the form and view updates below happen on the UI thread.
        imageJob = GlobalScope.launch(Dispatchers.Main + handler) {
            if (data == null || data.data == null) {
                queryImageUrl = imgPath

                // снимок с камеры: файл сжимается по прежнему пути, результат не используется
                activity!!.compressImageFile(queryImageUrl, uri = imageUri!!)
            } else {
                imageUri = data.data
                queryImageUrl = imageUri?.path!!

                queryImageUrl = activity!!.compressImageFile(queryImageUrl, false, imageUri!!)
            }

            // After either branch, imageUri refers to the file at queryImageUrl.
            imageUri = Uri.fromFile(File(queryImageUrl))

            // An empty path leaves the form photo and preview untouched.
            if (queryImageUrl.isNotEmpty()) {
                form.userphoto = File(queryImageUrl)
                form.userPhotoDeleted = false 

                // Both caches are skipped, so a reused file path is not served a stale bitmap from
                // an earlier photo.
                Glide.with(activity!!)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .load(queryImageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.profileImage.setImageBitmap(resource)
                            userBitmap = resource
                        }

                        // The bitmap is held by the view and userBitmap, so nothing is released
                        // here.
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
            }
        }
    }

    /**
     * Below API 23, permissions are granted at install time, so the check counts them as allowed.
     * The call returns false while the dialog is pending; the flow then continues in
     * onRequestPermissionsResult. Asking for a request without passing a request code throws.
     */
    fun isPermissionsAllowed(permissions: Array<out String>, shouldRequestIfNotAllowed: Boolean = false, requestCode: Int = -1): Boolean {

        var isAllowed = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (permission in permissions) {
                if (!(ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED)) {
                    isAllowed = false
                    break
                }
            }
        }
        if (!isAllowed && shouldRequestIfNotAllowed) {
            if (requestCode != -1) {
                requestRequiredPermissions(permissions, requestCode)
            } else throw RuntimeException("Send request code in third parameter")
        }
        return isAllowed
    }

    /**
     * Requests only the permissions still missing; for example, if CAMERA is granted, the array
     * passed on is empty.
     */
    fun requestRequiredPermissions(permissions: Array<out String>, requestCode: Int) {
        val permissionsToRequest = ArrayList<String>()
        permissions.forEach {
            if (!(ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED)) {
                permissionsToRequest.add(it)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissionsToRequest.toTypedArray(), requestCode)
        }
    }

    /**
     * An empty grantResults array yields true, because the loop never finds a denial.
     */
    fun isAllPermissionsGranted(grantResults: IntArray): Boolean {
        var isAllowed = true
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isAllowed = false
                break
            }
        }
        return isAllowed
    }

    /**
     * Clearing the activity's country and city makes the next registration start blank.
     */
    override fun onDestroy() {
        imageJob?.cancel()
        compositeDisposable.clear()

        activity.currentCountry = null //в AuthActivity держим выбранные значения с экранов выбора страны/города
        activity.currentCity = null
        super.onDestroy()

    }

    override fun layout(): Int = R.layout.fragment_client_register

    /**
     * The intent is read before finish, so the same activity is relaunched fresh after the sign-up
     * is logged.
     */
    override fun operationSuccess() {
        val intent = activity!!.intent
        activity!!.signUpLogFirebase("client")
        activity!!.finish()
        startActivity(intent)
    }

    /**
     * Lets the user retry after a failed request without seeing the done or cancel icon.
     */
    override fun operationFailure() {
        binding.mainButton.revertAnimation()
    }
}
