package com.renvatro.android.vigicontrol.service.connectivity;

/**
 * A packet that keeps itself in the offline buffer when it could not be sent, so that
 * EventOfflineOrchestrator can send it later.
 */
public interface PacketBuffer {

    void addEventToBuffer();
}
