/*
 * Holds the server endpoint URLs the app calls, as one shared ApiUrls object built from a base
 * URL. Companion.getOrCreate reads the base URL from AppPreferences, stores it in the static
 * baseUrl through setBaseUrl, then constructs ApiUrls. The constructor joins that base to each
 * path and freezes the results in final fields, and the many getters just hand those strings out.
 * Some paths are stored relative, and the methods at the end of the class join them to baseUrl at
 * each call instead. The shared object lives in the static instance field, so getOrCreate must run
 * with a non-null Context before currentInstance can return anything.
 */
package com.symera.innomaint.utils;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every ApiUrls carries its own endpoint strings, fixed at construction, while baseUrl and
 * instance are static and shared by all objects. Building a second object does not change the
 * first: a caller still holding an older ApiUrls keeps the URLs of the base that was current when
 * it was made.
 */
public final class ApiUrls {

    /**
     * Base that every absolute URL starts with, set only through setBaseUrl. It is joined to each
     * path with no separator, so it must end with a slash; with base X the login URL would become
     * Xapi/public/api/loginController/login. The constructor and the customerBase initializer read
     * it once per object, while the Url methods at the end of the class read it at each call.
     */
    private static String baseUrl;
    /**
     * Returned unchanged by getEmptyPath; unlike the other fields it gets no base prefix and no
     * constructor assignment.
     */
    private final String emptyPath = "";
    /**
     * Each private final String from here down has no initializer, so the language requires the
     * constructor to assign it exactly once. Most hold baseUrl joined to a path, a few further
     * down hold only a relative path, and the plain getters return whichever form the field holds
     * without adding anything.
     */
    private final String loginUrl;
    private final String dashboardIndex;
    private final String serviceEngineerDashboard;
    private final String calendarCount;
    private final String equipmentGridView;
    private final String equipmentAction;
    private final String installationDocs;
    private final String assetMaintenanceHistory;
    private final String sparePartsStockGrid;
    private final String sparePartsStockLogGrid;
    private final String locationStockBySpare;
    private final String appointmentGrid;
    private final String appointmentDropDown;
    private final String saveAppointment;
    private final String appointmentAcceptReject;
    private final String scheduleMonitoringGrid;
    private final String scheduleDetails;
    private final String skipSchedule;
    private final String saveReSchedule;
    private final String availableLoanerAssets;
    private final String assignLoanerForSchedule;
    private final String scheduleAcknowledgement;
    private final String scheduleApprovalToComplete;
    private final String scheduleDetailList;
    private final String scheduleRejectedByAdmin;
    private final String taskBasedGridViewSEAndMS;
    private final String actionTaskBasedGridViewSEAndMS;
    private final String userRoles;
    private final String assignUserForTask;
    private final String userForReassign;
    private final String replaceUserForTask;
    private final String usersForApproval;
    private final String assignUserForApproval;
    private final String acceptTaskByUser;
    private final String rejectTaskByUser;
    private final String approvedTaskByUser;
    private final String previousTaskList;
    private final String rejectApprovalTaskByUser;
    private final String startScheduleTask;
    private final String checkInByUser;
    private final String checkOutByUser;
    private final String downTimeDetails;
    private final String saveTaskAnswer;
    private final String scheduleItems;
    private final String saveTaskAnswerAttachment;
    private final String ticketSelfdiagnosis;
    private final String engineersTickets;
    private final String serviceEngineerTicketGetAction;
    private final String acceptAssignedTickets;
    private final String rejectAssignedTickets;
    private final String ticketsCheckIn;
    private final String ticketsCheckOut;
    private final String ticketFixed;
    private final String pendingSpareParts;
    private final String ticketSpareParts;
    private final String ticketSparePartsRequest;
    private final String addDefectRatings;
    private final String solutionBank;
    private final String assetTracking;
    private final String ticketGridView;
    private final String ticketDetails;
    private final String cancelTicket;
    private final String addTicketFiles;
    private final String usersForAssign;
    private final String customerAcknowledged;
    private final String closeTicket;
    private final String ticketRequestForSupport;
    private final String updateServiceEngineerStatus;
    private final String ticketReopen;
    private final String ticketSpareReceived;
    private final String breakdownTicketReopen;
    private final String workOrderGroupListForSchedule;
    private final String saveScheduleWorkOrderItems;
    private final String workOrderItems;
    private final String workOrderGroupListForTicket;
    private final String ticketWorkOrderItems;
    private final String saveTicketWorkOrderItems;
    /**
     * Built in the constructor from the same path as saveTicketWorkOrderItems but kept as a
     * separate string, so editing one of the two paths there leaves the other unchanged and the
     * two getters would then return different URLs.
     */
    private final String saveTicketWorkOrderItemsCopy;
    /**
     * Likewise built from the same path as saveScheduleWorkOrderItems and kept as its own string.
     */
    private final String saveScheduleWorkOrderItemsCopy;
    private final String acceptOrRejectWorkOrder;
    private final String acceptOrRejectWorkOrderForTicket;
    private final String assignServiceEngineer;
    private final String serviceEngineerReplace;
    private final String userContractComplianceList;
    private final String meterReadingGrid;
    private final String meterReadingSave;
    private final String notificationsGrid;
    private final String ticketWorkLog;
    private final String ticketTrackingInfo;
    /**
     * Public and read directly by callers, since no getter in this class returns it; like the
     * private fields it is fixed when the object is constructed.
     */
    public final String updateAvailability;
    private final String customerBasedAssets;
    private final String locationBasedAssets;
    private final String manufacturerDependency;
    private final String customerManufacturerDependency;
    private final String customerSubCategoryDependency;
    private final String subCategoryDependency;
    private final String customerAssetModelSerial;
    private final String customerAssetNameUrl;
    private final String assetNameUrl;
    private final String assetModelSerial;
    private final String customerAssetSerial;
    private final String assetSerial;
    private final String severityDependency;
    private final String defectDependency;
    private final String raiseBreakdownTicket;
    private final String liveAmc;
    private final String customerAmcServices;
    private final String amcServiceBasedAsset;
    /**
     * Also public with no getter; holds the absolute profilecontroller
     * updateServiceEngineerLocation URL, built from the base current at construction.
     */
    public final String updateSeLocation;
    private final String saveContract;
    private final String removeSparePartsRequest;
    /**
     * Unlike the other endpoints it is built from customerBase, under api/public/customeradmin/
     * rather than api/public/api/; with base X/ it becomes
     * X/api/public/customeradmin/getClientIdandSecret.
     */
    private final String clientIdSecret;
    private final String accessToken;
    private final String notificationStatus;
    private final String profileImage;
    private final String forgotPassword;
    private final String profileGetAction;
    private final String profileSaveAction;
    private final String logout;
    /**
     * Public field with no getter, read directly; absolute, built from baseUrl at construction.
     */
    public final String changeUserPassword;
    private final String checkDefectTicket;
    private final String raisedTicketComments;
    private final String notificationsSaveAction;
    private final String addComments;
    /**
     * Public and getter-less; holds the ticketmanagementcontroller getSELatAndLong URL.
     */
    public final String seLatLong;
    private final String customerInfo;
    private final String defectsList;
    private final String defectSelfdiagnosis;
    /**
     * This and updateOtpVerify below are public and getter-less, both built under
     * profileController; path spelling, including case, is passed through exactly as written when
     * the URL is built.
     */
    public final String checkContactNo;
    public final String updateOtpVerify;
    private final String notificationDetails;
    private final String settingsInfo;
    private final String updateLanguagePreference;
    private final String approveSparePartsAgency;
    private final String listServiceEngineer;
    private final String dispatchSparePartsAgency;
    private final String amcGridViewForQuoteUser;
    private final String amcGridView;
    private final String amcDetails;
    private final String amcServiceDetailsForQuoteUser;
    private final String saveAmcServiceQuote;
    private final String workGroupUsers;
    private final String assignToWorkGroup;
    private final String amcConfirmed;
    private final String amcRejectedByCustomer;
    private final String amcGridViewForSiteUser;
    private final String siteAcceptedByUser;
    private final String siteRejectedByUser;
    private final String siteInspectionDetails;
    private final String siteCheckInByUser;
    private final String siteCheckOutByUser;
    private final String saveSiteInspectionDetails;
    private final String confirmSiteInspectionDetails;
    private final String engineersTicketList;
    private final String taskBasedGridView;
    private final String syncOfflineData;
    private final String scheduleWorkLog;
    private final String saveAssetModelImage;
    private final String saveSparePartsImage;
    private final String userPunchIn;
    private final String userPunchOut;
    private final String ticketInstallationDocs;
    private final String pendingInvoicePayment;
    private final String paymentReceived;
    private final String otpResend;
    private final String otpVerification;
    private final String uploadFiles;
    /**
     * This field through technicianSolution hold paths without the base URL, so their plain
     * getters return relative strings; the matching methods ending in Url at the bottom of the
     * class add baseUrl at call time.
     */
    private final String predRequestDependencies;
    private final String visitorInfoAppRequest;
    private final String proofInfoAppRequest;
    private final String whomToMeetAppRequest;
    private final String toolsCarriedAppRequest;
    private final String submitAppRequest;
    private final String allRequests;
    private final String requestFromId;
    private final String actionByHost;
    private final String actionByHostAfterCheckedIn;
    private final String amcRenewRequest;
    private final String myRequest;
    private final String technicianSolution;
    /**
     * Absolute again: this field and the three comment fields after it include baseUrl.
     */
    private final String workOrderItemsForTicket;
    private final String scheduleComment;
    private final String scheduleComments;
    private final String ticketComment;
    /**
     * Relative path, like the visitor fields above.
     */
    private final String afterFrontDeskApproval;
    /**
     * This and replaceUserForApprovalTask are relative too; their plain getters return the bare
     * path and the Url variants at the bottom return it joined with baseUrl.
     */
    private final String usersForApprovalReassign;
    private final String replaceUserForApprovalTask;

