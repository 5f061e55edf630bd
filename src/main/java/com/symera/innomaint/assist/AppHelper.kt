/*
 * Gathers stateless helpers in one companion object: date parsing and formatting with
 * SimpleDateFormat, lookups into JSON arrays kept in AppPreferences, toasts, pickers,
 * notifications and badge drawables, and the building of offline sync payloads. The sync path
 * starts at buildTaskSyncJson or buildTicketSyncJson. Each reads pending rows from the Room
 * database and merges adjacent rows that share a task_user_id or ticket_id into one JSONObject via
 * buildTaskSyncArray or buildTicketSyncArray. It then attaches files read from the same database
 * and stamps a numeric status taken from whichever action keys are present. The only shared state
 * is the CompositeDisposable in cache, handed out by getAccessCache. Many display helpers use "--"
 * to mark an absent value, as produced by defaultIfEmpty and getDisplayValue.
 */
package com.symera.innomaint.assist

import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import com.symera.innomaint.R
import com.symera.innomaint.feature.utils.dialog.listener.ActionListener
import com.symera.innomaint.feature.utils.dialog.listener.ApprovalListener
import com.symera.innomaint.homepage.SplashScreenActivity
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.assist.AssistHelper.Companion as AppUtils
import com.symera.innomaint.utils.DebugLog
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.NotificationPublisher
import com.symera.innomaint.utils.database.DatabaseUtils
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.database.room.TaskSyncListBean
import com.symera.innomaint.utils.database.room.TicketSyncListBean
import com.symera.innomaint.utils.views.TextViewFont
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import io.github.deweyreed.scrollhmspicker.ScrollHmsPickerBuilder
import io.github.deweyreed.scrollhmspicker.ScrollHmsPickerDialog

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern

