package com.symera.innomaint.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * One node of a self-diagnosis tree: a question (its nodes are the options) or an option (its
 * nodes are the follow-up questions). value and value1 bound a numeric option's range, -1.0 when
 * absent. answer and answerId hold what the user gave for a question; isSelected marks a picked
 * option.
 */
@Keep
@Parcelize
data class DiagnosisQuestion(
    var id: Int = 0,
    var type: String = "",
    var isOption: Boolean = false,
    var isQuestion: Boolean = false,
    var isDelete: Boolean = false,
    var title: String = "",
    var value: Double = -1.0,
    var value1: Double = -1.0,
    var nodes: ArrayList<DiagnosisQuestion> = ArrayList(),
    var answer: String = "",
    var answerId: String = "",
    var isSelected: Boolean = false
) : Parcelable
