package com.symera.innomaint.assist

import android.util.Patterns

/**
 * The e-mail pattern the forms check their login names and addresses against.
 */
object EmailPatternProvider {

    @JvmStatic
    fun isValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
}
