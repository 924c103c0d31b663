package com.renvatro.android.vigicontrol.model;

/**
 * A guard login made on this device: the guard's id, login name and password. They outlive the
 * session, so the last guard is known after a logout.
 */
public class UserLogin {

    private String id;
    private String user;
    private String pass;

    public UserLogin(String id, String user, String pass) {
        this.id = id;
        this.user = user;
        this.pass = pass;
    }

    public String getId() {
        return id;
    }

    public String getUser() {
        return user;
    }

    public String getPass() {
        return pass;
    }
}
