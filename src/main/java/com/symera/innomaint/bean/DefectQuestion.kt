package com.symera.innomaint.bean

import androidx.annotation.Keep

/**
 * A self-diagnosis question of a defect; youAnswer stays null until the user answers it.
 */
@Keep
data class DefectQuestion(var youAnswer: String? = null)
