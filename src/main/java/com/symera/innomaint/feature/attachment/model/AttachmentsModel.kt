/*
 * Holds one attachment record as a mutable data class and passes it across Android Parcel
 * boundaries. The primary constructor takes all 25 fields, and each secondary constructor fills a
 * few of them, passing "", 0 or a repeated argument for the rest. createFromParcel rebuilds the
 * object by reading the fields back in exactly the order writeToParcel wrote them.
 */
package com.symera.innomaint.feature.attachment.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class AttachmentsModel(
    var primaryId: Int,
    var id: Any,
    var files_location: String?,
    var files_type: String?,
    var files_name: String?,
    var files_size: String?,
    var document_type : Int = 0,
    var file_path : String?,
    var thumb_image : String?,
    var file_duration : String?,
    var is_before : Int = 0,
    var progress_count : Int = 0,
    var observer_id : Int = 0,
    var downloading_status : Int = 0,
    var internal_storage_path : String?,
    var attachment_id : Int = 0,
    var attachment_type : Int = 0,
    var thumb_image_file_location : String?,
    var ticket_id : Int = 0,
    var ticket_enginner_id : Int = 0,
    var ticket_type : Int = 0,
    var user_schedule_id : Int = 0,
    var task_user_id : Int = 0,
    var tab_type : Int = 0,
    var task_json_data : String? = ""
) : Parcelable {

    /**
     * Fields are written in primary-constructor order. Adding, removing or reordering one here
     * needs the same change in createFromParcel, or every later value is read into the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(primaryId)
        // Because id is typed Any, writeValue stores a type tag before the value. The value must
        // be a type Parcel can encode, such as Int or String, or writing fails.
        parcel.writeValue(id)
        parcel.writeString(files_location)
        parcel.writeString(files_type)
        parcel.writeString(files_name)
        parcel.writeString(files_size)
        parcel.writeInt(document_type)
        parcel.writeString(file_path)
        parcel.writeString(thumb_image)
        parcel.writeString(file_duration)
        parcel.writeInt(is_before)
        parcel.writeInt(progress_count)
        parcel.writeInt(observer_id)
        parcel.writeInt(downloading_status)
        parcel.writeString(internal_storage_path)
        parcel.writeInt(attachment_id)
        parcel.writeInt(attachment_type)
        parcel.writeString(thumb_image_file_location)
        parcel.writeInt(ticket_id)
        parcel.writeInt(ticket_enginner_id)
        parcel.writeInt(ticket_type)
        parcel.writeInt(user_schedule_id)
        parcel.writeInt(task_user_id)
        parcel.writeInt(tab_type)
        // writeString accepts null, so a null task_json_data comes back as null rather than "".
        parcel.writeString(task_json_data)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion object named CREATOR compiles to a static CREATOR field, which is where Android
     * looks for the factory when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<AttachmentsModel> {
        override fun createFromParcel(dest: Parcel): AttachmentsModel {
            // Each read is positional and must match the write at the same index in writeToParcel.
            // The !! on readValue throws if the stored id came back null.
            return AttachmentsModel(
                dest.readInt(),
                dest.readValue(Any::class.java.getClassLoader())!!,
                dest.readString(),
                dest.readString(),
                dest.readString(),
                dest.readString(),
                dest.readInt(),
                dest.readString(),
                dest.readString(),
                dest.readString(),
                dest.readInt(),
                dest.readInt(),
                dest.readInt(),
                dest.readInt(),
                dest.readString(),
                dest.readInt(),
                dest.readInt(),
                dest.readString(),
                dest.readInt(),
                dest.readInt(),
                dest.readInt(),
                dest.readInt(),
                dest.readInt(),
                dest.readInt(),
                dest.readString()
            )
        }

        /**
         * Parcel uses this to allocate typed arrays for lists of this class, and every slot starts
         * as null.
         */
        override fun newArray(size: Int): Array<AttachmentsModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * ticket_files_location is copied into both files_location and file_path, and files_size
     * becomes "".
     */
    constructor(
        id: Int,
        files_name: String,
        ticket_files_location: String,
        files_type : String,
        thumb_image: String?) : this(
        0,
        id,
        ticket_files_location,
        files_type ,
        files_name ,
        "",
        0,
        ticket_files_location,
        thumb_image,
        "",
        0,
        0,
        0,
        0,
        "",
        0,
        0,
        "",
        0,
        0,
        0,
        0,
        0,
        0, ""
        ) {

    }

    /**
     * The attachment_type text goes into files_type, while the Int attachment_type field stays 0.
     */
    constructor( id: Any, files_name: String, file_path: String, attachment_type : String, document_type : Int) : this(
        0,
        id,
        "",
        attachment_type,
        files_name ,
        "",
        document_type,
        file_path,
        "",
        "",
        0,
        0,
        0,
        0,
        "",
        0,
        0,
        "",
        0,
        0,
        0, 0, 0,0, "",

    ) {

    }

    /**
     * The Int files_type becomes text through string concatenation, so 2 becomes "2".
     * files_location also fills file_path.
     */
    constructor(files_name : String?, files_location: String?, files_type : Int, thumb_image: String?, file_duration : String?, files_size: String? ) : this(
        0,
        0,
        files_location,
        "" + files_type,
        files_name,
        files_size,
        0,
        files_location,
        thumb_image,
        file_duration,
        0,
        0,
        0,
        0,
        "",
        0,
        0,
        "",
        0,
        0,
        0,
        0,
        0,
        0,
        ""
    ) {

    }

    /**
     * This constructor and the next two share their first three parameter types. Kotlin chooses
     * among them by the number of arguments and by the fourth argument's type: Int selects
     * document_type and String selects file_duration.
     */
    constructor(internal_storage_path : String?, files_name: String, files_type : String) : this(
        0,
        0,
        "",
        files_type,
        files_name,
        "",
        0,
        "",
        "",
        "",
        0,
        0,
        0,
        0,
        internal_storage_path,
        0,
        0,
        "",
        0,
        0,
        0,
        0,
        0,
        0,
        ""
    ) {

    }

    constructor(internal_storage_path : String?, files_name: String, files_type : String, document_type : Int) : this(
        0,
        0,
        "",
        files_type,
        files_name,
        "",
        document_type,
        "",
        "",
        "",
        0,
        0,
        0,
        0,
        internal_storage_path,
        0,
        0,
        "",
        0,
        0,
        0,
        0,
        0,
        0,
        ""
    ) {

    }

    constructor(internal_storage_path : String?, files_name: String, files_type : String, file_duration : String) : this(
        0,
        0,
        "",
        files_type,
        files_name,
        "",
        0,
        "",
        "",
        file_duration,
        0,
        0,
        0,
        0,
        internal_storage_path,
        0,
        0,
        "",
        0,
        0,
        0,
        0,
        0,
        0,
        ""
    ) {

    }

    /**
     * files_location and file_path stay "", so code that reads them gets empty strings for objects
     * built here.
     */
    constructor(internal_storage_path : String?, thumb_image: String?, files_size : String, files_name: String, files_type : String, thumb_image_file_location: String? ) : this(
        0,
        0,
        "",
        files_type,
        files_name,
        files_size,
        0,
        "",
        thumb_image,
        "",
        0,
        0,
        0,
        0,
        internal_storage_path,
        0,
        0,
        thumb_image_file_location,
        0,
        0,
        0,
        0,
        0,
        0,
        ""
    ) {

    }
}
