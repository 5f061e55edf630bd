package com.symera.innomaint.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.task.model.CheckListModel;
import com.symera.innomaint.feature.task.model.TaskModel;
import com.symera.innomaint.feature.ticket.model.TicketsModel;
import com.symera.innomaint.utils.database.room.TaskSyncListBean;
import com.symera.innomaint.utils.database.room.TicketSyncListBean;
import java.util.List;

public interface TicketDao {

    @Query("SELECT * FROM TicketSyncTable ORDER BY autoId")
    List<TicketSyncListBean> getTicketSyncList();

    @Query("SELECT * FROM TaskSyncTable ORDER BY autoId")
    List<TaskSyncListBean> getTaskSyncList();

    /** Attachments kept on the device that the sync has not uploaded yet. */
    @Query("SELECT * FROM Attachments WHERE internal_storage_path IS NOT NULL AND (file_path IS NULL OR file_path = '')")
    List<AttachmentsModel> getAttachmentSyncList();

    @Query("SELECT * FROM Attachments WHERE user_schedule_id = ? AND task_user_id = ? AND tab_type = ? AND files_type = ?")
    List<AttachmentsModel> getSignatureAttachments(String scheduleId, String taskUserId, String tabType, String filesType);

    @Query("SELECT * FROM Attachments WHERE user_schedule_id = ? AND task_user_id = ? AND tab_type = ?")
    List<AttachmentsModel> getChecklistFiles(String scheduleId, String taskUserId, String tabType);

    @Query("SELECT * FROM Attachments WHERE ticket_id = ? AND ticket_enginner_id = ? AND ticket_type = ?")
    List<AttachmentsModel> getTicketAttachments(String ticketId, String ticketEngineerId, String ticketType);

    @Query("UPDATE Attachments SET file_path = ? WHERE primaryId = ?")
    void editFilePath(String filePath, int primaryId);

    @Query("UPDATE Attachments SET thumb_image_file_location = ? WHERE primaryId = ?")
    void addThumbFile(String thumbPath, int primaryId);

    /** Both ticket lists: raised (Ticket) and assigned (TechTicket), and the records' documents (not the offline checklist files). */
    void clearTickets();

    /** Tasks and their checklists. */
    void clearTasks();

    @Query("DELETE FROM Attachments")
    void clearAttachments();

    /** Asset documents: attachments that belong to no ticket and no task. */
    @Query("DELETE FROM Attachments WHERE ticket_id = 0 AND user_schedule_id = 0")
    void clearAssets();

    /** The task actions queued offline, once the sync has sent them. */
    @Query("DELETE FROM TaskSyncTable")
    void clearTaskSyncList();

    /** Every cached list and the queued ticket actions (queued task actions stay for the sync's task stage). */
    void clearAllCache();

    // the dashboard clears the cached schedules before opening a filtered schedule list
    @Query("DELETE FROM Schedule")
    void clearSchedules();

    // raised tickets (Ticket table) of the ticket list and details
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTickets(List<TicketsModel> tickets);

    @Query("SELECT * FROM Ticket WHERE tab_type = :tabType ORDER BY _Id")
    LiveData<List<TicketsModel>> getTickets(int tabType);

    @Query("DELETE FROM Ticket WHERE tab_type = :tabType")
    void deleteByType(int tabType);

    /** Assigned (engineer) tickets of one tab. */
    @Query("DELETE FROM TechTicket WHERE tab_type = :tabType")
    void deleteByTicketType(int tabType);

    @Query("UPDATE Ticket SET defect = :defect, defect_type_text = :defectTypeText WHERE id = :id")
    void updateDefect(String id, String defect, String defectTypeText);

    @Query("UPDATE Ticket SET ticket_status = :ticketStatus, status_value_text = :statusValueText, ticket_status_color_text = :statusColorText WHERE id = :id")
    void updateTicketStatus(String id, int ticketStatus, String statusValueText, String statusColorText);

