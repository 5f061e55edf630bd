package com.symera.innomaint.bean

/**
 * One row of a details list (the spare-stock details): a label with its value, or, when isHeader
 * is set, a section heading whose label is shown alone.
 */
data class GeneralDetailItem(val label: String?, val value: String?, val isHeader: Boolean)
