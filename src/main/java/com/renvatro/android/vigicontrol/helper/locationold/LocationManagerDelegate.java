package com.renvatro.android.vigicontrol.helper.locationold;

/**
 * Receives the one position CustomLocationManager gets: x is the longitude, y the latitude, src the
 * provider. With no position, x and y are 0.0, accuracy 0 and src "OFF".
 */
public interface LocationManagerDelegate {

    void locationManagerFinshedWithCoords(CustomLocationManager manager, Double x, Double y, float accuracy, String src);
}
