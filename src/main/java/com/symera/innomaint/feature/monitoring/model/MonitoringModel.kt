/*
 * Holds one equipment monitoring point with its current and previous meter readings, so it can be
 * passed between Android components as a Parcelable. writeToParcel writes all 22 properties in
 * constructor order, and CREATOR.createFromParcel reads them back by position in the same order,
 * so the two lists must be changed together.
 */
package com.symera.innomaint.feature.monitoring.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming this class.
 */
@Keep
data class MonitoringModel(
    val id: Int = 0,
    val equipments_model_id: Int = 0,
    val equip_id: Int = 0,
    val equipment_model_name: String = "",
    val equipment_model_image: String = "",
    val equipments_name: String = "",
    val serialnumber: String = "",
    val category_name: String = "",
    var meter_value: Double = 0.0,
    val meter_reading_date: String = "",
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
) : Parcelable {

    /**
     * A Parcel stores no field names, so this write order is the only thing that pairs each value
     * with its slot in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(equipments_model_id)
        parcel.writeInt(equip_id)
        parcel.writeString(equipment_model_name)
        parcel.writeString(equipment_model_image)
        parcel.writeString(equipments_name)
        parcel.writeString(serialnumber)
        parcel.writeString(category_name)
        parcel.writeDouble(meter_value)
        parcel.writeString(meter_reading_date)
        parcel.writeInt(fk_equipment_traceability_id)
        parcel.writeString(monitoring_points_name)
        parcel.writeInt(duration)
        parcel.writeInt(frequency)
        parcel.writeString(initial_value)
        parcel.writeInt(fk_equipment_traceability_monitoring_points_id)
        parcel.writeInt(measuring_type)
        parcel.writeString(server_date)
        parcel.writeInt(asset_type)
        parcel.writeInt(sno)
        // The Boolean is stored as an Int: true becomes 1 and false becomes 0.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeDouble(previous_meter_value)
    }

    /**
     * Returns 0 because the class holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR because the Android framework looks for a static field with
     * that name to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<MonitoringModel> {
        override fun createFromParcel(parcel: Parcel): MonitoringModel {
            // The arguments are positional. Each !! throws a NullPointerException if readString
            // returns null. The status argument turns any nonzero Int back into true.
            return MonitoringModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<MonitoringModel?> {
            // Returns an array of the requested size with every element null, for the framework to
            // fill.
            return arrayOfNulls(size)
        }
    }
}
