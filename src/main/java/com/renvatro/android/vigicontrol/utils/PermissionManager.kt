/*
 * Reports whether the app may schedule exact alarms, asking AlarmManager from Android 12 on and
 * answering true on older releases.
 */
package com.renvatro.android.vigicontrol.utils

import android.app.AlarmManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.renvatro.android.vigicontrol.application.RenvaTroApplication

object PermissionManager {

    fun alarmPermissionGranted() = ContextCompat.getSystemService(RenvaTroApplication.getAppContext(), AlarmManager::class.java)!!.let {
        // canScheduleExactAlarms exists only from API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            it.canScheduleExactAlarms()
        else true
    }

}
