/*
 * Holds one appointment record as read-only values, each defaulting to zero or an empty string so
 * an instance can be built with no arguments; only tab_type is mutable and can change after
 * construction.
 */
package com.symera.innomaint.feature.appointment.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so reflection
 * that looks up these property names still finds them.
 */
@Keep
data class AppointmentModel(

    val primaryId: Int = 0,


    val id: String = "",



    val appointment_reference_number: String = "",



    val appointment_status: Int = 0,


    val status: String = "",



    val appointment_date: String = "",


    val appointment_approved_date: String = "",


    val appointment_for: String = "",


    val schedule_date: String = "",


    val schedule_reference_id: String = "",

    val scheduleref: String = "",


    val approveduserusername: String = "",


    val customer_name: String = "",


    val requestedusername: String = "",


    val reschedule_comment: String = "",



    val confirm_comment: String = "",



    var tab_type: Int = 0
)
