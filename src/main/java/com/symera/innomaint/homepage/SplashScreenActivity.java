/*
 * Shows the launch screen (company logo or welcome text, a title, an optional powered-by row and
 * the app version) and, one second later, decides which screen opens next. Without a stored access
 * token it goes to login. With a token but no network it goes to the notification or home screen.
 * With a token and a network it sends one request, and the answer arrives in onSuccess or onError
 * under source code 4. onSuccess copies languages, lookup tables, feature flags and user data from
 * the response into AppPreferences and local tables, then opens home, notification, security scan,
 * contract management or login. The binding field must be set in onCreate before any show* helper
 * reads it.
 */
package com.symera.innomaint.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.symera.innomaint.R;
import com.symera.innomaint.assist.AppHelper;
import com.symera.innomaint.assist.AssistHelper;
import com.symera.innomaint.databinding.ActivitySplashScreenBinding;
import com.symera.innomaint.feature.contract_management.activity.ContractManagementActivity;
import com.symera.innomaint.feature.home.activity.HomeActivity;
import com.symera.innomaint.feature.notification.activity.NotificationActivity;
import com.symera.innomaint.feature.visitor_management.activity.SecurityScanActivity;
import com.symera.innomaint.utils.ApiUrls;
import com.symera.innomaint.utils.AppPreferences;
import com.symera.innomaint.utils.BasePermissionActivity;
import com.symera.innomaint.utils.InstallationDataImporter;
import com.symera.innomaint.utils.NetworkChecker;
import com.symera.innomaint.utils.database.DatabaseUtils;
import com.symera.innomaint.utils.database.DocTypeHelper;
import com.symera.innomaint.utils.database.LanguageHelper;
import com.symera.innomaint.utils.image_utils.ImageDownloadTask;
import com.symera.innomaint.utils.image_utils.ImageUtils;
import com.symera.innomaint.utils.network.ApiClient;
import com.symera.innomaint.utils.network.ResponseCallback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own ResponseCallback, so the single request it sends reports back to
 * onSuccess, onError and onProgress here. The first two act only for source code 4, the code
 * requestSplashData passes.
 */
public final class SplashScreenActivity extends BasePermissionActivity implements ResponseCallback {

    /**
     * Delay in milliseconds before the runnable posted in onCreate picks the next screen: 1 × 1000
     * = 1000 ms.
     */
    private final int splashDelay = 1 * 1000;
    /**
     * Assigned in onCreate right after setContentView. Every show* helper checks it and throws
     * when it is still null, so they must run after that assignment.
     */
    private ActivitySplashScreenBinding activitySplashScreenBinding;
    /**
     * Created in onCreate before the delayed runnable is posted. The runnable only uses it to ask
     * whether the device is online.
     */
    private NetworkChecker connectivityHelper;
    /**
     * Read from the "is_from_notification" intent extra, default 0. Only the value 1 routes to the
     * notification screen, and the value is passed as an extra to most next screens.
     */
    private int fromNotification;

    /**
     * Sends an empty JSON body to the notification-details URL and returns nothing. The reply
     * arrives later in onSuccess or onError with source code 4, which both check before acting.
     */
    private final void requestSplashData() {
        JSONObject params = new JSONObject();
        ApiUrls urls = ApiUrls.Companion.getInstance(false, this);
        String url = urls.getNotificationDetails();
        ApiClient.helper.sendRequest(this, url, params, true, this, 4, "");
    }

    /**
     * Rebuilds the language table when the server's languageUpdatedDate differs from the stored
     * one, when the table is empty, or when the stored app version code is not 7067. Otherwise the
     * cached strings stay. The table is cleared before the import, and the date is stored only
     * after the import returns. If the import throws, the old date stays stored, so the next
     * launch sees a mismatch and imports again.
     */
    private final void updateLanguages(JSONObject response) throws JSONException {
        String languageUpdatedDate = response.getString("languageUpdatedDate");
        AppPreferences appPreferences = new AppPreferences(this);

        String storedDate = appPreferences.getLanguageUpdatedDate();
        if (!Intrinsics.areEqual(languageUpdatedDate, storedDate)
                || (LanguageHelper.getCount(this) == 0)
                || (new AppPreferences(this).getAppVersionCode()) != 7067) {
            LanguageHelper.clearAll(this);
            // "multi_language" must exist whenever a rebuild is needed. If it is missing,
            // getJSONObject throws and the exception is caught in onSuccess, which skips every
            // later step.
            JSONObject multiLanguage = response.getJSONObject("multi_language");
            Intrinsics.checkNotNullExpressionValue(multiLanguage, "response.getJSONObject(\"multi_language\")");
            InstallationDataImporter.INSTANCE.saveLanguageStrings(this, multiLanguage);

            String dateToStore = response.getString("languageUpdatedDate");
            Intrinsics.checkNotNullExpressionValue(dateToStore, "response.getString(\"languageUpdatedDate\")");
            new AppPreferences(this).setLanguageUpdatedDate(dateToStore);
        }
    }

    /**
     * Stale when the server's integer look_up_lastupdated differs from the stored value, or when
     * the lookup table has no rows. Example: stored 12 and server 13 gives true; both 12 with rows
     * present gives false. The answer changes once saveLookUps stores the new value.
     */
    private final boolean isLookUpStale(JSONObject response) throws JSONException {
        return ((response.getInt("look_up_lastupdated")) != (new AppPreferences(this).getLookUpLastUpdated())
                || (DatabaseUtils.getCount(this) == 0));
    }

