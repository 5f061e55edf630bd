/*
 * Holds one checklist item of a task (its description, answer fields, problem status, spare part
 * data and attachments) and is made Parcelable by hand so it can be placed into Android Parcels
 * such as Intent extras or Bundles. writeToParcel writes the properties in constructor order, and
 * CREATOR.createFromParcel reads them back in exactly that order. Attachments are written as a
 * count followed by each item. Any added, removed or reordered property must change both sides the
 * same way, or the reads shift onto the wrong values.
 */
package com.symera.innomaint.feature.task.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.symera.innomaint.feature.attachment.model.TaskAttachmentModel

@Keep
data class CheckListModel(
    val primaryId: Int = 0,
    val id: Any,
    val checklist_description: String?,
    val checklist_type: Int = 0,
    val mcq_type: Int = 0,
    val no_mcq_questions: Int = 0,
    val measurement_type_id: Int = 0,
    val monitoring_points: Int = 0,
    val inspection_answer_type: Int = 0,
    val monitoringpointsname: String?,
    val parameter_min: String?,
    val parameter_max: String?,
    val parameter_type: Int = 0,
    val raised_typ: Int = 0,
    var problem_status: Any?,
    var problem_comments: String?,
    val raised_id: String?,
    val ticket_status: Int = 0,
    val measurement_type: Int = 0,
    var answers: String?,
    var category: String?,
    var sub_category: String?,
    var spareparts_id: String?,
    var spareparts_name: String?,
    var spare_qty: Int = 0,
    var manufacturer: String?,
    var fk_schedule_check_list_item_master_id: Int = 0,
    val fk_schedule_check_list_master_id: Int = 0,
    val fk_equipment_spareparts_id: Int = 0,
    val spare_id: Int = 0,
    val measurementtype: String?,
    var users_schedule_id: Int = 0,
    var task_user_id: Int = 0,
    var tab_type: Int = 0,

    var attachments: ArrayList<TaskAttachmentModel> = ArrayList()

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckListModel> = object : Parcelable.Creator<CheckListModel> {
            override fun createFromParcel(source: Parcel): CheckListModel {
                // Arguments are positional and must follow the write sequence. For example, the
                // 15th read is readValue for problem_status, matching the 15th write. The !! on id
                // holds for parcels from writeToParcel because id is non-null.
                return CheckListModel(
                    source.readInt(),
                    source.readValue(Any::class.java.classLoader)!!,
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readValue(Any::class.java.classLoader),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),

                    ArrayList<TaskAttachmentModel>().apply {
                        // Reads the count written just before the attachments, so a count of 0
                        // leaves the list empty.
                        val size = source.readInt()
                        repeat(size) {
                            // Uses this class's class loader to resolve the attachment type when
                            // it is read back.
                            val transactionModel = source.readParcelable<TaskAttachmentModel>(
                                CheckListModel::class.java.classLoader
                            )
                            // Attachments are non-null elements, so writeToParcel never writes a
                            // null entry for this !! to hit.
                            add(transactionModel!!)
                        }
                    }
                )
            }

            // Returns size empty slots for the framework to fill when it unparcels arrays of this
            // type.
            override fun newArray(size: Int): Array<CheckListModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 0 means the flattened contents carry no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here defines the parcel layout that createFromParcel depends on.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(primaryId)
            // writeValue stores a type tag with the value, so id can be any supported type (for
            // example Int or String) and readValue restores that same type.
            writeValue(id)
            writeString(checklist_description)
            writeInt(checklist_type)
            writeInt(mcq_type)
            writeInt(no_mcq_questions)
            writeInt(measurement_type_id)
            writeInt(monitoring_points)
            writeInt(inspection_answer_type)
            writeString(monitoringpointsname)
            writeString(parameter_min)
            writeString(parameter_max)
            writeInt(parameter_type)
            writeInt(raised_typ)
            // problem_status may be null; writeValue records that, and readValue returns null for
            // it.
            writeValue(problem_status)
            writeString(problem_comments)
            writeString(raised_id)
            writeInt(ticket_status)
            writeInt(measurement_type)
            writeString(answers)
            writeString(category)
            writeString(sub_category)
            writeString(spareparts_id)
            writeString(spareparts_name)
            writeInt(spare_qty)
            writeString(manufacturer)
            writeInt(fk_schedule_check_list_item_master_id)
            writeInt(fk_schedule_check_list_master_id)
            writeInt(fk_equipment_spareparts_id)
            writeInt(spare_id)
            writeString(measurementtype)
            writeInt(users_schedule_id)
            writeInt(task_user_id)
            writeInt(tab_type)
            // The size goes first so the reader knows how many attachments follow.
            writeInt(attachments.size)
            for (transaction in attachments) {
                // flags are passed on to each attachment's own writeToParcel.
                writeParcelable(transaction, flags)
            }
        }
    }
}
