package com.symera.innomaint.bean

/**
 * One look-up entry of the splash reply: its id and label within a look-up category (type), and
 * the colour the label is shown in.
 */
data class LookupItem(val id: String, val name: String, val type: String, val color: String)
