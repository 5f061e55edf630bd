package com.symera.innomaint.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.attachment.model.TaskAttachmentModel;
import com.symera.innomaint.feature.task.model.CheckListModel;
import com.symera.innomaint.feature.task.model.TaskModel;
import com.symera.innomaint.utils.database.room.TaskSyncListBean;
import com.symera.innomaint.utils.database.room.TicketSyncListBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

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

  // area E: tasks, their checklists and the task sync queue
  @Override
  public void insertTasks(final List<TaskModel> tasks) {
    insertAll(taskInsertionAdapter(), tasks);
  }

  @Override
  public LiveData<List<TaskModel>> getTasksByTabType(final int tabType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Task WHERE tab_type = ? ORDER BY primaryId", 1);
    _statement.bindLong(1, tabType);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Task"}, false, new Callable<List<TaskModel>>() {
      @Override
      public List<TaskModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TaskModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(taskAt(_cursor));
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
  public void updateLocalTask(final String id, final int usersScheduleId, final int taskStatus, final String statusText,
      final String colorText) {
    execute("UPDATE Task SET task_status = ?, task_status_text = ?, task_color_text = ? WHERE id = ? AND users_schedule_id = ?",
        taskStatus, statusText, colorText, id, usersScheduleId);
  }

  @Override
  public void clearTasksByTab(final int tabType) {
    execute("DELETE FROM Task WHERE tab_type = ?", tabType);
  }

  @Override
  public void insertCheckLists(final List<CheckListModel> checkLists) {
    insertAll(new EntityInsertionAdapter<CheckListModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TaskCheckList` (`primaryId`,`id`,`checklist_description`,`checklist_type`,`mcq_type`,`no_mcq_questions`,`measurement_type_id`,`monitoring_points`,`inspection_answer_type`,`monitoringpointsname`,`parameter_min`,`parameter_max`,`parameter_type`,`raised_typ`,`problem_status`,`problem_comments`,`raised_id`,`ticket_status`,`measurement_type`,`answers`,`category`,`sub_category`,`spareparts_id`,`spareparts_name`,`spare_qty`,`manufacturer`,`fk_schedule_check_list_item_master_id`,`fk_schedule_check_list_master_id`,`fk_equipment_spareparts_id`,`spare_id`,`measurementtype`,`users_schedule_id`,`task_user_id`,`tab_type`,`attachments`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, CheckListModel _entity) {
        bindCheckList(_stmt, _entity);
      }
    }, checkLists);
  }

  @Override
  public List<CheckListModel> getTaskListForTab(final int taskUserId, final int usersScheduleId, final int tabType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TaskCheckList WHERE task_user_id = ? AND users_schedule_id = ? AND tab_type = ? ORDER BY primaryId", 3);
    _statement.bindLong(1, taskUserId);
    _statement.bindLong(2, usersScheduleId);
    _statement.bindLong(3, tabType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CheckListModel> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(checkListAt(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateCheckListModel(final CheckListModel checkList) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE OR ABORT `TaskCheckList` SET `primaryId` = ?, `id` = ?, `checklist_description` = ?, `checklist_type` = ?, `mcq_type` = ?, `no_mcq_questions` = ?, `measurement_type_id` = ?, `monitoring_points` = ?, `inspection_answer_type` = ?, `monitoringpointsname` = ?, `parameter_min` = ?, `parameter_max` = ?, `parameter_type` = ?, `raised_typ` = ?, `problem_status` = ?, `problem_comments` = ?, `raised_id` = ?, `ticket_status` = ?, `measurement_type` = ?, `answers` = ?, `category` = ?, `sub_category` = ?, `spareparts_id` = ?, `spareparts_name` = ?, `spare_qty` = ?, `manufacturer` = ?, `fk_schedule_check_list_item_master_id` = ?, `fk_schedule_check_list_master_id` = ?, `fk_equipment_spareparts_id` = ?, `spare_id` = ?, `measurementtype` = ?, `users_schedule_id` = ?, `task_user_id` = ?, `tab_type` = ?, `attachments` = ? WHERE `primaryId` = ?");
    bindCheckList(_stmt, checkList);
    _stmt.bindLong(36, checkList.getPrimaryId());
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCheckLists() {
    delete("DELETE FROM TaskCheckList");
  }

  @Override
  public void clearCheckListsByTab(final int tabType) {
    execute("DELETE FROM TaskCheckList WHERE tab_type = ?", tabType);
  }

  @Override
  public void insertTaskSync(final TaskSyncListBean taskSync) {
    insertAll(new EntityInsertionAdapter<TaskSyncListBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `TaskSyncTable` (`autoId`,`json_data`,`users_schedule_id`,`task_user_id`,`schedule_status`,`task_type`,`json_type`,`task_sequence`,`tab_type`,`sync_status`,`created_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, TaskSyncListBean _entity) {
        if (_entity.getAutoId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _entity.getAutoId());
        }
        _stmt.bindString(2, _entity.getJsonData());
        _stmt.bindString(3, String.valueOf(_entity.getUsers_schedule_id()));
        _stmt.bindString(4, String.valueOf(_entity.getTask_user_id()));
        _stmt.bindString(5, String.valueOf(_entity.getSchedule_status()));
        _stmt.bindString(6, String.valueOf(_entity.getTask_type()));
        _stmt.bindString(7, _entity.getJson_type());
        _stmt.bindLong(8, _entity.getTask_sequence());
        _stmt.bindLong(9, _entity.getTab_type());
        _stmt.bindLong(10, _entity.getSyncStatus());
        if (_entity.getCreatedDate() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindLong(11, _entity.getCreatedDate().getTime());
        }
      }
    }, java.util.Collections.singletonList(taskSync));
  }

  @Override
  public void insertAttachments(final List<AttachmentsModel> attachments) {
    insertAll(attachmentInsertionAdapter(), attachments);
  }

  private <T> void insertAll(EntityInsertionAdapter<T> _adapter, List<T> _entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _adapter.insert(_entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** Runs one statement with its values bound in order (numbers as longs, the rest as text). */
  private void execute(String _sql, Object... _args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    for (int _i = 0; _i < _args.length; _i++) {
      if (_args[_i] == null) {
        _stmt.bindNull(_i + 1);
      } else if (_args[_i] instanceof Number) {
        _stmt.bindLong(_i + 1, ((Number) _args[_i]).longValue());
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

  private static float floatAt(Cursor _cursor, String _column) {
    return _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, _column));
  }

  /** The attachments column holds the checklist item's attachment list as JSON. */
  private static ArrayList<TaskAttachmentModel> checkListAttachments(String _json) {
    final ArrayList<TaskAttachmentModel> _list = _json == null ? null
        : new Gson().<ArrayList<TaskAttachmentModel>>fromJson(_json, new TypeToken<ArrayList<TaskAttachmentModel>>() {}.getType());
    return _list == null ? new ArrayList<TaskAttachmentModel>() : _list;
  }

  private EntityInsertionAdapter<TaskModel> taskInsertionAdapter() {
    return new EntityInsertionAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Task` (`primaryId`,`tab_type`,`users_schedule_id`,`schedule_reference_id`,`schedule_status`,`schedule_overdue`,`overdue_message`,`comments`,`manufacturer_name`,`category_name`,`sub_category`,`equipments_name`,`equipment_model_name`,`serialnumber`,`is_rescheduled`,`fk_equipment_schedule_mapping_id`,`schedule_date`,`maintenance_name`,`maintenance_managed_by`,`maintenance_priority`,`maintenance_based_on`,`calender_frequency_duration`,`schedule_frequency_type`,`customer_name`,`fk_preventive_maintenance_id`,`location_name`,`model_id`,`capacity_rating`,`criticality`,`asset_reference_number`,`schedule_on`,`schedule_appointment_required`,`fk_equipment_traceability_loaner_id`,`schedule_workorder_approval_required`,`schedule_workorder_pre_approval`,`appointment_status`,`appointment_date`,`appointment_approved_date`,`workorder_id`,`workorder_comments`,`work_order_status`,`invoice_document`,`ratings_for_service`,`ratings_for_agency`,`ratings_for_asset`,`user_signature`,`feedback_comments`,`completed_document`,`department_name`,`building_name`,`floor_name`,`is_parent_schedule`,`schedule_acknowledgement_required`,`actual_schedule_date`,`asset_type`,`is_amc_schedule`,`equipment_model_image`,`schedule_updated_on`,`current_sequence`,`current_approval_sequence`,`id`,`fk_schedule_check_list_master_id`,`task_type`,`checklist_name`,`description_position`,`is_parallel_approval`,`escalate_message`,`description`,`task_users_id`,`task_sequence`,`task_status`,`task_users_sequence`,`approvalnow`,`current_equipment_location`,`manufacturer_id`,`equipment_id`,`equipments_model_id`,`equipment_traceability_id`,`customer_id`,`serviceagency_id`,`equipments_schedule_id`,`fk_company_id`,`qrcode`,`maintenance_type`,`schedule_type`,`schedule_frequency_duration`,`isupcomming`,`isAlreadyCheckedIn`,`checkin_time`,`trackingID`,`total_time`,`expected_finish_time`,`checkedinanothertask`,`checkedTaskID`,`downtime`,`equip_title_text`,`schedule_id_text`,`task_status_text`,`task_color_text`,`task_time_text`,`company_name_text`,`asset_location_text`,`schedule_master_id`,`is_service_based_on`,`has_attachment`,`visitorId`,`temperature`,`maskStatus`,`contract_name`,`contract_start_date`,`contract_end_date`,`attach_file_name`,`attachment_file_path`,`is_otp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, TaskModel _entity) {
        _stmt.bindLong(1, _entity.getPrimaryId());
        _stmt.bindLong(2, _entity.getTab_type());
        _stmt.bindLong(3, _entity.getUsers_schedule_id());
        final String _value4 = _entity.getSchedule_reference_id();
        if (_value4 == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, _value4);
        }
        _stmt.bindLong(5, _entity.getSchedule_status());
        _stmt.bindLong(6, _entity.getSchedule_overdue());
        final String _value7 = _entity.getOverdue_message();
        if (_value7 == null) {
          _stmt.bindNull(7);
        } else {
          _stmt.bindString(7, _value7);
        }
        final String _value8 = _entity.getComments();
        if (_value8 == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, _value8);
        }
        final String _value9 = _entity.getManufacturer_name();
        if (_value9 == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, _value9);
        }
        final String _value10 = _entity.getCategory_name();
        if (_value10 == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, _value10);
        }
        final String _value11 = _entity.getSub_category();
        if (_value11 == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, _value11);
        }
        final String _value12 = _entity.getEquipments_name();
        if (_value12 == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindString(12, _value12);
        }
        final String _value13 = _entity.getEquipment_model_name();
        if (_value13 == null) {
          _stmt.bindNull(13);
        } else {
          _stmt.bindString(13, _value13);
        }
        final String _value14 = _entity.getSerialnumber();
        if (_value14 == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, _value14);
        }
        _stmt.bindLong(15, _entity.is_rescheduled());
        _stmt.bindLong(16, _entity.getFk_equipment_schedule_mapping_id());
        final String _value17 = _entity.getSchedule_date();
        if (_value17 == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, _value17);
        }
        final String _value18 = _entity.getMaintenance_name();
        if (_value18 == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, _value18);
        }
        _stmt.bindLong(19, _entity.getMaintenance_managed_by());
        _stmt.bindLong(20, _entity.getMaintenance_priority());
        _stmt.bindLong(21, _entity.getMaintenance_based_on());
        _stmt.bindLong(22, _entity.getCalender_frequency_duration());
        _stmt.bindLong(23, _entity.getSchedule_frequency_type());
        final String _value24 = _entity.getCustomer_name();
        if (_value24 == null) {
          _stmt.bindNull(24);
        } else {
          _stmt.bindString(24, _value24);
        }
        _stmt.bindLong(25, _entity.getFk_preventive_maintenance_id());
        final String _value26 = _entity.getLocation_name();
        if (_value26 == null) {
          _stmt.bindNull(26);
        } else {
          _stmt.bindString(26, _value26);
        }
        _stmt.bindLong(27, _entity.getModel_id());
        final String _value28 = _entity.getCapacity_rating();
        if (_value28 == null) {
          _stmt.bindNull(28);
        } else {
          _stmt.bindString(28, _value28);
        }
        final String _value29 = _entity.getCriticality();
        if (_value29 == null) {
          _stmt.bindNull(29);
        } else {
          _stmt.bindString(29, _value29);
        }
        final String _value30 = _entity.getAsset_reference_number();
        if (_value30 == null) {
          _stmt.bindNull(30);
        } else {
          _stmt.bindString(30, _value30);
        }
        final String _value31 = _entity.getSchedule_on();
        if (_value31 == null) {
          _stmt.bindNull(31);
        } else {
          _stmt.bindString(31, _value31);
        }
        _stmt.bindLong(32, _entity.getSchedule_appointment_required());
        _stmt.bindLong(33, _entity.getFk_equipment_traceability_loaner_id());
        _stmt.bindLong(34, _entity.getSchedule_workorder_approval_required());
        _stmt.bindLong(35, _entity.getSchedule_workorder_pre_approval());
        _stmt.bindLong(36, _entity.getAppointment_status());
        final String _value37 = _entity.getAppointment_date();
        if (_value37 == null) {
          _stmt.bindNull(37);
        } else {
          _stmt.bindString(37, _value37);
        }
        final String _value38 = _entity.getAppointment_approved_date();
        if (_value38 == null) {
          _stmt.bindNull(38);
        } else {
          _stmt.bindString(38, _value38);
        }
        _stmt.bindLong(39, _entity.getWorkorder_id());
        final String _value40 = _entity.getWorkorder_comments();
        if (_value40 == null) {
          _stmt.bindNull(40);
        } else {
          _stmt.bindString(40, _value40);
        }
        _stmt.bindLong(41, _entity.getWork_order_status());
        final String _value42 = _entity.getInvoice_document();
        if (_value42 == null) {
          _stmt.bindNull(42);
        } else {
          _stmt.bindString(42, _value42);
        }
        _stmt.bindDouble(43, _entity.getRatings_for_service());
        _stmt.bindDouble(44, _entity.getRatings_for_agency());
        _stmt.bindDouble(45, _entity.getRatings_for_asset());
        final String _value46 = _entity.getUser_signature();
        if (_value46 == null) {
          _stmt.bindNull(46);
        } else {
          _stmt.bindString(46, _value46);
        }
        final String _value47 = _entity.getFeedback_comments();
        if (_value47 == null) {
          _stmt.bindNull(47);
        } else {
          _stmt.bindString(47, _value47);
        }
        final String _value48 = _entity.getCompleted_document();
        if (_value48 == null) {
          _stmt.bindNull(48);
        } else {
          _stmt.bindString(48, _value48);
        }
        final String _value49 = _entity.getDepartment_name();
        if (_value49 == null) {
          _stmt.bindNull(49);
        } else {
          _stmt.bindString(49, _value49);
        }
        final String _value50 = _entity.getBuilding_name();
        if (_value50 == null) {
          _stmt.bindNull(50);
        } else {
          _stmt.bindString(50, _value50);
        }
        final String _value51 = _entity.getFloor_name();
        if (_value51 == null) {
          _stmt.bindNull(51);
        } else {
          _stmt.bindString(51, _value51);
        }
        _stmt.bindLong(52, _entity.is_parent_schedule());
        _stmt.bindLong(53, _entity.getSchedule_acknowledgement_required());
        final String _value54 = _entity.getActual_schedule_date();
        if (_value54 == null) {
          _stmt.bindNull(54);
        } else {
          _stmt.bindString(54, _value54);
        }
        _stmt.bindLong(55, _entity.getAsset_type());
        _stmt.bindLong(56, _entity.is_amc_schedule());
        final String _value57 = _entity.getEquipment_model_image();
        if (_value57 == null) {
          _stmt.bindNull(57);
        } else {
          _stmt.bindString(57, _value57);
        }
        final String _value58 = _entity.getSchedule_updated_on();
        if (_value58 == null) {
          _stmt.bindNull(58);
        } else {
          _stmt.bindString(58, _value58);
        }
        _stmt.bindLong(59, _entity.getCurrent_sequence());
        _stmt.bindLong(60, _entity.getCurrent_approval_sequence());
        final String _value61 = _entity.getId();
        if (_value61 == null) {
          _stmt.bindNull(61);
        } else {
          _stmt.bindString(61, _value61);
        }
        _stmt.bindLong(62, _entity.getFk_schedule_check_list_master_id());
        _stmt.bindLong(63, _entity.getTask_type());
        final String _value64 = _entity.getChecklist_name();
        if (_value64 == null) {
          _stmt.bindNull(64);
        } else {
          _stmt.bindString(64, _value64);
        }
        _stmt.bindLong(65, _entity.getDescription_position());
        _stmt.bindLong(66, _entity.is_parallel_approval());
        final String _value67 = _entity.getEscalate_message();
        if (_value67 == null) {
          _stmt.bindNull(67);
        } else {
          _stmt.bindString(67, _value67);
        }
        final String _value68 = _entity.getDescription();
        if (_value68 == null) {
          _stmt.bindNull(68);
        } else {
          _stmt.bindString(68, _value68);
        }
        _stmt.bindLong(69, _entity.getTask_users_id());
        _stmt.bindLong(70, _entity.getTask_sequence());
        _stmt.bindLong(71, _entity.getTask_status());
        _stmt.bindLong(72, _entity.getTask_users_sequence());
        _stmt.bindLong(73, _entity.getApprovalnow());
        final String _value74 = _entity.getCurrent_equipment_location();
        if (_value74 == null) {
          _stmt.bindNull(74);
        } else {
          _stmt.bindString(74, _value74);
        }
        _stmt.bindLong(75, _entity.getManufacturer_id());
        _stmt.bindLong(76, _entity.getEquipment_id());
        _stmt.bindLong(77, _entity.getEquipments_model_id());
        _stmt.bindLong(78, _entity.getEquipment_traceability_id());
        _stmt.bindLong(79, _entity.getCustomer_id());
        _stmt.bindLong(80, _entity.getServiceagency_id());
        _stmt.bindLong(81, _entity.getEquipments_schedule_id());
        _stmt.bindLong(82, _entity.getFk_company_id());
        final String _value83 = _entity.getQrcode();
        if (_value83 == null) {
          _stmt.bindNull(83);
        } else {
          _stmt.bindString(83, _value83);
        }
        _stmt.bindLong(84, _entity.getMaintenance_type());
        _stmt.bindLong(85, _entity.getSchedule_type());
        _stmt.bindLong(86, _entity.getSchedule_frequency_duration());
        _stmt.bindLong(87, _entity.getIsupcomming());
        _stmt.bindLong(88, _entity.isAlreadyCheckedIn());
        final String _value89 = _entity.getCheckin_time();
        if (_value89 == null) {
          _stmt.bindNull(89);
        } else {
          _stmt.bindString(89, _value89);
        }
        _stmt.bindLong(90, _entity.getTrackingID());
        final String _value91 = _entity.getTotal_time();
        if (_value91 == null) {
          _stmt.bindNull(91);
        } else {
          _stmt.bindString(91, _value91);
        }
        final String _value92 = _entity.getExpected_finish_time();
        if (_value92 == null) {
          _stmt.bindNull(92);
        } else {
          _stmt.bindString(92, _value92);
        }
        _stmt.bindLong(93, _entity.getCheckedinanothertask());
        final String _value94 = _entity.getCheckedTaskID();
        if (_value94 == null) {
          _stmt.bindNull(94);
        } else {
          _stmt.bindString(94, _value94);
        }
        _stmt.bindLong(95, _entity.getDowntime());
        final String _value96 = _entity.getEquip_title_text();
        if (_value96 == null) {
          _stmt.bindNull(96);
        } else {
          _stmt.bindString(96, _value96);
        }
        final String _value97 = _entity.getSchedule_id_text();
        if (_value97 == null) {
          _stmt.bindNull(97);
        } else {
          _stmt.bindString(97, _value97);
        }
        final String _value98 = _entity.getTask_status_text();
        if (_value98 == null) {
          _stmt.bindNull(98);
        } else {
          _stmt.bindString(98, _value98);
        }
        final String _value99 = _entity.getTask_color_text();
        if (_value99 == null) {
          _stmt.bindNull(99);
        } else {
          _stmt.bindString(99, _value99);
        }
        final String _value100 = _entity.getTask_time_text();
        if (_value100 == null) {
          _stmt.bindNull(100);
        } else {
          _stmt.bindString(100, _value100);
        }
        final String _value101 = _entity.getCompany_name_text();
        if (_value101 == null) {
          _stmt.bindNull(101);
        } else {
          _stmt.bindString(101, _value101);
        }
        final String _value102 = _entity.getAsset_location_text();
        if (_value102 == null) {
          _stmt.bindNull(102);
        } else {
          _stmt.bindString(102, _value102);
        }
        _stmt.bindLong(103, _entity.getSchedule_master_id());
        _stmt.bindLong(104, _entity.is_service_based_on());
        _stmt.bindLong(105, _entity.getHas_attachment());
        final String _value106 = _entity.getVisitorId();
        if (_value106 == null) {
          _stmt.bindNull(106);
        } else {
          _stmt.bindString(106, _value106);
        }
        final String _value107 = _entity.getTemperature();
        if (_value107 == null) {
          _stmt.bindNull(107);
        } else {
          _stmt.bindString(107, _value107);
        }
        final String _value108 = _entity.getMaskStatus();
        if (_value108 == null) {
          _stmt.bindNull(108);
        } else {
          _stmt.bindString(108, _value108);
        }
        final String _value109 = _entity.getContract_name();
        if (_value109 == null) {
          _stmt.bindNull(109);
        } else {
          _stmt.bindString(109, _value109);
        }
        final String _value110 = _entity.getContract_start_date();
        if (_value110 == null) {
          _stmt.bindNull(110);
        } else {
          _stmt.bindString(110, _value110);
        }
        final String _value111 = _entity.getContract_end_date();
        if (_value111 == null) {
          _stmt.bindNull(111);
        } else {
          _stmt.bindString(111, _value111);
        }
        final String _value112 = _entity.getAttach_file_name();
        if (_value112 == null) {
          _stmt.bindNull(112);
        } else {
          _stmt.bindString(112, _value112);
        }
        final String _value113 = _entity.getAttachment_file_path();
        if (_value113 == null) {
          _stmt.bindNull(113);
        } else {
          _stmt.bindString(113, _value113);
        }
        _stmt.bindLong(114, _entity.is_otp());
      }
    };
  }

  private static TaskModel taskAt(Cursor _cursor) {
    final TaskModel _item = new TaskModel();
    _item.setPrimaryId(intAt(_cursor, "primaryId"));
    _item.setTab_type(intAt(_cursor, "tab_type"));
    _item.setUsers_schedule_id(intAt(_cursor, "users_schedule_id"));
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
    _item.setRatings_for_service(floatAt(_cursor, "ratings_for_service"));
    _item.setRatings_for_agency(floatAt(_cursor, "ratings_for_agency"));
    _item.setRatings_for_asset(floatAt(_cursor, "ratings_for_asset"));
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
    _item.setEquipment_model_image(textAt(_cursor, "equipment_model_image"));
    _item.setSchedule_updated_on(textAt(_cursor, "schedule_updated_on"));
    _item.setCurrent_sequence(intAt(_cursor, "current_sequence"));
    _item.setCurrent_approval_sequence(intAt(_cursor, "current_approval_sequence"));
    _item.setId(textAt(_cursor, "id"));
    _item.setFk_schedule_check_list_master_id(intAt(_cursor, "fk_schedule_check_list_master_id"));
    _item.setTask_type(intAt(_cursor, "task_type"));
    _item.setChecklist_name(textAt(_cursor, "checklist_name"));
    _item.setDescription_position(intAt(_cursor, "description_position"));
    _item.set_parallel_approval(intAt(_cursor, "is_parallel_approval"));
    _item.setEscalate_message(textAt(_cursor, "escalate_message"));
    _item.setDescription(textAt(_cursor, "description"));
    _item.setTask_users_id(intAt(_cursor, "task_users_id"));
    _item.setTask_sequence(intAt(_cursor, "task_sequence"));
    _item.setTask_status(intAt(_cursor, "task_status"));
    _item.setTask_users_sequence(intAt(_cursor, "task_users_sequence"));
    _item.setApprovalnow(intAt(_cursor, "approvalnow"));
    _item.setCurrent_equipment_location(textAt(_cursor, "current_equipment_location"));
    _item.setManufacturer_id(intAt(_cursor, "manufacturer_id"));
    _item.setEquipment_id(intAt(_cursor, "equipment_id"));
    _item.setEquipments_model_id(intAt(_cursor, "equipments_model_id"));
    _item.setEquipment_traceability_id(intAt(_cursor, "equipment_traceability_id"));
    _item.setCustomer_id(intAt(_cursor, "customer_id"));
    _item.setServiceagency_id(intAt(_cursor, "serviceagency_id"));
    _item.setEquipments_schedule_id(intAt(_cursor, "equipments_schedule_id"));
    _item.setFk_company_id(intAt(_cursor, "fk_company_id"));
    _item.setQrcode(textAt(_cursor, "qrcode"));
    _item.setMaintenance_type(intAt(_cursor, "maintenance_type"));
    _item.setSchedule_type(intAt(_cursor, "schedule_type"));
    _item.setSchedule_frequency_duration(intAt(_cursor, "schedule_frequency_duration"));
    _item.setIsupcomming(intAt(_cursor, "isupcomming"));
    _item.setAlreadyCheckedIn(intAt(_cursor, "isAlreadyCheckedIn"));
    _item.setCheckin_time(textAt(_cursor, "checkin_time"));
    _item.setTrackingID(intAt(_cursor, "trackingID"));
    _item.setTotal_time(textAt(_cursor, "total_time"));
    _item.setExpected_finish_time(textAt(_cursor, "expected_finish_time"));
    _item.setCheckedinanothertask(intAt(_cursor, "checkedinanothertask"));
    _item.setCheckedTaskID(textAt(_cursor, "checkedTaskID"));
    _item.setDowntime(intAt(_cursor, "downtime"));
    _item.setEquip_title_text(textAt(_cursor, "equip_title_text"));
    _item.setSchedule_id_text(textAt(_cursor, "schedule_id_text"));
    _item.setTask_status_text(textAt(_cursor, "task_status_text"));
    _item.setTask_color_text(textAt(_cursor, "task_color_text"));
    _item.setTask_time_text(textAt(_cursor, "task_time_text"));
    _item.setCompany_name_text(textAt(_cursor, "company_name_text"));
    _item.setAsset_location_text(textAt(_cursor, "asset_location_text"));
    _item.setSchedule_master_id(intAt(_cursor, "schedule_master_id"));
    _item.set_service_based_on(intAt(_cursor, "is_service_based_on"));
    _item.setHas_attachment(intAt(_cursor, "has_attachment"));
    _item.setVisitorId(textAt(_cursor, "visitorId"));
    _item.setTemperature(textAt(_cursor, "temperature"));
    _item.setMaskStatus(textAt(_cursor, "maskStatus"));
    _item.setContract_name(textAt(_cursor, "contract_name"));
    _item.setContract_start_date(textAt(_cursor, "contract_start_date"));
    _item.setContract_end_date(textAt(_cursor, "contract_end_date"));
    _item.setAttach_file_name(textAt(_cursor, "attach_file_name"));
    _item.setAttachment_file_path(textAt(_cursor, "attachment_file_path"));
    _item.set_otp(intAt(_cursor, "is_otp"));
    return _item;
  }

  private static void bindCheckList(SupportSQLiteStatement _stmt, CheckListModel _entity) {
        _stmt.bindLong(1, _entity.getPrimaryId());
        final String _value2 = _entity.getId() == null ? null : String.valueOf(_entity.getId());
        if (_value2 == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, _value2);
        }
        final String _value3 = _entity.getChecklist_description();
        if (_value3 == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, _value3);
        }
        _stmt.bindLong(4, _entity.getChecklist_type());
        _stmt.bindLong(5, _entity.getMcq_type());
        _stmt.bindLong(6, _entity.getNo_mcq_questions());
        _stmt.bindLong(7, _entity.getMeasurement_type_id());
        _stmt.bindLong(8, _entity.getMonitoring_points());
        _stmt.bindLong(9, _entity.getInspection_answer_type());
        final String _value10 = _entity.getMonitoringpointsname();
        if (_value10 == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, _value10);
        }
        final String _value11 = _entity.getParameter_min();
        if (_value11 == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, _value11);
        }
        final String _value12 = _entity.getParameter_max();
        if (_value12 == null) {
          _stmt.bindNull(12);
        } else {
          _stmt.bindString(12, _value12);
        }
        _stmt.bindLong(13, _entity.getParameter_type());
        _stmt.bindLong(14, _entity.getRaised_typ());
        final String _value15 = _entity.getProblem_status() == null ? null : String.valueOf(_entity.getProblem_status());
        if (_value15 == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, _value15);
        }
        final String _value16 = _entity.getProblem_comments();
        if (_value16 == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindString(16, _value16);
        }
        final String _value17 = _entity.getRaised_id();
        if (_value17 == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, _value17);
        }
        _stmt.bindLong(18, _entity.getTicket_status());
        _stmt.bindLong(19, _entity.getMeasurement_type());
        final String _value20 = _entity.getAnswers();
        if (_value20 == null) {
          _stmt.bindNull(20);
        } else {
          _stmt.bindString(20, _value20);
        }
        final String _value21 = _entity.getCategory();
        if (_value21 == null) {
          _stmt.bindNull(21);
        } else {
          _stmt.bindString(21, _value21);
        }
        final String _value22 = _entity.getSub_category();
        if (_value22 == null) {
          _stmt.bindNull(22);
        } else {
          _stmt.bindString(22, _value22);
        }
        final String _value23 = _entity.getSpareparts_id();
        if (_value23 == null) {
          _stmt.bindNull(23);
        } else {
          _stmt.bindString(23, _value23);
        }
        final String _value24 = _entity.getSpareparts_name();
        if (_value24 == null) {
          _stmt.bindNull(24);
        } else {
          _stmt.bindString(24, _value24);
        }
        _stmt.bindLong(25, _entity.getSpare_qty());
        final String _value26 = _entity.getManufacturer();
        if (_value26 == null) {
          _stmt.bindNull(26);
        } else {
          _stmt.bindString(26, _value26);
        }
        _stmt.bindLong(27, _entity.getFk_schedule_check_list_item_master_id());
        _stmt.bindLong(28, _entity.getFk_schedule_check_list_master_id());
        _stmt.bindLong(29, _entity.getFk_equipment_spareparts_id());
        _stmt.bindLong(30, _entity.getSpare_id());
        final String _value31 = _entity.getMeasurementtype();
        if (_value31 == null) {
          _stmt.bindNull(31);
        } else {
          _stmt.bindString(31, _value31);
        }
        _stmt.bindLong(32, _entity.getUsers_schedule_id());
        _stmt.bindLong(33, _entity.getTask_user_id());
        _stmt.bindLong(34, _entity.getTab_type());
        final String _value35 = new Gson().toJson(_entity.getAttachments());
        if (_value35 == null) {
          _stmt.bindNull(35);
        } else {
          _stmt.bindString(35, _value35);
        }
  }

  private static CheckListModel checkListAt(Cursor _cursor) {
    return new CheckListModel(
        intAt(_cursor, "primaryId"),
        textAt(_cursor, "id"),
        textAt(_cursor, "checklist_description"),
        intAt(_cursor, "checklist_type"),
        intAt(_cursor, "mcq_type"),
        intAt(_cursor, "no_mcq_questions"),
        intAt(_cursor, "measurement_type_id"),
        intAt(_cursor, "monitoring_points"),
        intAt(_cursor, "inspection_answer_type"),
        textAt(_cursor, "monitoringpointsname"),
        textAt(_cursor, "parameter_min"),
        textAt(_cursor, "parameter_max"),
        intAt(_cursor, "parameter_type"),
        intAt(_cursor, "raised_typ"),
        textAt(_cursor, "problem_status"),
        textAt(_cursor, "problem_comments"),
        textAt(_cursor, "raised_id"),
        intAt(_cursor, "ticket_status"),
        intAt(_cursor, "measurement_type"),
        textAt(_cursor, "answers"),
        textAt(_cursor, "category"),
        textAt(_cursor, "sub_category"),
        textAt(_cursor, "spareparts_id"),
        textAt(_cursor, "spareparts_name"),
        intAt(_cursor, "spare_qty"),
        textAt(_cursor, "manufacturer"),
        intAt(_cursor, "fk_schedule_check_list_item_master_id"),
        intAt(_cursor, "fk_schedule_check_list_master_id"),
        intAt(_cursor, "fk_equipment_spareparts_id"),
        intAt(_cursor, "spare_id"),
        textAt(_cursor, "measurementtype"),
        intAt(_cursor, "users_schedule_id"),
        intAt(_cursor, "task_user_id"),
        intAt(_cursor, "tab_type"),
        checkListAttachments(textAt(_cursor, "attachments")));
  }

  private EntityInsertionAdapter<AttachmentsModel> attachmentInsertionAdapter() {
    return new EntityInsertionAdapter<AttachmentsModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Attachments` (`primaryId`,`id`,`files_location`,`files_type`,`files_name`,`files_size`,`document_type`,`file_path`,`thumb_image`,`file_duration`,`is_before`,`progress_count`,`observer_id`,`downloading_status`,`internal_storage_path`,`attachment_id`,`attachment_type`,`thumb_image_file_location`,`ticket_id`,`ticket_enginner_id`,`ticket_type`,`user_schedule_id`,`task_user_id`,`tab_type`,`task_json_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, AttachmentsModel _entity) {
        _stmt.bindLong(1, _entity.getPrimaryId());
        final String _value2 = String.valueOf(_entity.getId());
        if (_value2 == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, _value2);
        }
        final String _value3 = _entity.getFiles_location();
        if (_value3 == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, _value3);
        }
        final String _value4 = _entity.getFiles_type();
        if (_value4 == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, _value4);
        }
        final String _value5 = _entity.getFiles_name();
        if (_value5 == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, _value5);
        }
        final String _value6 = _entity.getFiles_size();
        if (_value6 == null) {
          _stmt.bindNull(6);
        } else {
          _stmt.bindString(6, _value6);
        }
        _stmt.bindLong(7, _entity.getDocument_type());
        final String _value8 = _entity.getFile_path();
        if (_value8 == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, _value8);
        }
        final String _value9 = _entity.getThumb_image();
        if (_value9 == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, _value9);
        }
        final String _value10 = _entity.getFile_duration();
        if (_value10 == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, _value10);
        }
        _stmt.bindLong(11, _entity.is_before());
        _stmt.bindLong(12, _entity.getProgress_count());
        _stmt.bindLong(13, _entity.getObserver_id());
        _stmt.bindLong(14, _entity.getDownloading_status());
        final String _value15 = _entity.getInternal_storage_path();
        if (_value15 == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, _value15);
        }
        _stmt.bindLong(16, _entity.getAttachment_id());
        _stmt.bindLong(17, _entity.getAttachment_type());
        final String _value18 = _entity.getThumb_image_file_location();
        if (_value18 == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, _value18);
        }
        _stmt.bindLong(19, _entity.getTicket_id());
        _stmt.bindLong(20, _entity.getTicket_enginner_id());
        _stmt.bindLong(21, _entity.getTicket_type());
        _stmt.bindLong(22, _entity.getUser_schedule_id());
        _stmt.bindLong(23, _entity.getTask_user_id());
        _stmt.bindLong(24, _entity.getTab_type());
        final String _value25 = _entity.getTask_json_data();
        if (_value25 == null) {
          _stmt.bindNull(25);
        } else {
          _stmt.bindString(25, _value25);
        }
      }
    };
  }
}
