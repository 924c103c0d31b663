package com.renvatro.android.vigicontrol.features.assign.domain.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An assignment sent to the guard (an m_asignacion_movil row): the event to attend, its zone, date
 * and state (asi_nestado, 0 pending), with the account it belongs to (name, address, phone,
 * "lat,lng" position, photo) and the assigned guard (name, photo, plate). Serializable so a screen
 * can pass it to another in an Intent.
 */
public class Assign implements Serializable {

    @SerializedName("asi_cevento")
    private String asiCevento;

    @SerializedName("asi_czona")
    private String asiCzona;

    @SerializedName("asi_tfecha")
    private String asiTfecha;

    @SerializedName("asi_nestado")
    private int asiNestado;

    @SerializedName("cue_cnombre")
    private String cueCnombre;

    @SerializedName("cue_ccalle")
    private String cueCcalle;

    @SerializedName("cue_clocalidad")
    private String cueClocalidad;

    @SerializedName("cue_ctelefono")
    private String cueCtelefono;

    @SerializedName("cue_cLatLng")
    private String cueCLatLng;

    @SerializedName("cue_cfoto")
    private String cueCfoto;

    @SerializedName("usu_cnombre")
    private String usuCnombre;

    @SerializedName("usu_cfoto")
    private String usuCfoto;

    @SerializedName("usu_cfotopatente")
    private String usuCfotopatente;

    @SerializedName("usu_cpatente")
    private String usuCpatente;

    public String getAsiCevento() {
        return asiCevento;
    }

    public String getAsiCzona() {
        return asiCzona;
    }

    public String getAsiTfecha() {
        return asiTfecha;
    }

    public int getAsiNestado() {
        return asiNestado;
    }

    public String getCueCnombre() {
        return cueCnombre;
    }

    public String getCueCcalle() {
        return cueCcalle;
    }

    public String getCueClocalidad() {
        return cueClocalidad;
    }

    public String getCueCtelefono() {
        return cueCtelefono;
    }

    public String getCueCLatLng() {
        return cueCLatLng;
    }

    public String getCueCfoto() {
        return cueCfoto;
    }

    public String getUsuCnombre() {
        return usuCnombre;
    }

    public String getUsuCfoto() {
        return usuCfoto;
    }

    public String getUsuCfotopatente() {
        return usuCfotopatente;
    }

    public String getUsuCpatente() {
        return usuCpatente;
    }
}
