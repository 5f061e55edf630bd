package com.symera.innomaint.feature.ticket.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * An engineer working on a raised ticket, as the ticket details return it under
 * accordionData[0].serviceEnginners. replaced_status 1 marks an engineer who was replaced.
 */
@Keep
@Parcelize
data class ServiceEnggModel(
    var id: String = "",
    var user_firstname: String = "",
    var user_lastname: String = "",
    var profile_image: String = "",
    var contact_no: String = "",
    var service_engineer_ticket_status: Int = 0,
    var replaced_status: Int = 0,
    var dispatched_through: Int = 0,
    var tentative_time: String = "",
    var trialperiod_date: String? = "",
    var tentativetime: ArrayList<TentativeTimeModel> = ArrayList()
) : Parcelable {

    /** The engineer's estimate; expected_finish_time is "HH:mm:ss". */
    @Keep
    @Parcelize
    data class TentativeTimeModel(
        var expected_finish_time: String? = ""
    ) : Parcelable
}
