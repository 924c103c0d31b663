package com.renvatro.android.vigicontrol.service;

/**
 * Registers the device with the server at ip:port and gets the account's configuration.
 */
public interface LoginService {

    void login(ServiceFinishedListener listener, String ip, int port, String telefono, String imei,
               String modelo, String marca, String version, String tipo, String nombre);

    void cancel();
}
