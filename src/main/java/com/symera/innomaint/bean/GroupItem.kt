package com.symera.innomaint.bean

import android.graphics.drawable.Drawable

/**
 * One entry of a grouped menu (Home's "More" sheet, the ticket and visitor group tabs): the id the
 * tap is switched on, the shown title and an optional icon.
 */
data class GroupItem(val id: Int, val title: String, val icon: Drawable?)
