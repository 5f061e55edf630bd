/*
 * Groups stateless helpers in one companion object. The role and setting checks each build a fresh
 * AppPreferences from the passed Context, so every result reflects the stored preferences at the
 * moment of the call. Labels go through getLocalizedString, which sends keys containing ASSIST_ to
 * LanguageHelper. Other helpers clear Room caches, open attachments and media pickers through
 * activity intents, and start or stop OfflineSyncService depending on pending sync rows. Pickers
 * and recorders use fixed request codes (1 audio, 2 camera activity, 3 capture, 4 image, 5 video,
 * 6 document), which the calling activity's onActivityResult must match. The search menu setup
 * links a SearchView to a ValueListener through two private listener classes.
 */
package com.symera.innomaint.assist

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Address
import android.location.Location
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.text.HtmlCompat
import cafe.adriel.androidaudiorecorder.AndroidAudioRecorder
import cafe.adriel.androidaudiorecorder.model.AudioChannel
import cafe.adriel.androidaudiorecorder.model.AudioSampleRate
import cafe.adriel.androidaudiorecorder.model.AudioSource
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.symera.innomaint.R
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.utils.calendar.model.MonthModel
import com.symera.innomaint.utils.ApiUrls
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.CameraActivity
import com.symera.innomaint.utils.DebugLog
import com.symera.innomaint.utils.NetworkChecker
import com.symera.innomaint.utils.database.LanguageHelper
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.image_utils.ImageUtils
import com.symera.innomaint.utils.image_utils.PinchInPinchOutActivity
import com.symera.innomaint.utils.offline_sync.OfflineSyncService
import com.symera.innomaint.utils.pdf_library.PDFViewActivity
import com.symera.innomaint.utils.permission.PermissionListener
import com.symera.innomaint.utils.permission.ValueListener
import com.symera.innomaint.utils.views.TextViewFont
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared helpers for role checks, localized texts, attachments, media pickers and offline sync.
 */
class AssistHelper {

