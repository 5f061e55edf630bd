package com.symera.innomaint.filter.multiselect

import io.reactivex.functions.Predicate

/**
 * Simple Predicate that accepts every text, empty or not.
 */
internal object NonEmptyTextPredicate : Predicate<String> {

    /**
     * The two checks together cover every string, so this always returns true.
     */
    override fun test(t: String): Boolean = t.isEmpty() || t.isNotEmpty()
}
