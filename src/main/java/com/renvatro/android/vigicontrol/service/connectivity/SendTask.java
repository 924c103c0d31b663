package com.renvatro.android.vigicontrol.service.connectivity;

/**
 * One network request for a packet; it reports to its PacketSender through onSendTaskFinished.
 */
public abstract class SendTask {

    protected PacketSender packetSender;
    protected Packet packet;

    public SendTask(PacketSender packetSender, Packet packet) {
        this.packetSender = packetSender;
        this.packet = packet;
    }

    public abstract void execute();

    public abstract void cancel();
}
