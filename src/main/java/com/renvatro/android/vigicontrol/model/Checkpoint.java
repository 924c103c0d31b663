package com.renvatro.android.vigicontrol.model;

import android.location.Location;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A checkpoint row of the server (t_checkpoints_VC, or VC_Route_Checkpoints for a round, which adds
 * the round fields rowNumber, time, tolerances and status). Gson maps the server's keys; the same
 * JSON is stored in preferences and in the round table. A null id means a checkpoint not yet
 * stored on the server.
 */
public class Checkpoint {

    @SerializedName(value = "Id", alternate = {"id"})
    private String id;

    @SerializedName("chp_IdKey")
    private String chpIdKey = "";

    @SerializedName("chp_nTipo")
    private String chpNTipo = "";

    @SerializedName("chp_rLatitud")
    private String chpRLatitud = "";

    @SerializedName("chp_rLongitud")
    private String chpRLongitud = "";

    @SerializedName("chp_iTolerancia")
    private String chpITolerancia = "0";

    @SerializedName("chp_cZona")
    private String chpCZona = "";

    @SerializedName("chp_cReference")
    private String chpCReference = "";

    @SerializedName("zon_cdescripcion")
    private String zonCdescripcion = "";

    @SerializedName("zon_mobservacion")
    private String zonMobservacion = "";

    @SerializedName("zon_iidcuenta")
    private String zonIidcuenta;

    @SerializedName("zon_cimagen")
    private String zonCimagen = "";

    @SerializedName("cue_cnombre")
    private String cueCnombre = "";

    @SerializedName("cue_cobservacion")
    private String cueCobservacion = "";

    @SerializedName("cue_ccalle")
    private String cueCcalle = "";

    @SerializedName("cue_dfechaalta")
    private String cueDfechaalta = "";

    @SerializedName("rowNumber")
    private String rowNumber = "";

    @SerializedName("time")
    private int time;

    @SerializedName("beforetolerance")
    private int beforetolerance;

    @SerializedName("aftertolerance")
    private int aftertolerance;

    @SerializedName("status")
    private String status = "";

    /**
     * Metres from the last position given to setDistance; 0 until then.
     */
    private transient int distance;

    public String getId() {
        return id;
    }

    public String getChpIdKey() {
        return chpIdKey;
    }

    public String getChpNTipo() {
        return chpNTipo;
    }

    public void setChpNTipo(String chpNTipo) {
        this.chpNTipo = chpNTipo;
    }

    public String getChpRLatitud() {
        return chpRLatitud;
    }

    public void setChpRLatitud(String chpRLatitud) {
        this.chpRLatitud = chpRLatitud;
    }

    public String getChpRLongitud() {
        return chpRLongitud;
    }

    public void setChpRLongitud(String chpRLongitud) {
        this.chpRLongitud = chpRLongitud;
    }

    public String getChpITolerancia() {
        return chpITolerancia;
    }

    public String getChpCZona() {
        return chpCZona;
    }

    public void setChpCZona(String chpCZona) {
        this.chpCZona = chpCZona;
    }

    public String getChpCReference() {
        return chpCReference;
    }

    public void setChpCReference(String chpCReference) {
        this.chpCReference = chpCReference;
    }

    public String getZonCdescripcion() {
        return zonCdescripcion;
    }

    public void setZonCdescripcion(String zonCdescripcion) {
        this.zonCdescripcion = zonCdescripcion;
    }

    public String getZonMobservacion() {
        return zonMobservacion;
    }

    public void setZonMobservacion(String zonMobservacion) {
        this.zonMobservacion = zonMobservacion;
    }

    public String getZonIidcuenta() {
        return zonIidcuenta;
    }

    public void setZonIidcuenta(String zonIidcuenta) {
        this.zonIidcuenta = zonIidcuenta;
    }

    public String getZonCimagen() {
        return zonCimagen;
    }

    public void setZonCimagen(String zonCimagen) {
        this.zonCimagen = zonCimagen;
    }

    public String getCueCnombre() {
        return cueCnombre;
    }

    public String getCueCobservacion() {
        return cueCobservacion;
    }

    public void setCueCobservacion(String cueCobservacion) {
        this.cueCobservacion = cueCobservacion;
    }

    public String getCueCcalle() {
        return cueCcalle;
    }

    public String getCueDfechaalta() {
        return cueDfechaalta;
    }

    /**
     * cueDfechaalta ("2024-03-01T09:00:00") as "01/03/2024 09:00". Throws when the stored text is
     * not such a date.
     */
    public String getDateString() throws ParseException {
        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(cueDfechaalta);
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date);
    }

    public String getRowNumber() {
        return rowNumber;
    }

    public int getTime() {
        return time;
    }

    public int getBeforetolerance() {
        return beforetolerance;
    }

    public int getAftertolerance() {
        return aftertolerance;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The checkpoint's position, or null when its latitude or longitude is not a number.
     */
    public Location getLocation() {
        try {
            Location location = new Location("checkpoint");
            location.setLatitude(Double.parseDouble(chpRLatitud));
            location.setLongitude(Double.parseDouble(chpRLongitud));
            return location;
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Stores the distance in whole metres from the given position; left unchanged when the
     * checkpoint has no usable position.
     */
    public void setDistance(Location from) {
        Location location = getLocation();
        if (from != null && location != null) {
            distance = Math.round(from.distanceTo(location));
        }
    }

    public int getDistance() {
        return distance;
    }
}