    /**
     * The one Companion that owns the create-or-return logic, built here through the marker-taking
     * constructor, which receives null.
     */
    public static final Companion Companion = new Companion(null);

    /** The names under which callers reach the companion and its getOrCreate. */
    public static final Companion companion = Companion;

    /**
     * The shared object, public and mutable: getOrCreate replaces it when none exists or force is
     * true, setInstance writes it directly, and the no-argument getInstance returns it as is,
     * possibly null. Objects it replaced stay usable and keep their old URLs.
     */
    public static ApiUrls instance;
    /**
     * Field initializers run before the constructor body, so customerBase is already set from the
     * current baseUrl when the constructor uses it for clientIdSecret; with base X/ it holds
     * X/api/public/customeradmin/.
     */
    private final String customerBase = Intrinsics.stringPlus(baseUrl, "api/public/customeradmin/");

    /**
     * Like the other plain getters, returns the string the constructor stored, so it keeps the
     * base URL that was current at construction even if setBaseUrl is later called without a
     * forced getOrCreate.
     */
    public final String getCheckDefectTicket() {
        return this.checkDefectTicket;
    }

    public final String getMeterReadingSave() {
        return this.meterReadingSave;
    }

    /**
     * Points at the sparepartsstockcontroller gridView action; getSparePartsStockLogGrid below
     * uses gridlogView on the same controller.
     */
    public final String getSparePartsStockGrid() {
        return this.sparePartsStockGrid;
    }

    /**
     * Returns the separate copy field, which as constructed equals what
     * getSaveTicketWorkOrderItems returns.
     */
    public final String getSaveTicketWorkOrderItemsCopy() {
        return this.saveTicketWorkOrderItemsCopy;
    }

    public final String getCloseTicket() {
        return this.closeTicket;
    }

    public final String getNotificationsGrid() {
        return this.notificationsGrid;
    }

    public final String getSparePartsStockLogGrid() {
        return this.sparePartsStockLogGrid;
    }

    public final String getSaveScheduleWorkOrderItemsCopy() {
        return this.saveScheduleWorkOrderItemsCopy;
    }

    public final String getListServiceEngineer() {
        return this.listServiceEngineer;
    }

    public final String getSyncOfflineData() {
        return this.syncOfflineData;
    }

    public final String getLocationStockBySpare() {
        return this.locationStockBySpare;
    }

    public final String getDispatchSparePartsAgency() {
        return this.dispatchSparePartsAgency;
    }

    public final String getOtpResend() {
        return this.otpResend;
    }

    public final String getStartScheduleTask() {
        return this.startScheduleTask;
    }

    public final String getEquipmentGridView() {
        return this.equipmentGridView;
    }

    public final String getOtpVerification() {
        return this.otpVerification;
    }

    public final String getAssignUserForTask() {
        return this.assignUserForTask;
    }

    public final String getForgotPassword() {
        return this.forgotPassword;
    }

    /**
     * Built under sparepartscontroller, whereas the stock getters use sparepartsstockcontroller;
     * the two are distinct server paths.
     */
    public final String getPendingSpareParts() {
        return this.pendingSpareParts;
    }

    public final String getAssignUserForApproval() {
        return this.assignUserForApproval;
    }

    public final String getLiveAmc() {
        return this.liveAmc;
    }

    public final String getScheduleComment() {
        return this.scheduleComment;
    }

    public final String getCheckInByUser() {
        return this.checkInByUser;
    }

    public final String getAmcServiceBasedAsset() {
        return this.amcServiceBasedAsset;
    }

    public final String getTicketComment() {
        return this.ticketComment;
    }

    public final String getCheckOutByUser() {
        return this.checkOutByUser;
    }

