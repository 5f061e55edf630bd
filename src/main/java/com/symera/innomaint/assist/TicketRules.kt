package com.symera.innomaint.assist

import android.content.Context
import com.symera.innomaint.feature.attachment.model.AttachmentsModel
import com.symera.innomaint.feature.ticket.model.SETicketsModel
import com.symera.innomaint.utils.AppPreferences
import com.symera.innomaint.utils.LookupKeys
import com.symera.innomaint.utils.database.DatabaseUtils
import com.symera.innomaint.utils.database.room.InnomaintDatabase
import org.json.JSONArray
import org.json.JSONObject

/**
 * Ticket rules: status texts and colours, ticket kinds and which actions a ticket allows.
 * (Area B writes this class; the engineer-side members below are appended at its end.)
 */
class TicketRules {

    companion object {

        /** The name under which Java callers reach this companion. */
        @JvmField val companion = this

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

        /** The status label of the engineer's assignment; a replaced engineer reads as replaced. */
        @JvmStatic
        fun getServiceEngineerStatusText(ctx: Context, status: Int, replacedStatus: Int, assignedStatus: Int): String {
            if (!isNotNew(replacedStatus)) {
                return AssistHelper.getLocalizedString(ctx, "ASSIST_REPLACED")
            }
            if (status == 0 && isRescheduled(assignedStatus)) {
                return AssistHelper.getLocalizedString(ctx, "ASSIST_RESCHEDULED")
            }
            return getTicketStatusLabel(ctx, status)
        }

        @JvmStatic
        fun getTicketStatusLabel(ctx: Context, status: Int): String =
            DatabaseUtils.getLookUpLabel(ctx, LookupKeys.INSTANCE.serviceEngineerTicketStatus, "$status")

        /** The colour of an engineer status, "#rrggbb". */
        @JvmStatic
        fun getTicketStatusColor(ctx: Context, status: Int): String = getLookupHashValue(ctx, status)

        @JvmStatic
        fun getLookupHashValue(ctx: Context, status: Int): String =
            "#" + DatabaseUtils.getLookUpColorCode(ctx, LookupKeys.INSTANCE.serviceEngineerTicketStatus, "$status")

        /** The attachment screen's add options for an engineer status: adding ends once the ticket is fixed. */
        @JvmStatic
        fun getLookupHashValue(status: Int): Boolean = status < SE_FIXED_ON_TRIAL

        /** Ticket type 3 is a general (non-asset) ticket. */
        @JvmStatic
        fun isOtherTicketType(ticketType: Int): Boolean = ticketType == 3

        /** Breakdown (1) and defect (4) tickets carry a defect and may be fixed on trial. */
        @JvmStatic
        fun isDefectTicketType(ticketType: Int): Boolean = ticketType == 1 || ticketType == 4

        /** working_in_problem 2 marks an installation ticket. */
        @JvmStatic
        fun isInstallationTicket(workingInProblem: Int): Boolean = workingInProblem == 2

        /** A ticket raised by a schedule (is_schedule_ticket 1) is corrective maintenance. */
        @JvmStatic
        fun isCorrectiveTicket(isScheduleTicket: Int): Boolean = isScheduleTicket == 1

        @JvmStatic
        fun getTicketTypeText(ctx: Context, workingInProblem: Int, ticketType: Int, isScheduleTicket: Int): String {
            return when {
                isInstallationTicket(workingInProblem) -> AssistHelper.getLocalizedString(ctx, "ASSIST_INSTALLATION")
                isCorrectiveTicket(isScheduleTicket) -> AssistHelper.getLocalizedString(ctx, "ASSIST_CORRECTIVE_MAINTENANCE")
                else -> DatabaseUtils.getLookUpLabel(ctx, LookupKeys.INSTANCE.ticketType, "$ticketType")
            }
        }

        /** "<ticket type> : <defect>", or the type alone when there is no defect. */
        @JvmStatic
        fun buildDefectTypeText(ctx: Context, workingInProblem: Int, ticketType: Int, defect: String, isScheduleTicket: Int): String {
            val typeText = getTicketTypeText(ctx, workingInProblem, ticketType, isScheduleTicket)
            return if (AssistHelper.isEmptyValue(defect)) typeText else "$typeText : $defect"
        }

        @JvmStatic
        fun getParameterTypeLabel(ctx: Context, parameterType: Int): String {
            return when (parameterType) {
                1 -> AssistHelper.getLocalizedString(ctx, "ASSIST_GREATER_THAN")
                2 -> AssistHelper.getLocalizedString(ctx, "ASSIST_LESS_THAN")
                3 -> AssistHelper.getLocalizedString(ctx, "ASSIST_BETWEEN")
                else -> AssistHelper.getLocalizedString(ctx, "ASSIST_EQUAL_TO")
            }
        }

        /** An overdue ticket that is not yet closed shows the overdue mark. */
        @JvmStatic
        fun isOpenForEdit(ticketOverdue: Int, ticketStatus: Int): Boolean = ticketOverdue == 1 && ticketStatus < SE_FIXED

        /** Spare parts need the manager's approval first when the ticket asks for it. */
        @JvmStatic
        fun canApproveTicket(ctx: Context, approvalRequired: Int): Boolean = approvalRequired == 1

        @JvmStatic
        fun isRescheduled(assignedStatus: Int): Boolean = assignedStatus == ASSIGN_RESCHEDULED

        /** A fixed or fixed-on-trial ticket may be reopened while it is neither under AMC nor awaiting a work order. */
        @JvmStatic
        fun canReopenTicket(ctx: Context, status: Int, isUnderAmc: Int, workorderApproved: Int): Boolean =
            (status == SE_FIXED || status == SE_FIXED_ON_TRIAL) && isUnderAmc == 0 && !isWorkOrderApproved(ctx, workorderApproved)

        @JvmStatic
        fun isInProgressStatus(status: Int): Boolean = status == SE_IN_PROGRESS

        /** workorder_approved 1: a work order is pending for the ticket. */
        @JvmStatic
        fun isWorkOrderApproved(ctx: Context, workorderApproved: Int): Boolean =
            workorderApproved == 1

        /** Asset tickets ask for the QR check before work starts when the setting asks for it. */
        @JvmStatic
        fun canStartWork(ctx: Context, assetType: Int, ticketType: Int): Boolean =
            !isOtherTicketType(ticketType) && assetType == 1 && AppPreferences(ctx).isQrCodeTicketsEnabled()

        @JvmStatic
        fun isClosedStatus(status: Int): Boolean = status == SE_FIXED || status == SE_CLOSED || status == SE_REJECTED

        /** Empties the cached assigned list of a tab before it is loaded again. */
        @JvmStatic
        fun removeCachedTicket(ctx: Context, tabType: Int) {
            InnomaintDatabase.getDatabase(ctx)?.ticketDao()?.deleteByTicketType(tabType)
        }

        /** Stamps a fetched ticket with its tab and the texts its row shows. */
        @JvmStatic
        fun bindServiceTicket(ctx: Context, model: SETicketsModel, tabType: Int) {
            model.tab_type = tabType
            model.defect_type_text = buildDefectTypeText(ctx, model.working_in_problem, model.ticket_type, model.defect ?: "", model.is_schedule_ticket)
            model.ticket_title_text = if (isOtherTicketType(model.ticket_type)) model.ticket_comments else model.equipments_name
            model.ticket_status_text = getServiceEngineerStatusText(ctx, model.service_engineer_ticket_status, model.replaced_status, model.assigned_status)
            model.ticket_status_color = getTicketStatusColor(ctx, model.service_engineer_ticket_status)
            model.assigned_date_text = AppHelper.utils.convertDateFormat(model.assigned_date, "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy")
            model.assigned_time_text = AppHelper.utils.convertDateFormat(model.assigned_date, "yyyy-MM-dd HH:mm:ss", "hh:mm a")
        }

        /** The attachments of a fixed/installation report, by kind, as the server takes them. */
        @JvmStatic
        fun buildAttachmentsJson(attachments: ArrayList<AttachmentsModel>, isBefore: Int): JSONObject {
            val root = JSONObject()
            val imageList = JSONArray()
            val videoList = JSONArray()
            val audioList = JSONArray()
            for (attachment in attachments) {
                val file = JSONObject()
                file.put("file_name", attachment.files_name)
                file.put("file_path", attachment.files_location)
                file.put("file_size", attachment.files_size)
                file.put("file_type", attachment.files_type)
                file.put("is_before", isBefore)
                when (attachment.files_type) {
                    "video/mp4" -> {
                        file.put("video_thumb_image", attachment.thumb_image_file_location)
                        videoList.put(file)
                    }
                    "audio/m4a" -> {
                        file.put("file_duration", attachment.file_duration)
                        audioList.put(file)
                    }
                    else -> imageList.put(file)
                }
            }
            root.put("audio", audioList)
            root.put("video", videoList)
            root.put("image", imageList)
            return root
        }

        /** An engineer row still current (not replaced). */
        @JvmStatic
        fun isNotNew(replacedStatus: Int): Boolean = replacedStatus == 0

        /** Managers and supervisors act on the engineers of a ticket. */
        @JvmStatic
        fun canAccessSubmodule(userType: Int, ctx: Context): Boolean = userType != 3 && AssistHelper.isNotBasicRole(ctx)

        @JvmStatic
        fun isPendingApproval(status: Int): Boolean = status == SE_PENDING_APPROVAL

        /** Spares dispatched by courier (dispatched_through 2) wait for the receipt. */
        @JvmStatic
        fun isWorkOrderPending(status: Int, dispatchedThrough: Int): Boolean = status == SE_SPARE_DISPATCHED && dispatchedThrough == 2

        /** The engineer's location can be tracked while the engineer is on the ticket. */
        @JvmStatic
        fun isHighRiskRole(ctx: Context, status: Int): Boolean =
            (status == SE_ACCEPTED || status == SE_IN_PROGRESS) && AppPreferences(ctx).getTrackingInterval() > 0

        @JvmStatic
        fun isCallable(status: Int): Boolean = status == SE_ACCEPTED || status == SE_IN_PROGRESS

        @JvmStatic
        fun hasTentativeTime(status: Int, tentativeTime: String?): Boolean =
            status == SE_ACCEPTED && !AssistHelper.isEmptyValue(tentativeTime ?: "")

        @JvmStatic
        fun isStatusEleven(status: Int): Boolean = status == SE_FIXED_ON_TRIAL

        /** Supervisors approve spare requests. */
        @JvmStatic
        fun isSupervisor(ctx: Context): Boolean = AppPreferences(ctx).isSupervisor()

        /** "category / sub category", skipping an empty part. */
        @JvmStatic
        fun joinCategory(category: String?, subCategory: String?): String =
            listOf(category, subCategory).filter { !AssistHelper.isEmptyValue(it ?: "") }.joinToString(" / ")

        /** A spare request still pending (status 1) may be swiped away. */
        @JvmStatic
        fun isMaintenanceType(requestStatus: Int): Boolean = requestStatus == 1

        /** A spare request already approved (status 2) is locked. */
        @JvmStatic
        fun isAssetStatus(status: Int): Boolean = status == 2

        /** Engineers are listed for a ticket only where no work order is pending. */
        @JvmStatic
        fun canShowEngineer(ctx: Context, workorderApproved: Int): Boolean = !isWorkOrderApproved(ctx, workorderApproved)
    }
}
