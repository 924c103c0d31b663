/*
 * Builds one JSON position report when constructed and returns that same text from getData on
 * every send and in the offline buffer, so its dateTime is the fix time of the Location, not the
 * send time. The id is the decimal packetId, the SMS fallback is switched off and getDataForSms is
 * empty. addEventToBuffer stores the unchanged JSON in the event database under the name TRACKING.
 */
package com.renvatro.android.vigicontrol.service.connectivity.impl;

import android.location.Location;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.database.room.DBEvent;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.model.buffer.BufferEvent;
import com.renvatro.android.vigicontrol.service.connectivity.Packet;
import com.renvatro.android.vigicontrol.service.connectivity.PacketBuffer;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A position of the device for the positions table (AppParams.REST_TRACKING), as a JSON object.
 * Positions are not sent by SMS; when one cannot be delivered it waits in the offline buffer.
 */
public class TrackingPacket extends Packet implements PacketBuffer {

    /**
     * Tells the server the body is JSON in UTF-8.
     */
    public static final String CONTENT_TYPE = "application/json; charset=utf-8";

    /**
     * Fixed at construction; later changes to the Location object do not reach it.
     */
    private final String data;
    private final long userId;

    public TrackingPacket(SendPacketServiceListener listener, int packetId, String accountId, String deviceId,
                          long userId, Location location, int battery) {
        this.listener = listener;
        this.id = String.valueOf(packetId);
        this.userId = userId;
        this.sendSmsOnFail = false;
        JSONObject json = new JSONObject();
        try {
            // Milliseconds since the epoch, written as a JSON number.
            json.put("dateTime", location.getTime());
            json.put("packetId", packetId);
            json.put("accountId", accountId);
            json.put("deviceId", deviceId);
            json.put("userId", userId);
            // Coordinates, accuracy and speed go as strings, while packetId, userId and battery go
            // as numbers.
            json.put("latitude", String.valueOf(location.getLatitude()));
            json.put("longitude", String.valueOf(location.getLongitude()));
            json.put("accuracy", String.valueOf(location.getAccuracy()));
            json.put("speed", String.valueOf(location.getSpeed()));
            json.put("positionSource", location.getProvider());
            json.put("battery", battery);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.data = json.toString();
    }

    @Override
    public String getData() {
        return data;
    }

    @Override
    public String getContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public String getDataForSms() {
        return "";
    }

    @Override
    public String getEventUser() {
        return String.valueOf(userId);
    }

    @Override
    protected String getLogName() {
        return "TRACKING";
    }

    @Override
    public void addEventToBuffer() {
        try {
            // The buffered payload is exactly the body that failed, named by getLogName.
            BufferEvent event = new BufferEvent(0, BufferEvent.Companion.getEventType(this), getLogName(),
                    BufferEvent.STATE_STANDBY, data, System.currentTimeMillis());
            DBEvent.Companion.getDatabase(RenvaTroApplication.getAppContext()).eventDao().insertEvent(event);
        } catch (Exception e) {
            // Only logged, so the position is then neither sent nor buffered.
            LogRepository.addLog("TRACKING BUFFER FAILED " + e.getMessage());
        }
    }
}