    public final String getAssetTracking() {
        return this.assetTracking;
    }

    public final String getRaiseBreakdownTicket() {
        return this.raiseBreakdownTicket;
    }

    public final String getActionTaskBasedGridViewSEAndMS() {
        return this.actionTaskBasedGridViewSEAndMS;
    }

    public final String getCalendarCount() {
        return this.calendarCount;
    }

    public final String getRejectApprovalTaskByUser() {
        return this.rejectApprovalTaskByUser;
    }

    public final String getScheduleItems() {
        return this.scheduleItems;
    }

    public final String getClientIdSecret() {
        return this.clientIdSecret;
    }

    public final String getPreviousTaskList() {
        return this.previousTaskList;
    }

    public final String getUsersForApproval() {
        return this.usersForApproval;
    }

    public final String getCustomerBasedAssets() {
        return this.customerBasedAssets;
    }

    public final String getRejectTaskByUser() {
        return this.rejectTaskByUser;
    }

    public final String getUserRoles() {
        return this.userRoles;
    }

    public final String getCustomerAssetSerial() {
        return this.customerAssetSerial;
    }

    public final String getRejectAssignedTickets() {
        return this.rejectAssignedTickets;
    }

    public final String getUserForReassign() {
        return this.userForReassign;
    }

    public final String getCustomerManufacturerDependency() {
        return this.customerManufacturerDependency;
    }

    public final String getRemoveSparePartsRequest() {
        return this.removeSparePartsRequest;
    }

    public final String getReplaceUserForTask() {
        return this.replaceUserForTask;
    }

    /**
     * Despite the name this points at the getCustomerBasedCategoryDependency action, and
     * getAssetNameUrl below points at getCategoryDependency; both are absolute fields, not joins
     * made at call time.
     */
    public final String getCustomerAssetNameUrl() {
        return this.customerAssetNameUrl;
    }

    public final String getAssetNameUrl() {
        return this.assetNameUrl;
    }

    public final String getCustomerAssetModelSerial() {
        return this.customerAssetModelSerial;
    }

    public final String getTicketReopen() {
        return this.ticketReopen;
    }

    public final String getTaskBasedGridView() {
        return this.taskBasedGridView;
    }

    public final String getCustomerSubCategoryDependency() {
        return this.customerSubCategoryDependency;
    }

    public final String getReplaceUserForApprovalTask() {
        return this.replaceUserForApprovalTask;
    }

    public final String getEngineersTicketList() {
        return this.engineersTicketList;
    }

    public final String getCustomerInfo() {
        return this.customerInfo;
    }

    public final String getTicketRequestForSupport() {
        return this.ticketRequestForSupport;
    }

    public final String getTicketSparePartsRequest() {
        return this.ticketSparePartsRequest;
    }

    /**
     * Built under api/public/api/oauth, outside the standaloneserviceagencyadmin segment that most
     * endpoints share.
     */
    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getTicketGridView() {
        return this.ticketGridView;
    }

    public final String getDefectDependency() {
        return this.defectDependency;
    }

    public final String getSaveAssetModelImage() {
        return this.saveAssetModelImage;
    }

    public final String getTicketsCheckIn() {
        return this.ticketsCheckIn;
    }

    public final String getTicketsCheckOut() {
        return this.ticketsCheckOut;
    }

    public final String getTicketFixed() {
        return this.ticketFixed;
    }

    public final String getLocationBasedAssets() {
        return this.locationBasedAssets;
    }

    public final String getAssetSerial() {
        return this.assetSerial;
    }

    public final String getManufacturerDependency() {
        return this.manufacturerDependency;
    }

    public final String getAssetModelSerial() {
        return this.assetModelSerial;
    }

    public final String getAcceptAssignedTickets() {
        return this.acceptAssignedTickets;
    }

    /**
     * Built under api/public/api/filemanagement, outside the agency-admin segment; absolute like
     * its neighbours.
     */
    public final String getUploadFiles() {
        return this.uploadFiles;
    }

    public final String getSubCategoryDependency() {
        return this.subCategoryDependency;
    }

    public final String getScheduleAcknowledgement() {
        return this.scheduleAcknowledgement;
    }

    public final String getNotificationsSaveAction() {
        return this.notificationsSaveAction;
    }

    /**
     * Returns the static field without creating anything, so it is null until getOrCreate or
     * setInstance has run; callers that must not get null use getOrCreate or
     * Companion.currentInstance instead.
     */
    public static final ApiUrls getInstance() {
        return instance;
    }

    /**
     * Changes only the static base. Objects already built keep their stored URLs, and only later
     * objects and the Url methods at the end of the class see the new value. After a direct call
     * the plain getters and the Url methods of the same object can disagree until getOrCreate with
     * force true rebuilds, and that rebuild itself resets baseUrl from AppPreferences.
     */
    public static final void setBaseUrl(String url) {
        baseUrl = url;
    }

    /**
     * Replaces the shared object with no checks; a null here is stored as given, unlike through
     * Companion.setCurrentInstance, and makes the next getOrCreate build a fresh object.
     */
    public static final void setInstance(ApiUrls urls) {
        instance = urls;
    }

    /**
     * Static entry point that forwards to Companion.getOrCreate; the four static methods below and
     * the four Companion aliases all end up there with the same arguments.
     */
    public static final ApiUrls getOrCreate(boolean force, Context context) {
        return Companion.getOrCreate(force, context);
    }

    /**
     * Despite sharing a name with the no-argument getInstance, this overload may build or rebuild
     * the object and never returns null, because getOrCreate returns through currentInstance,
     * which throws instead.
     */
    public static ApiUrls getInstance(boolean force, Context context) {
        return getOrCreate(force, context);
    }

    public static ApiUrls getUrls(boolean force, Context context) {
        return getOrCreate(force, context);
    }

    public static ApiUrls getApiUrls(boolean force, Context context) {
        return getOrCreate(force, context);
    }

    /**
     * Returns the existing object unless force is true or none exists, so despite its name it does
     * not always build a new one.
     */
    public static ApiUrls create(boolean force, Context context) {
        return getOrCreate(force, context);
    }

    public final String getScheduleMonitoringGrid() {
        return this.scheduleMonitoringGrid;
    }

    public final String getAppointmentAcceptReject() {
        return this.appointmentAcceptReject;
    }

    public final String getNotificationStatus() {
        return this.notificationStatus;
    }

    public final String getDefectsList() {
        return this.defectsList;
    }

    public final String getScheduleApprovalToComplete() {
        return this.scheduleApprovalToComplete;
    }

    public final String getPaymentReceived() {
        return this.paymentReceived;
    }

    public final String getPendingInvoicePayment() {
        return this.pendingInvoicePayment;
    }

