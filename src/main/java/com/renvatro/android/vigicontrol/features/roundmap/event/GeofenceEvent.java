package com.renvatro.android.vigicontrol.features.roundmap.event;

/**
 * EventBus message from the geofence helper to the round map: fences added, a fence entered or
 * left, or the result of the event sent for it. obj is the checkpoint's JSON, or "".
 */
public class GeofenceEvent {

    public static final int TYPE_ADD_FENCE = 1;
    public static final int TYPE_ENTER = 2;
    public static final int TYPE_EXIT = 3;
    public static final int TYPE_SEND_EVENT = 4;

    public static final String STATUS_OK = "OK";
    public static final String STATUS_NOK = "NOK";

    private int type;
    private String status;
    private String obj;

    public GeofenceEvent(int type, String status, String obj) {
        this.type = type;
        this.status = status;
        this.obj = obj;
    }

    public int getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getObj() {
        return obj;
    }
}
