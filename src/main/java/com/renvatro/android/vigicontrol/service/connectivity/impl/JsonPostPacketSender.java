package com.renvatro.android.vigicontrol.service.connectivity.impl;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.utils.NetworkUtilities;

/**
 * Posts each packet's data to a path of the app's server, e.g. AppParams.REST_EVENTS. The server
 * address is read from the app's settings at every send.
 */
public class JsonPostPacketSender extends PacketSenderImpl {

    private final String relativeUrl;

    public JsonPostPacketSender(String relativeUrl) {
        this.relativeUrl = relativeUrl;
    }

    @Override
    public void executeSendTask() {
        setTask(new JsonPostSendTask(this, getPacket(), getUrl(relativeUrl)));
        getTask().execute();
    }

    /**
     * protocol://ip:port followed by the path.
     */
    static String getUrl(String relativeUrl) {
        return RenvaTroApplication.getAppContext().getProtocol() + "://" + NetworkUtilities.getBaseUrl() + relativeUrl;
    }
}
