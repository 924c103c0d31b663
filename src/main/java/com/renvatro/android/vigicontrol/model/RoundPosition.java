/*
 * Plain mutable holder for one checkpoint, filled through setters that check nothing, so any field
 * left unset keeps its Java default.
 */
package com.renvatro.android.vigicontrol.model;

import java.util.Date;

/**
 * One checkpoint of a round: how it is marked (QR code, beacon, NFC tag or an existing manual
 * checkpoint), where it is and its place in the round. Rounds read from the server also carry the
 * checkpoint id, description and time (minutes from the round start).
 */
public class RoundPosition {

    /**
     * Server checkpoint id; it stays null unless setId is called.
     */
    private String id;
    private String name;
    private String description;
    /**
     * The four marking fields (qrCode, beacon, nfc, manualCheckpointId) are independent: nothing
     * here requires exactly one of them to be set, so each may be null.
     */
    private String qrCode;
    private String beacon;
    private String nfc;
    private String manualCheckpointId;
    /**
     * Latitude and longitude start at 0.0 and accuracy at 0, so an unset position cannot be told
     * from a real 0,0 fix by this class alone.
     */
    private double latitude;
    private double longitude;
    private int accuracy;
    private String positionSource;
    /**
     * Stored by reference: setDate and getDate share the caller's mutable Date object rather than
     * a copy.
     */
    private Date date;
    /**
     * Neither position nor time is checked against the other or against the size of the round;
     * both start at 0.
     */
    private int position;
    private int time;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getBeacon() {
        return beacon;
    }

    public void setBeacon(String beacon) {
        this.beacon = beacon;
    }

    public String getNfc() {
        return nfc;
    }

    public void setNfc(String nfc) {
        this.nfc = nfc;
    }

    public String getManualCheckpointId() {
        return manualCheckpointId;
    }

    public void setManualCheckpointId(String manualCheckpointId) {
        this.manualCheckpointId = manualCheckpointId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public String getPositionSource() {
        return positionSource;
    }

    public void setPositionSource(String positionSource) {
        this.positionSource = positionSource;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
