package com.renvatro.android.vigicontrol.model;

import com.google.gson.annotations.SerializedName;

/**
 * An account of the guard: its name and its metadata text (which says, for example, whether a
 * selfie is required at the end of the shift).
 */
public class UserAccount {

    @SerializedName("usu_cnombre")
    private String usuCnombre;

    @SerializedName("usu_cmetadata")
    private String usuCmetadata;

    public String getUsuCnombre() {
        return usuCnombre;
    }

    public String getUsuCmetadata() {
        return usuCmetadata;
    }
}
