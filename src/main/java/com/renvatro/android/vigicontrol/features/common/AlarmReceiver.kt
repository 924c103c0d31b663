/*
 * Schedules exact wake-up alarms through AlarmManager and, when one fires, posts a notification
 * that opens the round map. setAlarm and cancelAlarm both build the broadcast PendingIntent
 * through getPendingIntent from the same request code and action, so a cancel matches the alarm
 * set with those values. When an alarm fires, onReceive reads the "Name" and "when" extras and
 * formats a message for round or checkpoint actions. It then calls showNotification under a short
 * partial wake lock. showNotification picks a sound from stored preferences, posts the
 * notification under a fixed id, and on Android 8 and later also plays that sound directly.
 */
package com.renvatro.android.vigicontrol.features.common

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.util.Log
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.application.RenvaTroApplication
import com.renvatro.android.vigicontrol.features.roundmap.RoundMapActivity
import com.renvatro.android.vigicontrol.helper.notifications.NotificationHelper
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        // name becomes null if the extras lack "Name", and `when` stays 0 when there are no extras
        // at all.
        var name: String? = ""
        var `when` = 0L
        if (extras != null) {
            name = extras.getString("Name")
            `when` = extras.getLong("when")
        }
        var alarmText: String? = null
        if (intent.action == ACTION_ALARM_ROUTES) {
            // The number shown is the whole minutes left until `when`. For example, 600000 ms
            // ahead gives 600000/1000/60 = 10. Integer division truncates, so 9 min 59 s shows 9,
            // and a past or zero `when` gives a negative count.
            alarmText = String.format(
                    RenvaTroApplication.getAppContext().getString(R.string.title_round_start),
                    name,
                    ((`when` - Date().time) / 1000 / 60).toInt())
        } else if (intent.action == ACTION_ALARM_CHECKPOINTS) {
            alarmText = String.format(
                    RenvaTroApplication.getAppContext().getString(R.string.title_checkpoint_start),
                    name,
                    ((`when` - Date().time) / 1000 / 60).toInt())
        }
        // Any other action leaves alarmText null, so no notification is shown.
        if (alarmText != null) {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            val wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG_LOCK)
            // The 3000 ms timeout releases the lock on its own if showNotification throws before
            // release is reached.
            wl.acquire(3000)

            showNotification(context, name, alarmText)
            wl.release()
        }
    }

    fun showNotification(context: Context, name: String?, alarmText: String?) {
        val showRonda = Intent(context, RoundMapActivity::class.java)
        showRonda.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The stack builder object will contain an artificial back stack for the
        // started Activity.
        // This ensures that navigating backward from the Activity leads out of your application to the Home screen.
        val stackBuilder = TaskStackBuilder.create(context)
        // Adds the back stack for the Intent, followed by the Intent itself
        stackBuilder.addNextIntentWithParentStack(showRonda)
        // Request code 0 is shared by every notification from this receiver. On Android 6 and
        // later the intent is created immutable.
        val pendingIntent: PendingIntent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE)
        } else {
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        val builder = NotificationHelper(context.applicationContext).getEventNotificationChannel(
                context.getText(R.string.app_name).toString(),
                name,
                alarmText
        )

        builder.setContentIntent(pendingIntent)
        builder.setSmallIcon(R.drawable.ic_menu_mapmode)
        builder.setShowWhen(true)

        var sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        try {
            if (SharedPreferencesRepository.getRingtoneRonda().isNotEmpty()) {
                if (SharedPreferencesRepository.getRingtoneRonda().startsWith("content")) {
                    sound = Uri.parse(SharedPreferencesRepository.getRingtoneRonda())
                } else {
                    sound =
                        Uri.parse("android.resource://" + context.packageName + "/raw/" + SharedPreferencesRepository.getRingtoneRonda().lowercase(
                            Locale.getDefault()
                        ))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        builder.setSound(sound)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 1109 makes each new alarm notification replace the previous one.
        notificationManager.notify(1109, builder.build())
        // On Android 8 and later the sound is also played directly
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // On Android 8 and later a notification's sound comes from its channel rather than
                // from the builder, so the chosen sound is played here as well.
                RingtoneManager.getRingtone(context, sound).play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val TAG = "AlarmReceiver"
        const val TAG_LOCK = "com.renvatro.android.vigicontrol.features.common.AlarmReceiver:Lock"
        const val ACTION_ALARM_CHECKPOINTS = "com.renvatro.android.vigicontrol.features.common.ALARM_CHECKPOINTS"
        const val ACTION_ALARM_ROUTES = "com.renvatro.android.vigicontrol.features.common.ALARM_ROUTES"
        const val ALARM_ROUND_BASE = 1200
        const val ALARM_CHECKPOINT_BASE = 1300

        /**
         * `when` is wall-clock epoch milliseconds (RTC_WAKEUP). Reusing a code and action replaces
         * an earlier alarm, because getPendingIntent returns the same PendingIntent for them. On
         * Android 12 and later, if exact alarms are not permitted, nothing is scheduled and only
         * the log line shows the attempt.
         */
        fun setAlarm(bundle: Bundle, `when`: Long, code: Int, action: String) {
            Log.i(TAG, "Set alarm for :" + SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date(`when`)))

            // The !! throws if AlarmManager cannot be obtained.
            val manager = ContextCompat.getSystemService(RenvaTroApplication.getAppContext(), AlarmManager::class.java)!!
            val pendingIntent = getPendingIntent(bundle, code, action)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (manager.canScheduleExactAlarms()) {
                        manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, `when`, pendingIntent)
                    }
                }
                else {
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, `when`, pendingIntent)
                }
            } else {
                manager.setExact(AlarmManager.RTC_WAKEUP, `when`, pendingIntent)
            }
        }

        fun cancelAlarm(code: Int, action: String) {
            val manager = RenvaTroApplication.getAppContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // An empty Bundle still matches, because PendingIntent matching ignores extras and
            // compares only the code, action and component.
            manager.cancel(getPendingIntent(Bundle(), code, action))
        }

        private fun getPendingIntent(bundle: Bundle, code: Int, action: String): PendingIntent {
            val intent = Intent(RenvaTroApplication.getAppContext().applicationContext, AlarmReceiver::class.java)
            intent.action = action
            intent.putExtras(bundle)
            // FLAG_UPDATE_CURRENT replaces the extras of an existing
            // PendingIntent with the same code and action.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getBroadcast(RenvaTroApplication.getAppContext().applicationContext, code, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getBroadcast(RenvaTroApplication.getAppContext().applicationContext, code, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }
    }
}
