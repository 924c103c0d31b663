package com.renvatro.android.vigicontrol.model;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in guard, as the server's guard login returns it: id, numeric id, login name, full
 * name, password and type (Constants.USER_TYPE_SUPERIOR, _NORMAL or _BAJO).
 */
public class User {

    @SerializedName("id")
    private String id;

    @SerializedName("numericId")
    private long numericId;

    @SerializedName("user")
    private String user;

    @SerializedName("name")
    private String name;

    @SerializedName("pass")
    private String pass;

    @SerializedName("type")
    private int type;

    public String getId() {
        return id;
    }

    public long getNumericId() {
        return numericId;
    }

    public String getUser() {
        return user;
    }

    public String getPass() {
        return pass;
    }

    public int getType() {
        return type;
    }
}
