package com.renvatro.android.vigicontrol.service.connectivity;

/**
 * Result of a PacketSender for the packet it was given.
 */
public interface PacketSenderListener {

    void onSendComplete(String packetId, String response);

    void onSendFailed(String packetId);
}
