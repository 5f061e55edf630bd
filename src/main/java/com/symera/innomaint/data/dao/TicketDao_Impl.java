/*
 * Caches server lists in Room's SQLite database and keeps two sync queues: tickets, technician
 * tickets, schedules, appointments, tasks and their checklists, attachments, AMC and
 * site-inspection rows, and visitor requests. Most lists are split by a tab_type or requestType
 * column, so a screen reads one tab through a query filtered on that value. Every write runs
 * inside a database transaction, and several bulk loads first delete the rows whose server id and
 * tab match the incoming models before inserting them through an EntityInsertionAdapter. Reads
 * either return a list at once on the calling thread, or return LiveData that Room's
 * InvalidationTracker queries again whenever the watched table changes. Small shared helpers do
 * the parameter binding (execute, delete, runUpdate, bindText, bindInteger) and the cursor reads
 * (intAt, textAt, integerAt, dateAt, floatAt), so the column names in the SQL strings and in these
 * calls must stay in step.
 */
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
import com.symera.innomaint.feature.ticket.model.TicketsModel;
import com.symera.innomaint.utils.database.room.TaskSyncListBean;
import com.symera.innomaint.utils.database.room.TicketSyncListBean;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class TicketDao_Impl implements TicketDao {
  /**
   * Tables that clearAllCache empties, all eleven in one transaction and in this order.
   * TaskSyncTable is not in the list, so the task sync queue survives clearAllCache and only
   * clearTaskSyncList empties it. A new cached table has to be added here to be cleared on that
   * path.
   */
  private static final String[] CACHED_TABLES = {"TechTicket", "Ticket", "Schedule", "Task", "Attachments",
      "Amc", "Appointment", "SiteIns", "TaskCheckList", "TicketSyncTable", "VMModel"};

  /**
   * The Room database that every query, compiled statement, transaction and insertion adapter in
   * this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Room compiles this shared statement once and reuses it: acquire hands it out and release
   * returns it. Because of that reuse, runUpdate binds both parameters again on every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfEditFilePath;

  /**
   * A second reusable UPDATE on Attachments. It goes through the same runUpdate as the file path
   * statement because both take a text at position 1 and a primaryId at position 2.
   */
  private final SharedSQLiteStatement __preparedStmtOfAddThumbFile;

  /**
   * Only the two shared UPDATE statements are set up here. The insertion adapters for raised
   * tickets, technician tickets, schedules, appointments and the insert(List) attachment path are
   * built on their first use and cached. The other adapters are built fresh on every call.
   */
  public TicketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfEditFilePath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Room calls createQuery whenever it compiles this statement. The placeholder order, path
        // first and primaryId second, is the order runUpdate binds them.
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

  /**
   * Reads the whole ticket sync queue synchronously on the calling thread. Room rejects the query
   * on the main thread unless the database was built to allow main-thread queries.
   */
  @Override
  public List<TicketSyncListBean> getTicketSyncList() {
    // There are no placeholders, so acquire gets a count of 0. insert leaves autoId out and the
    // database assigns each new row a larger value than the rows present, so ordering by autoId
    // returns queued entries oldest first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TicketSyncTable ORDER BY autoId", 0);
    // Room throws here when the caller is inside a suspending coroutine transaction, where a
    // blocking read like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    // maybeCopy false returns the live cursor rather than a copy. The null cancellation signal
    // means the read cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list up front. An empty table gives an empty list, never null.
      final List<TicketSyncListBean> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each column index is looked up by name for every row, so a renamed or missing column
        // makes getColumnIndexOrThrow throw instead of reading the wrong column. The isNull check
        // keeps a NULL autoId as null. sync_status is read with getInt, which turns a NULL cell
        // into 0.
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
      // The cursor is closed and the pooled query returned in finally, so both are released even
      // when building a bean throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the task sync queue on the calling thread, oldest entries first, in the same way as
   * getTicketSyncList.
   */
  @Override
  public List<TaskSyncListBean> getTaskSyncList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TaskSyncTable ORDER BY autoId", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<TaskSyncListBean> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow TaskSyncListBean's constructor order. users_schedule_id, task_user_id,
        // schedule_status and task_type come back as text because insertTaskSync stores them
        // through String.valueOf.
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
    // Lists attachments that have a local copy (internal_storage_path is set) but whose file_path
    // is NULL or empty. Once editFilePath stores a non-empty path for a row, that row drops out of
    // this list.
    return queryAttachments("SELECT * FROM Attachments WHERE internal_storage_path IS NOT NULL AND (file_path IS NULL OR file_path = '')");
  }

  @Override
  public List<AttachmentsModel> getSignatureAttachments(String scheduleId, String taskUserId, String tabType,
      String filesType) {
    // queryAttachments binds all four filters as text, in placeholder order: schedule, task user,
    // tab, file type. A null argument binds NULL, and a comparison with NULL matches no row, so
    // that case returns an empty list.
    return queryAttachments("SELECT * FROM Attachments WHERE user_schedule_id = ? AND task_user_id = ? AND tab_type = ? AND files_type = ?",
        scheduleId, taskUserId, tabType, filesType);
  }

  @Override
  public List<AttachmentsModel> getChecklistFiles(String scheduleId, String taskUserId, String tabType) {
    // Same filters as getSignatureAttachments without the file type, so every file type for that
    // schedule, task user and tab comes back.
    return queryAttachments("SELECT * FROM Attachments WHERE user_schedule_id = ? AND task_user_id = ? AND tab_type = ?",
        scheduleId, taskUserId, tabType);
  }

  @Override
  public List<AttachmentsModel> getTicketAttachments(String ticketId, String ticketEngineerId, String ticketType) {
    // The three values are bound as text in the order ticket id, engineer id, ticket type. Rows
    // come back in no set order, because the query has no ORDER BY.
    return queryAttachments("SELECT * FROM Attachments WHERE ticket_id = ? AND ticket_enginner_id = ? AND ticket_type = ?",
        ticketId, ticketEngineerId, ticketType);
  }

  @Override
  public void editFilePath(final String filePath, final int primaryId) {
    // Sets file_path on one attachment, found by primaryId. A null filePath binds NULL, which puts
    // the row back into getAttachmentSyncList when its internal_storage_path is set.
    runUpdate(__preparedStmtOfEditFilePath, filePath, primaryId);
  }

  @Override
  public void addThumbFile(final String thumbPath, final int primaryId) {
    // Stores a thumbnail location on one attachment row. An unknown primaryId updates nothing and
    // raises no error.
    runUpdate(__preparedStmtOfAddThumbFile, thumbPath, primaryId);
  }

  @Override
  public void clearTickets() {
    // Three deletes in one transaction: both ticket tables, then only the attachments whose
    // user_schedule_id is 0. Attachments tied to a schedule stay.
    delete("DELETE FROM Ticket", "DELETE FROM TechTicket", "DELETE FROM Attachments WHERE user_schedule_id = 0");
  }

  @Override
  public void clearTasks() {
    // Clears tasks and their checklist rows together in one transaction. The task sync queue and
    // task attachments are left alone.
    delete("DELETE FROM Task", "DELETE FROM TaskCheckList");
  }

  @Override
  public void clearAttachments() {
    // Removes every attachment row, including rows still listed by getAttachmentSyncList.
    delete("DELETE FROM Attachments");
  }

  @Override
  public void clearAssets() {
    // Removes only attachments where both ticket_id and user_schedule_id are 0. Any row with
    // either id set is kept.
    delete("DELETE FROM Attachments WHERE ticket_id = 0 AND user_schedule_id = 0");
  }

  @Override
  public void clearTaskSyncList() {
    // Empties the task sync queue in its own transaction. Unsent entries are lost.
    delete("DELETE FROM TaskSyncTable");
  }

  @Override
  public void clearAllCache() {
    // Builds one DELETE per cached table, with the name in backticks. For example, the entry
    // Ticket becomes DELETE FROM `Ticket`. delete then runs all eleven statements in a single
    // transaction.
    final String[] _sql = new String[CACHED_TABLES.length];
    for (int _i = 0; _i < CACHED_TABLES.length; _i++) {
      _sql[_i] = "DELETE FROM `" + CACHED_TABLES[_i] + "`";
    }
    delete(_sql);
  }

  /**
   * Binds a nullable text at position 1 and a primary key at 2 on a shared statement, runs it once
   * in its own transaction, and always hands the statement back to its pool.
   */
  private void runUpdate(SharedSQLiteStatement _preparedStmt, String _text, int _primaryId) {
    __db.assertNotSuspendingTransaction();
    // acquire may return the shared compiled statement, or a new one when the shared one is
    // already in use. release below must get back this same object.
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    // bindString does not accept null, so a null text is bound as NULL instead.
    if (_text == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, _text);
    }
    _stmt.bindLong(2, _primaryId);
    try {
      // The update commits only when setTransactionSuccessful is reached. If executeUpdateDelete
      // throws, endTransaction rolls it back, and the exception still propagates once the
      // statement is released.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // This sits in the outer finally so the pooled statement is returned even when the
      // transaction fails.
      _preparedStmt.release(_stmt);
    }
  }

  /** Runs the deletes in one transaction. */
  private void delete(String... _sql) {
    // Every statement is compiled anew on each call, and all of them share one transaction. If one
    // throws, none of the earlier deletes is kept. With no statements, the transaction opens and
    // commits without effect.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      for (String _statement : _sql) {
        // Statements run in the order given. clearTickets, for example, empties Ticket, then
        // TechTicket, then the schedule-less attachments.
        __db.compileStatement(_statement).executeUpdateDelete();
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Shared reader behind every attachment query. It binds each argument as text or NULL, runs the
   * query on the calling thread, and maps each row to an AttachmentsModel.
   */
  private List<AttachmentsModel> queryAttachments(String _sql, String... _args) {
    // The placeholder count given to acquire must equal the number of arguments.
    // getAttachmentSyncList passes none and so gets 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _args.length);
    for (int _i = 0; _i < _args.length; _i++) {
      if (_args[_i] == null) {
        // Query parameters are 1-based, hence _i + 1. With two arguments, _args[0] goes to the
        // first ? and _args[1] to the second.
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
        // Constructor arguments follow the Attachments column order of the insert SQL. Numeric
        // columns go through intAt, so NULL becomes 0. Text columns go through textAt, so NULL
        // stays null. id is read with getString directly, which also yields null for a NULL cell.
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
      // An empty result gives an empty list. The cursor and the pooled query are released in
      // finally.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the column by name and reads it as an int. A NULL cell reads as 0, so callers cannot
   * tell NULL from 0; integerAt keeps that difference.
   */
  private static int intAt(Cursor _cursor, String _column) {
    return _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, _column));
  }

  /**
   * Returns null for a NULL cell and the column's text otherwise. A column name that is not in the
   * result throws.
   */
  private static String textAt(Cursor _cursor, String _column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, _column);
    return _cursor.isNull(_index) ? null : _cursor.getString(_index);
  }

  /**
   * Reads a millisecond count, as written by Date.getTime in insert, and wraps it in a Date. NULL
   * stays null instead of turning into the epoch.
   */
  private static Date dateAt(Cursor _cursor, String _column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, _column);
    return _cursor.isNull(_index) ? null : new Date(_cursor.getLong(_index));
  }

  // the dashboard clears the cached schedules before opening a filtered schedule list
  @Override
  public void clearSchedules() {
    // Any LiveData from getSchedulesByTab runs its query again once this commits, and then sees an
    // empty list for every tab.
    delete("DELETE FROM Schedule");
  }

  // raised tickets (Ticket table) of the ticket list and details
  private EntityInsertionAdapter<TicketsModel> __insertionAdapterOfTicketsModel;

  /**
   * Creates the Ticket insertion adapter on first use and returns the cached one afterwards. Its
   * SQL has 98 placeholders, matched one to one by positions 1 to 98 in bind.
   */
  private EntityInsertionAdapter<TicketsModel> ticketsInsertionAdapter() {
    if (__insertionAdapterOfTicketsModel == null) {
      __insertionAdapterOfTicketsModel = new EntityInsertionAdapter<TicketsModel>(__db) {
        @Override
        public String createQuery() {
          // nullif(?, 0) turns an _Id of 0 into NULL, so an unsaved model is inserted without a
          // key of its own. A nonzero _Id is written as is, and INSERT OR REPLACE overwrites an
          // existing row when that value clashes with a unique key.
          return "INSERT OR REPLACE INTO `Ticket` (`_Id`,`tab_type`,`manufacturer_name`,`category_name`,`sub_category`,`equipments_name`,`equipment_model_name`,`equipment_model_image`,`serialnumber`,`customer_id`,`customer_name`,`preApproval`,`location_id`,`location_name`,`id`,`ticket_overdue`,`ticket_id`,`ticket_type`,`ticket_comments`,`ticket_status`,`ticket_date`,`created_date`,`user_firstname`,`user_lastname`,`raisedby`,`overdue_message`,`message`,`fk_customers_id`,`fk_company_id`,`fk_serviceagency_id`,`work_order_status`,`customer_contact_number`,`customer_contact_email`,`customer_geo_location`,`location_geo_location`,`currency_type`,`rejected_count`,`request_support_count`,`is_movable`,`working_in_problem`,`company_contact_no`,`workorder_approved`,`fk_users_id`,`capacity_rating`,`criticality`,`asset_reference_number`,`workorder_id`,`workorder_comments`,`fk_company_tax_group_id`,`invoice_document`,`user_assigned`,`measuring_equipment_type`,`completed_document`,`fk_equipment_traceability_id`,`qr_code`,`department_name`,`building_name`,`floor_name`,`asset_type`,`ratings_for_service`,`ratings_for_agency`,`ratings_for_asset`,`fk_customers_locations_id`,`ticket_cancel_comment`,`is_schedule_ticket`,`schedule_id`,`schedule_reference_id`,`defect`,`sno`,`defect_type_text`,`ticket_title_text`,`company_name_text`,`assigned_date_text`,`assigned_time_text`,`raised_by_text`,`request_no_text`,`status_value_text`,`ticket_status_color_text`,`priority`,`priority_label`,`color_code`,`approval_required`,`is_executive`,`executive_contact_no`,`feedback_comments`,`contract_number`,`service_name`,`service_category_id`,`service_category_name`,`task_item`,`parameter_min`,`parameter_max`,`parameter_type`,`parameter_answer`,`is_under_amc`,`contract_name`,`contract_start_date`,`contract_end_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, TicketsModel value) {
        // Positions must follow the column list in createQuery exactly. A shifted index silently
        // stores a value under the wrong column.
        stmt.bindLong(1, value.get_Id());
        stmt.bindLong(2, value.getTab_type());
        // String fields get this null check because bindString does not accept null. Primitive
        // numbers are bound directly as longs.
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
        // The three ratings are bound as doubles, and getTickets reads them back with getDouble.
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
    // Every later call returns this same adapter. EntityInsertionAdapter itself pools its compiled
    // INSERT.
    return __insertionAdapterOfTicketsModel;
  }

  /**
   * Loads a page of raised tickets. Old copies are removed first, and then the whole list is
   * inserted.
   */
  @Override
  public void insertTickets(List<TicketsModel> tickets) {
    // The tables' only key is the generated row id: a row loaded again (the lists request a page
    // and then observe it with a second request) replaces the stored row of its tab.
    for (TicketsModel ticket : tickets) {
      // Removes the stored copy of each incoming ticket, matched by server id and tab, so the
      // insert adds the ticket afresh instead of next to an older row. Each delete is its own
      // transaction through execute. A ticket with a null id binds NULL and matches nothing.
      execute("DELETE FROM Ticket WHERE id = ? AND tab_type = ?", ticket.getId(), ticket.getTab_type());
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The batch insert runs in one transaction, so observers of Ticket see all the new rows at
      // once. An empty list commits with no change.
      ticketsInsertionAdapter().insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TicketsModel>> getTickets(int tabType) {
    // The tab is bound once here. Each returned LiveData watches one tab, and another tab needs
    // another call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Ticket WHERE tab_type = ? ORDER BY _Id", 1);
    _statement.bindLong(1, tabType);
    // While the LiveData has observers, Room runs call() on its query executor, and runs it again
    // after any commit that touches Ticket. false means the query itself does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Ticket"}, false, new Callable<List<TicketsModel>>() {
      @Override
      public List<TicketsModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TicketsModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Arguments follow the Ticket column order. Text columns keep NULL, int columns read
            // NULL as 0, and the three ratings come back as doubles.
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
          // Only the cursor is closed here. The bound statement is kept for the next refresh.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when the callable is garbage collected, because every
        // refresh reuses the same bound statement.
        _statement.release();
      }
    });
  }


  @Override
  public void deleteByType(int tabType) {
    // Drops every raised ticket of one tab and leaves the other tabs. execute binds the boxed int
    // as a long.
    execute("DELETE FROM Ticket WHERE tab_type = ?", tabType);
  }

  @Override
  public void deleteByTicketType(int tabType) {
    // Same as deleteByType, but on TechTicket, the table that replaceAll fills and
    // getTicketsByType reads.
    execute("DELETE FROM TechTicket WHERE tab_type = ?", tabType);
  }

  @Override
  public void updateDefect(String id, String defect, String defectTypeText) {
    // Matches on id alone, so a ticket cached under several tabs gets the new defect values in
    // each of them. Values bind in placeholder order: defect first, id last.
    execute("UPDATE Ticket SET defect = ?, defect_type_text = ? WHERE id = ?", defect, defectTypeText, id);
  }

  @Override
  public void updateTicketStatus(String id, int ticketStatus, String statusValueText, String statusColorText) {
    // ticketStatus is boxed to Integer and bound as a long. The two texts and the id are bound as
    // text, or as NULL when null. Like updateDefect, this updates every tab's copy of the ticket.
    execute("UPDATE Ticket SET ticket_status = ?, status_value_text = ?, ticket_status_color_text = ? WHERE id = ?",
        ticketStatus, statusValueText, statusColorText, id);
  }

  /** Runs one statement with its values bound as parameters, in a transaction. */
  private void execute(String _sql, Object... _args) {
    // Compiles a fresh statement per call and binds each argument by its runtime type: null as
    // NULL, Integer as a long, anything else as its toString text. A Long 5L therefore binds as
    // the text 5. For example, ("T-9", 2) binds the first ? to 'T-9' and the second to 2.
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
    // When the caller already holds a transaction (insertSchedules, insertAmcList, insertAll for
    // site inspections), this begins a nested transaction that joins the outer one, so the change
    // commits or rolls back with it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
  // the assigned tickets (TechTicket), their status updates and the ticket sync queue
  private androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.ticket.model.SETicketsModel> __insertionAdapterOfTechTicket;

  /**
   * Builds the TechTicket insertion adapter on first use and caches it. It binds 114 columns, and
   * replaceAll is its only caller here.
   */
  private androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.ticket.model.SETicketsModel> techTicketAdapter() {
    if (__insertionAdapterOfTechTicket == null) {
      __insertionAdapterOfTechTicket = new androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.ticket.model.SETicketsModel>(__db) {
        @Override
        public String createQuery() {
          // primaryId goes through nullif(?, 0), so a model with primaryId 0 is inserted with NULL
          // there and does not overwrite a row by that value.
          return "INSERT OR REPLACE INTO `TechTicket` (`primaryId`,`tab_type`,`manufacturer_name`,`category_name`,`qrcode`,`sub_category`,`equipments_name`,`equipment_model_name`,`equipment_model_image`,`serialnumber`,`customer_id`,`customer_name`,`preApproval`,`location_id`,`location_name`,`id`,`ticket_id`,`ticket_type`,`priority`,`ticket_comments`,`ticket_status`,`ticket_date`,`created_date`,`status`,`user_firstname`,`user_lastname`,`raisedby`,`message`,`fk_company_id`,`fk_serviceagency_id`,`ticket_overdue`,`overdue_date`,`overdue_message`,`work_order_status`,`features_workorder`,`wrkOrderFilePath`,`iscurrentmachineowner`,`downtimeid`,`downtime_hours`,`downtime_minutes`,`tentative_time`,`assigned_date`,`dispatched_through`,`service_engineer_ticket_status`,`replaced_status`,`approval_required`,`current_equipment_location_latitude`,`current_equipment_location_longitude`,`zipcode`,`fk_users_id`,`contact_no`,`customer_contact_number`,`customer_contact_email`,`customer_geo_location`,`location_geo_location`,`currency_type`,`assigned_status`,`workorder_approved`,`working_in_problem`,`capacity_rating`,`criticality`,`asset_reference_number`,`measuring_equipment_type`,`asset_type`,`is_schedule_ticket`,`schedule_reference_id`,`department_name`,`building_name`,`floor_name`,`defect`,`sno`,`isAlreadyCheckedIn`,`checkin_time`,`timer_id`,`timer_status`,`total_time`,`isSelfdiagnosis`,`isSpareparts`,`defect_type_text`,`ticket_title_text`,`ticket_status_text`,`ticket_status_color`,`company_name`,`assigned_date_text`,`assigned_time_text`,`tentative_date_time`,`expected_finish_time`,`downtime`,`checkedinanotherticket`,`checkedticketID`,`priority_label`,`color_code`,`fixedOnTrial`,`contract_number`,`service_name`,`ticket_engineer_id`,`service_category_id`,`service_category_name`,`task_item`,`parameter_min`,`parameter_max`,`parameter_type`,`parameter_answer`,`is_under_amc`,`contract_name`,`contract_start_date`,`contract_end_date`,`is_otp`,`completion_notes`,`ticket_problems`,`ticket_rootcase`,`ticket_solution`,`customer_signature`,`updated_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, com.symera.innomaint.feature.ticket.model.SETicketsModel entity) {
            // Fields bound straight with bindString, such as manufacturer_name, category_name and
            // qrcode, must be non-null. The fields wrapped in a null check may be null and are
            // stored as NULL.
            statement.bindLong(1, entity.getPrimaryId());
          statement.bindLong(2, entity.getTab_type());
          statement.bindString(3, entity.getManufacturer_name());
          statement.bindString(4, entity.getCategory_name());
          statement.bindString(5, entity.getQrcode());
          if (entity.getSub_category() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSub_category());
        }
          statement.bindString(7, entity.getEquipments_name());
          statement.bindString(8, entity.getEquipment_model_name());
          statement.bindString(9, entity.getEquipment_model_image());
          statement.bindString(10, entity.getSerialnumber());
          statement.bindLong(11, entity.getCustomer_id());
          statement.bindString(12, entity.getCustomer_name());
          statement.bindLong(13, entity.getPreApproval());
          statement.bindLong(14, entity.getLocation_id());
          statement.bindString(15, entity.getLocation_name());
          // Here id is an int bound as a long, while the Ticket table keeps its id as text.
          statement.bindLong(16, entity.getId());
          statement.bindString(17, entity.getTicket_id());
          statement.bindLong(18, entity.getTicket_type());
          statement.bindLong(19, entity.getPriority());
          statement.bindString(20, entity.getTicket_comments());
          statement.bindLong(21, entity.getTicket_status());
          if (entity.getTicket_date() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getTicket_date());
        }
          statement.bindString(23, entity.getCreated_date());
          statement.bindLong(24, entity.getStatus());
          statement.bindString(25, entity.getUser_firstname());
          statement.bindString(26, entity.getUser_lastname());
          statement.bindString(27, entity.getRaisedby());
          statement.bindString(28, entity.getMessage());
          statement.bindLong(29, entity.getFk_company_id());
          statement.bindLong(30, entity.getFk_serviceagency_id());
          statement.bindLong(31, entity.getTicket_overdue());
          statement.bindString(32, entity.getOverdue_date());
          statement.bindString(33, entity.getOverdue_message());
          statement.bindLong(34, entity.getWork_order_status());
          statement.bindLong(35, entity.getFeatures_workorder());
          statement.bindString(36, entity.getWrkOrderFilePath());
          statement.bindLong(37, entity.getIscurrentmachineowner());
          statement.bindLong(38, entity.getDowntimeid());
          statement.bindLong(39, entity.getDowntime_hours());
          statement.bindLong(40, entity.getDowntime_minutes());
          statement.bindString(41, entity.getTentative_time());
          statement.bindString(42, entity.getAssigned_date());
          statement.bindLong(43, entity.getDispatched_through());
          statement.bindLong(44, entity.getService_engineer_ticket_status());
          statement.bindLong(45, entity.getReplaced_status());
          statement.bindLong(46, entity.getApproval_required());
          if (entity.getCurrent_equipment_location_latitude() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getCurrent_equipment_location_latitude());
        }
          if (entity.getCurrent_equipment_location_longitude() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.getCurrent_equipment_location_longitude());
        }
          if (entity.getZipcode() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getZipcode());
        }
          statement.bindLong(50, entity.getFk_users_id());
          statement.bindString(51, entity.getContact_no());
          statement.bindString(52, entity.getCustomer_contact_number());
          statement.bindString(53, entity.getCustomer_contact_email());
          statement.bindString(54, entity.getCustomer_geo_location());
          statement.bindString(55, entity.getLocation_geo_location());
          if (entity.getCurrency_type() == null) {
          statement.bindNull(56);
        } else {
          statement.bindString(56, entity.getCurrency_type());
        }
          statement.bindLong(57, entity.getAssigned_status());
          statement.bindLong(58, entity.getWorkorder_approved());
          statement.bindLong(59, entity.getWorking_in_problem());
          if (entity.getCapacity_rating() == null) {
          statement.bindNull(60);
        } else {
          statement.bindString(60, entity.getCapacity_rating());
        }
          if (entity.getCriticality() == null) {
          statement.bindNull(61);
        } else {
          statement.bindString(61, entity.getCriticality());
        }
          if (entity.getAsset_reference_number() == null) {
          statement.bindNull(62);
        } else {
          statement.bindString(62, entity.getAsset_reference_number());
        }
          statement.bindLong(63, entity.getMeasuring_equipment_type());
          statement.bindLong(64, entity.getAsset_type());
          statement.bindLong(65, entity.is_schedule_ticket());
          if (entity.getSchedule_reference_id() == null) {
          statement.bindNull(66);
        } else {
          statement.bindString(66, entity.getSchedule_reference_id());
        }
          if (entity.getDepartment_name() == null) {
          statement.bindNull(67);
        } else {
          statement.bindString(67, entity.getDepartment_name());
        }
          if (entity.getBuilding_name() == null) {
          statement.bindNull(68);
        } else {
          statement.bindString(68, entity.getBuilding_name());
        }
          if (entity.getFloor_name() == null) {
          statement.bindNull(69);
        } else {
          statement.bindString(69, entity.getFloor_name());
        }
          if (entity.getDefect() == null) {
          statement.bindNull(70);
        } else {
          statement.bindString(70, entity.getDefect());
        }
          statement.bindLong(71, entity.getSno());
          statement.bindLong(72, entity.isAlreadyCheckedIn());
          if (entity.getCheckin_time() == null) {
          statement.bindNull(73);
        } else {
          statement.bindString(73, entity.getCheckin_time());
        }
          statement.bindLong(74, entity.getTimer_id());
          statement.bindLong(75, entity.getTimer_status());
          if (entity.getTotal_time() == null) {
          statement.bindNull(76);
        } else {
          statement.bindString(76, entity.getTotal_time());
        }
          statement.bindLong(77, entity.isSelfdiagnosis());
          statement.bindLong(78, entity.isSpareparts());
          statement.bindString(79, entity.getDefect_type_text());
          statement.bindString(80, entity.getTicket_title_text());
          statement.bindString(81, entity.getTicket_status_text());
          statement.bindString(82, entity.getTicket_status_color());
          statement.bindString(83, entity.getCompany_name());
          statement.bindString(84, entity.getAssigned_date_text());
          statement.bindString(85, entity.getAssigned_time_text());
          if (entity.getTentative_date_time() == null) {
          statement.bindNull(86);
        } else {
          statement.bindString(86, entity.getTentative_date_time());
        }
          if (entity.getExpected_finish_time() == null) {
          statement.bindNull(87);
        } else {
          statement.bindString(87, entity.getExpected_finish_time());
        }
          // The boolean downtime is stored as 1 or 0, and techTicketAt reads any nonzero value
          // back as true.
          statement.bindLong(88, entity.getDowntime() ? 1 : 0);
          statement.bindLong(89, entity.getCheckedinanotherticket());
          if (entity.getCheckedticketID() == null) {
          statement.bindNull(90);
        } else {
          statement.bindString(90, entity.getCheckedticketID());
        }
          statement.bindString(91, entity.getPriority_label());
          statement.bindString(92, entity.getColor_code());
          statement.bindLong(93, entity.getFixedOnTrial());
          statement.bindString(94, entity.getContract_number());
          statement.bindString(95, entity.getService_name());
          statement.bindLong(96, entity.getTicket_engineer_id());
          statement.bindLong(97, entity.getService_category_id());
          statement.bindString(98, entity.getService_category_name());
          statement.bindString(99, entity.getTask_item());
          statement.bindString(100, entity.getParameter_min());
          statement.bindString(101, entity.getParameter_max());
          statement.bindLong(102, entity.getParameter_type());
          statement.bindString(103, entity.getParameter_answer());
          statement.bindLong(104, entity.is_under_amc());
          if (entity.getContract_name() == null) {
          statement.bindNull(105);
        } else {
          statement.bindString(105, entity.getContract_name());
        }
          if (entity.getContract_start_date() == null) {
          statement.bindNull(106);
        } else {
          statement.bindString(106, entity.getContract_start_date());
        }
          if (entity.getContract_end_date() == null) {
          statement.bindNull(107);
        } else {
          statement.bindString(107, entity.getContract_end_date());
        }
          // is_otp is stored as 1 or 0 in the same way, and read back as true for any nonzero
          // value.
          statement.bindLong(108, entity.is_otp() ? 1 : 0);
          if (entity.getCompletion_notes() == null) {
          statement.bindNull(109);
        } else {
          statement.bindString(109, entity.getCompletion_notes());
        }
          if (entity.getTicket_problems() == null) {
          statement.bindNull(110);
        } else {
          statement.bindString(110, entity.getTicket_problems());
        }
          if (entity.getTicket_rootcase() == null) {
          statement.bindNull(111);
        } else {
          statement.bindString(111, entity.getTicket_rootcase());
        }
          if (entity.getTicket_solution() == null) {
          statement.bindNull(112);
        } else {
          statement.bindString(112, entity.getTicket_solution());
        }
          if (entity.getCustomer_signature() == null) {
          statement.bindNull(113);
        } else {
          statement.bindString(113, entity.getCustomer_signature());
        }
          if (entity.getUpdated_date() == null) {
          statement.bindNull(114);
        } else {
          statement.bindString(114, entity.getUpdated_date());
        }
        }
      };
    }
    return __insertionAdapterOfTechTicket;
  }

  /**
   * Queues one ticket change as a new TicketSyncTable row. getTicketSyncList later returns the
   * queue in insertion order.
   */
  @Override
  public void insert(TicketSyncListBean bean) {
    __db.assertNotSuspendingTransaction();
    // autoId is left out of the column list, so the database assigns it. getTicketSyncList orders
    // by that value.
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "INSERT INTO `TicketSyncTable` (`json_data`,`ticket_id`,`ticket_engineer_id`,`ticket_type`,`json_type`,`sync_status`,`created_date`) VALUES (?,?,?,?,?,?,?)");
    _stmt.bindString(1, bean.getJsonData());
    // The three ids are stored as text through String.valueOf, which matches the getString reads
    // in getTicketSyncList.
    _stmt.bindString(2, String.valueOf(bean.getTicket_id()));
    _stmt.bindString(3, String.valueOf(bean.getTicket_engineer_id()));
    _stmt.bindString(4, String.valueOf(bean.getTicket_type()));
    _stmt.bindString(5, bean.getJson_type());
    _stmt.bindLong(6, bean.getSyncStatus());
    if (bean.getCreatedDate() == null) {
      _stmt.bindNull(7);
    } else {
      // created_date holds milliseconds from Date.getTime, and dateAt turns it back into a Date. A
      // null date is stored as NULL.
      _stmt.bindLong(7, bean.getCreatedDate().getTime());
    }
    __db.beginTransaction();
    try {
      // executeInsert returns the new row id, which is not used here.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Replaces the incoming technician tickets in one step: each old copy, matched by id and tab, is
   * deleted, and then the whole list is inserted.
   */
  @Override
  public void replaceAll(List<com.symera.innomaint.feature.ticket.model.SETicketsModel> tickets) {
    __db.assertNotSuspendingTransaction();
    // The deletes and the insert share this transaction, so getTicketsByType observers never see a
    // tab with the old rows gone and the new ones not yet there.
    __db.beginTransaction();
    try {
      // One DELETE is compiled once and bound again for each ticket.
      final SupportSQLiteStatement _delete = __db.compileStatement("DELETE FROM TechTicket WHERE id = ? AND tab_type = ?");
      for (com.symera.innomaint.feature.ticket.model.SETicketsModel ticket : tickets) {
        // Rebinding overwrites the previous ticket's values at positions 1 and 2, so no
        // clearBindings call is needed between runs.
        _delete.bindLong(1, ticket.getId());
        _delete.bindLong(2, ticket.getTab_type());
        _delete.executeUpdateDelete();
      }
      // Runs after all the deletes. If the insert throws, setTransactionSuccessful is skipped and
      // the deletes roll back too.
      techTicketAdapter().insert(tickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * LiveData of one tab's technician tickets in primaryId order. It is queried again after every
   * commit that changes TechTicket.
   */
  @Override
  public androidx.lifecycle.LiveData<List<com.symera.innomaint.feature.ticket.model.SETicketsModel>> getTicketsByType(int tabType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TechTicket WHERE tab_type = ? ORDER BY primaryId", 1);
    _statement.bindLong(1, tabType);
    return __db.getInvalidationTracker().createLiveData(new String[] {"TechTicket"}, false, new java.util.concurrent.Callable<List<com.symera.innomaint.feature.ticket.model.SETicketsModel>>() {
      @Override
      public List<com.symera.innomaint.feature.ticket.model.SETicketsModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<com.symera.innomaint.feature.ticket.model.SETicketsModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each row is mapped by techTicketAt, which keeps the column reads in one place.
            _result.add(techTicketAt(_cursor));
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


  /**
   * Updates the engineer status with its display text and color for every TechTicket row with this
   * id, across all tabs. statusText and statusColor go straight to bindString and must be
   * non-null.
   */
  @Override
  public void updateTicket(int id, int serviceEngineerStatus, String statusText, String statusColor) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "UPDATE TechTicket SET service_engineer_ticket_status = ?, ticket_status_text = ?, ticket_status_color = ? WHERE id = ?");
    _stmt.bindLong(1, serviceEngineerStatus);
    _stmt.bindString(2, statusText);
    _stmt.bindString(3, statusColor);
    _stmt.bindLong(4, id);
    executeInTransaction(_stmt);
  }

  /**
   * Same as updateTicket, but also sets assigned_status. The five values bind in placeholder
   * order, with id last.
   */
  @Override
  public void updateTicketWithAssignStatus(int id, int serviceEngineerStatus, int assignedStatus, String statusText, String statusColor) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "UPDATE TechTicket SET service_engineer_ticket_status = ?, assigned_status = ?, ticket_status_text = ?, ticket_status_color = ? WHERE id = ?");
    _stmt.bindLong(1, serviceEngineerStatus);
    _stmt.bindLong(2, assignedStatus);
    _stmt.bindString(3, statusText);
    _stmt.bindString(4, statusColor);
    _stmt.bindLong(5, id);
    executeInTransaction(_stmt);
  }

  /**
   * Assumes the statement is already bound. Runs it once in a transaction of its own, or joined to
   * an outer one when the caller holds it.
   */
  private void executeInTransaction(SupportSQLiteStatement _stmt) {
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills a new SETicketsModel through its setters from the cursor's current row. Columns always
   * bound with bindString are read with getString, and nullable ones through textAt; both give
   * null for a NULL cell.
   */
  private static com.symera.innomaint.feature.ticket.model.SETicketsModel techTicketAt(Cursor _cursor) {
    final com.symera.innomaint.feature.ticket.model.SETicketsModel model = new com.symera.innomaint.feature.ticket.model.SETicketsModel();
        model.setPrimaryId(intAt(_cursor, "primaryId"));
        model.setTab_type(intAt(_cursor, "tab_type"));
        model.setManufacturer_name(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer_name")));
        model.setCategory_name(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category_name")));
        model.setQrcode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "qrcode")));
        model.setSub_category(textAt(_cursor, "sub_category"));
        model.setEquipments_name(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "equipments_name")));
        model.setEquipment_model_name(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "equipment_model_name")));
        model.setEquipment_model_image(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "equipment_model_image")));
        model.setSerialnumber(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "serialnumber")));
        model.setCustomer_id(intAt(_cursor, "customer_id"));
        model.setCustomer_name(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name")));
        model.setPreApproval(intAt(_cursor, "preApproval"));
        model.setLocation_id(intAt(_cursor, "location_id"));
        model.setLocation_name(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "location_name")));
        model.setId(intAt(_cursor, "id"));
        model.setTicket_id(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_id")));
        model.setTicket_type(intAt(_cursor, "ticket_type"));
        model.setPriority(intAt(_cursor, "priority"));
        model.setTicket_comments(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_comments")));
        model.setTicket_status(intAt(_cursor, "ticket_status"));
        model.setTicket_date(textAt(_cursor, "ticket_date"));
        model.setCreated_date(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "created_date")));
        model.setStatus(intAt(_cursor, "status"));
        model.setUser_firstname(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "user_firstname")));
        model.setUser_lastname(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "user_lastname")));
        model.setRaisedby(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "raisedby")));
        model.setMessage(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "message")));
        model.setFk_company_id(intAt(_cursor, "fk_company_id"));
        model.setFk_serviceagency_id(intAt(_cursor, "fk_serviceagency_id"));
        model.setTicket_overdue(intAt(_cursor, "ticket_overdue"));
        model.setOverdue_date(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "overdue_date")));
        model.setOverdue_message(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "overdue_message")));
        model.setWork_order_status(intAt(_cursor, "work_order_status"));
        model.setFeatures_workorder(intAt(_cursor, "features_workorder"));
        model.setWrkOrderFilePath(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "wrkOrderFilePath")));
        model.setIscurrentmachineowner(intAt(_cursor, "iscurrentmachineowner"));
        model.setDowntimeid(intAt(_cursor, "downtimeid"));
        model.setDowntime_hours(intAt(_cursor, "downtime_hours"));
        model.setDowntime_minutes(intAt(_cursor, "downtime_minutes"));
        model.setTentative_time(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "tentative_time")));
        model.setAssigned_date(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_date")));
        model.setDispatched_through(intAt(_cursor, "dispatched_through"));
        model.setService_engineer_ticket_status(intAt(_cursor, "service_engineer_ticket_status"));
        model.setReplaced_status(intAt(_cursor, "replaced_status"));
        model.setApproval_required(intAt(_cursor, "approval_required"));
        model.setCurrent_equipment_location_latitude(textAt(_cursor, "current_equipment_location_latitude"));
        model.setCurrent_equipment_location_longitude(textAt(_cursor, "current_equipment_location_longitude"));
        model.setZipcode(textAt(_cursor, "zipcode"));
        model.setFk_users_id(intAt(_cursor, "fk_users_id"));
        model.setContact_no(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "contact_no")));
        model.setCustomer_contact_number(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "customer_contact_number")));
        model.setCustomer_contact_email(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "customer_contact_email")));
        model.setCustomer_geo_location(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "customer_geo_location")));
        model.setLocation_geo_location(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "location_geo_location")));
        model.setCurrency_type(textAt(_cursor, "currency_type"));
        model.setAssigned_status(intAt(_cursor, "assigned_status"));
        model.setWorkorder_approved(intAt(_cursor, "workorder_approved"));
        model.setWorking_in_problem(intAt(_cursor, "working_in_problem"));
        model.setCapacity_rating(textAt(_cursor, "capacity_rating"));
        model.setCriticality(textAt(_cursor, "criticality"));
        model.setAsset_reference_number(textAt(_cursor, "asset_reference_number"));
        model.setMeasuring_equipment_type(intAt(_cursor, "measuring_equipment_type"));
        model.setAsset_type(intAt(_cursor, "asset_type"));
        model.set_schedule_ticket(intAt(_cursor, "is_schedule_ticket"));
        model.setSchedule_reference_id(textAt(_cursor, "schedule_reference_id"));
        model.setDepartment_name(textAt(_cursor, "department_name"));
        model.setBuilding_name(textAt(_cursor, "building_name"));
        model.setFloor_name(textAt(_cursor, "floor_name"));
        model.setDefect(textAt(_cursor, "defect"));
        model.setSno(intAt(_cursor, "sno"));
        model.setAlreadyCheckedIn(intAt(_cursor, "isAlreadyCheckedIn"));
        model.setCheckin_time(textAt(_cursor, "checkin_time"));
        model.setTimer_id(intAt(_cursor, "timer_id"));
        model.setTimer_status(intAt(_cursor, "timer_status"));
        model.setTotal_time(textAt(_cursor, "total_time"));
        model.setSelfdiagnosis(intAt(_cursor, "isSelfdiagnosis"));
        model.setSpareparts(intAt(_cursor, "isSpareparts"));
        model.setDefect_type_text(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "defect_type_text")));
        model.setTicket_title_text(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_title_text")));
        model.setTicket_status_text(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_status_text")));
        model.setTicket_status_color(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ticket_status_color")));
        model.setCompany_name(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "company_name")));
        model.setAssigned_date_text(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_date_text")));
        model.setAssigned_time_text(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_time_text")));
        model.setTentative_date_time(textAt(_cursor, "tentative_date_time"));
        model.setExpected_finish_time(textAt(_cursor, "expected_finish_time"));
        // The adapter stores 1 or 0 here, and any nonzero value reads as true.
        model.setDowntime(intAt(_cursor, "downtime") != 0);
        model.setCheckedinanotherticket(intAt(_cursor, "checkedinanotherticket"));
        model.setCheckedticketID(textAt(_cursor, "checkedticketID"));
        model.setPriority_label(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "priority_label")));
        model.setColor_code(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "color_code")));
        model.setFixedOnTrial(intAt(_cursor, "fixedOnTrial"));
        model.setContract_number(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "contract_number")));
        model.setService_name(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "service_name")));
        model.setTicket_engineer_id(intAt(_cursor, "ticket_engineer_id"));
        model.setService_category_id(intAt(_cursor, "service_category_id"));
        model.setService_category_name(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "service_category_name")));
        model.setTask_item(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "task_item")));
        model.setParameter_min(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "parameter_min")));
        model.setParameter_max(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "parameter_max")));
        model.setParameter_type(intAt(_cursor, "parameter_type"));
        model.setParameter_answer(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "parameter_answer")));
        model.set_under_amc(intAt(_cursor, "is_under_amc"));
        model.setContract_name(textAt(_cursor, "contract_name"));
        model.setContract_start_date(textAt(_cursor, "contract_start_date"));
        model.setContract_end_date(textAt(_cursor, "contract_end_date"));
        model.set_otp(intAt(_cursor, "is_otp") != 0);
        model.setCompletion_notes(textAt(_cursor, "completion_notes"));
        model.setTicket_problems(textAt(_cursor, "ticket_problems"));
        model.setTicket_rootcase(textAt(_cursor, "ticket_rootcase"));
        model.setTicket_solution(textAt(_cursor, "ticket_solution"));
        model.setCustomer_signature(textAt(_cursor, "customer_signature"));
        model.setUpdated_date(textAt(_cursor, "updated_date"));
    return model;
  }

  // schedules and appointments cached for the schedule and appointment lists

  private androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.schedule.model.ScheduleModel> __insertionAdapterOfScheduleModel;

  /**
   * Cached appointment adapter. insertAppointments builds it on its first call.
   */
  private androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.appointment.model.AppointmentModel> __insertionAdapterOfAppointmentModel;

  /**
   * Loads a page of schedules. Old copies are deleted and the list inserted inside one
   * transaction.
   */
  @Override
  public void insertSchedules(final List<com.symera.innomaint.feature.schedule.model.ScheduleModel> schedules) {
    // The adapter is built here on the first call and kept in the field. Later calls reuse it.
    if (__insertionAdapterOfScheduleModel == null) {
      this.__insertionAdapterOfScheduleModel = new androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.schedule.model.ScheduleModel>(__db) {
        @Override
        public String createQuery() {
          // nullif(?, 0) sends NULL for a primaryId of 0, so an unsaved schedule is inserted
          // without a fixed key.
          return "INSERT OR REPLACE INTO `Schedule` (`primaryId`,`tab_type`,`id`,`schedule_reference_id`,`schedule_status`,`schedule_overdue`,`overdue_message`,`comments`,`manufacturer_name`,`category_name`,`sub_category`,`equipments_name`,`equipment_model_name`,`serialnumber`,`is_rescheduled`,`fk_equipment_schedule_mapping_id`,`schedule_date`,`maintenance_name`,`maintenance_managed_by`,`maintenance_priority`,`maintenance_based_on`,`calender_frequency_duration`,`calender_frequency_interval`,`schedule_frequency_type`,`customer_name`,`fk_preventive_maintenance_id`,`location_name`,`model_id`,`capacity_rating`,`criticality`,`asset_reference_number`,`schedule_on`,`schedule_appointment_required`,`fk_equipment_traceability_loaner_id`,`schedule_workorder_approval_required`,`schedule_workorder_pre_approval`,`appointment_status`,`appointment_date`,`appointment_approved_date`,`workorder_id`,`workorder_comments`,`work_order_status`,`invoice_document`,`ratings_for_service`,`ratings_for_agency`,`ratings_for_asset`,`user_signature`,`feedback_comments`,`completed_document`,`department_name`,`building_name`,`floor_name`,`is_parent_schedule`,`schedule_acknowledgement_required`,`actual_schedule_date`,`asset_type`,`is_amc_schedule`,`current_sequence`,`current_approval_sequence`,`is_service_based_on`,`equipments_name_text`,`schedule_id_text`,`schedule_status_text`,`priority_color_code_text`,`time_text`,`appointment_date_text`,`asset_location_text`,`company_name_text`,`status_color_code_text`,`taskRejected`,`alltaskassigned`,`agency_name`,`equipment_model_image`,`maintenance_type`,`downtimehours`,`downtimeminutes`,`downtime`,`showOverDueIcon`,`appointment_date_range_display`,`commentsrejected`,`schedule_type`,`fk_company_tax_group_id`,`has_attachment`,`visitorId`,`temperature`,`maskStatus`,`contract_name`,`contract_start_date`,`contract_end_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement stmt, com.symera.innomaint.feature.schedule.model.ScheduleModel value) {
          // Positions 1 to 89 follow the column list above. Nullable text fields bind NULL when
          // null.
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
          // The boolean is stored as 1 or 0, and readSchedule reads any nonzero value as true.
          stmt.bindLong(78, value.getShowOverDueIcon() ? 1 : 0);
          if (value.getAppointment_date_range_display() == null) {
            stmt.bindNull(79);
          } else {
            // The proposed dates are stored as a single JSON array string. For example, a list
            // holding the strings a and b becomes ["a","b"], which readSchedule parses back into
            // an ArrayList<String>.
            stmt.bindString(79, new Gson().toJson(value.getAppointment_date_range_display()));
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
    // The per-schedule deletes run through execute inside this transaction, so the deletes and the
    // insert commit together. If the insert fails, the deleted rows come back.
    __db.beginTransaction();
    try {
      for (com.symera.innomaint.feature.schedule.model.ScheduleModel schedule : schedules) {
        // Matches on server id and tab, so the same schedule cached under another tab is left
        // alone.
        execute("DELETE FROM Schedule WHERE id = ? AND tab_type = ?", schedule.getId(), schedule.getTab_type());
      }
      __insertionAdapterOfScheduleModel.insert(schedules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * LiveData of one tab's schedules in primaryId order. Room queries it again after each commit
   * that touches Schedule.
   */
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
            // readSchedule maps the row, including the JSON dates column.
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

  /**
   * Reads one schedule by its server id on the calling thread, or returns null when none is
   * cached.
   */
  @Override
  public com.symera.innomaint.feature.schedule.model.ScheduleModel getScheduleById(final String id) {
    // LIMIT 1 stops at the first match. With no ORDER BY, a schedule cached under several tabs
    // returns whichever copy SQLite finds first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Schedule WHERE id = ? LIMIT 1", 1);
    // A null id binds NULL. id = NULL is never true in SQL, so that call returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // moveToFirst is false when no row matched, and the method then returns null rather than
      // throwing.
      return _cursor.moveToFirst() ? readSchedule(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateAppointment(final String id, final int appointmentStatus, final String appointmentDate,
      final String appointmentDateText, final String scheduleStatusText, final String statusColorCodeText) {
    // Six values bind in placeholder order: the status as a long, the texts as text or NULL, and
    // the id last. Every tab's copy of the schedule changes.
    execute("UPDATE Schedule SET appointment_status = ?, appointment_date = ?, appointment_date_text = ?, schedule_status_text = ?, status_color_code_text = ? WHERE id = ?",
        appointmentStatus, appointmentDate, appointmentDateText, scheduleStatusText, statusColorCodeText, id);
  }

  @Override
  public void updateAppointmentStatus(final String id, final int appointmentStatus, final String scheduleStatusText,
      final String statusColorCodeText) {
    // Same as updateAppointment, but leaves appointment_date and its display text unchanged.
    execute("UPDATE Schedule SET appointment_status = ?, schedule_status_text = ?, status_color_code_text = ? WHERE id = ?",
        appointmentStatus, scheduleStatusText, statusColorCodeText, id);
  }

  @Override
  public void updateScheduleStatus(final String id, final int scheduleStatus, final String scheduleStatusText,
      final String statusColorCodeText) {
    // Sets the schedule status with its display text and color on every cached copy that has this
    // id.
    execute("UPDATE Schedule SET schedule_status = ?, schedule_status_text = ?, status_color_code_text = ? WHERE id = ?",
        scheduleStatus, scheduleStatusText, statusColorCodeText, id);
  }

  @Override
  public void deleteSchedulesByTab(final int tabType) {
    // Drops one tab's schedules. Other tabs keep theirs.
    execute("DELETE FROM Schedule WHERE tab_type = ?", tabType);
  }

  /**
   * Inserts appointments in one transaction through the cached adapter.
   */
  @Override
  public void insertAppointments(final List<com.symera.innomaint.feature.appointment.model.AppointmentModel> appointments) {
    // Built on first use and cached, like the schedule adapter.
    if (__insertionAdapterOfAppointmentModel == null) {
      this.__insertionAdapterOfAppointmentModel = new androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.appointment.model.AppointmentModel>(__db) {
        @Override
        public String createQuery() {
          // tab_type is the last column here, bound at position 17.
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
      // Unlike insertSchedules, nothing is deleted first, so a model whose primaryId is 0 always
      // adds a new row. deleteByAppointmentType and deleteAllAppointments are the ways to drop old
      // appointment rows.
      __insertionAdapterOfAppointmentModel.insert(appointments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * LiveData of one tab's appointments in primaryId order. Room queries it again after each commit
   * that touches Appointment.
   */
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
    // Drops the appointments of one tab, bound as a long through execute.
    execute("DELETE FROM Appointment WHERE tab_type = ?", tabType);
  }

  @Override
  public void deleteAllAppointments() {
    // Drops every appointment in one transaction.
    delete("DELETE FROM Appointment");
  }

  /** Runs one statement with its values bound in order, in a transaction. */

  private static com.symera.innomaint.feature.schedule.model.ScheduleModel readSchedule(Cursor _cursor) {
    // Builds a ScheduleModel through setters from the current row, reading the columns that the
    // schedule adapter binds.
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
    // Ratings are read as doubles here, while taskAt reads the same columns of Task as floats.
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
    // On schedules downtime stays an int. Tasks and technician tickets turn their downtime column
    // into a boolean.
    _item.setDowntime(intAt(_cursor, "downtime"));
    _item.setShowOverDueIcon(intAt(_cursor, "showOverDueIcon") != 0);
    // the proposed dates' list is kept as JSON
    final String _dates = textAt(_cursor, "appointment_date_range_display");
    // A NULL column leaves the list null. Otherwise Gson parses the JSON array, and text it cannot
    // parse as a string array makes fromJson throw, which fails the whole query.
    _item.setAppointment_date_range_display(_dates == null ? null
        : new Gson().<ArrayList<String>>fromJson(_dates, new TypeToken<ArrayList<String>>() {}.getType()));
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
  /**
   * Arguments follow AppointmentModel's constructor order, which matches the appointment insert
   * columns with tab_type last. Text columns keep NULL.
   */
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

  // tasks, their checklists and the task sync queue
  @Override
  public void insertTasks(final List<TaskModel> tasks) {
    // Each old copy of an incoming task, matched by id and tab, is deleted through execute in its
    // own transaction. The insert then runs in another.
    for (TaskModel task : tasks) {
      execute("DELETE FROM Task WHERE id = ? AND tab_type = ?", task.getId(), task.getTab_type());
    }
    // taskInsertionAdapter returns a new adapter on every call, so the INSERT is compiled again
    // each time.
    insertAll(taskInsertionAdapter(), tasks);
  }

  /**
   * LiveData of one tab's tasks in primaryId order, mapped by taskAt. Room queries it again after
   * each commit that touches Task.
   */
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
    // Matches both the task id (text) and the schedule id (int), and changes the status with its
    // text and color in every tab holding that pair.
    execute("UPDATE Task SET task_status = ?, task_status_text = ?, task_color_text = ? WHERE id = ? AND users_schedule_id = ?",
        taskStatus, statusText, colorText, id, usersScheduleId);
  }

  @Override
  public void clearTasksByTab(final int tabType) {
    // Drops one tab's tasks. Their checklist rows in TaskCheckList are not touched.
    execute("DELETE FROM Task WHERE tab_type = ?", tabType);
  }

  @Override
  public void insertCheckLists(final List<CheckListModel> checkLists) {
    // A new adapter is built per call. Its bind delegates to bindCheckList, which
    // updateCheckListModel also uses, so both SQL statements must list the same 35 columns in the
    // same order.
    insertAll(new EntityInsertionAdapter<CheckListModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets a checklist item with primaryId 0 be inserted without a fixed key.
        return "INSERT OR REPLACE INTO `TaskCheckList` (`primaryId`,`id`,`checklist_description`,`checklist_type`,`mcq_type`,`no_mcq_questions`,`measurement_type_id`,`monitoring_points`,`inspection_answer_type`,`monitoringpointsname`,`parameter_min`,`parameter_max`,`parameter_type`,`raised_typ`,`problem_status`,`problem_comments`,`raised_id`,`ticket_status`,`measurement_type`,`answers`,`category`,`sub_category`,`spareparts_id`,`spareparts_name`,`spare_qty`,`manufacturer`,`fk_schedule_check_list_item_master_id`,`fk_schedule_check_list_master_id`,`fk_equipment_spareparts_id`,`spare_id`,`measurementtype`,`users_schedule_id`,`task_user_id`,`tab_type`,`attachments`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, CheckListModel _entity) {
        bindCheckList(_stmt, _entity);
      }
    }, checkLists);
  }

  /**
   * Reads a task user's checklist items for one schedule and tab on the calling thread, in
   * primaryId order.
   */
  @Override
  public List<CheckListModel> getTaskListForTab(final int taskUserId, final int usersScheduleId, final int tabType) {
    // The three int filters bind by position: task user, users schedule, tab.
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

  /**
   * Overwrites one stored checklist item with the model's values, found by its primaryId.
   */
  @Override
  public void updateCheckListModel(final CheckListModel checkList) {
    __db.assertNotSuspendingTransaction();
    // UPDATE OR ABORT sets every column, primaryId included, and finds the row by the primaryId
    // bound at position 36. A primaryId that matches no row changes nothing. A constraint clash
    // aborts the statement, the exception skips setTransactionSuccessful, and endTransaction rolls
    // back.
    final SupportSQLiteStatement _stmt = __db.compileStatement("UPDATE OR ABORT `TaskCheckList` SET `primaryId` = ?, `id` = ?, `checklist_description` = ?, `checklist_type` = ?, `mcq_type` = ?, `no_mcq_questions` = ?, `measurement_type_id` = ?, `monitoring_points` = ?, `inspection_answer_type` = ?, `monitoringpointsname` = ?, `parameter_min` = ?, `parameter_max` = ?, `parameter_type` = ?, `raised_typ` = ?, `problem_status` = ?, `problem_comments` = ?, `raised_id` = ?, `ticket_status` = ?, `measurement_type` = ?, `answers` = ?, `category` = ?, `sub_category` = ?, `spareparts_id` = ?, `spareparts_name` = ?, `spare_qty` = ?, `manufacturer` = ?, `fk_schedule_check_list_item_master_id` = ?, `fk_schedule_check_list_master_id` = ?, `fk_equipment_spareparts_id` = ?, `spare_id` = ?, `measurementtype` = ?, `users_schedule_id` = ?, `task_user_id` = ?, `tab_type` = ?, `attachments` = ? WHERE `primaryId` = ?");
    // bindCheckList fills positions 1 to 35 in SET order, and position 36 is the WHERE key.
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
    // Empties TaskCheckList for every tab in one transaction.
    delete("DELETE FROM TaskCheckList");
  }

  @Override
  public void clearCheckListsByTab(final int tabType) {
    // Drops one tab's checklist items.
    execute("DELETE FROM TaskCheckList WHERE tab_type = ?", tabType);
  }

  /**
   * Appends one entry to the task sync queue.
   */
  @Override
  public void insertTaskSync(final TaskSyncListBean taskSync) {
    insertAll(new EntityInsertionAdapter<TaskSyncListBean>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT: a conflicting autoId makes the statement fail and insertAll roll back.
        return "INSERT OR ABORT INTO `TaskSyncTable` (`autoId`,`json_data`,`users_schedule_id`,`task_user_id`,`schedule_status`,`task_type`,`json_type`,`task_sequence`,`tab_type`,`sync_status`,`created_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, TaskSyncListBean _entity) {
        // A null autoId binds NULL, so the database assigns the next value.
        if (_entity.getAutoId() == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _entity.getAutoId());
        }
        _stmt.bindString(2, _entity.getJsonData());
        // These four values are stored as their String.valueOf text, which matches the getString
        // reads in getTaskSyncList.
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
          // Stored as milliseconds, which dateAt reads back into a Date.
          _stmt.bindLong(11, _entity.getCreatedDate().getTime());
        }
      }
    }, java.util.Collections.singletonList(taskSync));
  }

  /**
   * Inserts attachments through a fresh adapter each call. insert(List) writes the same 25 columns
   * through a cached adapter, so the two column lists and bindings must stay identical.
   */
  @Override
  public void insertAttachments(final List<AttachmentsModel> attachments) {
    insertAll(attachmentInsertionAdapter(), attachments);
  }

  /**
   * Opens a transaction, lets the adapter bind and run its INSERT once per entity, and commits
   * only when every row went in. An empty list commits nothing. The public insertAll for site
   * inspections is a separate overload with one parameter.
   */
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

  private static float floatAt(Cursor _cursor, String _column) {
    // Reads the column as a float, and a NULL cell reads as 0. Used only for the three task
    // ratings.
    return _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, _column));
  }

  /** The attachments column holds the checklist item's attachment list as JSON. */
  private static ArrayList<TaskAttachmentModel> checkListAttachments(String _json) {
    // A NULL column and the JSON text null, which Gson writes for a null list, both end up as an
    // empty list, so callers never get null. An empty array [] also parses to an empty list.
    final ArrayList<TaskAttachmentModel> _list = _json == null ? null
        : new Gson().<ArrayList<TaskAttachmentModel>>fromJson(_json, new TypeToken<ArrayList<TaskAttachmentModel>>() {}.getType());
    return _list == null ? new ArrayList<TaskAttachmentModel>() : _list;
  }

  /**
   * Returns a new Task adapter on each call. The INSERT lists 114 columns, and bind fills them in
   * that order.
   */
  private EntityInsertionAdapter<TaskModel> taskInsertionAdapter() {
    return new EntityInsertionAdapter<TaskModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Task` (`primaryId`,`tab_type`,`users_schedule_id`,`schedule_reference_id`,`schedule_status`,`schedule_overdue`,`overdue_message`,`comments`,`manufacturer_name`,`category_name`,`sub_category`,`equipments_name`,`equipment_model_name`,`serialnumber`,`is_rescheduled`,`fk_equipment_schedule_mapping_id`,`schedule_date`,`maintenance_name`,`maintenance_managed_by`,`maintenance_priority`,`maintenance_based_on`,`calender_frequency_duration`,`schedule_frequency_type`,`customer_name`,`fk_preventive_maintenance_id`,`location_name`,`model_id`,`capacity_rating`,`criticality`,`asset_reference_number`,`schedule_on`,`schedule_appointment_required`,`fk_equipment_traceability_loaner_id`,`schedule_workorder_approval_required`,`schedule_workorder_pre_approval`,`appointment_status`,`appointment_date`,`appointment_approved_date`,`workorder_id`,`workorder_comments`,`work_order_status`,`invoice_document`,`ratings_for_service`,`ratings_for_agency`,`ratings_for_asset`,`user_signature`,`feedback_comments`,`completed_document`,`department_name`,`building_name`,`floor_name`,`is_parent_schedule`,`schedule_acknowledgement_required`,`actual_schedule_date`,`asset_type`,`is_amc_schedule`,`equipment_model_image`,`schedule_updated_on`,`current_sequence`,`current_approval_sequence`,`id`,`fk_schedule_check_list_master_id`,`task_type`,`checklist_name`,`description_position`,`is_parallel_approval`,`escalate_message`,`description`,`task_users_id`,`task_sequence`,`task_status`,`task_users_sequence`,`approvalnow`,`current_equipment_location`,`manufacturer_id`,`equipment_id`,`equipments_model_id`,`equipment_traceability_id`,`customer_id`,`serviceagency_id`,`equipments_schedule_id`,`fk_company_id`,`qrcode`,`maintenance_type`,`schedule_type`,`schedule_frequency_duration`,`isupcomming`,`isAlreadyCheckedIn`,`checkin_time`,`trackingID`,`total_time`,`expected_finish_time`,`checkedinanothertask`,`checkedTaskID`,`downtime`,`equip_title_text`,`schedule_id_text`,`task_status_text`,`task_color_text`,`task_time_text`,`company_name_text`,`asset_location_text`,`schedule_master_id`,`is_service_based_on`,`has_attachment`,`visitorId`,`temperature`,`maskStatus`,`contract_name`,`contract_start_date`,`contract_end_date`,`attach_file_name`,`attachment_file_path`,`is_otp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, TaskModel _entity) {
        // A primaryId of 0 becomes NULL through nullif in the SQL, so a task not stored before is
        // inserted without a fixed key.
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
        // Ratings are bound with bindDouble, and taskAt reads them back as floats.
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
        // The boolean is stored as 1 or 0. taskAt treats any nonzero value as true.
        _stmt.bindLong(95, _entity.getDowntime() ? 1 : 0);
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
        _stmt.bindLong(114, _entity.is_otp() ? 1 : 0);
      }
    };
  }

  /**
   * Builds a TaskModel through setters from the current row, reading the columns the task adapter
   * writes.
   */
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
    // Read as floats through floatAt, unlike the double reads used for schedules.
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
    _item.setDowntime(intAt(_cursor, "downtime") != 0);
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
    // Stored as 1 or 0, and any nonzero value reads as true.
    _item.set_otp(intAt(_cursor, "is_otp") != 0);
    return _item;
  }

  /**
   * Binds a CheckListModel at positions 1 to 35 for both the checklist insert and the update.
   * Callers bind any further parameters after 35.
   */
  private static void bindCheckList(SupportSQLiteStatement _stmt, CheckListModel _entity) {
        _stmt.bindLong(1, _entity.getPrimaryId());
        // id and problem_status go through String.valueOf only when they are non-null, so a null
        // stays NULL instead of becoming the text null.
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
        // The attachment list is written as JSON by a new Gson for each row, and
        // checkListAttachments reads it back.
        final String _value35 = new Gson().toJson(_entity.getAttachments());
        if (_value35 == null) {
          _stmt.bindNull(35);
        } else {
          _stmt.bindString(35, _value35);
        }
  }

  /**
   * Builds a CheckListModel from the current row. The attachments column passes through
   * checkListAttachments, which never returns null.
   */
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

  /**
   * Returns a new Attachments adapter on each call, used by insertAttachments.
   */
  private EntityInsertionAdapter<AttachmentsModel> attachmentInsertionAdapter() {
    return new EntityInsertionAdapter<AttachmentsModel>(__db) {
      @Override
      public String createQuery() {
        // The 25 columns here are the same, in the same order, as the SQL of the adapter cached
        // for insert(List).
        return "INSERT OR REPLACE INTO `Attachments` (`primaryId`,`id`,`files_location`,`files_type`,`files_name`,`files_size`,`document_type`,`file_path`,`thumb_image`,`file_duration`,`is_before`,`progress_count`,`observer_id`,`downloading_status`,`internal_storage_path`,`attachment_id`,`attachment_type`,`thumb_image_file_location`,`ticket_id`,`ticket_enginner_id`,`ticket_type`,`user_schedule_id`,`task_user_id`,`tab_type`,`task_json_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement _stmt, AttachmentsModel _entity) {
        _stmt.bindLong(1, _entity.getPrimaryId());
        // id is stored as its String.valueOf text.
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
        // ticket_id and user_schedule_id are stored as ints. clearTickets and clearAssets select
        // rows where these are 0.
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

  // the documents stored for one owner (AttachmentDownloader keeps them under ticket_id, the owner id, and ticket_type, its kind: 1 manuals, 2 asset, 4 ticket)
  @Override
  public androidx.lifecycle.LiveData<List<AttachmentsModel>> getAttachments(final int attachmentId, final int attachmentType) {
    // The LiveData runs queryAttachments again whenever Attachments changes. The two ints are
    // passed as decimal text; for example, 12 and 4 bind '12' and '4'.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Attachments"}, false,
        new java.util.concurrent.Callable<List<AttachmentsModel>>() {
          @Override
          public List<AttachmentsModel> call() {
            return queryAttachments("SELECT * FROM Attachments WHERE ticket_id = ? AND ticket_type = ?",
                String.valueOf(attachmentId), String.valueOf(attachmentType));
          }
        });
  }

  // attachments kept for the sync and the download state of installation documents
  private EntityInsertionAdapter<AttachmentsModel> __insertionAdapterOfAttachmentsModel;

  /**
   * Inserts attachments through the cached adapter. With a nonzero primaryId, INSERT OR REPLACE
   * overwrites a row whose key clashes, so a model read from the table and inserted again replaces
   * its own row.
   */
  @Override
  public void insert(final List<AttachmentsModel> attachments) {
    if (__insertionAdapterOfAttachmentsModel == null) {
      __insertionAdapterOfAttachmentsModel = new EntityInsertionAdapter<AttachmentsModel>(__db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `Attachments` (`primaryId`,`id`,`files_location`,`files_type`,`files_name`,`files_size`,`document_type`,`file_path`,`thumb_image`,`file_duration`,`is_before`,`progress_count`,`observer_id`,`downloading_status`,`internal_storage_path`,`attachment_id`,`attachment_type`,`thumb_image_file_location`,`ticket_id`,`ticket_enginner_id`,`ticket_type`,`user_schedule_id`,`task_user_id`,`tab_type`,`task_json_data`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement _stmt, AttachmentsModel _value) {
          _stmt.bindLong(1, _value.getPrimaryId());
          // id is stored as its String.valueOf text, as in attachmentInsertionAdapter.
          _stmt.bindString(2, String.valueOf(_value.getId()));
          bindText(_stmt, 3, _value.getFiles_location());
          bindText(_stmt, 4, _value.getFiles_type());
          bindText(_stmt, 5, _value.getFiles_name());
          bindText(_stmt, 6, _value.getFiles_size());
          _stmt.bindLong(7, _value.getDocument_type());
          bindText(_stmt, 8, _value.getFile_path());
          bindText(_stmt, 9, _value.getThumb_image());
          bindText(_stmt, 10, _value.getFile_duration());
          _stmt.bindLong(11, _value.is_before());
          _stmt.bindLong(12, _value.getProgress_count());
          _stmt.bindLong(13, _value.getObserver_id());
          _stmt.bindLong(14, _value.getDownloading_status());
          bindText(_stmt, 15, _value.getInternal_storage_path());
          _stmt.bindLong(16, _value.getAttachment_id());
          _stmt.bindLong(17, _value.getAttachment_type());
          bindText(_stmt, 18, _value.getThumb_image_file_location());
          _stmt.bindLong(19, _value.getTicket_id());
          _stmt.bindLong(20, _value.getTicket_enginner_id());
          _stmt.bindLong(21, _value.getTicket_type());
          _stmt.bindLong(22, _value.getUser_schedule_id());
          _stmt.bindLong(23, _value.getTask_user_id());
          _stmt.bindLong(24, _value.getTab_type());
          bindText(_stmt, 25, _value.getTask_json_data());
        }
      };
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttachmentsModel.insert(attachments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs an UPDATE only. A row changes when id, attachment_id and attachment_type all match, and
   * nothing is inserted when none does. observerId and id are stored as their String.valueOf text.
   */
  @Override
  public void insertOrUpdate(final Object observerId, final String storagePath, final int downloadingStatus,
      final Object id, final int attachmentId, final int attachmentType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "UPDATE Attachments SET observer_id = ?, internal_storage_path = ?, downloading_status = ? WHERE id = ? AND attachment_id = ? AND attachment_type = ?");
    _stmt.bindString(1, String.valueOf(observerId));
    // A null storagePath binds NULL, which also keeps the row out of getAttachmentSyncList.
    bindText(_stmt, 2, storagePath);
    _stmt.bindLong(3, downloadingStatus);
    _stmt.bindString(4, String.valueOf(id));
    _stmt.bindLong(5, attachmentId);
    _stmt.bindLong(6, attachmentType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds NULL for a null string, since bindString does not accept null, and the text otherwise.
   */
  private static void bindText(SupportSQLiteStatement _stmt, int _index, String _value) {
    if (_value == null) {
      _stmt.bindNull(_index);
    } else {
      _stmt.bindString(_index, _value);
    }
  }

  // AMC and site-inspection lists cached per tab, and their status changes
  @Override
  public void insertAmcList(final List<com.symera.innomaint.feature.amc.model.AmcModel> amcList) {
    __db.assertNotSuspendingTransaction();
    // The per-row deletes join this transaction through execute, so they commit or roll back with
    // the insert.
    __db.beginTransaction();
    try {
      for (com.symera.innomaint.feature.amc.model.AmcModel amc : amcList) {
        // An AMC row is matched on customer_amc_id, customer_amc_service_id and tab, so another
        // tab's copy is kept.
        execute("DELETE FROM Amc WHERE customer_amc_id = ? AND customer_amc_service_id = ? AND tab_type = ?",
            amc.getCustomer_amc_id(), amc.getCustomer_amc_service_id(), amc.getTab_type());
      }
      // A new adapter is built for each call and used once.
      new androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.amc.model.AmcModel>(__db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `Amc` (`primaryId`,`id`,`tab_type`,`customer_amc_service_users_id`,`customer_amc_service_id`,`customer_amc_id`,`amc_service_id`,`service_id`,`customer_amc_type`,`request_number`,`contract_number`,`customer_contract_duration`,`customer_contract_interval`,`customer_amc_status`,`amc_start_date`,`amc_end_date`,`contract_name`,`cusotomer_name`,`location_name`,`service_name`,`service_priority`,`is_service_based_on`,`quote_status`,`customer_amc_service_status`,`site_status`,`customer_amc_service_site_id`,`service_assigned_date`,`requested_date`,`renewal_request_message`,`renewal_request_status`,`renewal_request_type`,`renewal_request_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement _stmt, com.symera.innomaint.feature.amc.model.AmcModel value) {
          _stmt.bindLong(1, value.getPrimaryId());
        _stmt.bindLong(2, value.getId());
        _stmt.bindLong(3, value.getTab_type());
        _stmt.bindLong(4, value.getCustomer_amc_service_users_id());
        _stmt.bindLong(5, value.getCustomer_amc_service_id());
        _stmt.bindLong(6, value.getCustomer_amc_id());
        _stmt.bindLong(7, value.getAmc_service_id());
        _stmt.bindLong(8, value.getService_id());
        _stmt.bindLong(9, value.getCustomer_amc_type());
        // Text fields bound without a null check must be non-null. Only the three renewal fields
        // (status, type and date) may be null.
        _stmt.bindString(10, value.getRequest_number());
        _stmt.bindString(11, value.getContract_number());
        _stmt.bindLong(12, value.getCustomer_contract_duration());
        _stmt.bindLong(13, value.getCustomer_contract_interval());
        _stmt.bindLong(14, value.getCustomer_amc_status());
        _stmt.bindString(15, value.getAmc_start_date());
        _stmt.bindString(16, value.getAmc_end_date());
        _stmt.bindString(17, value.getContract_name());
        _stmt.bindString(18, value.getCusotomer_name());
        _stmt.bindString(19, value.getLocation_name());
        _stmt.bindString(20, value.getService_name());
        _stmt.bindLong(21, value.getService_priority());
        _stmt.bindLong(22, value.is_service_based_on());
        _stmt.bindLong(23, value.getQuote_status());
        _stmt.bindLong(24, value.getCustomer_amc_service_status());
        _stmt.bindLong(25, value.getSite_status());
        _stmt.bindLong(26, value.getCustomer_amc_service_site_id());
        _stmt.bindString(27, value.getService_assigned_date());
        _stmt.bindString(28, value.getRequested_date());
        _stmt.bindString(29, value.getRenewal_request_message());
        if (value.getRenewal_request_status() == null) {
          _stmt.bindNull(30);
        } else {
          // The nullable Integer is unboxed into bindLong only when it is non-null. integerAt
          // later reads NULL back as null.
          _stmt.bindLong(30, value.getRenewal_request_status());
        }
        if (value.getRenewal_request_type() == null) {
          _stmt.bindNull(31);
        } else {
          _stmt.bindLong(31, value.getRenewal_request_type());
        }
        if (value.getRenewal_request_date() == null) {
          _stmt.bindNull(32);
        } else {
          _stmt.bindString(32, value.getRenewal_request_date());
        }
        }
      }.insert(amcList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * LiveData of one tab's AMC rows in primaryId order. Room queries it again after each commit
   * that touches Amc.
   */
  @Override
  public androidx.lifecycle.LiveData<List<com.symera.innomaint.feature.amc.model.AmcModel>> getAmcListByTabType(final int tabType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Amc WHERE tab_type = ? ORDER BY primaryId", 1);
    _statement.bindLong(1, tabType);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Amc"}, false, new java.util.concurrent.Callable<List<com.symera.innomaint.feature.amc.model.AmcModel>>() {
      @Override
      public List<com.symera.innomaint.feature.amc.model.AmcModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<com.symera.innomaint.feature.amc.model.AmcModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Renewal status and type use integerAt, so NULL stays null. Every other int column
            // reads NULL as 0.
            _result.add(new com.symera.innomaint.feature.amc.model.AmcModel(
            intAt(_cursor, "primaryId"),
            intAt(_cursor, "id"),
            intAt(_cursor, "tab_type"),
            intAt(_cursor, "customer_amc_service_users_id"),
            intAt(_cursor, "customer_amc_service_id"),
            intAt(_cursor, "customer_amc_id"),
            intAt(_cursor, "amc_service_id"),
            intAt(_cursor, "service_id"),
            intAt(_cursor, "customer_amc_type"),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "request_number")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "contract_number")),
            intAt(_cursor, "customer_contract_duration"),
            intAt(_cursor, "customer_contract_interval"),
            intAt(_cursor, "customer_amc_status"),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "amc_start_date")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "amc_end_date")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "contract_name")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cusotomer_name")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "location_name")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "service_name")),
            intAt(_cursor, "service_priority"),
            intAt(_cursor, "is_service_based_on"),
            intAt(_cursor, "quote_status"),
            intAt(_cursor, "customer_amc_service_status"),
            intAt(_cursor, "site_status"),
            intAt(_cursor, "customer_amc_service_site_id"),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "service_assigned_date")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "requested_date")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "renewal_request_message")),
            integerAt(_cursor, "renewal_request_status"),
            integerAt(_cursor, "renewal_request_type"),
            textAt(_cursor, "renewal_request_date")));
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
  public void deleteByTab(final int tabType) {
    // Drops one tab's AMC rows.
    execute("DELETE FROM Amc WHERE tab_type = ?", tabType);
  }

  @Override
  public void updateRenewalStatus(final int renewalRequestStatus, final int id) {
    // Matches Amc rows by id in every tab.
    execute("UPDATE Amc SET renewal_request_status = ? WHERE id = ?", renewalRequestStatus, id);
  }

  @Override
  public void updateCustomerAmcStatus(final int customerAmcStatus, final int id) {
    // Sets customer_amc_status on every Amc row with this id, across tabs.
    execute("UPDATE Amc SET customer_amc_status = ? WHERE id = ?", customerAmcStatus, id);
  }

  @Override
  public void updateStatus(final int quoteStatus, final int customerAmcServiceUsersId, final int customerAmcServiceId,
      final int customerAmcId, final int amcServiceId, final int serviceId) {
    // quote_status is set on the rows that match all five ids, across tabs. Values bind in
    // placeholder order, with quoteStatus first.
    execute("UPDATE Amc SET quote_status = ? WHERE customer_amc_service_users_id = ? AND customer_amc_service_id = ? AND customer_amc_id = ? AND amc_service_id = ? AND service_id = ?",
        quoteStatus, customerAmcServiceUsersId, customerAmcServiceId, customerAmcId, amcServiceId, serviceId);
  }

  /**
   * Same delete-then-insert pattern as insertAmcList, keyed by customer_amc_service_site_id and
   * tab, in one transaction.
   */
  @Override
  public void insertAll(final List<com.symera.innomaint.feature.siteinspection.model.SiteInsModel> siteInsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      for (com.symera.innomaint.feature.siteinspection.model.SiteInsModel site : siteInsList) {
        execute("DELETE FROM SiteIns WHERE customer_amc_service_site_id = ? AND tab_type = ?",
            site.getCustomer_amc_service_site_id(), site.getTab_type());
      }
      // A new adapter is built for each call and used once for the whole list.
      new androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.siteinspection.model.SiteInsModel>(__db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `SiteIns` (`primaryId`,`tab_type`,`customer_amc_service_site_id`,`customer_amc_service_id`,`customer_amc_id`,`amc_service_id`,`service_id`,`customer_amc_type`,`request_number`,`contract_number`,`customer_contract_duration`,`customer_contract_interval`,`customer_amc_status`,`requested_date`,`amc_start_date`,`amc_end_date`,`contract_name`,`cusotomer_name`,`location_name`,`service_name`,`service_priority`,`is_service_based_on`,`site_status`,`customer_amc_service_status`,`site_assigned_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement _stmt, com.symera.innomaint.feature.siteinspection.model.SiteInsModel value) {
          // Every site-inspection text field is bound without a null check, so each must be
          // non-null.
          _stmt.bindLong(1, value.getPrimaryId());
        _stmt.bindLong(2, value.getTab_type());
        _stmt.bindLong(3, value.getCustomer_amc_service_site_id());
        _stmt.bindLong(4, value.getCustomer_amc_service_id());
        _stmt.bindLong(5, value.getCustomer_amc_id());
        _stmt.bindLong(6, value.getAmc_service_id());
        _stmt.bindLong(7, value.getService_id());
        _stmt.bindLong(8, value.getCustomer_amc_type());
        _stmt.bindString(9, value.getRequest_number());
        _stmt.bindString(10, value.getContract_number());
        _stmt.bindLong(11, value.getCustomer_contract_duration());
        _stmt.bindLong(12, value.getCustomer_contract_interval());
        _stmt.bindLong(13, value.getCustomer_amc_status());
        _stmt.bindString(14, value.getRequested_date());
        _stmt.bindString(15, value.getAmc_start_date());
        _stmt.bindString(16, value.getAmc_end_date());
        _stmt.bindString(17, value.getContract_name());
        _stmt.bindString(18, value.getCusotomer_name());
        _stmt.bindString(19, value.getLocation_name());
        _stmt.bindString(20, value.getService_name());
        _stmt.bindLong(21, value.getService_priority());
        _stmt.bindLong(22, value.is_service_based_on());
        _stmt.bindLong(23, value.getSite_status());
        _stmt.bindLong(24, value.getCustomer_amc_service_status());
        _stmt.bindString(25, value.getSite_assigned_date());
        }
      }.insert(siteInsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * LiveData of one tab's site inspections in primaryId order. Room queries it again after each
   * commit that touches SiteIns.
   */
  @Override
  public androidx.lifecycle.LiveData<List<com.symera.innomaint.feature.siteinspection.model.SiteInsModel>> getSiteInsByTabType(final int tabType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SiteIns WHERE tab_type = ? ORDER BY primaryId", 1);
    _statement.bindLong(1, tabType);
    return __db.getInvalidationTracker().createLiveData(new String[]{"SiteIns"}, false, new java.util.concurrent.Callable<List<com.symera.innomaint.feature.siteinspection.model.SiteInsModel>>() {
      @Override
      public List<com.symera.innomaint.feature.siteinspection.model.SiteInsModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<com.symera.innomaint.feature.siteinspection.model.SiteInsModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new com.symera.innomaint.feature.siteinspection.model.SiteInsModel(
            intAt(_cursor, "primaryId"),
            intAt(_cursor, "tab_type"),
            intAt(_cursor, "customer_amc_service_site_id"),
            intAt(_cursor, "customer_amc_service_id"),
            intAt(_cursor, "customer_amc_id"),
            intAt(_cursor, "amc_service_id"),
            intAt(_cursor, "service_id"),
            intAt(_cursor, "customer_amc_type"),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "request_number")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "contract_number")),
            intAt(_cursor, "customer_contract_duration"),
            intAt(_cursor, "customer_contract_interval"),
            intAt(_cursor, "customer_amc_status"),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "requested_date")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "amc_start_date")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "amc_end_date")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "contract_name")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cusotomer_name")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "location_name")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "service_name")),
            intAt(_cursor, "service_priority"),
            intAt(_cursor, "is_service_based_on"),
            intAt(_cursor, "site_status"),
            intAt(_cursor, "customer_amc_service_status"),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "site_assigned_date"))));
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
  public void clearByTab(final int tabType) {
    // Drops one tab's site inspections.
    execute("DELETE FROM SiteIns WHERE tab_type = ?", tabType);
  }

  @Override
  public void updateSiteStatus(final int customerAmcServiceSiteId, final int siteStatus) {
    // Changes site_status for that site in every tab.
    execute("UPDATE SiteIns SET site_status = ? WHERE customer_amc_service_site_id = ?", siteStatus, customerAmcServiceSiteId);
  }

  /**
   * Keeps NULL distinct from 0: a NULL cell returns null, any other value its int. For example, 7
   * reads as 7, and NULL reads as null where intAt would give 0.
   */
  private static Integer integerAt(Cursor _cursor, String _column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, _column);
    return _cursor.isNull(_index) ? null : _cursor.getInt(_index);
  }

  // visitor requests cached per list (requestType 1 the host's approval list, 2 the user's own requests)
  @Override
  public void insertVisitorRequests(final List<com.symera.innomaint.feature.visitor_management.model.VMModel> requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      new EntityInsertionAdapter<com.symera.innomaint.feature.visitor_management.model.VMModel>(__db) {
        @Override
        public String createQuery() {
          // requestType is the last column, bound at 33 from a primitive.
          return "INSERT OR REPLACE INTO `VMModel` (`primaryId`,`request_id`,`fk_company_id`,`fk_action_by`,`first_name`,`last_name`,`email_id`,`mobile_no`,`company`,`photo`,`fk_host_id`,`fk_purpose`,`meeting_date`,`time_from`,`time_to`,`current_level`,`fk_next_process`,`created_by`,`modified_by`,`created_on`,`updated_on`,`status`,`dels`,`fk_department_id`,`curr_status_value`,`name`,`check_in`,`check_out`,`request_by`,`purpose_name`,`whom_to_meet`,`role`,`requestType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement _stmt, com.symera.innomaint.feature.visitor_management.model.VMModel value) {
          _stmt.bindLong(1, value.getPrimaryId());
          bindText(_stmt, 2, value.getRequest_id());
          // bindInteger stores a null Integer as NULL, so visitorRequestAt can read it back as
          // null through integerAt.
          bindInteger(_stmt, 3, value.getFk_company_id());
          bindInteger(_stmt, 4, value.getFk_action_by());
          bindText(_stmt, 5, value.getFirst_name());
          bindText(_stmt, 6, value.getLast_name());
          bindText(_stmt, 7, value.getEmail_id());
          bindText(_stmt, 8, value.getMobile_no());
          bindText(_stmt, 9, value.getCompany());
          bindText(_stmt, 10, value.getPhoto());
          bindInteger(_stmt, 11, value.getFk_host_id());
          bindInteger(_stmt, 12, value.getFk_purpose());
          bindText(_stmt, 13, value.getMeeting_date());
          bindText(_stmt, 14, value.getTime_from());
          bindText(_stmt, 15, value.getTime_to());
          bindInteger(_stmt, 16, value.getCurrent_level());
          bindInteger(_stmt, 17, value.getFk_next_process());
          bindInteger(_stmt, 18, value.getCreated_by());
          bindInteger(_stmt, 19, value.getModified_by());
          bindText(_stmt, 20, value.getCreated_on());
          bindText(_stmt, 21, value.getUpdated_on());
          bindInteger(_stmt, 22, value.getStatus());
          bindInteger(_stmt, 23, value.getDels());
          bindInteger(_stmt, 24, value.getFk_department_id());
          bindText(_stmt, 25, value.getCurr_status_value());
          bindText(_stmt, 26, value.getName());
          bindText(_stmt, 27, value.getCheck_in());
          bindText(_stmt, 28, value.getCheck_out());
          bindText(_stmt, 29, value.getRequest_by());
          bindText(_stmt, 30, value.getPurpose_name());
          bindText(_stmt, 31, value.getWhom_to_meet());
          bindText(_stmt, 32, value.getRole());
          _stmt.bindLong(33, value.getRequestType());
        }
      }.insert(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * LiveData of the visitor requests of one requestType in primaryId order. Room queries it again
   * after each commit that touches VMModel.
   */
  @Override
  public LiveData<List<com.symera.innomaint.feature.visitor_management.model.VMModel>> getVisitorRequests(final int requestType) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VMModel WHERE requestType = ? ORDER BY primaryId", 1);
    _statement.bindLong(1, requestType);
    return __db.getInvalidationTracker().createLiveData(new String[]{"VMModel"}, false, new Callable<List<com.symera.innomaint.feature.visitor_management.model.VMModel>>() {
      @Override
      public List<com.symera.innomaint.feature.visitor_management.model.VMModel> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<com.symera.innomaint.feature.visitor_management.model.VMModel> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(visitorRequestAt(_cursor));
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

  /**
   * Deletes every visitor request of one requestType in its own transaction. The other requestType
   * keeps its rows.
   */
  @Override
  public void resetSync(final int requestType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM VMModel WHERE requestType = ?");
    _stmt.bindLong(1, requestType);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Arguments follow VMModel's constructor order. Nullable Integer fields use integerAt and text
   * fields use textAt, so NULL reaches the model as null. requestType is read with intAt.
   */
  private static com.symera.innomaint.feature.visitor_management.model.VMModel visitorRequestAt(Cursor _cursor) {
    return new com.symera.innomaint.feature.visitor_management.model.VMModel(
        intAt(_cursor, "primaryId"),
        textAt(_cursor, "request_id"),
        integerAt(_cursor, "fk_company_id"),
        integerAt(_cursor, "fk_action_by"),
        textAt(_cursor, "first_name"),
        textAt(_cursor, "last_name"),
        textAt(_cursor, "email_id"),
        textAt(_cursor, "mobile_no"),
        textAt(_cursor, "company"),
        textAt(_cursor, "photo"),
        integerAt(_cursor, "fk_host_id"),
        integerAt(_cursor, "fk_purpose"),
        textAt(_cursor, "meeting_date"),
        textAt(_cursor, "time_from"),
        textAt(_cursor, "time_to"),
        integerAt(_cursor, "current_level"),
        integerAt(_cursor, "fk_next_process"),
        integerAt(_cursor, "created_by"),
        integerAt(_cursor, "modified_by"),
        textAt(_cursor, "created_on"),
        textAt(_cursor, "updated_on"),
        integerAt(_cursor, "status"),
        integerAt(_cursor, "dels"),
        integerAt(_cursor, "fk_department_id"),
        textAt(_cursor, "curr_status_value"),
        textAt(_cursor, "name"),
        textAt(_cursor, "check_in"),
        textAt(_cursor, "check_out"),
        textAt(_cursor, "request_by"),
        textAt(_cursor, "purpose_name"),
        textAt(_cursor, "whom_to_meet"),
        textAt(_cursor, "role"),
        intAt(_cursor, "requestType"));
  }

  /**
   * Binds NULL for a null Integer and its value as a long otherwise. It pairs with integerAt on
   * the read side.
   */
  private static void bindInteger(SupportSQLiteStatement _stmt, int _index, Integer _value) {
    if (_value == null) {
      _stmt.bindNull(_index);
    } else {
      _stmt.bindLong(_index, _value);
    }
  }
}
