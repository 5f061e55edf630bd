/*
 * Holds one asset record, including its manual attachments and traceability entries, and converts
 * it to and from an Android Parcel. writeToParcel writes every constructor field in declaration
 * order and then each nested list. The CREATOR companion rebuilds the object by reading that same
 * sequence by position, so the two methods must always change together. Booleans are stored as
 * ints, and nested items are handed to their own model classes' write and create methods.
 */
package com.symera.innomaint.feature.asset.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssetModel(val id: Int=0,
                      val equip_id: Int=0,
                      val equipments_name: String="",
                      val is_movable: Int=0,
                      val updated_on: String="",
                      val equipment_model_name: String="",
                      val status: Int=0,
                      val category_name: String="",
                      val manufacturer_name: String="",
                      val sub_category: String="",
                      val capacity_rating: String="",
                      val measuring_equipment_type: Boolean=false,
                      val asset_type:Int=0,
                      val modalschcount:Int=0,
                      var equipment_model_image: String="",
                      val equipments_model_id: Int=0,
                      val manufacturer_id: Int=0,
                      val equipments_id: Int=0,
                      val category_master_id: Int=0,
                      var showManufactureView: Boolean = false,
                      var showCategoryView: Boolean = false,
                      var showModelView: Boolean = false,
                      var txtManufacture: String = "",
                      var txtCategory: String = "",
                      var txtModel: String = "",
                      var isExpanded: Boolean = false,
                      val attachments: ArrayList<AssetManualsModel> = arrayListOf(),
                      val equip_traceablities: ArrayList<AssetEquipmentModel> = arrayListOf()):
    Parcelable {

    // Fields are written in exactly the constructor's parameter order with no tags. If a field is
    // added, removed or reordered here without the same change in createFromParcel, every later
    // value is read into the wrong field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(equip_id)
        parcel.writeString(equipments_name)
        parcel.writeInt(is_movable)
        parcel.writeString(updated_on)
        parcel.writeString(equipment_model_name)
        parcel.writeInt(status)
        parcel.writeString(category_name)
        parcel.writeString(manufacturer_name)
        parcel.writeString(sub_category)
        parcel.writeString(capacity_rating)
        // A Boolean is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (measuring_equipment_type) 1 else 0)
        parcel.writeInt(asset_type)
        parcel.writeInt(modalschcount)
        parcel.writeString(equipment_model_image)
        parcel.writeInt(equipments_model_id)
        parcel.writeInt(manufacturer_id)
        parcel.writeInt(equipments_id)
        parcel.writeInt(category_master_id)
        // The mutable view flags and text fields are also written, so their current values survive
        // the round trip instead of resetting to the constructor defaults.
        parcel.writeInt(if (showManufactureView) 1 else 0)
        parcel.writeInt(if (showCategoryView) 1 else 0)
        parcel.writeInt(if (showModelView) 1 else 0)
        parcel.writeString(txtManufacture)
        parcel.writeString(txtCategory)
        parcel.writeString(txtModel)
        parcel.writeInt(if (isExpanded) 1 else 0)
        // Each list is written as its size followed by the items themselves
        parcel.writeInt(attachments.size)
        for (model in attachments) {
            // Each item writes itself into the same parcel right after the size, passing flags 0
            // rather than the flags given to this method.
            model.writeToParcel(parcel, 0)
        }
        parcel.writeInt(equip_traceablities.size)
        for (model in equip_traceablities) {
            model.writeToParcel(parcel, 0)
        }
    }

    // Returning 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Parcelable lookup
    // expects.
    companion object CREATOR : Parcelable.Creator<AssetModel> {
        override fun createFromParcel(parcel: Parcel): AssetModel {
            // Arguments are positional and follow the write order. Each readString()!! throws
            // NullPointerException if a null string is read at that position.
            return AssetModel(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt().let { size ->
                    ArrayList<AssetManualsModel>(size).also { list ->
                        repeat(size) {
                            // For example, a record with two attachments was written as 2 followed
                            // by two items, so size is 2 and this runs twice. Each call must use
                            // up exactly the bytes its writeToParcel wrote, or the traceability
                            // count that follows is read from the wrong place.
                            list.add(AssetManualsModel.CREATOR.createFromParcel(parcel) as AssetManualsModel)
                        }
                    }
                },
                parcel.readInt().let { size ->
                    ArrayList<AssetEquipmentModel>(size).also { list ->
                        repeat(size) {
                            list.add(AssetEquipmentModel.CREATOR.createFromParcel(parcel) as AssetEquipmentModel)
                        }
                    }
                })
        }

        /**
         * This lets arrays of this type be allocated when they are unparceled; every slot starts
         * as null.
         */
        override fun newArray(size: Int): Array<AssetModel?> {
            return arrayOfNulls(size)
        }
    }

}
