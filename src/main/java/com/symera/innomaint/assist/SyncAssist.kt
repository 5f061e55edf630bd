package com.symera.innomaint.assist

import android.content.Context
import com.symera.innomaint.utils.AppPreferences

/**
 * Whether offline sync applies to this user: the splash reply's mobile offline feature.
 */
object SyncAssist {

    fun isSyncAllowed(context: Context) = AppPreferences(context).isOfflineModeEnabled()
}
