package com.renvatro.android.vigicontrol.service.connectivity.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renvatro.android.vigicontrol.service.connectivity.Packet;
import com.renvatro.android.vigicontrol.service.connectivity.PacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.PacketSenderListener;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Send queues. Each queue owns one PacketSender and sends its packets in order, one at a time;
 * separate queues don't wait on each other. The result of each packet goes to the packet's own
 * listener, with the queue id, on the main thread.
 */
public class SendPacketService {

    private static final String TAG = "@-SendPacketService";

    private static SendPacketService instance;

    private final Map<Long, PacketQueue> queues = new HashMap<>();
    private long lastQueueId = 0;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SendPacketService() {
    }

    public static synchronized SendPacketService getInstance() {
        if (instance == null)
            instance = new SendPacketService();
        return instance;
    }

    /**
     * @return the id of the new queue, used with sendPacket and cancelAllPackets
     */
    public synchronized long createQueue(PacketSender packetSender) {
        long queueId = ++lastQueueId;
        PacketQueue queue = new PacketQueue(queueId, packetSender);
        packetSender.setListener(queue);
        queues.put(queueId, queue);
        return queueId;
    }

    /**
     * Adds the packet at the end of the queue; it is sent once the packets before it are done.
     */
    public void sendPacket(Packet packet, long queueId) {
        PacketQueue queue;
        synchronized (this) {
            queue = queues.get(queueId);
        }
        if (queue == null) {
            Log.e(TAG, "No queue " + queueId + " for packet " + packet.getId());
            return;
        }
        queue.add(packet);
    }

    /**
     * Drops the packets waiting in the queue and cancels the one being sent; none of their
     * listeners is called afterwards.
     */
    public void cancelAllPackets(long queueId) {
        PacketQueue queue;
        synchronized (this) {
            queue = queues.get(queueId);
        }
        if (queue != null)
            queue.cancelAll();
    }

    private class PacketQueue implements PacketSenderListener {

        private final long queueId;
        private final PacketSender sender;
        private final LinkedList<Packet> pending = new LinkedList<>();
        private Packet inFlight;
        private Packet cancelled;

        PacketQueue(long queueId, PacketSender sender) {
            this.queueId = queueId;
            this.sender = sender;
        }

        synchronized void add(Packet packet) {
            pending.add(packet);
            if (inFlight == null)
                sendNext();
        }

        synchronized void cancelAll() {
            pending.clear();
            if (inFlight != null) {
                cancelled = inFlight;
                sender.cancel();
            }
        }

        private synchronized void sendNext() {
            if (inFlight != null)
                return;
            inFlight = pending.poll();
            if (inFlight != null)
                sender.sendPacket(inFlight);
        }

        @Override
        public void onSendComplete(final String packetId, final String response) {
            final Packet packet = finish();
            // Posted, so the sender finishes its own work on this packet (e.g. buffering it)
            // before the listener runs and the next packet is handed to it.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (packet != null && packet.getListener() != null)
                        packet.getListener().onSendComplete(packetId, queueId, response);
                    advance();
                }
            });
        }

        @Override
        public void onSendFailed(final String packetId) {
            final Packet packet = finish();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (packet != null && packet.getListener() != null)
                        packet.getListener().onSendFailed(packetId, queueId);
                    advance();
                }
            });
        }

        /**
         * Takes the result of the packet in flight, which stays in flight until advance();
         * returns it, or null when its result must not be reported.
         */
        private synchronized Packet finish() {
            Packet packet = inFlight;
            if (packet != null && packet == cancelled) {
                cancelled = null;
                return null;
            }
            return packet;
        }

        private synchronized void advance() {
            inFlight = null;
            cancelled = null;
            sendNext();
        }
    }
}
