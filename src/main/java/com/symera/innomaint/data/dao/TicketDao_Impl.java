package com.symera.innomaint.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.utils.database.room.TaskSyncListBean;
import com.symera.innomaint.utils.database.room.TicketSyncListBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * TicketDao over the tables that InnomaintDatabase_Impl creates, in the form Room generates: one
 * prepared statement per update, one acquired query per read, rows mapped by column name.
 */
public final class TicketDao_Impl implements TicketDao {
  private static final String[] CACHED_TABLES = {"TechTicket", "Ticket", "Schedule", "Task", "Attachments",
      "Amc", "Appointment", "SiteIns", "TaskCheckList", "TicketSyncTable", "TaskSyncTable", "VMModel"};

  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfEditFilePath;

  private final SharedSQLiteStatement __preparedStmtOfAddThumbFile;

  public TicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfEditFilePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Attachments SET file_path = ? WHERE primaryId = ?";
      }
    };
    this.__preparedStmtOfAddThumbFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE Attachments SET thumb_image_file_location = ? WHERE primaryId = ?";
      }
    };
  }

  @Override
  public List<TicketSyncListBean> getTicketSyncList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TicketSyncTable ORDER BY autoId", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TicketSyncListBean> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TicketSyncListBean(
            _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "autoId")) ? null : _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "autoId")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "json_data")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_engineer_id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_type")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "json_type")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status")),
            dateAt(_cursor, "created_date")));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TaskSyncListBean> getTaskSyncList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TaskSyncTable ORDER BY autoId", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TaskSyncListBean> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TaskSyncListBean(
            _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "autoId")) ? null : _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "autoId")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "json_data")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "users_schedule_id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "task_user_id")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_status")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "task_type")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "json_type")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "task_sequence")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "tab_type")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status")),
            dateAt(_cursor, "created_date")));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AttachmentsModel> getAttachmentSyncList() {
    return queryAttachments("SELECT * FROM Attachments WHERE internal_storage_path IS NOT NULL AND (file_path IS NULL OR file_path = '')");
  }

  @Override
  public List<AttachmentsModel> getSignatureAttachments(String scheduleId, String taskUserId, String tabType,
      String filesType) {
    return queryAttachments("SELECT * FROM Attachments WHERE user_schedule_id = ? AND task_user_id = ? AND tab_type = ? AND files_type = ?",
        scheduleId, taskUserId, tabType, filesType);
  }

  @Override
  public List<AttachmentsModel> getChecklistFiles(String scheduleId, String taskUserId, String tabType) {
    return queryAttachments("SELECT * FROM Attachments WHERE user_schedule_id = ? AND task_user_id = ? AND tab_type = ?",
        scheduleId, taskUserId, tabType);
  }

  @Override
  public List<AttachmentsModel> getTicketAttachments(String ticketId, String ticketEngineerId, String ticketType) {
    return queryAttachments("SELECT * FROM Attachments WHERE ticket_id = ? AND ticket_enginner_id = ? AND ticket_type = ?",
        ticketId, ticketEngineerId, ticketType);
  }

  @Override
  public void editFilePath(final String filePath, final int primaryId) {
    runUpdate(__preparedStmtOfEditFilePath, filePath, primaryId);
  }

  @Override
  public void addThumbFile(final String thumbPath, final int primaryId) {
    runUpdate(__preparedStmtOfAddThumbFile, thumbPath, primaryId);
  }

  @Override
  public void clearTickets() {
    delete("DELETE FROM Ticket", "DELETE FROM TechTicket");
  }

  @Override
  public void clearTasks() {
    delete("DELETE FROM Task", "DELETE FROM TaskCheckList");
  }

  @Override
  public void clearAttachments() {
    delete("DELETE FROM Attachments");
  }

  @Override
  public void clearAssets() {
    delete("DELETE FROM Attachments WHERE ticket_id = 0 AND user_schedule_id = 0");
  }

  @Override
  public void clearAllCache() {
    final String[] _sql = new String[CACHED_TABLES.length];
    for (int _i = 0; _i < CACHED_TABLES.length; _i++) {
      _sql[_i] = "DELETE FROM `" + CACHED_TABLES[_i] + "`";
    }
    delete(_sql);
  }

  private void runUpdate(SharedSQLiteStatement _preparedStmt, String _text, int _primaryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    if (_text == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _text);
    }
    _stmt.bindLong(2, _primaryId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      _preparedStmt.release(_stmt);
    }
  }

  /** Runs the deletes in one transaction. */
  private void delete(String... _sql) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      for (String _statement : _sql) {
        __db.compileStatement(_statement).executeUpdateDelete();
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private List<AttachmentsModel> queryAttachments(String _sql, String... _args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    for (int _i = 0; _i < _args.length; _i++) {
      if (_args[_i] == null) {
        _statement.bindNull(_i + 1);
      } else {
        _statement.bindString(_i + 1, _args[_i]);
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<AttachmentsModel> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new AttachmentsModel(
            intAt(_cursor, "primaryId"), _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
            textAt(_cursor, "files_location"), textAt(_cursor, "files_type"), textAt(_cursor, "files_name"),
            textAt(_cursor, "files_size"), intAt(_cursor, "document_type"), textAt(_cursor, "file_path"),
            textAt(_cursor, "thumb_image"), textAt(_cursor, "file_duration"), intAt(_cursor, "is_before"),
            intAt(_cursor, "progress_count"), intAt(_cursor, "observer_id"), intAt(_cursor, "downloading_status"),
            textAt(_cursor, "internal_storage_path"), intAt(_cursor, "attachment_id"), intAt(_cursor, "attachment_type"),
            textAt(_cursor, "thumb_image_file_location"), intAt(_cursor, "ticket_id"),
            intAt(_cursor, "ticket_enginner_id"), intAt(_cursor, "ticket_type"), intAt(_cursor, "user_schedule_id"),
            intAt(_cursor, "task_user_id"), intAt(_cursor, "tab_type"), textAt(_cursor, "task_json_data")));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static int intAt(Cursor _cursor, String _column) {
    return _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, _column));
  }

  private static String textAt(Cursor _cursor, String _column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, _column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  private static Date dateAt(Cursor _cursor, String _column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, _column);
    return _cursor.isNull(_index) ? null : new Date(_cursor.getLong(_index));
  }

  // area D: schedules and appointments cached for the schedule and appointment lists

  private androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.schedule.model.ScheduleModel> __insertionAdapterOfScheduleModel;

  private androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.appointment.model.AppointmentModel> __insertionAdapterOfAppointmentModel;

  @Override
  public void insertSchedules(final List<com.symera.innomaint.feature.schedule.model.ScheduleModel> schedules) {
    if (__insertionAdapterOfScheduleModel == null) {
      this.__insertionAdapterOfScheduleModel = new androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.schedule.model.ScheduleModel>(__db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `Schedule` (`primaryId`,`tab_type`,`id`,`schedule_reference_id`,`schedule_status`,`schedule_overdue`,`overdue_message`,`comments`,`manufacturer_name`,`category_name`,`sub_category`,`equipments_name`,`equipment_model_name`,`serialnumber`,`is_rescheduled`,`fk_equipment_schedule_mapping_id`,`schedule_date`,`maintenance_name`,`maintenance_managed_by`,`maintenance_priority`,`maintenance_based_on`,`calender_frequency_duration`,`calender_frequency_interval`,`schedule_frequency_type`,`customer_name`,`fk_preventive_maintenance_id`,`location_name`,`model_id`,`capacity_rating`,`criticality`,`asset_reference_number`,`schedule_on`,`schedule_appointment_required`,`fk_equipment_traceability_loaner_id`,`schedule_workorder_approval_required`,`schedule_workorder_pre_approval`,`appointment_status`,`appointment_date`,`appointment_approved_date`,`workorder_id`,`workorder_comments`,`work_order_status`,`invoice_document`,`ratings_for_service`,`ratings_for_agency`,`ratings_for_asset`,`user_signature`,`feedback_comments`,`completed_document`,`department_name`,`building_name`,`floor_name`,`is_parent_schedule`,`schedule_acknowledgement_required`,`actual_schedule_date`,`asset_type`,`is_amc_schedule`,`current_sequence`,`current_approval_sequence`,`is_service_based_on`,`equipments_name_text`,`schedule_id_text`,`schedule_status_text`,`priority_color_code_text`,`time_text`,`appointment_date_text`,`asset_location_text`,`company_name_text`,`status_color_code_text`,`taskRejected`,`alltaskassigned`,`agency_name`,`equipment_model_image`,`maintenance_type`,`downtimehours`,`downtimeminutes`,`downtime`,`showOverDueIcon`,`appointment_date_range_display`,`commentsrejected`,`schedule_type`,`fk_company_tax_group_id`,`has_attachment`,`visitorId`,`temperature`,`maskStatus`,`contract_name`,`contract_start_date`,`contract_end_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, com.symera.innomaint.feature.schedule.model.ScheduleModel value) {
          stmt.bindLong(1, value.getPrimaryId());
          stmt.bindLong(2, value.getTab_type());
          if (value.getId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.getId());
          }
          if (value.getSchedule_reference_id() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, value.getSchedule_reference_id());
          }
          stmt.bindLong(5, value.getSchedule_status());
          stmt.bindLong(6, value.getSchedule_overdue());
          if (value.getOverdue_message() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, value.getOverdue_message());
          }
          if (value.getComments() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, value.getComments());
          }
          if (value.getManufacturer_name() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, value.getManufacturer_name());
          }
          if (value.getCategory_name() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, value.getCategory_name());
          }
          if (value.getSub_category() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, value.getSub_category());
          }
          if (value.getEquipments_name() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, value.getEquipments_name());
          }
          if (value.getEquipment_model_name() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, value.getEquipment_model_name());
          }
          if (value.getSerialnumber() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, value.getSerialnumber());
          }
          stmt.bindLong(15, value.is_rescheduled());
          stmt.bindLong(16, value.getFk_equipment_schedule_mapping_id());
          if (value.getSchedule_date() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, value.getSchedule_date());
          }
          if (value.getMaintenance_name() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, value.getMaintenance_name());
          }
          stmt.bindLong(19, value.getMaintenance_managed_by());
          stmt.bindLong(20, value.getMaintenance_priority());
          stmt.bindLong(21, value.getMaintenance_based_on());
          stmt.bindLong(22, value.getCalender_frequency_duration());
          stmt.bindLong(23, value.getCalender_frequency_interval());
          stmt.bindLong(24, value.getSchedule_frequency_type());
          if (value.getCustomer_name() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, value.getCustomer_name());
          }
          stmt.bindLong(26, value.getFk_preventive_maintenance_id());
          if (value.getLocation_name() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, value.getLocation_name());
          }
          stmt.bindLong(28, value.getModel_id());
          if (value.getCapacity_rating() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, value.getCapacity_rating());
          }
          if (value.getCriticality() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, value.getCriticality());
          }
          if (value.getAsset_reference_number() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, value.getAsset_reference_number());
          }
          if (value.getSchedule_on() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, value.getSchedule_on());
          }
          stmt.bindLong(33, value.getSchedule_appointment_required());
          stmt.bindLong(34, value.getFk_equipment_traceability_loaner_id());
          stmt.bindLong(35, value.getSchedule_workorder_approval_required());
          stmt.bindLong(36, value.getSchedule_workorder_pre_approval());
          stmt.bindLong(37, value.getAppointment_status());
          if (value.getAppointment_date() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, value.getAppointment_date());
          }
          if (value.getAppointment_approved_date() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, value.getAppointment_approved_date());
          }
          stmt.bindLong(40, value.getWorkorder_id());
          if (value.getWorkorder_comments() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, value.getWorkorder_comments());
          }
          stmt.bindLong(42, value.getWork_order_status());
          if (value.getInvoice_document() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, value.getInvoice_document());
          }
          stmt.bindDouble(44, value.getRatings_for_service());
          stmt.bindDouble(45, value.getRatings_for_agency());
          stmt.bindDouble(46, value.getRatings_for_asset());
          if (value.getUser_signature() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, value.getUser_signature());
          }
          if (value.getFeedback_comments() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, value.getFeedback_comments());
          }
          if (value.getCompleted_document() == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, value.getCompleted_document());
          }
          if (value.getDepartment_name() == null) {
            stmt.bindNull(50);
          } else {
            stmt.bindString(50, value.getDepartment_name());
          }
          if (value.getBuilding_name() == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, value.getBuilding_name());
          }
          if (value.getFloor_name() == null) {
            stmt.bindNull(52);
          } else {
            stmt.bindString(52, value.getFloor_name());
          }
          stmt.bindLong(53, value.is_parent_schedule());
          stmt.bindLong(54, value.getSchedule_acknowledgement_required());
          if (value.getActual_schedule_date() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, value.getActual_schedule_date());
          }
          stmt.bindLong(56, value.getAsset_type());
          stmt.bindLong(57, value.is_amc_schedule());
          stmt.bindLong(58, value.getCurrent_sequence());
          stmt.bindLong(59, value.getCurrent_approval_sequence());
          stmt.bindLong(60, value.is_service_based_on());
          if (value.getEquipments_name_text() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, value.getEquipments_name_text());
          }
          if (value.getSchedule_id_text() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, value.getSchedule_id_text());
          }
          if (value.getSchedule_status_text() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, value.getSchedule_status_text());
          }
          if (value.getPriority_color_code_text() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, value.getPriority_color_code_text());
          }
          if (value.getTime_text() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindString(65, value.getTime_text());
          }
          if (value.getAppointment_date_text() == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindString(66, value.getAppointment_date_text());
          }
          if (value.getAsset_location_text() == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindString(67, value.getAsset_location_text());
          }
          if (value.getCompany_name_text() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, value.getCompany_name_text());
          }
          if (value.getStatus_color_code_text() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindString(69, value.getStatus_color_code_text());
          }
          stmt.bindLong(70, value.getTaskRejected());
          stmt.bindLong(71, value.getAlltaskassigned());
          if (value.getAgency_name() == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindString(72, value.getAgency_name());
          }
          if (value.getEquipment_model_image() == null) {
            stmt.bindNull(73);
          } else {
            stmt.bindString(73, value.getEquipment_model_image());
          }
          stmt.bindLong(74, value.getMaintenance_type());
          stmt.bindLong(75, value.getDowntimehours());
          stmt.bindLong(76, value.getDowntimeminutes());
          stmt.bindLong(77, value.getDowntime());
          stmt.bindLong(78, value.getShowOverDueIcon() ? 1 : 0);
          if (value.getAppointment_date_range_display() == null) {
            stmt.bindNull(79);
          } else {
            stmt.bindString(79, value.getAppointment_date_range_display());
          }
          if (value.getCommentsrejected() == null) {
            stmt.bindNull(80);
          } else {
            stmt.bindString(80, value.getCommentsrejected());
          }
          stmt.bindLong(81, value.getSchedule_type());
          stmt.bindLong(82, value.getFk_company_tax_group_id());
          stmt.bindLong(83, value.getHas_attachment());
          if (value.getVisitorId() == null) {
            stmt.bindNull(84);
          } else {
            stmt.bindString(84, value.getVisitorId());
          }
          if (value.getTemperature() == null) {
            stmt.bindNull(85);
          } else {
            stmt.bindString(85, value.getTemperature());
          }
          if (value.getMaskStatus() == null) {
            stmt.bindNull(86);
          } else {
            stmt.bindString(86, value.getMaskStatus());
          }
          if (value.getContract_name() == null) {
            stmt.bindNull(87);
          } else {
            stmt.bindString(87, value.getContract_name());
          }
          if (value.getContract_start_date() == null) {
            stmt.bindNull(88);
          } else {
            stmt.bindString(88, value.getContract_start_date());
          }
          if (value.getContract_end_date() == null) {
            stmt.bindNull(89);
          } else {
            stmt.bindString(89, value.getContract_end_date());
          }
        }
      };
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleModel.insert(schedules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public androidx.lifecycle.LiveData<List<com.symera.innomaint.feature.schedule.model.ScheduleModel>> getSchedulesByTab(final int tabType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Schedule WHERE tab_type = ? ORDER BY primaryId", 1);
    _statement.bindLong(1, tabType);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Schedule"}, false, new java.util.concurrent.Callable<List<com.symera.innomaint.feature.schedule.model.ScheduleModel>>() {
      @Override
      public List<com.symera.innomaint.feature.schedule.model.ScheduleModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<com.symera.innomaint.feature.schedule.model.ScheduleModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readSchedule(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public com.symera.innomaint.feature.schedule.model.ScheduleModel getScheduleById(final String id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Schedule WHERE id = ? LIMIT 1", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? readSchedule(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateAppointment(final String id, final int appointmentStatus, final String appointmentDate,
      final String appointmentDateText, final String scheduleStatusText, final String statusColorCodeText) {
    execute("UPDATE Schedule SET appointment_status = ?, appointment_date = ?, appointment_date_text = ?, schedule_status_text = ?, status_color_code_text = ? WHERE id = ?",
        appointmentStatus, appointmentDate, appointmentDateText, scheduleStatusText, statusColorCodeText, id);
  }

  @Override
  public void updateAppointmentStatus(final String id, final int appointmentStatus, final String scheduleStatusText,
      final String statusColorCodeText) {
    execute("UPDATE Schedule SET appointment_status = ?, schedule_status_text = ?, status_color_code_text = ? WHERE id = ?",
        appointmentStatus, scheduleStatusText, statusColorCodeText, id);
  }

  @Override
  public void updateScheduleStatus(final String id, final int scheduleStatus, final String scheduleStatusText,
      final String statusColorCodeText) {
    execute("UPDATE Schedule SET schedule_status = ?, schedule_status_text = ?, status_color_code_text = ? WHERE id = ?",
        scheduleStatus, scheduleStatusText, statusColorCodeText, id);
  }

  @Override
  public void deleteSchedulesByTab(final int tabType) {
    execute("DELETE FROM Schedule WHERE tab_type = ?", tabType);
  }

  @Override
  public void insertAppointments(final List<com.symera.innomaint.feature.appointment.model.AppointmentModel> appointments) {
    if (__insertionAdapterOfAppointmentModel == null) {
      this.__insertionAdapterOfAppointmentModel = new androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.appointment.model.AppointmentModel>(__db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `Appointment` (`primaryId`,`id`,`appointment_reference_number`,`appointment_status`,`status`,`appointment_date`,`appointment_approved_date`,`appointment_for`,`schedule_date`,`schedule_reference_id`,`scheduleref`,`approveduserusername`,`customer_name`,`requestedusername`,`reschedule_comment`,`confirm_comment`,`tab_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, com.symera.innomaint.feature.appointment.model.AppointmentModel value) {
          stmt.bindLong(1, value.getPrimaryId());
          if (value.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, value.getId());
          }
          if (value.getAppointment_reference_number() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.getAppointment_reference_number());
          }
          stmt.bindLong(4, value.getAppointment_status());
          if (value.getStatus() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, value.getStatus());
          }
          if (value.getAppointment_date() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, value.getAppointment_date());
          }
          if (value.getAppointment_approved_date() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, value.getAppointment_approved_date());
          }
          if (value.getAppointment_for() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, value.getAppointment_for());
          }
          if (value.getSchedule_date() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, value.getSchedule_date());
          }
          if (value.getSchedule_reference_id() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, value.getSchedule_reference_id());
          }
          if (value.getScheduleref() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, value.getScheduleref());
          }
          if (value.getApproveduserusername() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, value.getApproveduserusername());
          }
          if (value.getCustomer_name() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, value.getCustomer_name());
          }
          if (value.getRequestedusername() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, value.getRequestedusername());
          }
          if (value.getReschedule_comment() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, value.getReschedule_comment());
          }
          if (value.getConfirm_comment() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, value.getConfirm_comment());
          }
          stmt.bindLong(17, value.getTab_type());
        }
      };
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppointmentModel.insert(appointments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public androidx.lifecycle.LiveData<List<com.symera.innomaint.feature.appointment.model.AppointmentModel>> getAppointmentsByTab(final int tabType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Appointment WHERE tab_type = ? ORDER BY primaryId", 1);
    _statement.bindLong(1, tabType);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Appointment"}, false, new java.util.concurrent.Callable<List<com.symera.innomaint.feature.appointment.model.AppointmentModel>>() {
      @Override
      public List<com.symera.innomaint.feature.appointment.model.AppointmentModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<com.symera.innomaint.feature.appointment.model.AppointmentModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readAppointment(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteByAppointmentType(final int tabType) {
    execute("DELETE FROM Appointment WHERE tab_type = ?", tabType);
  }

  @Override
  public void deleteAllAppointments() {
    delete("DELETE FROM Appointment");
  }

  /** Runs one statement with its values bound in order, in a transaction. */
  private void execute(String _sql, Object... _args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    for (int _i = 0; _i < _args.length; _i++) {
      if (_args[_i] == null) {
        _stmt.bindNull(_i + 1);
      } else if (_args[_i] instanceof Integer) {
        _stmt.bindLong(_i + 1, (Integer) _args[_i]);
      } else {
        _stmt.bindString(_i + 1, _args[_i].toString());
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private static com.symera.innomaint.feature.schedule.model.ScheduleModel readSchedule(Cursor _cursor) {
    final com.symera.innomaint.feature.schedule.model.ScheduleModel _item = new com.symera.innomaint.feature.schedule.model.ScheduleModel();
    _item.setPrimaryId(intAt(_cursor, "primaryId"));
    _item.setTab_type(intAt(_cursor, "tab_type"));
    _item.setId(textAt(_cursor, "id"));
    _item.setSchedule_reference_id(textAt(_cursor, "schedule_reference_id"));
    _item.setSchedule_status(intAt(_cursor, "schedule_status"));
    _item.setSchedule_overdue(intAt(_cursor, "schedule_overdue"));
    _item.setOverdue_message(textAt(_cursor, "overdue_message"));
    _item.setComments(textAt(_cursor, "comments"));
    _item.setManufacturer_name(textAt(_cursor, "manufacturer_name"));
    _item.setCategory_name(textAt(_cursor, "category_name"));
    _item.setSub_category(textAt(_cursor, "sub_category"));
    _item.setEquipments_name(textAt(_cursor, "equipments_name"));
    _item.setEquipment_model_name(textAt(_cursor, "equipment_model_name"));
    _item.setSerialnumber(textAt(_cursor, "serialnumber"));
    _item.set_rescheduled(intAt(_cursor, "is_rescheduled"));
    _item.setFk_equipment_schedule_mapping_id(intAt(_cursor, "fk_equipment_schedule_mapping_id"));
    _item.setSchedule_date(textAt(_cursor, "schedule_date"));
    _item.setMaintenance_name(textAt(_cursor, "maintenance_name"));
    _item.setMaintenance_managed_by(intAt(_cursor, "maintenance_managed_by"));
    _item.setMaintenance_priority(intAt(_cursor, "maintenance_priority"));
    _item.setMaintenance_based_on(intAt(_cursor, "maintenance_based_on"));
    _item.setCalender_frequency_duration(intAt(_cursor, "calender_frequency_duration"));
    _item.setCalender_frequency_interval(intAt(_cursor, "calender_frequency_interval"));
    _item.setSchedule_frequency_type(intAt(_cursor, "schedule_frequency_type"));
    _item.setCustomer_name(textAt(_cursor, "customer_name"));
    _item.setFk_preventive_maintenance_id(intAt(_cursor, "fk_preventive_maintenance_id"));
    _item.setLocation_name(textAt(_cursor, "location_name"));
    _item.setModel_id(intAt(_cursor, "model_id"));
    _item.setCapacity_rating(textAt(_cursor, "capacity_rating"));
    _item.setCriticality(textAt(_cursor, "criticality"));
    _item.setAsset_reference_number(textAt(_cursor, "asset_reference_number"));
    _item.setSchedule_on(textAt(_cursor, "schedule_on"));
    _item.setSchedule_appointment_required(intAt(_cursor, "schedule_appointment_required"));
    _item.setFk_equipment_traceability_loaner_id(intAt(_cursor, "fk_equipment_traceability_loaner_id"));
    _item.setSchedule_workorder_approval_required(intAt(_cursor, "schedule_workorder_approval_required"));
    _item.setSchedule_workorder_pre_approval(intAt(_cursor, "schedule_workorder_pre_approval"));
    _item.setAppointment_status(intAt(_cursor, "appointment_status"));
    _item.setAppointment_date(textAt(_cursor, "appointment_date"));
    _item.setAppointment_approved_date(textAt(_cursor, "appointment_approved_date"));
    _item.setWorkorder_id(intAt(_cursor, "workorder_id"));
    _item.setWorkorder_comments(textAt(_cursor, "workorder_comments"));
    _item.setWork_order_status(intAt(_cursor, "work_order_status"));
    _item.setInvoice_document(textAt(_cursor, "invoice_document"));
    _item.setRatings_for_service(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "ratings_for_service")));
    _item.setRatings_for_agency(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "ratings_for_agency")));
    _item.setRatings_for_asset(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "ratings_for_asset")));
    _item.setUser_signature(textAt(_cursor, "user_signature"));
    _item.setFeedback_comments(textAt(_cursor, "feedback_comments"));
    _item.setCompleted_document(textAt(_cursor, "completed_document"));
    _item.setDepartment_name(textAt(_cursor, "department_name"));
    _item.setBuilding_name(textAt(_cursor, "building_name"));
    _item.setFloor_name(textAt(_cursor, "floor_name"));
    _item.set_parent_schedule(intAt(_cursor, "is_parent_schedule"));
    _item.setSchedule_acknowledgement_required(intAt(_cursor, "schedule_acknowledgement_required"));
    _item.setActual_schedule_date(textAt(_cursor, "actual_schedule_date"));
    _item.setAsset_type(intAt(_cursor, "asset_type"));
    _item.set_amc_schedule(intAt(_cursor, "is_amc_schedule"));
    _item.setCurrent_sequence(intAt(_cursor, "current_sequence"));
    _item.setCurrent_approval_sequence(intAt(_cursor, "current_approval_sequence"));
    _item.set_service_based_on(intAt(_cursor, "is_service_based_on"));
    _item.setEquipments_name_text(textAt(_cursor, "equipments_name_text"));
    _item.setSchedule_id_text(textAt(_cursor, "schedule_id_text"));
    _item.setSchedule_status_text(textAt(_cursor, "schedule_status_text"));
    _item.setPriority_color_code_text(textAt(_cursor, "priority_color_code_text"));
    _item.setTime_text(textAt(_cursor, "time_text"));
    _item.setAppointment_date_text(textAt(_cursor, "appointment_date_text"));
    _item.setAsset_location_text(textAt(_cursor, "asset_location_text"));
    _item.setCompany_name_text(textAt(_cursor, "company_name_text"));
    _item.setStatus_color_code_text(textAt(_cursor, "status_color_code_text"));
    _item.setTaskRejected(intAt(_cursor, "taskRejected"));
    _item.setAlltaskassigned(intAt(_cursor, "alltaskassigned"));
    _item.setAgency_name(textAt(_cursor, "agency_name"));
    _item.setEquipment_model_image(textAt(_cursor, "equipment_model_image"));
    _item.setMaintenance_type(intAt(_cursor, "maintenance_type"));
    _item.setDowntimehours(intAt(_cursor, "downtimehours"));
    _item.setDowntimeminutes(intAt(_cursor, "downtimeminutes"));
    _item.setDowntime(intAt(_cursor, "downtime"));
    _item.setShowOverDueIcon(intAt(_cursor, "showOverDueIcon") != 0);
    _item.setAppointment_date_range_display(textAt(_cursor, "appointment_date_range_display"));
    _item.setCommentsrejected(textAt(_cursor, "commentsrejected"));
    _item.setSchedule_type(intAt(_cursor, "schedule_type"));
    _item.setFk_company_tax_group_id(intAt(_cursor, "fk_company_tax_group_id"));
    _item.setHas_attachment(intAt(_cursor, "has_attachment"));
    _item.setVisitorId(textAt(_cursor, "visitorId"));
    _item.setTemperature(textAt(_cursor, "temperature"));
    _item.setMaskStatus(textAt(_cursor, "maskStatus"));
    _item.setContract_name(textAt(_cursor, "contract_name"));
    _item.setContract_start_date(textAt(_cursor, "contract_start_date"));
    _item.setContract_end_date(textAt(_cursor, "contract_end_date"));
    return _item;
  }
  private static com.symera.innomaint.feature.appointment.model.AppointmentModel readAppointment(Cursor _cursor) {
    return new com.symera.innomaint.feature.appointment.model.AppointmentModel(
        intAt(_cursor, "primaryId"),
        textAt(_cursor, "id"),
        textAt(_cursor, "appointment_reference_number"),
        intAt(_cursor, "appointment_status"),
        textAt(_cursor, "status"),
        textAt(_cursor, "appointment_date"),
        textAt(_cursor, "appointment_approved_date"),
        textAt(_cursor, "appointment_for"),
        textAt(_cursor, "schedule_date"),
        textAt(_cursor, "schedule_reference_id"),
        textAt(_cursor, "scheduleref"),
        textAt(_cursor, "approveduserusername"),
        textAt(_cursor, "customer_name"),
        textAt(_cursor, "requestedusername"),
        textAt(_cursor, "reschedule_comment"),
        textAt(_cursor, "confirm_comment"),
        intAt(_cursor, "tab_type"));
  }
}