    // the assigned tickets (TechTicket), their status updates and the ticket sync queue
    @androidx.room.Insert
    void insert(TicketSyncListBean bean);

    /** Stores a fetched page of a tab, replacing the rows of the same tickets in that tab. */
    void replaceAll(List<com.symera.innomaint.feature.ticket.model.SETicketsModel> tickets);

    @Query("SELECT * FROM TechTicket WHERE tab_type = ? ORDER BY primaryId")
    androidx.lifecycle.LiveData<List<com.symera.innomaint.feature.ticket.model.SETicketsModel>> getTicketsByType(int tabType);

    @Query("UPDATE TechTicket SET service_engineer_ticket_status = ?, ticket_status_text = ?, ticket_status_color = ? WHERE id = ?")
    void updateTicket(int id, int serviceEngineerStatus, String statusText, String statusColor);

    @Query("UPDATE TechTicket SET service_engineer_ticket_status = ?, assigned_status = ?, ticket_status_text = ?, ticket_status_color = ? WHERE id = ?")
    void updateTicketWithAssignStatus(int id, int serviceEngineerStatus, int assignedStatus, String statusText, String statusColor);

    // schedules and appointments cached for the schedule and appointment lists
    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    void insertSchedules(List<com.symera.innomaint.feature.schedule.model.ScheduleModel> schedules);

    @Query("SELECT * FROM Schedule WHERE tab_type = ? ORDER BY primaryId")
    androidx.lifecycle.LiveData<List<com.symera.innomaint.feature.schedule.model.ScheduleModel>> getSchedulesByTab(int tabType);

    @Query("SELECT * FROM Schedule WHERE id = ? LIMIT 1")
    com.symera.innomaint.feature.schedule.model.ScheduleModel getScheduleById(String id);

    @Query("UPDATE Schedule SET appointment_status = ?, appointment_date = ?, appointment_date_text = ?, schedule_status_text = ?, status_color_code_text = ? WHERE id = ?")
    void updateAppointment(String id, int appointmentStatus, String appointmentDate, String appointmentDateText,
            String scheduleStatusText, String statusColorCodeText);

    @Query("UPDATE Schedule SET appointment_status = ?, schedule_status_text = ?, status_color_code_text = ? WHERE id = ?")
    void updateAppointmentStatus(String id, int appointmentStatus, String scheduleStatusText, String statusColorCodeText);

    @Query("UPDATE Schedule SET schedule_status = ?, schedule_status_text = ?, status_color_code_text = ? WHERE id = ?")
    void updateScheduleStatus(String id, int scheduleStatus, String scheduleStatusText, String statusColorCodeText);

    @Query("DELETE FROM Schedule WHERE tab_type = ?")
    void deleteSchedulesByTab(int tabType);

    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    void insertAppointments(List<com.symera.innomaint.feature.appointment.model.AppointmentModel> appointments);

    @Query("SELECT * FROM Appointment WHERE tab_type = ? ORDER BY primaryId")
    androidx.lifecycle.LiveData<List<com.symera.innomaint.feature.appointment.model.AppointmentModel>> getAppointmentsByTab(int tabType);

    @Query("DELETE FROM Appointment WHERE tab_type = ?")
    void deleteByAppointmentType(int tabType);

    @Query("DELETE FROM Appointment")
    void deleteAllAppointments();

    // tasks, their checklists and the task sync queue
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertTasks(List<TaskModel> tasks);

    @Query("SELECT * FROM Task WHERE tab_type = ? ORDER BY primaryId")
    LiveData<List<TaskModel>> getTasksByTabType(int tabType);

    /** The status of one stored task with its label and colour, so the lists show it unreloaded. */
    @Query("UPDATE Task SET task_status = ?, task_status_text = ?, task_color_text = ? WHERE id = ? AND users_schedule_id = ?")
    void updateLocalTask(String id, int usersScheduleId, int taskStatus, String statusText, String colorText);

    @Query("DELETE FROM Task WHERE tab_type = ?")
    void clearTasksByTab(int tabType);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCheckLists(List<CheckListModel> checkLists);

