package com.renvatro.android.vigicontrol.model;

/**
 * What the last round arrival was marked with: a QR code, a beacon, an NFC tag or a checkpoint
 * reference. The next arrival event carries these values.
 */
public class ArrivalMarker {

    private String qr;
    private String beacon;
    private String nfc;
    private String cpoint;

    public ArrivalMarker(String qr, String beacon, String nfc, String cpoint) {
        this.qr = qr;
        this.beacon = beacon;
        this.nfc = nfc;
        this.cpoint = cpoint;
    }

    public String getQr() {
        return qr;
    }

    public String getBeacon() {
        return beacon;
    }

    public String getNfc() {
        return nfc;
    }

    public String getCpoint() {
        return cpoint;
    }
}
