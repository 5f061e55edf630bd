/*
 * Orders SelectModel instances by their id, as a singleton Comparator for sorting lists.
 */
package com.symera.innomaint.feature.ticket.activity

import com.symera.innomaint.feature.common.model.SelectModel

object SelectModelIdComparator : Comparator<SelectModel> {
    override fun compare(model: SelectModel?, otherModel: SelectModel?): Int {
        // Both models and their ids must be non-null, because the casts to Int throw otherwise;
        // for example, ids 3 and 7 compare as negative, so 3 sorts first.
        return (model?.id as Int).compareTo(otherModel?.id as Int)
    }
}
