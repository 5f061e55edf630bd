package com.symera.innomaint.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.utils.database.room.TaskSyncListBean;
import com.symera.innomaint.utils.database.room.TicketSyncListBean;

import java.util.List;

/**
 * The app's one data access object over InnomaintDatabase: cached lists, attachments and the
 * offline sync queues.
 */
@Dao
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

    /** Both ticket lists: raised (Ticket) and assigned (TechTicket). */
    void clearTickets();

    /** Tasks and their checklists. */
    void clearTasks();

    @Query("DELETE FROM Attachments")
    void clearAttachments();

    /** Asset documents: attachments that belong to no ticket and no task. */
    @Query("DELETE FROM Attachments WHERE ticket_id = 0 AND user_schedule_id = 0")
    void clearAssets();

    /** Every cached list and queue. */
    void clearAllCache();

    // area G: AMC and site-inspection lists cached per tab, and their status changes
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
}
