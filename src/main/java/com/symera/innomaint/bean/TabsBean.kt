package com.symera.innomaint.bean

import androidx.fragment.app.Fragment

/** One tab of a tabbed screen: its page and its title. */
data class TabsBean(val fragment: Fragment, val title: String)
