/*
 * Shows one maintenance ticket: its details list, its service engineers and the action buttons
 * that the user's role and the ticket's state allow. onCreate takes a TicketsModel from the
 * intent, or a raw id JSON, and loadTicketDetails fetches the full summary through
 * TicketViewModel. It parses the ticket, engineers, spare parts, comments and attachments, then
 * refreshes the screen in an order chosen by its status argument. User actions go out through
 * other ViewModel calls or child activities. Their results change ticketsModel and engineer rows
 * in place, write the ticket status to the Room database and re-run updateActionButtons, which
 * hides and re-shows the buttons from the current state.
 */
package com.symera.innomaint.feature.ticket.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.symera.innomaint.R
import com.symera.innomaint.assist.AppHelper
import com.symera.innomaint.assist.AppHelper.Utils.showToast
import com.symera.innomaint.assist.AssistHelper.Companion.dialNumber
import com.symera.innomaint.assist.AssistHelper.Companion.getFieldKey
import com.symera.innomaint.assist.AssistHelper.Companion.getLocalizedString
import com.symera.innomaint.assist.AssistHelper.Companion.getMaintenanceLabel
import com.symera.innomaint.assist.AssistHelper.Companion.isFieldRequired
import com.symera.innomaint.assist.AssistHelper.Companion.isRoleType10
import com.symera.innomaint.assist.AssistHelper.Companion.isRoleType14
import com.symera.innomaint.assist.AssistHelper.Companion.isRoleType15
import com.symera.innomaint.assist.AssistHelper.Companion.isRoleType3
import com.symera.innomaint.assist.AssistHelper.Companion.isRoleType5
import com.symera.innomaint.assist.AssistHelper.Companion.isRoleType8
import com.symera.innomaint.assist.AssistHelper.Companion.isRoleType9
import com.symera.innomaint.assist.AssistHelper.Companion.isTypeThreeRole
import com.symera.innomaint.assist.AssistHelper.Companion.isTypeTwo
import com.symera.innomaint.assist.AssistHelper.Companion.logException
import com.symera.innomaint.assist.TicketRules.Companion.buildDefectTypeText
import com.symera.innomaint.assist.TicketRules.Companion.canAssignEngineer
import com.symera.innomaint.assist.TicketRules.Companion.canCancelTicket
import com.symera.innomaint.assist.TicketRules.Companion.canCloseTicket
import com.symera.innomaint.assist.TicketRules.Companion.canCreateTicket
import com.symera.innomaint.assist.TicketRules.Companion.canEditDefect
import com.symera.innomaint.assist.TicketRules.Companion.canReassign
import com.symera.innomaint.assist.TicketRules.Companion.canShowEngineer
import com.symera.innomaint.assist.TicketRules.Companion.canStartWork
import com.symera.innomaint.assist.TicketRules.Companion.canTransfer
import com.symera.innomaint.assist.TicketRules.Companion.getParameterTypeLabel
import com.symera.innomaint.assist.TicketRules.Companion.getTicketStatusColorText
import com.symera.innomaint.assist.TicketRules.Companion.getTicketStatusValue
import com.symera.innomaint.assist.TicketRules.Companion.getTicketTypeText
import com.symera.innomaint.assist.TicketRules.Companion.isCorrectiveTicket
import com.symera.innomaint.assist.TicketRules.Companion.isInstallationTicket
import com.symera.innomaint.assist.TicketRules.Companion.isNotFourOrFive
import com.symera.innomaint.assist.TicketRules.Companion.isOpenForEdit
import com.symera.innomaint.assist.TicketRules.Companion.isOtherTicketType
import com.symera.innomaint.databinding.ActivityViewTicketsBinding
import com.symera.innomaint.feature.attachment.activity.AttachmentInstallationDocumentActivity
import com.symera.innomaint.feature.attachment.activity.AttachmentsViewActivity
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.attachment.model.TicketAttachmentModel
import com.symera.innomaint.feature.common.model.DetailsModel
import com.symera.innomaint.feature.ticket.model.CommentsModel
import com.symera.innomaint.feature.ticket.model.ServiceEnggModel
import com.symera.innomaint.feature.ticket.model.SparePartsModell
import com.symera.innomaint.feature.ticket.model.TicketsModel
import com.symera.innomaint.feature.workorder.activity.WorkOrderActivity
import com.symera.innomaint.feature.adapter.DetailsAdapter
import com.symera.innomaint.dialog.CancelDialog
import com.symera.innomaint.dialog.CancelDialogFragment
import com.symera.innomaint.ticket.adapter.ServiceEnggAdapter
import com.symera.innomaint.ticketassist.TicketViewModel
import com.symera.innomaint.utils.NullToDashAdapterFactory
import com.symera.innomaint.utils.permission.AppBarStateListener
import com.symera.innomaint.utils.permission.AppBarStateListener.AppBarState as State
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import com.symera.innomaint.utils.pdf_library.PDFViewActivity
import com.symera.innomaint.utils.views.TextViewFont

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements every listener itself. View clicks, engineer-row and details-row clicks, and both
 * dialog callbacks all land in this activity and share its fields.
 */
