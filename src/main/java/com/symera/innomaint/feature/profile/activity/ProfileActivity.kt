/*
 * Lets the signed-in user view and edit their profile, change the profile photo, verify the phone
 * number and log out, with AppPreferences as the shared store that every flow reads and writes.
 * onCreate first fills the fields from the cached preference values. loadProfile then fetches the
 * server copy, writes it into AppPreferences and fills the fields again. Saving checks the fields,
 * posts them through the RemoteViewModel and copies the accepted values back into preferences. A
 * photo goes from a permission check to the camera or gallery, then to a saved file and the
 * attachment upload dialog, whose callback stores the new image location. Logout punches out a
 * punched-in user at a reverse-geocoded address before the logout request is sent.
 */
package com.symera.innomaint.feature.profile.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Geocoder
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.EmailPatternProvider
import com.symera.innomaint.databinding.ActivityProfileBinding
import com.symera.innomaint.attachment.ui.AttachmentUploadDialogFragment
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.contract_management.activity.ContractManagementActivity
import com.symera.innomaint.homepage.LoginActivity
import com.symera.innomaint.remote.RemoteViewModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.DebugLog
import com.symera.innomaint.utils.location.LocationTrackingService
import com.symera.innomaint.utils.location.LocationUpdateListener
import com.symera.innomaint.utils.offline_sync.OfflineSyncService
import com.symera.innomaint.utils.permission.PermissionListener
import com.symera.innomaint.utils.views.ProgressHud
import com.symera.innomaint.verification.MobileVerificationDialog

import com.nostra13.universalimageloader.core.ImageLoader

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale

import org.json.JSONObject

/**
 * Receives view clicks, the close of the verification dialog and the result of the attachment
 * dialog. The latitude and longitude it exposes are read by punchOut and ReverseGeocodeTask.
 */