    @Query("SELECT * FROM TaskCheckList WHERE task_user_id = ? AND users_schedule_id = ? AND tab_type = ? ORDER BY primaryId")
    List<CheckListModel> getTaskListForTab(int taskUserId, int usersScheduleId, int tabType);

    @Update
    void updateCheckListModel(CheckListModel checkList);

    @Query("DELETE FROM TaskCheckList")
    void clearCheckLists();

    @Query("DELETE FROM TaskCheckList WHERE tab_type = ?")
    void clearCheckListsByTab(int tabType);

    @Insert
    void insertTaskSync(TaskSyncListBean taskSync);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAttachments(List<AttachmentsModel> attachments);

    // the documents stored for one owner (AttachmentDownloader keeps them under ticket_id, the owner id, and ticket_type, its kind: 1 manuals, 2 asset, 4 ticket)
    @Query("SELECT * FROM Attachments WHERE ticket_id = ? AND ticket_type = ?")
    androidx.lifecycle.LiveData<List<AttachmentsModel>> getAttachments(int attachmentId, int attachmentType);

    // attachments kept for the sync and the download state of installation documents
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<AttachmentsModel> attachments);

    @Query("UPDATE Attachments SET observer_id = ?, internal_storage_path = ?, downloading_status = ? WHERE id = ? AND attachment_id = ? AND attachment_type = ?")
    void insertOrUpdate(Object observerId, String storagePath, int downloadingStatus, Object id, int attachmentId, int attachmentType);

    // AMC and site-inspection lists cached per tab, and their status changes
    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    void insertAmcList(List<com.symera.innomaint.feature.amc.model.AmcModel> amcList);

    @Query("SELECT * FROM Amc WHERE tab_type = ? ORDER BY primaryId")
    androidx.lifecycle.LiveData<List<com.symera.innomaint.feature.amc.model.AmcModel>> getAmcListByTabType(int tabType);

    @Query("DELETE FROM Amc WHERE tab_type = ?")
    void deleteByTab(int tabType);

    @Query("UPDATE Amc SET renewal_request_status = ? WHERE id = ?")
    void updateRenewalStatus(int renewalRequestStatus, int id);

    @Query("UPDATE Amc SET customer_amc_status = ? WHERE id = ?")
    void updateCustomerAmcStatus(int customerAmcStatus, int id);

    @Query("UPDATE Amc SET quote_status = ? WHERE customer_amc_service_users_id = ? AND customer_amc_service_id = ? AND customer_amc_id = ? AND amc_service_id = ? AND service_id = ?")
    void updateStatus(int quoteStatus, int customerAmcServiceUsersId, int customerAmcServiceId, int customerAmcId, int amcServiceId, int serviceId);

    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    void insertAll(List<com.symera.innomaint.feature.siteinspection.model.SiteInsModel> siteInsList);

    @Query("SELECT * FROM SiteIns WHERE tab_type = ? ORDER BY primaryId")
    androidx.lifecycle.LiveData<List<com.symera.innomaint.feature.siteinspection.model.SiteInsModel>> getSiteInsByTabType(int tabType);

    @Query("DELETE FROM SiteIns WHERE tab_type = ?")
    void clearByTab(int tabType);

    @Query("UPDATE SiteIns SET site_status = :siteStatus WHERE customer_amc_service_site_id = :customerAmcServiceSiteId")
    void updateSiteStatus(int customerAmcServiceSiteId, int siteStatus);

    // visitor requests cached per list (requestType 1 the host's approval list, 2 the user's own requests)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertVisitorRequests(List<com.symera.innomaint.feature.visitor_management.model.VMModel> requests);

    @Query("SELECT * FROM VMModel WHERE requestType = ? ORDER BY primaryId")
    LiveData<List<com.symera.innomaint.feature.visitor_management.model.VMModel>> getVisitorRequests(int requestType);

    @Query("DELETE FROM VMModel WHERE requestType = ?")
    void resetSync(int requestType);
}
