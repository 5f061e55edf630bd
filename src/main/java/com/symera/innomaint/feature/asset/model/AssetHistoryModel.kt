/*
 * Plain data holder: every field but id has a default, so a record built from partial data gets 0
 * or an empty string for each missing value. Only txtName, txtStatus and txtStatusColor are var,
 * so they can be filled in after construction.
 */
package com.symera.innomaint.feature.asset.model

import androidx.annotation.Keep

@Keep
data class AssetHistoryModel(
    val id: Any,
    val reference_id: String = "",
    val overdue_date: Int = 0,
    val reference_status: Int = 0,
    val rejected_count: Int = 0,
    val request_support_count: Int = 0,
    val work_order_status: Int = 0,
    val priority: Int = 0,
    val fk_preventive_maintenance_id: Int = 0,
    val maintenance_name: String = "",
    val maintenance_based_on: Int = 0,
    val calender_frequency_interval: Int = 0,
    val calender_frequency_duration: Int = 0,
    val maintenance_managed_by: Int = 0,
    val comments: String = "",
    val raisedby: String = "",
    val preApproval: Int = 0,
    val history_type: Int = 0,
    val history_type_label: String = "",
    val referencedate: String = "",
    var txtName: String = "",
    var txtStatus: String = "",
    var txtStatusColor: String = "",
    val working_in_problem: Int = 0,
    val ticket_type: Int = 0,
    val is_schedule_ticket: Int = 0,
    val appointment_status: Int = 0,
    val schedule_appointment_required: Int = 0,
    val schedule_workorder_approval_required: Int = 0
)