    /**
     * Clears the lookup table, imports the "look_up" object, and only then records
     * look_up_lastupdated. After that, isLookUpStale returns false for the rest of this response
     * unless the table is still empty.
     */
    private final void saveLookUps(JSONObject response) throws JSONException {
        if (this.isLookUpStale(response)) {
            DatabaseUtils.clearAll(this);
            JSONObject lookUp = response.getJSONObject("look_up");
            Intrinsics.checkNotNullExpressionValue(lookUp, "response.getJSONObject(\"look_up\")");
            InstallationDataImporter.INSTANCE.saveLookupItems(this, lookUp);

            int lastUpdated = (response.getInt("look_up_lastupdated"));
            new AppPreferences(this).setLookUpLastUpdated(lastUpdated);
        }
    }

    /**
     * Needs both a stale response and a document_dropdown array inside look_up. Because &&
     * short-circuits, look_up is read only when the response is stale. Existing document types are
     * cleared only when a new array is present, so a stale response without it keeps the old ones.
     */
    private final void saveDocumentDropdown(JSONObject response) throws JSONException {
        if (this.isLookUpStale(response)
                && response.getJSONObject("look_up").has("document_dropdown")) {
            DocTypeHelper.clearAll(this);

            JSONArray documentDropdown = response.getJSONObject("look_up").getJSONArray("document_dropdown");
            Intrinsics.checkNotNullExpressionValue(documentDropdown, "response.getJSONObject(\"…rray(\"document_dropdown\")");
            InstallationDataImporter.INSTANCE.saveInstallationDocs(this, documentDropdown);
        }
    }

    /**
     * The schedule_managed_by array is kept in preferences as raw JSON text. It is written only
     * for a stale response that contains the key; otherwise the previous text stays.
     */
    private final void saveScheduleManagedBy(JSONObject response) throws JSONException {
        if (this.isLookUpStale(response)) {
            if (response.getJSONObject("look_up").has("schedule_managed_by")) {
                AppPreferences appPreferences = new AppPreferences(this);

                String scheduleManagedBy = response.getJSONObject("look_up").getJSONArray("schedule_managed_by").toString();
                Intrinsics.checkNotNullExpressionValue(scheduleManagedBy, "response.getJSONObject(\"…e_managed_by\").toString()");
                appPreferences.setScheduleManagedBy(scheduleManagedBy);
            }
        }
    }

    /**
     * Uses the same staleness gate as saveScheduleManagedBy and stores the contract-type array as
     * JSON text. A missing key keeps the old value.
     */
    private final void saveContractTypeDropdown(JSONObject response) throws JSONException {
        if (this.isLookUpStale(response)) {
            if (response.getJSONObject("look_up").has("contract_type_dropdown")) {
                AppPreferences appPreferences = new AppPreferences(this);

                String contractTypes = response.getJSONObject("look_up").getJSONArray("contract_type_dropdown").toString();
                Intrinsics.checkNotNullExpressionValue(contractTypes, "response.getJSONObject(\"…ype_dropdown\").toString()");
                appPreferences.setContractTypeDropdown(contractTypes);
            }
        }
    }

    /**
     * Not gated by isLookUpStale: the service-type array is rewritten on every response that has
     * it. The look_up object itself must exist, or getJSONObject throws.
     */
    private final void saveServiceTypeDropdown(JSONObject response) throws JSONException {
        if (response.getJSONObject("look_up").has("service_type_dropdown")) {
            AppPreferences appPreferences = new AppPreferences(this);

            String serviceTypes = response.getJSONObject("look_up").getJSONArray("service_type_dropdown").toString();
            Intrinsics.checkNotNullExpressionValue(serviceTypes, "response.getJSONObject(\"…ype_dropdown\").toString()");
            appPreferences.setServiceTypeDropdown(serviceTypes);
        }
    }

    /**
     * True only when features_customer_users exists and equals 1. A missing key stores false
     * rather than keeping the old value. The "features" object must be present.
     */
    private final void saveCustomerUsersFeature(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean customerUsersEnabled = response.getJSONObject("features").has("features_customer_users")
                && (response.getJSONObject("features").getInt("features_customer_users") == 1);

        appPreferences.setCustomerUsersEnabled(customerUsersEnabled);
    }

    /**
     * Library upload becomes a boolean that is true only for the value 1. features_audio is stored
     * as the raw integer, 0 when absent, so values other than 0 and 1 pass through unchanged.
     */
    private final void saveFileUploadFeatures(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean uploadFromLibrary = response
                .getJSONObject("features")
                .has("features_files_upload_from_library")
                && (response
                .getJSONObject("features")
                .getInt("features_files_upload_from_library") == 1);
        appPreferences.setFilesUploadFromLibraryEnabled(uploadFromLibrary);

        AppPreferences audioFeatureHelper = new AppPreferences(this);

        int audioFeature = response.getJSONObject("features").has("features_audio")
                ? response.getJSONObject("features").getInt("features_audio") : 0;
        audioFeatureHelper.setAudioFeature(audioFeature);
    }

