/*
 * Holds one schedule, with a default for every property so it can be built with no arguments.
 * Parcelling goes through Gson: writeToParcel turns the whole object into a single JSON string,
 * and CREATOR reads that string back into a new instance. The parcel therefore depends only on the
 * property names, not on a hand-kept order of reads and writes that must match.
 */
package com.symera.innomaint.feature.schedule.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson

/**
 * One preventive-maintenance schedule: a row of the Schedule table, as the schedule grid and
 * the schedule details reply send it. The *_text fields are filled on the device before the row
 * is stored (ScheduleTextHelper.formatter.fillScheduleTexts).
 */
@Keep
data class ScheduleModel(
    var primaryId: Int = 0,
    var tab_type: Int = 0,
    var id: String = "",
    var schedule_reference_id: String = "",
    var schedule_status: Int = 0,
    var schedule_overdue: Int = 0,
    var overdue_message: String = "",
    var comments: String = "",
    var manufacturer_name: String = "",
    var category_name: String = "",
    var sub_category: String = "",
    var equipments_name: String = "",
    var equipment_model_name: String = "",
    var serialnumber: String = "",
    var is_rescheduled: Int = 0,
    var fk_equipment_schedule_mapping_id: Int = 0,
    var schedule_date: String = "",
    var maintenance_name: String = "",
    var maintenance_managed_by: Int = 0,
    var maintenance_priority: Int = 0,
    var maintenance_based_on: Int = 0,
    var calender_frequency_duration: Int = 0,
    var calender_frequency_interval: Int = 0,
    var schedule_frequency_type: Int = 0,
    var customer_name: String = "",
    var fk_preventive_maintenance_id: Int = 0,
    var location_name: String = "",
    var model_id: Int = 0,
    var capacity_rating: String = "",
    var criticality: String = "",
    var asset_reference_number: String = "",
    var schedule_on: String = "",
    var schedule_appointment_required: Int = 0,
    var fk_equipment_traceability_loaner_id: Int = 0,
    var schedule_workorder_approval_required: Int = 0,
    var schedule_workorder_pre_approval: Int = 0,
    var appointment_status: Int = 0,
    var appointment_date: String = "",
    var appointment_approved_date: String = "",
    var workorder_id: Int = 0,
    var workorder_comments: String = "",
    var work_order_status: Int = 0,
    var invoice_document: String = "",
    var ratings_for_service: Double = 0.0,
    var ratings_for_agency: Double = 0.0,
    var ratings_for_asset: Double = 0.0,
    var user_signature: String = "",
    var feedback_comments: String = "",
    var completed_document: String = "",
    var department_name: String = "",
    var building_name: String = "",
    var floor_name: String = "",
    var is_parent_schedule: Int = 0,
    var schedule_acknowledgement_required: Int = 0,
    var actual_schedule_date: String = "",
    var asset_type: Int = 0,
    var is_amc_schedule: Int = 0,
    var current_sequence: Int = 0,
    var current_approval_sequence: Int = 0,
    var is_service_based_on: Int = 0,
    var equipments_name_text: String? = null,
    var schedule_id_text: String = "",
    var schedule_status_text: String = "",
    var priority_color_code_text: String = "",
    var time_text: String = "",
    var appointment_date_text: String = "",
    var asset_location_text: String = "",
    var company_name_text: String = "",
    var status_color_code_text: String = "",
    var taskRejected: Int = 0,
    var alltaskassigned: Int = 0,
    var agency_name: String? = null,
    var equipment_model_image: String? = null,
    var maintenance_type: Int = 0,
    var downtimehours: Int = 0,
    var downtimeminutes: Int = 0,
    var downtime: Int = 0,
    var showOverDueIcon: Boolean = false,
    var appointment_date_range_display: ArrayList<String>? = null,
    var commentsrejected: String? = null,
    var schedule_type: Int = 0,
    var fk_company_tax_group_id: Int = 0,
    var has_attachment: Int = 0,
    var visitorId: String? = null,
    var temperature: String? = null,
    var maskStatus: String? = null,
    var contract_name: String? = null,
    var contract_start_date: String? = null,
    var contract_end_date: String? = null
) : Parcelable {

    /**
     * The parcel carries the model as its JSON form, so the field list is written in one place.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Gson reads the properties by reflection, with a fresh Gson on each call. Under Gson's
        // default settings null values are left out of the string, so a null agency_name is simply
        // absent. On reading it comes back through the constructor default, which is null as well.
        parcel.writeString(Gson().toJson(this))
    }

    // 0 because the parcel holds a single string and no file descriptors.
    override fun describeContents(): Int = 0

    // Named CREATOR so Kotlin emits a static CREATOR field on ScheduleModel, which is where
    // Android looks for a Parcelable's creator.
    companion object CREATOR : Parcelable.Creator<ScheduleModel> {
        /**
         * The whole object is read back from one string, so it must be the only value the matching
         * writeToParcel wrote. Any property the JSON lacks keeps its constructor default.
         */
        override fun createFromParcel(parcel: Parcel): ScheduleModel =
            Gson().fromJson(parcel.readString(), ScheduleModel::class.java)

        /**
         * Returns a sized array of nulls that the framework fills with createFromParcel results.
         */
        override fun newArray(size: Int): Array<ScheduleModel?> = arrayOfNulls(size)
    }
}
