/*
 * Supplies the concrete Room database behind the abstract database class: it declares twelve
 * SQLite tables, creates and drops them, checks an opened file against the expected column layout,
 * and hands out one shared ticket DAO. Room calls createOpenHelper while building the database;
 * the RoomOpenHelper it returns runs createAllTables for a new file, migrations or dropAllTables
 * plus createAllTables for an older one, onValidateSchema after migrating, and onOpen on each
 * open. onOpen stores the connection and starts the invalidation tracker, whose table list names
 * the same twelve tables. The DAO is built on first request and reused afterwards.
 */
package com.symera.innomaint.utils.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.symera.innomaint.data.dao.TicketDao;
import com.symera.innomaint.data.dao.TicketDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete subclass of the abstract database class that Room instantiates; it fills in the three
 * hooks Room needs (change tracking, the open helper with schema logic, and DAO access). The
 * suppressed warnings cover unchecked generic use and calls to deprecated Room and SQLite helper
 * APIs made in this class. Any change to an entity's fields must be mirrored in the CREATE
 * statement, the drop list, the tracker table list and the validation map together, or opening the
 * database fails at the identity or schema check.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InnomaintDatabase_Impl extends InnomaintDatabase {
  // Holds the single DAO instance for this database object, null until getInnomaintDao first runs.
  // It is volatile so that a thread reading it outside the lock sees a fully built TicketDao_Impl
  // once another thread has assigned it, which the double-checked locking in the getter depends
  // on.
  private volatile TicketDao innomaintDao;

  // Builds the tracker Room uses to tell observers (for example observable queries) which tables
  // changed after a write. The tracker knows only the tables named here; observing a table name
  // absent from the list makes the tracker reject the observer with an IllegalArgumentException,
  // so every entity table must appear in this call.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Maps a table name to the shadow table that really stores its data, which Room uses for
    // full-text-search tables. None of the twelve tables is such a table, so the map is empty and
    // created with capacity zero.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps each database view to the tables it reads from, so a change to a base table also
    // notifies observers of the view. No views are declared in this schema, so the map stays
    // empty.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the twelve observed tables by exact name; the tracker assigns each an internal id by
    // its position. The names and their case match the CREATE TABLE statements in createAllTables,
    // so a write to, say, Task is recorded under the same name an observer of Task registers with.
    // Adding an entity means adding its table name here as well as in the create, drop and
    // validate code.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TechTicket","Ticket","Schedule","Task","Attachments","Amc","Appointment","SiteIns","TaskCheckList","TicketSyncTable","TaskSyncTable","VMModel");
  }

  // Called by Room once while the database is built; returns the helper that actually opens the
  // SQLite file. The RoomOpenHelper built here wraps the delegate's schema callbacks plus the two
  // hash strings, and is installed as the callback of the platform-level helper, so every create,
  // upgrade, downgrade and open of the file is routed through it.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 25 is the schema version; RoomOpenHelper reports it as the callback
    // version, and SQLite compares it with the user_version stored in the file. For example, a
    // file at version 24 triggers onUpgrade from 24 to 25, where Room runs the configured
    // migrations for that range, or drops and recreates all tables when destructive fallback is
    // allowed; a brand new file triggers onCreate instead. Raising this number without a matching
    // migration path therefore fails the open unless destructive fallback is enabled.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(25) {
      // Creates every table for a fresh file, and again after dropAllTables during a destructive
      // migration. Each statement uses IF NOT EXISTS, so running it against a file that already
      // has some of these tables leaves those tables and their rows untouched rather than failing.
      // Column names, types and NOT NULL flags here must agree exactly with the maps built in
      // onValidateSchema, because the validation compares the live table to those maps.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // TechTicket uses primaryId as an AUTOINCREMENT rowid key, so SQLite hands out increasing
        // ids and does not reuse ids of deleted rows. Here id and priority are INTEGER, while the
        // Ticket table below stores both as TEXT, so values moved between the two tables need
        // conversion. Columns without NOT NULL, such as sub_category or ticket_date, accept null;
        // every NOT NULL column has no DEFAULT, so an insert must provide a value for each of
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TechTicket` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_type` INTEGER NOT NULL, `manufacturer_name` TEXT NOT NULL, `category_name` TEXT NOT NULL, `qrcode` TEXT NOT NULL, `sub_category` TEXT, `equipments_name` TEXT NOT NULL, `equipment_model_name` TEXT NOT NULL, `equipment_model_image` TEXT NOT NULL, `serialnumber` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `customer_name` TEXT NOT NULL, `preApproval` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `id` INTEGER NOT NULL, `ticket_id` TEXT NOT NULL, `ticket_type` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `ticket_comments` TEXT NOT NULL, `ticket_status` INTEGER NOT NULL, `ticket_date` TEXT, `created_date` TEXT NOT NULL, `status` INTEGER NOT NULL, `user_firstname` TEXT NOT NULL, `user_lastname` TEXT NOT NULL, `raisedby` TEXT NOT NULL, `message` TEXT NOT NULL, `fk_company_id` INTEGER NOT NULL, `fk_serviceagency_id` INTEGER NOT NULL, `ticket_overdue` INTEGER NOT NULL, `overdue_date` TEXT NOT NULL, `overdue_message` TEXT NOT NULL, `work_order_status` INTEGER NOT NULL, `features_workorder` INTEGER NOT NULL, `wrkOrderFilePath` TEXT NOT NULL, `iscurrentmachineowner` INTEGER NOT NULL, `downtimeid` INTEGER NOT NULL, `downtime_hours` INTEGER NOT NULL, `downtime_minutes` INTEGER NOT NULL, `tentative_time` TEXT NOT NULL, `assigned_date` TEXT NOT NULL, `dispatched_through` INTEGER NOT NULL, `service_engineer_ticket_status` INTEGER NOT NULL, `replaced_status` INTEGER NOT NULL, `approval_required` INTEGER NOT NULL, `current_equipment_location_latitude` TEXT, `current_equipment_location_longitude` TEXT, `zipcode` TEXT, `fk_users_id` INTEGER NOT NULL, `contact_no` TEXT NOT NULL, `customer_contact_number` TEXT NOT NULL, `customer_contact_email` TEXT NOT NULL, `customer_geo_location` TEXT NOT NULL, `location_geo_location` TEXT NOT NULL, `currency_type` TEXT, `assigned_status` INTEGER NOT NULL, `workorder_approved` INTEGER NOT NULL, `working_in_problem` INTEGER NOT NULL, `capacity_rating` TEXT, `criticality` TEXT, `asset_reference_number` TEXT, `measuring_equipment_type` INTEGER NOT NULL, `asset_type` INTEGER NOT NULL, `is_schedule_ticket` INTEGER NOT NULL, `schedule_reference_id` TEXT, `department_name` TEXT, `building_name` TEXT, `floor_name` TEXT, `defect` TEXT, `sno` INTEGER NOT NULL, `isAlreadyCheckedIn` INTEGER NOT NULL, `checkin_time` TEXT, `timer_id` INTEGER NOT NULL, `timer_status` INTEGER NOT NULL, `total_time` TEXT, `isSelfdiagnosis` INTEGER NOT NULL, `isSpareparts` INTEGER NOT NULL, `defect_type_text` TEXT NOT NULL, `ticket_title_text` TEXT NOT NULL, `ticket_status_text` TEXT NOT NULL, `ticket_status_color` TEXT NOT NULL, `company_name` TEXT NOT NULL, `assigned_date_text` TEXT NOT NULL, `assigned_time_text` TEXT NOT NULL, `tentative_date_time` TEXT, `expected_finish_time` TEXT, `downtime` INTEGER NOT NULL, `checkedinanotherticket` INTEGER NOT NULL, `checkedticketID` TEXT, `priority_label` TEXT NOT NULL, `color_code` TEXT NOT NULL, `fixedOnTrial` INTEGER NOT NULL, `contract_number` TEXT NOT NULL, `service_name` TEXT NOT NULL, `ticket_engineer_id` INTEGER NOT NULL, `service_category_id` INTEGER NOT NULL, `service_category_name` TEXT NOT NULL, `task_item` TEXT NOT NULL, `parameter_min` TEXT NOT NULL, `parameter_max` TEXT NOT NULL, `parameter_type` INTEGER NOT NULL, `parameter_answer` TEXT NOT NULL, `is_under_amc` INTEGER NOT NULL, `contract_name` TEXT, `contract_start_date` TEXT, `contract_end_date` TEXT, `is_otp` INTEGER NOT NULL, `completion_notes` TEXT, `ticket_problems` TEXT, `ticket_rootcase` TEXT, `ticket_solution` TEXT, `customer_signature` TEXT, `updated_date` TEXT)");
        // Ticket's primary key column is _Id rather than primaryId as in most other tables. Almost
        // every column is NOT NULL here, including several that are nullable in TechTicket
        // (sub_category, currency_type, capacity_rating and others), so an insert with a null in
        // any of them fails with a constraint error. The three rating columns are REAL, so
        // fractional values are kept; only the three contract columns at the end allow null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ticket` (`_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_type` INTEGER NOT NULL, `manufacturer_name` TEXT NOT NULL, `category_name` TEXT NOT NULL, `sub_category` TEXT NOT NULL, `equipments_name` TEXT NOT NULL, `equipment_model_name` TEXT NOT NULL, `equipment_model_image` TEXT NOT NULL, `serialnumber` TEXT NOT NULL, `customer_id` INTEGER NOT NULL, `customer_name` TEXT NOT NULL, `preApproval` INTEGER NOT NULL, `location_id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `id` TEXT NOT NULL, `ticket_overdue` INTEGER NOT NULL, `ticket_id` TEXT NOT NULL, `ticket_type` INTEGER NOT NULL, `ticket_comments` TEXT NOT NULL, `ticket_status` INTEGER NOT NULL, `ticket_date` TEXT NOT NULL, `created_date` TEXT NOT NULL, `user_firstname` TEXT NOT NULL, `user_lastname` TEXT NOT NULL, `raisedby` TEXT NOT NULL, `overdue_message` TEXT NOT NULL, `message` TEXT NOT NULL, `fk_customers_id` INTEGER NOT NULL, `fk_company_id` INTEGER NOT NULL, `fk_serviceagency_id` INTEGER NOT NULL, `work_order_status` INTEGER NOT NULL, `customer_contact_number` TEXT NOT NULL, `customer_contact_email` TEXT NOT NULL, `customer_geo_location` TEXT NOT NULL, `location_geo_location` TEXT NOT NULL, `currency_type` TEXT NOT NULL, `rejected_count` INTEGER NOT NULL, `request_support_count` INTEGER NOT NULL, `is_movable` INTEGER NOT NULL, `working_in_problem` INTEGER NOT NULL, `company_contact_no` TEXT NOT NULL, `workorder_approved` INTEGER NOT NULL, `fk_users_id` INTEGER NOT NULL, `capacity_rating` TEXT NOT NULL, `criticality` TEXT NOT NULL, `asset_reference_number` TEXT NOT NULL, `workorder_id` INTEGER NOT NULL, `workorder_comments` TEXT NOT NULL, `fk_company_tax_group_id` INTEGER NOT NULL, `invoice_document` TEXT NOT NULL, `user_assigned` INTEGER NOT NULL, `measuring_equipment_type` INTEGER NOT NULL, `completed_document` TEXT NOT NULL, `fk_equipment_traceability_id` INTEGER NOT NULL, `qr_code` TEXT NOT NULL, `department_name` TEXT NOT NULL, `building_name` TEXT NOT NULL, `floor_name` TEXT NOT NULL, `asset_type` INTEGER NOT NULL, `ratings_for_service` REAL NOT NULL, `ratings_for_agency` REAL NOT NULL, `ratings_for_asset` REAL NOT NULL, `fk_customers_locations_id` INTEGER NOT NULL, `ticket_cancel_comment` TEXT NOT NULL, `is_schedule_ticket` INTEGER NOT NULL, `schedule_id` TEXT NOT NULL, `schedule_reference_id` TEXT NOT NULL, `defect` TEXT NOT NULL, `sno` INTEGER NOT NULL, `defect_type_text` TEXT NOT NULL, `ticket_title_text` TEXT NOT NULL, `company_name_text` TEXT NOT NULL, `assigned_date_text` TEXT NOT NULL, `assigned_time_text` TEXT NOT NULL, `raised_by_text` TEXT NOT NULL, `request_no_text` TEXT NOT NULL, `status_value_text` TEXT NOT NULL, `ticket_status_color_text` TEXT NOT NULL, `priority` TEXT NOT NULL, `priority_label` TEXT NOT NULL, `color_code` TEXT NOT NULL, `approval_required` INTEGER NOT NULL, `is_executive` INTEGER NOT NULL, `executive_contact_no` TEXT NOT NULL, `feedback_comments` TEXT NOT NULL, `contract_number` TEXT NOT NULL, `service_name` TEXT NOT NULL, `service_category_id` INTEGER NOT NULL, `service_category_name` TEXT NOT NULL, `task_item` TEXT NOT NULL, `parameter_min` TEXT NOT NULL, `parameter_max` TEXT NOT NULL, `parameter_type` INTEGER NOT NULL, `parameter_answer` TEXT NOT NULL, `is_under_amc` INTEGER NOT NULL, `contract_name` TEXT, `contract_start_date` TEXT, `contract_end_date` TEXT)");
        // Schedule keeps calender_frequency_interval, which the Task table does not have, and
        // allows null in equipment_model_image, which Task declares NOT NULL. Columns added later
        // in the list, such as the contract, visitor and attachment-flag columns, are nullable or
        // integer flags; a new column needs the same type and nullability both here and in the
        // Schedule validation map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Schedule` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_type` INTEGER NOT NULL, `id` TEXT NOT NULL, `schedule_reference_id` TEXT NOT NULL, `schedule_status` INTEGER NOT NULL, `schedule_overdue` INTEGER NOT NULL, `overdue_message` TEXT NOT NULL, `comments` TEXT NOT NULL, `manufacturer_name` TEXT NOT NULL, `category_name` TEXT NOT NULL, `sub_category` TEXT NOT NULL, `equipments_name` TEXT NOT NULL, `equipment_model_name` TEXT NOT NULL, `serialnumber` TEXT NOT NULL, `is_rescheduled` INTEGER NOT NULL, `fk_equipment_schedule_mapping_id` INTEGER NOT NULL, `schedule_date` TEXT NOT NULL, `maintenance_name` TEXT NOT NULL, `maintenance_managed_by` INTEGER NOT NULL, `maintenance_priority` INTEGER NOT NULL, `maintenance_based_on` INTEGER NOT NULL, `calender_frequency_duration` INTEGER NOT NULL, `calender_frequency_interval` INTEGER NOT NULL, `schedule_frequency_type` INTEGER NOT NULL, `customer_name` TEXT NOT NULL, `fk_preventive_maintenance_id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `model_id` INTEGER NOT NULL, `capacity_rating` TEXT NOT NULL, `criticality` TEXT NOT NULL, `asset_reference_number` TEXT NOT NULL, `schedule_on` TEXT NOT NULL, `schedule_appointment_required` INTEGER NOT NULL, `fk_equipment_traceability_loaner_id` INTEGER NOT NULL, `schedule_workorder_approval_required` INTEGER NOT NULL, `schedule_workorder_pre_approval` INTEGER NOT NULL, `appointment_status` INTEGER NOT NULL, `appointment_date` TEXT NOT NULL, `appointment_approved_date` TEXT NOT NULL, `workorder_id` INTEGER NOT NULL, `workorder_comments` TEXT NOT NULL, `work_order_status` INTEGER NOT NULL, `invoice_document` TEXT NOT NULL, `ratings_for_service` REAL NOT NULL, `ratings_for_agency` REAL NOT NULL, `ratings_for_asset` REAL NOT NULL, `user_signature` TEXT NOT NULL, `feedback_comments` TEXT NOT NULL, `completed_document` TEXT NOT NULL, `department_name` TEXT NOT NULL, `building_name` TEXT NOT NULL, `floor_name` TEXT NOT NULL, `is_parent_schedule` INTEGER NOT NULL, `schedule_acknowledgement_required` INTEGER NOT NULL, `actual_schedule_date` TEXT NOT NULL, `asset_type` INTEGER NOT NULL, `is_amc_schedule` INTEGER NOT NULL, `current_sequence` INTEGER NOT NULL, `current_approval_sequence` INTEGER NOT NULL, `is_service_based_on` INTEGER NOT NULL, `equipments_name_text` TEXT, `schedule_id_text` TEXT NOT NULL, `schedule_status_text` TEXT NOT NULL, `priority_color_code_text` TEXT NOT NULL, `time_text` TEXT NOT NULL, `appointment_date_text` TEXT NOT NULL, `asset_location_text` TEXT NOT NULL, `company_name_text` TEXT NOT NULL, `status_color_code_text` TEXT NOT NULL, `taskRejected` INTEGER NOT NULL, `alltaskassigned` INTEGER NOT NULL, `agency_name` TEXT, `equipment_model_image` TEXT, `maintenance_type` INTEGER NOT NULL, `downtimehours` INTEGER NOT NULL, `downtimeminutes` INTEGER NOT NULL, `downtime` INTEGER NOT NULL, `showOverDueIcon` INTEGER NOT NULL, `appointment_date_range_display` TEXT, `commentsrejected` TEXT, `schedule_type` INTEGER NOT NULL, `fk_company_tax_group_id` INTEGER NOT NULL, `has_attachment` INTEGER NOT NULL, `visitorId` TEXT, `temperature` TEXT, `maskStatus` TEXT, `contract_name` TEXT, `contract_start_date` TEXT, `contract_end_date` TEXT)");
        // Task repeats most Schedule columns and adds per-task columns such as task_type,
        // task_sequence, task_status and the check-in tracking fields. Its id column is TEXT and
        // NOT NULL while primaryId is the AUTOINCREMENT key, so id is an ordinary stored value
        // that SQLite does not keep unique. is_otp is the last column and is NOT NULL, so inserts
        // must give it a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_type` INTEGER NOT NULL, `users_schedule_id` INTEGER NOT NULL, `schedule_reference_id` TEXT NOT NULL, `schedule_status` INTEGER NOT NULL, `schedule_overdue` INTEGER NOT NULL, `overdue_message` TEXT NOT NULL, `comments` TEXT NOT NULL, `manufacturer_name` TEXT NOT NULL, `category_name` TEXT NOT NULL, `sub_category` TEXT NOT NULL, `equipments_name` TEXT NOT NULL, `equipment_model_name` TEXT NOT NULL, `serialnumber` TEXT NOT NULL, `is_rescheduled` INTEGER NOT NULL, `fk_equipment_schedule_mapping_id` INTEGER NOT NULL, `schedule_date` TEXT NOT NULL, `maintenance_name` TEXT NOT NULL, `maintenance_managed_by` INTEGER NOT NULL, `maintenance_priority` INTEGER NOT NULL, `maintenance_based_on` INTEGER NOT NULL, `calender_frequency_duration` INTEGER NOT NULL, `schedule_frequency_type` INTEGER NOT NULL, `customer_name` TEXT NOT NULL, `fk_preventive_maintenance_id` INTEGER NOT NULL, `location_name` TEXT NOT NULL, `model_id` INTEGER NOT NULL, `capacity_rating` TEXT NOT NULL, `criticality` TEXT NOT NULL, `asset_reference_number` TEXT NOT NULL, `schedule_on` TEXT NOT NULL, `schedule_appointment_required` INTEGER NOT NULL, `fk_equipment_traceability_loaner_id` INTEGER NOT NULL, `schedule_workorder_approval_required` INTEGER NOT NULL, `schedule_workorder_pre_approval` INTEGER NOT NULL, `appointment_status` INTEGER NOT NULL, `appointment_date` TEXT NOT NULL, `appointment_approved_date` TEXT NOT NULL, `workorder_id` INTEGER NOT NULL, `workorder_comments` TEXT NOT NULL, `work_order_status` INTEGER NOT NULL, `invoice_document` TEXT NOT NULL, `ratings_for_service` REAL NOT NULL, `ratings_for_agency` REAL NOT NULL, `ratings_for_asset` REAL NOT NULL, `user_signature` TEXT NOT NULL, `feedback_comments` TEXT NOT NULL, `completed_document` TEXT NOT NULL, `department_name` TEXT NOT NULL, `building_name` TEXT NOT NULL, `floor_name` TEXT NOT NULL, `is_parent_schedule` INTEGER NOT NULL, `schedule_acknowledgement_required` INTEGER NOT NULL, `actual_schedule_date` TEXT NOT NULL, `asset_type` INTEGER NOT NULL, `is_amc_schedule` INTEGER NOT NULL, `equipment_model_image` TEXT NOT NULL, `schedule_updated_on` TEXT NOT NULL, `current_sequence` INTEGER NOT NULL, `current_approval_sequence` INTEGER NOT NULL, `id` TEXT NOT NULL, `fk_schedule_check_list_master_id` INTEGER NOT NULL, `task_type` INTEGER NOT NULL, `checklist_name` TEXT NOT NULL, `description_position` INTEGER NOT NULL, `is_parallel_approval` INTEGER NOT NULL, `escalate_message` TEXT NOT NULL, `description` TEXT NOT NULL, `task_users_id` INTEGER NOT NULL, `task_sequence` INTEGER NOT NULL, `task_status` INTEGER NOT NULL, `task_users_sequence` INTEGER NOT NULL, `approvalnow` INTEGER NOT NULL, `current_equipment_location` TEXT, `manufacturer_id` INTEGER NOT NULL, `equipment_id` INTEGER NOT NULL, `equipments_model_id` INTEGER NOT NULL, `equipment_traceability_id` INTEGER NOT NULL, `customer_id` INTEGER NOT NULL, `serviceagency_id` INTEGER NOT NULL, `equipments_schedule_id` INTEGER NOT NULL, `fk_company_id` INTEGER NOT NULL, `qrcode` TEXT, `maintenance_type` INTEGER NOT NULL, `schedule_type` INTEGER NOT NULL, `schedule_frequency_duration` INTEGER NOT NULL, `isupcomming` INTEGER NOT NULL, `isAlreadyCheckedIn` INTEGER NOT NULL, `checkin_time` TEXT, `trackingID` INTEGER NOT NULL, `total_time` TEXT, `expected_finish_time` TEXT, `checkedinanothertask` INTEGER NOT NULL, `checkedTaskID` TEXT, `downtime` INTEGER NOT NULL, `equip_title_text` TEXT NOT NULL, `schedule_id_text` TEXT NOT NULL, `task_status_text` TEXT NOT NULL, `task_color_text` TEXT NOT NULL, `task_time_text` TEXT NOT NULL, `company_name_text` TEXT NOT NULL, `asset_location_text` TEXT NOT NULL, `schedule_master_id` INTEGER NOT NULL, `is_service_based_on` INTEGER NOT NULL, `has_attachment` INTEGER NOT NULL, `visitorId` TEXT, `temperature` TEXT, `maskStatus` TEXT, `contract_name` TEXT, `contract_start_date` TEXT, `contract_end_date` TEXT, `attach_file_name` TEXT, `attachment_file_path` TEXT, `is_otp` INTEGER NOT NULL)");
        // Attachments links each file record to its owner through plain integer columns (ticket,
        // engineer, schedule and task user ids) with no foreign key constraints, so SQLite does
        // not check that the referenced rows exist and deleting a ticket leaves its attachment
        // rows in place. The file location, name, size and path columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attachments` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `files_location` TEXT, `files_type` TEXT, `files_name` TEXT, `files_size` TEXT, `document_type` INTEGER NOT NULL, `file_path` TEXT, `thumb_image` TEXT, `file_duration` TEXT, `is_before` INTEGER NOT NULL, `progress_count` INTEGER NOT NULL, `observer_id` INTEGER NOT NULL, `downloading_status` INTEGER NOT NULL, `internal_storage_path` TEXT, `attachment_id` INTEGER NOT NULL, `attachment_type` INTEGER NOT NULL, `thumb_image_file_location` TEXT, `ticket_id` INTEGER NOT NULL, `ticket_enginner_id` INTEGER NOT NULL, `ticket_type` INTEGER NOT NULL, `user_schedule_id` INTEGER NOT NULL, `task_user_id` INTEGER NOT NULL, `tab_type` INTEGER NOT NULL, `task_json_data` TEXT)");
        // Amc stores dates as TEXT and ids as INTEGER. The three renewal_request columns at the
        // end are the only nullable ones, and two of them are nullable INTEGER, so their values
        // can be absent rather than zero. The customer name column is spelled cusotomer_name, and
        // queries and the validation map must use that exact spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Amc` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `tab_type` INTEGER NOT NULL, `customer_amc_service_users_id` INTEGER NOT NULL, `customer_amc_service_id` INTEGER NOT NULL, `customer_amc_id` INTEGER NOT NULL, `amc_service_id` INTEGER NOT NULL, `service_id` INTEGER NOT NULL, `customer_amc_type` INTEGER NOT NULL, `request_number` TEXT NOT NULL, `contract_number` TEXT NOT NULL, `customer_contract_duration` INTEGER NOT NULL, `customer_contract_interval` INTEGER NOT NULL, `customer_amc_status` INTEGER NOT NULL, `amc_start_date` TEXT NOT NULL, `amc_end_date` TEXT NOT NULL, `contract_name` TEXT NOT NULL, `cusotomer_name` TEXT NOT NULL, `location_name` TEXT NOT NULL, `service_name` TEXT NOT NULL, `service_priority` INTEGER NOT NULL, `is_service_based_on` INTEGER NOT NULL, `quote_status` INTEGER NOT NULL, `customer_amc_service_status` INTEGER NOT NULL, `site_status` INTEGER NOT NULL, `customer_amc_service_site_id` INTEGER NOT NULL, `service_assigned_date` TEXT NOT NULL, `requested_date` TEXT NOT NULL, `renewal_request_message` TEXT NOT NULL, `renewal_request_status` INTEGER, `renewal_request_type` INTEGER, `renewal_request_date` TEXT)");
        // Appointment holds TEXT columns apart from the key, appointment_status and tab_type, and
        // all of them are NOT NULL, so every text field needs at least an empty string on insert.
        // It has both a TEXT status column and an INTEGER appointment_status column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Appointment` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `appointment_reference_number` TEXT NOT NULL, `appointment_status` INTEGER NOT NULL, `status` TEXT NOT NULL, `appointment_date` TEXT NOT NULL, `appointment_approved_date` TEXT NOT NULL, `appointment_for` TEXT NOT NULL, `schedule_date` TEXT NOT NULL, `schedule_reference_id` TEXT NOT NULL, `scheduleref` TEXT NOT NULL, `approveduserusername` TEXT NOT NULL, `customer_name` TEXT NOT NULL, `requestedusername` TEXT NOT NULL, `reschedule_comment` TEXT NOT NULL, `confirm_comment` TEXT NOT NULL, `tab_type` INTEGER NOT NULL)");
        // SiteIns shares most of its columns with Amc, including the cusotomer_name spelling, but
        // ends with site_assigned_date instead of the service and renewal columns, and every
        // column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SiteIns` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tab_type` INTEGER NOT NULL, `customer_amc_service_site_id` INTEGER NOT NULL, `customer_amc_service_id` INTEGER NOT NULL, `customer_amc_id` INTEGER NOT NULL, `amc_service_id` INTEGER NOT NULL, `service_id` INTEGER NOT NULL, `customer_amc_type` INTEGER NOT NULL, `request_number` TEXT NOT NULL, `contract_number` TEXT NOT NULL, `customer_contract_duration` INTEGER NOT NULL, `customer_contract_interval` INTEGER NOT NULL, `customer_amc_status` INTEGER NOT NULL, `requested_date` TEXT NOT NULL, `amc_start_date` TEXT NOT NULL, `amc_end_date` TEXT NOT NULL, `contract_name` TEXT NOT NULL, `cusotomer_name` TEXT NOT NULL, `location_name` TEXT NOT NULL, `service_name` TEXT NOT NULL, `service_priority` INTEGER NOT NULL, `is_service_based_on` INTEGER NOT NULL, `site_status` INTEGER NOT NULL, `customer_amc_service_status` INTEGER NOT NULL, `site_assigned_date` TEXT NOT NULL)");
        // TaskCheckList stores one checklist row per item; answers, spare part data and
        // measurement names are nullable TEXT while the numeric type and count columns are NOT
        // NULL INTEGER. The attachments column is NOT NULL TEXT, so a row with no attachments
        // still needs a stored string value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskCheckList` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `checklist_description` TEXT, `checklist_type` INTEGER NOT NULL, `mcq_type` INTEGER NOT NULL, `no_mcq_questions` INTEGER NOT NULL, `measurement_type_id` INTEGER NOT NULL, `monitoring_points` INTEGER NOT NULL, `inspection_answer_type` INTEGER NOT NULL, `monitoringpointsname` TEXT, `parameter_min` TEXT, `parameter_max` TEXT, `parameter_type` INTEGER NOT NULL, `raised_typ` INTEGER NOT NULL, `problem_status` TEXT, `problem_comments` TEXT, `raised_id` TEXT, `ticket_status` INTEGER NOT NULL, `measurement_type` INTEGER NOT NULL, `answers` TEXT, `category` TEXT, `sub_category` TEXT, `spareparts_id` TEXT, `spareparts_name` TEXT, `spare_qty` INTEGER NOT NULL, `manufacturer` TEXT, `fk_schedule_check_list_item_master_id` INTEGER NOT NULL, `fk_schedule_check_list_master_id` INTEGER NOT NULL, `fk_equipment_spareparts_id` INTEGER NOT NULL, `spare_id` INTEGER NOT NULL, `measurementtype` TEXT, `users_schedule_id` INTEGER NOT NULL, `task_user_id` INTEGER NOT NULL, `tab_type` INTEGER NOT NULL, `attachments` TEXT NOT NULL)");
        // TicketSyncTable's autoId is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so it is
        // SQLite's rowid alias: inserting null gives the row the next id rather than failing. The
        // ticket and engineer ids are stored as TEXT here even though other tables keep comparable
        // ids as INTEGER, and created_date is a nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TicketSyncTable` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `json_data` TEXT NOT NULL, `ticket_id` TEXT NOT NULL, `ticket_engineer_id` TEXT NOT NULL, `ticket_type` TEXT NOT NULL, `json_type` TEXT NOT NULL, `sync_status` INTEGER NOT NULL, `created_date` INTEGER)");
        // TaskSyncTable follows the same pattern as TicketSyncTable: a nullable autoId rowid key
        // filled in by SQLite, a NOT NULL json_data payload, identifiers stored as TEXT, and a
        // nullable INTEGER created_date. task_sequence, tab_type and sync_status are NOT NULL
        // integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskSyncTable` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT, `json_data` TEXT NOT NULL, `users_schedule_id` TEXT NOT NULL, `task_user_id` TEXT NOT NULL, `schedule_status` TEXT NOT NULL, `task_type` TEXT NOT NULL, `json_type` TEXT NOT NULL, `task_sequence` INTEGER NOT NULL, `tab_type` INTEGER NOT NULL, `sync_status` INTEGER NOT NULL, `created_date` INTEGER)");
        // VMModel differs from the other tables: nearly every column is nullable, including
        // integer ones such as fk_company_id and status, so absent values are stored as null
        // rather than zero. Only primaryId and requestType are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VMModel` (`primaryId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request_id` TEXT, `fk_company_id` INTEGER, `fk_action_by` INTEGER, `first_name` TEXT, `last_name` TEXT, `email_id` TEXT, `mobile_no` TEXT, `company` TEXT, `photo` TEXT, `fk_host_id` INTEGER, `fk_purpose` INTEGER, `meeting_date` TEXT, `time_from` TEXT, `time_to` TEXT, `current_level` INTEGER, `fk_next_process` INTEGER, `created_by` INTEGER, `modified_by` INTEGER, `created_on` TEXT, `updated_on` TEXT, `status` INTEGER, `dels` INTEGER, `fk_department_id` INTEGER, `curr_status_value` TEXT, `name` TEXT, `check_in` TEXT, `check_out` TEXT, `request_by` TEXT, `purpose_name` TEXT, `whom_to_meet` TEXT, `role` TEXT, `requestType` INTEGER NOT NULL)");
        // Room's bookkeeping table holding one row with the schema identity hash; it is created
        // here with the entity tables so a freshly created file carries the hash from the start.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Writes the identity hash under the fixed row id 42; INSERT OR REPLACE overwrites the row
        // if it already exists, so recreating tables after a destructive migration refreshes the
        // hash instead of hitting a key conflict. The string must equal the first hash passed with
        // this delegate, because RoomOpenHelper reads this row on each open and refuses to open a
        // file whose stored hash matches neither expected hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d37ab56985c0971187b8c5611ec570d')");
      }

      // Used by Room for a destructive migration: every entity table is dropped, registered
      // callbacks are told, and Room then calls createAllTables to rebuild an empty schema. All
      // rows in these twelve tables are lost. room_master_table is not dropped here; its hash row
      // is overwritten when createAllTables runs.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drops run on a file that lacks some of these tables, as can happen
        // with an older schema, without raising an error. There are no foreign keys between the
        // tables, so the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `TechTicket`");
        _db.execSQL("DROP TABLE IF EXISTS `Ticket`");
        _db.execSQL("DROP TABLE IF EXISTS `Schedule`");
        _db.execSQL("DROP TABLE IF EXISTS `Task`");
        _db.execSQL("DROP TABLE IF EXISTS `Attachments`");
        _db.execSQL("DROP TABLE IF EXISTS `Amc`");
        _db.execSQL("DROP TABLE IF EXISTS `Appointment`");
        _db.execSQL("DROP TABLE IF EXISTS `SiteIns`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskCheckList`");
        _db.execSQL("DROP TABLE IF EXISTS `TicketSyncTable`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskSyncTable`");
        _db.execSQL("DROP TABLE IF EXISTS `VMModel`");
        // mCallbacks holds the callbacks registered on the database builder and may be null when
        // none were registered, hence the check before looping. Callbacks are told only after all
        // twelve tables are gone, so a callback sees the empty database.
        if (mCallbacks != null) {
          // The size is read once and items are fetched by index, so the loop needs no iterator; a
          // callback appended to the list while the loop runs is not visited.
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after RoomOpenHelper has created the tables and written the identity hash for a brand
      // new file, and simply forwards the event to each registered callback, for example to insert
      // seed rows. It is not called for a file that already existed.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard and index loop as in dropAllTables; with no registered callbacks the
        // method does nothing.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the file is opened, after the identity check has passed, whether the file
      // was just created, just migrated or already current.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the database base class field before anything else, so
        // code reached from the tracker setup or the callbacks below can already use the database
        // through it.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection, setting up the bookkeeping it uses
        // to record which observed tables changed. It runs before the user callbacks so that the
        // tracker is ready by the time any callback touches the database.
        internalInitInvalidationTracker(_db);
        // Forwards the open event last, after the connection and tracker are set up; with no
        // registered callbacks nothing further happens.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called just before migrations run; this schema needs no preparation, so the body is empty.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      // Called after migrations have run and the schema has been validated.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's full-text-search content sync triggers left in the file; no table here is a
        // full-text table, so the call only clears any such triggers that exist.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each of the twelve live tables with the layout the entities expect and returns on
      // the first mismatch, so later tables are not checked once one fails. An invalid result
      // makes RoomOpenHelper throw an IllegalStateException carrying the returned message. Room
      // runs this check after migrations, so a migration that adds a column as TEXT where INTEGER
      // is expected, or drops NOT NULL, is caught here before the app reads data.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity equals the number of TechTicket columns put below, 114. Each
        // TableInfo.Column takes the column name, declared type, a not-null flag, the primary key
        // position (0 for non-key columns), a default value (null, as no column declares DEFAULT)
        // and a final source marker.
        final HashMap<String, TableInfo.Column> _columnsTechTicket = new HashMap<String, TableInfo.Column>(114);
        // primaryId is the sole key column, so its key position is 1; every other column in this
        // map uses 0. A composite key would number its columns 1, 2 and so on.
        _columnsTechTicket.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
        _columnsTechTicket.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("qrcode", new TableInfo.Column("qrcode", "TEXT", true, 0, null, 1));
        // false matches the absence of NOT NULL on sub_category in the TechTicket CREATE
        // statement; if one side changes without the other, validation fails after the next
        // migration.
        _columnsTechTicket.put("sub_category", new TableInfo.Column("sub_category", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("equipments_name", new TableInfo.Column("equipments_name", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("equipment_model_name", new TableInfo.Column("equipment_model_name", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("equipment_model_image", new TableInfo.Column("equipment_model_image", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("serialnumber", new TableInfo.Column("serialnumber", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("preApproval", new TableInfo.Column("preApproval", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, 1));
        // INTEGER here, matching TechTicket's CREATE statement; the Ticket map declares its id
        // column as TEXT, so the two tables must be kept apart when editing.
        _columnsTechTicket.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("ticket_id", new TableInfo.Column("ticket_id", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("ticket_type", new TableInfo.Column("ticket_type", "INTEGER", true, 0, null, 1));
        // priority is INTEGER in TechTicket; in the Ticket table the column of the same name is
        // TEXT.
        _columnsTechTicket.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("ticket_comments", new TableInfo.Column("ticket_comments", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("ticket_status", new TableInfo.Column("ticket_status", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("ticket_date", new TableInfo.Column("ticket_date", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("user_firstname", new TableInfo.Column("user_firstname", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("user_lastname", new TableInfo.Column("user_lastname", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("raisedby", new TableInfo.Column("raisedby", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("fk_company_id", new TableInfo.Column("fk_company_id", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("fk_serviceagency_id", new TableInfo.Column("fk_serviceagency_id", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("ticket_overdue", new TableInfo.Column("ticket_overdue", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("overdue_date", new TableInfo.Column("overdue_date", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("overdue_message", new TableInfo.Column("overdue_message", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("work_order_status", new TableInfo.Column("work_order_status", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("features_workorder", new TableInfo.Column("features_workorder", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("wrkOrderFilePath", new TableInfo.Column("wrkOrderFilePath", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("iscurrentmachineowner", new TableInfo.Column("iscurrentmachineowner", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("downtimeid", new TableInfo.Column("downtimeid", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("downtime_hours", new TableInfo.Column("downtime_hours", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("downtime_minutes", new TableInfo.Column("downtime_minutes", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("tentative_time", new TableInfo.Column("tentative_time", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("assigned_date", new TableInfo.Column("assigned_date", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("dispatched_through", new TableInfo.Column("dispatched_through", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("service_engineer_ticket_status", new TableInfo.Column("service_engineer_ticket_status", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("replaced_status", new TableInfo.Column("replaced_status", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("approval_required", new TableInfo.Column("approval_required", "INTEGER", true, 0, null, 1));
        // The coordinates are kept as nullable TEXT, not REAL, so they are stored exactly as given
        // and can be absent.
        _columnsTechTicket.put("current_equipment_location_latitude", new TableInfo.Column("current_equipment_location_latitude", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("current_equipment_location_longitude", new TableInfo.Column("current_equipment_location_longitude", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("fk_users_id", new TableInfo.Column("fk_users_id", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("contact_no", new TableInfo.Column("contact_no", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("customer_contact_number", new TableInfo.Column("customer_contact_number", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("customer_contact_email", new TableInfo.Column("customer_contact_email", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("customer_geo_location", new TableInfo.Column("customer_geo_location", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("location_geo_location", new TableInfo.Column("location_geo_location", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("currency_type", new TableInfo.Column("currency_type", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("assigned_status", new TableInfo.Column("assigned_status", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("workorder_approved", new TableInfo.Column("workorder_approved", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("working_in_problem", new TableInfo.Column("working_in_problem", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("capacity_rating", new TableInfo.Column("capacity_rating", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("criticality", new TableInfo.Column("criticality", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("asset_reference_number", new TableInfo.Column("asset_reference_number", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("measuring_equipment_type", new TableInfo.Column("measuring_equipment_type", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("asset_type", new TableInfo.Column("asset_type", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("is_schedule_ticket", new TableInfo.Column("is_schedule_ticket", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("schedule_reference_id", new TableInfo.Column("schedule_reference_id", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("department_name", new TableInfo.Column("department_name", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("building_name", new TableInfo.Column("building_name", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("floor_name", new TableInfo.Column("floor_name", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("defect", new TableInfo.Column("defect", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("sno", new TableInfo.Column("sno", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("isAlreadyCheckedIn", new TableInfo.Column("isAlreadyCheckedIn", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("checkin_time", new TableInfo.Column("checkin_time", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("timer_id", new TableInfo.Column("timer_id", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("timer_status", new TableInfo.Column("timer_status", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("total_time", new TableInfo.Column("total_time", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("isSelfdiagnosis", new TableInfo.Column("isSelfdiagnosis", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("isSpareparts", new TableInfo.Column("isSpareparts", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("defect_type_text", new TableInfo.Column("defect_type_text", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("ticket_title_text", new TableInfo.Column("ticket_title_text", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("ticket_status_text", new TableInfo.Column("ticket_status_text", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("ticket_status_color", new TableInfo.Column("ticket_status_color", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("company_name", new TableInfo.Column("company_name", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("assigned_date_text", new TableInfo.Column("assigned_date_text", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("assigned_time_text", new TableInfo.Column("assigned_time_text", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("tentative_date_time", new TableInfo.Column("tentative_date_time", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("expected_finish_time", new TableInfo.Column("expected_finish_time", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("downtime", new TableInfo.Column("downtime", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("checkedinanotherticket", new TableInfo.Column("checkedinanotherticket", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("checkedticketID", new TableInfo.Column("checkedticketID", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("priority_label", new TableInfo.Column("priority_label", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("color_code", new TableInfo.Column("color_code", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("fixedOnTrial", new TableInfo.Column("fixedOnTrial", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("contract_number", new TableInfo.Column("contract_number", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("service_name", new TableInfo.Column("service_name", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("ticket_engineer_id", new TableInfo.Column("ticket_engineer_id", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("service_category_id", new TableInfo.Column("service_category_id", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("service_category_name", new TableInfo.Column("service_category_name", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("task_item", new TableInfo.Column("task_item", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("parameter_min", new TableInfo.Column("parameter_min", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("parameter_max", new TableInfo.Column("parameter_max", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("parameter_type", new TableInfo.Column("parameter_type", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("parameter_answer", new TableInfo.Column("parameter_answer", "TEXT", true, 0, null, 1));
        _columnsTechTicket.put("is_under_amc", new TableInfo.Column("is_under_amc", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("contract_name", new TableInfo.Column("contract_name", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("contract_start_date", new TableInfo.Column("contract_start_date", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("contract_end_date", new TableInfo.Column("contract_end_date", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("is_otp", new TableInfo.Column("is_otp", "INTEGER", true, 0, null, 1));
        _columnsTechTicket.put("completion_notes", new TableInfo.Column("completion_notes", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("ticket_problems", new TableInfo.Column("ticket_problems", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("ticket_rootcase", new TableInfo.Column("ticket_rootcase", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("ticket_solution", new TableInfo.Column("ticket_solution", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("customer_signature", new TableInfo.Column("customer_signature", "TEXT", false, 0, null, 1));
        _columnsTechTicket.put("updated_date", new TableInfo.Column("updated_date", "TEXT", false, 0, null, 1));
        // No foreign keys are declared, so the expected set is empty; a migration that adds a
        // foreign key to this table would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTechTicket = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected either; an index added to the live table by a migration would
        // make the comparison fail.
        final HashSet<TableInfo.Index> _indicesTechTicket = new HashSet<TableInfo.Index>(0);
        // Bundles the expected name, columns, foreign keys and indices into the form that
        // TableInfo.read produces, so the two can be compared with equals.
        final TableInfo _infoTechTicket = new TableInfo("TechTicket", _columnsTechTicket, _foreignKeysTechTicket, _indicesTechTicket);
        final TableInfo _existingTechTicket = TableInfo.read(_db, "TechTicket");
        // TableInfo.equals compares the table name, the column maps (name, type affinity,
        // nullability and key position per column) and the foreign key sets, and compares indices
        // when both sides have them. Column order in the file does not matter because columns are
        // matched by name.
        if (! _infoTechTicket.equals(_existingTechTicket)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions so the differing column can be spotted by comparing the two dumps.
          return new RoomOpenHelper.ValidationResult(false, "TechTicket(com.symera.innomaint.feature.ticket.model.SETicketsModel).\n"
                  + " Expected:\n" + _infoTechTicket + "\n"
                  + " Found:\n" + _existingTechTicket);
        }
        // Capacity 98 matches the Ticket columns put below. Unlike TechTicket, most of these
        // columns are marked not-null.
        final HashMap<String, TableInfo.Column> _columnsTicket = new HashMap<String, TableInfo.Column>(98);
        // Ticket's key column is _Id with key position 1; the name differs from primaryId used by
        // most other tables, and queries must use it as written.
        _columnsTicket.put("_Id", new TableInfo.Column("_Id", "INTEGER", true, 1, null, 1));
        _columnsTicket.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", true, 0, null, 1));
        _columnsTicket.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        _columnsTicket.put("sub_category", new TableInfo.Column("sub_category", "TEXT", true, 0, null, 1));
        _columnsTicket.put("equipments_name", new TableInfo.Column("equipments_name", "TEXT", true, 0, null, 1));
        _columnsTicket.put("equipment_model_name", new TableInfo.Column("equipment_model_name", "TEXT", true, 0, null, 1));
        _columnsTicket.put("equipment_model_image", new TableInfo.Column("equipment_model_image", "TEXT", true, 0, null, 1));
        _columnsTicket.put("serialnumber", new TableInfo.Column("serialnumber", "TEXT", true, 0, null, 1));
        _columnsTicket.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, 1));
        _columnsTicket.put("preApproval", new TableInfo.Column("preApproval", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("location_id", new TableInfo.Column("location_id", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, 1));
        // TEXT here, against INTEGER for the id column in TechTicket.
        _columnsTicket.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsTicket.put("ticket_overdue", new TableInfo.Column("ticket_overdue", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("ticket_id", new TableInfo.Column("ticket_id", "TEXT", true, 0, null, 1));
        _columnsTicket.put("ticket_type", new TableInfo.Column("ticket_type", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("ticket_comments", new TableInfo.Column("ticket_comments", "TEXT", true, 0, null, 1));
        _columnsTicket.put("ticket_status", new TableInfo.Column("ticket_status", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("ticket_date", new TableInfo.Column("ticket_date", "TEXT", true, 0, null, 1));
        _columnsTicket.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
        _columnsTicket.put("user_firstname", new TableInfo.Column("user_firstname", "TEXT", true, 0, null, 1));
        _columnsTicket.put("user_lastname", new TableInfo.Column("user_lastname", "TEXT", true, 0, null, 1));
        _columnsTicket.put("raisedby", new TableInfo.Column("raisedby", "TEXT", true, 0, null, 1));
        _columnsTicket.put("overdue_message", new TableInfo.Column("overdue_message", "TEXT", true, 0, null, 1));
        _columnsTicket.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsTicket.put("fk_customers_id", new TableInfo.Column("fk_customers_id", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("fk_company_id", new TableInfo.Column("fk_company_id", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("fk_serviceagency_id", new TableInfo.Column("fk_serviceagency_id", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("work_order_status", new TableInfo.Column("work_order_status", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("customer_contact_number", new TableInfo.Column("customer_contact_number", "TEXT", true, 0, null, 1));
        _columnsTicket.put("customer_contact_email", new TableInfo.Column("customer_contact_email", "TEXT", true, 0, null, 1));
        _columnsTicket.put("customer_geo_location", new TableInfo.Column("customer_geo_location", "TEXT", true, 0, null, 1));
        _columnsTicket.put("location_geo_location", new TableInfo.Column("location_geo_location", "TEXT", true, 0, null, 1));
        _columnsTicket.put("currency_type", new TableInfo.Column("currency_type", "TEXT", true, 0, null, 1));
        _columnsTicket.put("rejected_count", new TableInfo.Column("rejected_count", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("request_support_count", new TableInfo.Column("request_support_count", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("is_movable", new TableInfo.Column("is_movable", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("working_in_problem", new TableInfo.Column("working_in_problem", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("company_contact_no", new TableInfo.Column("company_contact_no", "TEXT", true, 0, null, 1));
        _columnsTicket.put("workorder_approved", new TableInfo.Column("workorder_approved", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("fk_users_id", new TableInfo.Column("fk_users_id", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("capacity_rating", new TableInfo.Column("capacity_rating", "TEXT", true, 0, null, 1));
        _columnsTicket.put("criticality", new TableInfo.Column("criticality", "TEXT", true, 0, null, 1));
        _columnsTicket.put("asset_reference_number", new TableInfo.Column("asset_reference_number", "TEXT", true, 0, null, 1));
        _columnsTicket.put("workorder_id", new TableInfo.Column("workorder_id", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("workorder_comments", new TableInfo.Column("workorder_comments", "TEXT", true, 0, null, 1));
        _columnsTicket.put("fk_company_tax_group_id", new TableInfo.Column("fk_company_tax_group_id", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("invoice_document", new TableInfo.Column("invoice_document", "TEXT", true, 0, null, 1));
        _columnsTicket.put("user_assigned", new TableInfo.Column("user_assigned", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("measuring_equipment_type", new TableInfo.Column("measuring_equipment_type", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("completed_document", new TableInfo.Column("completed_document", "TEXT", true, 0, null, 1));
        _columnsTicket.put("fk_equipment_traceability_id", new TableInfo.Column("fk_equipment_traceability_id", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("qr_code", new TableInfo.Column("qr_code", "TEXT", true, 0, null, 1));
        _columnsTicket.put("department_name", new TableInfo.Column("department_name", "TEXT", true, 0, null, 1));
        _columnsTicket.put("building_name", new TableInfo.Column("building_name", "TEXT", true, 0, null, 1));
        _columnsTicket.put("floor_name", new TableInfo.Column("floor_name", "TEXT", true, 0, null, 1));
        _columnsTicket.put("asset_type", new TableInfo.Column("asset_type", "INTEGER", true, 0, null, 1));
        // REAL for the three rating columns, matching the CREATE statement, so fractional ratings
        // keep their fraction.
        _columnsTicket.put("ratings_for_service", new TableInfo.Column("ratings_for_service", "REAL", true, 0, null, 1));
        _columnsTicket.put("ratings_for_agency", new TableInfo.Column("ratings_for_agency", "REAL", true, 0, null, 1));
        _columnsTicket.put("ratings_for_asset", new TableInfo.Column("ratings_for_asset", "REAL", true, 0, null, 1));
        _columnsTicket.put("fk_customers_locations_id", new TableInfo.Column("fk_customers_locations_id", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("ticket_cancel_comment", new TableInfo.Column("ticket_cancel_comment", "TEXT", true, 0, null, 1));
        _columnsTicket.put("is_schedule_ticket", new TableInfo.Column("is_schedule_ticket", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("schedule_id", new TableInfo.Column("schedule_id", "TEXT", true, 0, null, 1));
        _columnsTicket.put("schedule_reference_id", new TableInfo.Column("schedule_reference_id", "TEXT", true, 0, null, 1));
        _columnsTicket.put("defect", new TableInfo.Column("defect", "TEXT", true, 0, null, 1));
        _columnsTicket.put("sno", new TableInfo.Column("sno", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("defect_type_text", new TableInfo.Column("defect_type_text", "TEXT", true, 0, null, 1));
        _columnsTicket.put("ticket_title_text", new TableInfo.Column("ticket_title_text", "TEXT", true, 0, null, 1));
        _columnsTicket.put("company_name_text", new TableInfo.Column("company_name_text", "TEXT", true, 0, null, 1));
        _columnsTicket.put("assigned_date_text", new TableInfo.Column("assigned_date_text", "TEXT", true, 0, null, 1));
        _columnsTicket.put("assigned_time_text", new TableInfo.Column("assigned_time_text", "TEXT", true, 0, null, 1));
        _columnsTicket.put("raised_by_text", new TableInfo.Column("raised_by_text", "TEXT", true, 0, null, 1));
        _columnsTicket.put("request_no_text", new TableInfo.Column("request_no_text", "TEXT", true, 0, null, 1));
        _columnsTicket.put("status_value_text", new TableInfo.Column("status_value_text", "TEXT", true, 0, null, 1));
        _columnsTicket.put("ticket_status_color_text", new TableInfo.Column("ticket_status_color_text", "TEXT", true, 0, null, 1));
        // TEXT priority, against INTEGER priority in TechTicket.
        _columnsTicket.put("priority", new TableInfo.Column("priority", "TEXT", true, 0, null, 1));
        _columnsTicket.put("priority_label", new TableInfo.Column("priority_label", "TEXT", true, 0, null, 1));
        _columnsTicket.put("color_code", new TableInfo.Column("color_code", "TEXT", true, 0, null, 1));
        _columnsTicket.put("approval_required", new TableInfo.Column("approval_required", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("is_executive", new TableInfo.Column("is_executive", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("executive_contact_no", new TableInfo.Column("executive_contact_no", "TEXT", true, 0, null, 1));
        _columnsTicket.put("feedback_comments", new TableInfo.Column("feedback_comments", "TEXT", true, 0, null, 1));
        _columnsTicket.put("contract_number", new TableInfo.Column("contract_number", "TEXT", true, 0, null, 1));
        _columnsTicket.put("service_name", new TableInfo.Column("service_name", "TEXT", true, 0, null, 1));
        _columnsTicket.put("service_category_id", new TableInfo.Column("service_category_id", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("service_category_name", new TableInfo.Column("service_category_name", "TEXT", true, 0, null, 1));
        _columnsTicket.put("task_item", new TableInfo.Column("task_item", "TEXT", true, 0, null, 1));
        _columnsTicket.put("parameter_min", new TableInfo.Column("parameter_min", "TEXT", true, 0, null, 1));
        _columnsTicket.put("parameter_max", new TableInfo.Column("parameter_max", "TEXT", true, 0, null, 1));
        _columnsTicket.put("parameter_type", new TableInfo.Column("parameter_type", "INTEGER", true, 0, null, 1));
        _columnsTicket.put("parameter_answer", new TableInfo.Column("parameter_answer", "TEXT", true, 0, null, 1));
        _columnsTicket.put("is_under_amc", new TableInfo.Column("is_under_amc", "INTEGER", true, 0, null, 1));
        // The contract name and date columns are the only nullable ones in Ticket; they are
        // nullable in every table that has them.
        _columnsTicket.put("contract_name", new TableInfo.Column("contract_name", "TEXT", false, 0, null, 1));
        _columnsTicket.put("contract_start_date", new TableInfo.Column("contract_start_date", "TEXT", false, 0, null, 1));
        _columnsTicket.put("contract_end_date", new TableInfo.Column("contract_end_date", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicket = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicket = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicket = new TableInfo("Ticket", _columnsTicket, _foreignKeysTicket, _indicesTicket);
        final TableInfo _existingTicket = TableInfo.read(_db, "Ticket");
        if (! _infoTicket.equals(_existingTicket)) {
          return new RoomOpenHelper.ValidationResult(false, "Ticket(com.symera.innomaint.feature.ticket.model.TicketsModel).\n"
                  + " Expected:\n" + _infoTicket + "\n"
                  + " Found:\n" + _existingTicket);
        }
        // Capacity 89 matches the Schedule columns put below.
        final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(89);
        _columnsSchedule.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
        _columnsSchedule.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("schedule_reference_id", new TableInfo.Column("schedule_reference_id", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("schedule_status", new TableInfo.Column("schedule_status", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("schedule_overdue", new TableInfo.Column("schedule_overdue", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("overdue_message", new TableInfo.Column("overdue_message", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("sub_category", new TableInfo.Column("sub_category", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("equipments_name", new TableInfo.Column("equipments_name", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("equipment_model_name", new TableInfo.Column("equipment_model_name", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("serialnumber", new TableInfo.Column("serialnumber", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("is_rescheduled", new TableInfo.Column("is_rescheduled", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("fk_equipment_schedule_mapping_id", new TableInfo.Column("fk_equipment_schedule_mapping_id", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("schedule_date", new TableInfo.Column("schedule_date", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("maintenance_name", new TableInfo.Column("maintenance_name", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("maintenance_managed_by", new TableInfo.Column("maintenance_managed_by", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("maintenance_priority", new TableInfo.Column("maintenance_priority", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("maintenance_based_on", new TableInfo.Column("maintenance_based_on", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("calender_frequency_duration", new TableInfo.Column("calender_frequency_duration", "INTEGER", true, 0, null, 1));
        // Only Schedule has calender_frequency_interval; Task repeats the neighbouring frequency
        // columns but not this one.
        _columnsSchedule.put("calender_frequency_interval", new TableInfo.Column("calender_frequency_interval", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("schedule_frequency_type", new TableInfo.Column("schedule_frequency_type", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("fk_preventive_maintenance_id", new TableInfo.Column("fk_preventive_maintenance_id", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("model_id", new TableInfo.Column("model_id", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("capacity_rating", new TableInfo.Column("capacity_rating", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("criticality", new TableInfo.Column("criticality", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("asset_reference_number", new TableInfo.Column("asset_reference_number", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("schedule_on", new TableInfo.Column("schedule_on", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("schedule_appointment_required", new TableInfo.Column("schedule_appointment_required", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("fk_equipment_traceability_loaner_id", new TableInfo.Column("fk_equipment_traceability_loaner_id", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("schedule_workorder_approval_required", new TableInfo.Column("schedule_workorder_approval_required", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("schedule_workorder_pre_approval", new TableInfo.Column("schedule_workorder_pre_approval", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("appointment_status", new TableInfo.Column("appointment_status", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("appointment_date", new TableInfo.Column("appointment_date", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("appointment_approved_date", new TableInfo.Column("appointment_approved_date", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("workorder_id", new TableInfo.Column("workorder_id", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("workorder_comments", new TableInfo.Column("workorder_comments", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("work_order_status", new TableInfo.Column("work_order_status", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("invoice_document", new TableInfo.Column("invoice_document", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("ratings_for_service", new TableInfo.Column("ratings_for_service", "REAL", true, 0, null, 1));
        _columnsSchedule.put("ratings_for_agency", new TableInfo.Column("ratings_for_agency", "REAL", true, 0, null, 1));
        _columnsSchedule.put("ratings_for_asset", new TableInfo.Column("ratings_for_asset", "REAL", true, 0, null, 1));
        _columnsSchedule.put("user_signature", new TableInfo.Column("user_signature", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("feedback_comments", new TableInfo.Column("feedback_comments", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("completed_document", new TableInfo.Column("completed_document", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("department_name", new TableInfo.Column("department_name", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("building_name", new TableInfo.Column("building_name", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("floor_name", new TableInfo.Column("floor_name", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("is_parent_schedule", new TableInfo.Column("is_parent_schedule", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("schedule_acknowledgement_required", new TableInfo.Column("schedule_acknowledgement_required", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("actual_schedule_date", new TableInfo.Column("actual_schedule_date", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("asset_type", new TableInfo.Column("asset_type", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("is_amc_schedule", new TableInfo.Column("is_amc_schedule", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("current_sequence", new TableInfo.Column("current_sequence", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("current_approval_sequence", new TableInfo.Column("current_approval_sequence", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("is_service_based_on", new TableInfo.Column("is_service_based_on", "INTEGER", true, 0, null, 1));
        // equipments_name_text is the only nullable display-text column in Schedule; its other
        // columns ending in _text are NOT NULL.
        _columnsSchedule.put("equipments_name_text", new TableInfo.Column("equipments_name_text", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("schedule_id_text", new TableInfo.Column("schedule_id_text", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("schedule_status_text", new TableInfo.Column("schedule_status_text", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("priority_color_code_text", new TableInfo.Column("priority_color_code_text", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("time_text", new TableInfo.Column("time_text", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("appointment_date_text", new TableInfo.Column("appointment_date_text", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("asset_location_text", new TableInfo.Column("asset_location_text", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("company_name_text", new TableInfo.Column("company_name_text", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("status_color_code_text", new TableInfo.Column("status_color_code_text", "TEXT", true, 0, null, 1));
        _columnsSchedule.put("taskRejected", new TableInfo.Column("taskRejected", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("alltaskassigned", new TableInfo.Column("alltaskassigned", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("agency_name", new TableInfo.Column("agency_name", "TEXT", false, 0, null, 1));
        // Nullable in Schedule, while the Task map requires equipment_model_image to be not-null.
        _columnsSchedule.put("equipment_model_image", new TableInfo.Column("equipment_model_image", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("maintenance_type", new TableInfo.Column("maintenance_type", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("downtimehours", new TableInfo.Column("downtimehours", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("downtimeminutes", new TableInfo.Column("downtimeminutes", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("downtime", new TableInfo.Column("downtime", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("showOverDueIcon", new TableInfo.Column("showOverDueIcon", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("appointment_date_range_display", new TableInfo.Column("appointment_date_range_display", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("commentsrejected", new TableInfo.Column("commentsrejected", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("schedule_type", new TableInfo.Column("schedule_type", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("fk_company_tax_group_id", new TableInfo.Column("fk_company_tax_group_id", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("has_attachment", new TableInfo.Column("has_attachment", "INTEGER", true, 0, null, 1));
        _columnsSchedule.put("visitorId", new TableInfo.Column("visitorId", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("maskStatus", new TableInfo.Column("maskStatus", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("contract_name", new TableInfo.Column("contract_name", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("contract_start_date", new TableInfo.Column("contract_start_date", "TEXT", false, 0, null, 1));
        _columnsSchedule.put("contract_end_date", new TableInfo.Column("contract_end_date", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedule = new TableInfo("Schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
        final TableInfo _existingSchedule = TableInfo.read(_db, "Schedule");
        // Same check as for the tables above; a Schedule mismatch stops validation before Task and
        // the later tables are examined.
        if (! _infoSchedule.equals(_existingSchedule)) {
          return new RoomOpenHelper.ValidationResult(false, "Schedule(com.symera.innomaint.feature.schedule.model.ScheduleModel).\n"
                  + " Expected:\n" + _infoSchedule + "\n"
                  + " Found:\n" + _existingSchedule);
        }
        // Capacity 114 matches the Task columns put below, the same count as TechTicket.
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(114);
        _columnsTask.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
        _columnsTask.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, 1));
        _columnsTask.put("users_schedule_id", new TableInfo.Column("users_schedule_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("schedule_reference_id", new TableInfo.Column("schedule_reference_id", "TEXT", true, 0, null, 1));
        _columnsTask.put("schedule_status", new TableInfo.Column("schedule_status", "INTEGER", true, 0, null, 1));
        _columnsTask.put("schedule_overdue", new TableInfo.Column("schedule_overdue", "INTEGER", true, 0, null, 1));
        _columnsTask.put("overdue_message", new TableInfo.Column("overdue_message", "TEXT", true, 0, null, 1));
        _columnsTask.put("comments", new TableInfo.Column("comments", "TEXT", true, 0, null, 1));
        _columnsTask.put("manufacturer_name", new TableInfo.Column("manufacturer_name", "TEXT", true, 0, null, 1));
        _columnsTask.put("category_name", new TableInfo.Column("category_name", "TEXT", true, 0, null, 1));
        _columnsTask.put("sub_category", new TableInfo.Column("sub_category", "TEXT", true, 0, null, 1));
        _columnsTask.put("equipments_name", new TableInfo.Column("equipments_name", "TEXT", true, 0, null, 1));
        _columnsTask.put("equipment_model_name", new TableInfo.Column("equipment_model_name", "TEXT", true, 0, null, 1));
        _columnsTask.put("serialnumber", new TableInfo.Column("serialnumber", "TEXT", true, 0, null, 1));
        _columnsTask.put("is_rescheduled", new TableInfo.Column("is_rescheduled", "INTEGER", true, 0, null, 1));
        _columnsTask.put("fk_equipment_schedule_mapping_id", new TableInfo.Column("fk_equipment_schedule_mapping_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("schedule_date", new TableInfo.Column("schedule_date", "TEXT", true, 0, null, 1));
        _columnsTask.put("maintenance_name", new TableInfo.Column("maintenance_name", "TEXT", true, 0, null, 1));
        _columnsTask.put("maintenance_managed_by", new TableInfo.Column("maintenance_managed_by", "INTEGER", true, 0, null, 1));
        _columnsTask.put("maintenance_priority", new TableInfo.Column("maintenance_priority", "INTEGER", true, 0, null, 1));
        _columnsTask.put("maintenance_based_on", new TableInfo.Column("maintenance_based_on", "INTEGER", true, 0, null, 1));
        _columnsTask.put("calender_frequency_duration", new TableInfo.Column("calender_frequency_duration", "INTEGER", true, 0, null, 1));
        _columnsTask.put("schedule_frequency_type", new TableInfo.Column("schedule_frequency_type", "INTEGER", true, 0, null, 1));
        _columnsTask.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, 1));
        _columnsTask.put("fk_preventive_maintenance_id", new TableInfo.Column("fk_preventive_maintenance_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, 1));
        _columnsTask.put("model_id", new TableInfo.Column("model_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("capacity_rating", new TableInfo.Column("capacity_rating", "TEXT", true, 0, null, 1));
        _columnsTask.put("criticality", new TableInfo.Column("criticality", "TEXT", true, 0, null, 1));
        _columnsTask.put("asset_reference_number", new TableInfo.Column("asset_reference_number", "TEXT", true, 0, null, 1));
        _columnsTask.put("schedule_on", new TableInfo.Column("schedule_on", "TEXT", true, 0, null, 1));
        _columnsTask.put("schedule_appointment_required", new TableInfo.Column("schedule_appointment_required", "INTEGER", true, 0, null, 1));
        _columnsTask.put("fk_equipment_traceability_loaner_id", new TableInfo.Column("fk_equipment_traceability_loaner_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("schedule_workorder_approval_required", new TableInfo.Column("schedule_workorder_approval_required", "INTEGER", true, 0, null, 1));
        _columnsTask.put("schedule_workorder_pre_approval", new TableInfo.Column("schedule_workorder_pre_approval", "INTEGER", true, 0, null, 1));
        _columnsTask.put("appointment_status", new TableInfo.Column("appointment_status", "INTEGER", true, 0, null, 1));
        _columnsTask.put("appointment_date", new TableInfo.Column("appointment_date", "TEXT", true, 0, null, 1));
        _columnsTask.put("appointment_approved_date", new TableInfo.Column("appointment_approved_date", "TEXT", true, 0, null, 1));
        _columnsTask.put("workorder_id", new TableInfo.Column("workorder_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("workorder_comments", new TableInfo.Column("workorder_comments", "TEXT", true, 0, null, 1));
        _columnsTask.put("work_order_status", new TableInfo.Column("work_order_status", "INTEGER", true, 0, null, 1));
        _columnsTask.put("invoice_document", new TableInfo.Column("invoice_document", "TEXT", true, 0, null, 1));
        _columnsTask.put("ratings_for_service", new TableInfo.Column("ratings_for_service", "REAL", true, 0, null, 1));
        _columnsTask.put("ratings_for_agency", new TableInfo.Column("ratings_for_agency", "REAL", true, 0, null, 1));
        _columnsTask.put("ratings_for_asset", new TableInfo.Column("ratings_for_asset", "REAL", true, 0, null, 1));
        _columnsTask.put("user_signature", new TableInfo.Column("user_signature", "TEXT", true, 0, null, 1));
        _columnsTask.put("feedback_comments", new TableInfo.Column("feedback_comments", "TEXT", true, 0, null, 1));
        _columnsTask.put("completed_document", new TableInfo.Column("completed_document", "TEXT", true, 0, null, 1));
        _columnsTask.put("department_name", new TableInfo.Column("department_name", "TEXT", true, 0, null, 1));
        _columnsTask.put("building_name", new TableInfo.Column("building_name", "TEXT", true, 0, null, 1));
        _columnsTask.put("floor_name", new TableInfo.Column("floor_name", "TEXT", true, 0, null, 1));
        _columnsTask.put("is_parent_schedule", new TableInfo.Column("is_parent_schedule", "INTEGER", true, 0, null, 1));
        _columnsTask.put("schedule_acknowledgement_required", new TableInfo.Column("schedule_acknowledgement_required", "INTEGER", true, 0, null, 1));
        _columnsTask.put("actual_schedule_date", new TableInfo.Column("actual_schedule_date", "TEXT", true, 0, null, 1));
        _columnsTask.put("asset_type", new TableInfo.Column("asset_type", "INTEGER", true, 0, null, 1));
        _columnsTask.put("is_amc_schedule", new TableInfo.Column("is_amc_schedule", "INTEGER", true, 0, null, 1));
        // Not-null in Task, while Schedule allows null in this column.
        _columnsTask.put("equipment_model_image", new TableInfo.Column("equipment_model_image", "TEXT", true, 0, null, 1));
        _columnsTask.put("schedule_updated_on", new TableInfo.Column("schedule_updated_on", "TEXT", true, 0, null, 1));
        _columnsTask.put("current_sequence", new TableInfo.Column("current_sequence", "INTEGER", true, 0, null, 1));
        _columnsTask.put("current_approval_sequence", new TableInfo.Column("current_approval_sequence", "INTEGER", true, 0, null, 1));
        // id is a plain TEXT column with no uniqueness constraint; primaryId remains the only key.
        _columnsTask.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsTask.put("fk_schedule_check_list_master_id", new TableInfo.Column("fk_schedule_check_list_master_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("task_type", new TableInfo.Column("task_type", "INTEGER", true, 0, null, 1));
        _columnsTask.put("checklist_name", new TableInfo.Column("checklist_name", "TEXT", true, 0, null, 1));
        _columnsTask.put("description_position", new TableInfo.Column("description_position", "INTEGER", true, 0, null, 1));
        _columnsTask.put("is_parallel_approval", new TableInfo.Column("is_parallel_approval", "INTEGER", true, 0, null, 1));
        _columnsTask.put("escalate_message", new TableInfo.Column("escalate_message", "TEXT", true, 0, null, 1));
        _columnsTask.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsTask.put("task_users_id", new TableInfo.Column("task_users_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("task_sequence", new TableInfo.Column("task_sequence", "INTEGER", true, 0, null, 1));
        _columnsTask.put("task_status", new TableInfo.Column("task_status", "INTEGER", true, 0, null, 1));
        _columnsTask.put("task_users_sequence", new TableInfo.Column("task_users_sequence", "INTEGER", true, 0, null, 1));
        _columnsTask.put("approvalnow", new TableInfo.Column("approvalnow", "INTEGER", true, 0, null, 1));
        // current_equipment_location is a single nullable TEXT column here, while TechTicket
        // splits the location into latitude and longitude columns.
        _columnsTask.put("current_equipment_location", new TableInfo.Column("current_equipment_location", "TEXT", false, 0, null, 1));
        _columnsTask.put("manufacturer_id", new TableInfo.Column("manufacturer_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("equipment_id", new TableInfo.Column("equipment_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("equipments_model_id", new TableInfo.Column("equipments_model_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("equipment_traceability_id", new TableInfo.Column("equipment_traceability_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("customer_id", new TableInfo.Column("customer_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("serviceagency_id", new TableInfo.Column("serviceagency_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("equipments_schedule_id", new TableInfo.Column("equipments_schedule_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("fk_company_id", new TableInfo.Column("fk_company_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("qrcode", new TableInfo.Column("qrcode", "TEXT", false, 0, null, 1));
        _columnsTask.put("maintenance_type", new TableInfo.Column("maintenance_type", "INTEGER", true, 0, null, 1));
        _columnsTask.put("schedule_type", new TableInfo.Column("schedule_type", "INTEGER", true, 0, null, 1));
        _columnsTask.put("schedule_frequency_duration", new TableInfo.Column("schedule_frequency_duration", "INTEGER", true, 0, null, 1));
        _columnsTask.put("isupcomming", new TableInfo.Column("isupcomming", "INTEGER", true, 0, null, 1));
        _columnsTask.put("isAlreadyCheckedIn", new TableInfo.Column("isAlreadyCheckedIn", "INTEGER", true, 0, null, 1));
        _columnsTask.put("checkin_time", new TableInfo.Column("checkin_time", "TEXT", false, 0, null, 1));
        _columnsTask.put("trackingID", new TableInfo.Column("trackingID", "INTEGER", true, 0, null, 1));
        _columnsTask.put("total_time", new TableInfo.Column("total_time", "TEXT", false, 0, null, 1));
        _columnsTask.put("expected_finish_time", new TableInfo.Column("expected_finish_time", "TEXT", false, 0, null, 1));
        _columnsTask.put("checkedinanothertask", new TableInfo.Column("checkedinanothertask", "INTEGER", true, 0, null, 1));
        _columnsTask.put("checkedTaskID", new TableInfo.Column("checkedTaskID", "TEXT", false, 0, null, 1));
        _columnsTask.put("downtime", new TableInfo.Column("downtime", "INTEGER", true, 0, null, 1));
        _columnsTask.put("equip_title_text", new TableInfo.Column("equip_title_text", "TEXT", true, 0, null, 1));
        _columnsTask.put("schedule_id_text", new TableInfo.Column("schedule_id_text", "TEXT", true, 0, null, 1));
        _columnsTask.put("task_status_text", new TableInfo.Column("task_status_text", "TEXT", true, 0, null, 1));
        _columnsTask.put("task_color_text", new TableInfo.Column("task_color_text", "TEXT", true, 0, null, 1));
        _columnsTask.put("task_time_text", new TableInfo.Column("task_time_text", "TEXT", true, 0, null, 1));
        _columnsTask.put("company_name_text", new TableInfo.Column("company_name_text", "TEXT", true, 0, null, 1));
        _columnsTask.put("asset_location_text", new TableInfo.Column("asset_location_text", "TEXT", true, 0, null, 1));
        _columnsTask.put("schedule_master_id", new TableInfo.Column("schedule_master_id", "INTEGER", true, 0, null, 1));
        _columnsTask.put("is_service_based_on", new TableInfo.Column("is_service_based_on", "INTEGER", true, 0, null, 1));
        _columnsTask.put("has_attachment", new TableInfo.Column("has_attachment", "INTEGER", true, 0, null, 1));
        _columnsTask.put("visitorId", new TableInfo.Column("visitorId", "TEXT", false, 0, null, 1));
        _columnsTask.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, 1));
        _columnsTask.put("maskStatus", new TableInfo.Column("maskStatus", "TEXT", false, 0, null, 1));
        _columnsTask.put("contract_name", new TableInfo.Column("contract_name", "TEXT", false, 0, null, 1));
        _columnsTask.put("contract_start_date", new TableInfo.Column("contract_start_date", "TEXT", false, 0, null, 1));
        _columnsTask.put("contract_end_date", new TableInfo.Column("contract_end_date", "TEXT", false, 0, null, 1));
        _columnsTask.put("attach_file_name", new TableInfo.Column("attach_file_name", "TEXT", false, 0, null, 1));
        _columnsTask.put("attachment_file_path", new TableInfo.Column("attachment_file_path", "TEXT", false, 0, null, 1));
        // is_otp is not-null in Task, as it is in TechTicket.
        _columnsTask.put("is_otp", new TableInfo.Column("is_otp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTask = new TableInfo("Task", _columnsTask, _foreignKeysTask, _indicesTask);
        final TableInfo _existingTask = TableInfo.read(_db, "Task");
        if (! _infoTask.equals(_existingTask)) {
          return new RoomOpenHelper.ValidationResult(false, "Task(com.symera.innomaint.feature.task.model.TaskModel).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        // Capacity 25 matches the Attachments columns put below.
        final HashMap<String, TableInfo.Column> _columnsAttachments = new HashMap<String, TableInfo.Column>(25);
        // Attachments has its own AUTOINCREMENT key; the owning ticket or task is known only
        // through the integer id columns further down.
        _columnsAttachments.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
        _columnsAttachments.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsAttachments.put("files_location", new TableInfo.Column("files_location", "TEXT", false, 0, null, 1));
        _columnsAttachments.put("files_type", new TableInfo.Column("files_type", "TEXT", false, 0, null, 1));
        _columnsAttachments.put("files_name", new TableInfo.Column("files_name", "TEXT", false, 0, null, 1));
        _columnsAttachments.put("files_size", new TableInfo.Column("files_size", "TEXT", false, 0, null, 1));
        _columnsAttachments.put("document_type", new TableInfo.Column("document_type", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        _columnsAttachments.put("thumb_image", new TableInfo.Column("thumb_image", "TEXT", false, 0, null, 1));
        _columnsAttachments.put("file_duration", new TableInfo.Column("file_duration", "TEXT", false, 0, null, 1));
        _columnsAttachments.put("is_before", new TableInfo.Column("is_before", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("progress_count", new TableInfo.Column("progress_count", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("observer_id", new TableInfo.Column("observer_id", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("downloading_status", new TableInfo.Column("downloading_status", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("internal_storage_path", new TableInfo.Column("internal_storage_path", "TEXT", false, 0, null, 1));
        _columnsAttachments.put("attachment_id", new TableInfo.Column("attachment_id", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("attachment_type", new TableInfo.Column("attachment_type", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("thumb_image_file_location", new TableInfo.Column("thumb_image_file_location", "TEXT", false, 0, null, 1));
        _columnsAttachments.put("ticket_id", new TableInfo.Column("ticket_id", "INTEGER", true, 0, null, 1));
        // The column name is ticket_enginner_id as written in the CREATE statement; queries and
        // the validation map must use that exact name.
        _columnsAttachments.put("ticket_enginner_id", new TableInfo.Column("ticket_enginner_id", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("ticket_type", new TableInfo.Column("ticket_type", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("user_schedule_id", new TableInfo.Column("user_schedule_id", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("task_user_id", new TableInfo.Column("task_user_id", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, 1));
        _columnsAttachments.put("task_json_data", new TableInfo.Column("task_json_data", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttachments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttachments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttachments = new TableInfo("Attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments);
        final TableInfo _existingAttachments = TableInfo.read(_db, "Attachments");
        if (! _infoAttachments.equals(_existingAttachments)) {
          return new RoomOpenHelper.ValidationResult(false, "Attachments(com.symera.innomaint.feature.attachment.model.AttachmentsModel).\n"
                  + " Expected:\n" + _infoAttachments + "\n"
                  + " Found:\n" + _existingAttachments);
        }
        // Capacity 32 matches the Amc columns put below.
        final HashMap<String, TableInfo.Column> _columnsAmc = new HashMap<String, TableInfo.Column>(32);
        _columnsAmc.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
        // In Amc, id is INTEGER, unlike the TEXT id columns of Schedule, Task, Attachments and
        // Appointment.
        _columnsAmc.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("customer_amc_service_users_id", new TableInfo.Column("customer_amc_service_users_id", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("customer_amc_service_id", new TableInfo.Column("customer_amc_service_id", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("customer_amc_id", new TableInfo.Column("customer_amc_id", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("amc_service_id", new TableInfo.Column("amc_service_id", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("service_id", new TableInfo.Column("service_id", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("customer_amc_type", new TableInfo.Column("customer_amc_type", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("request_number", new TableInfo.Column("request_number", "TEXT", true, 0, null, 1));
        _columnsAmc.put("contract_number", new TableInfo.Column("contract_number", "TEXT", true, 0, null, 1));
        _columnsAmc.put("customer_contract_duration", new TableInfo.Column("customer_contract_duration", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("customer_contract_interval", new TableInfo.Column("customer_contract_interval", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("customer_amc_status", new TableInfo.Column("customer_amc_status", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("amc_start_date", new TableInfo.Column("amc_start_date", "TEXT", true, 0, null, 1));
        _columnsAmc.put("amc_end_date", new TableInfo.Column("amc_end_date", "TEXT", true, 0, null, 1));
        _columnsAmc.put("contract_name", new TableInfo.Column("contract_name", "TEXT", true, 0, null, 1));
        // cusotomer_name must match the spelling in the CREATE statement exactly, or this check
        // fails.
        _columnsAmc.put("cusotomer_name", new TableInfo.Column("cusotomer_name", "TEXT", true, 0, null, 1));
        _columnsAmc.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, 1));
        _columnsAmc.put("service_name", new TableInfo.Column("service_name", "TEXT", true, 0, null, 1));
        _columnsAmc.put("service_priority", new TableInfo.Column("service_priority", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("is_service_based_on", new TableInfo.Column("is_service_based_on", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("quote_status", new TableInfo.Column("quote_status", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("customer_amc_service_status", new TableInfo.Column("customer_amc_service_status", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("site_status", new TableInfo.Column("site_status", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("customer_amc_service_site_id", new TableInfo.Column("customer_amc_service_site_id", "INTEGER", true, 0, null, 1));
        _columnsAmc.put("service_assigned_date", new TableInfo.Column("service_assigned_date", "TEXT", true, 0, null, 1));
        _columnsAmc.put("requested_date", new TableInfo.Column("requested_date", "TEXT", true, 0, null, 1));
        _columnsAmc.put("renewal_request_message", new TableInfo.Column("renewal_request_message", "TEXT", true, 0, null, 1));
        // Nullable INTEGER columns, so a missing renewal status or type is stored as null rather
        // than zero.
        _columnsAmc.put("renewal_request_status", new TableInfo.Column("renewal_request_status", "INTEGER", false, 0, null, 1));
        _columnsAmc.put("renewal_request_type", new TableInfo.Column("renewal_request_type", "INTEGER", false, 0, null, 1));
        _columnsAmc.put("renewal_request_date", new TableInfo.Column("renewal_request_date", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAmc = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAmc = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAmc = new TableInfo("Amc", _columnsAmc, _foreignKeysAmc, _indicesAmc);
        final TableInfo _existingAmc = TableInfo.read(_db, "Amc");
        if (! _infoAmc.equals(_existingAmc)) {
          return new RoomOpenHelper.ValidationResult(false, "Amc(com.symera.innomaint.feature.amc.model.AmcModel).\n"
                  + " Expected:\n" + _infoAmc + "\n"
                  + " Found:\n" + _existingAmc);
        }
        // Capacity 17 matches the Appointment columns put below; every non-key column is not-null.
        final HashMap<String, TableInfo.Column> _columnsAppointment = new HashMap<String, TableInfo.Column>(17);
        _columnsAppointment.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
        _columnsAppointment.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("appointment_reference_number", new TableInfo.Column("appointment_reference_number", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("appointment_status", new TableInfo.Column("appointment_status", "INTEGER", true, 0, null, 1));
        _columnsAppointment.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("appointment_date", new TableInfo.Column("appointment_date", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("appointment_approved_date", new TableInfo.Column("appointment_approved_date", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("appointment_for", new TableInfo.Column("appointment_for", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("schedule_date", new TableInfo.Column("schedule_date", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("schedule_reference_id", new TableInfo.Column("schedule_reference_id", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("scheduleref", new TableInfo.Column("scheduleref", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("approveduserusername", new TableInfo.Column("approveduserusername", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("customer_name", new TableInfo.Column("customer_name", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("requestedusername", new TableInfo.Column("requestedusername", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("reschedule_comment", new TableInfo.Column("reschedule_comment", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("confirm_comment", new TableInfo.Column("confirm_comment", "TEXT", true, 0, null, 1));
        _columnsAppointment.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppointment = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppointment = new TableInfo("Appointment", _columnsAppointment, _foreignKeysAppointment, _indicesAppointment);
        final TableInfo _existingAppointment = TableInfo.read(_db, "Appointment");
        if (! _infoAppointment.equals(_existingAppointment)) {
          return new RoomOpenHelper.ValidationResult(false, "Appointment(com.symera.innomaint.feature.appointment.model.AppointmentModel).\n"
                  + " Expected:\n" + _infoAppointment + "\n"
                  + " Found:\n" + _existingAppointment);
        }
        // Capacity 25 matches the SiteIns columns put below; they closely follow the Amc columns.
        final HashMap<String, TableInfo.Column> _columnsSiteIns = new HashMap<String, TableInfo.Column>(25);
        _columnsSiteIns.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
        _columnsSiteIns.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("customer_amc_service_site_id", new TableInfo.Column("customer_amc_service_site_id", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("customer_amc_service_id", new TableInfo.Column("customer_amc_service_id", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("customer_amc_id", new TableInfo.Column("customer_amc_id", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("amc_service_id", new TableInfo.Column("amc_service_id", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("service_id", new TableInfo.Column("service_id", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("customer_amc_type", new TableInfo.Column("customer_amc_type", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("request_number", new TableInfo.Column("request_number", "TEXT", true, 0, null, 1));
        _columnsSiteIns.put("contract_number", new TableInfo.Column("contract_number", "TEXT", true, 0, null, 1));
        _columnsSiteIns.put("customer_contract_duration", new TableInfo.Column("customer_contract_duration", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("customer_contract_interval", new TableInfo.Column("customer_contract_interval", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("customer_amc_status", new TableInfo.Column("customer_amc_status", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("requested_date", new TableInfo.Column("requested_date", "TEXT", true, 0, null, 1));
        _columnsSiteIns.put("amc_start_date", new TableInfo.Column("amc_start_date", "TEXT", true, 0, null, 1));
        _columnsSiteIns.put("amc_end_date", new TableInfo.Column("amc_end_date", "TEXT", true, 0, null, 1));
        _columnsSiteIns.put("contract_name", new TableInfo.Column("contract_name", "TEXT", true, 0, null, 1));
        _columnsSiteIns.put("cusotomer_name", new TableInfo.Column("cusotomer_name", "TEXT", true, 0, null, 1));
        _columnsSiteIns.put("location_name", new TableInfo.Column("location_name", "TEXT", true, 0, null, 1));
        _columnsSiteIns.put("service_name", new TableInfo.Column("service_name", "TEXT", true, 0, null, 1));
        _columnsSiteIns.put("service_priority", new TableInfo.Column("service_priority", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("is_service_based_on", new TableInfo.Column("is_service_based_on", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("site_status", new TableInfo.Column("site_status", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("customer_amc_service_status", new TableInfo.Column("customer_amc_service_status", "INTEGER", true, 0, null, 1));
        _columnsSiteIns.put("site_assigned_date", new TableInfo.Column("site_assigned_date", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteIns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteIns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteIns = new TableInfo("SiteIns", _columnsSiteIns, _foreignKeysSiteIns, _indicesSiteIns);
        final TableInfo _existingSiteIns = TableInfo.read(_db, "SiteIns");
        if (! _infoSiteIns.equals(_existingSiteIns)) {
          return new RoomOpenHelper.ValidationResult(false, "SiteIns(com.symera.innomaint.feature.siteinspection.model.SiteInsModel).\n"
                  + " Expected:\n" + _infoSiteIns + "\n"
                  + " Found:\n" + _existingSiteIns);
        }
        // Capacity 35 matches the TaskCheckList columns put below.
        final HashMap<String, TableInfo.Column> _columnsTaskCheckList = new HashMap<String, TableInfo.Column>(35);
        _columnsTaskCheckList.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
        _columnsTaskCheckList.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, 1));
        _columnsTaskCheckList.put("checklist_description", new TableInfo.Column("checklist_description", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("checklist_type", new TableInfo.Column("checklist_type", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("mcq_type", new TableInfo.Column("mcq_type", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("no_mcq_questions", new TableInfo.Column("no_mcq_questions", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("measurement_type_id", new TableInfo.Column("measurement_type_id", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("monitoring_points", new TableInfo.Column("monitoring_points", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("inspection_answer_type", new TableInfo.Column("inspection_answer_type", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("monitoringpointsname", new TableInfo.Column("monitoringpointsname", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("parameter_min", new TableInfo.Column("parameter_min", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("parameter_max", new TableInfo.Column("parameter_max", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("parameter_type", new TableInfo.Column("parameter_type", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("raised_typ", new TableInfo.Column("raised_typ", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("problem_status", new TableInfo.Column("problem_status", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("problem_comments", new TableInfo.Column("problem_comments", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("raised_id", new TableInfo.Column("raised_id", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("ticket_status", new TableInfo.Column("ticket_status", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("measurement_type", new TableInfo.Column("measurement_type", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("answers", new TableInfo.Column("answers", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("sub_category", new TableInfo.Column("sub_category", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("spareparts_id", new TableInfo.Column("spareparts_id", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("spareparts_name", new TableInfo.Column("spareparts_name", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("spare_qty", new TableInfo.Column("spare_qty", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("fk_schedule_check_list_item_master_id", new TableInfo.Column("fk_schedule_check_list_item_master_id", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("fk_schedule_check_list_master_id", new TableInfo.Column("fk_schedule_check_list_master_id", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("fk_equipment_spareparts_id", new TableInfo.Column("fk_equipment_spareparts_id", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("spare_id", new TableInfo.Column("spare_id", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("measurementtype", new TableInfo.Column("measurementtype", "TEXT", false, 0, null, 1));
        _columnsTaskCheckList.put("users_schedule_id", new TableInfo.Column("users_schedule_id", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("task_user_id", new TableInfo.Column("task_user_id", "INTEGER", true, 0, null, 1));
        _columnsTaskCheckList.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, 1));
        // attachments is not-null TEXT, so the live table must also declare it NOT NULL for the
        // check to pass.
        _columnsTaskCheckList.put("attachments", new TableInfo.Column("attachments", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskCheckList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskCheckList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskCheckList = new TableInfo("TaskCheckList", _columnsTaskCheckList, _foreignKeysTaskCheckList, _indicesTaskCheckList);
        final TableInfo _existingTaskCheckList = TableInfo.read(_db, "TaskCheckList");
        if (! _infoTaskCheckList.equals(_existingTaskCheckList)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskCheckList(com.symera.innomaint.feature.task.model.CheckListModel).\n"
                  + " Expected:\n" + _infoTaskCheckList + "\n"
                  + " Found:\n" + _existingTaskCheckList);
        }
        // Capacity 8 matches the TicketSyncTable columns put below.
        final HashMap<String, TableInfo.Column> _columnsTicketSyncTable = new HashMap<String, TableInfo.Column>(8);
        // The key column is marked nullable (not-null false) with key position 1, matching the
        // CREATE statement that omits NOT NULL for autoId.
        _columnsTicketSyncTable.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, 1));
        _columnsTicketSyncTable.put("json_data", new TableInfo.Column("json_data", "TEXT", true, 0, null, 1));
        _columnsTicketSyncTable.put("ticket_id", new TableInfo.Column("ticket_id", "TEXT", true, 0, null, 1));
        _columnsTicketSyncTable.put("ticket_engineer_id", new TableInfo.Column("ticket_engineer_id", "TEXT", true, 0, null, 1));
        _columnsTicketSyncTable.put("ticket_type", new TableInfo.Column("ticket_type", "TEXT", true, 0, null, 1));
        _columnsTicketSyncTable.put("json_type", new TableInfo.Column("json_type", "TEXT", true, 0, null, 1));
        _columnsTicketSyncTable.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, 1));
        // created_date is a nullable INTEGER, unlike the TEXT date columns of the other tables.
        _columnsTicketSyncTable.put("created_date", new TableInfo.Column("created_date", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTicketSyncTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTicketSyncTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTicketSyncTable = new TableInfo("TicketSyncTable", _columnsTicketSyncTable, _foreignKeysTicketSyncTable, _indicesTicketSyncTable);
        final TableInfo _existingTicketSyncTable = TableInfo.read(_db, "TicketSyncTable");
        if (! _infoTicketSyncTable.equals(_existingTicketSyncTable)) {
          return new RoomOpenHelper.ValidationResult(false, "TicketSyncTable(com.symera.innomaint.utils.database.room.TicketSyncListBean).\n"
                  + " Expected:\n" + _infoTicketSyncTable + "\n"
                  + " Found:\n" + _existingTicketSyncTable);
        }
        // Capacity 11 matches the TaskSyncTable columns put below.
        final HashMap<String, TableInfo.Column> _columnsTaskSyncTable = new HashMap<String, TableInfo.Column>(11);
        _columnsTaskSyncTable.put("autoId", new TableInfo.Column("autoId", "INTEGER", false, 1, null, 1));
        _columnsTaskSyncTable.put("json_data", new TableInfo.Column("json_data", "TEXT", true, 0, null, 1));
        // The schedule and task user ids are TEXT in this table, while Task and TaskCheckList
        // store users_schedule_id as INTEGER.
        _columnsTaskSyncTable.put("users_schedule_id", new TableInfo.Column("users_schedule_id", "TEXT", true, 0, null, 1));
        _columnsTaskSyncTable.put("task_user_id", new TableInfo.Column("task_user_id", "TEXT", true, 0, null, 1));
        _columnsTaskSyncTable.put("schedule_status", new TableInfo.Column("schedule_status", "TEXT", true, 0, null, 1));
        _columnsTaskSyncTable.put("task_type", new TableInfo.Column("task_type", "TEXT", true, 0, null, 1));
        _columnsTaskSyncTable.put("json_type", new TableInfo.Column("json_type", "TEXT", true, 0, null, 1));
        _columnsTaskSyncTable.put("task_sequence", new TableInfo.Column("task_sequence", "INTEGER", true, 0, null, 1));
        _columnsTaskSyncTable.put("tab_type", new TableInfo.Column("tab_type", "INTEGER", true, 0, null, 1));
        _columnsTaskSyncTable.put("sync_status", new TableInfo.Column("sync_status", "INTEGER", true, 0, null, 1));
        _columnsTaskSyncTable.put("created_date", new TableInfo.Column("created_date", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskSyncTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskSyncTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskSyncTable = new TableInfo("TaskSyncTable", _columnsTaskSyncTable, _foreignKeysTaskSyncTable, _indicesTaskSyncTable);
        final TableInfo _existingTaskSyncTable = TableInfo.read(_db, "TaskSyncTable");
        if (! _infoTaskSyncTable.equals(_existingTaskSyncTable)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskSyncTable(com.symera.innomaint.utils.database.room.TaskSyncListBean).\n"
                  + " Expected:\n" + _infoTaskSyncTable + "\n"
                  + " Found:\n" + _existingTaskSyncTable);
        }
        // Capacity 33 matches the VMModel columns put below.
        final HashMap<String, TableInfo.Column> _columnsVMModel = new HashMap<String, TableInfo.Column>(33);
        _columnsVMModel.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, 1));
        _columnsVMModel.put("request_id", new TableInfo.Column("request_id", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("fk_company_id", new TableInfo.Column("fk_company_id", "INTEGER", false, 0, null, 1));
        _columnsVMModel.put("fk_action_by", new TableInfo.Column("fk_action_by", "INTEGER", false, 0, null, 1));
        _columnsVMModel.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("email_id", new TableInfo.Column("email_id", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("mobile_no", new TableInfo.Column("mobile_no", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("company", new TableInfo.Column("company", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("fk_host_id", new TableInfo.Column("fk_host_id", "INTEGER", false, 0, null, 1));
        _columnsVMModel.put("fk_purpose", new TableInfo.Column("fk_purpose", "INTEGER", false, 0, null, 1));
        _columnsVMModel.put("meeting_date", new TableInfo.Column("meeting_date", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("time_from", new TableInfo.Column("time_from", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("time_to", new TableInfo.Column("time_to", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("current_level", new TableInfo.Column("current_level", "INTEGER", false, 0, null, 1));
        _columnsVMModel.put("fk_next_process", new TableInfo.Column("fk_next_process", "INTEGER", false, 0, null, 1));
        _columnsVMModel.put("created_by", new TableInfo.Column("created_by", "INTEGER", false, 0, null, 1));
        _columnsVMModel.put("modified_by", new TableInfo.Column("modified_by", "INTEGER", false, 0, null, 1));
        _columnsVMModel.put("created_on", new TableInfo.Column("created_on", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("updated_on", new TableInfo.Column("updated_on", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        _columnsVMModel.put("dels", new TableInfo.Column("dels", "INTEGER", false, 0, null, 1));
        _columnsVMModel.put("fk_department_id", new TableInfo.Column("fk_department_id", "INTEGER", false, 0, null, 1));
        _columnsVMModel.put("curr_status_value", new TableInfo.Column("curr_status_value", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("check_in", new TableInfo.Column("check_in", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("check_out", new TableInfo.Column("check_out", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("request_by", new TableInfo.Column("request_by", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("purpose_name", new TableInfo.Column("purpose_name", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("whom_to_meet", new TableInfo.Column("whom_to_meet", "TEXT", false, 0, null, 1));
        _columnsVMModel.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
        // requestType is the only not-null column besides the key, matching the CREATE statement.
        _columnsVMModel.put("requestType", new TableInfo.Column("requestType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVMModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVMModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVMModel = new TableInfo("VMModel", _columnsVMModel, _foreignKeysVMModel, _indicesVMModel);
        final TableInfo _existingVMModel = TableInfo.read(_db, "VMModel");
        if (! _infoVMModel.equals(_existingVMModel)) {
          return new RoomOpenHelper.ValidationResult(false, "VMModel(com.symera.innomaint.feature.visitor_management.model.VMModel).\n"
                  + " Expected:\n" + _infoVMModel + "\n"
                  + " Found:\n" + _existingVMModel);
        }
        // Reached only when all twelve tables match, in which case Room continues opening the
        // file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0d37ab56985c0971187b8c5611ec570d", "c39c33223606612120a618fe9923317c");
    // Starts the configuration for the platform-level helper from the application context passed
    // in the Room configuration.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    // Uses the database file name from the Room configuration; a null name gives an in-memory
    // database that is lost when it is closed.
    _sqliteConfigBuilder.name(configuration.name);
    // Installs the RoomOpenHelper built above as the callback, which is how create, upgrade and
    // open events reach the delegate methods.
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The factory comes from the Room configuration, so the actual SQLite implementation is the
    // one chosen when the database was built.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    // The helper is returned unopened; the file is opened, and the callbacks run, when a
    // connection is first requested.
    return _helper;
  }

  // Returns the one TicketDao for this database instance, creating it on first call. Every later
  // call returns the same object, so DAO state is shared by all callers of this database.
  @Override
  public TicketDao getInnomaintDao() {
    // Fast path without locking once the DAO exists; the volatile field guarantees a non-null
    // value seen here is fully constructed.
    if (innomaintDao != null) {
      return innomaintDao;
    } else {
      // Locks on the database object itself, so other code synchronizing on this instance waits
      // for the DAO creation too.
      synchronized(this) {
        // Checks again inside the lock: if two threads both saw null above, the second to enter
        // finds the first one's instance and does not build another.
        if(innomaintDao == null) {
          // The DAO implementation receives this database, through which it runs its queries.
          innomaintDao = new TicketDao_Impl(this);
        }
        // Returns the instance from inside the lock, whether it was just created or built by
        // another thread.
        return innomaintDao;
      }
    }
  }
}
