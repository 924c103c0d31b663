package com.renvatro.android.vigicontrol.service.impl.manalive

/**
 * Receives the result of ManAliveWrapperNextAlarm.
 */
interface IManAliveNextAlarm {

    /**
     * @param timeInMillis start of the next man-alive window, epoch milliseconds
     */
    fun scheduleAlarm(timeInMillis: Long)

    /**
     * The server could not be reached; try again later.
     */
    fun retry()

    /**
     * The server answered with an error code or an unreadable reply.
     */
    fun onError(errorCode: Int)
}
