/*
 * Wraps one private SharedPreferences file, opened from the application context, with a typed
 * getter and setter per key. Reads go through small helpers with fixed defaults (empty string, 0
 * and false), so a key never written reads the same as one holding that value; a few getters
 * supply their own default instead. Writes go through edit() and apply(), which updates the
 * in-memory values at once and saves to disk in the background. Setters that take several values
 * put them in one editor so they change together. Many getters are aliases that read the same key
 * as another, and clearSession wipes the file except for two keys.
 */
package com.symera.innomaint.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored state: the server and session that login stores, the user's profile, and what
 * the splash reply stores (features, look-ups, counts, attendance). Each value is kept under one key.
 */
public class AppPreferences {

    /**
     * Every instance opens the file under this name, so all AppPreferences objects share one set
     * of values.
     */
    private static final String PREFS_NAME = "innomaint_preferences";

    private final SharedPreferences preferences;

    public AppPreferences(Context context) {
        // The application context keeps this object from holding on to an Activity; MODE_PRIVATE
        // makes the file readable only by this app.
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String string(String key) {
        // Absent keys read as an empty string, never null, so callers test isEmpty;
        // hasActiveSession relies on this.
        return preferences.getString(key, "");
    }

    private int integer(String key) {
        // Absent keys read as 0, so an id of 0 and an id never stored cannot be told apart.
        return preferences.getInt(key, 0);
    }

    private boolean flag(String key) {
        return preferences.getBoolean(key, false);
    }

    private void put(String key, String value) {
        // Each single-value put commits its own editor; the multi-value setters below build one
        // editor instead, so their keys are applied together.
        preferences.edit().putString(key, value).apply();
    }

    private void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    private void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    private void put(String key, long value) {
        // Long overload; the status timestamp, the reminder time and the tracking interval are
        // stored through it.
        preferences.edit().putLong(key, value).apply();
    }

    // ---- server and session (stored by login) ----

    public String getBaseUrl() {
        return string("base_url");
    }

    public void setBaseUrl(String baseUrl) {
        put("base_url", baseUrl);
    }

    public void saveSession(String tokenType, String accessToken, String refreshToken) {
        // The three tokens go into one editor, so a reader never sees a new access token alongside
        // an old refresh token.
        preferences.edit().putString("token_type", tokenType).putString("access_token", accessToken)
                .putString("refresh_token", refreshToken).apply();
    }

    public String getTokenType() {
        return string("token_type");
    }

    public String getAccessToken() {
        return string("access_token");
    }

    public String getRefreshToken() {
        return string("refresh_token");
    }

    public void setClientId(String clientId) {
        put("client_id", clientId);
    }

    public String getClientId() {
        return string("client_id");
    }

    public void saveUser(int userId, int roleType, int loginRole, String userName) {
        // One editor for all four user values; getUserId, getRoleType and getLoginRole return 0
        // for any that were never saved.
        preferences.edit().putInt("user_id", userId).putInt("role_type", roleType).putInt("login_role", loginRole)
                .putString("user_name", userName).apply();
    }

    public int getUserId() {
        return integer("user_id");
    }

    public int getRoleType() {
        return integer("role_type");
    }

    public int getLoginRole() {
        return integer("login_role");
    }

    public String getUserName() {
        return string("user_name");
    }

    public void setRememberedEmail(String email) {
        put("remembered_email", email);
    }

    public String getRememberedEmail() {
        return string("remembered_email");
    }

    public boolean hasActiveSession() {
        // A session counts as active exactly when the access token is non-empty, so saving an
        // empty token reads as logged out; isLoggedIn and isSignedIn return this same answer.
        return !getAccessToken().isEmpty();
    }

    public boolean isLoggedIn() {
        return hasActiveSession();
    }

    public boolean isSignedIn() {
        return hasActiveSession();
    }

    /** Forgets the session and the user; the server address and a remembered email stay for the next login. */
    public void clearSession() {
        // Both values are read before the clear so they can be written back; a value never set
        // comes back as an empty string, which the getters treat as unset anyway.
        String baseUrl = getBaseUrl();
        String rememberedEmail = getRememberedEmail();
        // Within one editor, clear() is applied before the puts whatever the call order, so the
        // two restored keys survive while every other key, including language, attendance and
        // feature flags, is removed.
        preferences.edit().clear().putString("base_url", baseUrl).putString("remembered_email", rememberedEmail).apply();
    }

    public void clear() {
        // Same as clearSession, so base_url and remembered_email are kept here too.
        clearSession();
    }

    // ---- profile ----

    public void saveProfileDetails(String firstName, String email, String contactNo, String profileImage,
            String address, String lastName) {
        // contact_no written here is the same key setContactNo writes; whichever runs last wins.
        preferences.edit().putString("first_name", firstName).putString("email", email)
                .putString("contact_no", contactNo).putString("profile_image", profileImage)
                .putString("address", address).putString("last_name", lastName).apply();
    }

    public String getFirstName() {
        return string("first_name");
    }

    public String getLastName() {
        return string("last_name");
    }

    public String getEmail() {
        return string("email");
    }

    public String getAddress() {
        return string("address");
    }

    public String getProfileImage() {
        return string("profile_image");
    }

    public String getUserImage() {
        // Alias: reads profile_image like getProfileImage.
        return getProfileImage();
    }

    public void resetProfileImage() {
        // Writes an empty string rather than removing the key; the getters see the same result
        // either way.
        put("profile_image", "");
    }

    public void setUserLoginName(String userLoginName) {
        put("user_login_name", userLoginName);
    }

    public String getUserLoginName() {
        return string("user_login_name");
    }

    public void setCompanyName(String companyName) {
        put("company_name", companyName);
    }

    public String getCompanyName() {
        return string("company_name");
    }

    public void setRoleName(String roleName) {
        put("role_name", roleName);
    }

    public String getRoleName() {
        return string("role_name");
    }

    public void setContactNo(String contactNo, int verifyStatus) {
        // Number and verify status are applied together; saveProfileDetails changes the number
        // alone and leaves the status as it was.
        preferences.edit().putString("contact_no", contactNo).putInt("contact_no_verify", verifyStatus).apply();
    }

    public String getContactNo() {
        return string("contact_no");
    }

    public int getContactVerifyStatus() {
        return integer("contact_no_verify");
    }

    public void setVerificationDialogCancelled(int cancelled) {
        put("verification_dialog_cancelled", cancelled);
    }

    // ---- language ----

    public void setLanguage(String language, boolean rtl) {
        // Language and its right-to-left flag are applied together, so getRtlFlag matches
        // getLanguage after this call.
        preferences.edit().putString("language", language).putBoolean("rtl", rtl).apply();
    }

    public String getLanguage() {
        return string("language");
    }

    public boolean getRtlFlag() {
        return flag("rtl");
    }

    public void setLanguageUpdatedDate(String date) {
        // Stored as the caller's string; it is not parsed or checked here.
        put("language_updated_date", date);
    }

    public String getLanguageUpdatedDate() {
        return string("language_updated_date");
    }

    public int getAppVersionCode() {
        return integer("app_version_code");
    }

    // ---- splash reply: user status, counts, update ----

    public void markUserStatusUpdated() {
        // Stores the current wall-clock time in milliseconds as a long.
        put("user_status_updated", System.currentTimeMillis());
    }

    public void setNotificationPreferences(boolean push, boolean email) {
        // Push and email choices are applied in one editor.
        preferences.edit().putBoolean("push_preference", push).putBoolean("email_preference", email).apply();
    }

    public boolean isPushPreference() {
        return flag("push_preference");
    }

    public boolean isEmailPreference() {
        return flag("email_preference");
    }

    public void setNotificationCount(int count) {
        put("notification_count", count);
    }

    public int getNotificationCount() {
        return integer("notification_count");
    }

    public String getNotificationTone() {
        // Unlike the other string getters, an absent tone falls back to the system's default
        // notification sound URI rather than an empty string.
        return preferences.getString("notification_tone", android.provider.Settings.System.DEFAULT_NOTIFICATION_URI.toString());
    }

    public void setFcmToken(String token) {
        put("fcm_token", token);
    }

    public void setUpdateType(int type) {
        put("update_type", type);
    }

    public int getUpdateType() {
        return integer("update_type");
    }

    public void setUpdateReminderTime(Long time) {
        // time is unboxed to reach put(String, long), so a null argument throws
        // NullPointerException.
        put("update_reminder_time", time);
    }

    public Long getUpdateReminderTime() {
        // Returns a boxed Long; 0 when no reminder time was stored.
        return preferences.getLong("update_reminder_time", 0L);
    }

    public long getUpdatePostponeInterval() {
        return preferences.getLong("update_postpone_interval", 0L);
    }

    public void setSupportContacts(String phone, String email) {
        // Phone and email are applied in one editor.
        preferences.edit().putString("support_phone", phone).putString("support_email", email).apply();
    }

    public String getSupportPhone() {
        return string("support_phone");
    }

    public String getSupportEmail() {
        return string("support_email");
    }

    public void saveImagePath(String localPath, String serverPath) {
        // Keeps the logo's local path and its server path side by side under two keys.
        preferences.edit().putString("company_logo_path", localPath).putString("company_logo_file_path", serverPath).apply();
    }

    public String getCompanyLogoPath() {
        return string("company_logo_path");
    }

    public String getCompanyLogoFilePath() {
        return string("company_logo_file_path");
    }

    // ---- attendance and location ----

    public void setPunchedIn(boolean punchedIn) {
        // Punch state is removed by clearSession along with the session, after which isPunchedIn
        // reads false.
        put("punched_in", punchedIn);
    }

    public boolean isPunchedIn() {
        return flag("punched_in");
    }

    public void setAttendanceId(int id) {
        // Like every key but base_url and remembered_email, the attendance id is removed by
        // clearSession and then reads as 0.
        put("users_attendance_id", id);
    }

    public int getAttendanceId() {
        return integer("users_attendance_id");
    }

    public void setAttendanceLogId(int id) {
        put("users_attendance_log_id", id);
    }

    public int getAttendanceLogId() {
        return integer("users_attendance_log_id");
    }

    public void setUpdateSeGeoLocation(int update) {
        put("update_se_geo_location", update);
    }

    public void setTrackingInterval(long interval) {
        // Stored as a long; getTrackingInterval gives 0 when none was stored.
        put("tracking_interval", interval);
    }

    public long getTrackingInterval() {
        return preferences.getLong("tracking_interval", 0L);
    }

    public void setAssetMode(int assetMode) {
        put("asset_mode", assetMode);
    }

    public int getAssetMode() {
        return integer("asset_mode");
    }

    // ---- features ----

    public void setOfflineModeEnabled(boolean enabled) {
        put("mobile_offline", enabled);
    }

    public boolean isOfflineModeEnabled() {
        return flag("mobile_offline");
    }

    public boolean isOfflineActionTaskEnabled() {
        return flag("offline_action_task");
    }

    public void setOfflineActionTaskEnabled(boolean enabled) {
        put("offline_action_task", enabled);
    }

    public void setCustomerUsersEnabled(boolean enabled) {
        put("features_customer_users", enabled);
    }

    public void setFilesUploadFromLibraryEnabled(boolean enabled) {
        put("features_files_upload_from_library", enabled);
    }

    public void setAudioFeature(int audio) {
        put("features_audio", audio);
    }

    public int getAudioMode() {
        // getAudioAttachmentFlag, getAttachmentMode and getFeatureMode all return this same
        // features_audio value.
        return integer("features_audio");
    }

    public int getAudioAttachmentFlag() {
        return getAudioMode();
    }

    public int getAttachmentMode() {
        return integer("features_audio");
    }

    public void setServiceCategoryEnabled(boolean enabled) {
        put("features_service_category", enabled);
    }

    public boolean isServiceCategoryEnabled() {
        return flag("features_service_category");
    }

    public void setQrCodeSchedules(int enabled) {
        put("features_qrcode_schedules", enabled);
    }

    public void setQrCodeTickets(int enabled) {
        put("features_qrcode_tickets", enabled);
    }

    public void setAttendanceManagementEnabled(boolean enabled) {
        put("features_attendance_management", enabled);
    }

    public void setSmsPreferenceEnabled(boolean enabled) {
        put("features_sms_preference", enabled);
    }

    public void setSmsAcknowledgementEnabled(boolean enabled) {
        put("features_sms_acknowledgement", enabled);
    }

    public void setGenericTicket(int enabled) {
        put("features_generic_ticket", enabled);
    }

    public void setTentativeTimeSetting(int tentativeTime) {
        put("tentative_time", tentativeTime);
    }

    public int getTentativeTimeSetting() {
        return integer("tentative_time");
    }

    public void setTaskAttendingInLocationEnabled(boolean enabled) {
        put("task_attending_in_location", enabled);
    }

    public void setAppointmentEnabled(boolean enabled) {
        put("features_appointment", enabled);
    }

    public void setLoanerAssetEnabled(boolean enabled) {
        put("features_loaner_asset", enabled);
    }

    public void setAmcManagementEnabled(boolean enabled) {
        put("features_amc_management", enabled);
    }

    public void setWarrantyManagementEnabled(boolean enabled) {
        put("features_warranty_management", enabled);
    }

    public void setWorkorderEnabled(int enabled) {
        put("features_workorder", enabled);
    }

    public void setVisitorManagementEnabled(boolean enabled) {
        put("features_visitor_management", enabled);
    }

    public void setSubscribeFeatures(boolean selfDiagnosis, boolean generalDocuments) {
        // Both subscription flags are applied in one editor.
        preferences.edit().putBoolean("self_diagnosis", selfDiagnosis).putBoolean("general_documents", generalDocuments).apply();
    }

    public boolean isSelfDiagnosisEnabled() {
        return flag("self_diagnosis");
    }

    public boolean isGeneralDocumentsEnabled() {
        return flag("general_documents");
    }

    public boolean isDiagnosisEnabled() {
        // Alias of isSelfDiagnosisEnabled.
        return isSelfDiagnosisEnabled();
    }

    public void setGlobalServiceEngineer(int global) {
        put("is_global_serviceengineer", global);
    }

    public boolean isGlobalServiceEngineer() {
        // The flag is stored as an int and only exactly 1 reads as true; 0, 2 or a never-stored
        // key all give false.
        return integer("is_global_serviceengineer") == 1;
    }

    public boolean isAutoScheduleEnabled() {
        return flag("features_loaner_asset");
    }

    public int getOtpMode() {
        return integer("otp_mode");
    }

    public void setOtpMode(int otpMode) {
        put("otp_mode", otpMode);
    }

    public int getCustomerRatingFlag() {
        return integer("customer_rating");
    }

    public void setCustomerRatingFlag(int customerRating) {
        put("customer_rating", customerRating);
    }

    public int getRatingsEnabled() {
        return integer("ratings_enabled");
    }

    public void setRatingsEnabled(int ratingsEnabled) {
        put("ratings_enabled", ratingsEnabled);
    }

    public int getCommentsMode() {
        return integer("comments_mode");
    }

    public int getRequestRatingComments() {
        return integer("request_rating_comments");
    }

    public int getDashboardLoadFlag() {
        return integer("dashboard_load_flag");
    }

    /** The audio feature Splash stores: 1 offers audio recording among the attachment sources. */
    public int getFeatureMode() {
        return getAudioMode();
    }

    public int getAccessLevel() {
        return integer("access_level");
    }

    public int getDefaultRole() {
        return integer("default_role");
    }

    /** Attendance management (the splash feature) is off, so actions need no punch in first. */
    public boolean isLocked() {
        // With the key never stored, flag() gives false and this returns true.
        return !flag("features_attendance_management");
    }

    public boolean isFirstLaunch() {
        // The only boolean read here that defaults to true: a fresh install reports a first launch
        // until first_launch is written as false.
        return preferences.getBoolean("first_launch", true);
    }

    public boolean isFlagEnabled() {
        return flag("flag_enabled");
    }

    /** The splash feature asking for the asset's QR code before a schedule task starts. */
    public boolean isEditAllowed() {
        // Reads the int setQrCodeSchedules stores; only 1 counts as on.
        return integer("features_qrcode_schedules") == 1;
    }

    public boolean isReadOnlyMode() {
        return flag("read_only");
    }

    public boolean isAdvancedUser() {
        return flag("advanced_user");
    }

    public boolean isPermittedFor(int type) {
        // The key is built from the type number, so isPermittedFor(3) reads permitted_3; each type
        // has its own flag.
        return flag("permitted_" + type);
    }

    public boolean isManager() {
        return flag("manager");
    }

    public void setManager(boolean manager) {
        put("manager", manager);
    }

    public boolean isSupervisor() {
        return flag("supervisor");
    }

    public void setSupervisor(boolean supervisor) {
        put("supervisor", supervisor);
    }

    // ---- look-ups ----

    public void setLookUpLastUpdated(int lastUpdated) {
        put("look_up_lastupdated", lastUpdated);
    }

    public int getLookUpLastUpdated() {
        // Reads 0 before any value is stored and again after clearSession.
        return integer("look_up_lastupdated");
    }

    public void setScheduleManagedBy(String json) {
        // Look-up lists are stored as raw JSON text; nothing here parses or validates them, and
        // the getters return an empty string when none was saved.
        put("schedule_managed_by", json);
    }

    public String getManagedByList() {
        return string("schedule_managed_by");
    }

    public void setContractTypeDropdown(String json) {
        put("contract_type_dropdown", json);
    }

    public String getContractTypes() {
        return string("contract_type_dropdown");
    }

    public void setServiceTypeDropdown(String json) {
        put("service_type_dropdown", json);
    }

    /** The service types (asset based or generic ticket) of the splash look-ups. */
    public String getTicketTypes() {
        return string("service_type_dropdown");
    }

    public void setModesOfPayment(String json) {
        put("mode_of_payment", json);
    }

    public String getPaymentModes() {
        return string("mode_of_payment");
    }

    public void setTypesOfPayment(String json) {
        put("type_of_payment", json);
    }

    public String getPaymentTypes() {
        return string("type_of_payment");
    }

    public void setAssetTypes(String json) {
        put("asset_types", json);
    }

    public String getAssetTypesJson() {
        return string("asset_types");
    }

    public String getAssetFieldsJson() {
        // Reads the same asset_types value as getAssetTypesJson.
        return string("asset_types");
    }

    public void setAmcStatusLabels(String json) {
        put("amcstatus_label", json);
    }

    public void setSiteUserStatusLabels(String json) {
        put("siteuserstatus_label", json);
    }

    public void setContractIntervalLabels(String json) {
        put("contractinterval_label", json);
    }

    public void setPriorityTypeLabels(String json) {
        put("prioritytype_label", json);
    }

    public String getValueJson() {
        return string("value_json");
    }

    public void setValueJson(String json) {
        put("value_json", json);
    }

    public String getNameJson() {
        // Reads the JSON stored by setAmcStatusLabels.
        return string("amcstatus_label");
    }

    public String getStatusJson() {
        // Reads the JSON stored by setSiteUserStatusLabels.
        return string("siteuserstatus_label");
    }

    public int getCurrencyId() {
        // The currency id reads 0 until setCurrency stores one.
        return integer("currency_id");
    }

    public void setCurrency(int currencyId, int decimalPlaces) {
        // Two separate edits, each applied on its own, rather than one editor.
        put("currency_id", currencyId);
        put("decimal_places", decimalPlaces);
    }
    public int getCurrency() {
        // getCurrency and getCurrencyType both return the stored currency id.
        return getCurrencyId();
    }

    public int getCurrencyType() {
        return getCurrencyId();
    }

    public int decimalPlaces() {
        // Defaults to 2 rather than 0, so amounts keep two decimals until setCurrency stores a
        // value.
        return preferences.getInt("decimal_places", 2);
    }

    // Home shows the ticket group list instead of the flat ticket list when this is set
    public boolean isTicketGroupEnabled() {
        return flag("features_ticket_group");
    }

    public void setTicketGroupEnabled(boolean enabled) {
        // clearSession removes this flag, so it reads false until it is set again.
        put("features_ticket_group", enabled);
    }

    // the ticket QR check setting stored by setQrCodeTickets
    public boolean isQrCodeTicketsEnabled() {
        // Only a stored 1 enables it, the same way isEditAllowed reads the schedules setting.
        return integer("features_qrcode_tickets") == 1;
    }

    // the engineer geo-location setting stored by setUpdateSeGeoLocation
    public int getUpdateSeGeoLocation() {
        // Returns the stored int as is; 0 when it was never set.
        return integer("update_se_geo_location");
    }

    // the asset-location check before a task check-in (setting task_attending_in_location)
    public boolean isTaskAttendingInLocationEnabled() {
        return flag("task_attending_in_location");
    }

    // Home's More offers visitor management when the splash's features allow it
    public boolean isVisitorManagementEnabled() {
        return flag("features_visitor_management");
    }

    // the uploaded profile photo's server path, sent with the next profile save
    public void setProfileImage(String profileImage) {
        // Shares profile_image with saveProfileDetails and resetProfileImage; whichever of them
        // runs last sets what getProfileImage and getUserImage return.
        put("profile_image", profileImage);
    }
}