    /**
     * The mode-of-payment and type-of-payment arrays are handled independently. Each is saved as
     * JSON text only when its key exists, so a missing array keeps its earlier stored value.
     */
    private final void savePaymentLookups(JSONObject response) throws JSONException {
        if (response.getJSONObject("look_up").has("mode_of_payment")) {
            AppPreferences appPreferences = new AppPreferences(this);

            String paymentModes = response.getJSONObject("look_up").getJSONArray("mode_of_payment").toString();
            Intrinsics.checkNotNullExpressionValue(paymentModes, "response.getJSONObject(\"…e_of_payment\").toString()");
            appPreferences.setModesOfPayment(paymentModes);
        }
        if (response.getJSONObject("look_up").has("type_of_payment")) {
            AppPreferences appPreferences = new AppPreferences(this);

            String paymentTypes = response.getJSONObject("look_up").getJSONArray("type_of_payment").toString();
            Intrinsics.checkNotNullExpressionValue(paymentTypes, "response.getJSONObject(\"…e_of_payment\").toString()");
            appPreferences.setTypesOfPayment(paymentTypes);
        }
    }

    /**
     * asset_types is read from the top level of the response, not from look_up, and is written
     * only when present.
     */
    private final void saveAssetTypes(JSONObject response) throws JSONException {
        if (response.has("asset_types")) {
            AppPreferences appPreferences = new AppPreferences(this);

            String assetTypes = response.getJSONArray("asset_types").toString();

            Intrinsics.checkNotNullExpressionValue(assetTypes, "response.getJSONArray(\"asset_types\").toString()");
            appPreferences.setAssetTypes(assetTypes);
        }
    }

    /**
     * role_name defaults to empty text and upgrade_type to 0 when absent, but user_status must
     * exist. markUserStatusUpdated runs last, after both values are written.
     */
    private final void saveUserRole(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        String string;
        if (response.getJSONObject("user_status").has("role_name")) {
            string = response.getJSONObject("user_status").getString("role_name");
        } else string = "";
        Intrinsics.checkNotNullExpressionValue(string, "if (response.getJSONObje…ring(\"role_name\") else \"\"");
        appPreferences.setRoleName(string);

        int i = (response.has("upgrade_type")) ? response.getInt("upgrade_type") : 0;
        new AppPreferences(this).setUpdateType(i);

        new AppPreferences(this).markUserStatusUpdated();
    }

    /**
     * Each flag is true only for the value 1, and a missing key gives false. Both are written in
     * one call, so a response never updates one without the other.
     */
    private final void savePushPreferences(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean pushNotificationPreference = response.getJSONObject("user_status").has("push_notification_preference")
                && (response.getJSONObject("user_status").getInt("push_notification_preference") == 1);

        boolean emailPreference = response.getJSONObject("user_status").has("email_preference")
                && (response.getJSONObject("user_status").getInt("email_preference") == 1);
        appPreferences.setNotificationPreferences(pushNotificationPreference, emailPreference);
    }

    /**
     * notify_count and its count field are both required. The integer is stored as is, with no
     * default.
     */
    private final void saveNotifyCount(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        int notifyCount = response.getJSONObject("notify_count").getInt("count");
        appPreferences.setNotificationCount(notifyCount);
    }

    /**
     * Stores true only when features_service_category equals 1; a missing key stores false.
     */
    private final void saveServiceCategoryFeature(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean serviceCategoryEnabled = (response.getJSONObject("features").has("features_service_category")
                && (response.getJSONObject("features").getInt("features_service_category") == 1));
        appPreferences.setServiceCategoryEnabled(serviceCategoryEnabled);
    }

    /**
     * mobile_offline equal to 1 enables offline mode. Any other value, or a missing key, stores
     * false.
     */
    private final void saveOfflineMode(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean offlineModeEnabled = (response.getJSONObject("features").has("mobile_offline")
                && (response.getJSONObject("features").getInt("mobile_offline") == 1));
        appPreferences.setOfflineModeEnabled(offlineModeEnabled);
    }

    /**
     * Both QR settings are stored as raw integers, each defaulting to 0 when its key is absent
     * from features.
     */
    private final void saveQrCodeSettings(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        int qrCodeSchedules = (response.getJSONObject("features").has("features_qrcode_schedules"))
                ? response.getJSONObject("features").getInt("features_qrcode_schedules") : 0;
        appPreferences.setQrCodeSchedules(qrCodeSchedules);

        int qrCodeTickets = response.getJSONObject("features").has("features_qrcode_tickets")
                ? response.getJSONObject("features").getInt("features_qrcode_tickets") : 0;
        new AppPreferences(this).setQrCodeTickets(qrCodeTickets);
    }

    /**
     * The attendance feature flag and the punch-in state fall back to false when missing. The two
     * attendance ids are written only when an "attendance" object exists; each missing id inside
     * it becomes 0. A response without that object leaves the stored ids unchanged.
     */
    private final void saveAttendanceSettings(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean attendanceEnabled = (response.getJSONObject("features").has("features_attendance_management")
                && (response.getJSONObject("features").getInt("features_attendance_management") == 1));
        appPreferences.setAttendanceManagementEnabled(attendanceEnabled);

        AppPreferences punchPreferences = new AppPreferences(this);

        // Unlike the feature flags, is_already_punch_in is read from the top level of the
        // response.
        boolean punchedIn = (response.has("is_already_punch_in") && (response.getInt("is_already_punch_in") == 1));
        punchPreferences.setPunchedIn(punchedIn);

        if (response.has("attendance")) {
            AppPreferences logIdPreferences = new AppPreferences(this);

            int attendanceLogId = response.getJSONObject("attendance").has("users_attendance_log_id")
                    ? response.getJSONObject("attendance").getInt("users_attendance_log_id") : 0;
            logIdPreferences.setAttendanceLogId(attendanceLogId);

            AppPreferences attendanceIdPreferences = new AppPreferences(this);

            int attendanceId = response.getJSONObject("attendance").has("users_attendance_id")
                    ? response.getJSONObject("attendance").getInt("users_attendance_id")
                    : 0;
            attendanceIdPreferences.setAttendanceId(attendanceId);
        }
    }

