/*
 * Shows one maintenance ticket to a service engineer and drives the attend workflow: accept,
 * reject, check-in, check-out, and the completion actions. onCreate takes the ticket from a
 * Parcelable extra or from a JSON id string. It builds the detail rows and, unless offline mode
 * applies, fetches fresh details through TicketAssistViewModel; updateTicketView then shows the
 * controls that fit service_engineer_ticket_status. Taps go through onClick to handleAction,
 * optionally through AttendanceUpdateDialog, then to dispatchAction. Each server result observed
 * from LiveData updates the shared ticket field, the local Room row via ticketDao and the view.
 * Child screens get the ticket as JSON or Parcelable and report back in onActivityResult, keyed by
 * the request codes in the companion object.
 */
package com.symera.innomaint.feature.ticket.activity.attend

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.GsonBuilder
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AssetAssistHelper
import com.symera.innomaint.assist.AssistHelper
import com.symera.innomaint.assist.TicketRules
import com.symera.innomaint.databinding.CollapsingDetailBinding
import com.symera.innomaint.feature.adapter.DetailsAdapter
import com.symera.innomaint.dialog.AttendanceUpdateDialog
import com.symera.innomaint.dialog.CancelDialogFragment
import com.symera.innomaint.ticketassist.TicketAssistViewModel
import com.symera.innomaint.feature.asset.model.AssetManualsModel
import com.symera.innomaint.feature.attachment.activity.AttachmentInstallationDocumentActivity
import com.symera.innomaint.feature.attachment.activity.AttachmentsViewActivity
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.attachment.model.TicketAttachmentModel
import com.symera.innomaint.feature.common.activity.AssetManualsActivity
import com.symera.innomaint.feature.common.activity.QRCodeSearchActivity
import com.symera.innomaint.feature.common.model.DetailsModel
import com.symera.innomaint.feature.payment.PaymentActivity
import com.symera.innomaint.feature.ticket.activity.SolutionBankActivity
import com.symera.innomaint.feature.ticket.activity.TicketViewSelfDiagnosis
import com.symera.innomaint.feature.ticket.activity.TicketWorkLogActivity
import com.symera.innomaint.feature.ticket.activity.TicketsAssignServiceEnggActivity
import com.symera.innomaint.feature.ticket.activity.TicketsCommentActivity
import com.symera.innomaint.feature.ticket.model.SETicketsModel
import com.symera.innomaint.feature.ticket.spare_request.activity.SESparePartsListActivity
import com.symera.innomaint.feature.ticket.spare_request.activity.SpareRequestReassignActivity
import com.symera.innomaint.feature.utils.dialog.listener.ActionListener
import com.symera.innomaint.feature.utils.dialog.listener.ApprovalListener
import com.symera.innomaint.feature.workorder.activity.WorkOrderActivity
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.NetworkChecker
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.permission.AppBarStateListener
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.location.LocationUpdateListener
import com.symera.innomaint.utils.views.TextViewFont
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.Locale

/**
 * Inherits getLatitude and getLongitude from LocationUpdateListener; they supply the check-in and
 * check-out coordinates and the range check in checkLocation. The activity is also the listener
 * for its own clicks, the details adapter, the reject dialog and the attendance dialog, and it
 * receives picker results through the onTimeSet and onDateSelected overrides.
 */
