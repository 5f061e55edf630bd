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

import com.symera.innomaint.feature.attachment.model.AttachmentsModel;
import com.symera.innomaint.feature.ticket.model.TicketsModel;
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

  // area B: raised tickets (Ticket table) of the ticket list and details
  private EntityInsertionAdapter<TicketsModel> __insertionAdapterOfTicketsModel;

  private EntityInsertionAdapter<TicketsModel> ticketsInsertionAdapter() {
    if (__insertionAdapterOfTicketsModel == null) {
      __insertionAdapterOfTicketsModel = new EntityInsertionAdapter<TicketsModel>(__db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `Ticket` (`_Id`,`tab_type`,`manufacturer_name`,`category_name`,`sub_category`,`equipments_name`,`equipment_model_name`,`equipment_model_image`,`serialnumber`,`customer_id`,`customer_name`,`preApproval`,`location_id`,`location_name`,`id`,`ticket_overdue`,`ticket_id`,`ticket_type`,`ticket_comments`,`ticket_status`,`ticket_date`,`created_date`,`user_firstname`,`user_lastname`,`raisedby`,`overdue_message`,`message`,`fk_customers_id`,`fk_company_id`,`fk_serviceagency_id`,`work_order_status`,`customer_contact_number`,`customer_contact_email`,`customer_geo_location`,`location_geo_location`,`currency_type`,`rejected_count`,`request_support_count`,`is_movable`,`working_in_problem`,`company_contact_no`,`workorder_approved`,`fk_users_id`,`capacity_rating`,`criticality`,`asset_reference_number`,`workorder_id`,`workorder_comments`,`fk_company_tax_group_id`,`invoice_document`,`user_assigned`,`measuring_equipment_type`,`completed_document`,`fk_equipment_traceability_id`,`qr_code`,`department_name`,`building_name`,`floor_name`,`asset_type`,`ratings_for_service`,`ratings_for_agency`,`ratings_for_asset`,`fk_customers_locations_id`,`ticket_cancel_comment`,`is_schedule_ticket`,`schedule_id`,`schedule_reference_id`,`defect`,`sno`,`defect_type_text`,`ticket_title_text`,`company_name_text`,`assigned_date_text`,`assigned_time_text`,`raised_by_text`,`request_no_text`,`status_value_text`,`ticket_status_color_text`,`priority`,`priority_label`,`color_code`,`approval_required`,`is_executive`,`executive_contact_no`,`feedback_comments`,`contract_number`,`service_name`,`service_category_id`,`service_category_name`,`task_item`,`parameter_min`,`parameter_max`,`parameter_type`,`parameter_answer`,`is_under_amc`,`contract_name`,`contract_start_date`,`contract_end_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, TicketsModel value) {
        stmt.bindLong(1, value.get_Id());
        stmt.bindLong(2, value.getTab_type());
        if (value.getManufacturer_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getManufacturer_name());
        }
        if (value.getCategory_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory_name());
        }
        if (value.getSub_category() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSub_category());
        }
        if (value.getEquipments_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEquipments_name());
        }
        if (value.getEquipment_model_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEquipment_model_name());
        }
        if (value.getEquipment_model_image() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEquipment_model_image());
        }
        if (value.getSerialnumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSerialnumber());
        }
        stmt.bindLong(10, value.getCustomer_id());
        if (value.getCustomer_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCustomer_name());
        }
        stmt.bindLong(12, value.getPreApproval());
        stmt.bindLong(13, value.getLocation_id());
        if (value.getLocation_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLocation_name());
        }
        if (value.getId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getId());
        }
        stmt.bindLong(16, value.getTicket_overdue());
        if (value.getTicket_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTicket_id());
        }
        stmt.bindLong(18, value.getTicket_type());
        if (value.getTicket_comments() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTicket_comments());
        }
        stmt.bindLong(20, value.getTicket_status());
        if (value.getTicket_date() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getTicket_date());
        }
        if (value.getCreated_date() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreated_date());
        }
        if (value.getUser_firstname() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getUser_firstname());
        }
        if (value.getUser_lastname() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUser_lastname());
        }
        if (value.getRaisedby() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRaisedby());
        }
        if (value.getOverdue_message() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getOverdue_message());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMessage());
        }
        stmt.bindLong(28, value.getFk_customers_id());
        stmt.bindLong(29, value.getFk_company_id());
        stmt.bindLong(30, value.getFk_serviceagency_id());
        stmt.bindLong(31, value.getWork_order_status());
        if (value.getCustomer_contact_number() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCustomer_contact_number());
        }
        if (value.getCustomer_contact_email() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCustomer_contact_email());
        }
        if (value.getCustomer_geo_location() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCustomer_geo_location());
        }
        if (value.getLocation_geo_location() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getLocation_geo_location());
        }
        if (value.getCurrency_type() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCurrency_type());
        }
        stmt.bindLong(37, value.getRejected_count());
        stmt.bindLong(38, value.getRequest_support_count());
        stmt.bindLong(39, value.is_movable());
        stmt.bindLong(40, value.getWorking_in_problem());
        if (value.getCompany_contact_no() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getCompany_contact_no());
        }
        stmt.bindLong(42, value.getWorkorder_approved());
        stmt.bindLong(43, value.getFk_users_id());
        if (value.getCapacity_rating() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getCapacity_rating());
        }
        if (value.getCriticality() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getCriticality());
        }
        if (value.getAsset_reference_number() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getAsset_reference_number());
        }
        stmt.bindLong(47, value.getWorkorder_id());
        if (value.getWorkorder_comments() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getWorkorder_comments());
        }
        stmt.bindLong(49, value.getFk_company_tax_group_id());
        if (value.getInvoice_document() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getInvoice_document());
        }
        stmt.bindLong(51, value.getUser_assigned());
        stmt.bindLong(52, value.getMeasuring_equipment_type());
        if (value.getCompleted_document() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getCompleted_document());
        }
        stmt.bindLong(54, value.getFk_equipment_traceability_id());
        if (value.getQr_code() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getQr_code());
        }
        if (value.getDepartment_name() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getDepartment_name());
        }
        if (value.getBuilding_name() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getBuilding_name());
        }
        if (value.getFloor_name() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getFloor_name());
        }
        stmt.bindLong(59, value.getAsset_type());
        stmt.bindDouble(60, value.getRatings_for_service());
        stmt.bindDouble(61, value.getRatings_for_agency());
        stmt.bindDouble(62, value.getRatings_for_asset());
        stmt.bindLong(63, value.getFk_customers_locations_id());
        if (value.getTicket_cancel_comment() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getTicket_cancel_comment());
        }
        stmt.bindLong(65, value.is_schedule_ticket());
        if (value.getSchedule_id() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getSchedule_id());
        }
        if (value.getSchedule_reference_id() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getSchedule_reference_id());
        }
        if (value.getDefect() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getDefect());
        }
        stmt.bindLong(69, value.getSno());
        if (value.getDefect_type_text() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getDefect_type_text());
        }
        if (value.getTicket_title_text() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getTicket_title_text());
        }
        if (value.getCompany_name_text() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getCompany_name_text());
        }
        if (value.getAssigned_date_text() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getAssigned_date_text());
        }
        if (value.getAssigned_time_text() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getAssigned_time_text());
        }
        if (value.getRaised_by_text() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getRaised_by_text());
        }
        if (value.getRequest_no_text() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getRequest_no_text());
        }
        if (value.getStatus_value_text() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.getStatus_value_text());
        }
        if (value.getTicket_status_color_text() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getTicket_status_color_text());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getPriority());
        }
        if (value.getPriority_label() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.getPriority_label());
        }
        if (value.getColor_code() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getColor_code());
        }
        stmt.bindLong(82, value.getApproval_required());
        stmt.bindLong(83, value.is_executive());
        if (value.getExecutive_contact_no() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.getExecutive_contact_no());
        }
        if (value.getFeedback_comments() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getFeedback_comments());
        }
        if (value.getContract_number() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getContract_number());
        }
        if (value.getService_name() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.getService_name());
        }
        stmt.bindLong(88, value.getService_category_id());
        if (value.getService_category_name() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.getService_category_name());
        }
        if (value.getTask_item() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, value.getTask_item());
        }
        if (value.getParameter_min() == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, value.getParameter_min());
        }
        if (value.getParameter_max() == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindString(92, value.getParameter_max());
        }
        stmt.bindLong(93, value.getParameter_type());
        if (value.getParameter_answer() == null) {
          stmt.bindNull(94);
        } else {
          stmt.bindString(94, value.getParameter_answer());
        }
        stmt.bindLong(95, value.is_under_amc());
        if (value.getContract_name() == null) {
          stmt.bindNull(96);
        } else {
          stmt.bindString(96, value.getContract_name());
        }
        if (value.getContract_start_date() == null) {
          stmt.bindNull(97);
        } else {
          stmt.bindString(97, value.getContract_start_date());
        }
        if (value.getContract_end_date() == null) {
          stmt.bindNull(98);
        } else {
          stmt.bindString(98, value.getContract_end_date());
        }
        }
      };
    }
    return __insertionAdapterOfTicketsModel;
  }

  @Override
  public void insertTickets(List<TicketsModel> tickets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      ticketsInsertionAdapter().insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TicketsModel>> getTickets(int tabType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Ticket WHERE tab_type = ? ORDER BY _Id", 1);
    _statement.bindLong(1, tabType);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Ticket"}, false, new Callable<List<TicketsModel>>() {
      @Override
      public List<TicketsModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TicketsModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new TicketsModel(
              intAt(_cursor, "_Id"),
              intAt(_cursor, "tab_type"),
              textAt(_cursor, "manufacturer_name"),
              textAt(_cursor, "category_name"),
              textAt(_cursor, "sub_category"),
              textAt(_cursor, "equipments_name"),
              textAt(_cursor, "equipment_model_name"),
              textAt(_cursor, "equipment_model_image"),
              textAt(_cursor, "serialnumber"),
              intAt(_cursor, "customer_id"),
              textAt(_cursor, "customer_name"),
              intAt(_cursor, "preApproval"),
              intAt(_cursor, "location_id"),
              textAt(_cursor, "location_name"),
              textAt(_cursor, "id"),
              intAt(_cursor, "ticket_overdue"),
              textAt(_cursor, "ticket_id"),
              intAt(_cursor, "ticket_type"),
              textAt(_cursor, "ticket_comments"),
              intAt(_cursor, "ticket_status"),
              textAt(_cursor, "ticket_date"),
              textAt(_cursor, "created_date"),
              textAt(_cursor, "user_firstname"),
              textAt(_cursor, "user_lastname"),
              textAt(_cursor, "raisedby"),
              textAt(_cursor, "overdue_message"),
              textAt(_cursor, "message"),
              intAt(_cursor, "fk_customers_id"),
              intAt(_cursor, "fk_company_id"),
              intAt(_cursor, "fk_serviceagency_id"),
              intAt(_cursor, "work_order_status"),
              textAt(_cursor, "customer_contact_number"),
              textAt(_cursor, "customer_contact_email"),
              textAt(_cursor, "customer_geo_location"),
              textAt(_cursor, "location_geo_location"),
              textAt(_cursor, "currency_type"),
              intAt(_cursor, "rejected_count"),
              intAt(_cursor, "request_support_count"),
              intAt(_cursor, "is_movable"),
              intAt(_cursor, "working_in_problem"),
              textAt(_cursor, "company_contact_no"),
              intAt(_cursor, "workorder_approved"),
              intAt(_cursor, "fk_users_id"),
              textAt(_cursor, "capacity_rating"),
              textAt(_cursor, "criticality"),
              textAt(_cursor, "asset_reference_number"),
              intAt(_cursor, "workorder_id"),
              textAt(_cursor, "workorder_comments"),
              intAt(_cursor, "fk_company_tax_group_id"),
              textAt(_cursor, "invoice_document"),
              intAt(_cursor, "user_assigned"),
              intAt(_cursor, "measuring_equipment_type"),
              textAt(_cursor, "completed_document"),
              intAt(_cursor, "fk_equipment_traceability_id"),
              textAt(_cursor, "qr_code"),
              textAt(_cursor, "department_name"),
              textAt(_cursor, "building_name"),
              textAt(_cursor, "floor_name"),
              intAt(_cursor, "asset_type"),
              _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "ratings_for_service")),
              _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "ratings_for_agency")),
              _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "ratings_for_asset")),
              intAt(_cursor, "fk_customers_locations_id"),
              textAt(_cursor, "ticket_cancel_comment"),
              intAt(_cursor, "is_schedule_ticket"),
              textAt(_cursor, "schedule_id"),
              textAt(_cursor, "schedule_reference_id"),
              textAt(_cursor, "defect"),
              intAt(_cursor, "sno"),
              textAt(_cursor, "defect_type_text"),
              textAt(_cursor, "ticket_title_text"),
              textAt(_cursor, "company_name_text"),
              textAt(_cursor, "assigned_date_text"),
              textAt(_cursor, "assigned_time_text"),
              textAt(_cursor, "raised_by_text"),
              textAt(_cursor, "request_no_text"),
              textAt(_cursor, "status_value_text"),
              textAt(_cursor, "ticket_status_color_text"),
              textAt(_cursor, "priority"),
              textAt(_cursor, "priority_label"),
              textAt(_cursor, "color_code"),
              intAt(_cursor, "approval_required"),
              intAt(_cursor, "is_executive"),
              textAt(_cursor, "executive_contact_no"),
              textAt(_cursor, "feedback_comments"),
              textAt(_cursor, "contract_number"),
              textAt(_cursor, "service_name"),
              intAt(_cursor, "service_category_id"),
              textAt(_cursor, "service_category_name"),
              textAt(_cursor, "task_item"),
              textAt(_cursor, "parameter_min"),
              textAt(_cursor, "parameter_max"),
              intAt(_cursor, "parameter_type"),
              textAt(_cursor, "parameter_answer"),
              intAt(_cursor, "is_under_amc"),
              textAt(_cursor, "contract_name"),
              textAt(_cursor, "contract_start_date"),
              textAt(_cursor, "contract_end_date")));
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
  public LiveData<List<AttachmentsModel>> getAttachments(int ticketId, int tabType) {
    return __db.getInvalidationTracker().createLiveData(new String[]{"Attachments"}, false, new Callable<List<AttachmentsModel>>() {
      @Override
      public List<AttachmentsModel> call() {
        return queryAttachments("SELECT * FROM Attachments WHERE ticket_id = ? AND tab_type = ?",
            String.valueOf(ticketId), String.valueOf(tabType));
      }
    });
  }

  @Override
  public void deleteByType(int tabType) {
    execute("DELETE FROM Ticket WHERE tab_type = ?", tabType);
  }

  @Override
  public void deleteByTicketType(int tabType) {
    execute("DELETE FROM TechTicket WHERE tab_type = ?", tabType);
  }

  @Override
  public void updateDefect(String id, String defect, String defectTypeText) {
    execute("UPDATE Ticket SET defect = ?, defect_type_text = ? WHERE id = ?", defect, defectTypeText, id);
  }

  @Override
  public void updateTicketStatus(String id, int ticketStatus, String statusValueText, String statusColorText) {
    execute("UPDATE Ticket SET ticket_status = ?, status_value_text = ?, ticket_status_color_text = ? WHERE id = ?",
        ticketStatus, statusValueText, statusColorText, id);
  }

  /** Runs one statement with its values bound as parameters, in a transaction. */
  private void execute(String _sql, Object... _args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    for (int _i = 0; _i < _args.length; _i++) {
      final Object _arg = _args[_i];
      if (_arg == null) {
        _stmt.bindNull(_i + 1);
      } else if (_arg instanceof Integer) {
        _stmt.bindLong(_i + 1, (Integer) _arg);
      } else {
        _stmt.bindString(_i + 1, _arg.toString());
      }
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  // area A: the dashboard clears the cached schedules before opening a filtered schedule list
  @Override
  public void clearSchedules() {
    delete("DELETE FROM Schedule");
  }
}