    /**
     * Built under schedulemanagementcontroller, while getScheduleItems and getSkipSchedule use
     * schedulemonitoringcontroller.
     */
    public final String getScheduleDetails() {
        return this.scheduleDetails;
    }

    public final String getProfileImage() {
        return this.profileImage;
    }

    public final String getProfileGetAction() {
        return this.profileGetAction;
    }

    public final String getScheduleRejectedByAdmin() {
        return this.scheduleRejectedByAdmin;
    }

    public final String getProfileSaveAction() {
        return this.profileSaveAction;
    }

    public final String getAcceptTaskByUser() {
        return this.acceptTaskByUser;
    }

    public final String getScheduleComments() {
        return this.scheduleComments;
    }

    public final String getUserPunchIn() {
        return this.userPunchIn;
    }

    public final String getSaveAppointment() {
        return this.saveAppointment;
    }

    public final String getScheduleDetailList() {
        return this.scheduleDetailList;
    }

    /**
     * Path api/public/api/profilecontroller/getSettingsInfo has no standaloneserviceagencyadmin
     * segment, unlike the other profilecontroller URLs here.
     */
    public final String getSettingsInfo() {
        return this.settingsInfo;
    }

    public final String getAssignLoanerForSchedule() {
        return this.assignLoanerForSchedule;
    }

    /**
     * Returns a relative path with no base; getAllRequestsUrl gives the absolute form.
     */
    public final String getAllRequests() {
        return this.allRequests;
    }

    public final String getEquipmentAction() {
        return this.equipmentAction;
    }

    public final String getInstallationDocs() {
        return this.installationDocs;
    }

    public final String getAmcConfirmed() {
        return this.amcConfirmed;
    }

    public final String getTaskBasedGridViewSEAndMS() {
        return this.taskBasedGridViewSEAndMS;
    }

    public final String getAvailableLoanerAssets() {
        return this.availableLoanerAssets;
    }

    /**
     * The stored path ends in getFromRequestId and is relative, so getRequestFromIdUrl gives the
     * absolute form.
     */
    public final String getRequestFromId() {
        return this.requestFromId;
    }

    public final String getAmcDetails() {
        return this.amcDetails;
    }

    public final String getTicketSelfdiagnosis() {
        return this.ticketSelfdiagnosis;
    }

    public final String getAmcGridView() {
        return this.amcGridView;
    }

    /**
     * Relative path; getTechnicianSolutionUrl adds baseUrl.
     */
    public final String getTechnicianSolution() {
        return this.technicianSolution;
    }

    public final String getAmcGridViewForQuoteUser() {
        return this.amcGridViewForQuoteUser;
    }

    /**
     * Built under the ticketseverity controller rather than ticketmanagementcontroller, where
     * getDefectDependency sits.
     */
    public final String getSeverityDependency() {
        return this.severityDependency;
    }

    public final String getAmcServiceDetailsForQuoteUser() {
        return this.amcServiceDetailsForQuoteUser;
    }

    public final String getTicketInstallationDocs() {
        return this.ticketInstallationDocs;
    }

    public final String getAmcRejectedByCustomer() {
        return this.amcRejectedByCustomer;
    }

    public final String getAmcGridViewForSiteUser() {
        return this.amcGridViewForSiteUser;
    }

    /**
     * Relative path; getMyRequestUrl adds baseUrl.
     */
    public final String getMyRequest() {
        return this.myRequest;
    }

    public final String getWorkGroupUsers() {
        return this.workGroupUsers;
    }

    /**
     * Returns a relative path even though it sits under the agency-admin segment that absolute
     * fields use; getAmcRenewRequestUrl gives the absolute form.
     */
    public final String getAmcRenewRequest() {
        return this.amcRenewRequest;
    }

    public final String getCustomerAcknowledged() {
        return this.customerAcknowledged;
    }

    public final String getTicketWorkLog() {
        return this.ticketWorkLog;
    }

    public final String getServiceEngineerTicketGetAction() {
        return this.serviceEngineerTicketGetAction;
    }

    /**
     * Relative path, and the only relative field in this class without a method that prefixes
     * baseUrl, so a caller must join it to the base itself.
     */
    public final String getAfterFrontDeskApproval() {
        return this.afterFrontDeskApproval;
    }

    public final String getSaveAmcServiceQuote() {
        return this.saveAmcServiceQuote;
    }

    /**
     * Relative path; getUsersForApprovalReassignUrl adds baseUrl, while getUsersForApproval above
     * returns an absolute URL.
     */
    public final String getUsersForApprovalReassign() {
        return this.usersForApprovalReassign;
    }

    public final String getSiteAcceptedByUser() {
        return this.siteAcceptedByUser;
    }

    /**
     * This and getActionByHostAfterCheckedIn return relative paths; their Url counterparts near
     * the end of the class add the base.
     */
    public final String getActionByHost() {
        return this.actionByHost;
    }

    public final String getActionByHostAfterCheckedIn() {
        return this.actionByHostAfterCheckedIn;
    }

    public final String getWorkOrderGroupListForSchedule() {
        return this.workOrderGroupListForSchedule;
    }

    public final String getUsersForAssign() {
        return this.usersForAssign;
    }

    public final String getSiteCheckInByUser() {
        return this.siteCheckInByUser;
    }

    public final String getSiteCheckOutByUser() {
        return this.siteCheckOutByUser;
    }

    public final String getSiteRejectedByUser() {
        return this.siteRejectedByUser;
    }

    public final String getWorkOrderItemsForTicket() {
        return this.workOrderItemsForTicket;
    }

    public final String getTicketSpareParts() {
        return this.ticketSpareParts;
    }

    public final String getEngineersTickets() {
        return this.engineersTickets;
    }

    public final String getAddDefectRatings() {
        return this.addDefectRatings;
    }

    public final String getCustomerAmcServices() {
        return this.customerAmcServices;
    }

    /**
     * Despite the Url suffix this returns the absolute field stored at construction, not a fresh
     * join with baseUrl like the Url methods at the end of the class.
     */
    public final String getSolutionBankUrl() {
        return this.solutionBank;
    }

    public final String getScheduleWorkLog() {
        return this.scheduleWorkLog;
    }

    /**
     * Built from api/public/api/loginController/login without the standaloneserviceagencyadmin
     * segment, unlike getForgotPassword and getLogout, whose loginController paths include it.
     */
    public final String getLoginUrl() {
        return this.loginUrl;
    }

    public final String getSkipSchedule() {
        return this.skipSchedule;
    }

    public final String getRaisedTicketComments() {
        return this.raisedTicketComments;
    }

    public final String getSiteInspectionDetails() {
        return this.siteInspectionDetails;
    }

    public final String getUserPunchOut() {
        return this.userPunchOut;
    }

    public final String getMeterReadingGrid() {
        return this.meterReadingGrid;
    }

    public final String getCancelTicket() {
        return this.cancelTicket;
    }

