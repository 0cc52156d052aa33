/*
 * Edits the client's profile: the name held in a ClientSettingsForm, plus a photo taken with the
 * camera or picked from a gallery. The view stays on a splash layout until dropdown data exist,
 * either already in App.dataDropdownsTmp or fetched by utilityPresenter, and then initView wires
 * up the toolbar and buttons. A photo goes through a camera-permission check, a chooser intent,
 * onActivityResult and a coroutine that compresses the image and stores the file in the form.
 * Saving validates the form and hands it to clientSettingsPresenter, whose outcome comes back
 * through operationSuccess or operationFailure.
 */
package com.ralrerex.android.fragments

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalbetix.core.fragments.ANetworkFragment
import com.jalbetix.core.presenters.INetworkPresenter
import com.mikepenz.community_material_typeface_library.CommunityMaterial
import com.mikepenz.iconics.IconicsDrawable
import com.squareup.picasso.Picasso
import com.ralrerex.android.App
import com.ralrerex.android.R
import com.ralrerex.android.activities.ClientActivity
import com.ralrerex.android.databinding.FragmentClientSettingsBinding
import com.ralrerex.android.pojo.Annonce
import com.ralrerex.android.pojo.ClientSettingsForm
import com.ralrerex.android.presenters.ClientSettingsPresenter
import com.ralrerex.android.presenters.UtilityPresenter
import com.ralrerex.android.utils.compressImageFile

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.io.File

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private const val TAG = "ClientSettingsFragment"

class ClientSettingsFragment : ANetworkFragment<FragmentClientSettingsBinding, ClientActivity>(), INeedDropdowns, IAuthFragment {

    private lateinit var clientSettingsPresenter: ClientSettingsPresenter
    private lateinit var utilityPresenter: UtilityPresenter

    /**
     * Both presenters receive this same container, which onDestroy clears.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Bound to the layout in afterBinding. The image flow later sets its photo fields directly.
     */
    private lateinit var form: ClientSettingsForm

    // Image - variables
    private var imageUri: Uri? = null

    /**
     * REQ_CAPTURE tags the camera permission request and RES_IMAGE tags the chooser activity. They
     * share the value 100 but return through different callbacks.
     */
    private val REQ_CAPTURE = 100

    private val RES_IMAGE = 100

    /**
     * Ends up as the path of the compressed image that is placed into the form.
     */
    private var queryImageUrl: String = ""

    /**
     * Absolute path of the camera's target file. setImageUri writes it, and handleImageRequest
     * reads it when the reply carries no data URI.
     */
    private var imgPath: String = ""

    // MARK: - permissions part
    private val permissions: Array<String> = arrayOf(Manifest.permission.CAMERA)

