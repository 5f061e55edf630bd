/*
 * Holds one asset's details as a flat, immutable record: equipment model, identifiers, warranty,
 * category, location, ownership flags and contract fields. Every property defaults to 0 or an
 * empty string, so the class can be built with no arguments, and dates are kept as unparsed
 * strings.
 */
package com.symera.innomaint.feature.asset.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so property
 * names stay as declared at runtime.
 */
@Keep
data class AssetDetailsModel(

    val equipments_model_id: Int = 0,
    val equipid: Int = 0,
    val category: Int = 0,
    val equipment_model_name: String = "",
    val equipment_model_image: String = "",
    val manufacturer_name: String = "",
    val equipment_description: String = "",
    val basic_warrantyduration: Int = 0,
    val serialnumber: String = "",
    val barcode: String = "",
    val basic_warranty_duration_period: Int = 0,
    val year_of_manufacturing: Int = 0,
    val equipments_name: String = "",

    val category_name: String = "",
    val sub_category: String = "",

    val is_movable: Int = 0,
    val asset_type: Int = 0,
    val iscurrentmachineowner: Int = 0,
    val fk_customers_id: Int = 0,
    val capacity_rating: String = "",

    val asset_reference_number: String = "",
    val criticality: String = "",
    val installation_date: String = "",

    val is_running: Int = 0,
    val location_name: String = "",
    val department_name: String = "",
    val building_name: String = "",
    val floor_name: String = "",

    val in_contract_type: Int = 0,
    val contract_name: String = "",
    val contract_start_date: String = "",
    val contract_end_date: String = "",
)