    public final String getTicketDetails() {
        return this.ticketDetails;
    }

    public final String getAppointmentDropDown() {
        return this.appointmentDropDown;
    }

    public final String getAppointmentGrid() {
        return this.appointmentGrid;
    }

    public final String getDefectSelfdiagnosis() {
        return this.defectSelfdiagnosis;
    }

    /**
     * This and the other visitor-request getters nearby return relative paths; each has a Url
     * counterpart near the end of the class that adds the current base.
     */
    public final String getProofInfoAppRequest() {
        return this.proofInfoAppRequest;
    }

    public final String getPredRequestDependencies() {
        return this.predRequestDependencies;
    }

    public final String getSubmitAppRequest() {
        return this.submitAppRequest;
    }

    public final String getVisitorInfoAppRequest() {
        return this.visitorInfoAppRequest;
    }

    public final String getWhomToMeetAppRequest() {
        return this.whomToMeetAppRequest;
    }

    public final String getToolsCarriedAppRequest() {
        return this.toolsCarriedAppRequest;
    }

    public final String getEmptyPath() {
        return this.emptyPath;
    }

    public final String getSaveContract() {
        return this.saveContract;
    }

    public final String getSaveSparePartsImage() {
        return this.saveSparePartsImage;
    }

    /**
     * The stored path ends in saveTaskAnswerSEAndMS, not saveTaskAnswer.
     */
    public final String getSaveTaskAnswer() {
        return this.saveTaskAnswer;
    }

    public final String getSaveTaskAnswerAttachment() {
        return this.saveTaskAnswerAttachment;
    }

    public final String getSaveReSchedule() {
        return this.saveReSchedule;
    }

    public final String getTicketTrackingInfo() {
        return this.ticketTrackingInfo;
    }

    public final String getSaveSiteInspectionDetails() {
        return this.saveSiteInspectionDetails;
    }

    public final String getDashboardIndex() {
        return this.dashboardIndex;
    }

    public final String getDownTimeDetails() {
        return this.downTimeDetails;
    }

    public final String getAssignServiceEngineer() {
        return this.assignServiceEngineer;
    }

    public final String getAddTicketFiles() {
        return this.addTicketFiles;
    }

    public final String getUpdateLanguagePreference() {
        return this.updateLanguagePreference;
    }

    public final String getAddComments() {
        return this.addComments;
    }

    public final String getServiceEngineerReplace() {
        return this.serviceEngineerReplace;
    }

    public final String getServiceEngineerDashboard() {
        return this.serviceEngineerDashboard;
    }

    public final String getAssignToWorkGroup() {
        return this.assignToWorkGroup;
    }

    public final String getNotificationDetails() {
        return this.notificationDetails;
    }

    public final String getUserContractComplianceList() {
        return this.userContractComplianceList;
    }

    public final String getConfirmSiteInspectionDetails() {
        return this.confirmSiteInspectionDetails;
    }

    public final String getWorkOrderGroupListForTicket() {
        return this.workOrderGroupListForTicket;
    }

    public final String getApproveSparePartsAgency() {
        return this.approveSparePartsAgency;
    }

    public final String getWorkOrderItems() {
        return this.workOrderItems;
    }

    public final String getApprovedTaskByUser() {
        return this.approvedTaskByUser;
    }

    /**
     * Built under ticketmonitoringcontroller with the action spelled updateserviceengineerstatus
     * in lower case, as the server path is passed through unchanged.
     */
    public final String getUpdateServiceEngineerStatus() {
        return this.updateServiceEngineerStatus;
    }

    public final String getTicketWorkOrderItems() {
        return this.ticketWorkOrderItems;
    }

    public final String getAssetMaintenanceHistory() {
        return this.assetMaintenanceHistory;
    }

    /**
     * As constructed, returns the same URL as getSaveScheduleWorkOrderItemsCopy.
     */
    public final String getSaveScheduleWorkOrderItems() {
        return this.saveScheduleWorkOrderItems;
    }

    public final String getSaveTicketWorkOrderItems() {
        return this.saveTicketWorkOrderItems;
    }

    public final String getBreakdownTicketReopen() {
        return this.breakdownTicketReopen;
    }

    public final String getLogout() {
        return this.logout;
    }

    public final String getAcceptOrRejectWorkOrder() {
        return this.acceptOrRejectWorkOrder;
    }

    public final String getTicketSpareReceived() {
        return this.ticketSpareReceived;
    }

    public final String getAcceptOrRejectWorkOrderForTicket() {
        return this.acceptOrRejectWorkOrderForTicket;
    }

    /**
     * Holds the lazy creation logic. It keeps no fields of its own: every method reads or writes
     * ApiUrls.instance through the static accessors, so the outer getInstance, setInstance and
     * these methods all see the same object.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes a marker argument it ignores and delegates to the private constructor; the outer
         * class calls it with null to build its Companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the raw instance field, possibly null; getOrCreate uses it to test for an object
         * without triggering the exception in currentInstance. The companion argument is not used.
         */
        public static final ApiUrls peekInstance(Companion companion) {
            return ApiUrls.getInstance();
        }

        /**
         * This and the next three methods are aliases of getOrCreate with identical behaviour.
         */
        public ApiUrls getInstance(boolean force, Context context) {
            return getOrCreate(force, context);
        }

        public ApiUrls getUrls(boolean force, Context context) {
            return getOrCreate(force, context);
        }

        public ApiUrls getApiUrls(boolean force, Context context) {
            return getOrCreate(force, context);
        }

        public ApiUrls getInstanceFor(boolean force, Context context) {
            return getOrCreate(force, context);
        }

