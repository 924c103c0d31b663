package com.renvatro.android.vigicontrol.model;

/**
 * A checkpoint row of the older screens: its reference (chp_cReference), description
 * (zon_cdescripcion) and zone (chp_cZona).
 */
public class CheckpointLegacy {

    private String id;
    private String description;
    private String zone;

    public CheckpointLegacy(String id, String description, String zone) {
        this.id = id;
        this.description = description;
        this.zone = zone;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
