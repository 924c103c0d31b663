/*
 * Builds the request for one event: getData form-urlencodes twenty-two fields, dated now or at the
 * stored time depending on useCurrentDateTime, while getDataForSms joins nine of them with '|' and
 * always dates them at timeMillis. The packet's id is the decimal packetId. When the queue gives
 * up, addEventToBuffer stores the same form body in the event database, dated timeMillis and with
 * the alarm code passed through BufferEvent.getBufferEventAlarm. buildData, field and text share
 * one rule: a null value is written as an empty string.
 */
package com.renvatro.android.vigicontrol.service.connectivity.impl;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.database.room.DBEvent;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.model.buffer.BufferEvent;
import com.renvatro.android.vigicontrol.service.connectivity.Packet;
import com.renvatro.android.vigicontrol.service.connectivity.PacketBuffer;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An event (alarm, round arrival/departure, man-alive, test...) for the events handler. The body is
 * the event's fields form-urlencoded; when it cannot be delivered it is kept in the offline buffer
 * with the same body, carrying the offline variant of its alarm code.
 */
public class EventPacket extends Packet implements PacketBuffer {

    /**
     * Declares the body as form pairs in UTF-8, the same encoding field uses for the values.
     */
    public static final String CONTENT_TYPE = "application/x-www-form-urlencoded; charset=utf-8";

    private final long timeMillis;
    private final String alarmName;
    /**
     * Also the packet's id, as its decimal string, so it appears after "ID:" in every log line.
     */
    private final int packetId;
    private final int packetSeq;
    private final String alarmCode;
    private final String accountId;
    private final String deviceId;
    private final String latitude;
    private final String longitude;
    private final String accuracy;
    private final String locationSource;
    private final String messageType;
    private final String photoId;
    private final String qr;
    private final String beacon;
    private final String message;
    /**
     * Written as its decimal value in both the form body and getEventUser.
     */
    private final long userId;
    private final String audioId;
    private final String checkpoint;
    private final String nfc;
    /**
     * Written as a plain integer in the form body and in the SMS text.
     */
    private final int battery;
    private final String videoId;

    /**
     * When true (the default) the event is dated when it is sent; false keeps timeMillis (a stored
     * event sent later).
     */
    private boolean useCurrentDateTime = true;

    /**
     * Stores every value as given; null strings are allowed and become empty when written.
     */
    public EventPacket(SendPacketServiceListener listener, long timeMillis, String alarmName, int packetId,
                       int packetSeq, String alarmCode, String accountId, String deviceId, String latitude,
                       String longitude, String accuracy, String locationSource, String messageType,
                       String photoId, String qr, String beacon, String message, long userId, String audioId,
                       String checkpoint, String nfc, int battery, String videoId) {
        this.listener = listener;
        this.timeMillis = timeMillis;
        this.alarmName = alarmName;
        this.packetId = packetId;
        this.packetSeq = packetSeq;
        this.alarmCode = alarmCode;
        this.accountId = accountId;
        this.deviceId = deviceId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.locationSource = locationSource;
        this.messageType = messageType;
        this.photoId = photoId;
        this.qr = qr;
        this.beacon = beacon;
        this.message = message;
        this.userId = userId;
        this.audioId = audioId;
        this.checkpoint = checkpoint;
        this.nfc = nfc;
        this.battery = battery;
        this.videoId = videoId;
        this.id = String.valueOf(packetId);
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setUseCurrentDateTime(boolean useCurrentDateTime) {
        this.useCurrentDateTime = useCurrentDateTime;
    }

    @Override
    public String getData() {
        // The date is read at each call, so with useCurrentDateTime on, two calls a second apart
        // give dateTime values about 1000 apart while every other field stays the same.
        return buildData(useCurrentDateTime ? System.currentTimeMillis() : timeMillis, alarmCode);
    }

    @Override
    public String getContentType() {
        return CONTENT_TYPE;
    }

    /**
     * The main fields separated by '|': code, date (yyyyMMddHHmmss), latitude, longitude,
     * accuracy, battery, message type, checkpoint and message.
     */
    @Override
    public String getDataForSms() {
        // Uses timeMillis even when getData uses the current time, formatted as fourteen digits in
        // the device's default time zone.
        String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(timeMillis));
        // A null field becomes empty, so there are always eight separators; an event with no
        // message ends with a bare '|'.
        return text(alarmCode) + "|" + date + "|" + text(latitude) + "|" + text(longitude) + "|" + text(accuracy)
                + "|" + battery + "|" + text(messageType) + "|" + text(checkpoint) + "|" + text(message);
    }