    /**
     * After the user answers the camera prompt, a grant opens the chooser and a denial only shows
     * a toast.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQ_CAPTURE)
            if (isAllPermissionsGranted(grantResults)) chooseImage()
            else Toast.makeText(activity, getString(R.string.permission_not_granted), Toast.LENGTH_SHORT).show()
    }

    override fun layout(): Int = R.layout.fragment_client_settings

    override fun init() {
        form = ClientSettingsForm().apply {
            // The name field starts from the stored client's first name.
            name.set(App.getClient().firstname)
        }

        utilityPresenter = UtilityPresenter(activity.presenter as INetworkPresenter, this, compositeDisposable)
        clientSettingsPresenter = ClientSettingsPresenter(activity.presenter as INetworkPresenter, this, compositeDisposable)
    }

    override fun afterBinding() {
        super.afterBinding()
        binding.form = form

        binding.linLay.visibility = View.GONE
        binding.splashLayout.visibility = View.VISIBLE

        // The current avatar loads by the client's photo name, with an animated placeholder and an
        // empty-avatar image on error.
        Picasso.with(activity).load("https://api.app.example/uploads/userProfiles/" + App.getClient().photo)
                .placeholder(R.drawable.progress_animation)
                .error(R.drawable.driver_empty_avatar)
                .into(binding.profileImage)

        // Without cached dropdown data the fetch runs first, and afterDropdownsDataLoaded calls
        // initView afterwards.
        if (App.dataDropdownsTmp == null) utilityPresenter.getUtilityData()
        else initView()
    }

    private fun initView() {
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar!!.setDisplayShowTitleEnabled(true)
        activity.supportActionBar!!.title = "Изменить профиль"
        activity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        activity.supportActionBar!!.setHomeAsUpIndicator(IconicsDrawable(activity).icon(CommunityMaterial.Icon.cmd_arrow_left).color(App.getResColor(R.color.white)).sizeRes(R.dimen.flat_icon_size) as Drawable?)
        binding.toolbar.setNavigationOnClickListener { activity.popBack() }

        // Leaves the splash shown in afterBinding.
        binding.splashLayout.visibility = View.GONE
        binding.linLay.visibility = View.VISIBLE

        binding.addPhotoUser.setOnClickListener {
            // If permission is missing, this call asks for it, and onRequestPermissionsResult
            // opens the chooser once it is granted.
            if (isPermissionsAllowed(permissions, true, REQ_CAPTURE)) chooseImage()
        }

        binding.rippleview.setOnClickListener {
            if (isPermissionsAllowed(permissions, true, REQ_CAPTURE)) chooseImage()
        }

        binding.mainButton.setOnClickListener {
            // Nothing happens when validation fails. Otherwise the button animates until
            // operationSuccess or operationFailure is called.
            if (form.validate()) {
                binding.mainButton.startAnimation()
                clientSettingsPresenter.updateClient(form)
            }
        }

        // On API 23 and up, the toolbar turns dark once the scroll passes 65 (newY 70 is dark, 40
        // is transparent). Older versions keep it dark all the time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.mainLayout.setOnScrollChangeListener { _, _, newY, _, _ ->
                if (newY > 65) binding.toolbar.setBackgroundColor(Color.parseColor("#212121"))
                else binding.toolbar.setBackgroundColor(App.getResColor(R.color.transparent))
            }
        } else binding.toolbar.setBackgroundColor(Color.parseColor("#212121"))
    }

    override fun afterDropdownsDataLoaded() = initView()

    private fun doneButtonAnimation() {
        binding.mainButton.doneLoadingAnimation(Color.TRANSPARENT, BitmapFactory.decodeResource(activity.resources, R.drawable.ic_done_white_48dp))
    }

    fun failureButtonAnimation() {
        binding.mainButton.doneLoadingAnimation(Color.TRANSPARENT, BitmapFactory.decodeResource(activity.resources, R.drawable.cancel))
        // After a 2000 ms delay, the button reverts to its normal state so it can be pressed
        // again.
        Handler().postDelayed({ binding.mainButton.revertAnimation() }, 2000)
    }

    fun onSaveSuccess() {
        doneButtonAnimation()
        activity.switchFragment(DriverMapFragment(Annonce()), true)
    }

    override fun onDestroy() {
        compositeDisposable.clear()

        // Resets the activity's country and city selections when this screen is destroyed.
        activity.currentCountry = null
        activity.currentCity = null

        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored.
        if (requestCode == RES_IMAGE && resultCode == Activity.RESULT_OK) handleImageRequest(data)
    }

    private fun chooseImage() {
        // When no app can handle either intent, getPickImageIntent returns null and nothing opens.
        try {
            val pickIntent = getPickImageIntent()
            if (pickIntent != null) {
                startActivityForResult(pickIntent, RES_IMAGE)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    private fun getPickImageIntent(): Intent? {
        var chooserIntent: Intent? = null
        var intentList: MutableList<Intent> = mutableListOf()
        val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // setImageUri runs before any camera app is looked up, so the temporary file is recreated
        // every time the chooser is built.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, setImageUri())
        intentList = addIntentsToList(activity, intentList, pickIntent)
        intentList = addIntentsToList(activity, intentList, takePhotoIntent)
        if (intentList.size > 0) {
            // The last collected intent becomes the chooser's target and the rest are passed as
            // initial intents. With two gallery apps and one camera, the camera intent is the
            // target and both gallery intents are extra entries.
            chooserIntent = Intent.createChooser(intentList.removeAt(intentList.size - 1), getString(R.string.select_capture_image))
            chooserIntent!!.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
        }
        return chooserIntent
    }

    private fun setImageUri(): Uri {
        // Uses the app's external DCIM folder, which mkdirs creates when absent.
        val folder = File(activity.getExternalFilesDir(Environment.DIRECTORY_DCIM).toString()).apply { mkdirs() }
        val file = File(folder, "Image_Tmp.jpg").apply {
            // Deleting and recreating the file gives each capture an empty target of the same
            // name.
            if (exists()) delete()
            createNewFile()
        }

        // The content URI is handed to the camera app, while imgPath keeps the file path for
        // reading the result later.
        imageUri = FileProvider.getUriForFile(activity, "com.ralrerex.android" + getString(R.string.file_provider_name), file)
        imgPath = file.absolutePath

        return imageUri!!
    }

    private fun addIntentsToList(context: Context, list: MutableList<Intent>, intent: Intent): MutableList<Intent> {
        // Adds one copy of the intent for each activity that resolves it, each pinned to that
        // activity's package. The list passed in is mutated and also returned.
        for (resolveInfo in context.packageManager.queryIntentActivities(intent, 0)) {
            val packageName = resolveInfo.activityInfo.packageName
            val targetIntent = Intent(intent).apply { `package` = packageName }
            list.add(targetIntent)
        }
        return list
    }

    private fun handleImageRequest(data: Intent?) {
        // Any exception in the coroutine is printed and shown as a toast, using a generic string
        // when it has no message.
        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
            Toast.makeText(activity, exception.localizedMessage ?: getString(R.string.Error), Toast.LENGTH_SHORT).show()
        }

        GlobalScope.launch(Dispatchers.Main + handler) {

            // A reply without a data URI comes from the camera, which wrote to the file that
            // setImageUri prepared. A reply with a URI comes from a gallery app.
            if (data?.data == null) {
                queryImageUrl = imgPath
                queryImageUrl = compressImageFile(activity, queryImageUrl, false, imageUri!!)

            } else {
                imageUri = data.data!!
                queryImageUrl = imageUri!!.path!!
                queryImageUrl = compressImageFile(activity, queryImageUrl, false, imageUri!!)
            }

            // From here on, imageUri points at the compressed file rather than the source.
            imageUri = Uri.fromFile(File(queryImageUrl))

            // An empty path from compressImageFile leaves the form and the avatar unchanged.
            if (queryImageUrl.isNotEmpty()) {
                form.userphoto = File(queryImageUrl)
                // Marks the new photo as present, so it replaces the old one on save.
                form.userPhotoDeleted = false

                // Memory and disk caching are skipped, so a new image at a path that was used
                // before is read from disk.
                Glide.with(activity)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .load(queryImageUrl)
                        .into(binding.profileImage)
            }
        }
    }

    fun isPermissionsAllowed(permissions: Array<String>, shouldRequestIfNotAllowed: Boolean = false, requestCode: Int = -1): Boolean {
        // Below API 23 the permissions are treated as granted. Otherwise every listed permission
        // must be granted.
        val allowed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            permissions.map { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }.all { it }
        else true

        if (!allowed && shouldRequestIfNotAllowed) {
            // The -1 default means no request code was given, which is rejected when a request has
            // to be made.
            if (requestCode == -1) throw RuntimeException("Send request code in third parameter")
            requestRequiredPermissions(permissions, requestCode)
        }

        return allowed
    }

    fun requestRequiredPermissions(permissions: Array<String>, requestCode: Int) {
        // Only the currently denied permissions are requested.
        val permissionsToRequest = permissions.filter { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_DENIED }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            requestPermissions(permissionsToRequest.toTypedArray(), requestCode)
    }

    /**
     * Every result must be a grant, so an empty array also yields true.
     */
    fun isAllPermissionsGranted(grantResults: IntArray): Boolean = grantResults.map { it == PackageManager.PERMISSION_GRANTED }.all { it }

    /**
     * Called after a successful save, and opens the client map with a new Annonce.
     */
    override fun operationSuccess() { activity.switchFragment(ClientMapFragment(true, Annonce()), false) }

    /**
     * Stops the loading animation so the button can be pressed again.
     */
    override fun operationFailure() { binding.mainButton.revertAnimation() }
}