import kotlin.math.roundToInt

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

 /**
  * Holds no instance state; every helper lives on the companion, so Kotlin callers write
  * AppHelper.x and Java callers reach it through the static fields declared below.
  */
 class AppHelper {

    companion object Utils {
        /** The other names under which callers reach this companion. */
        @JvmField val utils = this
        @JvmField val Companion = this
        @JvmField val companion = this
        @JvmField val INSTANCE = this
        @JvmField val formatter = this

        /**
         * One CompositeDisposable for the whole process, created when the companion is first used;
         * getAccessCache returns this same instance, so everything any caller adds shares a single
         * clear or dispose.
         */
        private val cache = io.reactivex.disposables.CompositeDisposable()


        /**
         * Formats the current moment with the given pattern in the device's default locale, so
         * month and day names follow the user's language setting.
         */
        fun getCurrentDateString(serverFormat: String): String {
            val dateFormat: DateFormat = SimpleDateFormat(serverFormat, Locale.getDefault())
            return dateFormat.format(Date())
        }


        /**
         * Re-expresses a date string from serverFormat in requiredFormat; for example "14:30" read
         * with "HH:mm" and written with "hh:mm a" gives "02:30 PM" in an English locale. Null,
         * empty or the literal "null" give an empty string, not "--", and so does text that fails
         * to parse.
         */
        fun convertDateFormat(date: String?, serverFormat: String, requiredFormat: String): String {
            val sdf1 = SimpleDateFormat(serverFormat, Locale.getDefault())
            val sdf2 = SimpleDateFormat(requiredFormat, Locale.getDefault())
            var convertedDate = ""

            // defaultIfEmpty maps null, empty and any casing of "null" to "--", so those inputs
            // skip parsing and leave convertedDate empty.
            if (defaultIfEmpty(date) != "--") {
                try {
                    // parse throws ParseException instead of returning null when the start of the
                    // text cannot be read, so the Date() fallback only satisfies the nullable
                    // type; bad text ends in the catch and the result stays empty.
                    convertedDate = sdf2.format(sdf1.parse(date ?: "") ?: Date())
                } catch (e: ParseException) {
                    AppUtils.logException(e)
                }
            }

            return convertedDate
        }

        /**
         * Parses serverDate, then, unless requiredFormat is empty or "null", formats it with
         * requiredFormat and parses it back. This round trip drops every field the required
         * pattern lacks: with "dd-MM-yyyy" the time of day becomes midnight. Unparsable serverDate
         * returns null. Both formatters use the default locale because no Locale is passed.
         */
        fun parseDate(serverDate: String, serverFormat: String, requiredFormat: String): Date? {
            val sdf = SimpleDateFormat(serverFormat)
            val sdf2 = SimpleDateFormat(requiredFormat)
            try {
                val date = sdf.parse(serverDate)
                return if (defaultIfEmpty(requiredFormat) != "--") sdf2.parse(sdf2.format(date)) else date
            } catch (e: ParseException) {
                AppUtils.logException(e)
            }

            return null
        }

        /**
         * Reads Settings.Secure.ANDROID_ID through the application context, so the result does not
         * depend on which Activity or Service passed the context in; getRequestHeaders sends it as
         * the deviceid header.
         */
        fun getDeviceId(context: Context): String {
            val applicationContext = context.applicationContext
            return Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        }

        /**
         * Resolves fileName under the app-specific external files directory given by
         * getExternalFilesDir(null); the File is only a path, and nothing is created on disk.
         */
        fun getExternalFile(context: Context, fileName: String): File {
            return File(context.getExternalFilesDir(null), fileName)
        }

        /**
         * Drops everything up to and including the last '/'; "/a/b/c.jpg" gives "c.jpg". With no
         * '/', lastIndexOf is -1, so the whole path comes back.
         */
        fun getFileName(path: String): String {
            return path.substring(path.lastIndexOf("/") + 1)
        }

        /**
         * Converts the byte length to mebibytes and rounds it to two decimals by formatting with
         * "##.##" and parsing the text back. For example, 1,572,864 bytes is exactly 1.5, and
         * 1,000,000 bytes is about 0.9537, which comes back as 0.95. Locale.US symbols keep the
         * decimal separator a dot, so parseDouble accepts it in any device locale.
         */
        fun getFileSizeMb(file: File): Double {
            try {
                return java.lang.Double.parseDouble(
                    DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(
                        file.length().toDouble() / (1024 * 1024)
                    )
                )
            } catch (e: NumberFormatException) {
                AppUtils.logException(e)
                return 0.0
            }
        }

        /**
         * Formats a given Date with the pattern; the one-argument SimpleDateFormat constructor
         * picks up the default locale implicitly.
         */
        fun formatDate(date: Date, serverFormat: String): String {
            val dateFormat: DateFormat = SimpleDateFormat(serverFormat)
            return dateFormat.format(date)
        }

        /**
         * Builds a fresh header map for API calls on every call, so callers may add entries
         * without affecting one another. Authorization joins the stored token type and access
         * token with one space, so "Bearer" and "abc" give "Bearer abc". Both are read from
         * AppPreferences at call time, so a newly stored token is used on the next request.
         */
        fun getRequestHeaders(ctx: Context): Map<String, String> {
            val headers = HashMap<String, String>()
            headers["Accept"] = "application/json, text/plain, '*/''"
            headers["Accept-Language"] = "en-GB,en;q=0.9"
            headers["Authorization"] = AppPreferences(ctx).getTokenType() + " " + AppPreferences(
                ctx
            ).getAccessToken()
            headers["logintype"] = "1"
            headers["deviceid"] = getDeviceId(ctx)
            headers["devicetype"] = "android"
            // The appVersion header is a literal string, so it changes only when this line is
            // edited.
            headers["appVersion"] = "3.3.17"
            return headers
        }

        /**
         * Takes element i of the status JSON array stored in AppPreferences and returns its "name"
         * passed through AppUtils.getLocalizedString. Index 0 is never looked up and gives an
         * empty string. A malformed array, an index past the end or a missing key raise
         * JSONException, which is logged, and also give an empty string.
         */
        fun getLocalizedStatusName(context: Context, i: Int): String {
            val status: String
            if (i != 0) {
                try {
                    val jsonArray = JSONArray(
                        AppPreferences(context).getStatusJson()
                    )
                    val jsonObject = jsonArray.getJSONObject(i)

                    status = jsonObject.getString("name")

                    return AppUtils.getLocalizedString(context, status)
                } catch (e: JSONException) {
                    AppUtils.logException(e)
                }

            }
            return ""
        }


        /**
         * Reads the same status array as getLocalizedStatusName but takes the element's "color"
         * field and does not skip index 0; any JSON failure falls back to black, "#000000". The
         * color text goes through AppUtils.getLocalizedString as it is.
         */
        fun getColorCode(context: Context, i: Int): String {
            try {
                val jsonArray = JSONArray(
                    AppPreferences(context).getStatusJson()
                )
                val jsonObject = jsonArray.getJSONObject(i)
                val status = jsonObject.getString("color")
                return AppUtils.getLocalizedString(context, status)
            } catch (e: JSONException) {
                AppUtils.logException(e)
            }

            return "#000000"
        }


        /**
         * Starts from the current time and overwrites it with the parsed schedule_date. On a
         * ParseException the exception is logged and the Calendar still holds the present moment,
         * so callers cannot tell a failed parse from now.
         */
        fun parseCalendar(schedule_date: String, serverFormat: String): Calendar {
            val currentTime: Date
            val sdf = SimpleDateFormat(serverFormat, Locale.getDefault())
            val calender = Calendar.getInstance()
            try {
                currentTime = sdf.parse(schedule_date)
                calender.time = currentTime
            } catch (e: ParseException) {
                AppUtils.logException(e)
            }

            return calender
        }

        /**
         * Maps id to a localized role label in one of two modes, checked in order:
         * AppUtils.isTypeTwo first, then AppUtils.isTypeThreeRole. In each mode, id 1 or 2 selects
         * one of two keys. Any other id, or neither mode holding, returns an empty string.
         */
        fun getAssistantRole(id: Int, context: Context): String{
            var role = ""
            if(AppUtils.isTypeTwo(context)){
                when(id){
                    1 -> {
                        role = AppUtils.getLocalizedString(context, "ASSIST_CUSTOMER")
                    }
                    2 -> {
                        role = AppUtils.getLocalizedString(context, "ASSIST_SERVICE_AGENCY")
                    }
                }
            }else if(AppUtils.isTypeThreeRole(context)){
                when(id) {
                    1 -> role = AppUtils.getLocalizedString(context, "ASSIST_LOCATION_HEAD")
                    2 -> role = AppUtils.getLocalizedString(context, "ASSIST_MACHINE_OWNER")
                }
            }


            return role
        }
        /**
         * With status 1 the first match wins. The appointment label from reason applies when id is
         * 1 and either id_status_id is 0 or both id_status_id and i are 1. The work-order label
         * from i applies when id_status_id is 1 and id is 0, or id is 1 with reason 2. Otherwise
         * the schedule label for status applies. For status 1, id 1, id_status_id 1, i 1 and
         * reason 2, both of the first two conditions hold and the appointment label is chosen.
         * Only that first branch localizes the lookup result itself.
         */
        fun getAppointmentStatusText(status: Int, reason: Int, id: Int, id_status_id: Int,
                                     i: Int, context: Context): String{

            var str = ""

            if(status == 1){
                when{
                    id == 1 && (id_status_id == 0 || (id_status_id == 1 && i == 1)) -> {
                        str = AppUtils.getLocalizedString(
                            context,
                            "ASSIST_APPOINTMENT_STATUS"
                        ) + ": " + AppUtils.getLocalizedString(
                            context,
                            DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.scheduleAppointmentRequest, reason.toString())
                        )
                    }
                    (id == 0 || (id == 1 && reason == 2)) && id_status_id == 1 -> {
                        str = AppUtils.getLocalizedString(context, "ASSIST_WO_STATUS") + ": " + DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.workorderStatus, i.toString())
                    }
                    else -> {
                        str = DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.scheduleStatus, status.toString())
                    }
                }

            }else{
                str = DatabaseUtils.getLookUpLabel(context, LookupKeys.INSTANCE.scheduleStatus, status.toString())
            }
            return str
        }



        /**
         * Wraps the pending task rows as syn_to 2 plus a sync_data array. An empty JSONObject
         * comes back when the database, DAO or list is null or empty, or when grouping produced
         * nothing, so callers can check length() to learn whether anything needs sending.
         */
        @Throws(JSONException::class)
        fun buildTaskSyncJson(ctx: Context): JSONObject {

            val jsonObjectTaskSync = JSONObject()
            val taskSyncList: List<TaskSyncListBean>? = InnomaintDatabase.getDatabase(ctx)
                ?.ticketDao()?.getTaskSyncList()

            // The DAO chain uses safe calls, so a missing database or DAO arrives here as null and
            // skips the build in the same way as an empty list.
            if (taskSyncList != null && taskSyncList.isNotEmpty()) {

                val dataArray = buildTaskSyncArray(ctx, taskSyncList)

                // buildTaskSyncArray returns an empty array if the first row throws, and then
                // neither key is added.
                if (dataArray.length() > 0) {
                    jsonObjectTaskSync.put("syn_to", 2)
                    jsonObjectTaskSync.put("sync_data", dataArray)
                }
            }

            return jsonObjectTaskSync
        }

        /**
         * Ticket counterpart of buildTaskSyncJson: it uses syn_to 1 and groups rows by ticket_id,
         * and it also returns an empty JSONObject when nothing is pending.
         */
        @Throws(JSONException::class)
        fun buildTicketSyncJson(ctx: Context): JSONObject {

            val jsonObjectTicketSync = JSONObject()
            val ticketSyncList: List<TicketSyncListBean>? =
                InnomaintDatabase.getDatabase(ctx)?.ticketDao()?.getTicketSyncList()

            if (ticketSyncList != null && ticketSyncList.isNotEmpty()) {

                val dataArray =
                    buildTicketSyncArray(ctx, ticketSyncList)

                if (dataArray.length() > 0) {
                    jsonObjectTicketSync.put("syn_to", 1)
                    jsonObjectTicketSync.put("sync_data", dataArray)
                }
            }

            return jsonObjectTicketSync
        }

        /**
         * Shows a short toast whose view is inflated from toast_custom_layout and stretched across
         * the bottom of the screen; a null text leaves the TextView empty. The !! on findViewById
         * throws NullPointerException if the layout lacks that id.
         */
        fun showToast(activity: Context, text: String?) {
            val inflater = activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)  as LayoutInflater
            val layout = inflater.inflate(R.layout.toast_custom_layout, null)
            val textView: TextViewFont = layout.findViewById(R.id.textView)!!
            textView.text = text
            val toast = Toast(activity)
            toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL or Gravity.START, 0, 0)
            toast.duration = Toast.LENGTH_SHORT
            toast.view = layout
            toast.show()
        }


        /**
         * Returns the raw value for the four listed keys and a JSONArray for every other key.
         * Absent keys get 0 or an empty JSONArray under the same split, so callers can cast the
         * result by key. getJSONArray throws JSONException when an unlisted key holds something
         * other than an array.
         */
        fun getJsonValue(jsonObject: JSONObject, type: String): Any {
            return if (jsonObject.has(type)) {
                if (type == "asset_type" || type == "managed_by" || type == "maintenance_priority" || type == "contract_type") {
                    jsonObject.get(type)
                } else {
                    jsonObject.getJSONArray(type)
                }
            } else {
                if (type == "asset_type" || type == "managed_by" || type == "maintenance_priority" || type == "contract_type") {
                    0
                } else {
                    JSONArray()
                }
            }
        }

        /**
         * Same split as getJsonValue with a different key list, asset_type, contract_type and
         * ticket_type, and -1 instead of 0 as the default for a missing listed key.
         */
        @Throws(JSONException::class)
        fun getJsonArrayOrDefault(jsonObject: JSONObject, type: String): Any {
            return if (jsonObject.has(type)) {
                if (type == "asset_type" || type == "contract_type" || type == "ticket_type") {
                    jsonObject.get(type)
                } else {
                    jsonObject.getJSONArray(type)
                }
            } else {
                if (type == "asset_type" || type == "contract_type" || type == "ticket_type") {
                    -1
                } else {
                    JSONArray()
                }
            }
        }

        /**
         * Decides by the stored value's runtime type rather than by key: an array comes back as a
         * JSONArray and anything else unchanged. The key list matters only when the key is
         * missing, giving -1 for the three listed keys and an empty JSONArray otherwise.
         */
        fun getJsonValueOrArray(jsonObject: JSONObject, type: String): Any {
            return if (jsonObject.has(type)) {
                if (jsonObject.get(type) is JSONArray) {
                    jsonObject.getJSONArray(type)
                } else {
                    jsonObject.get(type)
                }
            } else {
                if (type == "asset_type" || type == "contract_type" || type == "ticket_type") {
                    -1
                } else {
                    JSONArray()
                }
            }
        }

        /**
         * Hides the soft keyboard using the focused view's window token. With no focused view
         * there is no token to pass, so the method does nothing. HIDE_NOT_ALWAYS leaves the
         * keyboard up if it was shown with SHOW_FORCED.
         */
        fun hideKeyboard(activity: Activity) {
            if (activity.currentFocus != null) {
                try {
                    (activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        activity.currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                } catch (e: Exception) {
                    AppUtils.logException(e)
                }

            }
        }

        /**
         * Toasts response.message from a server reply; if either key is missing, the exception is
         * only logged and nothing is shown, unlike showErrorMessage.
         */
        fun showResponseMessage(ctx: Activity, jsonObject: JSONObject) {
            try {
                showToast(ctx, jsonObject.getJSONObject("response").getString("message"))
            } catch (e: JSONException) {
                AppUtils.logException(e)
            }
        }

        /**
         * Toasts response.message, or a localized generic error when the reply lacks it. A null
         * obj is not covered by the handler: the !! throws NullPointerException, which the
         * JSONException catch does not handle.
         */
        fun showErrorMessage(activity: Context, obj: JSONObject?) {
            try {
                showToast(activity, obj!!.getJSONObject("response").getString("message"))
            } catch (e: JSONException) {
                showToast(activity, AppUtils.getLocalizedString(activity, "ASSIST_SOMETHING_WENT_WRONG"))
                AppUtils.logException(e)
            }

        }

        /**
         * Compares class names of the services ActivityManager reports. From Android 8.0
         * getRunningServices lists only the caller's own services, so this works for this app's
         * own services.
         */
        fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }


        /**
         * Returns 0.0 for null, empty or non-numeric text, so "12.5" gives 12.5 and "abc" gives
         * 0.0.
         */
        fun parseDoubleOrZero(input: String?): Double {
            return if (input == null || input == "") 0.0 else try {
                input.toDouble()
            } catch (nfe: NumberFormatException) {
                0.0
            }

        }

        /**
         * The whole string must match: at least one digit, at least one uppercase ASCII letter,
         * and a length of 6 to 24 characters; the lookaheads check the first two without consuming
         * input. "Abcde1" passes, "abcde1" fails for lack of an uppercase letter, and "Ab1" fails
         * on length.
         */
        fun isValidPassword(password: String): Boolean {
            var isValid = false
            val PASSWORD_PATTERN = "((?=.*\\d)(?=.*[A-Z]).{6,24})"
            val pattern: CharSequence = password
            val pattern1 = Pattern.compile(PASSWORD_PATTERN)
            val matcher = pattern1.matcher(pattern)

            if (matcher.matches()) {
                isValid = true
            }
            return isValid
        }

        /**
         * Compresses the bitmap to JPEG at quality 50 in memory first, then writes the bytes to
         * fileName, creating the file if needed and replacing any earlier content. The absolute
         * path is returned even when writing fails, since the IOException is only logged.
         */
        fun saveBitmapToFile(bitmapImage: Bitmap, fileName: String): String {
            val byteArrayOutputStream = ByteArrayOutputStream()
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream)
            val imageFile = File(fileName)

            try {
                imageFile.createNewFile()

                FileOutputStream(imageFile).use { fos ->
                    fos.write(byteArrayOutputStream.toByteArray())
                }
            } catch (e: IOException) {
                AppUtils.logException(e)
            }

            return imageFile.absolutePath
        }


        /**
         * Hands out the shared CompositeDisposable. Calling dispose on it, rather than clear,
         * makes it dispose every later addition at once, for every caller.
         */
        fun getAccessCache(): io.reactivex.disposables.CompositeDisposable {
            return cache
        }

        // Resolves the theme's colorPrimary attribute
        private fun getPrimaryColor(activity: Activity): Int {
            val typedValue = TypedValue()
            activity.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
            // resolveAttribute with resolveRefs true follows references, so for a color attribute
            // data holds the packed ARGB value.
            return typedValue.data
        }

        /**
         * Lets the window draw its own status bar background and removes translucency; without
         * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the statusBarColor set afterwards is not drawn.
         */
        fun applyStatusBarColor(getActivityContext: Activity) {
            val window = getActivityContext.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = getPrimaryColor(getActivityContext)
        }


        /**
         * Sets the same window flags and theme colorPrimary as applyStatusBarColor.
         */
        fun applyStatusBarColorIndexed(getActivityContext: Activity, i: Int) {
            val window = getActivityContext.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = getPrimaryColor(getActivityContext)
        }

        /**
         * Converts dp to pixels and rounds half up by adding 0.5 before truncating: at density
         * 2.75, 10dp is 27.5, plus 0.5 is 28. Negative results round toward zero instead, because
         * toInt truncates.
         */
        fun dpToPx(context: Context, valueInDp: Float): Int {
            val resources = context.resources
            val metrics = resources.displayMetrics
            return (valueInDp * metrics.density + 0.5f).toInt()
        }


        /**
         * Opens a Material date picker on initialDate, or on today when it is null. initialDate
         * also becomes the earliest selectable day and notAfterDate the latest, so the dialog
         * cannot open on a day while still allowing earlier ones. The choice reaches
         * pickerDialogListener.onDateSet through MaterialDateListener, with the month zero-based
         * as in Calendar. activity must be a FragmentActivity, or the cast throws
         * ClassCastException.
         */
        fun showDatePicker(
            initialDate: Calendar?,
            notAfterDate: Calendar?,
            activity: Activity,
            pickerDialogListener: ActionListener
        ) {
            var dyear: Int
            var dmonth: Int
            var dday: Int

            if (initialDate == null) {
                val calendar = Calendar.getInstance()
                dyear = calendar.get(Calendar.YEAR)
                dmonth = calendar.get(Calendar.MONTH)
                dday = calendar.get(Calendar.DAY_OF_MONTH)
            } else {
                dyear = initialDate.get(Calendar.YEAR)
                dmonth = initialDate.get(Calendar.MONTH)
                dday = initialDate.get(Calendar.DAY_OF_MONTH)
            }

            val datePickerDialog = DatePickerDialog.newInstance(
                MaterialDateListener(pickerDialogListener), dyear, dmonth, dday
            )
            if (initialDate != null) {
                datePickerDialog!!.setMinDate(initialDate)
            }

            if (notAfterDate != null) {
                datePickerDialog!!.setMaxDate(notAfterDate)
            }

            datePickerDialog!!.show((activity as FragmentActivity).supportFragmentManager, "")
        }

        /**
         * Opens a time picker on minDate's hour and minute in 12-hour mode, set by the false
         * argument; the pick is forwarded through TimePickerListener to
         * pickerDialogListener.onTimeSet.
         */
        fun showTimePicker(
            minDate: Calendar, maxDate: Calendar, activity: Activity,
            pickerDialogListener: ActionListener
        ) {
            val hour = minDate.get(Calendar.HOUR_OF_DAY)
            val minute = minDate.get(Calendar.MINUTE)
            val timePickerDialog = TimePickerDialog.newInstance(
                TimePickerListener(pickerDialogListener), hour, minute, false
            )
            timePickerDialog!!.show((activity as FragmentActivity).supportFragmentManager, "")
        }

        /**
         * Chooses the title key from i: 1, 3 and 4 have their own keys, and any other value, 2
         * included, uses the time-to-complete key. The scroll picker opens at 0:00:00 with auto
         * step on and reports hours, minutes and seconds through DurationListener to
         * pickerDialogListener.onTimeSet.
         */
        fun showDurationPicker(
            supprotFragmentManager: FragmentManager, context: Context,
            pickerDialogListener: ActionListener, i: Int
        ) {
            val title: String
            title = when (i) {
                1 -> "ASSIST_TENTATIVE_DURATION_TO_FIX"
                3 -> "ASSIST_SELECT_FROM_TIME"
                4 -> "ASSIST_SELECT_TO_TIME"
                else -> "ASSIST_TENTATIVE_TIME_TO_COMPLETE"
            }

            val durationPickerTitle = AppUtils.getLocalizedString(
                context, title
            )
            val builder = ScrollHmsPickerBuilder(
                supprotFragmentManager,
                DurationListener(pickerDialogListener)
            )
            builder.setReference(255)
            builder.setTime(0, 0, 0)
            builder.setAutoStep(true)
            builder.setColorNormal(R.color.colorGrey99)
            builder.setColorSelected(R.color.colorAccent)
            builder.setColorBackground(R.color.colorGreyLight)
            builder.setTitle(durationPickerTitle)
            builder.show()
        }

        /**
         * Fades the view from transparent to opaque over 500 ms and back again, with no end; it
         * keeps running until the view's animation is cleared or replaced.
         */
        fun blinkView(view: View) {
            val anim = AlphaAnimation(0.0f, 1.0f)
            anim.duration = 500
            anim.repeatMode = Animation.REVERSE
            anim.repeatCount = Animation.INFINITE
            view.startAnimation(anim)
        }

        /**
         * Posts a high-priority notification only when the notification tone preference is not
         * empty; otherwise nothing is posted. Tapping it opens SplashScreenActivity with
         * is_from_notification set to 1. The id comes from Random().nextInt(100), a value from 0
         * to 99, so a new post can replace an earlier one that drew the same id.
         */
        fun showNotification(context: Context, message: String) {
            val appPreferences = AppPreferences(context)
            if (appPreferences.getNotificationTone() != "") {
                try {

                    val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val intent = Intent(context, SplashScreenActivity::class.java)
                    intent.putExtra("is_from_notification", 1)
                    // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one
                    // PendingIntent and refresh its extras.
                    val pendingIntent = PendingIntent.getActivity(
                        context, 0 /* Request code */, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    val mBuilder = NotificationCompat.Builder(
                        context
                    )
                    mBuilder.setSmallIcon(R.mipmap.logo)
                    mBuilder.setColor(ContextCompat.getColor(context, R.color.colorYellow))
                    mBuilder.setContentTitle(context.resources.getString(R.string.app_name))
                    val builder = NotificationCompat.BigTextStyle()
                    builder.bigText(message)
                    mBuilder.setStyle(builder)
                    mBuilder.setContentText(message)
                    mBuilder.setAutoCancel(true)
                    mBuilder.setSound(defaultSoundUri)
                    mBuilder.setPriority(Notification.PRIORITY_HIGH)
                    val id = "10001"
                    // From Android 8.0 a notification needs a channel. Creating a channel whose id
                    // already exists does not reset the user's settings for it, so this step runs
                    // on every post; the id and visible name are fixed strings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mNotificationManager.getNotificationChannel(id)
                        val NOTIFICATION_CHANNEL_ID = "Ticket Attendance"
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val mChannel = NotificationChannel(id, NOTIFICATION_CHANNEL_ID, importance)
                        mChannel.lightColor = Color.GREEN
                        mChannel.enableVibration(true)
                        mNotificationManager.createNotificationChannel(mChannel)
                        mBuilder.setChannelId(id)

                    }

                    mBuilder.setContentIntent(pendingIntent)

                    mNotificationManager.notify(Random().nextInt(100), mBuilder.build())

                } catch (e: Exception) {
                    AppUtils.logException(e)
                }
            }

        }

        /**
         * Renders menu_count_layout into a bitmap drawable with res as its background. A counter
         * of 0 hides the count, 1 through 9 are zero-padded so 7 shows "07", and other values
         * print as they are, so 12 shows "12". The view is measured unconstrained, laid out at its
         * measured size and copied from the drawing cache. The copy is made before the cache is
         * disabled, because disabling it releases the cached bitmap.
         */
        fun createBadgeDrawable(ctx: Context, counter: Int, res: Int, resources: Resources): Drawable {
            val badgeLayout: View = LayoutInflater.from(ctx).inflate(R.layout.menu_count_layout, null)
            badgeLayout.setBackgroundResource(res)
            val tvCounter: TextView = badgeLayout.findViewById(R.id.count)!!
            if (counter == 0) {
                tvCounter.visibility = View.GONE
            } else {
                tvCounter.visibility = View.VISIBLE
                tvCounter.text = if (1 <= counter && 9 >= counter) "0$counter" else "" + counter
            }
            badgeLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            badgeLayout.layout(0, 0, badgeLayout.measuredWidth, badgeLayout.measuredHeight)
            badgeLayout.isDrawingCacheEnabled = true
            badgeLayout.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            val bitmap = Bitmap.createBitmap(badgeLayout.drawingCache)
            badgeLayout.isDrawingCacheEnabled = false
            val bitmapDrawable = BitmapDrawable(resources, bitmap)
            return bitmapDrawable
        }

        /**
         * Cancels the alarm whose PendingIntent uses request code i and an Intent aimed at
         * NotificationPublisher; i and the intent must match those used when the alarm was
         * scheduled, or nothing is cancelled.
         */
        fun cancelNotificationAlarm(context: Context, i: Int) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(
                PendingIntent.getBroadcast(
                    context, i, Intent(context, NotificationPublisher::class.java),
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            )
        }

        /**
         * Normalizes a value for display: null, "", any casing of "null", Int 0 and Double 0.0
         * become "--". Everything else comes back unchanged, including a Long 0 or Float 0f, which
         * match none of the typed branches.
         */
        fun getDisplayValue(input: Any?): Any{
            if (input == null){
                return  "--"
            }else{
                return when{
                    input is String -> {
                        if (input.equals("", ignoreCase = true) || input.equals("null", ignoreCase = true)){
                            "--"
                        }else{
                            input
                        }
                    }
                    input is Int -> {
                        if(input == 0) "--" else input
                    }
                    input is Double -> {
                        if(input == 0.toDouble()) "--" else input
                    }else -> input
                }

            }

        }

        /**
         * String-only form of getDisplayValue: null, empty text and any casing of "null" give
         * "--", and other text is returned as it is.
         */
        fun defaultIfEmpty(input: String?): String {
            return if (input == null || input.equals("", ignoreCase = true) || input.equals("null", ignoreCase = true)) "--" else input
        }

        /**
         * Accepts only the listed keys, and only text in strict yyyy-MM-dd HH:mm:ss form. Turning
         * isLenient off rejects out-of-range fields such as month 13 instead of rolling them into
         * the next year. Any other key returns false without parsing. Text that continues after a
         * valid start still passes, because parse(String) needs only the beginning to match.
         */
        fun isValidDateForKey(serverDate: String, keyName: String): Boolean {
            val isValid: Boolean

            if (keyName == "ticket_raised_date"
                || keyName == "assigned_date"
                || keyName == "visited_date"
                || keyName == "check_in_time"
                || keyName == "check_out_time"
                || keyName == "logdate"
                || keyName == "logdate_showdate"
                || keyName == "checkintime"
                || keyName == "checkouttime") {
                isValid = true
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                dateFormat.isLenient = false
                try {
                    dateFormat.parse(serverDate)
                    return true
                } catch (e: ParseException) {
                    AppUtils.logException(e)
                    return false
                }

            } else {
                isValid = false
            }
            return isValid
        }


        /**
         * Reports whether item equals any element of array. An Int is compared with getInt. A
         * Double is first rounded to the nearest Int, so 2.6 matches 3. A String is compared with
         * getString, which turns a numeric element into text, so "3" matches 3. Any other type,
         * null included, never matches. getInt throws JSONException for an element that is neither
         * a number nor numeric text.
         */
        @Throws(JSONException::class)
        fun containsValue(item: Any?, array: JSONArray): Boolean {
            val len = array.length()

            for (i in 0 until len) {
                if(item is Int){
                    if(item == array.getInt(i)){
                        return true
                    }
                }else if(item is Double){
                    if(item.roundToInt() == array.getInt(i)){
                        return true
                    }
                }else if(item is String){
                    if(item == array.getString(i)){
                        return true
                    }
                }
            }

            return false
        }

        /**
         * Shows a date-only bottom sheet with the hour and minute wheels hidden. Its earliest
         * choice and default are both the current moment, so past days cannot be picked. The
         * chosen Date goes to bottomPickerDialogListener.onDateSelected.
         */
        fun showBottomDatePicker(
            context: Context,
            titleText: String,
            bottomPickerDialogListener: ApprovalListener
        ) {
            val singleBuilder = SingleDateAndTimePickerDialog.Builder(context)
            singleBuilder.bottomSheet()
            singleBuilder.curved()
            singleBuilder.backgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
            singleBuilder.mainColor(ContextCompat.getColor(context, R.color.colorAccent))
            singleBuilder.displayHours(false)
            singleBuilder.displayMinutes(false)
            var cal = Calendar.getInstance()
            singleBuilder.minDateRange(cal.time)
            cal = Calendar.getInstance()
            singleBuilder.defaultDate(cal.time)
            singleBuilder.displayListener(object :
                SingleDateAndTimePickerDialog.DisplayListener {
                override fun onDisplayed(picker: SingleDateAndTimePicker) {

                }
            })
            singleBuilder.title(titleText)
            singleBuilder.listener(object :
                SingleDateAndTimePickerDialog.Listener {
                override fun onDateSelected(date: Date) {
                    bottomPickerDialogListener.onDateSelected(date)
                }
            })

            singleBuilder.display()
        }

        /**
         * Same bottom sheet as showBottomDatePicker, but with hour and minute wheels shown and a
         * fixed localized title; past moments cannot be chosen.
         */
        fun showTentativeTimePicker(
            context: Context,
            bottomPickerDialogListener: ApprovalListener
        ) {
            val singleBuilder = SingleDateAndTimePickerDialog.Builder(context)
            singleBuilder.bottomSheet()
            singleBuilder.curved()
            singleBuilder.backgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
            singleBuilder.mainColor(ContextCompat.getColor(context, R.color.colorAccent))
            singleBuilder.displayHours(true)
            singleBuilder.displayMinutes(true)
            var cal = Calendar.getInstance()
            singleBuilder.minDateRange(cal.time)
            cal = Calendar.getInstance()
            singleBuilder.defaultDate(cal.time)
            singleBuilder.displayListener(object :
                SingleDateAndTimePickerDialog.DisplayListener {
                override fun onDisplayed(picker: SingleDateAndTimePicker) {

                }
            })
            singleBuilder.title(AppUtils.getLocalizedString(context, "ASSIST_PLEASE_SELECT_TENTATIVE_TIME"))
            singleBuilder.listener(object :
                SingleDateAndTimePickerDialog.Listener {
                override fun onDateSelected(date: Date) {
                    bottomPickerDialogListener.onDateSelected(date)
                }
            })

            singleBuilder.display()
        }


        /**
         * Known keys map to localization keys, which are then localized. Any other word is split
         * on underscores and title-cased word by word, so "next_service_date" becomes "Next
         * Service Date". An empty word gives an empty string, because the split leaves no words.
         */
        fun formatLabel(context: Context, word: String): String {
            val labelName: String = when (word) {
                "status" -> "ASSIST_STATUS"
                "comments" -> "ASSIST_COMMENTS"
                "commentby" -> "ASSIST_COMMENTBY"
                "ticket_assigned_by" -> "ASSIST_TICKET_ASSIGNED_BY"
                "fixed_by" -> "ASSIST_FIXED_BY"
                "ticket_rejected_by" -> "ASSIST_TICKET_REJECTED_BY"
                "closed_by" -> "ASSIST_CLOSED_BY"
                "cancelled_by" -> "ASSIST_CANCELLED_BY"
                "assigned_date" -> "ASSIST_ASSIGNED_DATE"
                "assign_to" -> "ASSIST_ASSIGN_TO"
                "ticket_raised_by" -> "ASSIST_TICKET_RAISED_BY"
                "ticket_accepted_by" -> "ASSIST_TICKET_ACCEPTED_BY"
                "ticket_request_for_support_by" -> "ASSIST_TICKET_REQUEST_FOR_SUPPORTED_BY"
                "ticket_raised_date" -> "ASSIST_TICKET_RAISED_DATE"
                "check_in_time" -> "ASSIST_CHECK_IN_TIME"
                "check_out_time" -> "ASSIST_CHECK_OUT_TIME"
                "in_progress" -> "ASSIST_IN_PROGRESS"
                "corrective_maintenance" -> "ASSIST_CORRECTIVE"
                "asset_status" -> "ASSIST_ASSET_STATUS"
                "spare_parts_requested_by" -> "ASSIST_SPARE_PARTS_REQUESTED_BY"
                "spare_parts_received_by" -> "ASSIST_SPARE_PARTS_RECEIVED_BY"
                "acknowledged_by" -> "ASSIST_ACKNOWLEDGED_BY"
                "spare_parts_approved_by" -> "ASSIST_SPARE_PARTS_APPROVED_BY"
                "spare_parts_acknowledged_by" -> "ASSIST_SPARE_PARTS_ACKNOWLEDGED_BY"
                "spare_parts_dispatched_by" -> "ASSIST_SPARE_PARTS_DISPATCHED_BY"
                "ticket_accepted_status" -> "ASSIST_TICKET_ACCEPTED_STATUS"
                else -> ""
            }

            if (labelName.isNotEmpty()) {
                return AppUtils.getLocalizedString(
                    context, labelName
                )
            } else {
                var suffixText = word.replace("_", " ")
                val words = suffixText.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val sb = StringBuilder()
                for (i in 0..words.size - 1) {
                    sb.append(Character.toUpperCase(words[i][0])).append(words[i].substring(1))
                        .append(" ")

                }

                // The predicate trim removes the space appended after the last word.
                return sb.toString().trim({ it <= ' ' })
            }
        }

        /**
         * Adapts the scroll picker's callback to ActionListener, passing hour, minute and second
         * and dropping the hmsTime argument.
         */
        private class DurationListener(private val listener: ActionListener) : ScrollHmsPickerDialog.HmsPickHandler {
            override fun onHmsPick(hmsTime: Int, hour: Int, minute: Int, second: Int) {
                listener.onTimeSet(hour, minute, second)
            }
        }

        /**
         * Forwards the picker's year, zero-based month and day to ActionListener.onDateSet; the
         * dialog itself is not passed on.
         */
        private  class MaterialDateListener(private val listener: ActionListener) : DatePickerDialog.OnDateSetListener {
            override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                listener.onDateSet(year, monthOfYear, dayOfMonth)
            }
        }

        /**
         * Forwards hour of day, minute and seconds to ActionListener.onTimeSet, so time and
         * duration pickers share one callback method.
         */
        private class TimePickerListener(private val listener: ActionListener) : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(view: TimePickerDialog?, hourOfDay: Int, minute: Int, seconds: Int) {
                listener.onTimeSet(hourOfDay, minute, seconds)
            }
        }

        /**
         * Returns element valueId of the value JSON array from AppPreferences as text, so a number
         * comes back as its digits and a nested object as JSON text. An out-of-range index, a null
         * element or malformed JSON gives an empty string.
         */
        fun getAttributeValue(context: Context, valueId: Int): String {
            try {
                val dataArray = JSONArray(
                    AppPreferences(context).getValueJson()
                )
                val value = dataArray.get(valueId)
                return value.toString()
            } catch (e: JSONException) {
                AppUtils.logException(e)
            }

            return ""
        }


        /**
         * Returns the localized "name" of element i in the name JSON array; unlike
         * getLocalizedStatusName, it also looks up index 0.
         */
        fun getLocalizedItemName(context: Context, i: Int): String {
            try {
                val jsonArray = JSONArray(
                    AppPreferences(context).getNameJson()
                )
                val jsonObject = jsonArray.getJSONObject(i)
                val name = jsonObject.getString("name")
                return AppUtils.getLocalizedString(context, name)
            } catch (e: JSONException) {
                AppUtils.logException(e)
            }

            return ""

        }

        /**
         * With subType 1 and a non-zero isFromStatus, the label is built from AssistStatus names
         * instead of the array. isFromStatus 3 prefixes the stop-service text, any other non-zero
         * value prefixes the renew text, and status selects the name, falling back to an empty
         * key. Every other case returns the localized "name" at index i. Element i is fetched
         * before the branch, so an index missing from the array gives an empty string even on the
         * AssistStatus path.
         */
        fun getServiceActionName(context: Context, i: Int, subType: Int, isFromStatus: Int, status: Int): String {
            try {
                val jsonArray = JSONArray(
                    AppPreferences(context).getNameJson()
                )
                val jsonObject = jsonArray.getJSONObject(i)
                val name: String
                val localizedString: String
                if (subType == 1) {
                    if (isFromStatus != 0) {
                        var nameText = StringBuilder()
                        if (isFromStatus == 3) {
                            nameText.append(AppUtils.getLocalizedString(context, "ASSIST_STOP_SERVICE")).append(" ")
                                .append(
                                    AppUtils.getLocalizedString(
                                        context,
                                        AssistStatus.instance.statusNames[status] ?: ""
                                    )
                                )
                        } else {
                            nameText.append(AppUtils.getLocalizedString(context, "ASSIST_RENEW")).append(" ")
                                .append(
                                    AppUtils.getLocalizedString(
                                        context,
                                        AssistStatus.instance.statusNames[status] ?: ""
                                    )
                                )
                        }
                        name = ""
                        localizedString = nameText.toString()
                    } else {
                        name = jsonObject.getString("name")
                        localizedString = AppUtils.getLocalizedString(context, name)
                    }
                } else {
                    name = jsonObject.getString("name")
                    localizedString = AppUtils.getLocalizedString(context, name)
                }
                return localizedString
            } catch (e: JSONException) {
                AppUtils.logException(e)
            }

            return ""

        }

        /**
         * Returns the "color" field of element i in the name array, passed through
         * getLocalizedString, or an empty string on any JSON failure; getColorCode reads the
         * status array instead and falls back to black.
         */
        fun getColorLabel(context: Context, i: Int): String {
            try {
                val jsonArray = JSONArray(
                    AppPreferences(context).getNameJson()
                )
                val jsonObject = jsonArray.getJSONObject(i)
                val name = jsonObject.getString("color")
                return AppUtils.getLocalizedString(context, name)
            } catch (e: JSONException) {
                AppUtils.logException(e)
            }

            return ""

        }

        /**
         * Sets day, month and year from dd-MM-yyyy style text, subtracting 1 from the month
         * because Calendar months start at 0. Hour, minute and second keep the current time. Text
         * without exactly three dash-separated parts leaves the Calendar at now, and a non-numeric
         * part throws NumberFormatException. The Calendar is lenient, so day 31 in a 30-day month
         * rolls into the next month.
         */
        fun parseDashDate(date: String): Calendar {
            val calendar = Calendar.getInstance()
            val inputs = date.split("-").toTypedArray()
            if (inputs.size == 3) {
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(inputs[0]))
                calendar.set(Calendar.MONTH, Integer.parseInt(inputs[1]) - 1)
                calendar.set(Calendar.YEAR, Integer.parseInt(inputs[2]))
            }
            return calendar
        }


        /**
         * Walks the rows in order and merges adjacent rows that share a task_user_id into one
         * object. The first row of a group supplies the identifying fields, the checklist files
         * and its action object. Each later row adds only its json_type key, replacing an earlier
         * one with the same key. For ids A, A, B the output holds two objects, and A has both
         * actions. Rows for one id that are not adjacent produce separate objects, so the DAO's
         * ordering decides the grouping. An exception stops the walk and returns what was appended
         * so far.
         */
        private fun buildTaskSyncArray(context: Context, taskSyncList: List<TaskSyncListBean>): JSONArray {
            val dataArray = JSONArray()
            try {
                var jsonObject = JSONObject()
                for (i in taskSyncList.indices) {
                    if (i == 0) {
                        jsonObject = putTaskData(context, jsonObject, taskSyncList[i])
                        if (i == taskSyncList.size - 1) {
                            jsonObject = applyTaskStatus(jsonObject)
                        }
                    } else {
                        if (taskSyncList[i - 1].task_user_id == taskSyncList[i].task_user_id) {
                            if (taskSyncList[i].json_type == "fixed") {
                                val fixed = JSONObject(taskSyncList[i].jsonData)
                                if (getSignatureLocation(
                                        taskSyncList[i],
                                        context
                                    ) != "--"
                                ) {
                                    fixed.put(
                                        "user_signature", getSignatureLocation(
                                            taskSyncList[i], context
                                        )
                                    )
                                }
                                // A fixed action in a later row gets the same user_signature
                                // handling as in putTaskData, so its place in the group does not
                                // change the payload.
                                jsonObject.put(taskSyncList[i].json_type, fixed)
                            } else {
                                jsonObject.put(
                                    taskSyncList[i].json_type,
                                    JSONObject(taskSyncList[i].jsonData)
                                )
                            }
                            if (i == taskSyncList.size - 1) {
                                jsonObject = applyTaskStatus(jsonObject)
                            }
                        } else {
                            // The previous group ends here: its task_status is set before it is
                            // appended, and a new object starts from this row via putTaskData.
                            jsonObject = applyTaskStatus(jsonObject)
                            dataArray.put(jsonObject)

                            jsonObject = JSONObject()
                            jsonObject = putTaskData(context, jsonObject, taskSyncList[i])
                            if (i == taskSyncList.size - 1) {
                                jsonObject = applyTaskStatus(jsonObject)
                            }
                        }
                    }
                    // The last row always closes the open group; its status was already applied by
                    // the size - 1 checks in each branch.
                    if (i == taskSyncList.size - 1) {
                        dataArray.put(jsonObject)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            return dataArray
        }

        // Location of the stored signature attachment for the task, or "--" when none exists
        private fun getSignatureLocation(bean: TaskSyncListBean, context: Context): String {
            // Signature files are told apart by the files_type "image/jpeg.sign", and when several
            // exist, the first row the DAO returns wins. The !! throws NullPointerException on a
            // null database, which buildTaskSyncArray's catch absorbs.
            val signatureList = InnomaintDatabase.getDatabase(context)!!.ticketDao().getSignatureAttachments(
                "${bean.users_schedule_id}", "${bean.task_user_id}", "${bean.tab_type}", "image/jpeg.sign"
            )
            DebugLog.logInfo("AttachmentList", "-->$signatureList")
            var signatureLocation = "--"
            if (!signatureList.isEmpty()) {
                val filesLocation = signatureList[0].files_location
                if (filesLocation != null) {
                    signatureLocation = filesLocation
                }
            }
            return signatureLocation
        }

        /**
         * Fills a group's first object in place and returns it: the identifying fields, the
         * checklist files for the row's schedule, user and tab type, and the action object under
         * the row's json_type key. For a "fixed" action, user_signature is added when a signature
         * location exists.
         */
        @Throws(JSONException::class)
        private fun putTaskData(context: Context, jsonObject: JSONObject, bean: TaskSyncListBean): JSONObject {

            jsonObject.put("users_schedule_id", bean.users_schedule_id)
            jsonObject.put("task_user_id", bean.task_user_id)
            jsonObject.put("schedule_status", bean.schedule_status)
            jsonObject.put("task_type", bean.task_type)
            jsonObject.put("task_sequence", bean.task_sequence)
            jsonObject.put(
                "checklist_files", buildChecklistFiles(
                    context, bean.users_schedule_id, bean.task_user_id, bean.tab_type.toInt()
                )
            )
            if (bean.json_type == "fixed") {
                val fixed = JSONObject(bean.jsonData)
                if (getSignatureLocation(bean, context) !=
                    "--"
                ) {
                    fixed.put(
                        "user_signature", getSignatureLocation(
                            bean, context
                        )
                    )
                }
                jsonObject.put(bean.json_type, fixed)
            } else {
                jsonObject.put(bean.json_type, JSONObject(bean.jsonData))
            }
            return jsonObject
        }

        /**
         * Sets task_status from the keys present, with later checks overriding earlier ones:
         * accept gives 2, check_in or check_out 4, reject 3, and fixed copies task_status from the
         * fixed object. So accept plus check_in ends at 4, and reject plus fixed takes the fixed
         * value. With none of these keys, task_status is not set.
         */
        @Throws(JSONException::class)
        private fun applyTaskStatus(jsonObject: JSONObject): JSONObject {
            if (jsonObject.has("accept")) {
                jsonObject.put("task_status", 2)
            }
            if (jsonObject.has("check_in") || jsonObject.has("check_out")) {
                jsonObject.put("task_status", 4)
            }
            if (jsonObject.has("reject")) {
                jsonObject.put("task_status", 3)
            }
            if (jsonObject.has("fixed")) {
                jsonObject.put("task_status", jsonObject.getJSONObject("fixed").getInt("task_status"))
            }
            return jsonObject
        }

        /**
         * Lists the stored non-signature files as JSON entries. Each entry copies checklist ids
         * from the row's task_json_data, plus spare-part fields when its task_type is 5, then the
         * file fields and is_before. media_type is 2 for video/mp4 with a thumbnail path, 3 for
         * audio/m4a with a duration, and 1 for anything else.
         */
        private fun buildChecklistFiles(context: Context, scheduleId: Any?, userId: Any?, tabType: Any?): JSONArray {
            val checklistFiles = JSONArray()
            // The ids are passed as strings through templates, so a null id is sent as the text
            // "null".
            val checklistFileList = InnomaintDatabase.getDatabase(context)!!.ticketDao().getChecklistFiles("$scheduleId", "$userId", "$tabType")

            if (checklistFileList != null && !checklistFileList.isEmpty()) {
                for (checklistPost in checklistFileList) {
                    if (checklistPost.files_type != "image/jpeg.sign") {

                        val checklistFile = JSONObject()
                        val jsonObject = JSONObject(checklistPost.task_json_data)
                        //add json data
                        if (jsonObject.getInt("task_type") == 5) {
                            checklistFile.put("fk_schedule_spare_parts_id", jsonObject.get("fk_schedule_spare_parts_id"))
                            checklistFile.put("spare_qty", jsonObject.get("spare_qty"))
                            checklistFile.put("fk_equipment_spareparts_id", jsonObject.get("fk_equipment_spareparts_id"))
                        }
                        checklistFile.put("fk_schedule_check_list_item_master_id", jsonObject.get("fk_schedule_check_list_item_master_id"))
                        checklistFile.put("fk_users_schedule_id", jsonObject.get("fk_users_schedule_id"))
                        checklistFile.put("fk_schedule_checklist_answers_id", jsonObject.get("fk_schedule_checklist_answers_id"))
                        checklistFile.put("fk_schedule_check_list_master_id", jsonObject.get("fk_schedule_check_list_master_id"))

                        //add json data end

                        checklistFile.put("file_name", checklistPost.files_name)
                        checklistFile.put("file_path", checklistPost.files_location)
                        checklistFile.put("file_size", checklistPost.files_size)
                        checklistFile.put("file_type", checklistPost.files_type)

                        // is_before is read with getInt, so it must be present and numeric in
                        // task_json_data.
                        checklistFile.put("is_before", jsonObject.getInt("is_before"))

                        if (checklistPost.files_type == "video/mp4") {
                            checklistFile.put("media_type", 2)
                            checklistFile.put("video_thumb_image", checklistPost.thumb_image_file_location)
                        } else if (checklistPost.files_type == "audio/m4a") {
                            checklistFile.put("media_type", 3)
                            checklistFile.put("item_files_duration", checklistPost.file_duration)
                        } else {
                            checklistFile.put("media_type", 1)
                        }

                        checklistFiles.put(checklistFile)
                    }
                }
            }
            return checklistFiles
        }

        /**
         * Same grouping as buildTaskSyncArray, keyed on ticket_id. Each new ticket starts an
         * object with ticket_id, ticket_engineer_id, ticket_type, its attachments and is_files 0.
         * Later adjacent rows with the same ticket_id add their json_type object.
         * applyTicketStatus stamps each object as it closes, and the last row always closes the
         * final one.
         */
        private fun buildTicketSyncArray(context: Context, ticketSyncList: List<TicketSyncListBean>): JSONArray {
            val dataArray = JSONArray()
            var jsonObject = JSONObject()
            try {
                for (i in ticketSyncList.indices) {
                    if (i == 0) {
                        jsonObject.put("ticket_id", ticketSyncList[i].ticket_id)
                        jsonObject.put(
                            "ticket_engineer_id", ticketSyncList[i].ticket_engineer_id
                        )
                        jsonObject.put("ticket_type", ticketSyncList[i].ticket_type)
                        jsonObject.put(
                            "attachments", buildTicketAttachments(
                                context,
                                ticketSyncList[i].ticket_id, ticketSyncList[i].ticket_engineer_id, ticketSyncList[i].ticket_type
                            )
                        )
                        // is_files is always 0 here, whatever attachments were found.
                        jsonObject.put("is_files", 0)
                        jsonObject.put(
                            ticketSyncList[i].json_type,
                            JSONObject(ticketSyncList[i].jsonData)
                        )
                        if (i == ticketSyncList.size - 1) {
                            jsonObject = applyTicketStatus(jsonObject)
                        }
                    } else {
                        // Only ticket_id is compared, so an adjacent row with the same ticket but
                        // a different engineer or type joins the first row's object and keeps that
                        // row's attachments.
                        if (ticketSyncList[i - 1].ticket_id == ticketSyncList[i].ticket_id) {
                            jsonObject.put(
                                ticketSyncList[i].json_type,
                                JSONObject(ticketSyncList[i].jsonData)
                            )
                            if (i == ticketSyncList.size - 1) {
                                jsonObject = applyTicketStatus(jsonObject)
                            }
                        } else {
                            jsonObject = applyTicketStatus(jsonObject)
                            dataArray.put(jsonObject)

                            jsonObject = JSONObject()

                            jsonObject.put(
                                "ticket_id",
                                ticketSyncList[i].ticket_id
                            )
                            jsonObject.put(
                                "ticket_engineer_id",
                                ticketSyncList[i].ticket_engineer_id
                            )
                            jsonObject.put(
                                "ticket_type",
                                ticketSyncList[i].ticket_type
                            )
                            jsonObject.put(
                                "attachments",
                                buildTicketAttachments(
                                    context,
                                    ticketSyncList[i].ticket_id,
                                    ticketSyncList[i].ticket_engineer_id,
                                    ticketSyncList[i].ticket_type
                                )
                            )
                            jsonObject.put("is_files", 0)
                            jsonObject.put(
                                ticketSyncList[i].json_type,
                                JSONObject(ticketSyncList[i].jsonData)
                            )

                            if (i == ticketSyncList.size - 1) {
                                jsonObject = applyTicketStatus(jsonObject)
                            }
                        }
                    }
                    if (i == ticketSyncList.size - 1) {
                        dataArray.put(jsonObject)
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
            }
            return dataArray
        }

        /**
         * Sorts attachments by files_type: video/mp4 goes to the video array, audio/m4a to audio,
         * and anything else to image. Signature files are stored as customer_signature, the last
         * one winning if there are several. The three arrays are added only when the DAO returned
         * at least one row. An empty result therefore gives an empty object, while a
         * signature-only result still carries three empty arrays.
         */
        private fun buildTicketAttachments(context: Context, ticketId: Any?, ticketEngineerId: Any?,
                                   ticketType: Any?): JSONObject {
            val attachments = JSONObject()

            val imageList = JSONArray()
            val videoList = JSONArray()
            val audioList = JSONArray()
            val ticketAttachmentList = InnomaintDatabase.getDatabase(context)!!
                .ticketDao().getTicketAttachments("$ticketId", "$ticketEngineerId", "$ticketType")

            if (!ticketAttachmentList.isEmpty()) {
                for (ticketAttachment in ticketAttachmentList) {
                    if (ticketAttachment.files_type != "image/jpeg.sign") {

                        val images = JSONObject()

                        images.put("file_name", ticketAttachment.files_name)
                        images.put("file_path", ticketAttachment.files_location)
                        images.put("file_size", ticketAttachment.files_size)
                        images.put("file_type", ticketAttachment.files_type)

                        // is_before is always 0 for ticket attachments, whereas checklist files
                        // take it from their stored JSON.
                        images.put("is_before", 0)

                        when (ticketAttachment.files_type) {
                            "video/mp4" -> {
                                images.put("video_thumb_image", ticketAttachment.thumb_image_file_location)
                                videoList.put(images)
                            }
                            "audio/m4a" -> {
                                images.put("file_duration", ticketAttachment.file_duration)
                                audioList.put(images)
                            }
                            else -> {
                                imageList.put(images)
                            }
                        }

                    } else {
                        attachments.put("customer_signature", ticketAttachment.files_location)
                    }

                }

                attachments.put("audio", audioList)
                attachments.put("video", videoList)
                attachments.put("image", imageList)
            }

            return attachments
        }

        /**
         * Same override order as applyTaskStatus, with ticket codes: accept 3, check_in or
         * check_out 5, reject 18, fixed 12. Fixed always wins when present, and with none of these
         * keys ticket_status stays unset.
         */
        @Throws(JSONException::class)
        private fun applyTicketStatus(jsonObject: JSONObject): JSONObject {
            if (jsonObject.has("accept")) {
                jsonObject.put("ticket_status", 3)
            }

            if (jsonObject.has("check_in") || jsonObject.has("check_out")) {
                jsonObject.put("ticket_status", 5)
            }

            if (jsonObject.has("reject")) {
                jsonObject.put("ticket_status", 18)
            }

            if (jsonObject.has("fixed")) {
                jsonObject.put("ticket_status", 12)
            }

            return jsonObject
        }

        /**
         * Joins, with " | ", each part that getDisplayValue does not turn into "--", so a
         * temperature of 0 or 0.0 counts as absent. When name is absent but a later part is
         * present, the result starts with " | ".
         */
        fun buildVisitorInfo(ctx: Context, name: Any?, temperature: Any?, maskDetected: Any?): String{
            var visitorInfo = ""
            if(getDisplayValue(name) != "--"){
                visitorInfo = AppUtils.getLocalizedString(ctx, "ASSIST_VISITOR_ID") + ": " + name
            }

            if(getDisplayValue(temperature) != "--"){
                visitorInfo = visitorInfo + " | " + AppUtils.getLocalizedString(ctx, "ASSIST_TEMPERATURE") + ":  " + temperature
            }

            if(getDisplayValue(maskDetected) != "--"){
                visitorInfo = visitorInfo + " | " + AppUtils.getLocalizedString(ctx, "ASSIST_MASK")+": " + maskDetected
            }
            return visitorInfo
        }

        /**
         * Builds "name | model | serial | path". Name is included only when
         * AppUtils.isFieldRequired returns true for showAttributeCount with 4, and model only when
         * it does so with 5. filePath is appended only when it is not empty or "null". serial_no
         * always appears, so with both checks false and no path the result is serial_no alone.
         */
        fun buildEquipmentInfo(context: Context, equip_name: String, equip_model: String,
                               serial_no: String, filePath: String?, showAttributeCount: Int): String{
            var description = ""
            if(AppUtils.isFieldRequired(context, showAttributeCount, 4)){
                description = "$equip_name | "
            }

            if(AppUtils.isFieldRequired(context, showAttributeCount, 5)){
                description += "$equip_model | "
            }
            description += if(defaultIfEmpty(filePath) != "--"){
                "$serial_no | $filePath"
            }else{
                serial_no
            }

            return description

        }
    }
}
