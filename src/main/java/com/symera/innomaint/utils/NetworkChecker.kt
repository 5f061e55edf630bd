/*
 * Reports online whenever the connectivity service has any active network info; it does not test
 * whether a host is actually reachable.
 */
package com.symera.innomaint.utils

import android.content.Context
import android.net.ConnectivityManager

class NetworkChecker(_context: Context) {
    private val context: Context = _context

    fun isOnline(): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connMgr.activeNetworkInfo != null
    }
}
