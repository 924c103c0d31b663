package com.renvatro.android.vigicontrol.service.connectivity;

/**
 * Result of a packet sent through SendPacketService, with the id of the queue it went on.
 */
public interface SendPacketServiceListener {

    void onSendProgress(int progress);

    void onSendComplete(String packetId, long queueId, String response);

    void onSendFailed(String packetId, long queueId);
}
