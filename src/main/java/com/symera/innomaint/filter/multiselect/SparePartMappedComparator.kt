/*
 * Orders spare parts by descending is_mapped: o1=0 and o2=1 gives 1, so the mapped part sorts
 * first.
 */
package com.symera.innomaint.filter.multiselect

import com.symera.innomaint.feature.ticket.model.SparePartsModel

internal object SparePartMappedComparator : Comparator<SparePartsModel> {
    override fun compare(o1: SparePartsModel, o2: SparePartsModel): Int {
        return o2.is_mapped - o1.is_mapped
    }
}