class TicketTechnicianViewActivity : LocationUpdateListener(),
    View.OnClickListener, DetailsAdapter.OnItemClickListener, ActionListener, CancelDialogFragment.DialogCloseListener,
    ApprovalListener, AttendanceUpdateDialog.DialogCloseListener {

    private lateinit var binding: CollapsingDetailBinding

    private lateinit var viewModel: TicketAssistViewModel

    /**
     * The single ticket that every action reads and mutates. The fetch callback replaces it
     * wholesale. If reading the intent extra throws, it stays unassigned, which is why
     * hasValidTicket checks isInitialized before touching it.
     */
    private lateinit var ticket: SETicketsModel

    private lateinit var detailsAdapter: DetailsAdapter

    /**
     * Attachment list handed to AttachmentsViewActivity. It is rebuilt from the fetched
     * ticketDetails, and replaced by the list that screen returns with RESULT_OK.
     */
    private var attachments = arrayListOf<AttachmentsModel>()
    /**
     * Rows for the details RecyclerView, appended in display order by bindTicketDetails and its
     * add* helpers; the adapter is given this same list instance.
     */
    private val details: ArrayList<DetailsModel> = ArrayList()

    /**
     * Manuals parsed from the fetched ticket, only for tickets that are not of the other type;
     * passed unchanged to AssetManualsActivity from the overflow menu.
     */
    private var assetManuals: ArrayList<AssetManualsModel> = ArrayList()

    /**
     * Subclassing TypeToken keeps the generic List<TicketAttachmentModel> type at runtime, so Gson
     * can build typed list elements despite erasure.
     */
    private class AttachmentListTypeToken : com.google.gson.reflect.TypeToken<List<TicketAttachmentModel>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout; every view reference below goes through this binding, so it must come
        // before any other setup.
        binding = DataBindingUtil.setContentView(this, R.layout.ticket_technician_view_details)

        try {
            // When the extra is absent an empty SETicketsModel is used, and hasValidTicket then
            // decides from its id whether the id-string path below runs instead.
            ticket = intent.getParcelableExtra<SETicketsModel>("ticket_bean") ?: SETicketsModel()
        } catch (e: Exception) {
            AssistHelper.logException(e)
        }

        // Menu entries live inside the included ticketMenu layout and are looked up by id; the !!
        // makes a missing view fail here at startup rather than later on a tap.
        binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_attachments)!!.text = AssistHelper.getLocalizedString(this,"ASSIST_ATTACHMENTS")
        binding.ticketMenu.findViewById<TextViewFont>(R.id.txt_worklog)!!.text = AssistHelper.getLocalizedString(this, "ASSIST_WORK_LOG")
        binding.ticketMenu.findViewById<TextViewFont>(R.id.txt_work_order)!!.text = AssistHelper.getLocalizedString(this,"ASSIST_WORK_ORDER")
        // The tv_req_spare view serves as the solution bank entry: onClick sends it to
        // openSolutionBank, and updateRequestSpareVisibility hides it for tickets of the other
        // type.
        binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_req_spare)!!.text = AssistHelper.getLocalizedString(this,"ASSIST_SOLUTION_BANK")
        binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_more)!!.text = AssistHelper.getLocalizedString(this,"ASSIST_MORE")

        binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_attachments)!!.setOnClickListener(this)
        binding.ticketMenu.findViewById<TextViewFont>(R.id.txt_work_order)!!.setOnClickListener(this)
        binding.ticketMenu.findViewById<TextViewFont>(R.id.txt_worklog)!!.setOnClickListener(this)
        binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_req_spare)!!.setOnClickListener(this)
        binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_more)!!.setOnClickListener(this)

        // Only the top drawable slot is set, so each menu entry shows its icon above its label.
        binding.ticketMenu.findViewById<TextViewFont>(R.id.txt_work_order)!!.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_workorder, 0, 0)
        binding.ticketMenu.findViewById<TextViewFont>(R.id.txt_worklog)!!.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_worklog_white, 0, 0)
        binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_attachments)!!.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_attachment_white, 0, 0)
        binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_req_spare)!!.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_solution_bank, 0, 0)
        binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_more)!!.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_white, 0, 0)
        binding.btnAccept.text = AssistHelper.getLocalizedString(this,"ASSIST_ACCEPT")
        binding.btnReject.text = AssistHelper.getLocalizedString(this,"ASSIST_REJECT")

        binding.btnCheckIn.text = AssistHelper.getLocalizedString(this,"ASSIST_CHECK_IN")
        binding.btnCheckOut.text = AssistHelper.getLocalizedString(this,"ASSIST_CHECK_OUT")
        binding.txtPayNow.text = AssistHelper.getLocalizedString(this,"ASSIST_MAKE_PAYMENT")
        binding.iconTwo.setImageResource(R.drawable.ic_request_spare_parts)
        binding.iconOne.setImageResource(R.drawable.ic_request_for_support)
        binding.avatarImage.setImageResource(R.drawable.ic_fixed_on_trail)
        binding.coverImage.setImageResource(R.drawable.ic_fixed)
        binding.txtReqForSupport.text = AssistHelper.getLocalizedString(this,"ASSIST_REQUEST_FOR_SUPPORT")
        binding.txtFixedOnTrial.text = AssistHelper.getLocalizedString(this,"ASSIST_FIXED_ON_TRIAL")
        binding.txtFixed.text =AssistHelper.getLocalizedString(this,"ASSIST_FIXED")

        // All of these views share one OnClickListener, the activity itself, and onClick tells
        // them apart by view id.
        binding.btnAccept.setOnClickListener(this)
        binding.btnReject.setOnClickListener(this)
        binding.btnCheckIn.setOnClickListener(this)
        binding.btnCheckOut.setOnClickListener(this)
        binding.clReqSpare.setOnClickListener(this)
        binding.clReqForSupport.setOnClickListener(this)
        binding.clFixed.setOnClickListener(this)
        binding.clFixedOnTrial.setOnClickListener(this)
        binding.txtPayNow.setOnClickListener(this)
        binding.txtReassign.setOnClickListener(this)
        // The details list scrolls together with the collapsing app bar through nested scrolling.
        binding.recyclerDetails.layoutManager = LinearLayoutManager(this)
        binding.recyclerDetails.isNestedScrollingEnabled = true

        // Built directly with the factory instead of through a ViewModelProvider lookup, so each
        // activity instance gets its own new view model rather than one kept in a ViewModelStore
        // across recreation.
        viewModel = ViewModelProvider.NewInstanceFactory().create(TicketAssistViewModel::class.java)

        // The toolbar is set up before any status-driven view changes, so the collapsing title
        // listener is already attached when data arrives.
        setupToolbar()


        // mode tells the fetch callback what extra work to do once the fresh ticket has been
        // parsed, and jsonObject is the request body for that fetch.
        val mode:Int
        var jsonObject:JSONObject

        // With a usable parcelled ticket, the details render at once from it, and the fetch runs
        // in ModeRefresh, which only refreshes the status controls and does not rebuild the rows.
        // With offline mode on and no network, the screen stops after showing the parcelled state
        // and no fetch is made.
        if(hasValidTicket()){
            mode = ModeRefresh
            jsonObject =   JSONObject()
            jsonObject.put("id", ticket.id)
            bindTicketDetails()
            if(AppPreferences(this).isOfflineModeEnabled() && !NetworkChecker(this).isOnline()) {
                updateTicketView()
                return
            }
        } else {
            mode = ModeViewDetail
            // Without a parcelled ticket, the intent's ticket_id string is parsed as the JSON
            // request body. A missing extra becomes an empty object, and a string that is not JSON
            // makes the JSONObject constructor throw.
            val ticketId = intent?.getStringExtra("ticket_id")  ?: JSONObject().toString()
            jsonObject = JSONObject(ticketId)
        }

        // Both paths converge on one fetch; only the mode and request body differ.
        loadTicketDetails(mode, jsonObject)
    }

    /**
     * Gate for every action that needs a ticket: false until the field is assigned, and false
     * while its id is 0.
     */
    private fun hasValidTicket(): Boolean {
        return this::ticket.isInitialized && ticket.id != 0
    }

    /**
     * Fetches ticket details and, in the observer, replaces ticket with the parsed ticketDetails
     * object and copies three flags from the response envelope. It then rebuilds attachments and
     * manuals and acts on mode. ModeRefresh only refreshes controls, ModeViewDetail also builds
     * the detail rows, and ModePersistRecent writes the status to the local database first. Any
     * other mode returns before updateTicketView.
     */
    private fun loadTicketDetails(mode: Int, jsonObject: JSONObject) {
        try {


            // The observer runs each time the returned LiveData emits a value; a null emission
            // changes nothing on screen.
            viewModel.fetchReport(this, jsonObject).observe(this, Observer<JSONObject> { response ->
                if (response != null) {
                    // Expected shape: response.ticketDetails holds the ticket fields, and response
                    // also holds checkedinanotherticket, checkedticketID and fixedOnTrial.
                    // getJSONObject, getInt and getString throw JSONException when a key is
                    // absent.
                    val ticketData = response.getJSONObject("response").getJSONObject("ticketDetails")
                    // Gson is configured here with NullToDashAdapterFactory, and it is built the
                    // same way in ticketToJson, so parsing and serializing of the ticket use the
                    // same adapters.
                    ticket = GsonBuilder().apply {
                        registerTypeAdapterFactory(NullToDashAdapterFactory())
                    }.create().fromJson(ticketData.toString(), com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity.TicketModelDetailTypeToken().type)
                    ticket.checkedinanotherticket =  response.getJSONObject("response").getInt("checkedinanotherticket")
                    ticket.checkedinanotherticket =  response.getJSONObject("response").getInt("checkedinanotherticket")
                    // The id of the ticket the engineer is already checked into; onClick and
                    // updateCheckInState show it in the refusal and notice texts.
                    ticket.checkedticketID =  response.getJSONObject("response").getString("checkedticketID")
                    // A value of 1 here, together with ticket_type 1 or 4, makes
                    // updateCompletionOptions offer fixed-on-trial.
                    ticket.fixedOnTrial =   response.getJSONObject("response").getInt("fixedOnTrial")

                    // Attachments are parsed in their own try so that a missing or malformed array
                    // only logs. Because clear runs after parsing succeeds, a failure leaves the
                    // previous list untouched.
                    try {
                        val attachmentArray = ticketData.getJSONArray("attachments")
                        val attachmentModels: List<TicketAttachmentModel> = GsonBuilder().apply {
                            registerTypeAdapterFactory(NullToDashAdapterFactory())
                        }.create().fromJson(attachmentArray.toString(),
                            com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity.AttachmentListTypeToken().type)

                        attachments.clear()
                        for (item in attachmentModels) {
                            // Each server attachment becomes an AttachmentsModel built from a
                            // leading 0 plus the file name, location, file type and thumbnail, in
                            // that order.
                            attachments.add(AttachmentsModel(0, item.ticket_files_name, item.ticket_files_location, item.file_type, item.ticket_thumb_image))
                        }
                    } catch (e: Exception) {
                        AssistHelper.logException(e)
                    }

                    // Manuals are parsed from the same ticketDetails JSON only when the ticket is
                    // not of the other type; otherwise the previous list stays.
                    if (!TicketRules.isOtherTicketType(ticket.ticket_type)) {
                        assetManuals = AssetAssistHelper.parseManuals(ticketData)
                    }

                    // ModeRefresh skips row building because onCreate already bound the parcelled
                    // ticket. ModeViewDetail binds now because nothing was shown yet.
                    when (mode) {
                        ModeRefresh -> {}
                        ModeViewDetail -> bindTicketDetails()
                        ModePersistRecent -> saveTicketToDatabase()
                        else -> return@Observer
                    }

                    updateTicketView()
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Stores the current status, its localized label and its colour in the local ticket row. A
     * null database or DAO skips the write, because of the safe calls.
     */
    private fun saveTicketToDatabase() {
        InnomaintDatabase.getInstance(this)?.ticketDao()?.updateTicket(
            ticket.id,
            ticket.service_engineer_ticket_status,
            TicketRules.getServiceEngineerStatusText(this,
                ticket.service_engineer_ticket_status,
                ticket.replaced_status,
                ticket.assigned_status
            ),
            TicketRules.getTicketStatusColor(this,
                ticket.service_engineer_ticket_status
            )
        )
    }

    /**
     * Serializes the whole current ticket for the child screens that take a json_object extra
     * (support request, fixed, spare reassign).
     */
    private fun ticketToJson(): String {
        val gson = GsonBuilder().apply {
            registerTypeAdapterFactory(NullToDashAdapterFactory())
        }.create()
        return gson.toJson(ticket, com.symera.innomaint.feature.ticket.activity.attend.TicketTechnicianViewActivity.TicketModelTypeToken().type)
    }

    /**
     * When AssistHelper.isFeatureOn holds, opens the tentative time picker, whose result arrives
     * in onDateSelected. Otherwise it accepts at once with an empty date, which
     * updateTentativeDate leaves out of the request.
     */
    private fun requestLocationPermission() {
        val utils = AppHelper.utils
        if (AssistHelper.isFeatureOn( this)) {
            utils.showTentativeTimePicker(this, this)
        } else {
            updateTentativeDate("")
        }
    }

    /**
     * Builds the detail rows in a fixed order. Rows created with the same label twice and a third
     * argument of true open the ticket, asset, and location or customer sections. Each add* helper
     * appends its row only when its own rule allows. The adapter is created at the end, so ticket
     * must already hold the data to show.
     */
    private fun bindTicketDetails() {
        binding.tctTid.text = ticket.ticket_id
        // defect is force-unwrapped, so a null defect throws a NullPointerException here and stops
        // the binding.
        binding.txtDefectType.text = TicketRules.buildDefectTypeText( this,
            ticket.working_in_problem,
            ticket.ticket_type,
            ticket.defect!!,
            ticket.is_schedule_ticket
        )

        // The overdue icon is set from the same ticket before the rows are built.
        updateOverdueIcon()

        details.add(
            DetailsModel(
                AssistHelper.getLocalizedString(this, "ASSIST_TICKET_DETAILS"),
                AssistHelper.getLocalizedString(this, "ASSIST_TICKET_DETAILS"),
                true,
                false
            )
        )
        addDefectDetail()
        details.add(
            DetailsModel(
                AssistHelper.getLocalizedString(this, "ASSIST_TICKET_ID"),
                ticket.ticket_id, false, false
            )
        )
        addScheduleDetail()

        // Turns the server pattern yyyy-MM-dd HH:mm:ss into a 12-hour display with a month
        // abbreviation and an am/pm marker.
        val formattedTicketDate = AppHelper.utils.convertDateFormat(ticket.ticket_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a")
        details.add(
            DetailsModel(
                AssistHelper.getLocalizedString(this, "ASSIST_RAISED_DATE"), formattedTicketDate,
                false
            )
        )
        // The assigned date goes through the same conversion as the raised date, so both rows read
        // alike.
        val formattedAssignedDate = AppHelper.utils.convertDateFormat(ticket.assigned_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy hh:mm a")
        details.add(
            DetailsModel(
                AssistHelper.getLocalizedString(this, "ASSIST_ASSIGNED_DATE"), formattedAssignedDate,
                false
            )
        )

        // The service category row sits between the dates and severity and is present only when
        // that category has a value.
        addServiceCategoryDetail()

        details.add(
            DetailsModel(
                AssistHelper.getLocalizedString(this, "ASSIST_SEVERITY"), ticket.priority_label,
                false, false
            )
        )

        // The range row is a single full-text sentence instead of a label-value pair; see
        // addRangeDetail.
        addRangeDetail()

        // The whole asset section, with its heading and all asset rows, is left out for tickets of
        // the other type.
        if (!TicketRules.isOtherTicketType(ticket.ticket_type)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_ASSET_DETAILS"),
                    AssistHelper.getLocalizedString(this, "ASSIST_ASSET_DETAILS"),
                    true,
                    false
                )
            )
            addEquipmentNameDetail()
            addEquipmentModelDetail()
            addSerialNumberDetail()
            addAssetNumberDetail()
            addCapacityRatingDetail()
            addCriticalityDetail()
            addManufacturerDetail()
            addCategoryDetail()
            addAmcContractDetails()
        }

        // Only the section heading differs between location-based and customer-based setups; the
        // same rows follow under either heading.
        if (AssistHelper.isLocationBased( this)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_LOCATION_DETAILS"),
                    AssistHelper.getLocalizedString(this, "ASSIST_LOCATION_DETAILS"),
                    true,
                    false
                )
            )
        } else {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_CUSTOMER_DETAILS"),
                    AssistHelper.getLocalizedString(this, "ASSIST_CUSTOMER_DETAILS"),
                    true,
                    false
                )
            )
        }
        addCustomerNameDetail()
        addLocationDetail()
        addBuildingDetail()
        addFloorDetail()
        addDepartmentDetail()
        details.add(
            DetailsModel(
                AssistHelper.getLocalizedString(this, "ASSIST_RAISED_BY"), ticket.raisedby,
                false, false
            )
        )
        addContractAndServiceDetails()

        // A new adapter is made each time this runs and given the shared details list.
        detailsAdapter = DetailsAdapter(details, this)
        binding.recyclerDetails.adapter = detailsAdapter
    }

    // Installation tickets carry no defect entry
    private fun addDefectDetail() {
        if (!TicketRules.isInstallationTicket(ticket.working_in_problem)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_DEFECT"),
                    ticket.defect, false, false
                )
            )
        }
    }

    private fun addScheduleDetail() {
        // The schedule reference row is added only when TicketRules.isCorrectiveTicket returns
        // true for is_schedule_ticket.
        if (TicketRules.isCorrectiveTicket(ticket.is_schedule_ticket)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_SCHEDULE_ID"),
                    ticket.schedule_reference_id, false, false
                )
            )
        }
    }

    private fun addEquipmentNameDetail() {
        // The numeric index passed to isFieldRequired and getFieldKey (4 here, 5 for model, 2 for
        // category, 1 for manufacturer) decides both whether this asset type shows the field and
        // which localization key labels it.
        if (AssistHelper.isFieldRequired( this, ticket.asset_type, 4)) {
            val key = AssistHelper.getFieldKey( this, ticket.asset_type, 4)
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, key),
                    ticket.equipments_name, false, false
                )
            )
        }
    }

    private fun addEquipmentModelDetail() {
        if (AssistHelper.isFieldRequired( this, ticket.asset_type, 5)) {
            // Same per-asset-type rule as the equipment name, with index 5; the row label comes
            // from the configured key, not from a fixed string.
            val key = AssistHelper.getFieldKey( this, ticket.asset_type, 5)
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, key),
                    ticket.equipment_model_name, false, false
                )
            )
        }
    }

    private fun addCustomerNameDetail() {
        // Shown only when the customer name visibility setting allows, whatever the value.
        if (AssistHelper.isCustomerNameVisible( this)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_CUSTOMER_NAME"),
                    ticket.customer_name, false, false
                )
            )
        }
    }

    private fun addLocationDetail() {
        // The row is skipped when defaultIfEmpty returns '--', compared without regard to case.
        // The building, floor, department, asset number, capacity, criticality, manufacturer,
        // contract number and service name rows use the same test.
        if (!AppHelper.utils.defaultIfEmpty(ticket.location_name).equals("--", ignoreCase = true)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_LOCATION"),
                    ticket.location_name, false, false
                )
            )
        }
    }

    private fun addBuildingDetail() {
        if (!AppHelper.utils.defaultIfEmpty(ticket.building_name).equals("--", ignoreCase = true)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_BUILDING"),
                    ticket.building_name, false, false
                )
            )
        }
    }

    private fun addFloorDetail() {
        if (!AppHelper.utils.defaultIfEmpty(ticket.floor_name).equals("--", ignoreCase = true)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_FLOOR"),
                    ticket.floor_name, false, false
                )
            )
        }
    }

    private fun addDepartmentDetail() {
        if (!AppHelper.utils.defaultIfEmpty(ticket.department_name).equals("--", ignoreCase = true)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_DEPARTMENT"),
                    ticket.department_name, false, false
                )
            )
        }
    }

    private fun addAmcContractDetails() {
        // A '--' maintenance label suppresses all four contract rows together: type, name, start
        // date and end date.
        val maintenanceLabel = AssistHelper.getMaintenanceLabel( this, ticket.is_under_amc)
        if (maintenanceLabel != "--") {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_CONTRACT_TYPE"),
                    maintenanceLabel, false, false
                )
            )
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_CONTRACT_NAME"),
                    ticket.contract_name, false, false
                )
            )
            // Contract dates arrive as date-only strings in yyyy-MM-dd and are shown in the
            // dd-MMM-yyyy format, without a time part.
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_START_DATE"), AppHelper.utils.convertDateFormat(
                        ticket.contract_start_date,
                        "yyyy-MM-dd",
                        "dd-MMM-yyyy"
                    ), false, false
                )
            )
            details.add(DetailsModel(
                AssistHelper.getLocalizedString(this, "ASSIST_END_DATE"), AppHelper.utils.convertDateFormat(
                    ticket.contract_end_date, "yyyy-MM-dd", "dd-MMM-yyyy"
                ), false, false
            ))
        }
    }

    private fun addContractAndServiceDetails() {
        val utils = AppHelper.utils
        // Contract number and service name are checked independently, so either can appear without
        // the other.
        if (!utils.defaultIfEmpty(ticket.contract_number).equals("--", ignoreCase = true)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_CONTRACT_NUMBER"),
                    ticket.contract_number, false, false
                )
            )
        }
        if (!utils.defaultIfEmpty(ticket.service_name).equals("--", ignoreCase = true)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_SERVICE_NAME"),
                    ticket.service_name, false, false
                )
            )
        }
    }

    private fun addCategoryDetail() {
        if (AssistHelper.isFieldRequired( this, ticket.asset_type, 2)) {
            val key = AssistHelper.getFieldKey( this, ticket.asset_type, 2)
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, key),
                    ticket.category_name, false, false
                )
            )
        }
    }

    private fun addServiceCategoryDetail() {
        // Unlike most neighbouring checks, this comparison with '--' is exact rather than
        // case-insensitive.
        if (AppHelper.utils.defaultIfEmpty(ticket.service_category_name) != "--") {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_SERVICE_CATEGORY"),
                    ticket.service_category_name, false, false
                )
            )
        }
    }

    /**
     * For tickets with a task item, adds one sentence row that states the expected parameter range
     * and the reported value; the value column is empty and a fifth true argument is passed.
     * Parameter type 3 shows min-max, and any other type shows only min. Example: task item Temp,
     * type 3, min 10, max 20, answer 25 gives: range of 'Temp' should be '<type label>' 10-20,
     * newline, alert value shown as '25'.
     */
    private fun addRangeDetail() {
        if (AppHelper.utils.defaultIfEmpty(ticket.task_item) != "--") {
            var value: DetailsModel? = null
            if (ticket.parameter_type == 3) {
                value = DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_RANGE_OF") + " '" + ticket.task_item + "' " +
                            AssistHelper.getLocalizedString(this, "ASSIST_SHOULD_BE") + " '" + TicketRules.getParameterTypeLabel(this, ticket.parameter_type) + "' " +
                            ticket.parameter_min + "-" + ticket.parameter_max + "\n" +
                            AssistHelper.getLocalizedString(this, "ASSIST_ALERT_VALUE_SHOWN_AS") + " '" + ticket.parameter_answer + "' ",
                    "", false, false, true
                )

            } else {
                value = DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_RANGE_OF") + " '" + ticket.task_item + "' " +
                            AssistHelper.getLocalizedString(this, "ASSIST_SHOULD_BE") + " '" + TicketRules.getParameterTypeLabel(this, ticket.parameter_type) + "' " +
                            ticket.parameter_min + "\n" +
                            AssistHelper.getLocalizedString(this, "ASSIST_ALERT_VALUE_SHOWN_AS") + " '" + ticket.parameter_answer + "' ",
                    "", false, false, true
                )
            }
            details.add(value)
        }
    }

    private fun addManufacturerDetail() {
        if (!AppHelper.utils.defaultIfEmpty(ticket.manufacturer_name).equals("--", ignoreCase = true)) {

            // The manufacturer row needs both a value that is not '--' and the asset type's field
            // rule for index 1.
            if (AssistHelper.isFieldRequired( this, ticket.asset_type, 1)) {
                val key = AssistHelper.getFieldKey( this, ticket.asset_type, 1)
                details.add(
                    DetailsModel(
                        AssistHelper.getLocalizedString(this, key),
                        ticket.manufacturer_name, false, false
                    )
                )
            }
        }
    }

    private fun addAssetNumberDetail() {
        if (!AppHelper.utils.defaultIfEmpty(ticket.asset_reference_number).equals("--", ignoreCase = true)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_ASSET_NUMBER"),
                    ticket.asset_reference_number, false, false
                )
            )
        }
    }

    private fun addSerialNumberDetail() {
        // Serial number is the one asset row added with no condition; whatever value the ticket
        // holds is shown.
        details.add(
            DetailsModel(
                AssistHelper.getLocalizedString(this, "ASSIST_SERIAL_NUMBER"),
                ticket.serialnumber, false, false
            )
        )
    }

    private fun addCapacityRatingDetail() {
        // The capacity value is force-unwrapped after the '--' test, so it relies on that test to
        // filter out a null value.
        if (!AppHelper.utils.defaultIfEmpty(ticket.capacity_rating).equals("--", ignoreCase = true)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_CAPACITY_RATING"),
                    ticket.capacity_rating!!, false, false
                )
            )
        }
    }

    private fun addCriticalityDetail() {
        if (!AppHelper.utils.defaultIfEmpty(ticket.criticality).equals("--", ignoreCase = true)) {
            details.add(
                DetailsModel(
                    AssistHelper.getLocalizedString(this, "ASSIST_CRITICALITY"),
                    ticket.criticality, false, false
                )
            )
        }
    }

    private fun updateOverdueIcon() {
        // The overdue icon is visible exactly when TicketRules.isOpenForEdit returns true for the
        // overdue flag and the ticket status.
        binding.ivOverdue.visibility = if (TicketRules.isOpenForEdit(ticket.ticket_overdue, ticket.ticket_status)) View.VISIBLE else View.GONE
    }

    private fun updateSpareHint() {
        // When the ticket needs approval, as judged by canApproveTicket, the hint offers both
        // requesting and replacing spare parts; otherwise it offers replacement only.
        val labelId: String = if (TicketRules.canApproveTicket(this, ticket.approval_required)) {
            "ASSIST_REQUEST_OR_REPLACE_SPARE_PARTS"
        } else {
            "ASSIST_REPLACE_SPARE_PARTS"
        }
        binding.txtSpareParts.text = AssistHelper.getLocalizedString(this, labelId)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        // The up arrow is enabled only when an action bar exists; tapping it finishes the activity
        // through onOptionsItemSelected.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.title = AssistHelper.getLocalizedString(this,"ASSIST_VIEW_TICKET")
        }
        // The title appears in the collapsing toolbar only when the bar is fully collapsed. Full
        // expansion clears both titles, and intermediate states leave whatever title was last set.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onOffset(state: AppBarStateListener.AppBarState, offset: Float) {}

            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.AppBarState) {
                if (state == AppBarStateListener.AppBarState.COLLAPSED) {
                    binding.collapsingToolbar.title = AssistHelper.getLocalizedString(this@TicketTechnicianViewActivity,"ASSIST_VIEW_TICKET")
                } else if (state == AppBarStateListener.AppBarState.EXPANDED) {
                    binding.collapsingToolbar.title = ""
                    binding.toolbar.title = ""
                }
            }
        })
    }

    /**
     * Taps on the detail rows deliberately do nothing.
     */
    override fun onItemClick(position: Int, view: View) {}

    /**
     * The single dispatcher for every view registered in onCreate. Actions that need a ticket
     * check hasValidTicket inside the methods they call.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_more -> showTicketMenu()
            R.id.btn_accept -> handleAction(ACTION_ACCEPT)
            R.id.btn_reject -> handleAction(ACTION_REJECT)
            // Check-in is refused with a toast that names checkedticketID while the engineer is
            // already checked into another ticket; otherwise it follows the usual action path.
            R.id.btn_check_in -> if (hasValidTicket() && ticket.checkedinanotherticket == 1)  AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this,"ASSIST_ALREADY_YOU_HAVE_CHECKEDIN_IN_ANOTHER_TASK") + " (" + ticket.checkedticketID + ")") else handleAction(ACTION_CHECK_IN)
            R.id.btn_check_out -> handleAction(ACTION_CHECK_OUT)
            R.id.cl_req_spare -> openSpareParts()
            R.id.cl_req_for_support -> openRequestForSupport()
            R.id.cl_fixed_on_trial -> openFixed(true)
            R.id.cl_fixed -> openFixed(false)
            R.id.tv_attachments -> openAttachments()
            R.id.tv_req_spare -> openSolutionBank()
            R.id.txt_work_order -> openWorkOrder()
            R.id.txt_worklog -> openWorkLog()
            R.id.txt_pay_now -> openPayment()
            R.id.txt_reassign -> openAssignService()
        }
    }

    private fun hasQRCode(): Boolean {
        // The QR step of check-in depends on the ticket type's configuration.
        return AssistHelper.isQrCodeRequired( this, ticket.ticket_type)
    }

    /**
     * Does nothing without a valid ticket. When canUseFeature holds, the action goes through
     * AttendanceUpdateDialog and returns through onDialogClosed; otherwise it is dispatched at
     * once.
     */
    private fun handleAction(action: Int) {
        if (hasValidTicket()) {
            if (AssistHelper.canUseFeature( this)) {
                AttendanceUpdateDialog(this).withRedirectType(action).show(
                    supportFragmentManager,
                    ""
                )
            } else {
                dispatchAction(action)
            }
        }
    }

    /**
     * The action continues only when the dialog reports both closed and mark; data is the code
     * given to withRedirectType.
     */
    override fun onDialogClosed(closed: Boolean, mark: Boolean, data: Int) {
        if (mark && closed) {
            dispatchAction(data)
        }
    }

    /**
     * Maps action codes to flows. Accept may pass through the spare reassign screen first, reject
     * asks for a reason, check-in may check location and QR, and check-out submits directly.
     * Unknown codes are ignored.
     */
    private fun dispatchAction(action: Int) {
        when (action) {
            ACTION_ACCEPT -> openSpareReassign()
            ACTION_REJECT -> showCompletionDialog()
            ACTION_CHECK_IN -> beginCheckIn()
            ACTION_CHECK_OUT -> submitCheckOut()
            else -> {}
        }
    }

    private fun showCompletionDialog() {
        // The reason entered in this dialog comes back through onDialogConfirmed, which sends the
        // rejection.
        CancelDialogFragment(this).newInstance(2).show(supportFragmentManager, "")
    }

    private fun openRequestForSupport() {
        // The support screen returns the new ticket status and assign status under REQUEST_CODE,
        // and updateStatusAndAssign applies them.
        if (hasValidTicket()) {
            startActivityForResult(Intent(this, TicketReqForSupportActivity::class.java)
                .putExtra("json_object", ticketToJson()), REQUEST_CODE)
        }
    }

    /**
     * Installation tickets open the installation-specific fixed screen and all others the general
     * one. Both get the serialized ticket and the trial flag, and report the new status under
     * FIXED_REQUEST_CODE.
     */
    private fun openFixed(isTrialFix: Boolean) {
        if (hasValidTicket()) {
            val intent = if (TicketRules.isInstallationTicket(ticket.working_in_problem)) {
                Intent(this, TicketInstallationFixedActivity::class.java)
            } else {
                Intent(this, TicketFixedActivity::class.java)
            }
            intent.putExtra("json_object", ticketToJson())
                .putExtra("fixed_on_trial", isTrialFix)
            startActivityForResult(intent, FIXED_REQUEST_CODE)
        }
    }

    /**
     * Normalizes a stored expected_finish_time to HH:mm:00 and checks in at once; for example
     * 7:5:30 becomes 07:05:00. When the time is '--' or exactly 00:00:00, it shows the duration
     * picker instead, whose choice arrives in onTimeSet. A parse failure is logged and check-in
     * still goes ahead with the unchanged value.
     */
    private fun prepareCheckIn() {
        if (AppHelper.utils.defaultIfEmpty(ticket.expected_finish_time) != "--") {
            if (ticket.expected_finish_time != "00:00:00") {
                try {
                    val time =
                        ticket.expected_finish_time!!.split(":")
                    val hour = time[0].toInt()
                    val minute = time[1].toInt()
                    val hour24pattern = String.format(Locale.US, "%02d", hour)
                    val min24pattern = String.format(Locale.US, "%02d", minute)
                    ticket.expected_finish_time = "$hour24pattern:$min24pattern:00"
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
                submitCheckIn()
                return
            }
        }
        AppHelper.utils.showDurationPicker(supportFragmentManager, this, this, 1)
    }

    /**
     * Type token used when serializing the ticket in ticketToJson.
     */
    private class TicketModelTypeToken : com.google.gson.reflect.TypeToken<SETicketsModel>()

    /**
     * Type token used when parsing the fetched ticketDetails.
     */
    private class TicketModelDetailTypeToken : com.google.gson.reflect.TypeToken<SETicketsModel>()

    /**
     * Recomputes every status-dependent control. It first hides all action groups, then shows them
     * again by status. Status 2 shows accept and reject, plus the spare reassign link when
     * rescheduled. Statuses 4, 11 to 16 and 18 show only the payment action, and only if
     * canReopenTicket allows. Statuses 3 to 10 show check-in and check-out, an optional duration
     * and the completion options. Any other status leaves all of them hidden.
     */
    private fun updateTicketView() {

        binding.txtStatus.text = TicketRules.getServiceEngineerStatusText( this, ticket.service_engineer_ticket_status, ticket.replaced_status, ticket.assigned_status)
        binding.txtStatus.setTextColor(Color.parseColor(TicketRules.getTicketStatusColor( this, ticket.service_engineer_ticket_status)))
        updateMenuItemVisibility()
        updateSpareHint()
        updateRequestSpareVisibility()
        updateReassignVisibility()
        binding.ticketActions.visibility = GONE
        binding.clAcceptLayout.visibility = GONE
        binding.tvAlreadyCheckIn.visibility = GONE
        binding.clCheckInViewLayout.visibility = GONE
        binding.tvTentativeDuration.visibility = GONE
        binding.clCompletionOptions.visibility = GONE
        binding.txtSpareReassign.visibility = GONE
        when (ticket.service_engineer_ticket_status) {
            2 -> {
                if (TicketRules.isRescheduled(ticket.assigned_status)) {
                    setupSpareReassignLink()
                }
                binding.ticketActions.visibility = VISIBLE
                binding.clAcceptLayout.visibility = VISIBLE
            }
            // Status 4 matches this branch and never reaches the 3..10 range below, because when
            // takes the first matching branch.
            4, 15, 18, 12, 11, 13, 16, 14 -> {
                if (TicketRules.canReopenTicket( this, ticket.service_engineer_ticket_status, ticket.is_under_amc, ticket.workorder_approved)) {
                    binding.ticketActions.visibility = VISIBLE
                    binding.txtPayNow.visibility = View.VISIBLE
                } else {
                    binding.ticketActions.visibility = GONE
                    binding.txtPayNow.visibility = View.GONE
                }
            }
            in 3..10 -> {
                binding.ticketActions.visibility = VISIBLE
                binding.clCheckInViewLayout.visibility = VISIBLE

                // Only role type 1 sees the tentative duration line.
                if (AppPreferences(this).getRoleType() == 1) {
                    showTentativeDuration(ticket.expected_finish_time)
                } else {
                    binding.tvTentativeDuration.visibility = GONE
                }

                // The four completion entries are hidden first, then updateCompletionOptions shows
                // the ones allowed for this status; they live inside clCompletionOptions, which
                // updateCheckButtons shows only while checked in.
                updateCheckInState()
                binding.clReqSpare.visibility = GONE
                binding.clReqForSupport.visibility = GONE
                binding.clFixedOnTrial.visibility = GONE
                binding.clFixed.visibility = GONE
                updateCompletionOptions()
            }
            else -> {}
        }
    }

    /**
     * Worked cases: status 5 shows all four; status 9 or 10 hides the spare request but keeps
     * support and fixed; status 6, 7 or 8 shows only the spare request. Fixed-on-trial also needs
     * fixedOnTrial equal to 1 and ticket_type 1 or 4.
     */
    private fun updateCompletionOptions() {
        if (ticket.service_engineer_ticket_status != 9 && ticket.service_engineer_ticket_status != 10) {
            binding.clReqSpare.visibility = VISIBLE
        }
        if (ticket.service_engineer_ticket_status != 6 && ticket.service_engineer_ticket_status != 7
            && ticket.service_engineer_ticket_status != 8) {
            binding.clReqForSupport.visibility = VISIBLE
            if (ticket.fixedOnTrial == 1 && (ticket.ticket_type == 1 || ticket.ticket_type == 4)) {
                binding.clFixedOnTrial.visibility = VISIBLE
            }
            binding.clFixed.visibility = VISIBLE
        }
    }

    // Shows the "hh:mm" tentative duration unless it is empty or zero
    private fun showTentativeDuration(expectedFinishTime: String?) {
        if (expectedFinishTime != null) {
            // For example 01:30:00 shows 01 and 30 in the formatted text, while 00:00:00 or a null
            // time hides the line.
            val time = expectedFinishTime.split(":")
            if (time[0] != "00" || time[1] != "00") {
                binding.tvTentativeDuration.visibility = VISIBLE
                try {
                    binding.tvTentativeDuration.text = String.format(
                        resources.getString(R.string.estimate_time_string_concat),
                        AssistHelper.getLocalizedString(this, "ASSIST_TENTATIVE_DURATION_TO_FIX"), time[0], time[1])
                } catch (e: Exception) {
                    AssistHelper.logException(e)
                }
                return
            }
        }
        binding.tvTentativeDuration.visibility = GONE
    }

    /**
     * While checked into another ticket, both buttons are disabled with 0.5f and a notice names
     * that ticket. Otherwise the buttons follow this ticket's own check-in state.
     */
    private fun updateCheckInState() {
        if (ticket.checkedinanotherticket == 1) {
            binding.tvAlreadyCheckIn.visibility = VISIBLE
            binding.tvAlreadyCheckIn.text = String.format(resources.getString(R.string.check_in_string_concat), AssistHelper.getLocalizedString(this, "ASSIST_ALREADY_YOU_HAVE_CHECKEDIN_IN_ANOTHER_TASK"), ticket.checkedticketID)
            AssistHelper.disableButton(binding.btnCheckIn, 0.5f)
            AssistHelper.disableButton(binding.btnCheckOut, 0.5f)
        } else {
            updateCheckButtons(ticket.isAlreadyCheckedIn)
        }
    }

    /**
     * Any nonzero value counts as checked in; submitCheckIn stores the server's checkin_id here
     * and submitCheckOut resets it to 0. When checked in, check-out is enabled and highlighted,
     * the completion options appear and the check-in time is shown; 0 gives the reverse layout.
     */
    private fun updateCheckButtons(checkInState: Int) {
        if (checkInState != 0) {
            AssistHelper.enableButton(binding.btnCheckOut)
            AssistHelper.disableButton(binding.btnCheckIn, 0.5f)
            binding.clCompletionOptions.visibility = VISIBLE
            binding.btnCheckIn.setBackgroundResource(0)
            binding.btnCheckOut.setBackgroundResource(R.drawable.new_switch_bg_gradient)
            binding.btnCheckIn.isSelected = false
            binding.btnCheckOut.isSelected = true
            binding.tvAlreadyCheckIn.visibility = VISIBLE
            // checkin_time is force-unwrapped and shown with a 24-hour time, unlike the 12-hour
            // dates in the detail rows.
            binding.tvAlreadyCheckIn.text = String.format(resources.getString(R.string.details_concat), AssistHelper.getLocalizedString(this, "ASSIST_CHECKIN_TIME"), AppHelper.utils.convertDateFormat(ticket.checkin_time!!, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy HH:mm:ss"))
        } else {
            AssistHelper.enableButton(binding.btnCheckIn)
            AssistHelper.disableButton(binding.btnCheckOut, 0.5f)
            binding.btnCheckIn.setBackgroundResource(R.drawable.new_switch_bg_gradient)
            binding.btnCheckOut.setBackgroundResource(0)
            binding.btnCheckIn.isSelected = true
            binding.btnCheckOut.isSelected = false
            binding.tvAlreadyCheckIn.visibility = GONE
            binding.clCompletionOptions.visibility = GONE
        }
    }

    private fun updateReassignVisibility() {
        // Reassign is offered only while TicketRules.isInProgressStatus holds for the current
        // status.
        binding.txtReassign.visibility =
            if (TicketRules.isInProgressStatus(ticket.service_engineer_ticket_status)) VISIBLE else GONE
    }

    /**
     * Work order and work log share one slot in the bar. Once the work order is approved the work
     * log takes the slot; before that the work order does, and showTicketMenu moves the work log
     * into the overflow menu.
     */
    private fun updateMenuItemVisibility() {
        if (TicketRules.isWorkOrderApproved(this, ticket.workorder_approved)) {
            binding.ticketMenu.findViewById<TextViewFont>(R.id.txt_work_order)!!.visibility = GONE
            binding.ticketMenu.findViewById<TextViewFont>(R.id.txt_worklog)!!.visibility = VISIBLE
        } else {
            binding.ticketMenu.findViewById<TextViewFont>(R.id.txt_work_order)!!.visibility = VISIBLE
            binding.ticketMenu.findViewById<TextViewFont>(R.id.txt_worklog)!!.visibility = GONE
        }
    }

    /**
     * Reads the mapped coordinates from the response, where current_lattitude is the key spelled
     * as the server sends it. Both coordinates at 0.0, or any missing key or parse failure, means
     * no usable location and shows the alert. Otherwise the device position must pass
     * AssistHelper.isWithinRange before QR scan or check-in continues.
     */
    private fun checkLocation(jsonObject: JSONObject) {
        try {
            val customerLatitude = java.lang.Double.valueOf(AppHelper.utils.parseDoubleOrZero(jsonObject.getString("current_lattitude")))
            val customerLongitude = java.lang.Double.valueOf(AppHelper.utils.parseDoubleOrZero(jsonObject.getString("current_longitude")))
            if (customerLatitude == 0.0 && customerLongitude == 0.0) {
                showLocationAlert()
                return
            }
            if (AssistHelper.isWithinRange(LatLng(customerLatitude, customerLongitude),
                            LatLng(getLatitude(), getLongitude()))) {
                scanQrOrCheckIn()
            } else {
                AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this,"ASSIST_REACH_ASSET_LOCATION_TO_CONTINUE"))
            }
        } catch (ignored: Exception) {
            showLocationAlert()
        }
    }

    private fun updateRequestSpareVisibility() {
        // The solution bank entry is hidden for tickets of the other type, matching how the asset
        // section and manuals are handled.
        if (TicketRules.isOtherTicketType(ticket.ticket_type)) {
            binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_req_spare)!!.visibility = View.GONE
        } else {
            binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_req_spare)!!.visibility = View.VISIBLE
        }
    }

    private fun setupSpareReassignLink() {
        // Setting the text with BufferType.SPANNABLE lets it be cast to Spannable below, and
        // LinkMovementMethod lets the ClickableSpan receive taps.
        binding.txtSpareReassign.visibility = VISIBLE
        binding.txtSpareReassign.movementMethod = LinkMovementMethod.getInstance()
        binding.txtSpareReassign.setText(resources.getString(R.string.ticket_assign_spare_replacement),
                TextView.BufferType.SPANNABLE)
        val spannable = binding.txtSpareReassign.text as Spannable
        val linkMovement = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The reassign screen's RESULT_OK goes to requestLocationPermission, which
                // continues the accept flow.
                startActivityForResult(Intent(this@TicketTechnicianViewActivity, SpareRequestReassignActivity::class.java).putExtra("json_object", ticketToJson()), REASSIGN_REQUEST_CODE
                )
            }

            // linkColor is set before calling super, because ClickableSpan's default draw state
            // takes the text colour from linkColor and adds an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.linkColor = ContextCompat.getColor(this@TicketTechnicianViewActivity, R.color.colorAccent)
                super.updateDrawState(ds)
            }
        }
        // The link covers the trailing 16 characters of the text
        spannable.setSpan(
            linkMovement,
            binding.txtSpareReassign.length() - 16,
            binding.txtSpareReassign.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Builds the overflow menu on each tap. Item ids 1 to 4 also serve as their order: work log
     * only when hidden from the bar, self-diagnosis when canStartWork allows, manuals for tickets
     * that are not of the other type, and comments always. The listener returns false after
     * handling a tap.
     */
    private fun showTicketMenu() {
        if (hasValidTicket()) {
            val target = binding.ticketMenu.findViewById<TextViewFont>(R.id.tv_more)
            val popupMenu = PopupMenu(this, target)
            val menu = popupMenu.menu
            val workLog = binding.ticketMenu.findViewById<TextView>(
                R.id.txt_worklog
            )!!
            if (workLog.visibility == GONE) {
                menu.add(0,
                        1,
                        1,
                        createMenuLabel(ContextCompat.getDrawable(this, R.drawable.ic_worklog_grey)!!,
                                AssistHelper.getLocalizedString(this,"ASSIST_WORK_LOG")))
            }
            if (TicketRules.canStartWork( this, ticket.asset_type, ticket.ticket_type)) {
                menu.add(
                    0,
                    2,
                    2,
                    createMenuLabel(
                        ContextCompat.getDrawable(this, R.drawable.ic_view_self_diag_grey)!!,
                        AssistHelper.getLocalizedString(this,"ASSIST_SELF_DIAGNOSIS")
                    )
                )
            }
            if (!TicketRules.isOtherTicketType(ticket.ticket_type)) {
                menu.add(
                    0,
                    3,
                    3,
                    createMenuLabel(ContextCompat.getDrawable(this, R.drawable.ic_equip_manual)!!,
                        AssistHelper.getLocalizedString(this,"ASSIST_MANUAL")
                    )
                )
            }
            menu.add(0,
                    4,
                    4,
                    createMenuLabel(ContextCompat.getDrawable(this, R.drawable.ic_comment_grey)!!,
                            AssistHelper.getLocalizedString(this,"ASSIST_COMMENTS")))

            popupMenu.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    1 -> openWorkLog()
                    2 -> openSelfDiagnosis()
                    3 -> openAssetManuals()
                    4 -> openComments()
                    else -> {}
                }
                false
            }
            popupMenu.show()
        }
    }

    /**
     * Prefixes four spaces and puts the icon over the first one with an ImageSpan, leaving three
     * spaces between icon and title. Bounds must be set from the intrinsic size, or the drawable
     * has empty bounds and draws nothing.
     */
    private fun createMenuLabel(drawable: Drawable, title: String): CharSequence {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val spannableString = SpannableString("    $title")
        val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableString
    }

    private fun openAssetManuals() {
        // The manuals list is passed as it stands, even when empty, for example when the fetch has
        // not finished yet.
        val intent = Intent(this, AssetManualsActivity::class.java)
        intent.putExtra("asset_manuals", assetManuals)
        startActivity(intent)
    }

    private fun openAttachments() {
        try {
            if (hasValidTicket()) {
                // Installation tickets with a status above 10 open the installation document
                // screen without waiting for a result. All others open the attachment viewer with
                // the current list; add_options is true only for in-progress statuses, and the
                // viewer's returned list replaces attachments.
                if (TicketRules.isInstallationTicket(ticket.working_in_problem) && ticket.service_engineer_ticket_status > 10) {
                    startActivity(
                        Intent(
                            this,
                            AttachmentInstallationDocumentActivity::class.java
                        ).putExtra(
                            "json_object",
                            JSONObject().apply {
                                put("id", ticket.id)
                            }.toString()
                        ).putExtra(
                            "attachment_view_type",
                            2
                        )
                    )
                } else {
                    startActivityForResult(
                        Intent(this, AttachmentsViewActivity::class.java)
                            .putExtra("attachments", attachments)
                            .putExtra("json_object", JSONObject().apply {
                                put("id", ticket.id)
                                put("add_options",
                                        TicketRules.isInProgressStatus(ticket.service_engineer_ticket_status))
                            }.toString()
                        ).putExtra("attachment_view_type", 2),
                        ATTACHMENT_REQUEST_CODE
                    )
                }
            }
        } catch (e: Exception) {
            throw e
        }
    }

    private fun openSolutionBank() {
        try {
            if (hasValidTicket()) {
                // The solution bank gets a small JSON summary of the ticket rather than the full
                // serialized model.
                startActivity(Intent(this, SolutionBankActivity::class.java)
                                .putExtra("json_object", JSONObject().apply {
                                    put("id", ticket.id)
                                    put("defect", ticket.defect)
                                    put("ticket_id", ticket.ticket_id)
                                    put("assigned_date", ticket.assigned_date)
                                    put("ticket_type", ticket.ticket_type)
                                    put("equipments_name", ticket.equipments_name)
                                }.toString()))
            }
        } catch (e: Exception) {
            throw e
        }
    }

    private fun openWorkLog() {
        try {
            if (hasValidTicket()) {
                // The work log is opened by ticket id alone.
                startActivity(Intent(this, TicketWorkLogActivity::class.java).putExtra("json_object", JSONObject().apply {
                        put("id", ticket.id)
                    }.toString()))
            }
        } catch (e: Exception) {
            throw e
        }
    }

    private fun openWorkOrder() {
        try {
            if (hasValidTicket()) {
                // work_order_type 2 and the current work order and ticket statuses go to the work
                // order screen.
                startActivityForResult(Intent(this, WorkOrderActivity::class.java).putExtra("work_order_type", 2).putExtra("json_object", JSONObject().apply {
                        put("id", ticket.id)
                        put("work_order_status", ticket.work_order_status)
                        put("ticket_status", ticket.service_engineer_ticket_status)
                    }.toString()),
                        WORK_ORDER_REQUEST_CODE)
            }
        } catch (e: Exception) {
            throw e
        }
    }

    private fun openSpareParts() {
        if (hasValidTicket()) {
            // The spare parts screen gets the ticket as a Parcelable under ticket_bean, the same
            // key onCreate reads. Its RESULT_OK stores the returned status and closes this screen.
            startActivityForResult(Intent(this, SESparePartsListActivity::class.java).putExtra("ticket_bean", ticket as Parcelable), SPARE_PARTS_REQUEST_CODE)
        }
    }

    private fun openComments() {
        val data: Intent
        try {
            // created_date is sent under the ticket_date key, and attend_screen true is added to
            // the intent.
            data = Intent(this, TicketsCommentActivity::class.java).putExtra("json_object", JSONObject().apply {
                    put("id", ticket.id)
                    put("equip_name", ticket.equipments_name)
                    put("ticket_id", ticket.ticket_id)
                    put("ticket_date", ticket.created_date)
                    put("ticket_status", ticket.service_engineer_ticket_status)
                    put("equip_model_name", ticket.equipment_model_name)
                    put("fk_users_id", ticket.fk_users_id)
                    put("ticket_type", ticket.ticket_type)
                }.toString()).putExtra("attend_screen", true)
            startActivity(data)
        } catch (e: Exception) {
            throw e
        }
    }

    private fun openAssignService() {
        try {
            // The reassignment screen is started with request code 1. Its RESULT_OK triggers a
            // fresh fetch in ModePersistRecent, which also updates the local row.
            val jsonObject = JSONObject().apply {
                put("id", ticket.id)
                put("service_engg_id", ticket.fk_users_id)
                put("installation_ticket", TicketRules.isInstallationTicket(ticket.working_in_problem))
                put("defect_name", ticket.defect)
                put("defect_heading", TicketRules.getTicketTypeText(this@TicketTechnicianViewActivity, ticket.working_in_problem, ticket.ticket_type, ticket.is_schedule_ticket))
            }
            val intent = Intent(this, TicketsAssignServiceEnggActivity::class.java)
            intent.putExtra("json_data", jsonObject.toString())
            startActivityForResult(intent, 1)
        } catch (e: Exception) {
            throw e
        }
    }

    private fun showLocationAlert() {
        val builder = AlertDialog.Builder(this)
        // The message depends on whether the setup is location-based or customer-based; the dialog
        // only informs, and its one button just dismisses it.
        builder.setMessage(
            AssistHelper.getLocalizedString(this,
                if (AssistHelper.isLocationBased( this)) {
                    "ASSIST_LOCATION_IS_NOT_MAPPED"
                } else {
                    "ASSIST_LOCATION_IS_NOT_MAPPED_FOR_THIS_CUSTOMER"
                }
            )
        )
        builder.setPositiveButton(AssistHelper.getLocalizedString(this,"ASSIST_OK")) { dialog, _ ->
            dialog.dismiss()
        }
        builder.show()
    }

    private fun openSelfDiagnosis() {
        try {
            // Sends created_date under assigned_date, while openSolutionBank sends the real
            // assigned date under that key.
            startActivity(Intent(this, TicketViewSelfDiagnosis::class.java).putExtra("json_data", JSONObject().apply {
                        put("id", ticket.id)
                        put("defect", ticket.defect)
                        put("equipments_name", ticket.equipments_name)
                        put("ticket_id", ticket.ticket_id)
                        put("assigned_date", ticket.created_date)
                        put("ticket_type", ticket.ticket_type)
                    }.toString()))
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Called by the reject reason dialog; the dialog type is not used, only the reason.
     */
    override fun onDialogConfirmed(type: Int, reason: String) {
        rejectTicket(reason)
    }

    /**
     * The location check runs only when tracking is enabled and the device is online; otherwise
     * check-in goes straight to the QR or check-in step.
     */
    private fun beginCheckIn() {
        if (AssistHelper.isLocationTrackingEnabled(this) && NetworkChecker(this).isOnline()) {
            fetchTicketLocation()
        } else {
            scanQrOrCheckIn()
        }
    }

    /**
     * Asks the server for the ticket's mapped location, with tracking_for 1. Any presence of
     * mapped_to_location in the response, whatever its value, shows the unmapped alert; otherwise
     * checkLocation compares distances.
     */
    private fun fetchTicketLocation() {
        try {
            val jsonObject = JSONObject().apply {
                put("id", ticket.id)
                put("tracking_for", 1)
            }
            viewModel.mapLocation(this, jsonObject).observe(this, Observer<JSONObject> { response: JSONObject? ->
                if (response != null) {
                    if (response.has("mapped_to_location")) {
                        showLocationAlert()
                    } else {
                        checkLocation(response)
                    }
                }
            })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    private fun scanQrOrCheckIn() {
        // The QR result returns under QR_CODE_REQUEST_CODE and must equal ticket.qrcode before
        // startCheckIn runs.
        if (hasQRCode()) {
            startActivityForResult(Intent(this, QRCodeSearchActivity::class.java).putExtra("search_type", 4),
                    QR_CODE_REQUEST_CODE)
        } else {
            startCheckIn()
        }
    }

    private fun startCheckIn() {
        // With the feature on, check-in first needs an expected finish time from prepareCheckIn;
        // otherwise it is submitted at once.
        if (AssistHelper.isFeatureOn( this)) {
            prepareCheckIn()
        } else {
            submitCheckIn()
        }
    }

    /**
     * Sends the current time with its zone offset and the device coordinates. expected_finish_time
     * is sent unless it is an empty string; a null value is still dropped, because JSONObject.put
     * with null removes the key.
     */
    private fun submitCheckIn() {
        try {
            val jsonObject = JSONObject().apply {
                put("id", ticket.id)
                put("checkin_time", AppHelper.utils.formatDate(Date(), "yyyy-MM-dd HH:mm:ssZ"))
                put("check_lat", getLatitude())
                put("check_long", getLongitude())
                if (ticket.expected_finish_time != "") {
                    put("expected_finish_time", ticket.expected_finish_time)
                }
            }

            viewModel.checkInTicket(this, jsonObject, ticket).observe(this, Observer<JSONObject> { response: JSONObject? ->
                    if (response != null) {
                        ticket.checkin_time = response.getString("checkin_time")
                        ticket.total_time = response.getString("total_time")
                        ticket.isAlreadyCheckedIn = response.getInt("checkin_id")
                        // A first check-in moves status 3 to 5 and also writes the change to the
                        // local database. Later check-ins keep the status and only refresh the
                        // view.
                        if (ticket.service_engineer_ticket_status == 3) {
                            updateTicketStatus(5)
                        } else {
                            updateTicketView()
                        }
                        // The server's message value is used as a localization key for the toast.
                        AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, response.getString("message")))
                    }
                })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Sends the stored check-in id with the coordinates and current status. On success the local
     * check-in state resets to 0 and only the buttons are refreshed; the status stays as it was.
     */
    private fun submitCheckOut() {
        try {
            val jsonObject = JSONObject().apply {
                put("id", ticket.id)
                put("check_lat", getLatitude())
                put("check_long", getLongitude())
                put("checkin_id", ticket.isAlreadyCheckedIn)
                put("ticket_status", ticket.service_engineer_ticket_status)
                put("checkout_time", AppHelper.utils.formatDate(Date(), "yyyy-MM-dd HH:mm:ssZ"))
            }
            viewModel.checkOutTicket(this, jsonObject, ticket).observe(this,
                Observer<JSONObject> { response: JSONObject? ->
                    if (response != null) {
                        ticket.isAlreadyCheckedIn = 0

                        updateCheckButtons(ticket.isAlreadyCheckedIn)
                        AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, response.getString("message")))
                    }
                })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * A rescheduled ticket goes through the spare reassign screen first, whose RESULT_OK continues
     * with requestLocationPermission; otherwise acceptance starts at once.
     */
    private fun openSpareReassign() {
        if (TicketRules.isRescheduled(ticket.assigned_status)) {
            startActivityForResult(Intent(this, SpareRequestReassignActivity::class.java)
                    .putExtra("json_object", ticketToJson()), REASSIGN_REQUEST_CODE)
        } else {
            requestLocationPermission()
        }
    }

    private fun openPayment() {
        if (hasValidTicket()) {
            // The payment screen gets payment_for 2 and the ticket's customer id.
            startActivity(
                Intent(
                    this,
                    PaymentActivity::class.java
                ).putExtra("payment_for", 2).putExtra("customer_id", ticket.customer_id)
            )
        }
    }

    /**
     * Pads the picked duration to HH:mm:00 and submits check-in; for example 2 and 5 become
     * 02:05:00. The am argument is not used.
     */
    override fun onTimeSet(hours: Int, minute: Int, am: Int) {
        val hour24pattern = String.format(Locale.US, "%02d", hours)
        val min24pattern = String.format(Locale.US, "%02d", minute)
        ticket.expected_finish_time = "$hour24pattern:$min24pattern:00"
        submitCheckIn()
    }

    fun onTimeChanged(hours: Int, minute: Int, am: Int) {}

    /**
     * The picked date is formatted with a zone offset and sent as the tentative date of the accept
     * request.
     */
    override fun onDateSelected(dateTime: Date) {
        updateTentativeDate(AppHelper.utils.formatDate(dateTime, "yyyy-MM-dd HH:mm:ssZ"))
    }

    /**
     * Sends the accept request, adding the tentative date only when it is not empty. On success it
     * stores the downtime flag, shows the server message and moves the ticket to status 3.
     */
    private fun updateTentativeDate(tentativeDate: String?) {
        try {
            val jsonObject = JSONObject().apply {
                put("id", ticket.id)
                if (tentativeDate != "") {
                    put("tentative_date_time", tentativeDate)
                }
            }
            viewModel.acceptTicket(this, jsonObject, ticket).observe(this, Observer<JSONObject> { response: JSONObject? ->
                        if (response != null) {
                            ticket.downtime = response.getBoolean("downtime")

                            AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, response.getString("message")))
                            updateTicketStatus(3)
                        }
                    })
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Sends the rejection reason. On success the ticket becomes status 4 with the assign status
     * the server returns.
     */
    private fun rejectTicket(reason: String?) {
        try {
            val jsonObject = JSONObject().apply {
                put("id", ticket.id)
                put("reason_to_reject", reason)
            }
            viewModel.rejectTicket(this, jsonObject, ticket).observe(this, Observer<JSONObject> { response: JSONObject? ->
                        if (response != null) {
                            AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this, response.getString("message")))
                            markAssignmentRejected(response.getInt("assign_status"))
                        }
                    })
        } catch (e: JSONException) {
            AssistHelper.logException(e)
        }
    }

    /**
     * Stores the new status locally and closes the screen instead of refreshing it.
     */
    private fun updateStatusAndFinish(status: Int) {
        ticket.service_engineer_ticket_status = status
        InnomaintDatabase.getInstance(this)?.ticketDao()?.updateTicket(
                    ticket.id,
                    ticket.service_engineer_ticket_status,
                    TicketRules.getServiceEngineerStatusText(this,
                            ticket.service_engineer_ticket_status,
                            ticket.replaced_status,
                            ticket.assigned_status),
                    TicketRules.getTicketStatusColor(this, ticket.service_engineer_ticket_status))
        finish()
    }

    /**
     * Applies both the status and the assign status from the support screen; the DAO call here
     * receives the assign status only through the status label.
     */
    private fun updateStatusAndAssign(status: Int, assignStatus: Int) {
        ticket.service_engineer_ticket_status = status
        ticket.assigned_status = assignStatus
        InnomaintDatabase.getInstance(this)?.ticketDao()?.updateTicket(
                        ticket.id,
                        ticket.service_engineer_ticket_status,
                        TicketRules.getServiceEngineerStatusText(this,
                            ticket.service_engineer_ticket_status,
                            ticket.replaced_status,
                            ticket.assigned_status),
                        TicketRules.getTicketStatusColor(this, ticket.service_engineer_ticket_status))
        updateTicketView()
    }

    /**
     * Uses updateTicketWithAssignStatus so that the local row also keeps the new assign status
     * next to status 4.
     */
    private fun markAssignmentRejected(assignStatus: Int) {
        ticket.service_engineer_ticket_status = 4
        ticket.assigned_status = assignStatus
        InnomaintDatabase.getInstance(this)?.ticketDao()?.updateTicketWithAssignStatus(
                    ticket.id,
                    ticket.service_engineer_ticket_status,
                    ticket.assigned_status,
                    TicketRules.getServiceEngineerStatusText(this,
                        ticket.service_engineer_ticket_status,
                        ticket.replaced_status,
                        ticket.assigned_status),
                    TicketRules.getTicketStatusColor(this, ticket.service_engineer_ticket_status))
        updateTicketView()
    }

    /**
     * Shared path for status changes made on screen: set the status, store it locally, then redraw
     * the controls.
     */
    private fun updateTicketStatus(status: Int) {
        ticket.service_engineer_ticket_status = status
        InnomaintDatabase.getInstance(this)?.ticketDao()?.updateTicket(
                    ticket.id,
                    ticket.service_engineer_ticket_status,
                    TicketRules.getServiceEngineerStatusText(this,
                            ticket.service_engineer_ticket_status,
                            ticket.replaced_status,
                            ticket.assigned_status),
                    TicketRules.getTicketStatusColor(this, ticket.service_engineer_ticket_status))
        updateTicketView()
    }

    /**
     * Only RESULT_OK results are handled. A missing data intent yields status 0 in the branches
     * that read one, and request codes not listed here are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request code 1 is the reassignment screen; the reload persists the refreshed
                // status to the database.
                1 -> loadTicketDetails(ModePersistRecent, JSONObject().apply {
                    put("id", ticket.id)
                })
                QR_CODE_REQUEST_CODE -> {
                    if (data?.getStringExtra("scanned_text") == ticket.qrcode) {
                        startCheckIn()
                    } else {
                        AppHelper.utils.showToast(this, AssistHelper.getLocalizedString(this,"ASSIST_QR_CODE_DOES_NOT_MATCH"))
                    }
                }
                ATTACHMENT_REQUEST_CODE -> {
                    // The attachment viewer's returned list replaces the current one; an absent
                    // extra leaves an empty list.
                    attachments = data?.getParcelableArrayListExtra<AttachmentsModel>("attachments") ?: arrayListOf()
                }
                REASSIGN_REQUEST_CODE -> requestLocationPermission()
                REQUEST_CODE -> updateStatusAndAssign(
                    data?.getIntExtra("ticket_status", 0) ?: 0,
                    data?.getIntExtra("assign_status", 0) ?: 0
                )
                FIXED_REQUEST_CODE -> updateTicketStatus(data?.getIntExtra("ticket_status", 0) ?: 0)
                SPARE_PARTS_REQUEST_CODE -> updateStatusAndFinish(data?.getIntExtra("ticket_status", 0) ?: 0)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Request codes tie each started screen to its branch in onActivityResult. The mode values
     * select the follow-up work in loadTicketDetails.
     */
    companion object {
        private const val ATTACHMENT_REQUEST_CODE = 507
        private const val FIXED_REQUEST_CODE = 502
        private const val REQUEST_CODE = 501
        private const val QR_CODE_REQUEST_CODE = 56
        private const val WORK_ORDER_REQUEST_CODE = 505
        private const val SPARE_PARTS_REQUEST_CODE = 503
        private const val REASSIGN_REQUEST_CODE = 512
        const val ModeRefresh = 1
        const val ModeViewDetail = 2
        const val ModePersistRecent = 4
        /**
         * Action codes travel through AttendanceUpdateDialog as the redirect type and come back as
         * data in onDialogClosed before dispatchAction uses them.
         */
        const val ACTION_ACCEPT = 105
        const val ACTION_REJECT = 106
        const val ACTION_CHECK_IN = 107
        const val ACTION_CHECK_OUT = 108
    }
}
