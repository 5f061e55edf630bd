package com.symera.innomaint.assist

import android.util.Patterns

/**
 * Fixed values of the document screens: the MIME types a picked document may have, the status
 * colours of a contract document (by verification_status), and the e-mail check of the profile.
 */
class EmailPatternProvider {

    /** Offered to the document picker and checked against the picked file. */
    val mimeTypes: Array<String> = arrayOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "text/plain"
    )

    /** Background of the status text per verification_status: new, submitted, verified, rejected, expired, pending. */
    val colors: Map<Int, String> = mapOf(
        0 to "#9E9E9E", 1 to "#2196F3", 2 to "#4CAF50", 3 to "#F44336", 4 to "#FF9800", 5 to "#FFC107"
    )

    fun getDocumentMimeType(): String = "application/pdf"

    companion object {
        @JvmField
        val statusColors = EmailPatternProvider()

        @JvmField
        val instance = statusColors

        @JvmStatic
        fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
