package com.renvatro.android.vigicontrol.service.connectivity

/**
 * Sends one packet at a time and reports the result to its listener (the queue that owns it).
 */
interface PacketSender {

    var listener: PacketSenderListener

    fun sendPacket(packet: Packet)

    fun cancel()

    fun executeSendTask()

    fun onSendTaskProgress(progress: Int)

    fun onSendTaskFinished(result: Boolean, response: String)
}