    /**
     * Every member lives in the companion, so callers use them without an AssistHelper instance.
     */
    companion object {

        /** The name under which Java callers reach this companion. */
        @JvmField val companion = this

        /**
         * getAppNameText returns this constant, and deleteAttachmentFiles deletes an internal file
         * only when its path contains this text.
         */
        private const val appName = "Innomaint"

        fun hasSessionToken(context: Context) = AppPreferences(context).hasActiveSession()

        fun isUserVerified(ctx: Context) = AppPreferences(ctx).isLoggedIn()

        /**
         * isRoleType3Only and isRoleType3Strict both delegate to isRoleType3, which reads the role
         * type.
         */
        fun isRoleType3Only(ctx: Context) = isRoleType3(ctx)

        fun isRoleType3Strict(ctx: Context) = isRoleType3(ctx)

        /**
         * Reads the login role through isTypeThreeRole, a different preference from the role type
         * checked by isRoleType3.
         */
        fun isTypeThreeOnly(ctx: Context) = isTypeThreeRole(ctx)

        /**
         * True for every role type except 4, the same result as isNotRestricted.
         */
        fun isNotBasicRole(ctx: Context) = !isRoleType4(ctx)

        fun isConnected(ctx: Context) = NetworkChecker(ctx).isOnline()

        /**
         * Feature mode 1 also decides whether getRequiredPermissions adds RECORD_AUDIO.
         */
        fun isConfigEnabled(ctx: Context) = AppPreferences(ctx).getFeatureMode() == 1

        /**
         * True for role types 6, 4, 9 or 12.
         */
        fun isRestrictedRole(context: Context) = (isRoleType6(context)) || (isRoleType4(context)) || (isRoleType9(context)) || (isRoleType12(context))

        /**
         * The login role is stored apart from the role type; getTitleForType and
         * getSubtitleForType branch on this check to pick customer URLs.
         */
        fun isTypeTwo(ctx: Context) = AppPreferences(ctx).getLoginRole() == 2

        fun isTypeThree(ctx: Context) = isTypeThreeRole(ctx)

        /**
         * isTypeThree and isTypeThreeOnly delegate here, and getNameForType and getLabelForType
         * branch on it.
         */
        fun isTypeThreeRole(ctx: Context) = AppPreferences(ctx).getLoginRole() == 3

        fun isFeatureOn(ctx: Context) = AppPreferences(ctx).getTentativeTimeSetting() == 1

        /**
         * Each isRoleTypeN builds a new AppPreferences and compares the stored role type with N.
         * Composite checks below therefore read the preference once per term; for example,
         * isAdvancedRole can read it four times before returning false.
         */
        fun isRoleType3(ctx: Context) = AppPreferences(ctx).getRoleType() == 3

        fun isRoleType4(ctx: Context) = AppPreferences(ctx).getRoleType() == 4

        fun isRoleType6(ctx: Context) = AppPreferences(ctx).getRoleType() == 6

        fun isRoleType7(ctx: Context) = AppPreferences(ctx).getRoleType() == 7

        fun isRoleType8(ctx: Context) = AppPreferences(ctx).getRoleType() == 8

        fun isRoleType9(ctx: Context) = AppPreferences(ctx).getRoleType() == 9

        fun isRoleType12(ctx: Context) = AppPreferences(ctx).getRoleType() == 12

        fun isRoleType5(ctx: Context) = AppPreferences(ctx).getRoleType() == 5

        fun isRoleType10(ctx: Context) = AppPreferences(ctx).getRoleType() == 10

        fun isRoleType14(ctx: Context) = AppPreferences(ctx).getRoleType() == 14

        fun isRoleType15(ctx: Context) = AppPreferences(ctx).getRoleType() == 15

        /**
         * Both the unlocked state and isFeatureActive must hold. Because isFeatureEnabled returns
         * true, the result depends only on isLocked and isSignedIn.
         */
        fun canUseFeature(ctx: Context) = AppPreferences(ctx).isLocked().not() && isFeatureActive(ctx)

        fun isFeatureActive(ctx: Context) = AppPreferences(ctx).isSignedIn() && isFeatureEnabled()

        private fun isFeatureEnabled() = true

        /**
         * Either test alone marks the value empty: defaultIfEmpty yielding the "--" placeholder,
         * or parseDoubleOrZero yielding 0.0.
         */
        fun isEmptyValue(value: String) = (AppHelper.utils.defaultIfEmpty(value) == "--" || AppHelper.utils.parseDoubleOrZero(value) == 0.0)

        /**
         * Three conditions must all hold: the advanced-user flag, login role 2, and a role type of
         * 3, 15, 10, 5 or 14.
         */
        fun canEditRestricted(ctx: Context) = (AppPreferences(ctx).isAdvancedUser() && isTypeTwo(ctx) && (isRoleType3(ctx) || isRoleType15(ctx) || isRoleType10(ctx) || isRoleType5(ctx) || isRoleType14(ctx)))

        /**
         * True for role types 9, 8, 12 or 10.
         */
        fun isAdvancedRole(ctx: Context) = isRoleType9(ctx) || isRoleType8(ctx) || isRoleType12(ctx) || isRoleType10(ctx)

        /**
         * False for role types 6, 7 and 4; true for all others.
         */
        fun isStandardRole(ctx: Context) = !isRoleType6(ctx) && !isRoleType7(ctx) && !isRoleType4(ctx)

        /**
         * True for role types 6, 4 or 5.
         */
        fun isReadOnlyRole(ctx: Context) = isRoleType6(ctx) || isRoleType4(ctx) || isRoleType5(ctx)

        fun isNotRestricted(ctx: Context) = !isRoleType4(ctx)

        fun isNotLimitedRole(ctx: Context) = !isRoleType6(ctx) && !isRoleType4(ctx)

        /**
         * Requires an active session and a role type of 6, 4 or 12.
         */
        fun isOnlineLimitedRole(ctx: Context) = AppPreferences(ctx).hasActiveSession() && (isRoleType6(ctx) || isRoleType4(ctx) || isRoleType12(ctx))

        /**
         * Requires asset mode 1 and a role type of 6, 9, 12, 4 or 8. Unlike isOnlineLimitedRole,
         * there is no session check.
         */
        fun isOnlineRestrictedRole(ctx: Context) = AppPreferences(ctx).getAssetMode() == 1 && (isRoleType6(ctx) || isRoleType9(ctx) || isRoleType12(ctx) || isRoleType4(ctx) || isRoleType8(ctx))

        /**
         * Requires an active session and a role type of 12 or 4.
         */
        fun isRestrictedOnline(ctx: Context) = AppPreferences(ctx).hasActiveSession() && (isRoleType12(ctx) || isRoleType4(ctx))

        /**
         * Returns false whatever the context.
         */
        fun isNeverAllowed(ctx: Context): Boolean {
            return false
        }

        /**
         * True for role types 9, 12, 4, 7 or 6.
         */
        fun isAnyRestrictedRole(ctx: Context) = isRoleType9(ctx) || isRoleType12(ctx) || isRoleType4(ctx) || isRoleType7(ctx) || isRoleType6(ctx)

        /**
         * Returns false whatever the context.
         */
        fun isNotSupported(ctx: Context): Boolean {
            return false
        }

        fun isRestrictedUser(ctx: Context) = AppPreferences(ctx).isReadOnlyMode()

        fun isFlagEnabled(ctx: Context) = AppPreferences(ctx).isFlagEnabled()

        fun isRoleType16(ctx: Context) = AppPreferences(ctx).getRoleType() == 16

        /**
         * Gives the same result as isRoleType6.
         */
        fun isServiceEngineer(ctx: Context) = isRoleType6(ctx)

        /** Role 16 is the security desk, which scans visitors' QR codes. */
        fun isSecurityUser(ctx: Context) = isRoleType16(ctx)

        /** Without the general documents service the user cannot upload the pending contract documents. */
        fun hasPendingContractDocs(ctx: Context) = !AppPreferences(ctx).isGeneralDocumentsEnabled()

        /** The powered-by row goes with the company's own logo. */
        fun isPoweredByVisible(ctx: Context): Boolean {
            // The emptiness test runs before the file check, so the result is true only when a
            // stored path names a file still on disk.
            val logoPath = AppPreferences(ctx).getCompanyLogoPath()
            return logoPath.isNotEmpty() && File(logoPath).exists()
        }

        /**
         * Gives the same result as getLocalizedString, so keys without ASSIST_ come back
         * unchanged.
         */
        fun getLabel(ctx: Context, key: String) = getLocalizedString(ctx, key)

        fun applyLocale(activity: Activity, rtl: Boolean) {
            // Changes only the window decor view's direction and leaves the locale and resources
            // as they are, unlike setLayoutDirection, which goes through the Configuration.
            activity.window.decorView.layoutDirection = if (rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        }

        /**
         * Requires an active session and role type 5.
         */
        fun isTypeThreeRole5(ctx: Context) = AppPreferences(ctx).hasActiveSession() && isRoleType5(ctx)

        fun isHighRiskRole(ctx: Context): Boolean {
            // True for role types 3, 15, 14, 8, 10 or 5.
            return isRoleType3(ctx) || isRoleType15(ctx) || isRoleType14(ctx) || isRoleType8(ctx) || isRoleType10(ctx) || isRoleType5(ctx)
        }

        fun isHighPrivilegeRole(ctx: Context): Boolean {
            // True for role types 3, 15 or 14.
            return isRoleType3(ctx) || isRoleType15(ctx) || isRoleType14(ctx) || isRoleType15(ctx)
        }

        fun isFirstRun(context: Context) = AppPreferences(context).isFirstLaunch()

        /**
         * Returns isSyncPossible directly, while isSyncEnabled also requires an access level other
         * than 1.
         */
        fun canSyncOffline(ctx: Context) = isSyncPossible(ctx)

        fun isSyncEnabled(ctx: Context) = isSyncPossible(ctx) && (AppPreferences(ctx).getAccessLevel() != 1)

        fun isPermitted(ctx: Context, type: Int) = AppPreferences(ctx).isPermittedFor(type)

        /**
         * Returns the visitor-management setting stored in AppPreferences.
         */
        fun hasPendingChanges(ctx: Context) = AppPreferences(ctx).isVisitorManagementEnabled()

        fun shouldShowForType(ctx: Context, type: Int): Boolean {
            // Edits must be allowed in preferences and type must not be 2. For example, type 2
            // gives false even when edits are allowed, and type 1 gives true only when they are
            // allowed.
            val isPermitted = AppPreferences(ctx).isEditAllowed()
            return isPermitted && type != 2
        }

        fun showOfflineMessage(context: Context, code: Int) {
            // Offline mode decides the message. With it on, code 4000 gets the hint to start the
            // task from its details page and any other code gets the generic offline text. With it
            // off, the no-connection text is shown whatever the code.
            val data = if (AppPreferences(context).isOfflineModeEnabled()) {
                if (code == 4000) {
                    "ASSIST_THIS_ACTION_CANNOT_BE_PERFORMED_IN_OFFLINE_TO_START_TASK_PLEASE_VISIT_TASK_DETAILS_PAGE"
                } else {
                    "ASSIST_THIS_ACTION_CANNOT_BE_PERFORMED_IN_OFFLINE"
                }
            } else {
                "ASSIST_NO_INTERNET_CONNECTION"
            }
            // The key is localized before the toast is shown, so users see the translated text.
            AppHelper.utils.showToast(context, getLocalizedString(context, data))
        }

        fun isTypeOne(type: Int) = type == 1

        fun clearOfflineCache(ctx: Context) {
            try {
                // The ?. calls skip the clear when getDatabase or ticketDao returns null. Any
                // exception is logged and not rethrown, so the caller continues.
                InnomaintDatabase.getDatabase(ctx)?.ticketDao()?.clearAllCache()
            } catch (e: Exception) {
                logException(e)
            }
        }

        /**
         * Deletes at most two files per entry: the thumbnail of entries whose files_name contains
         * .mp4, and the internal copy when its path contains the app-name text. A null files_name
         * makes !! throw inside the try; the exception is logged and the loop ends, so later
         * entries keep their files.
         */
        fun deleteAttachmentFiles(attachmentModelList: ArrayList<AttachmentsModel>) {
            try {
                for (i in attachmentModelList) {
                    if (i.files_name!!.contains(".mp4")) {
                        deleteFile(File(i.thumb_image ?: ""))
                    }
                    // Paths that do not contain the app-name text are left on disk.
                    if ((i.internal_storage_path != null) && (i.internal_storage_path!!.contains(getAppNameText()))) {
                        deleteFile(File(i.internal_storage_path ?: ""))
                    }
                }
            } catch (e: Exception) {
                logException(e)
            }
        }

        /**
         * The exception is logged and not passed to the caller.
         */
        fun clearAssetData(ctx: Context) {
            try {
                val database = InnomaintDatabase.getDatabase(ctx)
                database?.ticketDao()?.clearAssets()
            } catch (e: Exception) {
                logException(e)
            }
        }

        /**
         * The three clears run in order with no shown transaction. If one throws, the later clears
         * are skipped and the exception is logged.
         */
        fun clearCachedTables(ctx: Context) {
            try {
                InnomaintDatabase.getDatabase(ctx)?.ticketDao()?.clearTickets()
                InnomaintDatabase.getDatabase(ctx)?.ticketDao()?.clearTasks()
                InnomaintDatabase.getDatabase(ctx)?.ticketDao()?.clearAttachments()
            } catch (e: Exception) {
                logException(e)
            }
        }

        /**
         * Login role 2 gets the customer asset serial URL and every other role gets the general
         * one. ApiUrls.getOrCreate(false, ctx) is called inside whichever branch runs.
         */
        fun getTitleForType(ctx: Activity): String {
            return if (isTypeTwo(ctx))
                ApiUrls.getOrCreate(false, ctx).getCustomerAssetSerial()
            else
                ApiUrls.getOrCreate(false, ctx).getAssetSerial()
        }

        /**
         * Follows the same login role 2 split as getTitleForType, here for the model serial URL.
         */
        fun getSubtitleForType(ctx: Activity): String {
            return if (isTypeTwo(ctx))
                ApiUrls.getOrCreate(false, ctx).getCustomerAssetModelSerial()
            else
                ApiUrls.getOrCreate(false, ctx).getAssetModelSerial()
        }

        /**
         * Branches on login role 3 instead. Role 3 gets the non-customer URL and every other role
         * gets the customer URL, the reverse of the role 2 checks above.
         */
        fun getNameForType(ctx: Activity): String {
            return if (isTypeThreeRole(ctx))
                ApiUrls.getOrCreate(false, ctx).getAssetNameUrl()
            else
                ApiUrls.getOrCreate(false, ctx).getCustomerAssetNameUrl()
        }

        /**
         * Uses the same login role 3 split as getNameForType, for the manufacturer dependency URL.
         */
        fun getLabelForType(ctx: Activity): String {
            return if (isTypeThreeRole(ctx))
                ApiUrls.getOrCreate(false, ctx).getManufacturerDependency()
            else
                ApiUrls.getOrCreate(false, ctx).getCustomerManufacturerDependency()
        }

        /**
         * Contract type 5 maps to the AMC label and 8 to the warranty label; any other type gives
         * the "--" placeholder.
         */
        fun getContractLabel(context: Context, type: Int) = when (type) {
            5 -> getLocalizedString(context, "ASSIST_AMC")
            8 -> getLocalizedString(context, "ASSIST_WARRANTY")
            else -> "--"
        }

        /**
         * Uses the same two labels but keys them on maintenance types 1 and 4, so the methods are
         * not interchangeable. For example, type 5 here gives "--".
         */
        fun getMaintenanceLabel(context: Context, type: Int) = when (type) {
            1 -> getLocalizedString(context, "ASSIST_AMC")
            4 -> getLocalizedString(context, "ASSIST_WARRANTY")
            else -> "--"
        }

        fun getAppNameText() = appName

        /**
         * If the lookup returns the key itself, that is treated as no translation, and the plain
         * resource format is filled with year and version. Otherwise the translated word is
         * inserted as a third argument.
         */
        fun getVersionLabel(ctx: Context): String {
            // The year is read from the device clock on each call.
            val year = Calendar.getInstance().get(Calendar.YEAR)
            val version = "3.3.17"
            return if (getLocalizedString(ctx, "ASSIST_VERSION").equals("ASSIST_VERSION", ignoreCase = true)) {
                String.format(ctx.getString(R.string.version_label_text), year, version)
            } else {
                String.format(ctx.getString(R.string.version_label_lang_text), year, getLocalizedString(ctx, "ASSIST_VERSION"), version)
            }
        }

        /**
         * Only strings containing ASSIST_ anywhere are looked up; other text passes through
         * unchanged. Callers can therefore pass either a key or ready text.
         */
        fun getLocalizedString(ctx: Context, values: String): String {
            var data = values
            if (values.contains("ASSIST_")) {
                data = LanguageHelper.getValueByKey(ctx, data)
            }
            return data
        }

        /**
         * Prints the stack trace and records a non-fatal report in Crashlytics. Nothing is
         * rethrown, so callers continue after their catch.
         */
        fun logException(ex: Exception) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        /**
         * Does the same as logException but accepts any Throwable, including errors.
         */
        fun logThrowable(ex: Throwable) {
            ex.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        /**
         * Both isAllowed and isAvailable return true whatever the context.
         */
        fun isAllowed(ctx: Context) = true

        fun isAvailable(ctx: Context) = true

        /**
         * A true isRtl picks Locale("fa"), whose layout direction is right to left; false picks
         * Locale("en"), which is left to right.
         */
        fun setLayoutDirection(ctx: Context, isRtl: Boolean) {
            val configuration: Configuration = ctx.resources.configuration
            val locale = if (isRtl) Locale("fa") else Locale("en")
            configuration.setLayoutDirection(locale)
            ctx.createConfigurationContext(configuration)
        }

        // One entry per month, from the current month up to the same month 30 years ahead.
        fun getMonthModels(): ArrayList<MonthModel> {
            val list = ArrayList<MonthModel>()
            val cal1 = Calendar.getInstance().time
            val cal: Calendar = GregorianCalendar()
            cal.time = cal1
            val c = Calendar.getInstance()
            c.add(Calendar.YEAR, 30)
            val startDate = c.time
            val calStartDate: Calendar = GregorianCalendar()
            calStartDate.time = startDate
            // Counts the months between now and the same month 30 years later, plus one so both
            // ends are included: 30 × 12 + 0 + 1 = 361 entries.
            val months =
                ((calStartDate.get(Calendar.YEAR) - cal.get(Calendar.YEAR)) * 12 + (calStartDate.get(Calendar.MONTH) - cal.get(Calendar.MONTH))) + 1
            for (j in 0 until months) {
                val calMonths: Calendar = GregorianCalendar()
                calMonths.time = cal1
                // Each entry starts from the same current instant and adds j months. Calendar
                // clamps the day, so starting from January 31, adding one month gives the last day
                // of February.
                calMonths.add(Calendar.MONTH, j)
                // The formatters use the default locale, so the "MMM yy" label and the "MMM" name
                // follow the device language. For example, the first entry gives labels such as
                // "Mar 25" and "Mar".
                list.add(MonthModel(SimpleDateFormat("MMM yy", Locale.getDefault()).format(calMonths.timeInMillis),
                    SimpleDateFormat("MMM", Locale.getDefault()).format(calMonths.timeInMillis), "0", calMonths.time, "0"))
            }
            return list
        }

        /**
         * Location.distanceBetween writes the distance in meters into distance[0]. Anything under
         * 500 m counts as in range, so exactly 500 m is out of range.
         */
        fun isWithinRange(assetLoc: LatLng, technicianLoc: LatLng): Boolean {
            val distance = FloatArray(1)
            Location.distanceBetween(assetLoc.latitude, assetLoc.longitude, technicianLoc.latitude, technicianLoc.longitude, distance)
            DebugLog.logInfo("Distance In", "Meter -->" + distance[0])
            return distance[0] < 500
        }

        fun formatAddress(addresses: List<Address>): String {
            var address = ""
            if (addresses.isNotEmpty()) {
                if (addresses[0].maxAddressLineIndex > 0) {
                    var add = StringBuilder()
                    for (i in 0 until addresses[0].maxAddressLineIndex) {
                        // The first line replaces the still-empty builder, so no leading comma
                        // appears.
                        if (add.toString() == "") {
                            add = StringBuilder(addresses[0].getAddressLine(i))
                        } else {
                            add.append(",")
                            add.append(addresses[0].getAddressLine(i))
                        }
                    }
                    address = add.toString() + "," + addresses[0].countryName
                } else {
                    address = addresses[0].getAddressLine(0)
                }
            }
            return address
        }

        /**
         * Storage and camera permissions are always requested; RECORD_AUDIO is added only when
         * isConfigEnabled (feature mode 1) holds.
         */
        fun getRequiredPermissions(ctx: Context): Array<String> {
            return if (isConfigEnabled(ctx))
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            else
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        }

        /**
         * The name comes from the current milliseconds, so two calls in the same millisecond
         * produce the same file name. AppHelper.utils.getExternalFile chooses the directory.
         */
        fun createImageFile(context: Context): File {
            val imageFileName = System.currentTimeMillis().toString() + ".jpg"
            return AppHelper.utils.getExternalFile(context, imageFileName)
        }

        /**
         * data.data must be non-null, or !! throws before anything is opened. The descriptor is
         * closed in finally even if decoding throws, and 512 by 512 is passed as the requested
         * size.
         */
        fun readBitmapFromIntent(context: Context, data: Intent): Bitmap {
            val parcelFileDescriptor: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(data.data!!, "r")
            val fileDescriptor: FileDescriptor? = parcelFileDescriptor?.fileDescriptor
            val bitmap = try {
                ImageUtils.decodeSampledFileDescriptor(fileDescriptor, 512, 512)
            } finally {
                parcelFileDescriptor?.close()
            }
            return bitmap
        }

        /**
         * Returns the asset_fields_key of the first field with the given field type under the
         * first matching asset type; with no match the result is empty. Unlike isFieldRequired,
         * malformed JSON or a missing key throws JSONException to the caller.
         */
        fun getFieldKey(ctx: Context, assetType: Int, fieldType: Int): String {
            val jsonData = JSONArray(AppPreferences(ctx).getAssetFieldsJson())
            for (i in 0 until jsonData.length()) {
                val jsonObject = jsonData.getJSONObject(i)
                if (jsonObject.getInt("asset_type") == assetType) {
                    val jsonArray = jsonObject.getJSONArray("fields")
                    for (j in 0 until jsonArray.length()) {
                        val jsonObjectFields = jsonArray.getJSONObject(j)
                        if (jsonObjectFields.getInt("field_type") == fieldType) {
                            return jsonObjectFields.getString("asset_fields_key")
                        }
                    }
                }
            }
            return ""
        }

        /**
         * Uses the same search as getFieldKey but returns whether is_required equals 1. No match,
         * or any JSON failure, gives false; the failure is logged first.
         */
        fun isFieldRequired(ctx: Context, assetType: Int, fieldType: Int): Boolean {
            try {
                val jsonData = JSONArray(AppPreferences(ctx).getAssetFieldsJson())
                for (i in 0 until jsonData.length()) {
                    val jsonObject = jsonData.getJSONObject(i)
                    if (jsonObject.getInt("asset_type") == assetType) {
                        val jsonArray = jsonObject.getJSONArray("fields")
                        for (j in 0 until jsonArray.length()) {
                            val jsonObjectFields = jsonArray.getJSONObject(j)
                            if (jsonObjectFields.getInt("field_type") == fieldType) {
                                return jsonObjectFields.getInt("is_required") == 1
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logException(e)
            }
            return false
        }

        /**
         * The authority is fixed here, while openOfficeDocument builds it from the package name
         * plus ".provider". The two agree only when the package is com.symera.innomaint.
         */
        fun getFileUri(activity: Activity, mediaFile: File): Uri = FileProvider.getUriForFile(activity, "com.symera.innomaint.provider", mediaFile)

        /**
         * Uses request code 3. The write grant lets the camera app store the photo at uri.
         */
        fun launchCamera(ctx: Activity, uri: Uri) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            ctx.startActivityForResult(cameraIntent, 3)
        }

        /**
         * Matches by class name against each entry in the list returned by
         * ActivityManager.getRunningServices.
         */
        private fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        // Offline sync needs the sync check of SyncAssist, a logged-in user and default role 0.
        private fun isSyncPossible(context: Context) = SyncAssist.isSyncAllowed(context) && AppPreferences(context).isLoggedIn() && AppPreferences(context).getDefaultRole() == 0

        /**
         * Reads the pending ticket, task and attachment sync lists from Room. If any list has
         * rows, the service is started unless it is already running; otherwise it is stopped. A
         * null database or DAO gives null lists, which count as nothing pending and lead to a
         * stop.
         */
        fun startOrStopSyncService(context: Context) {
            val ticketListSync = InnomaintDatabase.getDatabase(context)
                ?.ticketDao()?.getTicketSyncList()
            DebugLog.logInfo("TicketSync List", "-->$ticketListSync")
            val tasksSync = InnomaintDatabase.getDatabase(context)
                ?.ticketDao()?.getTaskSyncList()
            DebugLog.logInfo("TaskSync List", "-->$tasksSync")

            val attachmentList = InnomaintDatabase.getDatabase(context)
                ?.ticketDao()?.getAttachmentSyncList()

            DebugLog.logInfo("Attachment List", "-->$attachmentList")
            if (ticketListSync.isNullOrEmpty().not() || tasksSync.isNullOrEmpty().not() || attachmentList.isNullOrEmpty().not()) {
                // Skipping a running service avoids another startService call, which would deliver
                // another onStartCommand.
                if (isServiceRunning(context, OfflineSyncService::class.java).not()) {
                    DebugLog.logInfo("Service", "Started")
                    context.startService(Intent(context, OfflineSyncService::class.java))
                } else {
                    DebugLog.logInfo("Service", "Already Running")
                }
            } else {
                stopSyncService(context)
            }
        }

        /**
         * Stopping a service that is not running has no effect, so startOrStopSyncService can
         * reach this at any time.
         */
        fun stopSyncService(context: Context) {
            context.stopService(Intent(context, OfflineSyncService::class.java))
        }

        /**
         * Compresses to JPEG at quality 50 in memory before touching disk. On IOException the
         * failure is logged and the path is still returned, so the file at that path may be
         * missing or partial.
         */
        fun saveBitmapToFile(context: Context, bitmapImage: Bitmap): String {
            val bytes = ByteArrayOutputStream()
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
            val destination = AppHelper.utils.getExternalFile(context, System.currentTimeMillis().toString() + ".jpg")
            try {
                destination.createNewFile()
                val fileOutputStream = FileOutputStream(destination)
                // use closes the stream even when write throws.
                fileOutputStream.use { it.write(bytes.toByteArray()) }
            } catch (e: IOException) {
                logException(e)
            }
            return destination.absolutePath
        }

        /**
         * menu must be non-null because of the !! after inflating. The icon is tinted white, and
         * the SearchView starts expanded but without focus, so the keyboard does not open at once.
         */
        fun setupSearchMenu(menuInflater: MenuInflater, menu: Menu?, activity: Activity, onSearchListeners: ValueListener) {
            menuInflater.inflate(R.menu.menu_search, menu)
            val searchItem = menu!!.findItem(R.id.action_search)
            searchItem.icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            val searchManager = activity.getSystemService(Context.SEARCH_SERVICE) as SearchManager
            val searchView = searchItem.actionView as SearchView

            searchView.isIconified = false
            searchView.setIconifiedByDefault(false)
            searchView.clearFocus()
            // The hint is wrapped in a white font tag and parsed with HtmlCompat so it shows as
            // white text.
            searchView.queryHint = HtmlCompat.fromHtml("<font color = #ffffff>" + getLocalizedString(activity, "ASSIST_SEARCH") + "</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            searchView.setSearchableInfo(searchManager.getSearchableInfo(activity.componentName))
            // Typing and submitting both forward the text to onSearchListeners, and closing sends
            // an empty string, so one callback handles both filtering and reset.
            searchView.setOnQueryTextListener(SearchQueryListener(onSearchListeners))
            searchView.setOnCloseListener(SearchCloseListener(onSearchListeners))
        }

        /*------------------------------------------------File Chooser Functions Starts Here - ---------------------------------------------- */

        fun pickImage(ctx: Activity) {
            // Uses ACTION_GET_CONTENT for any image type through a chooser, with request code 4.
            val intent = Intent()
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            ctx.startActivityForResult(Intent.createChooser(intent, getLocalizedString(ctx, "ASSIST_SELECT_FILE")), 4)
        }

        /**
         * Does the same as pickImage for video types, with request code 5.
         */
        fun pickVideo(ctx: Activity) {
            val intent = Intent()
            intent.type = "video/*"
            intent.action = Intent.ACTION_GET_CONTENT
            ctx.startActivityForResult(Intent.createChooser(intent, getLocalizedString(ctx, "ASSIST_SELECT_VIDEO")), 5)
        }

        fun pickDocument(ctx: Activity) {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, AttachmentTypes.getSupportedMimeTypes())
            ctx.startActivityForResult(intent, 6)
        }

        /**
         * Missing files are skipped, and the result of delete is not checked.
         */
        fun deleteFile(file: File) {
            if (file.exists()) {
                file.delete()
            }
        }

        /**
         * Does nothing unless activity is non-null and type is 1. taskId is sent under the "type"
         * extra, and permissionInt becomes the request code for the result.
         */
        fun openImageEditor(activity: Activity?, path: String?, type: Int, isEditAllowed: Boolean,
                            jsonData: JSONObject, taskId: Int, permissionInt: Int) {
            if (activity != null && type == 1) {
                val intent = Intent(activity, PinchInPinchOutActivity::class.java)
                intent.putExtra("path", path)
                intent.putExtra("type", taskId)
                intent.putExtra("json_data", jsonData.toString())
                intent.putExtra("edit_mode", isEditAllowed)
                activity.startActivityForResult(intent, permissionInt)
            }
        }

        /**
         * Picks the MIME type by substring: .doc first, then .ppt, then .xls; anything else keeps
         * the Word default. For example, "plan.xlsx" contains neither ".doc" nor ".ppt" but does
         * contain ".xls", so it gets the Excel type.
         */
        private fun openOfficeDocument(ctx: Context, path: String) {
            try {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = Intent.ACTION_VIEW
                var mime = "application/msword"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                when (path.contains(".doc") || path.contains(".docx")) {
                    false -> when (path.contains(".ppt") || path.contains(".pptx")) {
                        true -> {
                            mime = "application/vnd.ms-powerpoint"
                        }
                        false -> {
                            if (path.contains(".xls") || path.contains(".xlsx")) {
                                mime = "application/vnd.ms-excel"
                            }
                        }
                    }
                    true -> {
                        mime = "application/msword"
                    }
                }
                var uri: Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(ctx, ctx.applicationContext.packageName + ".provider", File(path))
                } else {
                    uri = Uri.fromFile(File(path))
                }
                intent.setDataAndType(uri, mime)
                ctx.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                logException(anfe)
                AppHelper.utils.showToast(ctx, getLocalizedString(ctx, "ASSIST_DOCUMENT_VIEWER_NOT_FOUND"))
            }
        }

        /**
         * Sends only the "path" extra, so PinchInPinchOutActivity receives no edit mode or JSON,
         * unlike in openImageEditor.
         */
        private fun openImageViewer(ctx: Context, path: String?) {
            val intent = Intent(ctx, PinchInPinchOutActivity::class.java)
            intent.putExtra("path", path)
            ctx.startActivity(intent)
        }

        /**
         * Passes the path taken from Uri.fromFile to the app's CameraActivity, with request code
         * 2.
         */
        fun openCameraActivity(ctx: Activity, mediaFile: File) {
            val fileUri = Uri.fromFile(mediaFile)
            val intent = Intent(ctx, CameraActivity::class.java)
            intent.putExtra("path", fileUri.path)
            ctx.startActivityForResult(intent, 2)
        }

        private fun openVideo(ctx: Context, path: String?) {
            val videoIntent = Intent(Intent.ACTION_VIEW)
            videoIntent.setDataAndType(Uri.parse(path), "video/*")
            ctx.startActivity(videoIntent)
        }

        /**
         * Takes the sync frame closest to 1000 microseconds into the video. Any failure is logged
         * and null is returned, and the retriever is released in every case.
         */
        fun getVideoThumbnail(activity: Activity?, uri: Uri?): Bitmap? {
            var bitmap: Bitmap? = null
            var mediaMetadataRetriever: MediaMetadataRetriever? = null
            try {
                mediaMetadataRetriever = MediaMetadataRetriever()
                mediaMetadataRetriever.setDataSource(activity, uri)
                bitmap = mediaMetadataRetriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } catch (e: Exception) {
                logException(e)
            } finally {
                mediaMetadataRetriever?.release()
            }
            return bitmap
        }

        /**
         * Records 48 kHz stereo from the microphone into audioPath, starting at once and keeping
         * the screen on. The result arrives with request code 1.
         */
        fun startAudioRecording(ctx: Activity, audioPath: String) {
            val recorder = AndroidAudioRecorder.with(ctx)
            recorder.setFilePath(audioPath)
            recorder.setColor(ContextCompat.getColor(ctx, R.color.colorPrimaryDark))
            recorder.setRequestCode(1)
            recorder.setSource(AudioSource.MIC)
            recorder.setChannel(AudioChannel.STEREO)
            recorder.setSampleRate(AudioSampleRate.HZ_48000)
            recorder.setAutoStart(true)
            recorder.setKeepDisplayOn(true)
            recorder.record()
        }

        /**
         * The "--" placeholder means there is no number, so a toast is shown instead. ACTION_DIAL
         * only fills in the dialer and needs no call permission.
         */
        fun dialNumber(ctx: Context, contactNumber: String) {
            if (!contactNumber.equals("--", ignoreCase = true)) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$contactNumber")
                ctx.startActivity(intent)
            } else {
                AppHelper.utils.showToast(ctx, getLocalizedString(ctx, "ASSIST_INVALID_MOBILE_NUMBER"))
            }
        }

        /**
         * A null context does nothing. Type 1 opens the image viewer, and types 2 and 3 open a
         * video player. Other types go by path: "--" shows an invalid-format toast, .pdf opens
         * PDFViewActivity, .png or .jpg opens the image viewer, and anything else goes to
         * openOfficeDocument. A null path reaches the null branch and throws NullPointerException.
         */
        fun openAttachment(context: Context?, path: String?, type: Int) {
            if (context != null) {
                when (type) {
                    1 -> openImageViewer(context, path)
                    2, 3 -> openVideo(context, path)
                    else -> {
                        if (path.equals("--", ignoreCase = true)) {
                            AppHelper.utils.showToast(context, getLocalizedString(context, "ASSIST_INVALID_FILE_FORMAT"))
                        } else {
                            when (path?.contains(".pdf")) {
                                true -> context.startActivity(Intent(context, PDFViewActivity::class.java).putExtra("path", path))
                                false -> if (path!!.contains(".png") || path.contains(".jpg")) {
                                    openImageViewer(context, path)
                                } else {
                                    openOfficeDocument(context, path)
                                }
                                null -> throw NullPointerException()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Only request code 200 is handled. The flag starts as false for an empty grantResults, as
         * when the request is interrupted, so that case counts as denied. For example, [GRANTED,
         * DENIED] also ends in onDenied.
         */
        fun handlePermissionResult(requestCode: Int, grantResults: IntArray, permissionResult: PermissionListener) {
            if (requestCode == 200) {
                var isAllPermissionGranted = grantResults.isNotEmpty()
                for (grant in grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllPermissionGranted = false
                    }
                }
                if (isAllPermissionGranted) {
                    permissionResult.onGranted()
                } else {
                    permissionResult.onDenied()
                }
            } else {
                DebugLog.logInfo("ManagePermission", "permissionResult callback was null")
            }
        }

        /**
         * Pairs with enableButton: alpha dims to the given value here and returns to 1.0 there.
         */
        fun disableButton(button: TextViewFont, alpha: Float) {
            button.isEnabled = false
            button.alpha = alpha
        }

        fun enableButton(button: TextViewFont) {
            button.isEnabled = true
            button.alpha = 1.0f
        }

        /**
         * Reads the EXIF rotation first, decodes sampled to the size_120 dimension in pixels on
         * both sides, and rotates when the rotation is above 0. A null decode shows a generic
         * error toast, and an exception is only logged; both paths return null.
         */
        fun loadThumbnail(context: Context, imagePath: String): Bitmap? {
            try {
                val rotation = ImageUtils.getExifRotation(imagePath)
                var bitmap = ImageUtils.decodeSampledFile(imagePath, context.resources.getDimension(R.dimen.size_120).toInt(), context.resources.getDimension(R.dimen.size_120).toInt())
                if (rotation > 0 && bitmap != null) {
                    bitmap = ImageUtils.rotateBitmap(bitmap, rotation)
                }
                if (bitmap != null) {
                    return bitmap
                } else {
                    AppHelper.utils.showToast(context, getLocalizedString(context, "ASSIST_SOMETHING_WENT_WRONG"))
                }
            } catch (e: Exception) {
                logException(e)
            }
            return null
        }

        /**
         * Both callbacks forward the text and return true, which marks the event handled, so the
         * SearchView skips its default submit action.
         */
        private class SearchQueryListener(private val listener: ValueListener) : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String): Boolean {
                listener.onValue(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                listener.onValue(query)
                return true
            }
        }

        /**
         * Returning true tells the SearchView the close was handled, so it does not clear and
         * collapse itself. The empty value lets the caller reset its filter.
         */
        private class SearchCloseListener(private val listener: ValueListener) : SearchView.OnCloseListener {
            override fun onClose(): Boolean {
                listener.onValue("")
                return true
            }
        }


        // Home's ticket tab and the dashboard's mobile verification offer
        fun isTicketGroupEnabled(ctx: Context) = AppPreferences(ctx).isTicketGroupEnabled()

        /** The stored contact number is not verified yet (contact_no_verify is 1 once verified). */
        fun isMobileVerificationRequired(ctx: Context) = AppPreferences(ctx).getContactVerifyStatus() != 1

        // the QR check before an asset ticket's check-in (setting features_qrcode_tickets)
        fun isQrCodeRequired(ctx: Context, ticketType: Int) =
            AppPreferences(ctx).isQrCodeTicketsEnabled() && !TicketRules.isOtherTicketType(ticketType)

        // ticket screens' feature switches (engineer view, raise ticket, fixed)
        /** Location-based asset mode (asset_mode 1): assets are placed by location, not by customer. */
        fun isLocationBased(ctx: Context) = AppPreferences(ctx).getAssetMode() == 1

        /** The customer name row is shown to the type three login role, which serves several customers. */
        fun isCustomerNameVisible(ctx: Context) = isTypeThreeRole(ctx)

        /** Engineer geo-location tracking (setting update_se_geo_location) is on. */
        fun isLocationTrackingEnabled(ctx: Context) = AppPreferences(ctx).getUpdateSeGeoLocation() == 1

        /** Closing a ticket asks the customer's OTP (otp_mode 1). */
        fun isOtpEnabled(ctx: Context) = AppPreferences(ctx).getOtpMode() == 1

        /**
         * Returns the global service engineer flag from AppPreferences.
         */
        fun isGlobalServiceEngineerEnabled(ctx: Context) = AppPreferences(ctx).isGlobalServiceEngineer()
        // enabling the ButtonFont check-in/out buttons

        fun disableView(view: View, alpha: Float) {
            // Pairs with enableView: alpha dims to the given value here and returns to 1.0 there.
            view.isEnabled = false
            view.alpha = alpha
        }

        fun enableView(view: View) {
            view.isEnabled = true
            view.alpha = 1.0f
        }
    }
}
