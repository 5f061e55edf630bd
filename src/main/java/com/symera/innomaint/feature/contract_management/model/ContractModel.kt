/*
 * Parcelable holder for the three DocumentModel lists that each DocumentFragment receives.
 * writeToParcel writes every list as a count followed by its items, in the order general,
 * contracts, compliances. CREATOR reads them back in that same order. The default empty lists are
 * used when parsing fails.
 */
package com.symera.innomaint.feature.contract_management.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ContractModel(
    var general: ArrayList<DocumentModel> = ArrayList(),
    var contracts: ArrayList<DocumentModel> = ArrayList(),
    var compliances: ArrayList<DocumentModel> = ArrayList()
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ContractModel> {
        /**
         * For list sizes 2, 0 and 1, the parcel holds 2, two documents, 0, 1 and one document;
         * each read consumes exactly that sequence.
         */
        override fun createFromParcel(parcel: Parcel): ContractModel {
            parcel.apply {
                val length = readInt()
                val fields = ArrayList<DocumentModel>(length)
                for (i in 0 until length) {
                    // This relies on DocumentModel.CREATOR reading exactly what
                    // DocumentModel.writeToParcel writes, or the later counts are misread.
                    fields.add(DocumentModel.CREATOR.createFromParcel(this))
                }
                val length2 = readInt()
                val fields2 = ArrayList<DocumentModel>(length2)
                for (j in 0 until length2) {
                    fields2.add(DocumentModel.CREATOR.createFromParcel(this))
                }
                val length3 = readInt()
                val fields3 = ArrayList<DocumentModel>(length3)
                for (j in 0 until length3) {
                    fields3.add(DocumentModel.CREATOR.createFromParcel(this))
                }
                // The arguments are positional and must match the constructor order, which is also
                // the write order.
                return ContractModel(fields,fields2,fields3)
            }
        }

        override fun newArray(size: Int): Array<ContractModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags parameter is ignored: every document is written with flags 0, and the loop
     * variable shadows the parameter.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.apply {
            writeInt(general.size)
            for (i in general) {
                i.writeToParcel(parcel, 0)
            }
            writeInt(contracts.size)
            for (i in contracts) {
                i.writeToParcel(parcel, 0)
            }
            writeInt(compliances.size)
            for (i in compliances) {
                i.writeToParcel(parcel, 0)
            }
        }
    }
}