        /**
         * Returns the shared object, building it first when none exists or force is true. Building
         * requires a non-null context; with force false and an existing object the context is
         * never touched, so null is accepted then. Example: a first call with false and a context
         * builds and stores; a second call with false and null returns that same object; a call
         * with true and null throws.
         */
        public final ApiUrls getOrCreate(boolean force, Context context) {
            // With force true this rebuilds even when an object exists, re-reading the base URL
            // from AppPreferences each time.
            if (peekInstance(this) == null || force) {
                if (context != null) {
                    // The base must be stored before the constructor runs, because the constructor
                    // and the customerBase initializer read the static baseUrl; reversing these
                    // two lines would build every URL from the previous base, or from null on the
                    // first call.
                    ApiUrls.setBaseUrl(new AppPreferences(context).getBaseUrl());
                    // Goes through setCurrentInstance, which rejects null; the new object replaces
                    // the previous one, which callers that kept it continue to use with its old
                    // URLs.
                    setCurrentInstance(new ApiUrls());
                } else {
                    // Intrinsics.throwNpe throws, so the throw null below is never reached and
                    // nothing is stored; baseUrl and instance stay as they were.
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            // After a build this is the object just stored; otherwise it is the existing one.
            return currentInstance();
        }

        /**
         * Returns the shared object, or throws UninitializedPropertyAccessException naming
         * ourInstance when none is set, for example before the first getOrCreate or after
         * setInstance with null.
         */
        public final ApiUrls currentInstance() {
            ApiUrls instance = ApiUrls.getInstance();
            if (instance != null) {
                return instance;
            }
            Intrinsics.throwUninitializedPropertyAccessException("ourInstance");
            throw null;
        }

        /**
         * Intrinsics.checkParameterIsNotNull throws on null before the store, so through this
         * method the field is never set to null.
         */
        public final void setCurrentInstance(ApiUrls instance) {
            Intrinsics.checkParameterIsNotNull(instance, "<set-?>");
            ApiUrls.setInstance(instance);
        }
    }

    /**
     * Builds every stored endpoint from the static baseUrl as it stands now, so setBaseUrl must
     * come first, as getOrCreate does. Calling it directly yields an object that is not the shared
     * instance until setInstance or setCurrentInstance stores it.
     */
    public ApiUrls() {
        // Intrinsics.stringPlus concatenates its two arguments as text, so base X/ gives
        // X/api/public/api/loginController/login and a null base gives the prefix null.
        this.loginUrl = Intrinsics.stringPlus(baseUrl, "api/public/api/loginController/login");
        this.dashboardIndex = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/dashboardController/index");
        this.serviceEngineerDashboard = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/dashboardController/serviceEngineerDashboard");
        this.calendarCount = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/eventcalendarcontroller/getCalendarCount");
        this.equipmentGridView = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/equipmentcontroller/gridView");
        this.equipmentAction = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/equipmentmanagementcontroller/getAction");
        this.installationDocs = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/assetcontroller/getInstallationDocuments");
        this.assetMaintenanceHistory = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getAssetMaintenanceHistory/gridView");
        this.sparePartsStockGrid = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/sparepartsstockcontroller/gridView");
        this.sparePartsStockLogGrid = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/sparepartsstockcontroller/gridlogView");
        this.locationStockBySpare = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/sparecontroller/getLocationStockBasedOnSpare");
        this.appointmentGrid = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/appointmentmanagementcontroller/gridView");
        this.appointmentDropDown = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/appointmentmanagementcontroller/getDropDownAppointment");
        this.saveAppointment = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/appointmentmanagementcontroller/saveAppointmentRequest");
        this.appointmentAcceptReject = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/appointmentmanagementcontroller/appointmentAcceptReject");
        this.scheduleMonitoringGrid = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemonitoringcontroller/gridView");
        this.scheduleDetails = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemanagementcontroller/getScheduleDetails");
        this.skipSchedule = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemonitoringcontroller/skipSchedule");
        Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemonitoringcontroller/reScheduleGetDependency");
        this.saveReSchedule = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemonitoringcontroller/saveReSchedule");
        this.availableLoanerAssets = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemanagementcontroller/getAvailableLoanerAssetList");
        this.assignLoanerForSchedule = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemanagementcontroller/assignLoanerForSchedule");
        this.scheduleAcknowledgement = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemanagementcontroller/scheduleAcknowledgement");
        this.scheduleApprovalToComplete = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemanagementcontroller/scheduleApprovalToComplete");
        Intrinsics.stringPlus(baseUrl, "api/public/api/schedulemanagementcontroller/getScheduleTaskDetails");
        this.scheduleDetailList = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemanagementcontroller/getScheduleDetailList");
        this.scheduleRejectedByAdmin = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemanagementcontroller/scheduleRejectedByAdmin");
        this.taskBasedGridViewSEAndMS = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/taskBasedGridViewSEAndMS");
        this.actionTaskBasedGridViewSEAndMS = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getActionTaskBasedGridViewSEAndMS");
        this.userRoles = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getUserRoles");
        this.assignUserForTask = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/assignUserForTask");
        this.userForReassign = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getUserForReassign");
        this.replaceUserForTask = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/replaceUserForTask");
        this.usersForApproval = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getUsersForApproval");
        this.assignUserForApproval = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/assignUserForApproval");
        this.acceptTaskByUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/acceptTaskByUser");
        this.rejectTaskByUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/rejectTaskByUser");
        this.approvedTaskByUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/ApprovedTaskByUser");
        this.previousTaskList = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getPreviousTaskList");
        this.rejectApprovalTaskByUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/rejectApprovalTaskByUser");
        this.startScheduleTask = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemanagementcontroller/startScheduleTask");
        this.checkInByUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/checkInByUser");
        this.checkOutByUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/checkOutByUser");
        this.downTimeDetails = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getDownTimeDetails");
        this.saveTaskAnswer = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/saveTaskAnswerSEAndMS");
        this.scheduleItems = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemonitoringcontroller/getScheduleItems");
        this.saveTaskAnswerAttachment = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/saveTaskAnswerAttachment");
        this.ticketSelfdiagnosis = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/SelfdiagonisisController/getTicketSelfdiagnosis");
        this.engineersTickets = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getEngineersTickets");
        this.serviceEngineerTicketGetAction = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/serviceEngineerTicketGetAction");
        this.acceptAssignedTickets = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/acceptAssignedTickets");
        this.rejectAssignedTickets = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/rejectAssignedTickets");
        this.ticketsCheckIn = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/ticketsCheckIn");
        this.ticketsCheckOut = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/ticketsCheckOut");
        this.ticketFixed = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/ticketFixed");
        this.pendingSpareParts = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/sparepartscontroller/getPendingSpareParts");
        Intrinsics.stringPlus(baseUrl, "api/public/api/serviceagencyadmin/sparepartscontroller/getSparePartsforTicket");
        this.ticketSpareParts = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/sparepartscontroller/getTicketSpareParts");
        this.ticketSparePartsRequest = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/ticketSparePartsRequest");
        this.addDefectRatings = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/equipmentcontroller/addDefectRatings");
        this.solutionBank = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getSolutionBank");
        this.assetTracking = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getAssetTracking");
        this.ticketGridView = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/gridview");
        this.ticketDetails = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getTicketDetails");
        this.cancelTicket = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/cancelTicket");
        this.addTicketFiles = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/addTicketFiles");
        this.usersForAssign = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getUsersForAssign");
        this.customerAcknowledged = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/customerAcknowledged");
        this.closeTicket = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/closeTicket");
        this.ticketRequestForSupport = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/ticketRequestForSupport");
        this.updateServiceEngineerStatus = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmonitoringcontroller/updateserviceengineerstatus");
        this.ticketReopen = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/ticketReopen");
        this.ticketSpareReceived = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/ticketSpareReceived");
        this.breakdownTicketReopen = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/breakdownTicketReopen");
        this.workOrderGroupListForSchedule = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/getWorkOrderGroupListForSchedule");
        this.saveScheduleWorkOrderItems = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/saveScheduleWorkOrderItems");
        this.workOrderItems = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/getWorkOrderItems");
        this.workOrderGroupListForTicket = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/getWorkOrderGroupListForTicket");
        this.ticketWorkOrderItems = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/getTicketWorkOrderItems");
        this.saveTicketWorkOrderItems = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/saveTicketWorkOrderItems");
        this.saveTicketWorkOrderItemsCopy = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/saveTicketWorkOrderItems");
        this.saveScheduleWorkOrderItemsCopy = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/saveScheduleWorkOrderItems");
        this.acceptOrRejectWorkOrder = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/acceptOrRejectWorkOrder");
        this.acceptOrRejectWorkOrderForTicket = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/acceptOrRejectWorkOrderForTicket");
        this.assignServiceEngineer = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/assignServiceEngineer");
        this.serviceEngineerReplace = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/serviceEngineerReplace");
        this.userContractComplianceList = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/contractcompliancecontroller/getUserContractComplianceList");
        this.meterReadingGrid = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/meterreadingController/gridView");
        this.meterReadingSave = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/meterreadingController/saveAction");
        this.notificationsGrid = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/notificationscontroller/gridView");
        this.ticketWorkLog = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getTicketWorkLog");
        this.ticketTrackingInfo = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getTicketTrackingInfo");
        this.updateAvailability = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/serviceengineermanagementcontroller/UpdateAvailability");
        this.customerBasedAssets = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getCustomerBasedAssets");
        this.locationBasedAssets = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getLocationBasedAssets");
        this.manufacturerDependency = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getManufacturerDependency");
        this.customerManufacturerDependency = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getCustomerBasedManufacturerDependency");
        this.customerAssetNameUrl = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getCustomerBasedCategoryDependency");
        this.assetNameUrl = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getCategoryDependency");
        this.customerSubCategoryDependency = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getCustomerBasedSubCategoryDependency");
        this.subCategoryDependency = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getSubCategoryDependency");
        this.customerAssetModelSerial = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getCustomerAssetbasedModelandSerialNumber");
        this.assetModelSerial = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getAssetbasedModelandSerialNumber");
        this.customerAssetSerial = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getCustomerAssetbasedSerialNumber");
        this.assetSerial = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getAssetbasedSerialNumber");
        this.severityDependency = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketseverity/getSeverityDependency");
        this.defectDependency = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getDefectDependency");
        Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/raiseBreakdownTicket");
        Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/raiseGenericTicket");
        this.raiseBreakdownTicket = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/raiseBreakdownTicket");
        this.liveAmc = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/getCustomersLiveAMC");
        this.customerAmcServices = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/getCustomerAMCServices");
        this.amcServiceBasedAsset = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/getAMCServiceBasedAsset");
        this.updateSeLocation = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/profilecontroller/updateServiceEngineerLocation");
        this.saveContract = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/contractcompliancecontroller/savecontract");
        this.removeSparePartsRequest = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/removeSparePartsRequest");
        // Plain concatenation with customerBase rather than stringPlus; the result still starts
        // with the base, because customerBase already holds it.
        this.clientIdSecret = customerBase + "getClientIdandSecret";
        this.accessToken = Intrinsics.stringPlus(baseUrl, "api/public/api/oauth/access_token");
        this.notificationStatus = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/profilecontroller/notificationStatus");
        this.profileImage = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/profilecontroller/profileImage");
        String equipmentDetailsBySerial = customerBase + "equipmentmanagementcontroller/getEquipmentDetailsBySerialNumber";
        this.forgotPassword = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/loginController/ForgotPassword");
        this.profileGetAction = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/profilecontroller/getAction");
        this.profileSaveAction = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/profilecontroller/saveAction");
        this.logout = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/loginController/Logout");
        this.changeUserPassword = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/profilecontroller/changeUserPassword");
        this.checkDefectTicket = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/checkDefectTicket");
        this.raisedTicketComments = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getRaisedTicketComments");
        this.notificationsSaveAction = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/notificationscontroller/saveAction");
        this.addComments = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/addComments");
        String customerTaskAnswerAttachment = customerBase + "commonController/saveTaskAnswerAttachment";
        this.seLatLong = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getSELatAndLong");
        this.customerInfo = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getCustomerInfo");
        this.defectsList = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/SelfdiagonisisController/getDefectsList");
        this.defectSelfdiagnosis = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/SelfdiagonisisController/getdefectSelfdiagnosis");
        this.checkContactNo = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/profileController/checkcontactno");
        this.updateOtpVerify = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/profileController/updateotpverify");
        this.notificationDetails = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/profilecontroller/getNotificationDetails");
        this.settingsInfo = Intrinsics.stringPlus(baseUrl, "api/public/api/profilecontroller/getSettingsInfo");
        this.updateLanguagePreference = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/profilecontroller/updateLanguagePreference");
        this.approveSparePartsAgency = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/materialsrequestcontroller/approveSparePartsAgency");
        this.listServiceEngineer = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/materialsrequestcontroller/listServiceEngineer");
        this.dispatchSparePartsAgency = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/materialsrequestcontroller/dispatchSparePartsAgency");
        this.amcGridViewForQuoteUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/amcGridViewForQuoteUser");
        this.amcGridView = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/amcGridView");
        this.amcDetails = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/getamcDetails");
        this.amcServiceDetailsForQuoteUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/getAMCServiceDetailsForQuoteUser");
        this.saveAmcServiceQuote = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/saveamcServiceQuote");
        this.workGroupUsers = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/getWorkGroupUsers");
        this.assignToWorkGroup = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/assignToWorkGroup");
        this.amcConfirmed = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/amcConfirmed");
        this.amcRejectedByCustomer = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/amcRejectedByCustomer");
        this.amcGridViewForSiteUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/amcGridViewForSiteUser");
        this.siteAcceptedByUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/siteInspectionController/siteAcceptedByUser");
        this.siteRejectedByUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/siteInspectionController/siteRejectedByUser");
        this.siteInspectionDetails = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/siteInspectionController/getSiteInspectionDetails");
        this.siteCheckInByUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/siteInspectionController/siteCheckInByUser");
        this.siteCheckOutByUser = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/siteInspectionController/siteCheckOutByUser");
        this.saveSiteInspectionDetails = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/siteInspectionController/saveSiteInspectionDetails");
        this.confirmSiteInspectionDetails = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/siteInspectionController/confirmSiteInspectionDetails");
        this.engineersTicketList = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getEngineersTicketList");
        this.taskBasedGridView = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/taskBasedGridView");
        this.syncOfflineData = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/OfflineSyncController/syncofflineData");
        this.scheduleWorkLog = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/getScheduleWorkLog");
        this.saveAssetModelImage = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/equipmentcontroller/saveAssetModelImage");
        this.saveSparePartsImage = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/sparepartsstockcontroller/saveSparePartsImage");
        this.userPunchIn = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/attendanceManagementController/userPunchIn");
        this.userPunchOut = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/attendanceManagementController/userPunchOut");
        this.ticketInstallationDocs = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/assetcontroller/getTicketInstallationDocuments");
        Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/amcmanagementController/getRequestTypeDependency");
        this.pendingInvoicePayment = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/PaymentReceiptController/getPendingInvoicePayment");
        this.paymentReceived = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/PaymentReceiptController/paymentReceived");
        this.otpResend = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/otpResend");
        this.otpVerification = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/commonController/otpVerification");
        this.uploadFiles = Intrinsics.stringPlus(baseUrl, "api/public/api/filemanagement/uploadFiles");
        // From here the assignments store bare paths with no baseUrl, through technicianSolution;
        // the Url methods below the constructor add the base when called, so these follow later
        // base changes without a rebuild.
        this.predRequestDependencies = "api/public/api/visitormanagement/predmastercontroller/getRequestDependencies";
        this.visitorInfoAppRequest = "api/public/api/visitormanagement/usercontroller/visitorInfoAppRequest";
        this.proofInfoAppRequest = "api/public/api/visitormanagement/usercontroller/proofInfoAppRequest";
        this.whomToMeetAppRequest = "api/public/api/visitormanagement/usercontroller/whomToMeetAppRequest";
        this.toolsCarriedAppRequest = "api/public/api/visitormanagement/usercontroller/toolsCarriedAppRequest";
        this.submitAppRequest = "api/public/api/visitormanagement/usercontroller/submitAppRequest";
        this.allRequests = "api/public/api/visitormanagement/contactpersoncontroller/getAllRequests";
        this.requestFromId = "api/public/api/visitormanagement/contactpersoncontroller/getFromRequestId";
        this.actionByHost = "api/public/api/visitormanagement/contactpersoncontroller/actionByHost";
        this.actionByHostAfterCheckedIn = "api/public/api/visitormanagement/contactpersoncontroller/actionByHostAfterCheckedIn";
        this.amcRenewRequest = "api/public/api/standaloneserviceagencyadmin/amcmanagementController/amcRenewRequest";
        this.myRequest = "api/public/api/visitormanagement/contactpersoncontroller/getMyRequest";
        this.technicianSolution = "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/getTechnicianSolution";
        // Absolute URLs again for this field and the next three.
        this.workOrderItemsForTicket = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/WorkOrderManagement/getWorkOrderItemsForTicket");
        this.scheduleComment = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemonitoringcontroller/scheduleComment");
        this.scheduleComments = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/schedulemonitoringcontroller/getScheduleComments");
        this.ticketComment = Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/ticketComment");
        // The last three assignments are relative again.
        this.afterFrontDeskApproval = "api/public/api/visitormanagement/visitorcontroller/afterFrontDeskApproval";
        this.usersForApprovalReassign = "api/public/api/standaloneserviceagencyadmin/commonController/getUsersForApprovalReassign";
        this.replaceUserForApprovalTask = "api/public/api/standaloneserviceagencyadmin/commonController/replaceUserForApprovalTask";
    }

    // the generic ticket raise, whose URL the constructor builds without storing it
    public final String getRaiseGenericTicket() {
        // Joins at call time, so the URL follows the current baseUrl even when this object was
        // built under an older one.
        return Intrinsics.stringPlus(baseUrl, "api/public/api/standaloneserviceagencyadmin/ticketmanagementcontroller/raiseGenericTicket");
    }

    // the AMC renew/stop request, whose path ApiUrls holds relative, against the base URL
    public final String getAmcRenewRequestUrl() {
        // Example: base X/ and the stored path
        // api/public/api/standaloneserviceagencyadmin/amcmanagementController/amcRenewRequest give
        // X/api/public/api/standaloneserviceagencyadmin/amcmanagementController/amcRenewRequest.
        return Intrinsics.stringPlus(baseUrl, this.amcRenewRequest);
    }

    // the approver re-assign candidates and save, whose paths ApiUrls holds relative, against the base URL
    public final String getUsersForApprovalReassignUrl() {
        // Reads the relative field and the static base on every call; no result is cached.
        return Intrinsics.stringPlus(baseUrl, this.usersForApprovalReassign);
    }

    public final String getReplaceUserForApprovalTaskUrl() {
        // Same join as the method above, for the replaceUserForApprovalTask path; a null base
        // would put the text null before the path.
        return Intrinsics.stringPlus(baseUrl, this.replaceUserForApprovalTask);
    }

    // the visitor-management endpoints, whose paths ApiUrls holds relative, against the base URL
    public final String getPredRequestDependenciesUrl() {
        // Each visitor Url method below follows this pattern: the static baseUrl read now, plus
        // the relative path the constructor stored.
        return Intrinsics.stringPlus(baseUrl, this.predRequestDependencies);
    }

    public final String getVisitorInfoAppRequestUrl() {
        return Intrinsics.stringPlus(baseUrl, this.visitorInfoAppRequest);
    }

    public final String getProofInfoAppRequestUrl() {
        return Intrinsics.stringPlus(baseUrl, this.proofInfoAppRequest);
    }

    public final String getWhomToMeetAppRequestUrl() {
        return Intrinsics.stringPlus(baseUrl, this.whomToMeetAppRequest);
    }

    public final String getToolsCarriedAppRequestUrl() {
        return Intrinsics.stringPlus(baseUrl, this.toolsCarriedAppRequest);
    }

    public final String getSubmitAppRequestUrl() {
        // Unlike getSubmitAppRequest, which returns the bare path, this returns the absolute URL.
        return Intrinsics.stringPlus(baseUrl, this.submitAppRequest);
    }

    public final String getAllRequestsUrl() {
        return Intrinsics.stringPlus(baseUrl, this.allRequests);
    }

    public final String getMyRequestUrl() {
        // Absolute form of the getMyRequest path, joined with the current base.
        return Intrinsics.stringPlus(baseUrl, this.myRequest);
    }

    public final String getRequestFromIdUrl() {
        return Intrinsics.stringPlus(baseUrl, this.requestFromId);
    }

    public final String getActionByHostUrl() {
        // Absolute form of the getActionByHost path; getActionByHostAfterCheckedInUrl below does
        // the same for its own path.
        return Intrinsics.stringPlus(baseUrl, this.actionByHost);
    }

    public final String getActionByHostAfterCheckedInUrl() {
        return Intrinsics.stringPlus(baseUrl, this.actionByHostAfterCheckedIn);
    }

    // the technicians' solutions of a ticket being closed, whose path ApiUrls holds relative
    public final String getTechnicianSolutionUrl() {
        // Absolute counterpart of getTechnicianSolution, joined with the current baseUrl on each
        // call.
        return Intrinsics.stringPlus(baseUrl, this.technicianSolution);
    }
}
