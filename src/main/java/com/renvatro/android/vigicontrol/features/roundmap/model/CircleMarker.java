package com.renvatro.android.vigicontrol.features.roundmap.model;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.Marker;

/**
 * A geofence circle drawn on the round map together with the checkpoint marker it belongs to.
 */
public class CircleMarker {

    private Circle circle;
    private Marker marker;

    public CircleMarker(Circle circle, Marker marker) {
        this.circle = circle;
        this.marker = marker;
    }

    public Circle getCircle() {
        return circle;
    }

    public Marker getMarker() {
        return marker;
    }
}