class ProfileActivity : LocationUpdateListener(), View.OnClickListener, MobileVerificationDialog.DismissListener,
    AttachmentUploadDialogFragment.DialogCloseListener {
    /**
     * Assigned in onCreate by setContentView. Every view access goes through it, so nothing may
     * touch it before that call.
     */
    lateinit var binding: ActivityProfileBinding
    /**
     * Built by calling the factory's create directly, so each onCreate gets a new instance that no
     * ViewModelStore holds across recreation.
     */
    private lateinit var profileViewModel: RemoteViewModel

    /**
     * Assigned in createImageUri and kept across recreation through the saved instance state, so
     * handleCameraResult can read it after the process was restarted.
     */
    private lateinit var photoPath: String

    /**
     * Asks for any image type from local content only, through a system chooser. The picked item
     * returns to onActivityResult, which hands it to handleGalleryResult.
     */
    private fun pickImageFromGallery() {
        var intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.action = Intent.ACTION_GET_CONTENT
        // request code 4: image picked from the gallery
        startActivityForResult(Intent.createChooser(intent, "Select File"), 4)
    }

    /**
     * Sends the refresh token, client id and user id through loadEntries. A reply whose status is
     * true tears down the local session. Any other status shows the server's error and leaves the
     * user signed in. getBoolean throws if the reply has no status key.
     */
    private fun requestLogout() {
        val requestObject = JSONObject()
        requestObject.put("refreshtoken", AppPreferences(this).getRefreshToken())
        requestObject.put("client_id", AppPreferences(this).getClientId())
        requestObject.put("id", AppPreferences(this).getUserId())
        profileViewModel.loadEntries(this, requestObject).observe(this, object : Observer<JSONObject> {
            override fun onChanged(responseObject: JSONObject) {
                // An empty reply object is skipped, so only a filled reply can end or refuse the
                // logout.
                if (responseObject.length() == 0) return

                if (responseObject.getBoolean("status")) {
                    // Background services are stopped only when isServiceRunning reports them
                    // running, so a service that is not running is never passed to stopService.
                    if (AppHelper.utils.isServiceRunning(
                            this@ProfileActivity,
                            LocationTrackingService::class.java
                        )
                    ) {
                        stopService(Intent(this@ProfileActivity, LocationTrackingService::class.java))
                    }
                    if (AppHelper.utils.isServiceRunning(
                            this@ProfileActivity,
                            OfflineSyncService::class.java
                        )
                    ) {
                        stopService(Intent(this@ProfileActivity, OfflineSyncService::class.java))
                    }

                    // Cancels the two scheduled notification alarms with these ids, so no
                    // reminders fire after the session ends.
                    AppHelper.utils.cancelNotificationAlarm(this@ProfileActivity, 99999)
                    AppHelper.utils.cancelNotificationAlarm(this@ProfileActivity, 9999)
                    AppHelper.utils.showResponseMessage(this@ProfileActivity, responseObject)
                    // The session is cleared before the cached tables and before the login screen
                    // opens, so nothing started afterwards can see the old user's data.
                    AppPreferences(this@ProfileActivity).clearSession()

                    if (AppHelper.utils.isServiceRunning(
                            this@ProfileActivity,
                            LocationTrackingService::class.java
                        )
                    ) {
                        stopService(Intent(this@ProfileActivity, LocationTrackingService::class.java))
                    }

                    AssistHelper.clearCachedTables(this@ProfileActivity)
                    val loginIntent = Intent(this@ProfileActivity, LoginActivity::class.java)
                    // NEW_TASK combined with CLEAR_TASK finishes every activity in the task, so
                    // Back from the login screen cannot return to this profile.
                    loginIntent.addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    startActivity(loginIntent)
                } else {
                    AppHelper.utils.showErrorMessage(this@ProfileActivity, responseObject)
                }
            }
        })
    }

    /**
     * A null Intent does nothing. If the bitmap cannot be read, the !! throws, the catch logs it,
     * and the preview and attachment dialog are left untouched. A null save location is replaced
     * before the File is built.
     */
    private fun handleGalleryResult(data: Intent?) {
        data?.let {
            try {
                val bitmap = AssistHelper.readBitmapFromIntent(this, data)

                val fileLocation = AssistHelper.saveBitmapToFile(this, bitmap!!)
                val file = File(fileLocation ?: "")
                binding.profileImage.setImageBitmap(bitmap)
                showAttachmentDialog(file.absolutePath)
            } catch (e: Exception) {
                AssistHelper.logException(e)
            }
        }
    }

    /**
     * The message changes with the punch state. OK on a punched-in user starts ReverseGeocodeTask,
     * which leads to punchOut and then requestLogout. Otherwise OK calls requestLogout at once.
     * Cancel only closes the dialog.
     */
    private fun showLogoutConfirmation() {
        val alertDialogBuilder = AlertDialog.Builder(this@ProfileActivity)
        alertDialogBuilder.setMessage(
            if (!AppPreferences(this).isPunchedIn())
                AssistHelper.getLocalizedString(this, "ASSIST_ARE_YOU_SURE_YOU_WANT_TO_LOGOUT")
            else AssistHelper.getLocalizedString(this, "ASSIST_YOU_ARE_IN_PUNCHIN_ARE_YOU_SURE_YOU_WANT_TO_LOGOUT")
        )
        alertDialogBuilder.setPositiveButton(AssistHelper.getLocalizedString(this, "ASSIST_OK")) { dialog, id ->
            dialog.cancel()
            // punched-in users are punched out at their current address before logging out
            if (AppPreferences(this).isPunchedIn()) {
                ReverseGeocodeTask(this).execute()
            } else requestLogout()
        }
        alertDialogBuilder.setNegativeButton(AssistHelper.getLocalizedString(this, "ASSIST_CANCEL")) { dialog, id -> }
        alertDialogBuilder.show()
    }

    /**
     * The companion is set up with the class, before any instance exists. That turns on
     * AppCompat's loading of vector drawables from resources for the whole process.
     */
    companion object {
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Names the file after the current time in milliseconds plus ".jpg". It stores the absolute
     * path in photoPath before returning the content URI. FileProvider throws
     * IllegalArgumentException if the authority packageName + ".provider" is not declared, or if
     * the file lies outside its configured paths.
     */
    private fun createImageUri(): Uri {
        val imageFileName = "${System.currentTimeMillis()}.jpg"
        val file: File = AppHelper.utils.getExternalFile(this, imageFileName)
        photoPath = file.absolutePath
        return FileProvider.getUriForFile(this, "${packageName}.provider", file)
    }

    /**
     * Posts an empty request through loadBatch and reads response.profileDetails. A null emission
     * is skipped. The first name, last name and address become "" when they are JSON null. The
     * other fields use getString, which throws if the key is missing. The fields are then filled
     * again from the stored values.
     */
    private fun loadProfile() {
        val requestObject: JSONObject = JSONObject()
        profileViewModel.loadBatch(this, requestObject).observe(this, object : Observer<JSONObject?> {
            override fun onChanged(responseObject: JSONObject?) {
                if (responseObject == null) return
                val profileDetailsObject =
                    responseObject.getJSONObject("response").getJSONObject("profileDetails")
                // The cached image is reset only when the names differ while ignoring case. For
                // example, a cached "a.jpg" against a server "A.JPG" counts as equal and is kept.
                if (!AppPreferences(this@ProfileActivity).getProfileImage()
                        .equals(profileDetailsObject.getString("profile_image"), true)
                ) {
                    AppPreferences(this@ProfileActivity).resetProfileImage()
                }
                // The argument order is first name, email, contact number, image, address, last
                // name. handleSaveResponse passes them in the same order.
                AppPreferences(this@ProfileActivity).saveProfileDetails(
                    if (profileDetailsObject.isNull("user_firstname")) "" else profileDetailsObject.getString("user_firstname"),
                    profileDetailsObject.getString("emailid"),
                    profileDetailsObject.getString("contact_no"),
                    profileDetailsObject.getString("profile_image"),
                    if (profileDetailsObject.isNull("address")) "" else profileDetailsObject.getString("address"),
                    if (profileDetailsObject.isNull("user_lastname")) "" else profileDetailsObject.getString("user_lastname")
                )

                AppPreferences(this@ProfileActivity).setUserLoginName(profileDetailsObject.getString("userloginname"))
                AppPreferences(this@ProfileActivity).setCompanyName(profileDetailsObject.getString("company_name"))

                populateViews()
            }
        })
    }

    /**
     * Options are chosen by index: 0 opens the camera, 1 opens the gallery and 2 dismisses. An
     * item list built with setItems closes the dialog by itself after any choice.
     */
    private fun showPhotoSourceDialog() {
        val optionsItems = arrayOf<CharSequence>(
            AssistHelper.getLocalizedString(this, "ASSIST_TAKE_PHOTO"),
            AssistHelper.getLocalizedString(this, "ASSIST_CHOOSE_FROM_LIBRARY"),
            AssistHelper.getLocalizedString(this, "ASSIST_CANCEL")
        )

        val builder = AlertDialog.Builder(this)
        builder.setTitle(AssistHelper.getLocalizedString(this, "ASSIST_ADD_PHOTO"))
        builder.setItems(optionsItems, DialogInterface.OnClickListener { dialog, item ->
            when {
                item == 0 -> {
                    launchCamera()
                }
                item == 1 -> pickImageFromGallery()
                item == 2 -> {
                    dialog.dismiss()
                }
            }
        })
        builder.show()
    }

    /**
     * The checks run in order and stop at the first failure with a toast. The login name must be
     * non-blank and pass EmailPatternProvider. The first name, last name, address and phone must
     * be non-blank. The phone length must be 10 to 15. The request then carries the untrimmed
     * field text. Email, old number and image come from AppPreferences, so edits in edtEmail are
     * not sent.
     */
    private fun saveProfile() {
        if (binding.edtUserLoginName.text.toString().trim().isEmpty()) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_USER_ID")
            )
            return
        }
        if (!EmailPatternProvider.isValid(binding.edtUserLoginName.text.toString().trim())) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLocalizedString(
                    this,
                    "ASSIST_PLEASE_ENTER_THE_VALID_USER_LOGIN_NAME"
                )
            )
            return
        }
        if (binding.edtFirstName.text.toString().trim().isEmpty() || binding.edtLastName.text.toString().trim()
                .isEmpty() || binding.edtAddress.text.toString().trim().isEmpty() || binding.edtPhone.text.toString()
                .trim().isEmpty()
        ) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_FILL_ALL_THE_FIELDS")
            )
            return
        }
        // Length counts the raw text, spaces included. "123456789" (9) is rejected, "1234567890"
        // (10) passes and a 16-character entry is rejected.
        if (binding.edtPhone.length() < 10 || binding.edtPhone.length() > 15) {
            AppHelper.utils.showToast(
                this,
                AssistHelper.getLocalizedString(this, "ASSIST_PLEASE_ENTER_A_VALID_MOBILE_NUMBER")
            )
            return
        }

        val requestObject = JSONObject()
        requestObject.put("userloginname", binding.edtUserLoginName.text.toString())
        requestObject.put("contact_no", binding.edtPhone.text.toString())
        requestObject.put("user_firstname", binding.edtFirstName.text.toString())
        requestObject.put("user_lastname", binding.edtLastName.text.toString())
        requestObject.put("address", binding.edtAddress.text.toString())
        requestObject.put("updated_by", AppPreferences(this).getUserId())
        requestObject.put("emailid", AppPreferences(this).getEmail())
        // This is still the cached number from before the save, because handleSaveResponse
        // overwrites it only after the reply arrives.
        requestObject.put("old_contact_no", AppPreferences(this).getContactNo())
        requestObject.put("profile_image", AppPreferences(this).getProfileImage())

        // An empty reply is skipped. A filled one goes to handleSaveResponse, which checks its
        // status.
        profileViewModel.loadHistory(this, requestObject).observe(this, object : Observer<JSONObject> {
            override fun onChanged(responseObject: JSONObject) {
                if (responseObject.length() == 0) return
                handleSaveResponse(responseObject)
            }
        })
    }

    /**
     * Sends the current coordinates, the geocoded address (which may be "") and the stored
     * attendance ids through loadReport. Any non-null reply marks the user as punched out and
     * continues to requestLogout, without checking a status field.
     */
    private fun punchOut(address: String) {
        val requestObject: JSONObject = JSONObject()
        requestObject.put("punch_out_lat", latitude)
        requestObject.put("punch_out_lang", longitude)
        requestObject.put("punch_out_location", address)
        requestObject.put("users_attendance_id", AppPreferences(this).getAttendanceId())
        requestObject.put("users_attendance_log_id", AppPreferences(this).getAttendanceLogId())
        profileViewModel.loadReport(this, requestObject).observe(this, object : Observer<JSONObject?> {
            override fun onChanged(responseObject: JSONObject?) {
                if (responseObject == null) return
                AppPreferences(this@ProfileActivity).setPunchedIn(false)
                requestLogout()
            }
        })
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick or photo does nothing. Request codes other
     * than 3 and 4 are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4 -> handleGalleryResult(data)
                3 -> handleCameraResult()
            }
        }
    }

    /**
     * The change-document button opens contract management and flags that the call came from the
     * profile screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_change_document -> {
                val contractPage = Intent(this, ContractManagementActivity::class.java)
                contractPage.putExtra("is_from_profile", 1)
                startActivity(contractPage)
            }

            R.id.verifyButton -> {
                // The dialog opens only while the label equals the localized "verify" text,
                // ignoring case. Once "verified" is shown, taps do nothing. Closing the dialog
                // comes back through onDialogDismissed.
                if (binding.verifyButton.text.toString()
                        .equals(AssistHelper.getLocalizedString(this, "ASSIST_VERIFY"), true)
                ) {
                    MobileVerificationDialog.newInstance(
                        AppPreferences(this).getContactNo(),
                        AppPreferences(this).getContactVerifyStatus()
                    )
                        .show(supportFragmentManager, "")
                }
            }
            R.id.fab_camera -> {
                // Permissions are set and the listener registered before checkPermissions runs.
                // onGranted carries the granted path and onDenied the denied one.
                setRequiredPermissions(
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                    )
                )
                setPermissionListener(object : PermissionListener {
                    override fun onGranted() {
                        showPhotoSourceDialog()
                    }

                    override fun onDenied() {
                        AppHelper.utils.showToast(
                            this@ProfileActivity,
                            AssistHelper.getLocalizedString(
                                this@ProfileActivity, "ASSIST_ENABLE_PERMISSION_TO_ADD_ATTACHMENTS"
                            )
                        )
                        DebugLog.logInfo("Permission Result", "Permission Denied")
                    }
                })
                checkPermissions()
            }
            R.id.fab_save -> saveProfile()
        }
    }

    /**
     * The image URL is the ApiUrls emptyPath prefix plus the stored image name. Setting edtPhone's
     * text fires the TextWatcher added in onCreate, which also updates the verify button.
     */
    private fun populateViews() {
        ImageLoader.getInstance().displayImage(
            ApiUrls.getOrCreate(
                false,
                this
            ).emptyPath + AppPreferences(this).getProfileImage(), binding.profileImage
        )
        binding.edtUserLoginName.setText(AppPreferences(this).getUserLoginName())
        binding.edtFirstName.setText(AppPreferences(this).getFirstName())
        binding.edtLastName.setText(AppPreferences(this).getLastName())
        binding.edtEmail.setText(AppPreferences(this).getEmail())
        binding.edtPhone.setText(AppPreferences(this).getContactNo())
        binding.edtCompanyName.setText(AppPreferences(this).getCompanyName())
        binding.edtAddress.setText(AppPreferences(this).getAddress())
    }

    /**
     * The binding is set before anything reads it. The change-document button shows only when
     * isReadOnlyRole is true. The verify button is hidden without a session token. The TextWatcher
     * is registered before populateViews, so the cached number updates the verify label. The
     * cached values are shown first, and loadProfile replaces them when the server replies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setShowToolbar(true)
        title = AssistHelper.getLocalizedString(this, "ASSIST_EDIT_PROFILE")
        binding = DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.activity_profile
        ) as ActivityProfileBinding
        profileViewModel = ViewModelProvider.NewInstanceFactory().create(RemoteViewModel::class.java)
        // photoPath is restored only when the saved state holds it. Otherwise it stays
        // uninitialized until createImageUri runs.
        savedInstanceState?.getString("photo_path")?.let { photoPath = it }

        toolbar.inflateMenu(R.menu.menu_profile)
        toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.menu_changepassword -> startActivity(
                        Intent(
                            this@ProfileActivity,
                            ChangePasswordActivity::class.java
                        )
                    )
                    R.id.menu_logout -> showLogoutConfirmation()
                    R.id.menu_settings -> startActivity(
                        Intent(
                            this@ProfileActivity,
                            SettingsActivity::class.java
                        )
                    )
                }
                // Returning false reports the menu click as not consumed.
                return false
            }
        })

        if (AssistHelper.isReadOnlyRole(this)) {
            binding.btnChangeDocument.setVisibility(View.VISIBLE)
        } else {
            binding.btnChangeDocument.setVisibility(View.GONE)
        }
        // The verify button's click listener is attached only inside refreshVerifyState, and only
        // in its unverified branch.
        if (AssistHelper.hasSessionToken(this)) {
            refreshVerifyState()
        } else {
            binding.verifyButton.setVisibility(View.GONE)
        }
        binding.fabCamera.setOnClickListener(this)
        binding.fabSave.setOnClickListener(this)
        binding.btnChangeDocument.setOnClickListener(this)
        // The Done action on the phone keyboard saves the profile and consumes the event. Other
        // actions fall through to the default handling.
        binding.edtPhone.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    saveProfile()
                    return true
                }
                return false
            }
        })
        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                updateVerifyButton(s)
            }
        })
        populateViews()
        loadProfile()
    }


    /**
     * createImageUri runs first, so photoPath already names the target file before the camera
     * starts. EXTRA_OUTPUT makes the camera app write the full image there. The write grant lets
     * it write through the content URI.
     */
    private fun launchCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri())
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // request code 3: photo taken with the camera
        startActivityForResult(cameraIntent, 3)
    }

    /**
     * Inflates the same menu resource into the options menu. Returning true makes it shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_profile, menu)
        return true
    }

    /**
     * Reading an uninitialized lateinit would throw, so the path is saved only once createImageUri
     * has set it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::photoPath.isInitialized) outState.putString("photo_path", photoPath)
    }

    /**
     * Holds the activity through a WeakReference, so a running lookup does not keep a finished
     * activity alive. onPreExecute shows the progress overlay. doInBackground resolves the
     * coordinates to an address. onPostExecute hides the overlay and calls punchOut.
     */
    private class ReverseGeocodeTask(context: ProfileActivity) : AsyncTask<String, String, String>() {
        private val activityRef = WeakReference(context)
        /**
         * Written on the background thread and read in onPostExecute. It stays "" when the lookup
         * fails.
         */
        private var address: String = ""
        lateinit var progressHud: ProgressHud
        override fun doInBackground(vararg params: String?): String? {
            val activity = activityRef.get()
            val geocoder = Geocoder(activity!!, Locale.getDefault())
            try {
                // Asks for at most one result, with 0.0 for a missing activity. A null list is
                // treated as an empty one.
                var listed = geocoder.getFromLocation(activity?.latitude ?: 0.0, activity?.longitude ?: 0.0, 1)
                address = AssistHelper.formatAddress(listed ?: emptyList())
            } catch (e: IOException) {
                progressHud.cancel()
                AssistHelper.logException(e)
            }
            // The return value is unused, because onPostExecute passes the address field to
            // punchOut.
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            val activity = activityRef.get()
            progressHud.cancel()
            // If the activity has been collected, punchOut is skipped, and so is the logout that
            // follows it.
            activity?.punchOut(address)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            val activity = activityRef.get()
            progressHud = ProgressHud.show(activity, "", false, null)

        }
    }

    /**
     * Loads a thumbnail from the file the camera wrote at photoPath and saves it as a separate
     * file. It opens the upload dialog for that file and shows the thumbnail as the preview. An
     * IOException is logged and nothing is shown.
     */
    private fun handleCameraResult() {
        try {
            val thumbnailImage: Bitmap? =
                AssistHelper.loadThumbnail(
                    this, photoPath
                )
            val file = File(AssistHelper.saveBitmapToFile(this, thumbnailImage!!) ?: "")
            showAttachmentDialog(file.absolutePath)
            binding.profileImage.setImageBitmap(thumbnailImage)
        } catch (e: IOException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Runs on every phone edit, and only with a session token. "Verified" in green shows only when
     * the text equals the cached number, ignoring case, and the stored status is nonzero. Every
     * other case shows "verify" in red. For example, adding a digit to a verified number turns the
     * label red, and deleting it turns it green again.
     */
    private fun updateVerifyButton(s: Editable) {
        if (AssistHelper.hasSessionToken(this)) {
            if (s.toString().equals(AppPreferences(this).getContactNo(), true)) {
                if (AppPreferences(this).getContactVerifyStatus() != 0) {
                    binding.verifyButton.setText(
                        AssistHelper.getLocalizedString(
                            this,
                            "ASSIST_VERIFIED"
                        )
                    )
                    binding.verifyButton.setTextColor(
                        ContextCompat.getColor(this, R.color.colorGreen)
                    )
                } else {
                    binding.verifyButton.setText(AssistHelper.getLocalizedString(this, "ASSIST_VERIFY"))
                    binding.verifyButton.setTextColor(
                        ContextCompat.getColor(this, R.color.colorRed)
                    )
                }
            } else {
                binding.verifyButton.setText(AssistHelper.getLocalizedString(this, "ASSIST_VERIFY"))
                binding.verifyButton.setTextColor(
                    ContextCompat.getColor(this, R.color.colorRed)
                )
            }
        }
    }

    /**
     * On status true, shows the message and reads contact_no_verify, using 0 when the key is
     * absent. It stores the new number with that status, refreshes the verify button and caches
     * the field values. On any other status it shows the error, and the preferences stay as they
     * were.
     */
    private fun handleSaveResponse(responseObject: JSONObject) {
        if (responseObject.getBoolean("status")) {
            AppHelper.utils.showResponseMessage(this@ProfileActivity, responseObject)
            val contactNoVerifyStatus: Int =
                if (responseObject.getJSONObject("response").has("contact_no_verify"))
                    responseObject.getJSONObject("response").getInt("contact_no_verify") else 0
            AppPreferences(this).setContactNo(
                binding.edtPhone.text.toString(),
                contactNoVerifyStatus
            )
            refreshVerifyState()
            AppPreferences(this).saveProfileDetails(
                binding.edtFirstName.text.toString(),
                binding.edtEmail.text.toString(),
                binding.edtPhone.text.toString(),
                AppPreferences(this).getProfileImage(),
                binding.edtAddress.text.toString(),
                binding.edtLastName.text.toString()
            )
        } else AppHelper.utils.showErrorMessage(this@ProfileActivity, responseObject)
    }

    /**
     * Resets edtPhone to the cached number and sets the label and color from the stored status.
     * Only the unverified branch attaches the click listener. The setText also fires the
     * TextWatcher, which reaches the same label because the text now equals the cached number.
     */
    private fun refreshVerifyState() {
        if (AssistHelper.hasSessionToken(this)) {
            if ((AppPreferences(this).getContactVerifyStatus()) == 0) {
                binding.edtPhone.setText(AppPreferences(this).getContactNo())
                binding.verifyButton.setText(AssistHelper.getLocalizedString(this, "ASSIST_VERIFY"))
                binding.verifyButton.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorRed
                    )
                )
                binding.verifyButton.setOnClickListener(this)
            } else {
                binding.edtPhone.setText(AppPreferences(this).getContactNo())
                binding.verifyButton.setText(AssistHelper.getLocalizedString(this, "ASSIST_VERIFIED"))
                binding.verifyButton.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorGreen
                    )
                )
            }
        }
    }

    /**
     * The fragment gets this activity as its listener, so its results come back through
     * onAttachmentsSaved and its close through the listener callbacks.
     */
    private fun showAttachmentDialog(imagePath: String) {
        AttachmentUploadDialogFragment(this).newInstance(1000, imagePath, ArrayList())
            .show(supportFragmentManager, "")
    }

    /**
     * Reads the verify status from AppPreferences again after the verification dialog closes, so
     * the label matches it.
     */
    override fun onDialogDismissed(di: DialogInterface) {
        refreshVerifyState()
    }

    override fun onAttachmentsSaved(
        index: Int,
        imagePath: String,
        attachmentModel: java.util.ArrayList<AttachmentsModel>
    ) {
        // Stores only the first attachment's location. It is shown by the next populateViews call
        // and sent as profile_image by the next saveProfile. An empty list throws
        // IndexOutOfBoundsException.
        AppPreferences(this).setProfileImage(attachmentModel[0].files_location)
    }
}
