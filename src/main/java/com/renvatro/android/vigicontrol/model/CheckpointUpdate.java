package com.renvatro.android.vigicontrol.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that updates a stored checkpoint: its server id and the checkpoint's fields (with
 * the same keys the server's checkpoint rows use, e.g. zon_cimagen).
 */
public class CheckpointUpdate {

    @SerializedName("Id")
    private int id;

    @SerializedName("checkpoint")
    private Checkpoint checkpoint;

    public CheckpointUpdate(Checkpoint checkpoint, int id) {
        this.checkpoint = checkpoint;
        this.id = id;
    }
}
