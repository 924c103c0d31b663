package com.renvatro.android.vigicontrol.model;

import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.FilePacket;
import com.renvatro.android.vigicontrol.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An event or file kept to be sent later. dbId is its row in the pending-event table, type is
 * Constants.ALARM_EVENT or Constants.FILE_EVENT and data is a JSON object with the packet's values:
 * for an event the fields of the event form (dateTime, alarmName, packetId, packetSeq, alarmCode,
 * accountId, deviceId, latitude, longitude, accuracy, positionSource, messageType, photoId, qr,
 * beacon, message, userId, audioId, checkpoint, nfc, battery, videoId); for a file its path
 * ("file") and content type ("contentType").
 */
public class PendingEvent {

    private String dbId;
    private int type;
    private String data;

    public PendingEvent(String dbId, int type, String data) {
        this.dbId = dbId;
        this.type = type;
        this.data = data;
    }

    public String getDbId() {
        return dbId;
    }

    public int getType() {
        return type;
    }

    public String getData() {
        return data;
    }

    /**
     * The stored event, without a listener. Throws when data is not such an event.
     */
    public EventPacket parseEventPacket() throws JSONException {
        if (type != Constants.ALARM_EVENT) {
            throw new JSONException("Pending event " + dbId + " is not an event");
        }
        JSONObject o = new JSONObject(data);
        return new EventPacket(null, o.getLong("dateTime"), o.getString("alarmName"), o.getInt("packetId"),
                o.getInt("packetSeq"), o.getString("alarmCode"), o.optString("accountId"), o.optString("deviceId"),
                o.optString("latitude"), o.optString("longitude"), o.optString("accuracy"),
                o.optString("positionSource"), o.optString("messageType"), o.optString("photoId"), o.optString("qr"),
                o.optString("beacon"), o.optString("message"), o.optLong("userId"), o.optString("audioId"),
                o.optString("checkpoint"), o.optString("nfc"), o.optInt("battery"), o.optString("videoId"));
    }

    /**
     * The stored file, without a listener. Throws when data is not such a file.
     */
    public FilePacket parseFilePacket() throws JSONException {
        if (type != Constants.FILE_EVENT) {
            throw new JSONException("Pending event " + dbId + " is not a file");
        }
        JSONObject o = new JSONObject(data);
        return new FilePacket(null, o.getString("file"), o.getString("contentType"));
    }
}