    @Override
    public String getEventUser() {
        return String.valueOf(userId);
    }

    @Override
    protected String getLogName() {
        // Prefix of every log line written by Packet, e.g. "EVENT X SEND OK. ID: 7" for alarmName
        // X and packetId 7; a null alarmName prints as "null".
        return "EVENT " + alarmName;
    }

    /**
     * Keeps the event, dated when it happened and with the offline code of its alarm, for
     * EventOfflineOrchestrator to resend.
     */
    @Override
    public void addEventToBuffer() {
        try {
            // Dated at timeMillis whatever useCurrentDateTime says, so the buffered copy keeps the
            // time the event happened; a null alarmCode is handed over as an empty string.
            String payload = buildData(timeMillis, BufferEvent.Companion.getBufferEventAlarm(text(alarmCode)));
            // Stored in STATE_STANDBY with the current time as the last argument; the type is
            // derived from this packet.
            BufferEvent event = new BufferEvent(0, BufferEvent.Companion.getEventType(this), alarmName,
                    BufferEvent.STATE_STANDBY, payload, System.currentTimeMillis());
            // The insert runs on the calling thread.
            DBEvent.Companion.getDatabase(RenvaTroApplication.getAppContext()).eventDao().insertEvent(event);
            LogRepository.addLog(getLogName() + " BUFFERED. ID: " + id);
        } catch (Exception e) {
            // Any failure is only logged, so the event is then neither sent nor buffered.
            LogRepository.addLog(getLogName() + " BUFFER FAILED. ID: " + id + " " + e.getMessage());
        }
    }

    /**
     * Writes the twenty-two fields in this fixed order; only dateTime and alarmCode differ between
     * the sent body and the buffered one.
     */
    private String buildData(long dateTime, String code) {
        StringBuilder sb = new StringBuilder();
        field(sb, "dateTime", String.valueOf(dateTime));
        field(sb, "alarmName", alarmName);
        field(sb, "packetId", String.valueOf(packetId));
        field(sb, "packetSeq", String.valueOf(packetSeq));
        field(sb, "alarmCode", code);
        field(sb, "accountId", accountId);
        field(sb, "deviceId", deviceId);
        field(sb, "latitude", latitude);
        field(sb, "longitude", longitude);
        field(sb, "accuracy", accuracy);
        // The locationSource value travels under the key positionSource.
        field(sb, "positionSource", locationSource);
        field(sb, "messageType", messageType);
        field(sb, "photoId", photoId);
        field(sb, "qr", qr);
        field(sb, "beacon", beacon);
        field(sb, "message", message);
        field(sb, "userId", String.valueOf(userId));
        field(sb, "audioId", audioId);
        field(sb, "checkpoint", checkpoint);
        field(sb, "nfc", nfc);
        field(sb, "battery", String.valueOf(battery));
        field(sb, "videoId", videoId);
        return sb.toString();
    }

    private static void field(StringBuilder sb, String name, String value) {
        // The '&' goes before every pair except the first, so the body never starts or ends with
        // one.
        if (sb.length() > 0)
            sb.append('&');
        try {
            // Only the value is encoded, not the name: a message "a b&c" is written as
            // message=a+b%26c.
            sb.append(name).append('=').append(URLEncoder.encode(text(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Keeps the key with an empty value, so the field is still present in the body.
            sb.append(name).append('=');
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