    /**
     * Both SMS flags are true only for the value 1. The contact number is written only when
     * contactno exists, together with contact_no_verify, which defaults to 0.
     */
    private final void saveSmsSettings(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean smsPreferenceFeature = response.getJSONObject("features").has("features_sms_preference")
                && (response.getJSONObject("features").getInt("features_sms_preference") == 1);
        appPreferences.setSmsPreferenceEnabled(smsPreferenceFeature);


        AppPreferences smsAckPreferences = new AppPreferences(this);

        boolean smsAckFeature = response.getJSONObject("features").has("features_sms_acknowledgement")
                && (response.getJSONObject("features").getInt("features_sms_acknowledgement") == 1);
        smsAckPreferences.setSmsAcknowledgementEnabled(smsAckFeature);

        if (response.has("contactno")) {
            AppPreferences contactPreferences = new AppPreferences(this);

            String contactno = response.getString("contactno");
            Intrinsics.checkNotNullExpressionValue(contactno, "response.getString(\"contactno\")");
            contactPreferences.setContactNo(contactno, response.has("contact_no_verify") ? response.getInt("contact_no_verify") : 0);
        }
    }

    /**
     * The generic-ticket setting is kept as a raw integer, 0 when absent.
     */
    private final void saveGenericTicketFeature(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        int genericTicket = response.getJSONObject("features").has("features_generic_ticket")
                ? response.getJSONObject("features").getInt("features_generic_ticket") : 0;
        appPreferences.setGenericTicket(genericTicket);
    }

    /**
     * tentative_time is read from features and stored as a raw integer, 0 when the key is missing.
     */
    private final void saveTentativeTime(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        int tentativeTime = response.getJSONObject("features").has("tentative_time")
                ? response.getJSONObject("features").getInt("tentative_time") : 0;
        appPreferences.setTentativeTimeSetting(tentativeTime);
    }

    /**
     * Stores true only when task_attending_in_location equals 1.
     */
    private final void saveTaskLocationFeature(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean taskAttendingInLocationFeature = response.getJSONObject("features").has("task_attending_in_location")
                && (response.getJSONObject("features").getInt("task_attending_in_location") == 1);
        appPreferences.setTaskAttendingInLocationEnabled(taskAttendingInLocationFeature);
    }

    /**
     * Stores true only when features_appointment equals 1; a missing key stores false.
     */
    private final void saveAppointmentFeature(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean appointmentFeature = response.getJSONObject("features").has("features_appointment")
                && (response.getJSONObject("features").getInt("features_appointment") == 1);
        appPreferences.setAppointmentEnabled(appointmentFeature);
    }

    /**
     * Stores true only when features_loaner_asset equals 1.
     */
    private final void saveLoanerAssetFeature(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean loanerAssetFeature = response.getJSONObject("features").has("features_loaner_asset")
                && (response.getJSONObject("features").getInt("features_loaner_asset") == 1);
        appPreferences.setLoanerAssetEnabled(loanerAssetFeature);
    }

