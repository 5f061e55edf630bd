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

  // area G: AMC and site-inspection lists cached per tab, and their status changes
  @Override
  public void insertAmcList(final List<com.symera.innomaint.feature.amc.model.AmcModel> amcList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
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
    runAreaGUpdate("DELETE FROM Amc WHERE tab_type = ?", tabType);
  }

  @Override
  public void updateRenewalStatus(final int renewalRequestStatus, final int id) {
    runAreaGUpdate("UPDATE Amc SET renewal_request_status = ? WHERE id = ?", renewalRequestStatus, id);
  }

  @Override
  public void updateCustomerAmcStatus(final int customerAmcStatus, final int id) {
    runAreaGUpdate("UPDATE Amc SET customer_amc_status = ? WHERE id = ?", customerAmcStatus, id);
  }

  @Override
  public void updateStatus(final int quoteStatus, final int customerAmcServiceUsersId, final int customerAmcServiceId,
      final int customerAmcId, final int amcServiceId, final int serviceId) {
    runAreaGUpdate("UPDATE Amc SET quote_status = ? WHERE customer_amc_service_users_id = ? AND customer_amc_service_id = ? AND customer_amc_id = ? AND amc_service_id = ? AND service_id = ?",
        quoteStatus, customerAmcServiceUsersId, customerAmcServiceId, customerAmcId, amcServiceId, serviceId);
  }

  @Override
  public void insertAll(final List<com.symera.innomaint.feature.siteinspection.model.SiteInsModel> siteInsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      new androidx.room.EntityInsertionAdapter<com.symera.innomaint.feature.siteinspection.model.SiteInsModel>(__db) {
        @Override
        public String createQuery() {
          return "INSERT OR REPLACE INTO `SiteIns` (`primaryId`,`tab_type`,`customer_amc_service_site_id`,`customer_amc_service_id`,`customer_amc_id`,`amc_service_id`,`service_id`,`customer_amc_type`,`request_number`,`contract_number`,`customer_contract_duration`,`customer_contract_interval`,`customer_amc_status`,`requested_date`,`amc_start_date`,`amc_end_date`,`contract_name`,`cusotomer_name`,`location_name`,`service_name`,`service_priority`,`is_service_based_on`,`site_status`,`customer_amc_service_status`,`site_assigned_date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement _stmt, com.symera.innomaint.feature.siteinspection.model.SiteInsModel value) {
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
    runAreaGUpdate("DELETE FROM SiteIns WHERE tab_type = ?", tabType);
  }

  @Override
  public void updateSiteStatus(final int customerAmcServiceSiteId, final int siteStatus) {
    runAreaGUpdate("UPDATE SiteIns SET site_status = ? WHERE customer_amc_service_site_id = ?", siteStatus, customerAmcServiceSiteId);
  }

  /** Runs one update or delete with its values bound in order, in a transaction. */
  private void runAreaGUpdate(String _sql, int... _args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    for (int _i = 0; _i < _args.length; _i++) {
      _stmt.bindLong(_i + 1, _args[_i]);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private static Integer integerAt(Cursor _cursor, String _column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, _column);
    return _cursor.isNull(_index) ? null : _cursor.getInt(_index);
  }
}
