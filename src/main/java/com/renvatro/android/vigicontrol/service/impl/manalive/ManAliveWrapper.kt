package com.renvatro.android.vigicontrol.service.impl.manalive

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.widget.Toast

import com.renvatro.android.vigicontrol.R
import com.renvatro.android.vigicontrol.application.RenvaTroApplication
import com.renvatro.android.vigicontrol.features.flowinit.SplashActivity
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository
import com.renvatro.android.vigicontrol.helper.notifications.NotificationHelper
import com.renvatro.android.vigicontrol.model.GenericEvent
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository
import com.renvatro.android.vigicontrol.utils.AppParams

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class ManAliveWrapper(private val ctx: Context) : IManAliveNextAlarm {

    var isStarted: Boolean = false
        private set
    var handlerThread: HandlerThread = HandlerThread("background-thread")
    private var task: ManAliveWrapperNextAlarm? = null
    private val mHandler: Handler?

    private val retryRunnable = Runnable { getNextAlarm() }
    private val nextManAliveRunnable = Runnable { manAliveStart() }
    private val waitForUserEnd = Runnable { manAliveEnd() }

    /**
     * Constructor que inicializa el handler.
     */
    init {
        // Every runnable runs on this single looper, so start, end and retry steps never overlap.
        handlerThread.start()
        mHandler = Handler(handlerThread.looper)
    }

    /**
     * Método que programa el reintento de contactar al endpoint para configurar la siguiente alarma y funcionamiento
     * Offline en caso de llegar al máximo de reintento.
     */
    override fun retry() {
        val prefs = RenvaTroApplication.getAppContext()
            .getSharedPreferences(AppParams.MAN_ALIVE_OFFLINE_PREFERENCES_NAME, Context.MODE_PRIVATE)
        var retries = prefs.getInt("retries", 0)
        // The counter starts at 0 and is raised on each call, so the third consecutive failure
        // switches to offline. clear() also drops "retries", so the count starts over afterwards.
        if (retries == 2) {
            val manAliveEditOfflinePreferences = prefs.edit()
            manAliveEditOfflinePreferences.clear()
            manAliveEditOfflinePreferences.putBoolean("offline", true)
            manAliveEditOfflinePreferences.apply()
            LogRepository.addLog("MAN_ALIVE NEXT OFFLINE CONTROL CONFIGURED")

            val offlineStart = Calendar.getInstance()
            val generator = Random()
            // When max equals min and is positive the delay is exactly min. When max is above min
            // the delay is random from min to max inclusive, otherwise the random bound is 10, so
            // nextInt always gets a positive bound. Example: min 5, max 5 gives 5 minutes, while
            // min 5, max 15 gives 5 to 15 minutes.
            val range = RenvaTroApplication.getAppContext().manAliveOfflineRandomMax - RenvaTroApplication.getAppContext().manAliveOfflineRandomMin
            val min = if (range > 0) range + 1 else 10
            val randomMinutes = if (range == 0 && RenvaTroApplication.getAppContext().manAliveOfflineRandomMax > 0) RenvaTroApplication.getAppContext().manAliveOfflineRandomMin else (generator.nextInt(min) + RenvaTroApplication.getAppContext().manAliveOfflineRandomMin)

            offlineStart.add(Calendar.MINUTE, randomMinutes)
            Log.i(TAG, "OFFLINE RANDOM $randomMinutes")

            scheduleAlarm(offlineStart.timeInMillis)

        } else {
            val manAliveEditOfflinePreferences = prefs.edit()
            manAliveEditOfflinePreferences.putInt("retries", ++retries)
            manAliveEditOfflinePreferences.apply()
            Log.i(TAG, "empieza reintento ")
            // Failed fetches are retried every 20 seconds on the background looper until the
            // offline branch is reached.
            mHandler!!.postDelayed(retryRunnable, 20000L)
        }

    }

    /**
     * Programa la alarma con el tiempo recibido como parámetro.
     * @param timeInMillis Tiempo en milisegundos del proximo hombre vivo.
     */
    override fun scheduleAlarm(timeInMillis: Long) {
        setAlarms(timeInMillis)
        // isStarted is only ever set to true in this class.
        if (!isStarted) {
            isStarted = true
        }
    }

    /**
     * Método encargado de obtener la proxima alarma y configurarla en caso de que aún exista IP y usuario.
     */
    fun getNextAlarm() {
        LogRepository.addLog("MAN ALIVE WRAPPER -  getNextAlarm")

        // A pending retry is dropped so a direct call and a queued one don't both start a fetch.
        mHandler?.removeCallbacks(retryRunnable)

        // Without ip or user_2 no fetch runs and nothing is rescheduled.
        if (RenvaTroApplication.getAppContext().ip != null && RenvaTroApplication.getAppContext().user_2 != null) {
            task = ManAliveWrapperNextAlarm()
            // This wrapper receives the result through scheduleAlarm, retry or onError.
            task!!.setListener(this)
            task!!.execute()
        }

    }

    /**
     * Método que configura la alarma del proximo hombre vivo con el tiempo obtenido del endpoint.
     * @param timeL Tiempo en milisegundos de la proxima alarma.
     */
    fun setAlarms(timeL: Long) {
        // This runs before anything new is posted, so a queued retry can't fetch again. It also
        // wipes MAN_ALIVE_PREFERENCES_NAME, including "manAliveSendStatus".
        cleanAlarms()

        Log.i(TAG, "Creando alarmas")

        //Almacenar fecha inicial
        val start = Calendar.getInstance()
        start.timeInMillis = timeL

        //Almacenar fecha final
        val end = start.clone() as Calendar
        // The window is start plus manAliveWaitForUserSeconds. Example: a start at 10:00:00 and 60
        // seconds gives an end of 10:01:00.
        end.add(Calendar.SECOND, RenvaTroApplication.getAppContext().manAliveWaitForUserSeconds)


        RenvaTroApplication.getAppContext().setManAliveConfigurationDatetime(start.timeInMillis, end.timeInMillis)
        val dateFormat = SimpleDateFormat("yyyyMMdd HHmmss", Locale.US)
        Log.i(TAG, "Configurado start: " + dateFormat.format(start.time))
        Log.i(TAG, "Configurado end: " + dateFormat.format(end.time))

        val userTime = start.timeInMillis - Calendar.getInstance().timeInMillis
        Log.d(TAG, "next user Start in: $userTime mS")

        // If timeL is already past, userTime is negative. Handler treats a negative delay as zero,
        // so manAliveStart runs as soon as possible.
        mHandler!!.postDelayed(nextManAliveRunnable, userTime)

    }

    /**
     * Método que limpia las alarmas programadas.
     */
    fun cleanAlarms() {
        Log.i(TAG, "Limpiando alarmas")
        mHandler?.removeCallbacks(retryRunnable)

        //Cancelar alarma de proximo hombre vivo
        val manAliveEdit = RenvaTroApplication.getAppContext().getSharedPreferences(AppParams.MAN_ALIVE_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
        manAliveEdit.clear()
        manAliveEdit.apply()
    }

    /**
     * Muestra la notificación para el Hombre Vivo y manda el broadcast para habilitar el botón en caso de que esté en tiempo de enviar la señal.
     */
    fun manAliveStart() {
        Log.i(TAG, "ManALive Start user action")
        mHandler?.removeCallbacks(nextManAliveRunnable)
        val now = Calendar.getInstance().time
        val manAliveStartTime = Date(RenvaTroApplication.getAppContext().manAliveStartMillis)
        val endHour = Calendar.getInstance()
        endHour.timeInMillis = RenvaTroApplication.getAppContext().manAliveEndMillis
        // Nothing happens and nothing is reposted unless now is strictly after the start, a user
        // exists and manAliveEnabled is 1.
        if (now.after(manAliveStartTime) && RenvaTroApplication.getAppContext().user_2 != null && RenvaTroApplication.getAppContext().manAliveEnabled == 1) {

            // The flags are reset at the start of every window, so manAliveEnd reads
            // "manAliveSendStatus" as false unless it was written true during this window.
            RenvaTroApplication.getAppContext().getSharedPreferences(AppParams.MAN_ALIVE_PREFERENCES_NAME, Context.MODE_PRIVATE).edit().apply { putBoolean("manAliveSendStatus", false); putBoolean("failed_pattern", false); }.apply()

            LogRepository.addLog("MAN_ALIVE START")

            //=========================================================================================================================
            /**** Habilitar botón de hombre vivo ****/
            val manAliveBroadcast = Intent("com.renvatro.android.vigicontrol.MAN_ALIVE_CHECK")
            // This replaces the action given to the constructor. Receivers must match
            // MAN_ALIVE_ENABLE_BUTTON, not MAN_ALIVE_CHECK.
            manAliveBroadcast.action = "com.renvatro.android.vigicontrol.MAN_ALIVE_ENABLE_BUTTON"
            ctx.sendBroadcast(manAliveBroadcast)
            Log.i(TAG, "ManALive Start Broadcast start")
            LogRepository.addLog("ManALive Start Broadcast start")
            //===========================================================================================================================
            //Generar notificación
            this.showNotification()
            try {
                EventBus.getDefault().post(GenericEvent(GenericEvent.TYPE_MAN_ALIVE))
            } catch (e: Exception) {
                LogRepository.addLog("MAN ALIVE WRAPPER - EventBus Exception: " + e.message)
                Toast.makeText(ctx, "Error al enviar evento al EventBus", Toast.LENGTH_LONG).show()
            }


            //Esperar a que finalice la notificación
            val userDelta = endHour.timeInMillis - now.time
            Log.i(TAG, "Waiting " + userDelta + "mS" + " to user's notification")

            // The delay runs to the stored end, not a fixed length. Example: an end 60 seconds
            // after start, reached 2 seconds late, gives 58000 ms.
            mHandler!!.postDelayed(waitForUserEnd, userDelta)
        }
    }

    /**
     * Método encargado de finalizar la notificación del Hombre Vivo, mandar el broadcast para deshabilitar el botón y en caso de no haber enviado la señal por parte del
     * usuario se programa la alarma para el siguiente reintento.
     */
    fun manAliveEnd() {
        //=========================================================================================================================
        /**** Deshabilitar botón de hombre vivo ****/
        val manAliveBroadcast2 = Intent("com.renvatro.android.vigicontrol.MAN_ALIVE_CHECK")
        // This replaces the constructor action. Receivers must match MAN_ALIVE_DISABLE_BUTTON.
        manAliveBroadcast2.action = "com.renvatro.android.vigicontrol.MAN_ALIVE_DISABLE_BUTTON"
        ctx.sendBroadcast(manAliveBroadcast2)
        //===========================================================================================================================
        Log.i(TAG, "End user time")
        // 1104 must match the id passed to notify() in showNotification.
        NotificationHelper(ctx).cancellById(1104)
        mHandler?.removeCallbacks(waitForUserEnd)


        //Si el usuario no notificó y hay usuario configurado entonces intentar reintento
        val isHombreVivoSent = RenvaTroApplication.getAppContext().getSharedPreferences(AppParams.MAN_ALIVE_PREFERENCES_NAME, Context.MODE_PRIVATE).getBoolean("manAliveSendStatus", false)
        if (!isHombreVivoSent && RenvaTroApplication.getAppContext().user_2 != null) {
            Log.i(TAG, "señal no enviada por el usuario")
            val requestManAliveOfflineEdit = RenvaTroApplication.getAppContext().getSharedPreferences(AppParams.MAN_ALIVE_OFFLINE_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
            // Wiping the offline preferences resets "retries" and "offline", so the next fetch
            // failure begins a fresh count in retry().
            requestManAliveOfflineEdit.clear()
            requestManAliveOfflineEdit.apply()

            // When the signal was not sent, a new fetch starts 10 seconds after the window closes.
            mHandler!!.postDelayed(retryRunnable, 10000L)
        }


    }

    /**
     * Método llamado por el usuario para notificar de que no se quedó dormido; cancela la notificación y programa la obtención de la siguiente alarma en 10 segundos.
     */
    fun publishManAlive() {
        Log.i(TAG, "User has notified")
        mHandler?.removeCallbacks(waitForUserEnd)
        NotificationHelper(ctx).cancellById(1104)

        // The same 10-second fetch is used when the user answers, so the next alarm is requested
        // either way.
        mHandler!!.postDelayed(retryRunnable, 10000L)

    }

    /**
     * Método que muestra la notificación del Hombre Vivo.
     */
    fun showNotification() {
        LogRepository.addLog("MAN ALIVE WRAPPER - showNotification")
        val appStartIntentWaterMark = Intent(ctx, SplashActivity::class.java)
        appStartIntentWaterMark.action = Intent.ACTION_MAIN
        appStartIntentWaterMark.addCategory(Intent.CATEGORY_LAUNCHER)
        // FLAG_IMMUTABLE is required for PendingIntents when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(ctx, 0, appStartIntentWaterMark, PendingIntent.FLAG_IMMUTABLE)

        // Get ringtone
        var ringtoneUri: Uri? = null
        val ringtone = RenvaTroApplication.getAppContext().manAliveRingtone
        val ringtoneIsCustom = RenvaTroApplication.getAppContext().isManAliveRingtoneCustom


        try {
            if (!ringtoneIsCustom) {
                // Built-in ringtones are read as raw resources by name. Resource names are
                // lowercase, hence lowercase().
                ringtoneUri = Uri.parse("android.resource://" + ctx.packageName + "/raw/" + ringtone.lowercase(Locale.getDefault()))
            } else {
                ringtoneUri = Uri.parse(ringtone)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        var name: String
        val configString = SharedPreferencesRepository.getConfig()
        try {
            val configJSON = JSONObject(configString)
            // optString returns "" for a missing key, so a missing or empty name falls back to the
            // default string.
            name = if (configJSON.optString("btnHomeHombreVivoNombre").contentEquals("")) {
                ctx.getString(R.string.hombre_vivo)
            } else {
                configJSON.optString("btnHomeHombreVivoNombre")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            name = ctx.getString(R.string.hombre_vivo)
        }

        val notificationHelper = NotificationHelper(ctx)
        val builder = notificationHelper.getHighPriorityNotificationChannel(ctx.getText(R.string.app_name).toString(), name)
        builder.setContentIntent(pendingIntent)
        if (ringtoneUri != null) {
            builder.setSound(ringtoneUri)
        }
        val mNotifyManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        mNotifyManager.notify(1104, builder.build())

        // Play ringtone
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // A null ringtoneUri or an unplayable ringtone ends in the catch without sound.
                val r = RingtoneManager.getRingtone(ctx, ringtoneUri)
                r.play()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onError(errorCode: Int) {

    }

    companion object {
        private const val TAG = "@_ManAliveWrapperNext"

        /**
         * Método encargado de conocer el estatus del Hombre Vivo en la aplicación.
         *
         * @return Regresa el estatus del Hombre Vivo, true cuando sea hora de mandar la señal y esta aun no se haya mandado, de lo contrario false.
         */
        val isManAliveOn: Boolean
            get() {
                val manAlivePrefs = RenvaTroApplication.getAppContext().getSharedPreferences(AppParams.MAN_ALIVE_PREFERENCES_NAME, Context.MODE_PRIVATE)
                val manAliveStart = Date(RenvaTroApplication.getAppContext().manAliveStartMillis)
                val manAliveEnd = Date(RenvaTroApplication.getAppContext().manAliveEndMillis)
                val now = Date()
                // Both ends are strict, so exactly at start or end the signal counts as off.
                return now.after(manAliveStart) && now.before(manAliveEnd) && !manAlivePrefs.getBoolean("manAliveSendStatus", false)
            }
    }
}
