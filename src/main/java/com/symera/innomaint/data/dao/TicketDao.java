package com.symera.innomaint.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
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

    // area H: attachments kept for the sync and the download state of installation documents
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<AttachmentsModel> attachments);

    @Query("UPDATE Attachments SET observer_id = ?, internal_storage_path = ?, downloading_status = ? WHERE id = ? AND attachment_id = ? AND attachment_type = ?")
    void insertOrUpdate(Object observerId, String storagePath, int downloadingStatus, Object id, int attachmentId, int attachmentType);
}
