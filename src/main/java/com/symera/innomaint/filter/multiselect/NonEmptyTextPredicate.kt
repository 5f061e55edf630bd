package com.symera.innomaint.filter.multiselect

import f.a.m.f_2

/**
 * Simple Predicate that accepts every text, empty or not.
 */
internal object NonEmptyTextPredicate : f_2<String> {

    /**
     * The two checks together cover every string, so this always returns true.
     */
    override fun test(t: String): Boolean = t.isEmpty() || t.isNotEmpty()
}
