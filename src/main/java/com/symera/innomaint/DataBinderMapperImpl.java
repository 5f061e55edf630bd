/*
 * Maps Android layout resource IDs to the ViewDataBinding class that wraps each inflated layout. A
 * static SparseIntArray turns each R.layout ID into a dense number from 1 to 209. getDataBinder
 * looks that number up, reads the root view's tag, and picks one of five bind methods by (number -
 * 1) / 50. Each bind method is a switch that builds the binding when the tag equals one exact
 * string, or throws IllegalArgumentException. Unregistered layouts give null, and the constants,
 * the table entries and the switch cases must stay in step for a layout to bind.
 */
package com.symera.innomaint;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.symera.innomaint.databinding.ActivityAddSparePartsBinding;
import com.symera.innomaint.databinding.ActivityAmcDetailsBindingImpl;
import com.symera.innomaint.databinding.ActivityAmcQuoteBindingImpl;
import com.symera.innomaint.databinding.ActivityAmcQuoteChecklistBinding;
import com.symera.innomaint.databinding.ActivityAssignServiceEnggSiteinsBindingImpl;
import com.symera.innomaint.databinding.ActivityAssignServiceEnggTicketBinding;
import com.symera.innomaint.databinding.ActivityContractManagementBinding;
import com.symera.innomaint.databinding.ActivityCreateTicketSuccessBinding;
import com.symera.innomaint.databinding.ActivityDispatchServiceEnggListBindingImpl;
import com.symera.innomaint.databinding.ActivityEditSaSparePartsBinding;
import com.symera.innomaint.databinding.ActivityFrameLayoutBinding;
import com.symera.innomaint.databinding.ActivityHomeBinding;
import com.symera.innomaint.databinding.ActivityHomeFragmentBottomSheetDialogBinding;
import com.symera.innomaint.databinding.LoginBinding;
import com.symera.innomaint.databinding.ActivityPaymentScreenBinding;
import com.symera.innomaint.databinding.ActivityProfileBindingImpl;
import com.symera.innomaint.databinding.ActivityQrcodeSearchBinding;
import com.symera.innomaint.databinding.ActivityQuestionsBinding;
import com.symera.innomaint.databinding.RaiseTicketsBinding;
import com.symera.innomaint.databinding.ActivityRecyclerViewBindingImpl;
import com.symera.innomaint.databinding.ActivitySelfDiagnosisBinding;
import com.symera.innomaint.databinding.ActivitySiteinsViewDetailsBinding;
import com.symera.innomaint.databinding.ActivitySolutionBankDetailsBindingImpl;
import com.symera.innomaint.databinding.ActivitySparePartsAckForTicketBindingImpl;
import com.symera.innomaint.databinding.ActivitySplashScreenBindingImpl;
import com.symera.innomaint.databinding.ActivityTabPagerBinding;
import com.symera.innomaint.databinding.ActivityTabsBinding;
import com.symera.innomaint.databinding.ActivityTaskRaiseTicketsBindingImpl;
import com.symera.innomaint.databinding.ActivityViewCheckListBindingImpl;
import com.symera.innomaint.databinding.ActivityViewCheckListCompletionLayoutBinding;
import com.symera.innomaint.databinding.AmcAssignUserListItemBinding;
import com.symera.innomaint.databinding.AmcListItemBinding;
import com.symera.innomaint.databinding.AmcReassignUserListItemBinding;
import com.symera.innomaint.databinding.AmcRenewOptionsBinding;
import com.symera.innomaint.databinding.AmcServiceListitemBinding;
import com.symera.innomaint.databinding.AmcServiceTaskListitemBinding;
import com.symera.innomaint.databinding.AppointmentListItemBindingImpl;
import com.symera.innomaint.databinding.AppointmentRescheduleLayoutBindingImpl;
import com.symera.innomaint.databinding.AssetDetailsScreenBindingImpl;
import com.symera.innomaint.databinding.AssetFragmentLayoutBinding;
import com.symera.innomaint.databinding.AssetHeadingLayoutBinding;
import com.symera.innomaint.databinding.AssetHistoryListItemBindingImpl;
import com.symera.innomaint.databinding.AssetListitemChildBinding;
import com.symera.innomaint.databinding.AssetListitemHeaderBinding;
import com.symera.innomaint.databinding.AssetSpareListItemBinding;
import com.symera.innomaint.databinding.AttachmentAddLayoutBindingImpl;
import com.symera.innomaint.databinding.AttachmentAudioHorizontalListItemBinding;
import com.symera.innomaint.databinding.AttachmentAudioListItemBindingImpl;
import com.symera.innomaint.databinding.AttachmentDocumentHorizontalListItemBinding;
import com.symera.innomaint.databinding.AttachmentDocumentListItemBinding;
import com.symera.innomaint.databinding.AttachmentImageHorizontalListItemBindingImpl;
import com.symera.innomaint.databinding.AttachmentImageListItemBindingImpl;
import com.symera.innomaint.databinding.AttachmentListItemsBinding;
import com.symera.innomaint.databinding.AttachmentUploadDialogBindingImpl;
import com.symera.innomaint.databinding.AttachmentVideoHorizontalListItemBindingImpl;
import com.symera.innomaint.databinding.AttachmentVideoListItemBindingImpl;
import com.symera.innomaint.databinding.AttachmentViewLayoutBindingImpl;
import com.symera.innomaint.databinding.AttendanceUpdateDialogBinding;
import com.symera.innomaint.databinding.BottomSheetAssetSpareItemBindingImpl;
import com.symera.innomaint.databinding.BottomSheetAttachmentsBinding;
import com.symera.innomaint.databinding.BottomSheetSparePartsListAdapterBinding;
import com.symera.innomaint.databinding.BottomSheetWorkOrderSelectItemBinding;
import com.symera.innomaint.databinding.BottomsheetItemListBinding;
import com.symera.innomaint.databinding.CalendarLayoutBinding;
import com.symera.innomaint.databinding.CancelDialogBindingImpl;
import com.symera.innomaint.databinding.ChildScheduleListItemBinding;
import com.symera.innomaint.databinding.CommentsListItemBinding;
import com.symera.innomaint.databinding.CreateTicketListItemBindingImpl;
import com.symera.innomaint.databinding.CustomerSupportLayoutBindingImpl;
import com.symera.innomaint.databinding.CustomerSupportListItemBinding;
import com.symera.innomaint.databinding.DashboardNewFragmentBinding;
import com.symera.innomaint.databinding.DetailsHeaderItemBindingImpl;
import com.symera.innomaint.databinding.DetailsViewItemBinding;
import com.symera.innomaint.databinding.DetailsViewParagraphBinding;
import com.symera.innomaint.databinding.DetailsViewReportBinding;
import com.symera.innomaint.databinding.DialogAppointmentConfirmationBinding;
import com.symera.innomaint.databinding.DialogCloseTicketBinding;
import com.symera.innomaint.databinding.DialogEditDefectBindingImpl;
import com.symera.innomaint.databinding.FeatureAmcServiceTaskCalibrationListitemBinding;
import com.symera.innomaint.databinding.FeatureAmcServiceTaskInspectionListitemBindingImpl;
import com.symera.innomaint.databinding.FeatureAmcServiceTaskMonitoringListitemBindingImpl;
import com.symera.innomaint.databinding.FeatureAmcServiceTaskSpareListitemBinding;
import com.symera.innomaint.databinding.FeatureInstallationTicketListItemBinding;
import com.symera.innomaint.databinding.FeatureTaxListItemBindingImpl;
import com.symera.innomaint.databinding.FeatureTicketCloseLayoutBinding;
import com.symera.innomaint.databinding.FeatureWorkOrderListItemBinding;
import com.symera.innomaint.databinding.FeatureWorkOrderSpareItemBindingImpl;
import com.symera.innomaint.databinding.FeatureWorkOrderSpareSelectItemBinding;
import com.symera.innomaint.databinding.FilterLayoutBindingImpl;
import com.symera.innomaint.databinding.FilterListItemBinding;
import com.symera.innomaint.databinding.FragmentDocumentBinding;
import com.symera.innomaint.databinding.FragmentRecyclerviewBinding;
import com.symera.innomaint.databinding.FragmentSettingsBinding;
import com.symera.innomaint.databinding.FragmentSparePartsRequestBinding;
import com.symera.innomaint.databinding.FragmentTicketsBinding;
import com.symera.innomaint.databinding.GroupsTabsBindingImpl;
import com.symera.innomaint.databinding.HeaderDetailsViewBinding;
import com.symera.innomaint.databinding.HeaderTicketAssignViewBinding;
import com.symera.innomaint.databinding.HeaderTicketsViewBinding;
import com.symera.innomaint.databinding.ImageViewerBindingImpl;
import com.symera.innomaint.databinding.IncludeSingleRowCalendarBinding;
import com.symera.innomaint.databinding.IncludeSingleRowCalendarFragmentBindingImpl;
import com.symera.innomaint.databinding.InstallationDocDetailsHeaderItemBinding;
import com.symera.innomaint.databinding.InstallationDocGridListItemBinding;
import com.symera.innomaint.databinding.InstallationDocListHeaderBinding;
import com.symera.innomaint.databinding.InstallationDocListItemBinding;
import com.symera.innomaint.databinding.ListitemScheduleHeaderBinding;
import com.symera.innomaint.databinding.LoanerAssignLayoutBinding;
import com.symera.innomaint.databinding.LoanerListItemBinding;
import com.symera.innomaint.databinding.MeterReadingAssetListItemBinding;
import com.symera.innomaint.databinding.MeterReadingDialogBindingImpl;
import com.symera.innomaint.databinding.MeterReadingHistoryListItemBinding;
import com.symera.innomaint.databinding.MoScheduleListItemBinding;
import com.symera.innomaint.databinding.MoTaskListItemBinding;
import com.symera.innomaint.databinding.MonitoringReadingDetailsLayoutBinding;
import com.symera.innomaint.databinding.MonthAdapterBinding;
import com.symera.innomaint.databinding.MultipleSelectBottomsheetLayoutBinding;
import com.symera.innomaint.databinding.MultipleSelectFilterBottomsheetLayoutBinding;
import com.symera.innomaint.databinding.NewCreateTicketLayoutBinding;
import com.symera.innomaint.databinding.NotificationsListItemBindingImpl;
import com.symera.innomaint.databinding.PdfViewActivityBindingImpl;
import com.symera.innomaint.databinding.ScheduleReassignApproverLayoutBindingImpl;
import com.symera.innomaint.databinding.RatingBarListItemBinding;
import com.symera.innomaint.databinding.RejectTaskDialogBindingImpl;
import com.symera.innomaint.databinding.ReqAppointmentLayoutBindingImpl;
import com.symera.innomaint.databinding.ScheduleAssignApproverLayoutBinding;
import com.symera.innomaint.databinding.ScheduleAssignApproverListItemBindingImpl;
import com.symera.innomaint.databinding.ScheduleAssignApproverUserListItemBindingImpl;
import com.symera.innomaint.databinding.ScheduleAssignUserLayoutBinding;
import com.symera.innomaint.databinding.ScheduleAssignUserListItemBindingImpl;
import com.symera.innomaint.databinding.ScheduleCommentsActivityBindingImpl;
import com.symera.innomaint.databinding.ScheduleCompleteLayoutBinding;
import com.symera.innomaint.databinding.ScheduleDetailLayoutBindingImpl;
import com.symera.innomaint.databinding.RescheduleBindingImpl;
import com.symera.innomaint.databinding.ScheduleSelectItemBindingImpl;
import com.symera.innomaint.databinding.ScheduleViewUserListItemBinding;
import com.symera.innomaint.databinding.ScheduleWorklogListItemBinding;
import com.symera.innomaint.databinding.SeActivityMapsBinding;
import com.symera.innomaint.databinding.SeFragmentTicketHistoryPartsBinding;
import com.symera.innomaint.databinding.SePopupRejectTicketBinding;
import com.symera.innomaint.databinding.SeSolutionBankListItemBinding;
import com.symera.innomaint.databinding.SeSparePartsLayoutBinding;
import com.symera.innomaint.databinding.SeSpareRequestListItemBinding;
import com.symera.innomaint.databinding.SeTicketListItemBinding;
import com.symera.innomaint.databinding.SearchLayoutBinding;
import com.symera.innomaint.databinding.SelectBottomsheetLayoutBinding;
import com.symera.innomaint.databinding.SelectLayoutBinding;
import com.symera.innomaint.databinding.SelectionListAdapterBinding;
import com.symera.innomaint.databinding.SelectionListAdapterWithDividerBinding;
import com.symera.innomaint.databinding.SignatureDialogBindingImpl;
import com.symera.innomaint.databinding.SignaturePadViewBinding;
import com.symera.innomaint.databinding.SiteinsAcceptRejectBinding;
import com.symera.innomaint.databinding.SiteinsListItemBinding;
import com.symera.innomaint.databinding.SiteinsSaveAssetListItemBinding;
import com.symera.innomaint.databinding.SiteinsServiceListitemBinding;
import com.symera.innomaint.databinding.SiteinspectionSaveBinding;
import com.symera.innomaint.databinding.SparePartsListItemBinding;
import com.symera.innomaint.databinding.SpareStockDetailActivityBinding;
import com.symera.innomaint.databinding.SpareStockListAdapterBindingImpl;
import com.symera.innomaint.databinding.SpareStockLogAdapterBindingImpl;
import com.symera.innomaint.databinding.SpareStockLocListAdapterBinding;
import com.symera.innomaint.databinding.TaskDetailLayoutBinding;
import com.symera.innomaint.databinding.TaskListItemBindingImpl;
import com.symera.innomaint.databinding.TaskSheetListItemBinding;
import com.symera.innomaint.databinding.TechRatingDialogBindingImpl;
import com.symera.innomaint.databinding.TechTicketFixedInstallationLayoutBinding;
import com.symera.innomaint.databinding.TechTicketFixedLayoutBinding;
import com.symera.innomaint.databinding.TechTicketRequestForSupportLayoutBinding;
import com.symera.innomaint.databinding.TechnicianSolutionListItemBindingImpl;
import com.symera.innomaint.databinding.TicketAssignUserListItemBinding;
import com.symera.innomaint.databinding.TicketCloseDetailsViewItemBinding;
import com.symera.innomaint.databinding.TicketCommentsActivityBinding;
import com.symera.innomaint.databinding.TicketActionsBindingImpl;
import com.symera.innomaint.databinding.TicketCustOptionsMenuBinding;
import com.symera.innomaint.databinding.TicketFilterLayoutBinding;
import com.symera.innomaint.databinding.TicketGeneralDetailsBinding;
import com.symera.innomaint.databinding.TicketGeneralDetailsListItemBinding;
import com.symera.innomaint.databinding.TicketReassignUserListItemBindingImpl;
import com.symera.innomaint.databinding.TicketSeListItemBinding;
import com.symera.innomaint.databinding.TicketSelfDiagnosisLayoutBinding;
import com.symera.innomaint.databinding.TicketSolutionbankLayoutBinding;
import com.symera.innomaint.databinding.TicketSparepartsActivityBinding;
import com.symera.innomaint.databinding.TicketTechnicianViewDetailsBinding;
import com.symera.innomaint.databinding.TicketTrackLayoutBindingImpl;
import com.symera.innomaint.databinding.TicketTrackSeActivityBinding;
import com.symera.innomaint.databinding.TicketDetailBindingImpl;
import com.symera.innomaint.databinding.TicketWorklogActivityBinding;
import com.symera.innomaint.databinding.TicketsListItemBinding;
import com.symera.innomaint.databinding.ToolbarLayoutBinding;
import com.symera.innomaint.databinding.VmAppointmentRequestBinding;
import com.symera.innomaint.databinding.VmAppointmentRequestProofDetailsBinding;
import com.symera.innomaint.databinding.VmAppointmentRequestSuccessBinding;
import com.symera.innomaint.databinding.VmAppointmentRequestTermsConditionBindingImpl;
import com.symera.innomaint.databinding.VmAppointmentRequestToolsBindingImpl;
import com.symera.innomaint.databinding.VmAppointmentRequestToolsListItemBindingImpl;
import com.symera.innomaint.databinding.VmAppointmentRequestVisitorDetailsBinding;
import com.symera.innomaint.databinding.VmAppointmentRequestWhomToMeetBinding;
import com.symera.innomaint.databinding.VmApprovalDetailsLayoutBinding;
import com.symera.innomaint.databinding.VmApprovalFilterLayoutBinding;
import com.symera.innomaint.databinding.VmApprovalRequestFragmentBinding;
import com.symera.innomaint.databinding.VmApprovalRequestListItemBinding;
import com.symera.innomaint.databinding.VmDetailsLayoutBinding;
import com.symera.innomaint.databinding.VmMeetDetailLayoutBinding;
import com.symera.innomaint.databinding.VmMyRequestListItemBindingImpl;
import com.symera.innomaint.databinding.VmScanDetailsLayoutBinding;
import com.symera.innomaint.databinding.WorklogListItemBinding;
import com.symera.innomaint.databinding.WorkorderHeadingLayoutBinding;
import com.symera.innomaint.databinding.WorkOrderApprovalBinding;
import com.symera.innomaint.databinding.ZoomableImageLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry points are getDataBinder and collectDependencies; every other member is private. The
 * layout table is filled in the static initializer, so it is complete before any instance method
 * can run. Instances hold no fields of their own, so one mapper gives the same answers on every
 * call. The View[] overload of getDataBinder never builds a binding: it returns null or throws.
 * Each registered layout needs three matching pieces here: a LAYOUT_ constant, a put in the static
 * block, and a case in the bind method chosen by (value - 1) / 50.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as "layout not registered". A layout numbered 0 could never be bound. In
   * this list the numbers follow the ASCII order of the layout file names, with '_' sorting before
   * letters, so se_activity_maps (138) comes before search_layout (145).
   */
  private static final int LAYOUT_ACTIVITYADDSPAREPARTS = 1;

  private static final int LAYOUT_ACTIVITYAMCDETAILS = 2;

  private static final int LAYOUT_ACTIVITYAMCQUOTE = 3;

  private static final int LAYOUT_ACTIVITYAMCQUOTECHECKLIST = 4;

  private static final int LAYOUT_ACTIVITYASSIGNSERVICEENGGSITEINS = 5;

  private static final int LAYOUT_ACTIVITYASSIGNSERVICEENGGTICKET = 6;

  private static final int LAYOUT_ACTIVITYCONTRACTMANAGEMENT = 7;

  private static final int LAYOUT_ACTIVITYCREATETICKETSUCCESS = 8;

  private static final int LAYOUT_ACTIVITYDISPATCHSERVICEENGGLIST = 9;

  private static final int LAYOUT_ACTIVITYEDITSASPAREPARTS = 10;

  private static final int LAYOUT_ACTIVITYFRAMELAYOUT = 11;

  private static final int LAYOUT_ACTIVITYHOME = 12;

  private static final int LAYOUT_ACTIVITYHOMEFRAGMENTBOTTOMSHEETDIALOG = 13;

  /**
   * Number 14 belongs to activity_login, but the binding class built for it is LoginBinding, whose
   * name is not derived from the layout name. A search for one name will not find the other.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 14;

  private static final int LAYOUT_ACTIVITYPAYMENTSCREEN = 15;

  private static final int LAYOUT_ACTIVITYPROFILE = 16;

  private static final int LAYOUT_ACTIVITYQRCODESEARCH = 17;

  private static final int LAYOUT_ACTIVITYQUESTIONS = 18;

  /**
   * Number 19 is activity_raise_tickets, whose case builds RaiseTicketsBinding, another binding
   * whose class name does not follow its layout name.
   */
  private static final int LAYOUT_ACTIVITYRAISETICKETS = 19;

  private static final int LAYOUT_ACTIVITYRECYCLERVIEW = 20;

  private static final int LAYOUT_ACTIVITYSELFDIAGNOSIS = 21;

  private static final int LAYOUT_ACTIVITYSITEINSVIEWDETAILS = 22;

  private static final int LAYOUT_ACTIVITYSOLUTIONBANKDETAILS = 23;

  private static final int LAYOUT_ACTIVITYSPAREPARTSACKFORTICKET = 24;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 25;

  private static final int LAYOUT_ACTIVITYTABPAGER = 26;

  private static final int LAYOUT_ACTIVITYTABS = 27;

  private static final int LAYOUT_ACTIVITYTASKRAISETICKETS = 28;

  private static final int LAYOUT_ACTIVITYVIEWCHECKLIST = 29;

  private static final int LAYOUT_ACTIVITYVIEWCHECKLISTCOMPLETIONLAYOUT = 30;

  private static final int LAYOUT_AMCASSIGNUSERLISTITEM = 31;

  private static final int LAYOUT_AMCLISTITEM = 32;

  private static final int LAYOUT_AMCREASSIGNUSERLISTITEM = 33;

  private static final int LAYOUT_AMCRENEWOPTIONS = 34;

  private static final int LAYOUT_AMCSERVICELISTITEM = 35;

  private static final int LAYOUT_AMCSERVICETASKLISTITEM = 36;

  private static final int LAYOUT_APPOINTMENTLISTITEM = 37;

  private static final int LAYOUT_APPOINTMENTRESCHEDULELAYOUT = 38;

  private static final int LAYOUT_ASSETDETAILSSCREEN = 39;

  private static final int LAYOUT_ASSETFRAGMENTLAYOUT = 40;

  private static final int LAYOUT_ASSETHEADINGLAYOUT = 41;

  private static final int LAYOUT_ASSETHISTORYLISTITEM = 42;

  private static final int LAYOUT_ASSETLISTITEMCHILD = 43;

  private static final int LAYOUT_ASSETLISTITEMHEADER = 44;

  private static final int LAYOUT_ASSETSPARELISTITEM = 45;

  private static final int LAYOUT_ATTACHMENTADDLAYOUT = 46;

  private static final int LAYOUT_ATTACHMENTAUDIOHORIZONTALLISTITEM = 47;

  private static final int LAYOUT_ATTACHMENTAUDIOLISTITEM = 48;

  private static final int LAYOUT_ATTACHMENTDOCUMENTHORIZONTALLISTITEM = 49;

  /**
   * Last value of the first group: (50 - 1) / 50 = 0, so it is handled in bindLayouts1To50.
   */
  private static final int LAYOUT_ATTACHMENTDOCUMENTLISTITEM = 50;

  /**
   * First value of the second group: (51 - 1) / 50 = 1, so it is handled in bindLayouts51To100.
   */
  private static final int LAYOUT_ATTACHMENTIMAGEHORIZONTALLISTITEM = 51;

  private static final int LAYOUT_ATTACHMENTIMAGELISTITEM = 52;

  private static final int LAYOUT_ATTACHMENTLISTITEMS = 53;

  private static final int LAYOUT_ATTACHMENTUPLOADDIALOG = 54;

  private static final int LAYOUT_ATTACHMENTVIDEOHORIZONTALLISTITEM = 55;

  private static final int LAYOUT_ATTACHMENTVIDEOLISTITEM = 56;

  private static final int LAYOUT_ATTACHMENTVIEWLAYOUT = 57;

  private static final int LAYOUT_ATTENDANCEUPDATEDIALOG = 58;

  private static final int LAYOUT_BOTTOMSHEETASSETSPAREITEM = 59;

  private static final int LAYOUT_BOTTOMSHEETATTACHMENTS = 60;

  private static final int LAYOUT_BOTTOMSHEETSPAREPARTSLISTADAPTER = 61;

  private static final int LAYOUT_BOTTOMSHEETWORKORDERSELECTITEM = 62;

  private static final int LAYOUT_BOTTOMSHEETITEMLIST = 63;

  private static final int LAYOUT_CALENDARLAYOUT = 64;

  private static final int LAYOUT_CANCELDIALOG = 65;

  private static final int LAYOUT_CHILDSCHEDULELISTITEM = 66;

  private static final int LAYOUT_COMMENTSLISTITEM = 67;

  private static final int LAYOUT_CREATETICKETLISTITEM = 68;

  private static final int LAYOUT_CUSTOMERSUPPORTLAYOUT = 69;

  private static final int LAYOUT_CUSTOMERSUPPORTLISTITEM = 70;

  private static final int LAYOUT_DASHBOARDNEWFRAGMENT = 71;

  private static final int LAYOUT_DETAILSHEADERITEM = 72;

  private static final int LAYOUT_DETAILSVIEWITEM = 73;

  private static final int LAYOUT_DETAILSVIEWPARAGRAPH = 74;

  private static final int LAYOUT_DETAILSVIEWREPORT = 75;

  private static final int LAYOUT_DIALOGAPPOINTMENTCONFIRMATION = 76;

  private static final int LAYOUT_DIALOGCLOSETICKET = 77;

  private static final int LAYOUT_DIALOGEDITDEFECT = 78;

  private static final int LAYOUT_FEATUREAMCSERVICETASKCALIBRATIONLISTITEM = 79;

  private static final int LAYOUT_FEATUREAMCSERVICETASKINSPECTIONLISTITEM = 80;

  private static final int LAYOUT_FEATUREAMCSERVICETASKMONITORINGLISTITEM = 81;

  private static final int LAYOUT_FEATUREAMCSERVICETASKSPARELISTITEM = 82;

  private static final int LAYOUT_FEATUREINSTALLATIONTICKETLISTITEM = 83;

  private static final int LAYOUT_FEATURETAXLISTITEM = 84;

  private static final int LAYOUT_FEATURETICKETCLOSELAYOUT = 85;

  private static final int LAYOUT_FEATUREWORKORDERLISTITEM = 86;

  private static final int LAYOUT_FEATUREWORKORDERSPAREITEM = 87;

  private static final int LAYOUT_FEATUREWORKORDERSPARESELECTITEM = 88;

  private static final int LAYOUT_FILTERLAYOUT = 89;

  private static final int LAYOUT_FILTERLISTITEM = 90;

  private static final int LAYOUT_FRAGMENTDOCUMENT = 91;

  private static final int LAYOUT_FRAGMENTRECYCLERVIEW = 92;

  private static final int LAYOUT_FRAGMENTSETTINGS = 93;

  private static final int LAYOUT_FRAGMENTSPAREPARTSREQUEST = 94;

  private static final int LAYOUT_FRAGMENTTICKETS = 95;

  private static final int LAYOUT_GROUPSTABS = 96;

  private static final int LAYOUT_HEADERDETAILSVIEW = 97;

  private static final int LAYOUT_HEADERTICKETASSIGNVIEW = 98;

  private static final int LAYOUT_HEADERTICKETSVIEW = 99;

  /**
   * (100 - 1) / 50 = 1, so image_viewer is the last case in bindLayouts51To100.
   */
  private static final int LAYOUT_IMAGEVIEWER = 100;

  /**
   * (101 - 1) / 50 = 2 starts the third group, handled by bindLayouts101To150.
   */
  private static final int LAYOUT_INCLUDESINGLEROWCALENDAR = 101;

  private static final int LAYOUT_INCLUDESINGLEROWCALENDARFRAGMENT = 102;

  private static final int LAYOUT_INSTALLATIONDOCDETAILSHEADERITEM = 103;

  private static final int LAYOUT_INSTALLATIONDOCGRIDLISTITEM = 104;

  private static final int LAYOUT_INSTALLATIONDOCLISTHEADER = 105;

  private static final int LAYOUT_INSTALLATIONDOCLISTITEM = 106;

  private static final int LAYOUT_LISTITEMSCHEDULEHEADER = 107;

  private static final int LAYOUT_LOANERASSIGNLAYOUT = 108;

  private static final int LAYOUT_LOANERLISTITEM = 109;

  private static final int LAYOUT_METERREADINGASSETLISTITEM = 110;

  private static final int LAYOUT_METERREADINGDIALOG = 111;

  private static final int LAYOUT_METERREADINGHISTORYLISTITEM = 112;

  private static final int LAYOUT_MOSCHEDULELISTITEM = 113;

  private static final int LAYOUT_MOTASKLISTITEM = 114;

  private static final int LAYOUT_MONITORINGREADINGDETAILSLAYOUT = 115;

  private static final int LAYOUT_MONTHADAPTER = 116;

  /**
   * The layout name behind this constant, multiple_select_bottomsheet__layout, has a double
   * underscore, and the tag string checked for it keeps both underscores.
   */
  private static final int LAYOUT_MULTIPLESELECTBOTTOMSHEETLAYOUT = 117;

  private static final int LAYOUT_MULTIPLESELECTFILTERBOTTOMSHEETLAYOUT = 118;

  private static final int LAYOUT_NEWCREATETICKETLAYOUT = 119;

  private static final int LAYOUT_NOTIFICATIONSLISTITEM = 120;

  private static final int LAYOUT_PDFVIEWACTIVITY = 121;

  private static final int LAYOUT_RATINGBARLISTITEM = 122;

  private static final int LAYOUT_REJECTTASKDIALOG = 123;

  private static final int LAYOUT_REQAPPOINTMENTLAYOUT = 124;

  private static final int LAYOUT_SCHEDULEASSIGNAPPROVERLAYOUT = 125;

  private static final int LAYOUT_SCHEDULEASSIGNAPPROVERLISTITEM = 126;

  private static final int LAYOUT_SCHEDULEASSIGNAPPROVERUSERLISTITEM = 127;

  private static final int LAYOUT_SCHEDULEASSIGNUSERLAYOUT = 128;

  private static final int LAYOUT_SCHEDULEASSIGNUSERLISTITEM = 129;

  private static final int LAYOUT_SCHEDULECOMMENTSACTIVITY = 130;

  private static final int LAYOUT_SCHEDULECOMPLETELAYOUT = 131;

  private static final int LAYOUT_SCHEDULEDETAILLAYOUT = 132;

  private static final int LAYOUT_SCHEDULEREASSIGNAPPROVERLAYOUT = 133;

  /**
   * The layout is schedule_reschedule_layout, but its case builds RescheduleBindingImpl, so the
   * class name drops the schedule_ and _layout parts.
   */
  private static final int LAYOUT_SCHEDULERESCHEDULELAYOUT = 134;

  private static final int LAYOUT_SCHEDULESELECTITEM = 135;

  private static final int LAYOUT_SCHEDULEVIEWUSERLISTITEM = 136;

  private static final int LAYOUT_SCHEDULEWORKLOGLISTITEM = 137;

  private static final int LAYOUT_SEACTIVITYMAPS = 138;

  private static final int LAYOUT_SEFRAGMENTTICKETHISTORYPARTS = 139;

  private static final int LAYOUT_SEPOPUPREJECTTICKET = 140;

  private static final int LAYOUT_SESOLUTIONBANKLISTITEM = 141;

  private static final int LAYOUT_SESPAREPARTSLAYOUT = 142;

  private static final int LAYOUT_SESPAREREQUESTLISTITEM = 143;

  private static final int LAYOUT_SETICKETLISTITEM = 144;

  private static final int LAYOUT_SEARCHLAYOUT = 145;

  private static final int LAYOUT_SELECTBOTTOMSHEETLAYOUT = 146;

  private static final int LAYOUT_SELECTLAYOUT = 147;

  private static final int LAYOUT_SELECTIONLISTADAPTER = 148;

  private static final int LAYOUT_SELECTIONLISTADAPTERWITHDIVIDER = 149;

  /**
   * (150 - 1) / 50 = 2, so signature_dialog closes bindLayouts101To150.
   */
  private static final int LAYOUT_SIGNATUREDIALOG = 150;

  /**
   * (151 - 1) / 50 = 3 opens the fourth group; signature_pad_view is handled in
   * bindLayouts151To200, not next to signature_dialog.
   */
  private static final int LAYOUT_SIGNATUREPADVIEW = 151;

  private static final int LAYOUT_SITEINSACCEPTREJECT = 152;

  private static final int LAYOUT_SITEINSLISTITEM = 153;

  private static final int LAYOUT_SITEINSSAVEASSETLISTITEM = 154;

  private static final int LAYOUT_SITEINSSERVICELISTITEM = 155;

  private static final int LAYOUT_SITEINSPECTIONSAVE = 156;

  private static final int LAYOUT_SPAREPARTSLISTITEM = 157;

  private static final int LAYOUT_SPARESTOCKDETAILACTIVITY = 158;

  private static final int LAYOUT_SPARESTOCKLISTADAPTER = 159;

  private static final int LAYOUT_SPARESTOCKLOCLISTADAPTER = 160;

  private static final int LAYOUT_SPARESTOCKLOGADAPTER = 161;

  private static final int LAYOUT_TASKDETAILLAYOUT = 162;

  private static final int LAYOUT_TASKLISTITEM = 163;

  private static final int LAYOUT_TASKSHEETLISTITEM = 164;

  private static final int LAYOUT_TECHRATINGDIALOG = 165;

  private static final int LAYOUT_TECHTICKETFIXEDINSTALLATIONLAYOUT = 166;

  private static final int LAYOUT_TECHTICKETFIXEDLAYOUT = 167;

  private static final int LAYOUT_TECHTICKETREQUESTFORSUPPORTLAYOUT = 168;

  private static final int LAYOUT_TECHNICIANSOLUTIONLISTITEM = 169;

  private static final int LAYOUT_TICKETASSIGNUSERLISTITEM = 170;

  private static final int LAYOUT_TICKETCLOSEDETAILSVIEWITEM = 171;

  private static final int LAYOUT_TICKETCOMMENTSACTIVITY = 172;

  /**
   * The layout is ticket_cust_actions_layout, while its case builds TicketActionsBindingImpl,
   * whose name omits the cust and layout parts.
   */
  private static final int LAYOUT_TICKETCUSTACTIONSLAYOUT = 173;

  private static final int LAYOUT_TICKETCUSTOPTIONSMENU = 174;

  private static final int LAYOUT_TICKETFILTERLAYOUT = 175;

  private static final int LAYOUT_TICKETGENERALDETAILS = 176;

  private static final int LAYOUT_TICKETGENERALDETAILSLISTITEM = 177;

  private static final int LAYOUT_TICKETREASSIGNUSERLISTITEM = 178;

  private static final int LAYOUT_TICKETSELISTITEM = 179;

  private static final int LAYOUT_TICKETSELFDIAGNOSISLAYOUT = 180;

  private static final int LAYOUT_TICKETSOLUTIONBANKLAYOUT = 181;

  private static final int LAYOUT_TICKETSPAREPARTSACTIVITY = 182;

  private static final int LAYOUT_TICKETTECHNICIANVIEWDETAILS = 183;

  private static final int LAYOUT_TICKETTRACKLAYOUT = 184;

  private static final int LAYOUT_TICKETTRACKSEACTIVITY = 185;

  /**
   * The layout is ticket_view_details, but its case builds TicketDetailBindingImpl, so the two
   * names differ.
   */
  private static final int LAYOUT_TICKETVIEWDETAILS = 186;

  private static final int LAYOUT_TICKETWORKLOGACTIVITY = 187;

  private static final int LAYOUT_TICKETSLISTITEM = 188;

  private static final int LAYOUT_TOOLBARLAYOUT = 189;

  private static final int LAYOUT_VMAPPOINTMENTREQUEST = 190;

  private static final int LAYOUT_VMAPPOINTMENTREQUESTPROOFDETAILS = 191;

  private static final int LAYOUT_VMAPPOINTMENTREQUESTSUCCESS = 192;

  private static final int LAYOUT_VMAPPOINTMENTREQUESTTERMSCONDITION = 193;

  private static final int LAYOUT_VMAPPOINTMENTREQUESTTOOLS = 194;

  private static final int LAYOUT_VMAPPOINTMENTREQUESTTOOLSLISTITEM = 195;

  private static final int LAYOUT_VMAPPOINTMENTREQUESTVISITORDETAILS = 196;

  private static final int LAYOUT_VMAPPOINTMENTREQUESTWHOMTOMEET = 197;

  private static final int LAYOUT_VMAPPROVALDETAILSLAYOUT = 198;

  private static final int LAYOUT_VMAPPROVALFILTERLAYOUT = 199;

  /**
   * (200 - 1) / 50 = 3, the last value handled by bindLayouts151To200.
   */
  private static final int LAYOUT_VMAPPROVALREQUESTFRAGMENT = 200;

  /**
   * (201 - 1) / 50 = 4 starts the fifth group, bound in bindLayouts201To209.
   */
  private static final int LAYOUT_VMAPPROVALREQUESTLISTITEM = 201;

  private static final int LAYOUT_VMDETAILSLAYOUT = 202;

  private static final int LAYOUT_VMMEETDETAILLAYOUT = 203;

  private static final int LAYOUT_VMMYREQUESTLISTITEM = 204;

  private static final int LAYOUT_VMSCANDETAILSLAYOUT = 205;

  private static final int LAYOUT_WORKLOGLISTITEM = 206;

  private static final int LAYOUT_WORKORDERHEADINGLAYOUT = 207;

  /**
   * The layout is workorder_layout, but its case builds WorkOrderApprovalBinding, whose name
   * differs from the layout name.
   */
  private static final int LAYOUT_WORKORDERLAYOUT = 208;

  /**
   * Highest value: (209 - 1) / 50 = 4. Any new layout numbered 210 to 250 would still compute
   * group 4, but it needs its own case in bindLayouts201To209 or that method returns null.
   */
  private static final int LAYOUT_ZOOMABLEIMAGELAYOUT = 209;

  /**
   * Maps each R.layout resource ID to its LAYOUT_ number. The initial capacity of 209 matches the
   * 209 puts below, so filling it needs no regrowth. A key that was never put reads back as 0.
   */
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(209);

  static {
    // The puts run once, when the class is initialized, before any getDataBinder call can read the
    // table. The keys are resource IDs, which are scattered ints, and the values are the dense
    // numbers the switches use. A second put with the same key would replace the first, but each
    // line here uses a different R.layout field.
    layoutIdLookup.put(R.layout.activity_add_spare_parts, LAYOUT_ACTIVITYADDSPAREPARTS);
    layoutIdLookup.put(R.layout.activity_amc_details, LAYOUT_ACTIVITYAMCDETAILS);
    layoutIdLookup.put(R.layout.activity_amc_quote, LAYOUT_ACTIVITYAMCQUOTE);
    layoutIdLookup.put(R.layout.activity_amc_quote_checklist, LAYOUT_ACTIVITYAMCQUOTECHECKLIST);
    layoutIdLookup.put(R.layout.activity_assign_service_engg_siteins, LAYOUT_ACTIVITYASSIGNSERVICEENGGSITEINS);
    layoutIdLookup.put(R.layout.activity_assign_service_engg_ticket, LAYOUT_ACTIVITYASSIGNSERVICEENGGTICKET);
    layoutIdLookup.put(R.layout.activity_contract_management, LAYOUT_ACTIVITYCONTRACTMANAGEMENT);
    layoutIdLookup.put(R.layout.activity_create_ticket_success, LAYOUT_ACTIVITYCREATETICKETSUCCESS);
    layoutIdLookup.put(R.layout.activity_dispatch_service_engg_list, LAYOUT_ACTIVITYDISPATCHSERVICEENGGLIST);
    layoutIdLookup.put(R.layout.activity_edit_sa_spare_parts, LAYOUT_ACTIVITYEDITSASPAREPARTS);
    layoutIdLookup.put(R.layout.activity_frame_layout, LAYOUT_ACTIVITYFRAMELAYOUT);
    layoutIdLookup.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    layoutIdLookup.put(R.layout.activity_home_fragment_bottom_sheet_dialog, LAYOUT_ACTIVITYHOMEFRAGMENTBOTTOMSHEETDIALOG);
    // activity_login is registered under 14, which routes to the case building LoginBinding.
    layoutIdLookup.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdLookup.put(R.layout.activity_payment_screen, LAYOUT_ACTIVITYPAYMENTSCREEN);
    layoutIdLookup.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    layoutIdLookup.put(R.layout.activity_qrcode_search, LAYOUT_ACTIVITYQRCODESEARCH);
    layoutIdLookup.put(R.layout.activity_questions, LAYOUT_ACTIVITYQUESTIONS);
    // activity_raise_tickets is registered under 19, which routes to the case building
    // RaiseTicketsBinding.
    layoutIdLookup.put(R.layout.activity_raise_tickets, LAYOUT_ACTIVITYRAISETICKETS);
    layoutIdLookup.put(R.layout.activity_recycler_view, LAYOUT_ACTIVITYRECYCLERVIEW);
    layoutIdLookup.put(R.layout.activity_self_diagnosis, LAYOUT_ACTIVITYSELFDIAGNOSIS);
    layoutIdLookup.put(R.layout.activity_siteins_view_details, LAYOUT_ACTIVITYSITEINSVIEWDETAILS);
    layoutIdLookup.put(R.layout.activity_solution_bank_details, LAYOUT_ACTIVITYSOLUTIONBANKDETAILS);
    layoutIdLookup.put(R.layout.activity_spare_parts_ack_for_ticket, LAYOUT_ACTIVITYSPAREPARTSACKFORTICKET);
    layoutIdLookup.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    layoutIdLookup.put(R.layout.activity_tab_pager, LAYOUT_ACTIVITYTABPAGER);
    layoutIdLookup.put(R.layout.activity_tabs, LAYOUT_ACTIVITYTABS);
    layoutIdLookup.put(R.layout.activity_task_raise_tickets, LAYOUT_ACTIVITYTASKRAISETICKETS);
    layoutIdLookup.put(R.layout.activity_view_check_list, LAYOUT_ACTIVITYVIEWCHECKLIST);
    layoutIdLookup.put(R.layout.activity_view_check_list_completion_layout, LAYOUT_ACTIVITYVIEWCHECKLISTCOMPLETIONLAYOUT);
    layoutIdLookup.put(R.layout.amc_assign_user_list_item, LAYOUT_AMCASSIGNUSERLISTITEM);
    layoutIdLookup.put(R.layout.amc_list_item, LAYOUT_AMCLISTITEM);
    layoutIdLookup.put(R.layout.amc_reassign_user_list_item, LAYOUT_AMCREASSIGNUSERLISTITEM);
    layoutIdLookup.put(R.layout.amc_renew_options, LAYOUT_AMCRENEWOPTIONS);
    layoutIdLookup.put(R.layout.amc_service_listitem, LAYOUT_AMCSERVICELISTITEM);
    layoutIdLookup.put(R.layout.amc_service_task_listitem, LAYOUT_AMCSERVICETASKLISTITEM);
    layoutIdLookup.put(R.layout.appointment_list_item, LAYOUT_APPOINTMENTLISTITEM);
    layoutIdLookup.put(R.layout.appointment_reschedule_layout, LAYOUT_APPOINTMENTRESCHEDULELAYOUT);
    layoutIdLookup.put(R.layout.asset_details_screen, LAYOUT_ASSETDETAILSSCREEN);
    layoutIdLookup.put(R.layout.asset_fragment_layout, LAYOUT_ASSETFRAGMENTLAYOUT);
    layoutIdLookup.put(R.layout.asset_heading_layout, LAYOUT_ASSETHEADINGLAYOUT);
    layoutIdLookup.put(R.layout.asset_history_list_item, LAYOUT_ASSETHISTORYLISTITEM);
    layoutIdLookup.put(R.layout.asset_listitem_child, LAYOUT_ASSETLISTITEMCHILD);
    layoutIdLookup.put(R.layout.asset_listitem_header, LAYOUT_ASSETLISTITEMHEADER);
    layoutIdLookup.put(R.layout.asset_spare_list_item, LAYOUT_ASSETSPARELISTITEM);
    layoutIdLookup.put(R.layout.attachment_add_layout, LAYOUT_ATTACHMENTADDLAYOUT);
    layoutIdLookup.put(R.layout.attachment_audio_horizontal_list_item, LAYOUT_ATTACHMENTAUDIOHORIZONTALLISTITEM);
    layoutIdLookup.put(R.layout.attachment_audio_list_item, LAYOUT_ATTACHMENTAUDIOLISTITEM);
    layoutIdLookup.put(R.layout.attachment_document_horizontal_list_item, LAYOUT_ATTACHMENTDOCUMENTHORIZONTALLISTITEM);
    layoutIdLookup.put(R.layout.attachment_document_list_item, LAYOUT_ATTACHMENTDOCUMENTLISTITEM);
    layoutIdLookup.put(R.layout.attachment_image_horizontal_list_item, LAYOUT_ATTACHMENTIMAGEHORIZONTALLISTITEM);
    layoutIdLookup.put(R.layout.attachment_image_list_item, LAYOUT_ATTACHMENTIMAGELISTITEM);
    layoutIdLookup.put(R.layout.attachment_list_items, LAYOUT_ATTACHMENTLISTITEMS);
    layoutIdLookup.put(R.layout.attachment_upload_dialog, LAYOUT_ATTACHMENTUPLOADDIALOG);
    layoutIdLookup.put(R.layout.attachment_video_horizontal_list_item, LAYOUT_ATTACHMENTVIDEOHORIZONTALLISTITEM);
    layoutIdLookup.put(R.layout.attachment_video_list_item, LAYOUT_ATTACHMENTVIDEOLISTITEM);
    layoutIdLookup.put(R.layout.attachment_view_layout, LAYOUT_ATTACHMENTVIEWLAYOUT);
    layoutIdLookup.put(R.layout.attendance_update_dialog, LAYOUT_ATTENDANCEUPDATEDIALOG);
    layoutIdLookup.put(R.layout.bottom_sheet_asset_spare_item, LAYOUT_BOTTOMSHEETASSETSPAREITEM);
    layoutIdLookup.put(R.layout.bottom_sheet_attachments, LAYOUT_BOTTOMSHEETATTACHMENTS);
    layoutIdLookup.put(R.layout.bottom_sheet_spare_parts_list_adapter, LAYOUT_BOTTOMSHEETSPAREPARTSLISTADAPTER);
    layoutIdLookup.put(R.layout.bottom_sheet_work_order_select_item, LAYOUT_BOTTOMSHEETWORKORDERSELECTITEM);
    layoutIdLookup.put(R.layout.bottomsheet_item_list, LAYOUT_BOTTOMSHEETITEMLIST);
    layoutIdLookup.put(R.layout.calendar_layout, LAYOUT_CALENDARLAYOUT);
    layoutIdLookup.put(R.layout.cancel_dialog, LAYOUT_CANCELDIALOG);
    layoutIdLookup.put(R.layout.child_schedule_list_item, LAYOUT_CHILDSCHEDULELISTITEM);
    layoutIdLookup.put(R.layout.comments_list_item, LAYOUT_COMMENTSLISTITEM);
    layoutIdLookup.put(R.layout.create_ticket_list_item, LAYOUT_CREATETICKETLISTITEM);
    layoutIdLookup.put(R.layout.customer_support_layout, LAYOUT_CUSTOMERSUPPORTLAYOUT);
    layoutIdLookup.put(R.layout.customer_support_list_item, LAYOUT_CUSTOMERSUPPORTLISTITEM);
    layoutIdLookup.put(R.layout.dashboard_new_fragment, LAYOUT_DASHBOARDNEWFRAGMENT);
    layoutIdLookup.put(R.layout.details_header_item, LAYOUT_DETAILSHEADERITEM);
    layoutIdLookup.put(R.layout.details_view_item, LAYOUT_DETAILSVIEWITEM);
    layoutIdLookup.put(R.layout.details_view_paragraph, LAYOUT_DETAILSVIEWPARAGRAPH);
    layoutIdLookup.put(R.layout.details_view_report, LAYOUT_DETAILSVIEWREPORT);
    layoutIdLookup.put(R.layout.dialog_appointment_confirmation, LAYOUT_DIALOGAPPOINTMENTCONFIRMATION);
    layoutIdLookup.put(R.layout.dialog_close_ticket, LAYOUT_DIALOGCLOSETICKET);
    layoutIdLookup.put(R.layout.dialog_edit_defect, LAYOUT_DIALOGEDITDEFECT);
    layoutIdLookup.put(R.layout.feature_amc_service_task_calibration_listitem, LAYOUT_FEATUREAMCSERVICETASKCALIBRATIONLISTITEM);
    layoutIdLookup.put(R.layout.feature_amc_service_task_inspection_listitem, LAYOUT_FEATUREAMCSERVICETASKINSPECTIONLISTITEM);
    layoutIdLookup.put(R.layout.feature_amc_service_task_monitoring_listitem, LAYOUT_FEATUREAMCSERVICETASKMONITORINGLISTITEM);
    layoutIdLookup.put(R.layout.feature_amc_service_task_spare_listitem, LAYOUT_FEATUREAMCSERVICETASKSPARELISTITEM);
    layoutIdLookup.put(R.layout.feature_installation_ticket_list_item, LAYOUT_FEATUREINSTALLATIONTICKETLISTITEM);
    layoutIdLookup.put(R.layout.feature_tax_list_item, LAYOUT_FEATURETAXLISTITEM);
    layoutIdLookup.put(R.layout.feature_ticket_close_layout, LAYOUT_FEATURETICKETCLOSELAYOUT);
    layoutIdLookup.put(R.layout.feature_work_order_list_item, LAYOUT_FEATUREWORKORDERLISTITEM);
    layoutIdLookup.put(R.layout.feature_work_order_spare_item, LAYOUT_FEATUREWORKORDERSPAREITEM);
    layoutIdLookup.put(R.layout.feature_work_order_spare_select_item, LAYOUT_FEATUREWORKORDERSPARESELECTITEM);
    layoutIdLookup.put(R.layout.filter_layout, LAYOUT_FILTERLAYOUT);
    layoutIdLookup.put(R.layout.filter_list_item, LAYOUT_FILTERLISTITEM);
    layoutIdLookup.put(R.layout.fragment_document, LAYOUT_FRAGMENTDOCUMENT);
    layoutIdLookup.put(R.layout.fragment_recyclerview, LAYOUT_FRAGMENTRECYCLERVIEW);
    layoutIdLookup.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    layoutIdLookup.put(R.layout.fragment_spare_parts_request, LAYOUT_FRAGMENTSPAREPARTSREQUEST);
    layoutIdLookup.put(R.layout.fragment_tickets, LAYOUT_FRAGMENTTICKETS);
    layoutIdLookup.put(R.layout.groups_tabs, LAYOUT_GROUPSTABS);
    layoutIdLookup.put(R.layout.header_details_view, LAYOUT_HEADERDETAILSVIEW);
    layoutIdLookup.put(R.layout.header_ticket_assign_view, LAYOUT_HEADERTICKETASSIGNVIEW);
    layoutIdLookup.put(R.layout.header_tickets_view, LAYOUT_HEADERTICKETSVIEW);
    layoutIdLookup.put(R.layout.image_viewer, LAYOUT_IMAGEVIEWER);
    layoutIdLookup.put(R.layout.include_single_row_calendar, LAYOUT_INCLUDESINGLEROWCALENDAR);
    layoutIdLookup.put(R.layout.include_single_row_calendar_fragment, LAYOUT_INCLUDESINGLEROWCALENDARFRAGMENT);
    layoutIdLookup.put(R.layout.installation_doc_details_header_item, LAYOUT_INSTALLATIONDOCDETAILSHEADERITEM);
    layoutIdLookup.put(R.layout.installation_doc_grid_list_item, LAYOUT_INSTALLATIONDOCGRIDLISTITEM);
    layoutIdLookup.put(R.layout.installation_doc_list_header, LAYOUT_INSTALLATIONDOCLISTHEADER);
    layoutIdLookup.put(R.layout.installation_doc_list_item, LAYOUT_INSTALLATIONDOCLISTITEM);
    layoutIdLookup.put(R.layout.listitem_schedule_header, LAYOUT_LISTITEMSCHEDULEHEADER);
    layoutIdLookup.put(R.layout.loaner_assign_layout, LAYOUT_LOANERASSIGNLAYOUT);
    layoutIdLookup.put(R.layout.loaner_list_item, LAYOUT_LOANERLISTITEM);
    layoutIdLookup.put(R.layout.meter_reading_asset_list_item, LAYOUT_METERREADINGASSETLISTITEM);
    layoutIdLookup.put(R.layout.meter_reading_dialog, LAYOUT_METERREADINGDIALOG);
    layoutIdLookup.put(R.layout.meter_reading_history_list_item, LAYOUT_METERREADINGHISTORYLISTITEM);
    layoutIdLookup.put(R.layout.mo_schedule_list_item, LAYOUT_MOSCHEDULELISTITEM);
    layoutIdLookup.put(R.layout.mo_task_list_item, LAYOUT_MOTASKLISTITEM);
    layoutIdLookup.put(R.layout.monitoring_reading_details_layout, LAYOUT_MONITORINGREADINGDETAILSLAYOUT);
    layoutIdLookup.put(R.layout.month_adapter, LAYOUT_MONTHADAPTER);
    // This put and the next one use resource names with a double underscore; the keys are the
    // R.layout fields with those names.
    layoutIdLookup.put(R.layout.multiple_select_bottomsheet__layout, LAYOUT_MULTIPLESELECTBOTTOMSHEETLAYOUT);
    // Number 118 and the case at its computed group, (118 - 1) / 50 = 2, both refer to the
    // double-underscore name.
    layoutIdLookup.put(R.layout.multiple_select_filter_bottomsheet__layout, LAYOUT_MULTIPLESELECTFILTERBOTTOMSHEETLAYOUT);
    layoutIdLookup.put(R.layout.new_create_ticket_layout, LAYOUT_NEWCREATETICKETLAYOUT);
    layoutIdLookup.put(R.layout.notifications_list_item, LAYOUT_NOTIFICATIONSLISTITEM);
    layoutIdLookup.put(R.layout.pdf_view_activity, LAYOUT_PDFVIEWACTIVITY);
    layoutIdLookup.put(R.layout.rating_bar_list_item, LAYOUT_RATINGBARLISTITEM);
    layoutIdLookup.put(R.layout.reject_task_dialog, LAYOUT_REJECTTASKDIALOG);
    layoutIdLookup.put(R.layout.req_appointment_layout, LAYOUT_REQAPPOINTMENTLAYOUT);
    layoutIdLookup.put(R.layout.schedule_assign_approver_layout, LAYOUT_SCHEDULEASSIGNAPPROVERLAYOUT);
    layoutIdLookup.put(R.layout.schedule_assign_approver_list_item, LAYOUT_SCHEDULEASSIGNAPPROVERLISTITEM);
    layoutIdLookup.put(R.layout.schedule_assign_approver_user_list_item, LAYOUT_SCHEDULEASSIGNAPPROVERUSERLISTITEM);
    layoutIdLookup.put(R.layout.schedule_assign_user_layout, LAYOUT_SCHEDULEASSIGNUSERLAYOUT);
    layoutIdLookup.put(R.layout.schedule_assign_user_list_item, LAYOUT_SCHEDULEASSIGNUSERLISTITEM);
    layoutIdLookup.put(R.layout.schedule_comments_activity, LAYOUT_SCHEDULECOMMENTSACTIVITY);
    layoutIdLookup.put(R.layout.schedule_complete_layout, LAYOUT_SCHEDULECOMPLETELAYOUT);
    layoutIdLookup.put(R.layout.schedule_detail_layout, LAYOUT_SCHEDULEDETAILLAYOUT);
    layoutIdLookup.put(R.layout.schedule_reassign_approver_layout, LAYOUT_SCHEDULEREASSIGNAPPROVERLAYOUT);
    // schedule_reschedule_layout is registered under 134, whose case builds RescheduleBindingImpl.
    layoutIdLookup.put(R.layout.schedule_reschedule_layout, LAYOUT_SCHEDULERESCHEDULELAYOUT);
    layoutIdLookup.put(R.layout.schedule_select_item, LAYOUT_SCHEDULESELECTITEM);
    layoutIdLookup.put(R.layout.schedule_view_user_list_item, LAYOUT_SCHEDULEVIEWUSERLISTITEM);
    layoutIdLookup.put(R.layout.schedule_worklog_list_item, LAYOUT_SCHEDULEWORKLOGLISTITEM);
    layoutIdLookup.put(R.layout.se_activity_maps, LAYOUT_SEACTIVITYMAPS);
    layoutIdLookup.put(R.layout.se_fragment_ticket_history_parts, LAYOUT_SEFRAGMENTTICKETHISTORYPARTS);
    layoutIdLookup.put(R.layout.se_popup_reject_ticket, LAYOUT_SEPOPUPREJECTTICKET);
    layoutIdLookup.put(R.layout.se_solution_bank_list_item, LAYOUT_SESOLUTIONBANKLISTITEM);
    layoutIdLookup.put(R.layout.se_spare_parts_layout, LAYOUT_SESPAREPARTSLAYOUT);
    layoutIdLookup.put(R.layout.se_spare_request_list_item, LAYOUT_SESPAREREQUESTLISTITEM);
    layoutIdLookup.put(R.layout.se_ticket_list_item, LAYOUT_SETICKETLISTITEM);
    layoutIdLookup.put(R.layout.search_layout, LAYOUT_SEARCHLAYOUT);
    layoutIdLookup.put(R.layout.select_bottomsheet_layout, LAYOUT_SELECTBOTTOMSHEETLAYOUT);
    layoutIdLookup.put(R.layout.select_layout, LAYOUT_SELECTLAYOUT);
    layoutIdLookup.put(R.layout.selection_list_adapter, LAYOUT_SELECTIONLISTADAPTER);
    layoutIdLookup.put(R.layout.selection_list_adapter_with_divider, LAYOUT_SELECTIONLISTADAPTERWITHDIVIDER);
    layoutIdLookup.put(R.layout.signature_dialog, LAYOUT_SIGNATUREDIALOG);
    layoutIdLookup.put(R.layout.signature_pad_view, LAYOUT_SIGNATUREPADVIEW);
    layoutIdLookup.put(R.layout.siteins_accept_reject, LAYOUT_SITEINSACCEPTREJECT);
    layoutIdLookup.put(R.layout.siteins_list_item, LAYOUT_SITEINSLISTITEM);
    layoutIdLookup.put(R.layout.siteins_save_asset_list_item, LAYOUT_SITEINSSAVEASSETLISTITEM);
    layoutIdLookup.put(R.layout.siteins_service_listitem, LAYOUT_SITEINSSERVICELISTITEM);
    layoutIdLookup.put(R.layout.siteinspection_save, LAYOUT_SITEINSPECTIONSAVE);
    layoutIdLookup.put(R.layout.spare_parts_list_item, LAYOUT_SPAREPARTSLISTITEM);
    layoutIdLookup.put(R.layout.spare_stock_detail_activity, LAYOUT_SPARESTOCKDETAILACTIVITY);
    layoutIdLookup.put(R.layout.spare_stock_list_adapter, LAYOUT_SPARESTOCKLISTADAPTER);
    layoutIdLookup.put(R.layout.spare_stock_loc_list_adapter, LAYOUT_SPARESTOCKLOCLISTADAPTER);
    layoutIdLookup.put(R.layout.spare_stock_log_adapter, LAYOUT_SPARESTOCKLOGADAPTER);
    layoutIdLookup.put(R.layout.task_detail_layout, LAYOUT_TASKDETAILLAYOUT);
    layoutIdLookup.put(R.layout.task_list_item, LAYOUT_TASKLISTITEM);
    layoutIdLookup.put(R.layout.task_sheet_list_item, LAYOUT_TASKSHEETLISTITEM);
    layoutIdLookup.put(R.layout.tech_rating_dialog, LAYOUT_TECHRATINGDIALOG);
    layoutIdLookup.put(R.layout.tech_ticket_fixed_installation_layout, LAYOUT_TECHTICKETFIXEDINSTALLATIONLAYOUT);
    layoutIdLookup.put(R.layout.tech_ticket_fixed_layout, LAYOUT_TECHTICKETFIXEDLAYOUT);
    layoutIdLookup.put(R.layout.tech_ticket_request_for_support_layout, LAYOUT_TECHTICKETREQUESTFORSUPPORTLAYOUT);
    layoutIdLookup.put(R.layout.technician_solution_list_item, LAYOUT_TECHNICIANSOLUTIONLISTITEM);
    layoutIdLookup.put(R.layout.ticket_assign_user_list_item, LAYOUT_TICKETASSIGNUSERLISTITEM);
    layoutIdLookup.put(R.layout.ticket_close_details_view_item, LAYOUT_TICKETCLOSEDETAILSVIEWITEM);
    layoutIdLookup.put(R.layout.ticket_comments_activity, LAYOUT_TICKETCOMMENTSACTIVITY);
    // ticket_cust_actions_layout is registered under 173, whose case builds
    // TicketActionsBindingImpl.
    layoutIdLookup.put(R.layout.ticket_cust_actions_layout, LAYOUT_TICKETCUSTACTIONSLAYOUT);
    layoutIdLookup.put(R.layout.ticket_cust_options_menu, LAYOUT_TICKETCUSTOPTIONSMENU);
    layoutIdLookup.put(R.layout.ticket_filter_layout, LAYOUT_TICKETFILTERLAYOUT);
    layoutIdLookup.put(R.layout.ticket_general_details, LAYOUT_TICKETGENERALDETAILS);
    layoutIdLookup.put(R.layout.ticket_general_details_list_item, LAYOUT_TICKETGENERALDETAILSLISTITEM);
    layoutIdLookup.put(R.layout.ticket_reassign_user_list_item, LAYOUT_TICKETREASSIGNUSERLISTITEM);
    layoutIdLookup.put(R.layout.ticket_se_list_item, LAYOUT_TICKETSELISTITEM);
    layoutIdLookup.put(R.layout.ticket_self_diagnosis_layout, LAYOUT_TICKETSELFDIAGNOSISLAYOUT);
    layoutIdLookup.put(R.layout.ticket_solutionbank_layout, LAYOUT_TICKETSOLUTIONBANKLAYOUT);
    layoutIdLookup.put(R.layout.ticket_spareparts_activity, LAYOUT_TICKETSPAREPARTSACTIVITY);
    layoutIdLookup.put(R.layout.ticket_technician_view_details, LAYOUT_TICKETTECHNICIANVIEWDETAILS);
    layoutIdLookup.put(R.layout.ticket_track_layout, LAYOUT_TICKETTRACKLAYOUT);
    layoutIdLookup.put(R.layout.ticket_track_se_activity, LAYOUT_TICKETTRACKSEACTIVITY);
    // ticket_view_details is registered under 186, whose case builds TicketDetailBindingImpl.
    layoutIdLookup.put(R.layout.ticket_view_details, LAYOUT_TICKETVIEWDETAILS);
    layoutIdLookup.put(R.layout.ticket_worklog_activity, LAYOUT_TICKETWORKLOGACTIVITY);
    layoutIdLookup.put(R.layout.tickets_list_item, LAYOUT_TICKETSLISTITEM);
    layoutIdLookup.put(R.layout.toolbar_layout, LAYOUT_TOOLBARLAYOUT);
    layoutIdLookup.put(R.layout.vm_appointment_request, LAYOUT_VMAPPOINTMENTREQUEST);
    layoutIdLookup.put(R.layout.vm_appointment_request_proof_details, LAYOUT_VMAPPOINTMENTREQUESTPROOFDETAILS);
    layoutIdLookup.put(R.layout.vm_appointment_request_success, LAYOUT_VMAPPOINTMENTREQUESTSUCCESS);
    layoutIdLookup.put(R.layout.vm_appointment_request_terms_condition, LAYOUT_VMAPPOINTMENTREQUESTTERMSCONDITION);
    layoutIdLookup.put(R.layout.vm_appointment_request_tools, LAYOUT_VMAPPOINTMENTREQUESTTOOLS);
    layoutIdLookup.put(R.layout.vm_appointment_request_tools_list_item, LAYOUT_VMAPPOINTMENTREQUESTTOOLSLISTITEM);
    layoutIdLookup.put(R.layout.vm_appointment_request_visitor_details, LAYOUT_VMAPPOINTMENTREQUESTVISITORDETAILS);
    layoutIdLookup.put(R.layout.vm_appointment_request_whom_to_meet, LAYOUT_VMAPPOINTMENTREQUESTWHOMTOMEET);
    layoutIdLookup.put(R.layout.vm_approval_details_layout, LAYOUT_VMAPPROVALDETAILSLAYOUT);
    layoutIdLookup.put(R.layout.vm_approval_filter_layout, LAYOUT_VMAPPROVALFILTERLAYOUT);
    layoutIdLookup.put(R.layout.vm_approval_request_fragment, LAYOUT_VMAPPROVALREQUESTFRAGMENT);
    layoutIdLookup.put(R.layout.vm_approval_request_list_item, LAYOUT_VMAPPROVALREQUESTLISTITEM);
    layoutIdLookup.put(R.layout.vm_details_layout, LAYOUT_VMDETAILSLAYOUT);
    layoutIdLookup.put(R.layout.vm_meet_detail_layout, LAYOUT_VMMEETDETAILLAYOUT);
    layoutIdLookup.put(R.layout.vm_my_request_list_item, LAYOUT_VMMYREQUESTLISTITEM);
    layoutIdLookup.put(R.layout.vm_scan_details_layout, LAYOUT_VMSCANDETAILSLAYOUT);
    layoutIdLookup.put(R.layout.worklog_list_item, LAYOUT_WORKLOGLISTITEM);
    layoutIdLookup.put(R.layout.workorder_heading_layout, LAYOUT_WORKORDERHEADINGLAYOUT);
    // workorder_layout is registered under 208, whose case builds WorkOrderApprovalBinding.
    layoutIdLookup.put(R.layout.workorder_layout, LAYOUT_WORKORDERLAYOUT);
    // Last put: zoomable_image_layout gets 209, the top of the numbering. A layout missing from
    // this block reads back as 0 and getDataBinder returns null for it without checking the tag.
    layoutIdLookup.put(R.layout.zoomable_image_layout, LAYOUT_ZOOMABLEIMAGELAYOUT);
  }

  /**
   * Handles numbers 1 to 50, the values for which getDataBinder computes (value - 1) / 50 = 0.
   * Each case returns a new binding only if the tag equals one exact string, and otherwise throws.
   * Because String.equals is called on the literal, a tag that is not a String never matches. The
   * split into five methods keeps each switch to at most 50 cases.
   */
  private final ViewDataBinding bindLayouts1To50(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Value 1: (1 - 1) / 50 = 0 reaches this method. A tag with any other text, such as
      // "layout/activity_add_spare_parts_1", or a tag that is not a String, skips the return and
      // reaches the throw.
      case  LAYOUT_ACTIVITYADDSPAREPARTS: {
        if ("layout/activity_add_spare_parts_0".equals(tag)) {
          return new ActivityAddSparePartsBinding(bindingComponent, view);
        }
        // The message joins the layout name with the received tag through string concatenation, so
        // a tag "x" gives "The tag for activity_add_spare_parts is invalid. Received: x".
        throw new IllegalArgumentException("The tag for activity_add_spare_parts is invalid. Received: " + tag);
      }
      // Value 2, group (2 - 1) / 50 = 0; only the tag string for activity_amc_details yields
      // ActivityAmcDetailsBindingImpl.
      case  LAYOUT_ACTIVITYAMCDETAILS: {
        if ("layout/activity_amc_details_0".equals(tag)) {
          return new ActivityAmcDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_amc_details is invalid. Received: " + tag);
      }
      // Value 3. The activity_amc_quote tag differs from the activity_amc_quote_checklist tag
      // below, and equals compares the whole string, so neither tag matches the other's case.
      case  LAYOUT_ACTIVITYAMCQUOTE: {
        if ("layout/activity_amc_quote_0".equals(tag)) {
          return new ActivityAmcQuoteBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_amc_quote is invalid. Received: " + tag);
      }
      // Value 4, (4 - 1) / 50 = 0; the checklist variant has its own number and tag.
      case  LAYOUT_ACTIVITYAMCQUOTECHECKLIST: {
        if ("layout/activity_amc_quote_checklist_0".equals(tag)) {
          return new ActivityAmcQuoteChecklistBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_amc_quote_checklist is invalid. Received: " + tag);
      }
      // Value 5: the siteins and ticket assign layouts share a long prefix but end differently, so
      // their tags never match each other.
      case  LAYOUT_ACTIVITYASSIGNSERVICEENGGSITEINS: {
        if ("layout/activity_assign_service_engg_siteins_0".equals(tag)) {
          return new ActivityAssignServiceEnggSiteinsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_assign_service_engg_siteins is invalid. Received: " + tag);
      }
      // Value 6, the ticket counterpart of value 5, built as a non-Impl binding class.
      case  LAYOUT_ACTIVITYASSIGNSERVICEENGGTICKET: {
        if ("layout/activity_assign_service_engg_ticket_0".equals(tag)) {
          return new ActivityAssignServiceEnggTicketBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_assign_service_engg_ticket is invalid. Received: " + tag);
      }
      // Value 7, group 0; a wrong tag here throws rather than falling through to a later case.
      case  LAYOUT_ACTIVITYCONTRACTMANAGEMENT: {
        if ("layout/activity_contract_management_0".equals(tag)) {
          return new ActivityContractManagementBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_contract_management is invalid. Received: " + tag);
      }
      // Value 8, (8 - 1) / 50 = 0; a null tag never reaches this case because getDataBinder throws
      // first.
      case  LAYOUT_ACTIVITYCREATETICKETSUCCESS: {
        if ("layout/activity_create_ticket_success_0".equals(tag)) {
          return new ActivityCreateTicketSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_ticket_success is invalid. Received: " + tag);
      }
      // Value 9 builds ActivityDispatchServiceEnggListBindingImpl for the exact
      // activity_dispatch_service_engg_list tag.
      case  LAYOUT_ACTIVITYDISPATCHSERVICEENGGLIST: {
        if ("layout/activity_dispatch_service_engg_list_0".equals(tag)) {
          return new ActivityDispatchServiceEnggListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_dispatch_service_engg_list is invalid. Received: " + tag);
      }
      // Value 10: the layout name carries an "sa" segment that the tag repeats exactly.
      case  LAYOUT_ACTIVITYEDITSASPAREPARTS: {
        if ("layout/activity_edit_sa_spare_parts_0".equals(tag)) {
          return new ActivityEditSaSparePartsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_sa_spare_parts is invalid. Received: " + tag);
      }
      // Value 11, group 0; the binding is built from the root view that getDataBinder passed in.
      case  LAYOUT_ACTIVITYFRAMELAYOUT: {
        if ("layout/activity_frame_layout_0".equals(tag)) {
          return new ActivityFrameLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_frame_layout is invalid. Received: " + tag);
      }
      // Value 12. "layout/activity_home_0" matches only here, not the longer
      // activity_home_fragment_bottom_sheet_dialog tag at 13.
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      // Value 13, (13 - 1) / 50 = 0; its tag starts like value 12's but must match in full.
      case  LAYOUT_ACTIVITYHOMEFRAGMENTBOTTOMSHEETDIALOG: {
        if ("layout/activity_home_fragment_bottom_sheet_dialog_0".equals(tag)) {
          return new ActivityHomeFragmentBottomSheetDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_fragment_bottom_sheet_dialog is invalid. Received: " + tag);
      }
      // Value 14: the tag names activity_login while the class built is LoginBinding.
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Value 15, group 0, activity_payment_screen.
      case  LAYOUT_ACTIVITYPAYMENTSCREEN: {
        if ("layout/activity_payment_screen_0".equals(tag)) {
          return new ActivityPaymentScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_screen is invalid. Received: " + tag);
      }
      // Value 16 builds ActivityProfileBindingImpl when the tag matches activity_profile exactly.
      case  LAYOUT_ACTIVITYPROFILE: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ActivityProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      // Value 17, (17 - 1) / 50 = 0, activity_qrcode_search.
      case  LAYOUT_ACTIVITYQRCODESEARCH: {
        if ("layout/activity_qrcode_search_0".equals(tag)) {
          return new ActivityQrcodeSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_qrcode_search is invalid. Received: " + tag);
      }
      // Value 18, group 0, activity_questions.
      case  LAYOUT_ACTIVITYQUESTIONS: {
        if ("layout/activity_questions_0".equals(tag)) {
          return new ActivityQuestionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_questions is invalid. Received: " + tag);
      }
      // Value 19: tag activity_raise_tickets, class RaiseTicketsBinding. Value 28's
      // activity_task_raise_tickets is a separate layout with its own case.
      case  LAYOUT_ACTIVITYRAISETICKETS: {
        if ("layout/activity_raise_tickets_0".equals(tag)) {
          return new RaiseTicketsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_raise_tickets is invalid. Received: " + tag);
      }
      // Value 20, (20 - 1) / 50 = 0, builds ActivityRecyclerViewBindingImpl.
      case  LAYOUT_ACTIVITYRECYCLERVIEW: {
        if ("layout/activity_recycler_view_0".equals(tag)) {
          return new ActivityRecyclerViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recycler_view is invalid. Received: " + tag);
      }
      // Value 21, group 0, activity_self_diagnosis; ticket_self_diagnosis_layout is a separate
      // layout at 180.
      case  LAYOUT_ACTIVITYSELFDIAGNOSIS: {
        if ("layout/activity_self_diagnosis_0".equals(tag)) {
          return new ActivitySelfDiagnosisBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_self_diagnosis is invalid. Received: " + tag);
      }
      // Value 22, activity_siteins_view_details, bound with a non-Impl class.
      case  LAYOUT_ACTIVITYSITEINSVIEWDETAILS: {
        if ("layout/activity_siteins_view_details_0".equals(tag)) {
          return new ActivitySiteinsViewDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_siteins_view_details is invalid. Received: " + tag);
      }
      // Value 23, (23 - 1) / 50 = 0, builds ActivitySolutionBankDetailsBindingImpl.
      case  LAYOUT_ACTIVITYSOLUTIONBANKDETAILS: {
        if ("layout/activity_solution_bank_details_0".equals(tag)) {
          return new ActivitySolutionBankDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_solution_bank_details is invalid. Received: " + tag);
      }
      // Value 24, group 0; the tag must spell out the full activity_spare_parts_ack_for_ticket
      // name.
      case  LAYOUT_ACTIVITYSPAREPARTSACKFORTICKET: {
        if ("layout/activity_spare_parts_ack_for_ticket_0".equals(tag)) {
          return new ActivitySparePartsAckForTicketBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_spare_parts_ack_for_ticket is invalid. Received: " + tag);
      }
      // Value 25, activity_splash_screen, built as an Impl class.
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new ActivitySplashScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      // Value 26. activity_tab_pager and activity_tabs at 27 differ after "activity_tab", so each
      // tag matches only its own case.
      case  LAYOUT_ACTIVITYTABPAGER: {
        if ("layout/activity_tab_pager_0".equals(tag)) {
          return new ActivityTabPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_tab_pager is invalid. Received: " + tag);
      }
      // Value 27, (27 - 1) / 50 = 0, activity_tabs.
      case  LAYOUT_ACTIVITYTABS: {
        if ("layout/activity_tabs_0".equals(tag)) {
          return new ActivityTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_tabs is invalid. Received: " + tag);
      }
      // Value 28, group 0; activity_task_raise_tickets is distinct from activity_raise_tickets at
      // 19.
      case  LAYOUT_ACTIVITYTASKRAISETICKETS: {
        if ("layout/activity_task_raise_tickets_0".equals(tag)) {
          return new ActivityTaskRaiseTicketsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_raise_tickets is invalid. Received: " + tag);
      }
      // Value 29. The activity_view_check_list tag does not match the completion layout at 30,
      // since equals compares the whole string.
      case  LAYOUT_ACTIVITYVIEWCHECKLIST: {
        if ("layout/activity_view_check_list_0".equals(tag)) {
          return new ActivityViewCheckListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_check_list is invalid. Received: " + tag);
      }
      // Value 30, (30 - 1) / 50 = 0, activity_view_check_list_completion_layout.
      case  LAYOUT_ACTIVITYVIEWCHECKLISTCOMPLETIONLAYOUT: {
        if ("layout/activity_view_check_list_completion_layout_0".equals(tag)) {
          return new ActivityViewCheckListCompletionLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_view_check_list_completion_layout is invalid. Received: " + tag);
      }
      // Value 31, the first amc_ layout; group 0.
      case  LAYOUT_AMCASSIGNUSERLISTITEM: {
        if ("layout/amc_assign_user_list_item_0".equals(tag)) {
          return new AmcAssignUserListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for amc_assign_user_list_item is invalid. Received: " + tag);
      }
      // Value 32, amc_list_item, (32 - 1) / 50 = 0.
      case  LAYOUT_AMCLISTITEM: {
        if ("layout/amc_list_item_0".equals(tag)) {
          return new AmcListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for amc_list_item is invalid. Received: " + tag);
      }
      // Value 33, amc_reassign_user_list_item; the assign variant at 31 has a different tag.
      case  LAYOUT_AMCREASSIGNUSERLISTITEM: {
        if ("layout/amc_reassign_user_list_item_0".equals(tag)) {
          return new AmcReassignUserListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for amc_reassign_user_list_item is invalid. Received: " + tag);
      }
      // Value 34, group 0, amc_renew_options.
      case  LAYOUT_AMCRENEWOPTIONS: {
        if ("layout/amc_renew_options_0".equals(tag)) {
          return new AmcRenewOptionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for amc_renew_options is invalid. Received: " + tag);
      }
      // Value 35: amc_service_listitem writes "listitem" as one word, and the tag keeps that
      // spelling.
      case  LAYOUT_AMCSERVICELISTITEM: {
        if ("layout/amc_service_listitem_0".equals(tag)) {
          return new AmcServiceListitemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for amc_service_listitem is invalid. Received: " + tag);
      }
      // Value 36, (36 - 1) / 50 = 0, amc_service_task_listitem.
      case  LAYOUT_AMCSERVICETASKLISTITEM: {
        if ("layout/amc_service_task_listitem_0".equals(tag)) {
          return new AmcServiceTaskListitemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for amc_service_task_listitem is invalid. Received: " + tag);
      }
      // Value 37 builds AppointmentListItemBindingImpl; group (37 - 1) / 50 = 0.
      case  LAYOUT_APPOINTMENTLISTITEM: {
        if ("layout/appointment_list_item_0".equals(tag)) {
          return new AppointmentListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for appointment_list_item is invalid. Received: " + tag);
      }
      // Value 38, appointment_reschedule_layout, distinct from schedule_reschedule_layout at 134.
      case  LAYOUT_APPOINTMENTRESCHEDULELAYOUT: {
        if ("layout/appointment_reschedule_layout_0".equals(tag)) {
          return new AppointmentRescheduleLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for appointment_reschedule_layout is invalid. Received: " + tag);
      }
      // Value 39, group 0, asset_details_screen, built as an Impl class.
      case  LAYOUT_ASSETDETAILSSCREEN: {
        if ("layout/asset_details_screen_0".equals(tag)) {
          return new AssetDetailsScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for asset_details_screen is invalid. Received: " + tag);
      }
      // Value 40, (40 - 1) / 50 = 0, asset_fragment_layout.
      case  LAYOUT_ASSETFRAGMENTLAYOUT: {
        if ("layout/asset_fragment_layout_0".equals(tag)) {
          return new AssetFragmentLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for asset_fragment_layout is invalid. Received: " + tag);
      }
      // Value 41, asset_heading_layout, group 0.
      case  LAYOUT_ASSETHEADINGLAYOUT: {
        if ("layout/asset_heading_layout_0".equals(tag)) {
          return new AssetHeadingLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for asset_heading_layout is invalid. Received: " + tag);
      }
      // Value 42 builds AssetHistoryListItemBindingImpl for the asset_history_list_item tag.
      case  LAYOUT_ASSETHISTORYLISTITEM: {
        if ("layout/asset_history_list_item_0".equals(tag)) {
          return new AssetHistoryListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for asset_history_list_item is invalid. Received: " + tag);
      }
      // Value 43. asset_listitem_child and asset_listitem_header at 44 share a prefix and differ
      // only at the end.
      case  LAYOUT_ASSETLISTITEMCHILD: {
        if ("layout/asset_listitem_child_0".equals(tag)) {
          return new AssetListitemChildBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for asset_listitem_child is invalid. Received: " + tag);
      }
      // Value 44, (44 - 1) / 50 = 0, asset_listitem_header.
      case  LAYOUT_ASSETLISTITEMHEADER: {
        if ("layout/asset_listitem_header_0".equals(tag)) {
          return new AssetListitemHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for asset_listitem_header is invalid. Received: " + tag);
      }
      // Value 45, group 0, asset_spare_list_item; bottom_sheet_asset_spare_item at 59 is separate.
      case  LAYOUT_ASSETSPARELISTITEM: {
        if ("layout/asset_spare_list_item_0".equals(tag)) {
          return new AssetSpareListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for asset_spare_list_item is invalid. Received: " + tag);
      }
      // Value 46, the first attachment_ layout, built as AttachmentAddLayoutBindingImpl.
      case  LAYOUT_ATTACHMENTADDLAYOUT: {
        if ("layout/attachment_add_layout_0".equals(tag)) {
          return new AttachmentAddLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_add_layout is invalid. Received: " + tag);
      }
      // Value 47, horizontal audio item; its tag differs from the plain audio item at 48.
      case  LAYOUT_ATTACHMENTAUDIOHORIZONTALLISTITEM: {
        if ("layout/attachment_audio_horizontal_list_item_0".equals(tag)) {
          return new AttachmentAudioHorizontalListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_audio_horizontal_list_item is invalid. Received: " + tag);
      }
      // Value 48, (48 - 1) / 50 = 0, attachment_audio_list_item.
      case  LAYOUT_ATTACHMENTAUDIOLISTITEM: {
        if ("layout/attachment_audio_list_item_0".equals(tag)) {
          return new AttachmentAudioListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_audio_list_item is invalid. Received: " + tag);
      }
      // Value 49, group 0, horizontal document item.
      case  LAYOUT_ATTACHMENTDOCUMENTHORIZONTALLISTITEM: {
        if ("layout/attachment_document_horizontal_list_item_0".equals(tag)) {
          return new AttachmentDocumentHorizontalListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_document_horizontal_list_item is invalid. Received: " + tag);
      }
      // Value 50 ends group 0 because (50 - 1) / 50 = 0. The horizontal image item at 51 computes
      // 1 and lives in the next method.
      case  LAYOUT_ATTACHMENTDOCUMENTLISTITEM: {
        if ("layout/attachment_document_list_item_0".equals(tag)) {
          return new AttachmentDocumentListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_document_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only when no case matches. getDataBinder sends only values 1 to 50 here, and each
    // has a case, so for registered layouts this method returns a binding or throws.
    return null;
  }

  /**
   * Handles numbers 51 to 100, for which getDataBinder computes (value - 1) / 50 = 1. Each case
   * works like those in bindLayouts1To50: an exact tag gives a new binding, and anything else
   * throws.
   */
  private final ViewDataBinding bindLayouts51To100(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Value 51: (51 - 1) / 50 = 1 routes the attachment_image_horizontal_list_item tag here.
      case  LAYOUT_ATTACHMENTIMAGEHORIZONTALLISTITEM: {
        if ("layout/attachment_image_horizontal_list_item_0".equals(tag)) {
          return new AttachmentImageHorizontalListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_image_horizontal_list_item is invalid. Received: " + tag);
      }
      // Value 52, group 1, attachment_image_list_item.
      case  LAYOUT_ATTACHMENTIMAGELISTITEM: {
        if ("layout/attachment_image_list_item_0".equals(tag)) {
          return new AttachmentImageListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_image_list_item is invalid. Received: " + tag);
      }
      // Value 53: attachment_list_items is plural, and "layout/attachment_list_item_0" would fail.
      case  LAYOUT_ATTACHMENTLISTITEMS: {
        if ("layout/attachment_list_items_0".equals(tag)) {
          return new AttachmentListItemsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_list_items is invalid. Received: " + tag);
      }
      // Value 54, (54 - 1) / 50 = 1, attachment_upload_dialog.
      case  LAYOUT_ATTACHMENTUPLOADDIALOG: {
        if ("layout/attachment_upload_dialog_0".equals(tag)) {
          return new AttachmentUploadDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_upload_dialog is invalid. Received: " + tag);
      }
      // Value 55, the horizontal video item, group 1.
      case  LAYOUT_ATTACHMENTVIDEOHORIZONTALLISTITEM: {
        if ("layout/attachment_video_horizontal_list_item_0".equals(tag)) {
          return new AttachmentVideoHorizontalListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_video_horizontal_list_item is invalid. Received: " + tag);
      }
      // Value 56, attachment_video_list_item, built as an Impl class.
      case  LAYOUT_ATTACHMENTVIDEOLISTITEM: {
        if ("layout/attachment_video_list_item_0".equals(tag)) {
          return new AttachmentVideoListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_video_list_item is invalid. Received: " + tag);
      }
      // Value 57, (57 - 1) / 50 = 1, attachment_view_layout.
      case  LAYOUT_ATTACHMENTVIEWLAYOUT: {
        if ("layout/attachment_view_layout_0".equals(tag)) {
          return new AttachmentViewLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attachment_view_layout is invalid. Received: " + tag);
      }
      // Value 58, attendance_update_dialog; it sorts after the attachment_ names because "atte" >
      // "atta".
      case  LAYOUT_ATTENDANCEUPDATEDIALOG: {
        if ("layout/attendance_update_dialog_0".equals(tag)) {
          return new AttendanceUpdateDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for attendance_update_dialog is invalid. Received: " + tag);
      }
      // Value 59, group 1, bottom_sheet_asset_spare_item.
      case  LAYOUT_BOTTOMSHEETASSETSPAREITEM: {
        if ("layout/bottom_sheet_asset_spare_item_0".equals(tag)) {
          return new BottomSheetAssetSpareItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_asset_spare_item is invalid. Received: " + tag);
      }
      // Value 60, (60 - 1) / 50 = 1, bottom_sheet_attachments.
      case  LAYOUT_BOTTOMSHEETATTACHMENTS: {
        if ("layout/bottom_sheet_attachments_0".equals(tag)) {
          return new BottomSheetAttachmentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_attachments is invalid. Received: " + tag);
      }
      // Value 61, bottom_sheet_spare_parts_list_adapter, group 1.
      case  LAYOUT_BOTTOMSHEETSPAREPARTSLISTADAPTER: {
        if ("layout/bottom_sheet_spare_parts_list_adapter_0".equals(tag)) {
          return new BottomSheetSparePartsListAdapterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_spare_parts_list_adapter is invalid. Received: " + tag);
      }
      // Value 62, bottom_sheet_work_order_select_item.
      case  LAYOUT_BOTTOMSHEETWORKORDERSELECTITEM: {
        if ("layout/bottom_sheet_work_order_select_item_0".equals(tag)) {
          return new BottomSheetWorkOrderSelectItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_work_order_select_item is invalid. Received: " + tag);
      }
      // Value 63: bottomsheet_item_list has no underscore after "bottom", and the tag matches that
      // spelling exactly.
      case  LAYOUT_BOTTOMSHEETITEMLIST: {
        if ("layout/bottomsheet_item_list_0".equals(tag)) {
          return new BottomsheetItemListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottomsheet_item_list is invalid. Received: " + tag);
      }
      // Value 64, (64 - 1) / 50 = 1, calendar_layout.
      case  LAYOUT_CALENDARLAYOUT: {
        if ("layout/calendar_layout_0".equals(tag)) {
          return new CalendarLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calendar_layout is invalid. Received: " + tag);
      }
      // Value 65, cancel_dialog, built as CancelDialogBindingImpl.
      case  LAYOUT_CANCELDIALOG: {
        if ("layout/cancel_dialog_0".equals(tag)) {
          return new CancelDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cancel_dialog is invalid. Received: " + tag);
      }
      // Value 66, group 1, child_schedule_list_item.
      case  LAYOUT_CHILDSCHEDULELISTITEM: {
        if ("layout/child_schedule_list_item_0".equals(tag)) {
          return new ChildScheduleListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for child_schedule_list_item is invalid. Received: " + tag);
      }
      // Value 67, comments_list_item, (67 - 1) / 50 = 1.
      case  LAYOUT_COMMENTSLISTITEM: {
        if ("layout/comments_list_item_0".equals(tag)) {
          return new CommentsListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for comments_list_item is invalid. Received: " + tag);
      }
      // Value 68, create_ticket_list_item, built as an Impl class.
      case  LAYOUT_CREATETICKETLISTITEM: {
        if ("layout/create_ticket_list_item_0".equals(tag)) {
          return new CreateTicketListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for create_ticket_list_item is invalid. Received: " + tag);
      }
      // Value 69. customer_support_layout and the list item at 70 have different tags and classes.
      case  LAYOUT_CUSTOMERSUPPORTLAYOUT: {
        if ("layout/customer_support_layout_0".equals(tag)) {
          return new CustomerSupportLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for customer_support_layout is invalid. Received: " + tag);
      }
      // Value 70, group 1, customer_support_list_item.
      case  LAYOUT_CUSTOMERSUPPORTLISTITEM: {
        if ("layout/customer_support_list_item_0".equals(tag)) {
          return new CustomerSupportListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for customer_support_list_item is invalid. Received: " + tag);
      }
      // Value 71, (71 - 1) / 50 = 1, dashboard_new_fragment.
      case  LAYOUT_DASHBOARDNEWFRAGMENT: {
        if ("layout/dashboard_new_fragment_0".equals(tag)) {
          return new DashboardNewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dashboard_new_fragment is invalid. Received: " + tag);
      }
      // Value 72, details_header_item, built as DetailsHeaderItemBindingImpl.
      case  LAYOUT_DETAILSHEADERITEM: {
        if ("layout/details_header_item_0".equals(tag)) {
          return new DetailsHeaderItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for details_header_item is invalid. Received: " + tag);
      }
      // Value 73. The details_view_ item, paragraph and report layouts at 73 to 75 each need their
      // own full tag.
      case  LAYOUT_DETAILSVIEWITEM: {
        if ("layout/details_view_item_0".equals(tag)) {
          return new DetailsViewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for details_view_item is invalid. Received: " + tag);
      }
      // Value 74, group 1, details_view_paragraph.
      case  LAYOUT_DETAILSVIEWPARAGRAPH: {
        if ("layout/details_view_paragraph_0".equals(tag)) {
          return new DetailsViewParagraphBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for details_view_paragraph is invalid. Received: " + tag);
      }
      // Value 75, (75 - 1) / 50 = 1, details_view_report.
      case  LAYOUT_DETAILSVIEWREPORT: {
        if ("layout/details_view_report_0".equals(tag)) {
          return new DetailsViewReportBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for details_view_report is invalid. Received: " + tag);
      }
      // Value 76, dialog_appointment_confirmation, group 1.
      case  LAYOUT_DIALOGAPPOINTMENTCONFIRMATION: {
        if ("layout/dialog_appointment_confirmation_0".equals(tag)) {
          return new DialogAppointmentConfirmationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_appointment_confirmation is invalid. Received: " + tag);
      }
      // Value 77, dialog_close_ticket; feature_ticket_close_layout at 85 is a separate layout.
      case  LAYOUT_DIALOGCLOSETICKET: {
        if ("layout/dialog_close_ticket_0".equals(tag)) {
          return new DialogCloseTicketBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_close_ticket is invalid. Received: " + tag);
      }
      // Value 78, (78 - 1) / 50 = 1, dialog_edit_defect, built as an Impl class.
      case  LAYOUT_DIALOGEDITDEFECT: {
        if ("layout/dialog_edit_defect_0".equals(tag)) {
          return new DialogEditDefectBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_defect is invalid. Received: " + tag);
      }
      // Value 79. The four feature_amc_service_task_ layouts at 79 to 82 differ only in their
      // middle word.
      case  LAYOUT_FEATUREAMCSERVICETASKCALIBRATIONLISTITEM: {
        if ("layout/feature_amc_service_task_calibration_listitem_0".equals(tag)) {
          return new FeatureAmcServiceTaskCalibrationListitemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feature_amc_service_task_calibration_listitem is invalid. Received: " + tag);
      }
      // Value 80, group 1, the inspection variant, built as an Impl class.
      case  LAYOUT_FEATUREAMCSERVICETASKINSPECTIONLISTITEM: {
        if ("layout/feature_amc_service_task_inspection_listitem_0".equals(tag)) {
          return new FeatureAmcServiceTaskInspectionListitemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feature_amc_service_task_inspection_listitem is invalid. Received: " + tag);
      }
      // Value 81, (81 - 1) / 50 = 1, the monitoring variant.
      case  LAYOUT_FEATUREAMCSERVICETASKMONITORINGLISTITEM: {
        if ("layout/feature_amc_service_task_monitoring_listitem_0".equals(tag)) {
          return new FeatureAmcServiceTaskMonitoringListitemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feature_amc_service_task_monitoring_listitem is invalid. Received: " + tag);
      }
      // Value 82, the spare variant, bound with a non-Impl class.
      case  LAYOUT_FEATUREAMCSERVICETASKSPARELISTITEM: {
        if ("layout/feature_amc_service_task_spare_listitem_0".equals(tag)) {
          return new FeatureAmcServiceTaskSpareListitemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feature_amc_service_task_spare_listitem is invalid. Received: " + tag);
      }
      // Value 83, feature_installation_ticket_list_item, group 1.
      case  LAYOUT_FEATUREINSTALLATIONTICKETLISTITEM: {
        if ("layout/feature_installation_ticket_list_item_0".equals(tag)) {
          return new FeatureInstallationTicketListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feature_installation_ticket_list_item is invalid. Received: " + tag);
      }
      // Value 84, feature_tax_list_item, built as FeatureTaxListItemBindingImpl.
      case  LAYOUT_FEATURETAXLISTITEM: {
        if ("layout/feature_tax_list_item_0".equals(tag)) {
          return new FeatureTaxListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feature_tax_list_item is invalid. Received: " + tag);
      }
      // Value 85, (85 - 1) / 50 = 1, feature_ticket_close_layout.
      case  LAYOUT_FEATURETICKETCLOSELAYOUT: {
        if ("layout/feature_ticket_close_layout_0".equals(tag)) {
          return new FeatureTicketCloseLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feature_ticket_close_layout is invalid. Received: " + tag);
      }
      // Value 86, group 1, feature_work_order_list_item.
      case  LAYOUT_FEATUREWORKORDERLISTITEM: {
        if ("layout/feature_work_order_list_item_0".equals(tag)) {
          return new FeatureWorkOrderListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feature_work_order_list_item is invalid. Received: " + tag);
      }
      // Value 87: feature_work_order_spare_item and the select item at 88 differ only near the
      // end, so each tag matches one case.
      case  LAYOUT_FEATUREWORKORDERSPAREITEM: {
        if ("layout/feature_work_order_spare_item_0".equals(tag)) {
          return new FeatureWorkOrderSpareItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feature_work_order_spare_item is invalid. Received: " + tag);
      }
      // Value 88, (88 - 1) / 50 = 1, feature_work_order_spare_select_item.
      case  LAYOUT_FEATUREWORKORDERSPARESELECTITEM: {
        if ("layout/feature_work_order_spare_select_item_0".equals(tag)) {
          return new FeatureWorkOrderSpareSelectItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for feature_work_order_spare_select_item is invalid. Received: " + tag);
      }
      // Value 89, filter_layout, built as FilterLayoutBindingImpl.
      case  LAYOUT_FILTERLAYOUT: {
        if ("layout/filter_layout_0".equals(tag)) {
          return new FilterLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_layout is invalid. Received: " + tag);
      }
      // Value 90, group 1, filter_list_item.
      case  LAYOUT_FILTERLISTITEM: {
        if ("layout/filter_list_item_0".equals(tag)) {
          return new FilterListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for filter_list_item is invalid. Received: " + tag);
      }
      // Value 91, the first of the fragment_ layouts at 91 to 95.
      case  LAYOUT_FRAGMENTDOCUMENT: {
        if ("layout/fragment_document_0".equals(tag)) {
          return new FragmentDocumentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
      }
      // Value 92: fragment_recyclerview has no underscore inside "recyclerview", unlike
      // activity_recycler_view at 20.
      case  LAYOUT_FRAGMENTRECYCLERVIEW: {
        if ("layout/fragment_recyclerview_0".equals(tag)) {
          return new FragmentRecyclerviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recyclerview is invalid. Received: " + tag);
      }
      // Value 93, (93 - 1) / 50 = 1, fragment_settings.
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      // Value 94, group 1, fragment_spare_parts_request.
      case  LAYOUT_FRAGMENTSPAREPARTSREQUEST: {
        if ("layout/fragment_spare_parts_request_0".equals(tag)) {
          return new FragmentSparePartsRequestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_spare_parts_request is invalid. Received: " + tag);
      }
      // Value 95, fragment_tickets.
      case  LAYOUT_FRAGMENTTICKETS: {
        if ("layout/fragment_tickets_0".equals(tag)) {
          return new FragmentTicketsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tickets is invalid. Received: " + tag);
      }
      // Value 96, (96 - 1) / 50 = 1, groups_tabs, built as an Impl class.
      case  LAYOUT_GROUPSTABS: {
        if ("layout/groups_tabs_0".equals(tag)) {
          return new GroupsTabsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for groups_tabs is invalid. Received: " + tag);
      }
      // Value 97, header_details_view, group 1.
      case  LAYOUT_HEADERDETAILSVIEW: {
        if ("layout/header_details_view_0".equals(tag)) {
          return new HeaderDetailsViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_details_view is invalid. Received: " + tag);
      }
      // Value 98. header_ticket_assign_view and header_tickets_view at 99 differ by the "s", so
      // each tag matches one case.
      case  LAYOUT_HEADERTICKETASSIGNVIEW: {
        if ("layout/header_ticket_assign_view_0".equals(tag)) {
          return new HeaderTicketAssignViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_ticket_assign_view is invalid. Received: " + tag);
      }
      // Value 99, (99 - 1) / 50 = 1, header_tickets_view.
      case  LAYOUT_HEADERTICKETSVIEW: {
        if ("layout/header_tickets_view_0".equals(tag)) {
          return new HeaderTicketsViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for header_tickets_view is invalid. Received: " + tag);
      }
      // Value 100 ends group 1: (100 - 1) / 50 = 1, while 101 computes 2.
      case  LAYOUT_IMAGEVIEWER: {
        if ("layout/image_viewer_0".equals(tag)) {
          return new ImageViewerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for image_viewer is invalid. Received: " + tag);
      }
    }
    // For registered layouts this line is not reached, because getDataBinder sends only 51 to 100
    // here and each of those values has a case above.
    return null;
  }

  /**
   * Handles numbers 101 to 150, for which getDataBinder computes (value - 1) / 50 = 2. Each case
   * follows the same rule: the exact tag gives a new binding, and any other tag throws.
   */
  private final ViewDataBinding bindLayouts101To150(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Value 101, (101 - 1) / 50 = 2; its tag is shorter than the _fragment variant at 102, and
      // equals does not accept a prefix.
      case  LAYOUT_INCLUDESINGLEROWCALENDAR: {
        if ("layout/include_single_row_calendar_0".equals(tag)) {
          return new IncludeSingleRowCalendarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_single_row_calendar is invalid. Received: " + tag);
      }
      // Value 102, group 2, include_single_row_calendar_fragment, built as an Impl class.
      case  LAYOUT_INCLUDESINGLEROWCALENDARFRAGMENT: {
        if ("layout/include_single_row_calendar_fragment_0".equals(tag)) {
          return new IncludeSingleRowCalendarFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for include_single_row_calendar_fragment is invalid. Received: " + tag);
      }
      // Value 103, the first of the installation_doc_ layouts at 103 to 106.
      case  LAYOUT_INSTALLATIONDOCDETAILSHEADERITEM: {
        if ("layout/installation_doc_details_header_item_0".equals(tag)) {
          return new InstallationDocDetailsHeaderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for installation_doc_details_header_item is invalid. Received: " + tag);
      }
      // Value 104, (104 - 1) / 50 = 2, installation_doc_grid_list_item.
      case  LAYOUT_INSTALLATIONDOCGRIDLISTITEM: {
        if ("layout/installation_doc_grid_list_item_0".equals(tag)) {
          return new InstallationDocGridListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for installation_doc_grid_list_item is invalid. Received: " + tag);
      }
      // Value 105: installation_doc_list_header and list_item at 106 differ only in their last
      // word.
      case  LAYOUT_INSTALLATIONDOCLISTHEADER: {
        if ("layout/installation_doc_list_header_0".equals(tag)) {
          return new InstallationDocListHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for installation_doc_list_header is invalid. Received: " + tag);
      }
      // Value 106, group 2, installation_doc_list_item.
      case  LAYOUT_INSTALLATIONDOCLISTITEM: {
        if ("layout/installation_doc_list_item_0".equals(tag)) {
          return new InstallationDocListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for installation_doc_list_item is invalid. Received: " + tag);
      }
      // Value 107, listitem_schedule_header, (107 - 1) / 50 = 2.
      case  LAYOUT_LISTITEMSCHEDULEHEADER: {
        if ("layout/listitem_schedule_header_0".equals(tag)) {
          return new ListitemScheduleHeaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for listitem_schedule_header is invalid. Received: " + tag);
      }
      // Value 108, loaner_assign_layout, group 2.
      case  LAYOUT_LOANERASSIGNLAYOUT: {
        if ("layout/loaner_assign_layout_0".equals(tag)) {
          return new LoanerAssignLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for loaner_assign_layout is invalid. Received: " + tag);
      }
      // Value 109, loaner_list_item.
      case  LAYOUT_LOANERLISTITEM: {
        if ("layout/loaner_list_item_0".equals(tag)) {
          return new LoanerListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for loaner_list_item is invalid. Received: " + tag);
      }
      // Value 110, (110 - 1) / 50 = 2, meter_reading_asset_list_item.
      case  LAYOUT_METERREADINGASSETLISTITEM: {
        if ("layout/meter_reading_asset_list_item_0".equals(tag)) {
          return new MeterReadingAssetListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for meter_reading_asset_list_item is invalid. Received: " + tag);
      }
      // Value 111, meter_reading_dialog, built as MeterReadingDialogBindingImpl.
      case  LAYOUT_METERREADINGDIALOG: {
        if ("layout/meter_reading_dialog_0".equals(tag)) {
          return new MeterReadingDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for meter_reading_dialog is invalid. Received: " + tag);
      }
      // Value 112, group 2, meter_reading_history_list_item.
      case  LAYOUT_METERREADINGHISTORYLISTITEM: {
        if ("layout/meter_reading_history_list_item_0".equals(tag)) {
          return new MeterReadingHistoryListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for meter_reading_history_list_item is invalid. Received: " + tag);
      }
      // Value 113, mo_schedule_list_item; it sorts before monitoring_ because '_' precedes 'n'.
      case  LAYOUT_MOSCHEDULELISTITEM: {
        if ("layout/mo_schedule_list_item_0".equals(tag)) {
          return new MoScheduleListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mo_schedule_list_item is invalid. Received: " + tag);
      }
      // Value 114, (114 - 1) / 50 = 2, mo_task_list_item.
      case  LAYOUT_MOTASKLISTITEM: {
        if ("layout/mo_task_list_item_0".equals(tag)) {
          return new MoTaskListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mo_task_list_item is invalid. Received: " + tag);
      }
      // Value 115, group 2, monitoring_reading_details_layout.
      case  LAYOUT_MONITORINGREADINGDETAILSLAYOUT: {
        if ("layout/monitoring_reading_details_layout_0".equals(tag)) {
          return new MonitoringReadingDetailsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for monitoring_reading_details_layout is invalid. Received: " + tag);
      }
      // Value 116, month_adapter.
      case  LAYOUT_MONTHADAPTER: {
        if ("layout/month_adapter_0".equals(tag)) {
          return new MonthAdapterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for month_adapter is invalid. Received: " + tag);
      }
      // Value 117: the tag keeps the double underscore of multiple_select_bottomsheet__layout,
      // while the class name MultipleSelectBottomsheetLayoutBinding does not show it.
      case  LAYOUT_MULTIPLESELECTBOTTOMSHEETLAYOUT: {
        if ("layout/multiple_select_bottomsheet__layout_0".equals(tag)) {
          return new MultipleSelectBottomsheetLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_select_bottomsheet__layout is invalid. Received: " + tag);
      }
      // Value 118, (118 - 1) / 50 = 2; it also has the double underscore in its tag.
      case  LAYOUT_MULTIPLESELECTFILTERBOTTOMSHEETLAYOUT: {
        if ("layout/multiple_select_filter_bottomsheet__layout_0".equals(tag)) {
          return new MultipleSelectFilterBottomsheetLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for multiple_select_filter_bottomsheet__layout is invalid. Received: " + tag);
      }
      // Value 119, group 2, new_create_ticket_layout.
      case  LAYOUT_NEWCREATETICKETLAYOUT: {
        if ("layout/new_create_ticket_layout_0".equals(tag)) {
          return new NewCreateTicketLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for new_create_ticket_layout is invalid. Received: " + tag);
      }
      // Value 120, notifications_list_item, built as an Impl class.
      case  LAYOUT_NOTIFICATIONSLISTITEM: {
        if ("layout/notifications_list_item_0".equals(tag)) {
          return new NotificationsListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notifications_list_item is invalid. Received: " + tag);
      }
      // Value 121, (121 - 1) / 50 = 2, pdf_view_activity.
      case  LAYOUT_PDFVIEWACTIVITY: {
        if ("layout/pdf_view_activity_0".equals(tag)) {
          return new PdfViewActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for pdf_view_activity is invalid. Received: " + tag);
      }
      // Value 122, rating_bar_list_item, group 2.
      case  LAYOUT_RATINGBARLISTITEM: {
        if ("layout/rating_bar_list_item_0".equals(tag)) {
          return new RatingBarListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for rating_bar_list_item is invalid. Received: " + tag);
      }
      // Value 123, reject_task_dialog, built as RejectTaskDialogBindingImpl.
      case  LAYOUT_REJECTTASKDIALOG: {
        if ("layout/reject_task_dialog_0".equals(tag)) {
          return new RejectTaskDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for reject_task_dialog is invalid. Received: " + tag);
      }
      // Value 124, (124 - 1) / 50 = 2, req_appointment_layout.
      case  LAYOUT_REQAPPOINTMENTLAYOUT: {
        if ("layout/req_appointment_layout_0".equals(tag)) {
          return new ReqAppointmentLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for req_appointment_layout is invalid. Received: " + tag);
      }
      // Value 125, the first of the schedule_ layouts, which run from 125 to 137.
      case  LAYOUT_SCHEDULEASSIGNAPPROVERLAYOUT: {
        if ("layout/schedule_assign_approver_layout_0".equals(tag)) {
          return new ScheduleAssignApproverLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_assign_approver_layout is invalid. Received: " + tag);
      }
      // Value 126, group 2; approver list item, distinct from the approver user list item at 127.
      case  LAYOUT_SCHEDULEASSIGNAPPROVERLISTITEM: {
        if ("layout/schedule_assign_approver_list_item_0".equals(tag)) {
          return new ScheduleAssignApproverListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_assign_approver_list_item is invalid. Received: " + tag);
      }
      // Value 127, (127 - 1) / 50 = 2, schedule_assign_approver_user_list_item.
      case  LAYOUT_SCHEDULEASSIGNAPPROVERUSERLISTITEM: {
        if ("layout/schedule_assign_approver_user_list_item_0".equals(tag)) {
          return new ScheduleAssignApproverUserListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_assign_approver_user_list_item is invalid. Received: " + tag);
      }
      // Value 128, schedule_assign_user_layout, group 2.
      case  LAYOUT_SCHEDULEASSIGNUSERLAYOUT: {
        if ("layout/schedule_assign_user_layout_0".equals(tag)) {
          return new ScheduleAssignUserLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_assign_user_layout is invalid. Received: " + tag);
      }
      // Value 129, schedule_assign_user_list_item, built as an Impl class.
      case  LAYOUT_SCHEDULEASSIGNUSERLISTITEM: {
        if ("layout/schedule_assign_user_list_item_0".equals(tag)) {
          return new ScheduleAssignUserListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_assign_user_list_item is invalid. Received: " + tag);
      }
      // Value 130, (130 - 1) / 50 = 2, schedule_comments_activity; ticket_comments_activity at 172
      // is separate.
      case  LAYOUT_SCHEDULECOMMENTSACTIVITY: {
        if ("layout/schedule_comments_activity_0".equals(tag)) {
          return new ScheduleCommentsActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_comments_activity is invalid. Received: " + tag);
      }
      // Value 131, schedule_complete_layout, group 2.
      case  LAYOUT_SCHEDULECOMPLETELAYOUT: {
        if ("layout/schedule_complete_layout_0".equals(tag)) {
          return new ScheduleCompleteLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_complete_layout is invalid. Received: " + tag);
      }
      // Value 132, schedule_detail_layout; task_detail_layout at 162 is separate.
      case  LAYOUT_SCHEDULEDETAILLAYOUT: {
        if ("layout/schedule_detail_layout_0".equals(tag)) {
          return new ScheduleDetailLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_detail_layout is invalid. Received: " + tag);
      }
      // Value 133, (133 - 1) / 50 = 2, schedule_reassign_approver_layout.
      case  LAYOUT_SCHEDULEREASSIGNAPPROVERLAYOUT: {
        if ("layout/schedule_reassign_approver_layout_0".equals(tag)) {
          return new ScheduleReassignApproverLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_reassign_approver_layout is invalid. Received: " + tag);
      }
      // Value 134: tag schedule_reschedule_layout, class RescheduleBindingImpl.
      case  LAYOUT_SCHEDULERESCHEDULELAYOUT: {
        if ("layout/schedule_reschedule_layout_0".equals(tag)) {
          return new RescheduleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_reschedule_layout is invalid. Received: " + tag);
      }
      // Value 135, group 2, schedule_select_item.
      case  LAYOUT_SCHEDULESELECTITEM: {
        if ("layout/schedule_select_item_0".equals(tag)) {
          return new ScheduleSelectItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_select_item is invalid. Received: " + tag);
      }
      // Value 136, (136 - 1) / 50 = 2, schedule_view_user_list_item.
      case  LAYOUT_SCHEDULEVIEWUSERLISTITEM: {
        if ("layout/schedule_view_user_list_item_0".equals(tag)) {
          return new ScheduleViewUserListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_view_user_list_item is invalid. Received: " + tag);
      }
      // Value 137, schedule_worklog_list_item; worklog_list_item at 206 is a different layout.
      case  LAYOUT_SCHEDULEWORKLOGLISTITEM: {
        if ("layout/schedule_worklog_list_item_0".equals(tag)) {
          return new ScheduleWorklogListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for schedule_worklog_list_item is invalid. Received: " + tag);
      }
      // Value 138, the first se_ layout; group (138 - 1) / 50 = 2.
      case  LAYOUT_SEACTIVITYMAPS: {
        if ("layout/se_activity_maps_0".equals(tag)) {
          return new SeActivityMapsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for se_activity_maps is invalid. Received: " + tag);
      }
      // Value 139, se_fragment_ticket_history_parts.
      case  LAYOUT_SEFRAGMENTTICKETHISTORYPARTS: {
        if ("layout/se_fragment_ticket_history_parts_0".equals(tag)) {
          return new SeFragmentTicketHistoryPartsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for se_fragment_ticket_history_parts is invalid. Received: " + tag);
      }
      // Value 140, group 2, se_popup_reject_ticket.
      case  LAYOUT_SEPOPUPREJECTTICKET: {
        if ("layout/se_popup_reject_ticket_0".equals(tag)) {
          return new SePopupRejectTicketBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for se_popup_reject_ticket is invalid. Received: " + tag);
      }
      // Value 141, (141 - 1) / 50 = 2, se_solution_bank_list_item.
      case  LAYOUT_SESOLUTIONBANKLISTITEM: {
        if ("layout/se_solution_bank_list_item_0".equals(tag)) {
          return new SeSolutionBankListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for se_solution_bank_list_item is invalid. Received: " + tag);
      }
      // Value 142, se_spare_parts_layout.
      case  LAYOUT_SESPAREPARTSLAYOUT: {
        if ("layout/se_spare_parts_layout_0".equals(tag)) {
          return new SeSparePartsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for se_spare_parts_layout is invalid. Received: " + tag);
      }
      // Value 143, group 2, se_spare_request_list_item.
      case  LAYOUT_SESPAREREQUESTLISTITEM: {
        if ("layout/se_spare_request_list_item_0".equals(tag)) {
          return new SeSpareRequestListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for se_spare_request_list_item is invalid. Received: " + tag);
      }
      // Value 144, se_ticket_list_item, distinct from ticket_se_list_item at 179.
      case  LAYOUT_SETICKETLISTITEM: {
        if ("layout/se_ticket_list_item_0".equals(tag)) {
          return new SeTicketListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for se_ticket_list_item is invalid. Received: " + tag);
      }
      // Value 145, (145 - 1) / 50 = 2, search_layout, which sorts after every se_ name.
      case  LAYOUT_SEARCHLAYOUT: {
        if ("layout/search_layout_0".equals(tag)) {
          return new SearchLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
      }
      // Value 146, select_bottomsheet_layout, group 2.
      case  LAYOUT_SELECTBOTTOMSHEETLAYOUT: {
        if ("layout/select_bottomsheet_layout_0".equals(tag)) {
          return new SelectBottomsheetLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_bottomsheet_layout is invalid. Received: " + tag);
      }
      // Value 147, select_layout.
      case  LAYOUT_SELECTLAYOUT: {
        if ("layout/select_layout_0".equals(tag)) {
          return new SelectLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for select_layout is invalid. Received: " + tag);
      }
      // Value 148. selection_list_adapter and the _with_divider variant at 149 need their full
      // tags.
      case  LAYOUT_SELECTIONLISTADAPTER: {
        if ("layout/selection_list_adapter_0".equals(tag)) {
          return new SelectionListAdapterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for selection_list_adapter is invalid. Received: " + tag);
      }
      // Value 149, (149 - 1) / 50 = 2.
      case  LAYOUT_SELECTIONLISTADAPTERWITHDIVIDER: {
        if ("layout/selection_list_adapter_with_divider_0".equals(tag)) {
          return new SelectionListAdapterWithDividerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for selection_list_adapter_with_divider is invalid. Received: " + tag);
      }
      // Value 150 ends group 2: (150 - 1) / 50 = 2, while signature_pad_view at 151 computes 3 and
      // is bound in the next method.
      case  LAYOUT_SIGNATUREDIALOG: {
        if ("layout/signature_dialog_0".equals(tag)) {
          return new SignatureDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for signature_dialog is invalid. Received: " + tag);
      }
    }
    // Only values 101 to 150 arrive here, and each has a case above, so registered layouts never
    // get this null.
    return null;
  }

  /**
   * Handles numbers 151 to 200, for which getDataBinder computes (value - 1) / 50 = 3. Each case
   * follows the exact-tag rule, and a mismatch throws IllegalArgumentException naming the expected
   * layout.
   */
  private final ViewDataBinding bindLayouts151To200(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Value 151, (151 - 1) / 50 = 3, signature_pad_view.
      case  LAYOUT_SIGNATUREPADVIEW: {
        if ("layout/signature_pad_view_0".equals(tag)) {
          return new SignaturePadViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for signature_pad_view is invalid. Received: " + tag);
      }
      // Value 152, the first siteins_ layout, group 3.
      case  LAYOUT_SITEINSACCEPTREJECT: {
        if ("layout/siteins_accept_reject_0".equals(tag)) {
          return new SiteinsAcceptRejectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for siteins_accept_reject is invalid. Received: " + tag);
      }
      // Value 153, siteins_list_item.
      case  LAYOUT_SITEINSLISTITEM: {
        if ("layout/siteins_list_item_0".equals(tag)) {
          return new SiteinsListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for siteins_list_item is invalid. Received: " + tag);
      }
      // Value 154, (154 - 1) / 50 = 3, siteins_save_asset_list_item.
      case  LAYOUT_SITEINSSAVEASSETLISTITEM: {
        if ("layout/siteins_save_asset_list_item_0".equals(tag)) {
          return new SiteinsSaveAssetListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for siteins_save_asset_list_item is invalid. Received: " + tag);
      }
      // Value 155: siteins_service_listitem spells "listitem" as one word in both the name and the
      // tag.
      case  LAYOUT_SITEINSSERVICELISTITEM: {
        if ("layout/siteins_service_listitem_0".equals(tag)) {
          return new SiteinsServiceListitemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for siteins_service_listitem is invalid. Received: " + tag);
      }
      // Value 156: siteinspection_save sorts after the siteins_ names because '_' precedes 'p'.
      case  LAYOUT_SITEINSPECTIONSAVE: {
        if ("layout/siteinspection_save_0".equals(tag)) {
          return new SiteinspectionSaveBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for siteinspection_save is invalid. Received: " + tag);
      }
      // Value 157, group 3, spare_parts_list_item.
      case  LAYOUT_SPAREPARTSLISTITEM: {
        if ("layout/spare_parts_list_item_0".equals(tag)) {
          return new SparePartsListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spare_parts_list_item is invalid. Received: " + tag);
      }
      // Value 158, (158 - 1) / 50 = 3, spare_stock_detail_activity.
      case  LAYOUT_SPARESTOCKDETAILACTIVITY: {
        if ("layout/spare_stock_detail_activity_0".equals(tag)) {
          return new SpareStockDetailActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spare_stock_detail_activity is invalid. Received: " + tag);
      }
      // Value 159, spare_stock_list_adapter, built as an Impl class.
      case  LAYOUT_SPARESTOCKLISTADAPTER: {
        if ("layout/spare_stock_list_adapter_0".equals(tag)) {
          return new SpareStockListAdapterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spare_stock_list_adapter is invalid. Received: " + tag);
      }
      // Value 160. spare_stock_loc_list_adapter and spare_stock_log_adapter at 161 differ by one
      // letter and have separate tags.
      case  LAYOUT_SPARESTOCKLOCLISTADAPTER: {
        if ("layout/spare_stock_loc_list_adapter_0".equals(tag)) {
          return new SpareStockLocListAdapterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spare_stock_loc_list_adapter is invalid. Received: " + tag);
      }
      // Value 161, (161 - 1) / 50 = 3, built as SpareStockLogAdapterBindingImpl.
      case  LAYOUT_SPARESTOCKLOGADAPTER: {
        if ("layout/spare_stock_log_adapter_0".equals(tag)) {
          return new SpareStockLogAdapterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for spare_stock_log_adapter is invalid. Received: " + tag);
      }
      // Value 162, task_detail_layout, group 3.
      case  LAYOUT_TASKDETAILLAYOUT: {
        if ("layout/task_detail_layout_0".equals(tag)) {
          return new TaskDetailLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for task_detail_layout is invalid. Received: " + tag);
      }
      // Value 163, task_list_item, built as an Impl class.
      case  LAYOUT_TASKLISTITEM: {
        if ("layout/task_list_item_0".equals(tag)) {
          return new TaskListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for task_list_item is invalid. Received: " + tag);
      }
      // Value 164, (164 - 1) / 50 = 3, task_sheet_list_item.
      case  LAYOUT_TASKSHEETLISTITEM: {
        if ("layout/task_sheet_list_item_0".equals(tag)) {
          return new TaskSheetListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for task_sheet_list_item is invalid. Received: " + tag);
      }
      // Value 165, tech_rating_dialog, built as TechRatingDialogBindingImpl.
      case  LAYOUT_TECHRATINGDIALOG: {
        if ("layout/tech_rating_dialog_0".equals(tag)) {
          return new TechRatingDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tech_rating_dialog is invalid. Received: " + tag);
      }
      // Value 166. tech_ticket_fixed_installation_layout and tech_ticket_fixed_layout at 167 share
      // a prefix and need distinct full tags.
      case  LAYOUT_TECHTICKETFIXEDINSTALLATIONLAYOUT: {
        if ("layout/tech_ticket_fixed_installation_layout_0".equals(tag)) {
          return new TechTicketFixedInstallationLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tech_ticket_fixed_installation_layout is invalid. Received: " + tag);
      }
      // Value 167, group 3, tech_ticket_fixed_layout.
      case  LAYOUT_TECHTICKETFIXEDLAYOUT: {
        if ("layout/tech_ticket_fixed_layout_0".equals(tag)) {
          return new TechTicketFixedLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tech_ticket_fixed_layout is invalid. Received: " + tag);
      }
      // Value 168, (168 - 1) / 50 = 3, tech_ticket_request_for_support_layout.
      case  LAYOUT_TECHTICKETREQUESTFORSUPPORTLAYOUT: {
        if ("layout/tech_ticket_request_for_support_layout_0".equals(tag)) {
          return new TechTicketRequestForSupportLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tech_ticket_request_for_support_layout is invalid. Received: " + tag);
      }
      // Value 169, technician_solution_list_item, which sorts after the tech_ names because '_'
      // precedes 'n'.
      case  LAYOUT_TECHNICIANSOLUTIONLISTITEM: {
        if ("layout/technician_solution_list_item_0".equals(tag)) {
          return new TechnicianSolutionListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for technician_solution_list_item is invalid. Received: " + tag);
      }
      // Value 170, the first of the ticket_ layouts that run to 187.
      case  LAYOUT_TICKETASSIGNUSERLISTITEM: {
        if ("layout/ticket_assign_user_list_item_0".equals(tag)) {
          return new TicketAssignUserListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_assign_user_list_item is invalid. Received: " + tag);
      }
      // Value 171, (171 - 1) / 50 = 3, ticket_close_details_view_item.
      case  LAYOUT_TICKETCLOSEDETAILSVIEWITEM: {
        if ("layout/ticket_close_details_view_item_0".equals(tag)) {
          return new TicketCloseDetailsViewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_close_details_view_item is invalid. Received: " + tag);
      }
      // Value 172, ticket_comments_activity, group 3.
      case  LAYOUT_TICKETCOMMENTSACTIVITY: {
        if ("layout/ticket_comments_activity_0".equals(tag)) {
          return new TicketCommentsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_comments_activity is invalid. Received: " + tag);
      }
      // Value 173: tag ticket_cust_actions_layout, class TicketActionsBindingImpl.
      case  LAYOUT_TICKETCUSTACTIONSLAYOUT: {
        if ("layout/ticket_cust_actions_layout_0".equals(tag)) {
          return new TicketActionsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_cust_actions_layout is invalid. Received: " + tag);
      }
      // Value 174, (174 - 1) / 50 = 3, ticket_cust_options_menu.
      case  LAYOUT_TICKETCUSTOPTIONSMENU: {
        if ("layout/ticket_cust_options_menu_0".equals(tag)) {
          return new TicketCustOptionsMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_cust_options_menu is invalid. Received: " + tag);
      }
      // Value 175, ticket_filter_layout; vm_approval_filter_layout at 199 is separate.
      case  LAYOUT_TICKETFILTERLAYOUT: {
        if ("layout/ticket_filter_layout_0".equals(tag)) {
          return new TicketFilterLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_filter_layout is invalid. Received: " + tag);
      }
      // Value 176. ticket_general_details and its list item at 177 differ only by a suffix, and
      // the shorter tag does not match the longer case.
      case  LAYOUT_TICKETGENERALDETAILS: {
        if ("layout/ticket_general_details_0".equals(tag)) {
          return new TicketGeneralDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_general_details is invalid. Received: " + tag);
      }
      // Value 177, group 3, ticket_general_details_list_item.
      case  LAYOUT_TICKETGENERALDETAILSLISTITEM: {
        if ("layout/ticket_general_details_list_item_0".equals(tag)) {
          return new TicketGeneralDetailsListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_general_details_list_item is invalid. Received: " + tag);
      }
      // Value 178, ticket_reassign_user_list_item, built as an Impl class.
      case  LAYOUT_TICKETREASSIGNUSERLISTITEM: {
        if ("layout/ticket_reassign_user_list_item_0".equals(tag)) {
          return new TicketReassignUserListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_reassign_user_list_item is invalid. Received: " + tag);
      }
      // Value 179, (179 - 1) / 50 = 3, ticket_se_list_item.
      case  LAYOUT_TICKETSELISTITEM: {
        if ("layout/ticket_se_list_item_0".equals(tag)) {
          return new TicketSeListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_se_list_item is invalid. Received: " + tag);
      }
      // Value 180, ticket_self_diagnosis_layout, group 3.
      case  LAYOUT_TICKETSELFDIAGNOSISLAYOUT: {
        if ("layout/ticket_self_diagnosis_layout_0".equals(tag)) {
          return new TicketSelfDiagnosisLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_self_diagnosis_layout is invalid. Received: " + tag);
      }
      // Value 181: ticket_solutionbank_layout writes "solutionbank" as one word.
      case  LAYOUT_TICKETSOLUTIONBANKLAYOUT: {
        if ("layout/ticket_solutionbank_layout_0".equals(tag)) {
          return new TicketSolutionbankLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_solutionbank_layout is invalid. Received: " + tag);
      }
      // Value 182, (182 - 1) / 50 = 3, ticket_spareparts_activity, also written as one word.
      case  LAYOUT_TICKETSPAREPARTSACTIVITY: {
        if ("layout/ticket_spareparts_activity_0".equals(tag)) {
          return new TicketSparepartsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_spareparts_activity is invalid. Received: " + tag);
      }
      // Value 183, ticket_technician_view_details.
      case  LAYOUT_TICKETTECHNICIANVIEWDETAILS: {
        if ("layout/ticket_technician_view_details_0".equals(tag)) {
          return new TicketTechnicianViewDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_technician_view_details is invalid. Received: " + tag);
      }
      // Value 184. ticket_track_layout and ticket_track_se_activity at 185 have distinct tags.
      case  LAYOUT_TICKETTRACKLAYOUT: {
        if ("layout/ticket_track_layout_0".equals(tag)) {
          return new TicketTrackLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_track_layout is invalid. Received: " + tag);
      }
      // Value 185, group 3, ticket_track_se_activity.
      case  LAYOUT_TICKETTRACKSEACTIVITY: {
        if ("layout/ticket_track_se_activity_0".equals(tag)) {
          return new TicketTrackSeActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_track_se_activity is invalid. Received: " + tag);
      }
      // Value 186: tag ticket_view_details, class TicketDetailBindingImpl.
      case  LAYOUT_TICKETVIEWDETAILS: {
        if ("layout/ticket_view_details_0".equals(tag)) {
          return new TicketDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_view_details is invalid. Received: " + tag);
      }
      // Value 187, (187 - 1) / 50 = 3, ticket_worklog_activity.
      case  LAYOUT_TICKETWORKLOGACTIVITY: {
        if ("layout/ticket_worklog_activity_0".equals(tag)) {
          return new TicketWorklogActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for ticket_worklog_activity is invalid. Received: " + tag);
      }
      // Value 188: tickets_list_item sorts after every ticket_ name because '_' precedes 's'.
      case  LAYOUT_TICKETSLISTITEM: {
        if ("layout/tickets_list_item_0".equals(tag)) {
          return new TicketsListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tickets_list_item is invalid. Received: " + tag);
      }
      // Value 189, toolbar_layout, group 3.
      case  LAYOUT_TOOLBARLAYOUT: {
        if ("layout/toolbar_layout_0".equals(tag)) {
          return new ToolbarLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_layout is invalid. Received: " + tag);
      }
      // Value 190, the first vm_ layout. Its tag is a prefix of the tags for 191 to 197 but
      // matches only itself.
      case  LAYOUT_VMAPPOINTMENTREQUEST: {
        if ("layout/vm_appointment_request_0".equals(tag)) {
          return new VmAppointmentRequestBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request is invalid. Received: " + tag);
      }
      // Value 191, (191 - 1) / 50 = 3, the proof_details variant.
      case  LAYOUT_VMAPPOINTMENTREQUESTPROOFDETAILS: {
        if ("layout/vm_appointment_request_proof_details_0".equals(tag)) {
          return new VmAppointmentRequestProofDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_proof_details is invalid. Received: " + tag);
      }
      // Value 192, the success variant, group 3.
      case  LAYOUT_VMAPPOINTMENTREQUESTSUCCESS: {
        if ("layout/vm_appointment_request_success_0".equals(tag)) {
          return new VmAppointmentRequestSuccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_success is invalid. Received: " + tag);
      }
      // Value 193, the terms_condition variant, built as an Impl class.
      case  LAYOUT_VMAPPOINTMENTREQUESTTERMSCONDITION: {
        if ("layout/vm_appointment_request_terms_condition_0".equals(tag)) {
          return new VmAppointmentRequestTermsConditionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_terms_condition is invalid. Received: " + tag);
      }
      // Value 194, (194 - 1) / 50 = 3. The tools layout and the tools list item at 195 need
      // distinct full tags.
      case  LAYOUT_VMAPPOINTMENTREQUESTTOOLS: {
        if ("layout/vm_appointment_request_tools_0".equals(tag)) {
          return new VmAppointmentRequestToolsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_tools is invalid. Received: " + tag);
      }
      // Value 195, vm_appointment_request_tools_list_item, built as an Impl class.
      case  LAYOUT_VMAPPOINTMENTREQUESTTOOLSLISTITEM: {
        if ("layout/vm_appointment_request_tools_list_item_0".equals(tag)) {
          return new VmAppointmentRequestToolsListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_tools_list_item is invalid. Received: " + tag);
      }
      // Value 196, the visitor_details variant, group 3.
      case  LAYOUT_VMAPPOINTMENTREQUESTVISITORDETAILS: {
        if ("layout/vm_appointment_request_visitor_details_0".equals(tag)) {
          return new VmAppointmentRequestVisitorDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_visitor_details is invalid. Received: " + tag);
      }
      // Value 197, (197 - 1) / 50 = 3, the whom_to_meet variant.
      case  LAYOUT_VMAPPOINTMENTREQUESTWHOMTOMEET: {
        if ("layout/vm_appointment_request_whom_to_meet_0".equals(tag)) {
          return new VmAppointmentRequestWhomToMeetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_appointment_request_whom_to_meet is invalid. Received: " + tag);
      }
      // Value 198, vm_approval_details_layout.
      case  LAYOUT_VMAPPROVALDETAILSLAYOUT: {
        if ("layout/vm_approval_details_layout_0".equals(tag)) {
          return new VmApprovalDetailsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_approval_details_layout is invalid. Received: " + tag);
      }
      // Value 199, group 3, vm_approval_filter_layout.
      case  LAYOUT_VMAPPROVALFILTERLAYOUT: {
        if ("layout/vm_approval_filter_layout_0".equals(tag)) {
          return new VmApprovalFilterLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_approval_filter_layout is invalid. Received: " + tag);
      }
      // Value 200 is the last value of group 3: (200 - 1) / 50 = 3. The request list item at 201
      // computes 4 and goes to the final method.
      case  LAYOUT_VMAPPROVALREQUESTFRAGMENT: {
        if ("layout/vm_approval_request_fragment_0".equals(tag)) {
          return new VmApprovalRequestFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_approval_request_fragment is invalid. Received: " + tag);
      }
    }
    // Values 151 to 200 all have cases above, so a registered layout routed here never falls
    // through to this null.
    return null;
  }

  /**
   * Handles the last group, numbers 201 to 209, for which getDataBinder computes (value - 1) / 50
   * = 4. The method holds nine cases, each applying the same exact-tag rule as the other bind
   * methods.
   */
  private final ViewDataBinding bindLayouts201To209(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Value 201, (201 - 1) / 50 = 4, vm_approval_request_list_item.
      case  LAYOUT_VMAPPROVALREQUESTLISTITEM: {
        if ("layout/vm_approval_request_list_item_0".equals(tag)) {
          return new VmApprovalRequestListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_approval_request_list_item is invalid. Received: " + tag);
      }
      // Value 202, vm_details_layout, group 4.
      case  LAYOUT_VMDETAILSLAYOUT: {
        if ("layout/vm_details_layout_0".equals(tag)) {
          return new VmDetailsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_details_layout is invalid. Received: " + tag);
      }
      // Value 203, vm_meet_detail_layout.
      case  LAYOUT_VMMEETDETAILLAYOUT: {
        if ("layout/vm_meet_detail_layout_0".equals(tag)) {
          return new VmMeetDetailLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_meet_detail_layout is invalid. Received: " + tag);
      }
      // Value 204, (204 - 1) / 50 = 4, built as VmMyRequestListItemBindingImpl.
      case  LAYOUT_VMMYREQUESTLISTITEM: {
        if ("layout/vm_my_request_list_item_0".equals(tag)) {
          return new VmMyRequestListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_my_request_list_item is invalid. Received: " + tag);
      }
      // Value 205, vm_scan_details_layout, group 4.
      case  LAYOUT_VMSCANDETAILSLAYOUT: {
        if ("layout/vm_scan_details_layout_0".equals(tag)) {
          return new VmScanDetailsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vm_scan_details_layout is invalid. Received: " + tag);
      }
      // Value 206, worklog_list_item; it sorts before workorder_ because 'l' precedes 'o'.
      case  LAYOUT_WORKLOGLISTITEM: {
        if ("layout/worklog_list_item_0".equals(tag)) {
          return new WorklogListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for worklog_list_item is invalid. Received: " + tag);
      }
      // Value 207, (207 - 1) / 50 = 4, workorder_heading_layout.
      case  LAYOUT_WORKORDERHEADINGLAYOUT: {
        if ("layout/workorder_heading_layout_0".equals(tag)) {
          return new WorkorderHeadingLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for workorder_heading_layout is invalid. Received: " + tag);
      }
      // Value 208: tag workorder_layout, class WorkOrderApprovalBinding.
      case  LAYOUT_WORKORDERLAYOUT: {
        if ("layout/workorder_layout_0".equals(tag)) {
          return new WorkOrderApprovalBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for workorder_layout is invalid. Received: " + tag);
      }
      // Value 209, the highest number, (209 - 1) / 50 = 4.
      case  LAYOUT_ZOOMABLEIMAGELAYOUT: {
        if ("layout/zoomable_image_layout_0".equals(tag)) {
          return new ZoomableImageLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for zoomable_image_layout is invalid. Received: " + tag);
      }
    }
    // Group 4 covers 201 to 250, but only 201 to 209 have cases. This null is reached only for a
    // value from 210 to 250 routed here without a case.
    return null;
  }

  /**
   * Returns a new one-element list on each call. Its only entry is a fresh instance of the mapper
   * from the data binding library's baseAdapters package, so the caller gets a separate list and a
   * separate mapper each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-view entry point. It translates layoutId through layoutIdLookup, requires a non-null
   * tag on the view, and hands off to the bind method for (number - 1) / 50. For example, layoutId
   * R.layout.image_viewer maps to 100, and (100 - 1) / 50 = 1, so bindLayouts51To100 builds
   * ImageViewerBindingImpl. Any layout ID that is not in the table returns null without the view
   * being examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A missing key reads as 0 from SparseIntArray, which the check below treats as "not handled
    // here".
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Only registered layouts go on. Every stored value is from 1 to 209, so a positive result
    // always has a bind method.
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in; the bind methods compare it against the expected
      // "layout/..._0" string for the layout.
      final Object tag = view.getTag();
      // A missing tag fails here with RuntimeException, before any switch, so the bind methods
      // never see null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per bind method
      switch((localizedLayoutId - 1) / 50) {
        // Group 0: values 1 to 50.
        case 0: {
          return bindLayouts1To50(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 1: values 51 to 100; for example 51 gives (51 - 1) / 50 = 1.
        case 1: {
          return bindLayouts51To100(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 2: values 101 to 150; for example 150 gives 149 / 50 = 2.
        case 2: {
          return bindLayouts101To150(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 3: values 151 to 200.
        case 3: {
          return bindLayouts151To200(bindingComponent, view, localizedLayoutId, tag);
        }
        // Group 4: values 201 to 250, of which 201 to 209 are defined. The largest value, 209,
        // gives 208 / 50 = 4, so no registered layout falls past this switch.
        case 4: {
          return bindLayouts201To209(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unregistered layout IDs, and for any group the switch does not list.
    return null;
  }

  /**
   * Array overload. Whatever the input, it returns null or throws, and it never constructs a
   * binding: a null or empty array returns null right away. For a registered layout it only checks
   * that the first view has a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The null and empty checks must come first, because views[0] below would otherwise throw
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table lookup as the single-view overload, with 0 again meaning not registered.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the tags of the other views in the array are never
      // examined.
      final Object tag = views[0].getTag();
      // As in the single-view overload, a registered layout whose first view has no tag raises
      // RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unregistered layouts and for registered ones whose first view has a tag, so a
    // caller always gets null from this overload unless it throws.
    return null;
  }
}