class TicketsViewActivity : AppCompatActivity(), View.OnClickListener,
    ServiceEnggAdapter.OnItemClickListener, DetailsAdapter.OnItemClickListener,
    CancelDialogFragment.DialogCloseListener,
    CancelDialog.CancelListener {
    private lateinit var activityViewTicketsBinding: ActivityViewTicketsBinding
    /**
     * Set in onCreate from the intent, then replaced by the parsed summary on each
     * loadTicketDetails reply. Code that runs before the first reply, such as buildDetailsList in
     * the status-1 path, reads the intent's copy.
     */
    private var ticketsModel: TicketsModel? = null
    private var detailsAdapter: DetailsAdapter? = null
    private var assignServiceEnggAdapter: ServiceEnggAdapter? = null
    private var comments: ArrayList<CommentsModel>? = null
    private var ticketsViewModel: TicketViewModel? = null
    /**
     * Engineer rows. Positions passed by ServiceEnggAdapter index this list, and the status
     * handlers change its entries in place before notifying the adapter.
     */
    private var serviceEngineers = ArrayList<ServiceEnggModel>()
    /**
     * Refilled by parseAttachments on each summary. It is sent to AttachmentsViewActivity and
     * replaced by what that screen returns under request 507.
     */
    private var attachments = ArrayList<AttachmentsModel>()
    private var spareParts = ArrayList<SparePartsModell>()
    /**
     * Rows of the details RecyclerView. buildDetailsList replaces the list, addReportDetails
     * appends to it, and cl_report clicks read it by position.
     */
    private var details = ArrayList<DetailsModel>()

    /**
     * The add*Detail helpers share one pattern: the row is skipped when defaultIfEmpty returns
     * "--", compared ignoring case. A row is a localized label plus the raw value, with both flags
     * false.
     */
    private fun addDepartmentDetail() {
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.department_name)
                .equals("--", ignoreCase = true)
        ) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_DEPARTMENT"),
                ticketsModel!!.department_name,
                false, false
            )
        )
    }

    private fun addFloorDetail() {
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.floor_name)
                .equals("--", ignoreCase = true)
        ) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_FLOOR"),
                ticketsModel!!.floor_name,
                false, false
            )
        )
    }

    private fun addLocationDetail() {
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.location_name)
                .equals("--", ignoreCase = true)
        ) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_LOCATION"),
                ticketsModel!!.location_name,
                false, false
            )
        )
    }

    /**
     * Two gates apply. The value must not be "--", and isFieldRequired must hold for this asset
     * type with field index 1. The label key also comes from getFieldKey with index 1, so the
     * label can differ per asset type.
     */
    private fun addManufacturerDetail() {
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.manufacturer_name)
                .equals("--", ignoreCase = true)
        ) {
            if (isFieldRequired(this, ticketsModel!!.asset_type, 1)) details.add(
                DetailsModel(
                    getLocalizedString(
                        this,
                        getFieldKey(this, ticketsModel!!.asset_type, 1)
                    ),
                    ticketsModel!!.manufacturer_name,
                    false, false
                )
            )
        }
    }

    /**
     * Unlike its neighbours, this adds the serial number row with no check, so the row appears
     * even when the value is blank.
     */
    private fun addSerialNumberDetail() {
        details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_SERIAL_NUMBER"),
                ticketsModel!!.serialnumber, false, false
            )
        )
    }

    /**
     * Runs only for ticket_status 4. A header row and an optional report row are collected in a
     * local list. They are appended only when the report row exists (size above 1), so a header is
     * never shown alone. The report row has its fourth flag set, and the adapter is notified in
     * either case, so detailsAdapter must already exist.
     */
    private fun addReportDetails() {
        if (ticketsModel!!.ticket_status == 4) {
            val detailsModels = ArrayList<DetailsModel>()
            detailsModels.add(
                DetailsModel(
                    getLocalizedString(
                        this,
                        "ASSIST_REPORTS"
                    ), getLocalizedString(
                        this,
                        "ASSIST_REPORTS"
                    ), true, false
                )
            )
            if (AppHelper.defaultIfEmpty(ticketsModel!!.completed_document) != "--") detailsModels.add(
                DetailsModel(
                    getLocalizedString(
                        this,
                        "ASSIST_BREAKDOWN_SERVICE_REPORT"
                    ), ticketsModel!!.completed_document, false, true
                )
            )
            if (detailsModels.size > 1) details.addAll(detailsModels)
            detailsAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Posts the cancel body through fetchChecklist. On the reply it shows response.message, then
     * setTicketStatus(5) updates the model and the database before the screen closes. The reply is
     * read with !!, so a null emission would throw.
     */
    private fun submitCancelRequest(jsonObject: JSONObject) {
        ticketsViewModel!!.fetchChecklist(this, jsonObject).observe(this, object : Observer<JSONObject?> {
            override fun onChanged(jsonObject: JSONObject?) {
                showToast(
                    this@TicketsViewActivity,
                    jsonObject!!.getJSONObject("response").getString("message")
                )
                setTicketStatus(5)
                finish()
            }
        })
    }

    /**
     * Returns true only when every engineer has replaced_status other than 1 and a ticket status
     * of 12 or more. For example, statuses [12, 13] with replaced_status 0 give true, while [12,
     * 4] or any replaced row give false. An empty list gives true.
     */
    private fun allEngineersCompleted(): Boolean {
        for (model in serviceEngineers) {
            if (model.replaced_status != 1 && model.service_engineer_ticket_status >= 12) continue
            return false
        }
        return true
    }

    /**
     * False for a null model or an empty id. onCreate uses it to choose between the intent bean
     * and the ticket_id extra.
     */
    private val hasTicketId: Boolean
        private get() = ticketsModel != null && ticketsModel!!.id != ""

    /**
     * Serialises the current model with the same adapter factory used for parsing. The result is
     * the json_object extra for TicketCloseActivity.
     */
    private fun ticketToJson(): String {
        return GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory())
            .create().toJson(ticketsModel, object : TypeToken<TicketsModel>() {}.type)
    }

    /**
     * Clears, then refills attachments from the attachments array. Each entry becomes an
     * AttachmentsModel with 0 as its first argument. A missing attachments key throws
     * JSONException to the caller's catch, leaving the list empty.
     */
    private fun parseAttachments(obj: JSONObject) {
        attachments.clear()
        val attachmentsArray = obj.getJSONArray("attachments")
        GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create()
            .fromJson<ArrayList<TicketAttachmentModel>>(
                attachmentsArray.toString(),
                object : TypeToken<ArrayList<TicketAttachmentModel>>() {}.type
            )
            .forEach { m ->
                attachments.add(
                    AttachmentsModel(
                        0, m.ticket_files_name, m.ticket_files_location,
                        m.file_type, m.ticket_thumb_image
                    )
                )
            }
    }

    /**
     * Fetches the summary and, on each emitted value, parses every section again. The status
     * argument selects the refresh. 1 is the first load with an intent bean, whose details
     * onCreate has already built. 2 is a load from a raw id, so details are built here. 3 follows
     * assignment or spare acknowledgement and also saves the defect text. Any other value only
     * parses.
     */
    private fun loadTicketDetails(status: Int, json: JSONObject) {
        try {
            ticketsViewModel!!.fetchSummary(this, json).observe(this, object : Observer<JSONObject?> {
                override fun onChanged(jsonObject: JSONObject?) {
                    if (jsonObject != null) try {
                        // This local json shadows the parameter. From here on it is
                        // response.ticketDetails.
                        val json = jsonObject.getJSONObject("response").getJSONObject("ticketDetails")
                        ticketsModel = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory())
                            .create()
                            .fromJson<TicketsModel>(json.toString(), object : TypeToken<TicketsModel>() {}.type)

                        // Engineers come from the first accordionData element's serviceEnginners
                        // array. Without accordionData the section is hidden, but serviceEngineers
                        // keeps its earlier contents.
                        if (json.has("accordionData")) {
                            val serviceEngineerList = json.getJSONArray("accordionData")
                                .getJSONObject(0).getJSONArray("serviceEnginners")
                            serviceEngineers =
                                GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory())
                                    .create()
                                    .fromJson<ArrayList<ServiceEnggModel>>(
                                        serviceEngineerList.toString(),
                                        object : TypeToken<ArrayList<ServiceEnggModel>>() {}.type
                                    )
                        } else {
                            activityViewTicketsBinding.txtServiceEngineers.visibility = View.GONE
                            activityViewTicketsBinding.recycleSe.visibility = View.GONE
                        }
                        // When sparePartsDetails is absent, spareParts keeps its earlier value,
                        // which openSpareAckScreen still sends.
                        if (json.has("sparePartsDetails")) {
                            val sparePartsLists = json.getJSONArray("sparePartsDetails")
                            spareParts = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory())
                                .create()
                                .fromJson(
                                    sparePartsLists.toString(),
                                    object : TypeToken<ArrayList<SparePartsModell>>() {}.type
                                )
                        }
                        // comments is required. getJSONArray throws when the key is missing, and
                        // the catch below then hides the engineer section and skips the whole
                        // refresh.
                        val commentLists = json.getJSONArray("comments")
                        comments = GsonBuilder().registerTypeAdapterFactory(NullToDashAdapterFactory()).create()
                            .fromJson(commentLists.toString(), object : TypeToken<ArrayList<CommentsModel>>() {}.type)
                        parseAttachments(json)
                        // The order inside each case matters. In case 2, buildDetailsList must run
                        // before addReportDetails, which appends to details and uses
                        // detailsAdapter. In case 3, saveDefectType runs updateActionButtons a
                        // second time after the defect text is rebuilt.
                        when (status) {
                            1 -> {
                                updateActionButtons()
                                updateDefectType()
                                updateServiceEngineers()
                                addReportDetails()
                            }
                            2 -> {
                                buildDetailsList()
                                updateActionButtons()
                                updateServiceEngineers()
                                addReportDetails()
                            }
                            3 -> {
                                updateActionButtons()
                                updateServiceEngineers()
                                updateDefectType()
                                saveDefectType()
                            }
                            else -> {
                            }
                        }
                    } catch (e: JSONException) {
                        // Any parse failure after the model was assigned leaves ticketsModel
                        // updated but the screen unrefreshed, apart from hiding the engineer
                        // section.
                        logException(e)
                        activityViewTicketsBinding.txtServiceEngineers.visibility = View.GONE
                        activityViewTicketsBinding.recycleSe.visibility = View.GONE
                    }
                }
            })
        } catch (e: JSONException) {
            // Catches only JSON errors raised while starting the fetch. Errors inside the observer
            // go to the inner catch.
            logException(e)
            activityViewTicketsBinding.txtServiceEngineers.visibility = View.GONE
            activityViewTicketsBinding.recycleSe.visibility = View.GONE
        }
    }

    /**
     * Opens TicketCloseActivity with the current ticket. On RESULT_OK, onActivityResult turns code
     * 509 into ticket status 3 and engineer status 13.
     */
    private fun openCloseTicketScreen() {
        startActivityForResult(
            Intent(this, TicketCloseActivity::class.java)
                .putExtra("json_object", ticketToJson()), 509
        )
    }

    /**
     * Opens the same screen with the same extras as openCloseTicketScreen; only the request code
     * differs. On RESULT_OK, code 510 sets every engineer to 14 and the ticket to status 4.
     */
    private fun openCancelTicketScreen() {
        startActivityForResult(
            Intent(this, TicketCloseActivity::class.java)
                .putExtra("json_object", ticketToJson()), 510
        )
    }

    /**
     * Rebuilds the details list from scratch in display order. First comes a ticket block with
     * defect, ids, raised date, category, severity and any parameter alert. An asset block follows
     * unless isOtherTicketType holds, then a location or customer block by role, then raised-by
     * and contract rows. Header rows pass true as the third flag and repeat the title as the
     * value. A new DetailsAdapter is attached at the end.
     */
    private fun buildDetailsList() {
        activityViewTicketsBinding.tctTid.text = ticketsModel!!.ticket_id
        updateDefectType()
        updateOverdueIcon()
        details = ArrayList()
        details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_TICKET_DETAILS"),
                getLocalizedString(this, "ASSIST_TICKET_DETAILS"), true, false
            )
        )
        // Installation tickets show no defect row.
        if (!isInstallationTicket(ticketsModel!!.working_in_problem)) {
            details.add(
                DetailsModel(
                    getLocalizedString(this, "ASSIST_DEFECT"),
                    ticketsModel!!.defect, false, false
                )
            )
        }
        details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_TICKET_ID"),
                ticketsModel!!.ticket_id, false, false
            )
        )
        if (isCorrectiveTicket(ticketsModel!!.is_schedule_ticket)) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_SCHEDULE_ID"),
                ticketsModel!!.schedule_reference_id, false, false
            )
        )
        // The date is formatted as dd-MMM-yyyy and split on '-' into three parts. The parts are
        // joined with spaces and followed by the hh:mm a time, giving "dd MMM yyyy hh:mm a".
        // convertDateFormat must return a string with at least two dashes, or temp[2] throws.
        val temp = AppHelper.convertDateFormat(
            ticketsModel!!.ticket_date,
            "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"
        )
            .split("-").toTypedArray()
        details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_RAISED_DATE"),
                temp[0].trim { it <= ' ' } + " " + temp[1].trim { it <= ' ' } + " " + temp[2].trim { it <= ' ' } + " " +
                        AppHelper.convertDateFormat(
                            ticketsModel!!.ticket_date,
                            "yyyy-MM-dd HH:mm:ss",
                            "hh:mm a"
                        ), false, false
            )
        )
        // Compared case-sensitively here, unlike the add* helpers.
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.service_category_name)
                .equals("--")
        ) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_SERVICE_CATEGORY"),
                ticketsModel!!.service_category_name,
                false, false
            )
        )
        details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_SEVERITY"),
                ticketsModel!!.priority_label, false, false
            )
        )
        // An alert row is added only when task_item is set. The text reads: RANGE_OF 'item'
        // SHOULD_BE 'label' followed by the bound, a newline, then ALERT_VALUE_SHOWN_AS 'answer'.
        // For parameter_type 3 the bound is min-max, so min 10 and max 20 give "10-20". Other
        // types show only min. The value is empty, and the row uses the five-argument constructor
        // with its last flag true.
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.task_item)
                .equals("--")
        ) {
            if (ticketsModel!!.parameter_type == 3) {
                details.add(
                    DetailsModel(
                        StringBuilder().append(
                            getLocalizedString(
                                this,
                                "ASSIST_RANGE_OF"
                            )
                        ).append(" '")
                            .append(ticketsModel!!.task_item).append("' ")
                            .append(getLocalizedString(this, "ASSIST_SHOULD_BE"))
                            .append(" '").append(getParameterTypeLabel(this, ticketsModel!!.parameter_type))
                            .append("' ")
                            .append(ticketsModel!!.parameter_min).append("-")
                            .append(ticketsModel!!.parameter_max).append("\n")
                            .append(getLocalizedString(this, "ASSIST_ALERT_VALUE_SHOWN_AS"))
                            .append(" '").append(ticketsModel!!.parameter_answer).append("' ").toString(),
                        "", false, false, true
                    )
                )
            } else details.add(
                DetailsModel(
                    StringBuilder().append(
                        getLocalizedString(
                            this,
                            "ASSIST_RANGE_OF"
                        )
                    ).append(" '")
                        .append(ticketsModel!!.task_item).append("' ")
                        .append(getLocalizedString(this, "ASSIST_SHOULD_BE"))
                        .append(" '")
                        .append(getParameterTypeLabel(this, ticketsModel!!.parameter_type)).append("' ")
                        .append(ticketsModel!!.parameter_min).append("\n")
                        .append(getLocalizedString(this, "ASSIST_ALERT_VALUE_SHOWN_AS"))
                        .append(" '").append(
                            ticketsModel!!.parameter_answer
                        ).append("' ").toString(),
                    "", false, false, true
                )
            )
        }
        // The asset rows are appended in this fixed order. Each helper decides on its own whether
        // its row appears.
        if (!isOtherTicketType(ticketsModel!!.ticket_type)) {
            details.add(
                DetailsModel(
                    getLocalizedString(this, "ASSIST_ASSET_DETAILS"),
                    getLocalizedString(this, "ASSIST_ASSET_DETAILS"), true, false
                )
            )
            addEquipmentDetail()
            addEquipmentModelDetail()
            addSerialNumberDetail()
            addAssetNumberDetail()
            addCapacityDetail()
            addCriticalityDetail()
            addManufacturerDetail()
            addCategoryDetail()
            addAmcDetails()
        }
        // The third section header depends on the role. isTypeThreeRole users see a location
        // heading, and everyone else a customer heading over the same rows.
        details.add(
            if (isTypeThreeRole(this)) DetailsModel(
                    getLocalizedString(
                            this,
                            "ASSIST_LOCATION_DETAILS"
                    ), getLocalizedString(
                            this,
                            "ASSIST_LOCATION_DETAILS"
                    ), true, false
            ) else DetailsModel(
                    getLocalizedString(
                            this,
                            "ASSIST_CUSTOMER_DETAILS"
                    ), getLocalizedString(
                            this,
                            "ASSIST_CUSTOMER_DETAILS"
                    ), true, false
            )
        )
        addCustomerDetail()
        addLocationDetail()
        addBuildingDetail()
        addFloorDetail()
        addDepartmentDetail()
        details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_RAISED_BY"),
                ticketsModel!!.raisedby, false, false
            )
        )
        addContractDetails()
        // addReportDetails and onItemClick rely on this adapter holding the same details list
        // object.
        detailsAdapter = DetailsAdapter(details, this)
        activityViewTicketsBinding.recyclerDetails.adapter = detailsAdapter
    }

    /**
     * True when the user passes one of the isRoleType3, 14, 15 or 10 checks and any engineer has
     * status 8. The role test does not depend on the engineer, so for other roles the result is
     * false whatever the engineers hold.
     */
    private val isSparePartDispatched: Boolean
        private get() {
            for (model in serviceEngineers) {
                if ((isRoleType3(this) || isRoleType14(this) ||
                            isRoleType15(this) || isRoleType10(this)) &&
                    model.service_engineer_ticket_status == 8
                ) return true
            }
            return false
        }
    /**
     * For roles 5, 9, 8 or 10, an engineer at status 6 is enough. For roles 3 or 15, status 6 or 7
     * is enough. The loop returns at the first match, and an empty list gives false.
     */
    private val isSpareApprovalPending: Boolean
        private get() {
            for (model in serviceEngineers) {
                if ((isRoleType5(this) || isRoleType9(this) ||
                            isRoleType8(this) || isRoleType10(this)) &&
                    model.service_engineer_ticket_status == 6
                ) return true else if ((isRoleType3(this) ||
                            isRoleType15(this))
                    && (model.service_engineer_ticket_status == 6 ||
                            model.service_engineer_ticket_status == 7)
                ) return true
            }
            return false
        }

    /**
     * Sends the ticket and engineer ids through fetchOverview. On the reply it sets that
     * engineer's status to 12 and redraws only that row. Once allEngineersCompleted holds, the
     * ticket moves to status 6 in the model and the database. This reply is read from a top-level
     * message key, unlike the response.message used by the cancel and reopen calls.
     */
    private fun markIssueFixed(position: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("id", ticketsModel!!.id)
        jsonObject.put("serviceengineerID", serviceEngineers[position].id)
        ticketsViewModel!!.fetchOverview(this, jsonObject).observe(this, object : Observer<JSONObject?> {
            override fun onChanged(jsonObject: JSONObject?) {
                showToast(this@TicketsViewActivity, jsonObject!!.getString("message"))
                serviceEngineers[position].service_engineer_ticket_status = 12
                assignServiceEnggAdapter!!.notifyItemChanged(position)
                if (allEngineersCompleted()) {
                    setTicketStatus(6)
                    // setTicketStatus already calls updateActionButtons, so the buttons are
                    // recomputed twice on this path.
                    updateActionButtons()
                }
            }
        })
    }

    /**
     * Puts four spaces before the title and replaces the first space with an ImageSpan. The icon
     * and title then sit on one menu line with a gap between them. ImageSpan sizes itself from the
     * drawable's bounds, so the bounds must be set first.
     */
    private fun buildIconText(drawable: Drawable, title: String): CharSequence {
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val spaced = SpannableString("    $title")
        spaced.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spaced
    }

    /**
     * Reached from CancelDialog's confirm with the engineer row position. Sends the comment
     * through fetchTicketStatus, then sets that engineer's status to 4 and redraws the whole list.
     */
    private fun submitComment(comments: String, position: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("id", ticketsModel!!.id)
        jsonObject.put("comments", comments)
        jsonObject.put("serviceengineerID", serviceEngineers[position].id)
        ticketsViewModel!!.fetchTicketStatus(this, jsonObject).observe(this, object : Observer<JSONObject?> {
            override fun onChanged(jsonObject: JSONObject?) {
                showToast(this@TicketsViewActivity, jsonObject!!.getString("message"))
                serviceEngineers[position].service_engineer_ticket_status = 4
                assignServiceEnggAdapter!!.notifyDataSetChanged()
            }
        })
    }

    /**
     * onClick passes 1 for cancel and 6 for reopen. onDialogConfirmed handles these same two
     * values as which. Without a loaded model no dialog appears.
     */
    private fun showActionDialog(status: Int) {
        if (ticketsModel != null)  CancelDialogFragment(this).newInstance(status).show(
                supportFragmentManager,
                ""
        )
    }

    /**
     * Opens the spare-parts acknowledgement screen with the ticket id, equipment name, creation
     * date, the dispatched flag and the current spare list. RESULT_OK under 511 reloads the ticket
     * with status 3.
     */
    private fun openSpareAckScreen() {
        if (ticketsModel != null) startActivityForResult(
            Intent(this, SparePartsAckForTicket::class.java)
                .putExtra("json_data", JSONObject().put("id", ticketsModel!!.id).toString())
                .putExtra("flag", 0)
                .putExtra("equip_name", ticketsModel!!.equipments_name)
                .putExtra("ticket_date", ticketsModel!!.created_date)
                .putExtra("dispatched", isSparePartDispatched)
                .putExtra("list", spareParts), 511
        )
    }

    /**
     * Used for reopen. The body is posted through fetchHistory. On the reply every engineer is set
     * to 4 and the ticket to status 2, which also persists the status and recomputes the buttons.
     */
    private fun rejectTicket(jsonObject: JSONObject) {
        ticketsViewModel!!.fetchHistory(this, jsonObject).observe(this, object : Observer<JSONObject?> {
            override fun onChanged(jsonObject: JSONObject?) {
                showToast(
                    this@TicketsViewActivity,
                    jsonObject!!.getJSONObject("response").getString("message")
                )
                setAllEngineerStatus(4)
                setTicketStatus(2)
            }
        })
    }

    /**
     * A new adapter is built on each call, taking fk_users_id as well as the list. With no
     * engineers, both the heading and the list are hidden.
     */
    private fun updateServiceEngineers() {
        var visibility = View.VISIBLE
        if (serviceEngineers.isNotEmpty()) {
            assignServiceEnggAdapter = ServiceEnggAdapter(
                serviceEngineers, ticketsModel!!.fk_users_id,
                this
            )
            activityViewTicketsBinding.recycleSe.adapter = assignServiceEnggAdapter
            activityViewTicketsBinding.txtServiceEngineers.visibility = View.VISIBLE
        } else {
            activityViewTicketsBinding.txtServiceEngineers.visibility = View.GONE
            visibility = View.GONE
        }
        activityViewTicketsBinding.recycleSe.visibility = visibility
    }

    /**
     * Shown while spares wait for approval or dispatch. Which string appears depends on
     * isSparePartDispatched. BufferType.SPANNABLE lets the text be cast to Spannable, and
     * LinkMovementMethod is needed for the ClickableSpan to receive taps.
     */
    private fun showSpareApprovalLink() {
        activityViewTicketsBinding.actionsLayout.txtSpareApproval.visibility = View.VISIBLE
        activityViewTicketsBinding.actionsLayout.txtSpareApproval.movementMethod = LinkMovementMethod.getInstance()
        activityViewTicketsBinding.actionsLayout.txtSpareApproval.setText(
            resources.getString(
                if (isSparePartDispatched) R.string.waiting_for_spare_dispatch
                else R.string.waiting_for_spare_approval
            ),
            TextView.BufferType.SPANNABLE
        )
        val spannable = activityViewTicketsBinding.actionsLayout.txtSpareApproval.text as Spannable
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                openSpareAckScreen()
            }

            // linkColor is set before super, because the base ClickableSpan colours the text from
            // ds.linkColor.
            override fun updateDrawState(ds: TextPaint) {
                ds.linkColor = ContextCompat.getColor(this@TicketsViewActivity, R.color.colorAccent)
                super.updateDrawState(ds)
            }
        }
        // Only the last 15 characters of the string are clickable, so the localized text must be
        // at least that long.
        spannable.setSpan(
            clickableSpan1,
            activityViewTicketsBinding.actionsLayout.txtSpareApproval.length() - 15,
            activityViewTicketsBinding.actionsLayout.txtSpareApproval.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * When the app bar is fully collapsed, the title shows on the collapsing toolbar. When fully
     * expanded, both titles are cleared. In-between states leave the title as it is.
     */
    private fun setupToolbar() {
        setSupportActionBar(activityViewTicketsBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getLocalizedString(this, "ASSIST_VIEW_TICKET"))
        activityViewTicketsBinding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (state === State.COLLAPSED) {
                    activityViewTicketsBinding.collapsingToolbar.title = getLocalizedString(
                        this@TicketsViewActivity,
                        "ASSIST_VIEW_TICKET"
                    )
                } else if (state === State.EXPANDED) {
                    activityViewTicketsBinding.collapsingToolbar.title = ""
                    activityViewTicketsBinding.toolbar.title = ""
                }
            }

            override fun onOffset(state: State, verticalOffset: Float) {
            }
        })
    }

    /**
     * Like the other update*Button helpers, this only ever sets VISIBLE. updateActionButtons hides
     * all the buttons first, so calling a helper on its own never hides a button.
     */
    private fun updateFixButton() {
        if (canTransfer(
                this, ticketsModel!!.ticket_status,
                ticketsModel!!.work_order_status,
                ticketsModel!!.workorder_approved
            )
        ) activityViewTicketsBinding.actionsLayout.txtFixed.visibility = View.VISIBLE
    }

    /**
     * The assign button's visibility also takes the engineer list into account, not just the
     * ticket's state.
     */
    private fun updateAssignButton() {
        if (canCreateTicket(
                this, serviceEngineers, ticketsModel!!.ticket_status,
                ticketsModel!!.work_order_status,
                ticketsModel!!.workorder_approved
            )
        ) activityViewTicketsBinding.actionsLayout.txtAssignServiceEngineer.visibility = View.VISIBLE
    }

    /**
     * The cancel button is shown when canAssignEngineer holds for the owner id, state and engineer
     * list.
     */
    private fun updateCancelButton() {
        if (canAssignEngineer(
                this,
                ticketsModel!!.fk_users_id,
                ticketsModel!!.ticket_status,
                ticketsModel!!.work_order_status, serviceEngineers,
                ticketsModel!!.workorder_approved
            )
        ) activityViewTicketsBinding.actionsLayout.txtCancelTicket.visibility = View.VISIBLE
    }

    private fun updateCloseButton() {
        if (canCloseTicket(
                this, ticketsModel!!.ticket_status,
                ticketsModel!!.work_order_status,
                ticketsModel!!.workorder_approved
            )
        ) activityViewTicketsBinding.actionsLayout.txtClose.visibility = View.VISIBLE
    }

    /**
     * The header text is rebuilt from problem kind, type, defect and schedule flag. saveDefectType
     * builds the same text to store.
     */
    private fun updateDefectType() {
        activityViewTicketsBinding.txtDefectType.text = buildDefectTypeText(
            this,
            ticketsModel!!.working_in_problem,
            ticketsModel!!.ticket_type,
            ticketsModel!!.defect,
            ticketsModel!!.is_schedule_ticket
        )
    }

    /**
     * The overdue icon shows only when isOpenForEdit holds for the overdue flag and status.
     */
    private fun updateOverdueIcon() {
        val iconView = activityViewTicketsBinding.ivOverdue
        iconView.visibility =
            if (isOpenForEdit(ticketsModel!!.ticket_overdue, ticketsModel!!.ticket_status)) View.VISIBLE
            else View.GONE
    }

    /**
     * Builds the "more" popup on each tap. The work log item is added only when the bar's work log
     * button is hidden, and self diagnosis only when canStartWork allows it. Comments is always
     * added. Item ids double as their sort order.
     */
    private fun showTicketMenu() {
        if (ticketsModel != null) {
            val anchorView = activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.tv_more)
            val popupMenu = PopupMenu(this, anchorView)
            val menu = popupMenu.menu

            val worklogButton = activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.txt_worklog)!!

            if (worklogButton.getVisibility() == View.GONE) {
                val icon = ContextCompat.getDrawable(this, R.drawable.ic_worklog_grey)!!
                menu.add(0, 1, 1, buildIconText(icon, getLocalizedString(this, "ASSIST_WORK_LOG")))
            }

            if (canStartWork(
                    this,
                    ticketsModel!!.asset_type,
                    ticketsModel!!.ticket_type
                )
            ) {
                val icon = ContextCompat.getDrawable(this, R.drawable.ic_view_self_diag_grey)!!
                menu.add(0, 2, 2, buildIconText(icon, getLocalizedString(this, "ASSIST_SELF_DIAGNOSIS")))
            }

            val icon = ContextCompat.getDrawable(this, R.drawable.ic_comment_grey)!!
            menu.add(0, 4, 4, buildIconText(icon, getLocalizedString(this, "ASSIST_COMMENTS")))

            popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {

                override fun onMenuItemClick(item: MenuItem): Boolean {

                    when (item.itemId) {


                        // For tickets of the other type, the defect text stands in as the
                        // equipment name sent to the comments screen.
                        4 -> {
                            val obj = JSONObject()
                            obj.put("id", ticketsModel!!.id)
                            obj.put("defect", ticketsModel!!.defect)
                            obj.put(
                                "equip_name",
                                if (isOtherTicketType(ticketsModel!!.ticket_type)) ticketsModel!!.defect
                                else ticketsModel!!.equipments_name
                            )
                            obj.put("equip_model_name", ticketsModel!!.equipment_model_name)
                            obj.put("ticket_id", ticketsModel!!.ticket_id)
                            obj.put("ticket_date", ticketsModel!!.created_date)
                            obj.put("ticket_status", ticketsModel!!.ticket_status)
                            obj.put("fk_users_id", ticketsModel!!.fk_users_id)
                            obj.put("ticket_type", ticketsModel!!.ticket_type)

                            startActivity(
                                Intent(this@TicketsViewActivity, TicketsCommentActivity::class.java)
                                    .putExtra("json_object", obj.toString())
                            )
                        }

                        1 -> {
                            val obj = JSONObject()
                            obj.put("id", ticketsModel!!.id)

                            startActivity(
                                Intent(this@TicketsViewActivity, TicketWorkLogActivity::class.java)
                                    .putExtra("json_object", obj.toString())
                            )
                        }

                        2 -> {
                            val obj = JSONObject()
                            obj.put("id", ticketsModel!!.id)
                            obj.put("defect", ticketsModel!!.defect)
                            obj.put("equipments_name", ticketsModel!!.equipments_name)
                            obj.put("ticket_id", ticketsModel!!.ticket_id)
                            obj.put("assigned_date", ticketsModel!!.created_date)
                            obj.put("ticket_type", ticketsModel!!.ticket_type)

                            startActivity(
                                Intent(this@TicketsViewActivity, TicketViewSelfDiagnosis::class.java)
                                    .putExtra("json_data", obj.toString())
                            )
                        }
                    }

                    // Returns false even when an item was handled. Each branch has already started
                    // its activity, so the menu needs nothing more.
                    return false
                }
            })

            popupMenu.show()
        }
    }

    /**
     * The reopen button depends only on the ticket status.
     */
    private fun updateReopenButton() {
        if (canReassign(this, ticketsModel!!.ticket_status)) activityViewTicketsBinding.actionsLayout.txtReopenTicket.visibility = View.VISIBLE
    }

    /**
     * The create-work-order button is shown when canEditDefect holds.
     */
    private fun updateCreateWorkOrderButton() {
        if (canEditDefect(
                this, ticketsModel!!.ticket_status,
                ticketsModel!!.work_order_status,
                ticketsModel!!.workorder_approved
            )
        ) activityViewTicketsBinding.actionsLayout.txtCreateWorkorder.visibility = View.VISIBLE
    }

    /**
     * Unlike the button helpers, this also hides its own link when the condition fails. It is
     * called only when canShowEngineer is false. The last 14 characters become a link that opens
     * the work order, so the string must be at least that long.
     */
    private fun updateWorkOrderApproval() {
        if (canCancelTicket(
                this, ticketsModel!!.ticket_status,
                ticketsModel!!.work_order_status
            )
        ) {
            activityViewTicketsBinding.actionsLayout.txtWorkOrderApproval.visibility = View.VISIBLE
            activityViewTicketsBinding.actionsLayout.txtWorkOrderApproval.movementMethod = LinkMovementMethod.getInstance()
            activityViewTicketsBinding.actionsLayout.txtWorkOrderApproval.setText(
                resources.getString(R.string.workorder_waiting_preapproval),
                TextView.BufferType.SPANNABLE
            )
            val spannable = activityViewTicketsBinding.actionsLayout.txtWorkOrderApproval.text as Spannable
            val clickableSpan1 = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openWorkOrder()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.linkColor = ContextCompat.getColor(this@TicketsViewActivity, R.color.colorAccent)
                    super.updateDrawState(ds)
                }
            }
            spannable.setSpan(
                clickableSpan1, activityViewTicketsBinding.actionsLayout.txtWorkOrderApproval.length() - 14,
                activityViewTicketsBinding.actionsLayout.txtWorkOrderApproval.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else activityViewTicketsBinding.actionsLayout.txtWorkOrderApproval.visibility = View.GONE
    }

    /**
     * Posts through fetchTicketHistory. On the reply that engineer's status becomes 10 and the
     * whole list is redrawn.
     */
    private fun markSpareReceived(position: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("id", ticketsModel!!.id)
        jsonObject.put("serviceengineerID", serviceEngineers[position].id)
        ticketsViewModel!!.fetchTicketHistory(this, jsonObject).observe(this, object : Observer<JSONObject?> {
            override fun onChanged(jsonObject: JSONObject?) {
                showToast(this@TicketsViewActivity, jsonObject!!.getString("message"))
                serviceEngineers[position].service_engineer_ticket_status = 10
                assignServiceEnggAdapter!!.notifyDataSetChanged()
            }
        })
    }

    /**
     * Rebuilds defect_type_text the same way updateDefectType does. The defect and its text are
     * stored through ticketDao when the database instance is not null, and the buttons are
     * refreshed.
     */
    private fun saveDefectType() {
        ticketsModel!!.defect_type_text = buildDefectTypeText(
                    this, ticketsModel!!.working_in_problem,
                    ticketsModel!!.ticket_type, ticketsModel!!.defect, ticketsModel!!.is_schedule_ticket
                )
        val database = InnomaintDatabase.getInstance(this)
        database?.ticketDao()?.updateDefect(ticketsModel!!.id, ticketsModel!!.defect, ticketsModel!!.defect_type_text
            )
        updateActionButtons()
    }

    /**
     * With no engineers nothing happens, so the adapter is only touched when there are rows to
     * update.
     */
    private fun setAllEngineerStatus(status: Int) {
        if (serviceEngineers.isNotEmpty()) {
            for (model in serviceEngineers) model.service_engineer_ticket_status = status
            assignServiceEnggAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Sets the status, then recomputes the status label and colour from status, work order status
     * and approval. The colour helper takes approval before work order status, the reverse of the
     * label helper. Both are saved through updateTicketStatus before the buttons are refreshed.
     */
    private fun setTicketStatus(status: Int) {
        ticketsModel!!.ticket_status = status
        ticketsModel!!.status_value_text = getTicketStatusValue(
            this, ticketsModel!!.ticket_status,
            ticketsModel!!.work_order_status,
            ticketsModel!!.workorder_approved
        )
        ticketsModel!!.ticket_status_color_text = getTicketStatusColorText(
                    this, ticketsModel!!.ticket_status,
                    ticketsModel!!.workorder_approved, ticketsModel!!.work_order_status
                )
        val database = InnomaintDatabase.getInstance(this)
        database?.ticketDao()?.updateTicketStatus(
                    ticketsModel!!.id, ticketsModel!!.ticket_status,
                    ticketsModel!!.status_value_text, ticketsModel!!.ticket_status_color_text
                )
        updateActionButtons()
    }

    /**
     * Same path as setTicketStatus, but the work order status changes. The ticket status stays as
     * it is.
     */
    private fun setWorkOrderStatus(status: Int) {
        ticketsModel!!.work_order_status = status
        ticketsModel!!.status_value_text = getTicketStatusValue(
            this, ticketsModel!!.ticket_status,
            ticketsModel!!.work_order_status,
            ticketsModel!!.workorder_approved
        )
        ticketsModel!!.ticket_status_color_text = getTicketStatusColorText(
                    this, ticketsModel!!.ticket_status,
                    ticketsModel!!.workorder_approved, ticketsModel!!.work_order_status
                )
        val database = InnomaintDatabase.getInstance(this)
        database?.ticketDao()?.updateTicketStatus(
                    ticketsModel!!.id, ticketsModel!!.ticket_status,
                    ticketsModel!!.status_value_text, ticketsModel!!.ticket_status_color_text
                )
        updateActionButtons()
    }

    /**
     * Hides the six action buttons first, then shows only those the current state allows. The
     * spare-approval and work-order-approval links are not reset here. canShowEngineer decides
     * whether the bar offers the work log or the work order entry. The status text and colour are
     * refreshed on every call.
     */
    private fun updateActionButtons() {
        activityViewTicketsBinding.actionsLayout.txtCreateWorkorder.visibility = View.GONE
        activityViewTicketsBinding.actionsLayout.txtAssignServiceEngineer.visibility = View.GONE
        activityViewTicketsBinding.actionsLayout.txtCancelTicket.visibility = View.GONE
        activityViewTicketsBinding.actionsLayout.txtFixed.visibility = View.GONE
        activityViewTicketsBinding.actionsLayout.txtClose.visibility = View.GONE
        activityViewTicketsBinding.actionsLayout.txtReopenTicket.visibility = View.GONE

        if (canShowEngineer(this, ticketsModel!!.workorder_approved)) {
            activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.txt_work_order)!!.visibility = View.GONE
            activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.txt_worklog)!!.visibility = View.VISIBLE
        } else {
            updateWorkOrderApproval()
            activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.txt_work_order)!!.visibility = View.VISIBLE
            activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.txt_worklog)!!.visibility = View.GONE
        }

        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.tv_req_spare)!!.visibility = View.VISIBLE
        activityViewTicketsBinding.txtStatus.text = getTicketStatusValue(
            this, ticketsModel!!.ticket_status,
            ticketsModel!!.work_order_status, ticketsModel!!.workorder_approved
        )

        val color = getTicketStatusColorText(
            this, ticketsModel!!.ticket_status,
            ticketsModel!!.workorder_approved, ticketsModel!!.work_order_status
        )
        // "--" means no colour is known. Color.parseColor would throw on it, so the previous
        // colour stays.
        if (color != "--") {
            activityViewTicketsBinding.txtStatus.setTextColor(Color.parseColor(color))
        }
        // Only statuses 1, 2, 6 and 3 show buttons. Any other status leaves all six hidden.
        when (ticketsModel!!.ticket_status) {
            1 -> {
                updateCreateWorkOrderButton()
                updateAssignButton()
                updateCancelButton()
            }
            2 -> {
                updateCreateWorkOrderButton()
                updateCancelButton()
                if (isSpareApprovalPending || isSparePartDispatched) showSpareApprovalLink()
                else activityViewTicketsBinding.actionsLayout.txtSpareApproval.visibility = View.GONE
            }
            6 -> {
                updateCreateWorkOrderButton()
                updateFixButton()
                updateReopenButton()
                // This replaces the onCreate listener for txtFixed. From here on it opens the
                // close screen under 509 instead of going to onClick.
                activityViewTicketsBinding.actionsLayout.txtFixed.setOnClickListener { openCloseTicketScreen() }
            }
            3 -> {
                updateCreateWorkOrderButton()
                updateCloseButton()
                updateReopenButton()
                // This replaces the onCreate listener for txtClose. From here on it opens the same
                // screen under 510, which onActivityResult maps to ticket status 4.
                activityViewTicketsBinding.actionsLayout.txtClose.setOnClickListener { openCancelTicketScreen() }
            }
        }
    }

    /**
     * The contract number and service name are each added only when set.
     */
    private fun addContractDetails() {
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.contract_number)
                .equals("--", ignoreCase = true)
        ) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_CONTRACT_NUMBER"),
                ticketsModel!!.contract_number, false, false
            )
        )
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.service_name)
                .equals("--", ignoreCase = true)
        ) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_SERVICE_NAME"),
                ticketsModel!!.service_name, false, false
            )
        )
    }

    /**
     * Uses field index 5. Both the label key and the visibility come from the asset type.
     */
    private fun addEquipmentModelDetail() {
        if (isFieldRequired(this, ticketsModel!!.asset_type, 5)) details.add(
            DetailsModel(
                getLocalizedString(this, getFieldKey(this, ticketsModel!!.asset_type, 5)),
                ticketsModel!!.equipment_model_name, false, false
            )
        )
    }

    /**
     * Uses field index 4.
     */
    private fun addEquipmentDetail() {
        if (isFieldRequired(this, ticketsModel!!.asset_type, 4)) details.add(
            DetailsModel(
                getLocalizedString(this, getFieldKey(this, ticketsModel!!.asset_type, 4)),
                ticketsModel!!.equipments_name, false, false
            )
        )
    }

    private fun addAssetNumberDetail() {
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.asset_reference_number)
                .equals("--", ignoreCase = true)
        ) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_ASSET_NUMBER"),
                ticketsModel!!.asset_reference_number, false, false
            )
        )
    }

    private fun addBuildingDetail() {
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.building_name)
                .equals("--", ignoreCase = true)
        ) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_BUILDING"),
                ticketsModel!!.building_name, false, false
            )
        )
    }

    private fun addCapacityDetail() {
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.capacity_rating)
                .equals("--", ignoreCase = true)
        ) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_CAPACITY_RATING"),
                ticketsModel!!.capacity_rating, false, false
            )
        )
    }

    /**
     * Uses field index 2.
     */
    private fun addCategoryDetail() {
        if (isFieldRequired(this, ticketsModel!!.asset_type, 2)) details.add(
            DetailsModel(
                getLocalizedString(this, getFieldKey(this, ticketsModel!!.asset_type, 2)),
                ticketsModel!!.category_name, false, false
            )
        )
    }

    /**
     * When getMaintenanceLabel returns something other than "--", four rows are added together:
     * type, name, start date and end date. The dates are reformatted from yyyy-MM-dd to
     * dd-MMM-yyyy.
     */
    private fun addAmcDetails() {
        val label = getMaintenanceLabel(this, ticketsModel!!.is_under_amc)
        if (label != "--") {
            details.add(
                DetailsModel(
                    getLocalizedString(this, "ASSIST_CONTRACT_TYPE"),
                    label, false, false
                )
            )
            details.add(
                DetailsModel(
                    getLocalizedString(this, "ASSIST_CONTRACT_NAME"),
                    ticketsModel!!.contract_name, false, false
                )
            )
            details.add(
                DetailsModel(
                    getLocalizedString(this, "ASSIST_START_DATE"),
                    AppHelper.convertDateFormat(
                        ticketsModel!!.contract_start_date,
                        "yyyy-MM-dd", "dd-MMM-yyyy"
                    ), false, false
                )
            )
            details.add(
                DetailsModel(
                    getLocalizedString(this, "ASSIST_END_DATE"),
                    AppHelper.convertDateFormat(
                        ticketsModel!!.contract_end_date, "yyyy-MM-dd",
                        "dd-MMM-yyyy"
                    ), false, false
                )
            )
        }
    }

    private fun addCriticalityDetail() {
        if (!AppHelper.defaultIfEmpty(ticketsModel!!.criticality)
                .equals("--", ignoreCase = true)
        ) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_CRITICALITY"),
                ticketsModel!!.criticality, false, false
            )
        )
    }

    /**
     * Customer name is shown only to users passing isTypeTwo.
     */
    private fun addCustomerDetail() {
        if (isTypeTwo(this)) details.add(
            DetailsModel(
                getLocalizedString(this, "ASSIST_CUSTOMER_NAME"),
                ticketsModel!!.customer_name, false, false
            )
        )
    }

    /**
     * Only RESULT_OK is handled. Codes 1 (assign or reassign) and 511 (spare acknowledgement)
     * reload the summary with status 3. 505 stores the work order id and status from the result,
     * defaulting to 0, and so requires a data intent. 507 takes back the attachment list, using an
     * empty list when none came back. 509 and 510 apply the close results.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 1 || requestCode == 511) {
                val jsonO = JSONObject()
                jsonO.put("id", ticketsModel!!.id)
                loadTicketDetails(3, jsonO)
            } else if (requestCode == 505) {
                ticketsModel!!.workorder_id = data!!.getIntExtra("work_order_id", 0)
                ticketsModel!!.work_order_status = data.getIntExtra("work_order_status", 0)
                setWorkOrderStatus(ticketsModel!!.work_order_status)
            } else if (requestCode == 507) {
                val backAttachments =
                    data?.getParcelableArrayListExtra<AttachmentsModel>("attachments")
                attachments = backAttachments ?: ArrayList()
            } else if (requestCode == 509) {
                setTicketStatus(3)
                // Ticket first, then engineers. For 510 the order is reversed. Neither order
                // changes the result, since setTicketStatus does not read engineer statuses.
                setAllEngineerStatus(13)
            } else if (requestCode == 510) {
                setAllEngineerStatus(14)
                setTicketStatus(4)
            }
        }
    }

    /**
     * Dialog results: 1 sends a cancel with id and reason. 6 sends a reopen, placing the internal
     * id under ticket_id and the reason under comments.
     */
    override fun onDialogConfirmed(which: Int, reason: String) {
        when (which) {
            1 -> try {
                val jsonObject = JSONObject()
                jsonObject.put("id", ticketsModel!!.id)
                jsonObject.put("reason", reason)
                submitCancelRequest(jsonObject)
            } catch (e: JSONException) {
                logException(e)
            }
            6 -> try {
                val jsonObject = JSONObject()
                jsonObject.put("ticket_id", ticketsModel!!.id)
                jsonObject.put("comments", reason)
                rejectTicket(jsonObject)
            } catch (e: JSONException) {
                logException(e)
            }
        }
    }

    /**
     * txt_fixed and txt_close are not handled here. Their work happens in the listeners set by
     * updateActionButtons.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_more -> showTicketMenu()
            R.id.txt_worklog -> if (ticketsModel != null) {
                val obj = JSONObject()
                obj.put("id", ticketsModel!!.id)
                startActivity(
                    Intent(this, TicketWorkLogActivity::class.java)
                        .putExtra("json_object", obj.toString())
                )
            }
            R.id.tv_req_spare -> openSpareAckScreen()
            R.id.txt_assign_service_engineer -> if (ticketsModel != null) {
                val obj = JSONObject()
                obj.put("id", ticketsModel!!.id)
                obj.put("service_engg_id", "")
                obj.put("installation_ticket", isInstallationTicket(ticketsModel!!.working_in_problem))
                obj.put("defect_name", ticketsModel!!.defect)
                obj.put(
                    "defect_heading", getTicketTypeText(
                        this,
                        ticketsModel!!.working_in_problem,
                        ticketsModel!!.ticket_type,
                        ticketsModel!!.is_schedule_ticket
                    )
                )
                startActivityForResult(
                    Intent(this, TicketsAssignServiceEnggActivity::class.java)
                        .putExtra("json_data", obj.toString()), 1
                )
            }
            R.id.tv_attachments -> if (ticketsModel != null) {
                // Installation tickets past statuses 1 and 2 open the read-only document viewer,
                // with no result expected. All other tickets open the attachment list under 507.
                // There, add_options comes from isNotFourOrFive on the status.
                if (isInstallationTicket(ticketsModel!!.working_in_problem) &&
                    ticketsModel!!.ticket_status != 1 && ticketsModel!!.ticket_status != 2
                ) {
                    val obj = JSONObject()
                    obj.put("id", ticketsModel!!.id)
                    startActivity(
                        Intent(this, AttachmentInstallationDocumentActivity::class.java)
                            .putExtra("json_object", obj.toString())
                            .putExtra("attachment_view_type", 2)
                    )
                } else {
                    val json = JSONObject()
                    json.put("id", ticketsModel!!.id)
                    json.put(
                        "add_options", isNotFourOrFive(ticketsModel!!.ticket_status)
                    )
                    startActivityForResult(
                        Intent(this, AttachmentsViewActivity::class.java)
                            .putExtra("attachments", attachments)
                            .putExtra("json_object", json.toString())
                            .putExtra("attachment_view_type", 2), 507
                    )
                }
            }
            R.id.txt_cancel_ticket -> showActionDialog(1)
            R.id.txt_reopen_ticket -> showActionDialog(6)
            R.id.txt_work_order, R.id.txt_create_workorder -> openWorkOrder()
        }
    }

    override fun onCancelConfirmed(comments: String, position: Int) {
        submitComment(comments, position)
    }

    /**
     * Positions index serviceEngineers, except for cl_report. DetailsAdapter shares this callback,
     * so for cl_report the position indexes details.
     */
    override fun onItemClick(position: Int, view: View) {
        when (view.id) {
            R.id.iv_call -> dialNumber(this, serviceEngineers[position].contact_no)
            R.id.txt_issue_fixed -> markIssueFixed(position)
            R.id.txt_reassign -> {
                val jsonO = JSONObject()
                jsonO.put("id", ticketsModel!!.id)
                jsonO.put("service_engg_id", serviceEngineers[position].id)
                jsonO.put("installation_ticket", isInstallationTicket(ticketsModel!!.working_in_problem))
                jsonO.put("defect_name", ticketsModel!!.defect)
                jsonO.put(
                    "defect_heading", getTicketTypeText(
                        this,
                        ticketsModel!!.working_in_problem,
                        ticketsModel!!.ticket_type,
                        ticketsModel!!.is_schedule_ticket
                    )
                )
                startActivityForResult(
                    Intent(this, TicketsAssignServiceEnggActivity::class.java)
                        .putExtra("json_data", jsonO.toString()), 1
                )
            }
            // The dialog gets the row position and returns it in onCancelConfirmed, which sends
            // the comment for that engineer.
            R.id.txt_reopen -> CancelDialog(this)
                .newInstance(position).show(supportFragmentManager, "")
            R.id.txt_spare_received -> markSpareReceived(position)
            R.id.txt_track_loc -> {
                val obj = JSONObject()
                obj.put("id", ticketsModel!!.id)
                obj.put("service_engg_id", serviceEngineers[position].id)
                startActivity(
                    Intent(this, SELocTrackActivity::class.java)
                        .putExtra("json_data", obj.toString())
                )
            }
            // A row titled with the breakdown service report label opens the PDF viewer with
            // is_from 3, compared ignoring case. Any other report row opens it with 2. The row's
            // value is the path.
            R.id.cl_report -> {
                startActivity(
                    Intent(this, PDFViewActivity::class.java)
                        .putExtra("is_from", if (details[position].title.equals(
                                getLocalizedString(this, "ASSIST_BREAKDOWN_SERVICE_REPORT"), true
                        )) 3 else 2)
                        .putExtra("path", details[position].value)
                )
            }
        }
    }

    /**
     * Setup order: the binding, then labels, listeners, icons and layout managers. The ViewModel
     * and toolbar come next, and the ticket is loaded last, once every view it touches is ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityViewTicketsBinding = DataBindingUtil.setContentView<ActivityViewTicketsBinding>(
            this,
            R.layout.ticket_view_details
        ) as ActivityViewTicketsBinding

        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.tv_attachments)!!
            .setText(getLocalizedString(this, "ASSIST_ATTACHMENTS"))
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.txt_worklog)!!
            .setText(getLocalizedString(this, "ASSIST_WORK_LOG"))
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.txt_work_order)!!
            .setText(getLocalizedString(this, "ASSIST_WORK_ORDER"))
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.tv_req_spare)!!
            .setText(getLocalizedString(this, "ASSIST_SPARE_PARTS"))
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.tv_more)!!
            .setText(getLocalizedString(this, "ASSIST_MORE"))

        activityViewTicketsBinding.actionsLayout.txtCreateWorkorder.setText(getLocalizedString(this, "ASSIST_CREATE_WORK_ORDER"))
        activityViewTicketsBinding.actionsLayout.txtReopenTicket.setText(getLocalizedString(this, "ASSIST_REOPEN"))

        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.tv_attachments)!!.setOnClickListener(this)
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.txt_work_order)!!.setOnClickListener(this)
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.txt_worklog)!!.setOnClickListener(this)
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.tv_req_spare)!!.setOnClickListener(this)
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.tv_more)!!.setOnClickListener(this)
        activityViewTicketsBinding.actionsLayout.txtCancelTicket.setOnClickListener(this)
        activityViewTicketsBinding.actionsLayout.txtAssignServiceEngineer.setOnClickListener(this)
        activityViewTicketsBinding.actionsLayout.txtCreateWorkorder.setOnClickListener(this)
        activityViewTicketsBinding.actionsLayout.txtFixed.setOnClickListener(this)
        activityViewTicketsBinding.actionsLayout.txtClose.setOnClickListener(this)
        activityViewTicketsBinding.actionsLayout.txtReopenTicket.setOnClickListener(this)

        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.txt_work_order)!!
            .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_workorder, 0, 0)
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.txt_worklog)!!
            .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_worklog_white, 0, 0)
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.tv_attachments)!!
            .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_attachment_white, 0, 0)
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.tv_req_spare)!!
            .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_spare_approval, 0, 0)
        activityViewTicketsBinding.ticketMenu.findViewById<TextViewFont>(R.id.tv_more)!!
            .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_more_white, 0, 0)

        activityViewTicketsBinding.recycleSe.layoutManager = LinearLayoutManager(this)
        activityViewTicketsBinding.recyclerDetails.layoutManager = LinearLayoutManager(this)

        activityViewTicketsBinding.recycleSe.isNestedScrollingEnabled = true
        activityViewTicketsBinding.recyclerDetails.isNestedScrollingEnabled = true

        // NewInstanceFactory creates the ViewModel directly, so it is not kept in the activity's
        // ViewModelStore across recreation.
        ticketsViewModel = ViewModelProvider.NewInstanceFactory().create(TicketViewModel::class.java)
        setupToolbar()

        try {
            // A missing bean becomes an empty TicketsModel, which hasTicketId then treats as
            // having no id.
            ticketsModel = intent.getParcelableExtra<TicketsModel>("ticket_bean")
                ?: TicketsModel()
        } catch (e: Exception) {
            logException(e)
        }

        // With an id, the summary is requested (status 1) and the details are built at once from
        // the intent's copy. The reply then updates buttons, engineers and reports. Without one,
        // the ticket_id extra itself is the request body, and status 2 builds the details when the
        // reply arrives.
        if (hasTicketId) {
            val obj = JSONObject()
            obj.put("id", ticketsModel!!.id)
            loadTicketDetails(1, obj)
            buildDetailsList()
        } else loadTicketDetails(2, JSONObject(intent.getStringExtra("ticket_id") ?: "{}"))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shared by the bar's work order entry, the create-work-order button and the approval link.
     * The result comes back under 505 with the work order id and status.
     */
    fun openWorkOrder() {
        if (ticketsModel != null) startActivityForResult(
            Intent(this, WorkOrderActivity::class.java)
                .putExtra("work_order_type", 2)
                .putExtra("json_object", JSONObject().put("id", ticketsModel!!.id)
                    .put("work_order_status", ticketsModel!!.work_order_status).toString()), 505
        )
    }

    internal class TicketsModelTypeToken : TypeToken<TicketsModel?>()
    internal class TicketAttachmentListTypeToken : TypeToken<ArrayList<TicketAttachmentModel?>?>()
    internal class TicketDetailTypeToken : TypeToken<TicketsModel?>()
    internal class ServiceEngineerListTypeToken : TypeToken<ArrayList<ServiceEnggModel?>?>()
    internal class SparePartsListTypeToken : TypeToken<ArrayList<SparePartsModell?>?>()
    internal class CommentsListTypeToken : TypeToken<ArrayList<CommentsModel?>?>()
}
