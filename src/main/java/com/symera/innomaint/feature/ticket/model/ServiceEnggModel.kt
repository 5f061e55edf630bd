package com.symera.innomaint.feature.ticket.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One engineer assigned to a raised ticket (ticketDetails.accordionData[0].serviceEnginners): the
 * engineer's assignment status, spare dispatch, tentative arrival and trial period.
 */
@Keep
@Parcelize
data class ServiceEnggModel(
    var id: Int = 0,
    var fk_users_id: Int = 0,
    var user_firstname: String = "",
    var user_lastname: String = "",
    var profile_image: String = "",
    var contact_no: String = "",
    var service_engineer_ticket_status: Int = 0,
    var replaced_status: Int = 0,
    var dispatched_through: Int = 0,
    var tentative_time: String = "",
    var trialperiod_date: String? = null,
    var tentativetime: ArrayList<TentativeTimeModel> = ArrayList()
) : Parcelable

/** The engineer's estimate: expected_finish_time as "hh:mm:ss". */
@Keep
@Parcelize
data class TentativeTimeModel(
    var expected_finish_time: String? = null
) : Parcelable
