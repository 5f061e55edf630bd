package com.symera.innomaint.assist

import android.app.Activity
import android.content.Context
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.common.model.RatingModel
import com.symera.innomaint.feature.ticket.model.SETicketsModel
import com.symera.innomaint.feature.ticket.model.TicketsModel
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.database.DatabaseUtils
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import org.json.JSONArray
import org.json.JSONObject

/**
 * Ticket texts, colours and the role and status checks of the ticket screens. Ticket status: 1 new,
 * 2 in progress, 6 fixed by the engineer, 3 fix confirmed, 4 closed, 5 cancelled. Engineer status
 * (service_engineer_ticket_status): 2 assigned, 3 to 10 at work (4 reopened, 6/7 spare approval,
 * 8 spare dispatched, 10 spare received), 11 fixed on trial, 12 and above done. Ticket type 1 is
 * asset based, 2 generic. is_under_amc 1 is AMC, 4 warranty.
 */
class TicketRules {

    companion object {
        /** The name under which Java callers reach this companion. */
        @JvmField val companion = this

        private fun isManagerRoleType(ctx: Context) = AssistHelper.isRoleType3(ctx) || AssistHelper.isRoleType15(ctx) ||
                AssistHelper.isRoleType14(ctx) || AssistHelper.isRoleType10(ctx)

        /** No work order is needed, or the one needed is approved (work order status 4). */
        private fun isWorkOrderCleared(workOrderStatus: Int, workOrderApproved: Int) =
            workOrderApproved != 1 || workOrderStatus == 4

        private fun isRaiser(ctx: Context, userId: Int) = AppPreferences(ctx).getUserId() == userId

        fun isOtherTicketType(ticketType: Int) = ticketType == 2

        fun isInstallationTicket(workingInProblem: Int) = workingInProblem == 3

        fun isCorrectiveTicket(isScheduleTicket: Int) = isScheduleTicket == 1

        fun isOpenForEdit(overdue: Int, ticketStatus: Int) = overdue == 1 && ticketStatus != 4 && ticketStatus != 5

        fun isNotFourOrFive(ticketStatus: Int) = ticketStatus != 4 && ticketStatus != 5

        fun isActiveStatus(ticketStatus: Int) = ticketStatus == 1 || ticketStatus == 2

        fun isStatusFour(underAmc: Int) = underAmc == 4

        fun isNewStatus(underAmc: Int) = underAmc == 1

        fun isNotNew(replacedStatus: Int) = replacedStatus != 1

        fun isStatusEleven(engineerStatus: Int) = engineerStatus == 11

        fun isPendingApproval(engineerStatus: Int) = engineerStatus == 11

        fun isWorkOrderPending(engineerStatus: Int, dispatchedThrough: Int) = engineerStatus == 8 && dispatchedThrough == 2

        fun isCallable(engineerStatus: Int) = engineerStatus in 2..11

        fun isInProgressStatus(engineerStatus: Int) = engineerStatus in 3..10

        fun isClosedStatus(engineerStatus: Int) = engineerStatus >= 12

        fun isRescheduled(assignedStatus: Int) = assignedStatus == 2

        fun hasTentativeTime(engineerStatus: Int, tentativeTime: String?) =
            engineerStatus >= 2 && AppHelper.utils.defaultIfEmpty(tentativeTime) != "--"

        fun isHighRiskRole(ctx: Context, engineerStatus: Int) = !AssistHelper.isRestrictedRole(ctx) && engineerStatus in 3..10

        fun canApproveTicket(ctx: Context, status: Int) = !AssistHelper.isRestrictedRole(ctx) && status in 1..10

        fun isWorkOrderApproved(ctx: Context, workOrderApproved: Int) = workOrderApproved != 1

        fun canShowEngineer(ctx: Context, workOrderApproved: Int) = isWorkOrderApproved(ctx, workOrderApproved)

        fun canAccessSubmodule(userId: Int, ctx: Context) = isRaiser(ctx, userId) || isManagerRole(ctx) || isManagerRoleType(ctx)

        fun isManagerRole(ctx: Context) = AppPreferences(ctx).isManager()

        fun isSupervisor(ctx: Context) = AppPreferences(ctx).isSupervisor()

        fun isAssistUser(ctx: Context) = !AssistHelper.isTypeThreeRole(ctx)

        fun canAccessTickets(ctx: Context) = isManagerRoleType(ctx)

        fun canViewReport(ctx: Context) = !AssistHelper.isTypeThreeRole(ctx)

        fun canViewSummary(ctx: Context) = !AssistHelper.isTypeThreeRole(ctx)

        /** The ticket form and the ticket filter offer a service category row when the feature is on. */
        fun isSyncPending(ctx: Context) = AppPreferences(ctx).isServiceCategoryEnabled()

        /** The raised ticket came back to status 1 after a rejection or a request for support. */
        fun canUpdateStatus(ctx: Context, rejectedCount: Int, requestSupportCount: Int, ticketStatus: Int) =
            ticketStatus == 1 && (rejectedCount > 0 || requestSupportCount > 0)

        /** Fixed (confirm the engineer's fix) on a status 6 ticket. */
        fun canTransfer(ctx: Context, ticketStatus: Int, workOrderStatus: Int, workOrderApproved: Int) =
            ticketStatus == 6 && !AssistHelper.isRestrictedRole(ctx) && isWorkOrderCleared(workOrderStatus, workOrderApproved)

        /** Assign an engineer to a new ticket that has no engineer at work. */
        fun canCreateTicket(ctx: Context, engineers: ArrayList<*>, ticketStatus: Int, workOrderStatus: Int, workOrderApproved: Int) =
            ticketStatus == 1 && isManagerRoleType(ctx) && engineers.isEmpty() && isWorkOrderCleared(workOrderStatus, workOrderApproved)

        /** Cancel: the raiser or a manager, while no engineer has started. */
        fun canAssignEngineer(ctx: Context, userId: Int, ticketStatus: Int, workOrderStatus: Int, engineers: ArrayList<*>, workOrderApproved: Int) =
            (ticketStatus == 1 || ticketStatus == 2) && (isRaiser(ctx, userId) || isManagerRoleType(ctx)) &&
                    engineers.none { it is com.symera.innomaint.feature.ticket.model.ServiceEnggModel && it.service_engineer_ticket_status > 2 && it.replaced_status != 1 } &&
                    (workOrderApproved != 1 || workOrderStatus != 4)

        /** Close a ticket whose fix was confirmed (status 3). */
        fun canCloseTicket(ctx: Context, ticketStatus: Int, workOrderStatus: Int, workOrderApproved: Int) =
            ticketStatus == 3 && isManagerRoleType(ctx) && isWorkOrderCleared(workOrderStatus, workOrderApproved)

        /** Reopen a fixed (6) or confirmed (3) ticket. */
        fun canReassign(ctx: Context, ticketStatus: Int) =
            (ticketStatus == 6 || ticketStatus == 3) && !AssistHelper.isRestrictedRole(ctx)

        /** Create a work order: one is required and none was raised yet. */
        fun canEditDefect(ctx: Context, ticketStatus: Int, workOrderStatus: Int, workOrderApproved: Int) =
            workOrderApproved == 1 && workOrderStatus == 0 && isManagerRoleType(ctx) && isNotFourOrFive(ticketStatus)

        /** The work order waits for pre-approval. */
        fun canCancelTicket(ctx: Context, ticketStatus: Int, workOrderStatus: Int) =
            isNotFourOrFive(ticketStatus) && (workOrderStatus == 1 || workOrderStatus == 2)

        /** Self-diagnosis exists only for asset tickets while the feature is on. */
        fun canStartWork(ctx: Context, assetType: Int, ticketType: Int) =
            ticketType == 1 && assetType > 0 && AppPreferences(ctx).isSelfDiagnosisEnabled()

        /** Pay now: a closed engineer ticket outside AMC and warranty with a work order. */
        fun canReopenTicket(ctx: Context, engineerStatus: Int, underAmc: Int, workOrderApproved: Int) =
            engineerStatus != 4 && underAmc != 1 && underAmc != 4 && workOrderApproved == 1

        fun isAssetStatus(requestStatus: Int) = requestStatus == 1

        fun isMaintenanceType(requestStatus: Int) = requestStatus == 1

        fun joinCategory(category: String?, subCategory: String?): String {
            val main = AppHelper.utils.defaultIfEmpty(category)
            val sub = AppHelper.utils.defaultIfEmpty(subCategory)
            return if (sub == "--") main else "$main / $sub"
        }

        fun getTicketStatusLabel(ctx: Context, engineerStatus: Int): String =
            DatabaseUtils.getLookUpLabel(ctx, LookupKeys.INSTANCE.getServiceEngineerTicketStatus(), engineerStatus.toString())

        fun getLookupHashValue(ctx: Context, engineerStatus: Int) = getTicketStatusColor(ctx, engineerStatus)

        fun getTicketStatusColor(ctx: Context, engineerStatus: Int): String =
            "#" + DatabaseUtils.getLookUpColorCode(ctx, LookupKeys.INSTANCE.getServiceEngineerTicketStatus(), engineerStatus.toString())

        fun getServiceEngineerStatusText(ctx: Context, engineerStatus: Int, replacedStatus: Int, assignedStatus: Int): String =
            if (!isNotNew(replacedStatus)) AssistHelper.getLocalizedString(ctx, "ASSIST_REPLACED")
            else if (engineerStatus == 2 && isRescheduled(assignedStatus)) AssistHelper.getLocalizedString(ctx, "ASSIST_RESCHEDULED")
            else getTicketStatusLabel(ctx, engineerStatus)

        /** The ticket status, or the work order status while a required work order is not approved. */
        fun getTicketStatusValue(ctx: Context, ticketStatus: Int, workOrderStatus: Int, workOrderApproved: Int): String =
            if (isNotFourOrFive(ticketStatus) && !isWorkOrderCleared(workOrderStatus, workOrderApproved))
                AssistHelper.getLocalizedString(ctx, "ASSIST_WO_STATUS") + ": " +
                        DatabaseUtils.getLookUpLabel(ctx, LookupKeys.INSTANCE.getWorkorderStatus(), workOrderStatus.toString())
            else DatabaseUtils.getLookUpLabel(ctx, LookupKeys.INSTANCE.getOverallTicketStatus(), ticketStatus.toString())

        /** Colour to match getTicketStatusValue; note the argument order. */
        fun getTicketStatusColorText(ctx: Context, ticketStatus: Int, workOrderApproved: Int, workOrderStatus: Int): String =
            "#" + if (isNotFourOrFive(ticketStatus) && !isWorkOrderCleared(workOrderStatus, workOrderApproved))
                DatabaseUtils.getLookUpColorCode(ctx, LookupKeys.INSTANCE.getWorkorderStatus(), workOrderStatus.toString())
            else DatabaseUtils.getLookUpColorCode(ctx, LookupKeys.INSTANCE.getOverallTicketStatus(), ticketStatus.toString())

        fun getTicketTypeText(ctx: Context, workingInProblem: Int, ticketType: Int, isScheduleTicket: Int): String =
            when {
                isInstallationTicket(workingInProblem) -> AssistHelper.getLocalizedString(ctx, "ASSIST_INSTALLATION_TICKET")
                isCorrectiveTicket(isScheduleTicket) -> AssistHelper.getLocalizedString(ctx, "ASSIST_CORRECTIVE")
                isOtherTicketType(ticketType) -> AssistHelper.getLocalizedString(ctx, "ASSIST_GENERIC_TICKET")
                else -> AssistHelper.getLocalizedString(ctx,
                    DatabaseUtils.getLookUpLabel(ctx, LookupKeys.INSTANCE.getTicketAssetStatus(), workingInProblem.toString()))
            }

        /** "type : defect", or the type alone for installation tickets. */
        fun buildDefectTypeText(ctx: Context, workingInProblem: Int, ticketType: Int, defect: String?, isScheduleTicket: Int): String {
            val heading = getTicketTypeText(ctx, workingInProblem, ticketType, isScheduleTicket)
            return if (isInstallationTicket(workingInProblem)) heading else heading + " : " + AppHelper.utils.defaultIfEmpty(defect)
        }

        fun getParameterTypeLabel(ctx: Context, parameterType: Int): String =
            AssistHelper.getLocalizedString(ctx,
                DatabaseUtils.getLookUpLabel(ctx, LookupKeys.INSTANCE.getMonitoringTypeDropdown(), parameterType.toString()))

        /** The executive's number when one handles the ticket, else the other party's number. */
        fun pickContactNumber(ctx: Context, isExecutive: Int, executiveContactNo: String, customerContactNo: String, companyContactNo: String) =
            when {
                isExecutive == 1 -> executiveContactNo
                AssistHelper.isTypeThreeRole(ctx) -> companyContactNo
                else -> customerContactNo
            }

        fun getExecutiveFlag(json: JSONObject): Int = json.optJSONObject("response")?.optInt("is_executive", 0) ?: 0

        fun getExecutiveContactNo(json: JSONObject, isExecutive: Int): String =
            if (isExecutive == 1) json.optJSONObject("response")?.optString("executive_contact_no", "") ?: "" else ""

        /** Fills the display texts of a listed ticket and stamps the tab it was fetched for. */
        fun updateTicket(ctx: Context, model: TicketsModel, tabType: Int) {
            model.tab_type = tabType
            model.defect_type_text = buildDefectTypeText(ctx, model.working_in_problem, model.ticket_type, model.defect, model.is_schedule_ticket)
            model.ticket_title_text = if (isOtherTicketType(model.ticket_type)) model.defect else model.equipments_name
            model.company_name_text = if (AssistHelper.isTypeThreeRole(ctx))
                AssistHelper.getLocalizedString(ctx, "ASSIST_LOCATION") + " : " + model.location_name
            else AssistHelper.getLocalizedString(ctx, "ASSIST_CUSTOMER_NAME") + " : " + model.customer_name
            model.assigned_date_text = AppHelper.utils.convertDateFormat(model.created_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy")
            model.assigned_time_text = AppHelper.utils.convertDateFormat(model.created_date, "yyyy-MM-dd HH:mm:ss", "hh:mm a")
            model.raised_by_text = AssistHelper.getLocalizedString(ctx, "ASSIST_RAISED_BY") + " : " + model.raisedby
            model.request_no_text = AssistHelper.getLocalizedString(ctx, "ASSIST_TICKET_ID") + " : " + model.ticket_id
            model.status_value_text = getTicketStatusValue(ctx, model.ticket_status, model.work_order_status, model.workorder_approved)
            model.ticket_status_color_text = getTicketStatusColorText(ctx, model.ticket_status, model.workorder_approved, model.work_order_status)
        }

        /** Asset, service and engineer ratings; a generic ticket has no asset to rate. */
        fun buildRatingModels(ctx: Context, ticketType: Int, assetRating: Double, agencyRating: Double, serviceRating: Double, questionLabels: Boolean): ArrayList<RatingModel> {
            val list = ArrayList<RatingModel>()
            if (questionLabels) {
                if (!isOtherTicketType(ticketType)) list.add(RatingModel(AssistHelper.getLocalizedString(ctx, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_ASSET"), assetRating))
                list.add(RatingModel(AssistHelper.getLocalizedString(ctx, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_SERVICE"), agencyRating))
                list.add(RatingModel(AssistHelper.getLocalizedString(ctx, "ASSIST_HOW_WOULD_YOU_RATE_ABOUT_SERVICE_ENGINEER"), serviceRating))
            } else {
                if (!isOtherTicketType(ticketType)) list.add(RatingModel(AssistHelper.getLocalizedString(ctx, "ASSIST_ASSET"), assetRating))
                list.add(RatingModel(AssistHelper.getLocalizedString(ctx, "ASSIST_SERVICE"), agencyRating))
                list.add(RatingModel(AssistHelper.getLocalizedString(ctx, "ASSIST_SERVICE_ENGINEER"), serviceRating))
            }
            return list
        }

        /**
         * The uploaded files as {"0": {...}, "1": {...}}; count in the request equals the entries.
         * media_type is 2 for video, 3 for audio and 1 for the rest.
         */
        fun buildAttachmentsJson(attachments: ArrayList<AttachmentsModel>, isBefore: Int): JSONObject {
            val root = JSONObject()
            for ((index, attachment) in attachments.withIndex()) {
                val obj = JSONObject()
                obj.put("file_name", attachment.files_name)
                obj.put("file_path", attachment.files_location)
                obj.put("file_size", attachment.files_size)
                obj.put("file_type", attachment.files_type)
                obj.put("is_before", isBefore)
                when (attachment.files_type) {
                    "video/mp4" -> {
                        obj.put("media_type", 2)
                        obj.put("video_thumb_image", attachment.thumb_image_file_location)
                    }
                    "audio/m4a" -> {
                        obj.put("media_type", 3)
                        obj.put("item_files_duration", attachment.file_duration)
                    }
                    else -> obj.put("media_type", 1)
                }
                root.put(index.toString(), obj)
            }
            return root
        }

        /** Assigned (engineer) lists are cached in TechTicket, raised lists in Ticket. */
        fun clearCachedTickets(activity: Activity) {
            InnomaintDatabase.getInstance(activity)?.ticketDao()?.clearTickets()
        }

        fun clearAllCache(activity: Activity) {
            InnomaintDatabase.getInstance(activity)?.ticketDao()?.clearAllCache()
        }

        fun removeCachedTicket(activity: Activity, tabType: Int) {
            InnomaintDatabase.getInstance(activity)?.ticketDao()?.deleteByTicketType(tabType)
        }

        // engineer side

        /** Service engineer status ids (lookup category service_engineer_ticket_status). */
        private const val SE_ACCEPTED = 3
        private const val SE_REJECTED = 4
        private const val SE_IN_PROGRESS = 5
        private const val SE_PENDING_APPROVAL = 6
        private const val SE_SPARE_DISPATCHED = 8
        private const val SE_FIXED_ON_TRIAL = 11
        private const val SE_FIXED = 12
        private const val SE_CLOSED = 13

        /** assigned_status of a ticket assigned again after a reschedule. */
        private const val ASSIGN_RESCHEDULED = 2

        /** A generic ticket (2) has no asset, so screens name it by its defect. */
        @JvmStatic
        fun isDefectTicketType(ticketType: Int): Boolean = isOtherTicketType(ticketType)

        /** Stamps a fetched ticket with its tab and the texts its row shows. */
        @JvmStatic
        fun bindServiceTicket(ctx: Context, model: SETicketsModel, tabType: Int) {
            model.tab_type = tabType
            model.defect_type_text = buildDefectTypeText(ctx, model.working_in_problem, model.ticket_type, model.defect ?: "", model.is_schedule_ticket)
            model.ticket_title_text = if (isOtherTicketType(model.ticket_type)) model.defect ?: "" else model.equipments_name
            model.ticket_status_text = getServiceEngineerStatusText(ctx, model.service_engineer_ticket_status, model.replaced_status, model.assigned_status)
            model.ticket_status_color = getTicketStatusColor(ctx, model.service_engineer_ticket_status)
            model.assigned_date_text = AppHelper.utils.convertDateFormat(model.assigned_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy")
            model.assigned_time_text = AppHelper.utils.convertDateFormat(model.assigned_date, "yyyy-MM-dd HH:mm:ss", "hh:mm a")
        }

        // area javax: spare parts request edit checks (SparePartsFragment)
        /** The ticket's work is in progress, so spare parts can be requested for it. */
        fun isAvailableStatus(engineerStatus: Int) = isInProgressStatus(engineerStatus)

        /** No request yet (0) or the open request (1), on a ticket whose work is in progress. */
        fun isEditableStatus(requestStatus: Int, engineerStatus: Int) =
            (requestStatus == 0 || isAssetStatus(requestStatus)) && isInProgressStatus(engineerStatus)

        // area javax: spare part request editing (SparePartsRequestFragment)
        /** A manager role may edit a request that is still awaiting approval (status 3 or 4). */
        fun canEscalate(ctx: Context, requestStatus: Int) = isManagerRoleType(ctx) && (requestStatus == 3 || requestStatus == 4)
    }
}