    /**
     * Stores true only when features_amc_management equals 1.
     */
    private final void saveAmcFeature(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);
        boolean amcFeature = response.getJSONObject("features").has("features_amc_management")
                && (response.getJSONObject("features").getInt("features_amc_management") == 1);
        appPreferences.setAmcManagementEnabled(amcFeature);
    }

    /**
     * Stores true only when features_warranty_management equals 1.
     */
    private final void saveWarrantyFeature(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean warrantyFeature = response.getJSONObject("features").has("features_warranty_management")
                && (response.getJSONObject("features").getInt("features_warranty_management") == 1);
        appPreferences.setWarrantyManagementEnabled(warrantyFeature);
    }

    /**
     * Stores 1 only when features_workorder exists and equals 1 and subscribe.workorder.workorder
     * is true; otherwise it stores 0. features.subscribe is read first and unconditionally, so it
     * must exist. The nested workorder object is read only when features_workorder is present.
     * Example: features_workorder 1 with workorder false stores 0.
     */
    private final void saveWorkorderFeature(JSONObject response) throws JSONException {
        JSONObject workorderSubcribeObj = response.getJSONObject("features").getJSONObject("subscribe");
        AppPreferences appPreferences = new AppPreferences(this);

        int z = (!response.getJSONObject("features").has("features_workorder")
                || !workorderSubcribeObj.getJSONObject("workorder").getBoolean("workorder")
                || response.getJSONObject("features").getInt("features_workorder") != 1) ? 0 : 1;
        appPreferences.setWorkorderEnabled(z);
    }

    /**
     * Stores true only when features_ticket_group equals 1.
     */
    private final void saveTicketGroupFeature(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean ticketGroupFeature = response.getJSONObject("features").has("features_ticket_group")
                && (response.getJSONObject("features").getInt("features_ticket_group") == 1);
        appPreferences.setTicketGroupEnabled(ticketGroupFeature);
    }

    /**
     * update_se_geo_location is written only when present, but selocationdurationupdate is
     * required. The interval is multiplied as a long, so 5 minutes gives 5 × 60 × 1000 = 300000
     * ms, and large values do not wrap as int arithmetic would.
     */
    private final void saveGeoLocation(JSONObject response) throws JSONException {
        if (response.has("update_se_geo_location")) {
            int updateSeGeoLocation = (response.getInt("update_se_geo_location"));
            new AppPreferences(this).setUpdateSeGeoLocation(updateSeGeoLocation);
        }
        // minutes to milliseconds
        new AppPreferences(this).setTrackingInterval((response.getLong("selocationdurationupdate") * 60 * 1000));
    }

    /**
     * Stores true only when features_visitor_management equals 1.
     */
    private final void saveVisitorFeature(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        boolean visitorManagementFeature = response.getJSONObject("features").has("features_visitor_management")
                && (response.getJSONObject("features").getInt("features_visitor_management") == 1);
        appPreferences.setVisitorManagementEnabled(visitorManagementFeature);
    }

    /**
     * The support phone and email each default to empty text when absent, and they are saved
     * together in one call.
     */
    private final void saveSupportContacts(JSONObject response) throws JSONException {
        AppPreferences appPreferences = new AppPreferences(this);

        String supportContact = response.has("support_contact") ? response.getString("support_contact") : "";
        Intrinsics.checkNotNullExpressionValue(supportContact, "if (response.has(\"suppor…support_contact\") else \"\"");
        String supportEmail = response.has("support_email") ? response.getString("support_email") : "";
        Intrinsics.checkNotNullExpressionValue(supportEmail, "if (response.has(\"suppor…(\"support_email\") else \"\"");
        appPreferences.setSupportContacts(supportContact, supportEmail);
    }

    /**
     * The fmss object is required. Each of its four label arrays is stored as JSON text only when
     * present, so any missing array keeps its previously stored text.
     */
    private final void saveFmssLabels(JSONObject response) throws JSONException {
        if (response.getJSONObject("fmss").has("amcstatus_label")) {
            AppPreferences appPreferences = new AppPreferences(this);

            String amcStatusLabels = response.getJSONObject("fmss").getJSONArray("amcstatus_label").toString();
            Intrinsics.checkNotNullExpressionValue(amcStatusLabels, "response.getJSONObject(\"…status_label\").toString()");
            appPreferences.setAmcStatusLabels(amcStatusLabels);
        }
        if (response.getJSONObject("fmss").has("siteuserstatus_label")) {
            AppPreferences appPreferences = new AppPreferences(this);

            String siteUserStatusLabels = response.getJSONObject("fmss").getJSONArray("siteuserstatus_label").toString();
            Intrinsics.checkNotNullExpressionValue(siteUserStatusLabels, "response.getJSONObject(\"…status_label\").toString()");
            appPreferences.setSiteUserStatusLabels(siteUserStatusLabels);
        }
        if (response.getJSONObject("fmss").has("contractinterval_label")) {
            AppPreferences appPreferences = new AppPreferences(this);

            String contractIntervalLabels = response.getJSONObject("fmss").getJSONArray("contractinterval_label").toString();
            Intrinsics.checkNotNullExpressionValue(contractIntervalLabels, "response.getJSONObject(\"…terval_label\").toString()");
            appPreferences.setContractIntervalLabels(contractIntervalLabels);
        }
        if (response.getJSONObject("fmss").has("prioritytype_label")) {
            AppPreferences appPreferences = new AppPreferences(this);

            String priorityTypeLabels = response.getJSONObject("fmss").getJSONArray("prioritytype_label").toString();
            Intrinsics.checkNotNullExpressionValue(priorityTypeLabels, "response.getJSONObject(\"…tytype_label\").toString()");
            appPreferences.setPriorityTypeLabels(priorityTypeLabels);
        }
    }

    /**
     * Written only when AssistHelper reports a service engineer; for any other user the stored
     * value is left untouched. The value defaults to 0 when the key is missing.
     */
    private final void saveGlobalServiceEngineer(JSONObject response) throws JSONException {
        if (AssistHelper.Companion.isServiceEngineer(this)) {
            AppPreferences appPreferences = new AppPreferences(this);

            int globalServiceEngineer = response.has("is_global_serviceengineer") ? response.getInt("is_global_serviceengineer") : 0;
            appPreferences.setGlobalServiceEngineer(globalServiceEngineer);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding must be assigned before any show* call, because each of them
        // throws while it is null.
        super.onCreate(savedInstanceState);
        ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        Intrinsics.checkNotNullExpressionValue(dataBinding, "DataBindingUtil.setConte…t.activity_splash_screen)");
        this.activitySplashScreenBinding = (ActivitySplashScreenBinding) dataBinding;

        AppHelper.Companion.applyStatusBarColor(this);

        connectivityHelper = new NetworkChecker(this);

        this.fromNotification = this.getIntent().getIntExtra("is_from_notification", 0);

        // When a stored logo file exists, this hides the welcome and title views. The calls below
        // still set their text, which then stays hidden.
        showCompanyLogo();
        // Runs asynchronously. Its listener stores the token whenever the task completes,
        // independently of the splash delay.
        registerPushToken();
        showMaintenanceTitle();
        // like the title, an unresolved welcome key falls back to the bundled string
        if (StringsKt.startsWith(AssistHelper.Companion.getLabel(this, "ASSIST_WELCOME"), "ASSIST_", false)) {
            this.activitySplashScreenBinding.txtWelcome.setText(R.string.label_welcome);
        }
        showPoweredBy();
        showAppVersion();

        AppPreferences appPreferences = new AppPreferences(this);

        // The locale is applied after the labels above have been read and shown.
        AssistHelper.Companion.applyLocale(this, appPreferences.getRtlFlag());

        // A Handler built without arguments uses the current thread's looper, here the main
        // thread. The runnable runs once, after splashDelay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {

                final Intent intent;
                AppPreferences appPreferences = new AppPreferences(SplashScreenActivity.this);

                // A non-empty stored access token takes the branch that may use the network. An
                // empty one opens login without any request.
                if (!Intrinsics.areEqual(appPreferences.getAccessToken(), "")) {
                    if (SplashScreenActivity.this.connectivityHelper == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Online path: tags Crashlytics with the stored company name and email, sends
                    // the request, and returns without finishing. Navigation then happens in
                    // onSuccess or onError.
                    if (SplashScreenActivity.this.connectivityHelper.isOnline()) {
                        AppPreferences companyPreferences = new AppPreferences(SplashScreenActivity.this);

                        FirebaseCrashlytics.getInstance().setCustomKey("Company Name", companyPreferences.getCompanyName());
                        AppPreferences emailPreferences = new AppPreferences(SplashScreenActivity.this);

                        FirebaseCrashlytics.getInstance().setCustomKey("Email", emailPreferences.getEmail());
                        SplashScreenActivity.this.requestSplashData();
                        return;
                    }
                    // Offline path: no request is made. A launch from a notification opens the
                    // notification screen with source_type 4; anything else opens home. Security
                    // users are not sent to the scan screen here, unlike in
                    // openHomeOrNotification.
                    if (SplashScreenActivity.this.fromNotification == 1) {
                        intent = new Intent(SplashScreenActivity.this, NotificationActivity.class);
                        intent.putExtra("is_from_notification", SplashScreenActivity.this.fromNotification);
                        intent.putExtra("source_type", 4);
                    } else {
                        intent = new Intent(SplashScreenActivity.this, HomeActivity.class);
                        intent.putExtra("is_from_notification", SplashScreenActivity.this.fromNotification);
                    }
                } else {
                    // The login intent on this path carries no is_from_notification extra.
                    intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
                }
                startActivity(intent);
                // Finishing removes the splash screen from the back stack, so Back from the next
                // screen does not return here.
                finish();
            }
        }, splashDelay);
    }

    /**
     * Shows the text AssistHelper.getVersionLabel returns for this context in the version view.
     */
    private final void showAppVersion() {

        if (null != this.activitySplashScreenBinding) {
            TextView versionText = this.activitySplashScreenBinding.appVersion;
            Intrinsics.checkNotNullExpressionValue(versionText, "activitySplashScreenBinding.appVersion");
            versionText.setText(AssistHelper.Companion.getVersionLabel(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
            throw null;
        }
    }

    /**
     * The powered-by row is hidden with GONE, so it takes no space when
     * hidden.
     */
    private final void showPoweredBy() {
        int visibility;
        // The row becomes visible or GONE depending only on AssistHelper.isPoweredByVisible.
        if (AssistHelper.Companion.isPoweredByVisible(this)) {
            if (null != this.activitySplashScreenBinding) {
                LinearLayout poweredByRow = this.activitySplashScreenBinding.llPoweredBy;
                Intrinsics.checkNotNullExpressionValue(poweredByRow, "activitySplashScreenBinding.llPoweredBy");
                visibility = View.VISIBLE;
                poweredByRow.setVisibility(visibility);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
            throw null;
        }
        if (null != this.activitySplashScreenBinding) {
            LinearLayout poweredByRow = this.activitySplashScreenBinding.llPoweredBy;
            Intrinsics.checkNotNullExpressionValue(poweredByRow, "activitySplashScreenBinding.llPoweredBy");
            visibility = View.GONE;
            poweredByRow.setVisibility(visibility);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
        throw null;
    }

    /**
     * Picks one of two label keys with a prefix test, then writes that key's label into the title
     * view. If getLabel returns text that still starts with "ASSIST_", the matching bundled string
     * resource is shown instead.
     */
    private final void showMaintenanceTitle() {
        String key;
        TextView fallbackText;

        if (StringsKt.startsWith("https://app.maintenance.example/", "https://partner.example/", false)) {
            key = "ASSIST_FACILITY_MANAGEMENT_SOLUTION";
            // an unresolved label key falls back to the bundled string
            if (StringsKt.startsWith(AssistHelper.Companion.getLabel(this, "ASSIST_FACILITY_MANAGEMENT_SOLUTION"), "ASSIST_", false)) {
                if (null != this.activitySplashScreenBinding) {
                    fallbackText = this.activitySplashScreenBinding.txtMaintanaceServices;
                    Intrinsics.checkNotNullExpressionValue(fallbackText, "activitySplashScreenBinding.txtMaintanaceServices");
                    fallbackText.setText(getResources().getString(R.string.facilty_management_solution));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
                throw null;
            }
            if (null == this.activitySplashScreenBinding) {
                Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
                throw null;
            }
        } else {
            // Key used when the prefix test fails; its fallback resource is
            // message_maintanance_servicess.
            key = "ASSIST_ASSET_MAINTENANCE_SERVICES";
            if (StringsKt.startsWith(AssistHelper.Companion.getLabel(this, "ASSIST_ASSET_MAINTENANCE_SERVICES"), "ASSIST_", false)) {
                if (null != this.activitySplashScreenBinding) {
                    fallbackText = this.activitySplashScreenBinding.txtMaintanaceServices;
                    Intrinsics.checkNotNullExpressionValue(fallbackText, "activitySplashScreenBinding.txtMaintanaceServices");
                    fallbackText.setText(getResources().getString(R.string.message_maintanance_servicess));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
                throw null;
            }
            if (null == this.activitySplashScreenBinding) {
                Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
                throw null;
            }
        }
        // Reached only when the chosen key's label resolved, so the server-provided label is shown
        // as returned.
        TextView titleText = this.activitySplashScreenBinding.txtMaintanaceServices;
        Intrinsics.checkNotNullExpressionValue(titleText, "activitySplashScreenBinding.txtMaintanaceServices");
        titleText.setText(AssistHelper.Companion.getLabel(this, key));
    }

    /**
     * Asks FirebaseInstanceId for the instance id and saves its token on success. A failed task
     * leaves the stored token unchanged. A null result passes through String.valueOf, which stores
     * the text "null".
     */
    private final void registerPushToken() {
        final FirebaseInstanceId instance = FirebaseInstanceId.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "FirebaseInstanceId.getInstance()");
        instance.getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public final void onComplete(Task<InstanceIdResult> task) {
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    AppPreferences appPreferences = new AppPreferences(SplashScreenActivity.this);

                    InstanceIdResult result = task.getResult();
                    appPreferences.setFcmToken(String.valueOf(result != null ? result.getToken() : null));
                }
            }
        });
    }

    /**
     * Shows the stored logo when its path does not map to "--" through defaultIfEmpty and the file
     * exists on disk. In that case it hides the welcome and title views and decodes a sampled
     * bitmap sized from the _250sdp and size_100 dimensions. Otherwise it hides the logo view and
     * shows both texts.
     */
    private final void showCompanyLogo() {
        AppPreferences appPreferences = new AppPreferences(this);

        String logoPath = appPreferences.getCompanyLogoPath();
        // A null path becomes "" for the File check, and new File("").exists() is false, so a
        // missing path shows the text layout.
        if (!Intrinsics.areEqual(AppHelper.Companion.defaultIfEmpty(logoPath), "--") && new File(logoPath != null ? logoPath : "").exists()) {
            if (null != this.activitySplashScreenBinding) {
                ImageView logoView = this.activitySplashScreenBinding.ivCompanyLogo;
                Intrinsics.checkNotNullExpressionValue(logoView, "activitySplashScreenBinding.ivCompanyLogo");
                logoView.setVisibility(View.VISIBLE);
                if (null != this.activitySplashScreenBinding) {
                    TextView welcomeText = this.activitySplashScreenBinding.txtWelcome;
                    Intrinsics.checkNotNullExpressionValue(welcomeText, "activitySplashScreenBinding.txtWelcome");
                    welcomeText.setVisibility(View.GONE);
                    if (null != this.activitySplashScreenBinding) {
                        TextView titleText = this.activitySplashScreenBinding.txtMaintanaceServices;
                        Intrinsics.checkNotNullExpressionValue(titleText, "activitySplashScreenBinding.txtMaintanaceServices");
                        titleText.setVisibility(View.GONE);
                        if (null != this.activitySplashScreenBinding) {
                            this.activitySplashScreenBinding.ivCompanyLogo.setImageBitmap(ImageUtils.decodeSampledFile(logoPath, (int) getResources().getDimension(R.dimen._250sdp), (int) getResources().getDimension(R.dimen.size_100)));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
            throw null;
        }
        if (null != this.activitySplashScreenBinding) {
            ImageView logoView = this.activitySplashScreenBinding.ivCompanyLogo;
            Intrinsics.checkNotNullExpressionValue(logoView, "activitySplashScreenBinding.ivCompanyLogo");
            logoView.setVisibility(View.GONE);
            if (null != this.activitySplashScreenBinding) {
                TextView welcomeText = this.activitySplashScreenBinding.txtWelcome;
                Intrinsics.checkNotNullExpressionValue(welcomeText, "activitySplashScreenBinding.txtWelcome");
                welcomeText.setVisibility(View.VISIBLE);
                if (null != this.activitySplashScreenBinding) {
                    TextView titleText = this.activitySplashScreenBinding.txtMaintanaceServices;
                    Intrinsics.checkNotNullExpressionValue(titleText, "activitySplashScreenBinding.txtMaintanaceServices");
                    titleText.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activitySplashScreenBinding");
        throw null;
    }

    @Override
    public void onSuccess(int apiSource, JSONObject newJsObj) {
        JSONObject response;
        Intrinsics.checkNotNullParameter(newJsObj, "newJsObj");
        if (apiSource == 4) {
            try {
                if (newJsObj.getBoolean("status")) {
                    response = newJsObj.getJSONObject("response");
                    Intrinsics.checkNotNullExpressionValue(response, "response");
                    // Languages are updated before the lookup savers. A missing key that one of
                    // those savers requires throws, and the catch below skips every later step.
                    updateLanguages(response);
                    // saveLookUps writes look_up_lastupdated to preferences. The savers before it
                    // that call isLookUpStale compare against the previously stored value, so
                    // moving any of them relative to this call changes whether they write.
                    saveDocumentDropdown(response);
                    saveScheduleManagedBy(response);
                    saveContractTypeDropdown(response);
                    saveLookUps(response);
                    saveServiceTypeDropdown(response);
                    saveCustomerUsersFeature(response);
                    saveFileUploadFeatures(response);
                    savePaymentLookups(response);
                    saveAssetTypes(response);
                    saveUserRole(response);
                    savePushPreferences(response);
                    saveNotifyCount(response);
                    saveServiceCategoryFeature(response);
                    saveOfflineMode(response);
                    saveQrCodeSettings(response);
                    saveAttendanceSettings(response);
                    saveSmsSettings(response);
                    saveGenericTicketFeature(response);
                    saveWorkorderFeature(response);
                    saveTentativeTime(response);
                    saveTaskLocationFeature(response);
                    saveAppointmentFeature(response);
                    saveLoanerAssetFeature(response);
                    saveAmcFeature(response);
                    saveWarrantyFeature(response);
                    saveGeoLocation(response);
                    saveVisitorFeature(response);
                    saveTicketGroupFeature(response);
                    saveSupportContacts(response);
                    saveFmssLabels(response);
                    saveGlobalServiceEngineer(response);

                    // The condition below downloads the logo when the local path maps to "--",
                    // when the file is missing, or when the stored companylogofilepath differs
                    // from the server's. Because of short-circuiting, companylogofilepath is read
                    // only when a local file exists, and it must then be present.
                    AppPreferences appPreferences = new AppPreferences(this);

                    // download the logo when none is stored locally or the server path changed
                    if (Intrinsics.areEqual(AppHelper.Companion.defaultIfEmpty(appPreferences.getCompanyLogoPath()), "--")
                            || !new File((new AppPreferences(this).getCompanyLogoPath() == null) ? "" : new AppPreferences(this).getCompanyLogoPath()).exists()
                            || !Intrinsics.areEqual(new AppPreferences(this).getCompanyLogoFilePath(), response.getString("companylogofilepath"))) {
                        // A download starts only when companylogo exists and does not map to "--".
                        // The download task receives that value, this activity and the server's
                        // companylogofilepath.
                        if (response.has("companylogo")) {
                            if (!Intrinsics.areEqual(AppHelper.Companion.defaultIfEmpty(response.getString("companylogo")), "--")) {
                                new ImageDownloadTask(response.getString("companylogo"), this, response.getString("companylogofilepath")).execute(new String[0]);
                            }
                        }
                    }
                    // subscribe.asset.self_diagnosis and
                    // subscribe.contract_compliance.general_documets_service_engineer are required
                    // booleans, and both are saved in one call.
                    JSONObject subscribe = response.getJSONObject("features").getJSONObject("subscribe");
                    AppPreferences appPreferences2 = new AppPreferences(this);

                    boolean _selfDiagnosisEnable = subscribe.getJSONObject("asset").getBoolean("self_diagnosis");
                    boolean _generalDocuments = subscribe.getJSONObject("contract_compliance").getBoolean("general_documets_service_engineer");
                    appPreferences2.setSubscribeFeatures(_selfDiagnosisEnable, _generalDocuments);
                    // A user_status.status of 1 continues into the app: a missing or true
                    // contractflag opens the home route, and a false one opens contract
                    // management. Any other status opens login.
                    if (response.getJSONObject("user_status").getInt("status") == 1) {
                        if (!response.has("contractflag") || response.getBoolean("contractflag")) {
                            openHomeOrNotification();
                        } else {
                            openContractManagement();
                        }
                    } else {
                        openLogin();
                    }
                }
            } catch (JSONException e) {
                // Steps that finished before the exception keep what they wrote to preferences and
                // tables. No screen is opened from this path.
                AssistHelper.Companion.logException(e);
            }
        }
    }

    /**
     * When AssistHelper reports pending contract documents, a dialog is shown instead and
     * ContractManagementActivity is not started.
     */
    private final void openContractManagement() {
        if (AssistHelper.Companion.hasPendingContractDocs(this)) {
            showPendingContractDialog();
            return;
        }
        Intent intent = new Intent(this, ContractManagementActivity.class);
        intent.putExtra("is_from_notification", this.fromNotification);
        startActivity(intent);
        finish();
    }

    /**
     * Opens login and forwards fromNotification, then finishes the splash screen.
     */
    private final void openLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("is_from_notification", this.fromNotification);
        startActivity(intent);
        finish();
    }

    /**
     * Priority order: a notification launch (fromNotification == 1) wins, then security users go
     * to the scan screen, and everyone else goes home. The is_from_notification extra is added on
     * every branch.
     */
    private final void openHomeOrNotification() {
        Intent intent;
        if (this.fromNotification == 1) {
            intent = new Intent(this, NotificationActivity.class);
            intent.putExtra("is_from_notification", this.fromNotification);
            Intrinsics.checkNotNullExpressionValue(intent.putExtra("source_type", 4), "i.putExtra(\"source_type\", 4)");
        } else if (AssistHelper.Companion.isSecurityUser(this)) {
            intent = new Intent(this, SecurityScanActivity.class);
        } else {
            intent = new Intent(this, HomeActivity.class);
        }
        intent.putExtra("is_from_notification", this.fromNotification);
        startActivity(intent);
        finish();
    }

    /**
     * Pressing OK cancels the dialog and finishes the splash screen without starting another
     * activity.
     */
    private final void showPendingContractDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.message_pending_contract_docs));
        builder.setPositiveButton(getResources().getString(R.string.label_ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                finish();
            }
        });
        builder.show();
    }

    @Override
    public void onError(int apiSource, Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (apiSource == 4) {
            openHomeOrNotification();
        }
    }

    @Override
    public void onProgress(int receivedProgress) {
        ResponseCallback.DefaultImpls.onProgressDefault(this, receivedProgress);
    }
}
