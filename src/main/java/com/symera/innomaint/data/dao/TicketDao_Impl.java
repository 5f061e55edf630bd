package com.symera.innomaint.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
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

  // area H: attachments kept for the sync and the download state of installation documents
  private EntityInsertionAdapter<AttachmentsModel> __insertionAdapterOfAttachmentsModel;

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

  @Override
  public void insertOrUpdate(final Object observerId, final String storagePath, final int downloadingStatus,
      final Object id, final int attachmentId, final int attachmentType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(
        "UPDATE Attachments SET observer_id = ?, internal_storage_path = ?, downloading_status = ? WHERE id = ? AND attachment_id = ? AND attachment_type = ?");
    _stmt.bindString(1, String.valueOf(observerId));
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

  private static void bindText(SupportSQLiteStatement _stmt, int _index, String _value) {
    if (_value == null) {
      _stmt.bindNull(_index);
    } else {
      _stmt.bindString(_index, _value);
    }
  }
}
