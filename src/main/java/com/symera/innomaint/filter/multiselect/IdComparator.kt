/*
 * Sorts SelectModel entries by ascending id; a null entry or null id makes the cast throw.
 */
package com.symera.innomaint.filter.multiselect

import com.symera.innomaint.feature.common.model.SelectModel

internal object IdComparator : Comparator<SelectModel> {
    override fun compare(o1: SelectModel?, o2: SelectModel?): Int {
        return (o1?.id as Int).compareTo(o2?.id as Int)
    }
}
