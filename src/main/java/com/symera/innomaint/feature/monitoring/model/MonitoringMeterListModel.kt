/*
 * Holds one meter reading record for an equipment item and its monitoring point as an immutable
 * value, with current and previous meter values, dates, schedule numbers and a status flag.
 */
package com.symera.innomaint.feature.monitoring.model

import androidx.annotation.Keep

@Keep
data class MonitoringMeterListModel(
    val id: String = "",
    val equipments_model_id: Int = 0,
    val equip_id: Int = 0,
    val equipment_model_name: String = "",
    val equipment_model_image: String = "",
    val equipments_name: String = "",
    val serialnumber: String = "",
    val category_name: String = "",
    val meter_value: Double = 0.0,
    val meter_reading_date: String = "",
    val meterreading_date: String = "",
    val fk_equipment_traceability_id: Int = 0,
    val monitoring_points_name: String = "",
    val duration: Int = 0,
    val frequency: Int = 0,
    val initial_value: String = "",
    val fk_equipment_traceability_monitoring_points_id: Int = 0,
    val measuring_type: Int = 0,
    val server_date: String = "",
    val asset_type: Int = 0,
    val sno: Int = 0,
    val status: Boolean = false,
    val previous_meter_value: Double = 0.0
)
