/*
 * Holds one spare part used on a work order, with its price, quantity, tax totals and tax lines,
 * and packs it into an Android Parcel so it can pass between components. writeToParcel and
 * WorkOrderSpareModelParcelCreator.createFromParcel must handle the fields in the same order with
 * matching types. The tax list is written as a count followed by each TaxModel's own parcel data.
 * CREATOR exposes the creator in the form the Parcelable framework expects.
 */
package com.symera.innomaint.feature.workorder.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.symera.innomaint.feature.common.model.TaxModel

@Keep
data class WorkOrderSpareModel(
    val id: Any? = 0,
    val fk_equipment_spareparts_id: Any? = 0,
    val spareparts_name: String? = "",
    val spareparts_id: String? = "",
    var spareparts_price : String? = "",
    var price : String? = "",
    var spare_qty: String? = "",
    var total_tax_amount: Double = 0.0,
    var total_price: Double = 0.0,
    var tax_list : ArrayList<TaxModel> = arrayListOf<TaxModel>()
):Parcelable {

    /**
     * Fields are written in a fixed order; createFromParcel reads them back in that order, so
     * adding, removing or reordering a field here requires the same change there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeValue(fk_equipment_spareparts_id)
        parcel.writeString(spareparts_name)
        parcel.writeString(spareparts_id)
        parcel.writeString(spareparts_price)
        parcel.writeString(price)
        parcel.writeString(spare_qty)
        parcel.writeDouble(total_tax_amount)
        parcel.writeDouble(total_price)
        // The size is written first so the reader knows how many TaxModel records follow, since
        // they are written back to back with no separator.
        parcel.writeInt(tax_list.size)
        for (model in tax_list){
            model.writeToParcel(parcel, 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class WorkOrderSpareModelParcelCreator : Parcelable.Creator<WorkOrderSpareModel> {
        override fun createFromParcel(parcel: Parcel): WorkOrderSpareModel {

            val id = parcel.readValue(Any::class.java.getClassLoader())
            val fk_equipment_spareparts_id = parcel.readValue(Any::class.java.getClassLoader())
            val spareparts_name = parcel.readString()
            val spareparts_id = parcel.readString()
            val spareparts_price = parcel.readString()
            val price = parcel.readString()
            val spare_qty = parcel.readString()
            val total_tax_amount = parcel.readDouble()
            val total_price = parcel.readDouble()
            // This count sets how many TaxModel records are read next; a count of 2 reads indices
            // 0 and 1, and a count of 0 gives the empty range 0..-1, producing an empty list.
            val tax_list_len = parcel.readInt()
            val tax_list =
                ArrayList<TaxModel>(tax_list_len);
            for (i in 0..tax_list_len - 1) {
                tax_list.add(TaxModel.CREATOR.createFromParcel(parcel));
            }

            return WorkOrderSpareModel(
                id = id,
                fk_equipment_spareparts_id = fk_equipment_spareparts_id,
                spareparts_name = spareparts_name,
                spareparts_id = spareparts_id,
                spareparts_price = spareparts_price,
                price = price,
                spare_qty = spare_qty,
                total_tax_amount = total_tax_amount,
                total_price = total_price,
                tax_list = tax_list
            )
        }

        override fun newArray(size: Int): Array<WorkOrderSpareModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkOrderSpareModel> = WorkOrderSpareModelParcelCreator()
    }
}
