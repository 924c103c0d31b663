package com.renvatro.android.vigicontrol.service.connectivity;

import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;

/**
 * A unit of data sent through a send queue (SendPacketService). The queue's PacketSender posts
 * getData() as getContentType(); after the retries it may fall back to an SMS with getDataForSms().
 * The packet's listener gets the result with the queue id.
 */
public abstract class Packet {

    protected String id;
    protected SendPacketServiceListener listener;

    /**
     * On by default: once the retries are used up the sender falls back to SMS, when the alarm
     * settings enable it.
     */
    protected boolean sendSmsOnFail = true;

    public String getId() {
        return id;
    }

    public SendPacketServiceListener getListener() {
        return listener;
    }

    public void setListener(SendPacketServiceListener listener) {
        this.listener = listener;
    }

    public boolean getSendSmsOnFail() {
        return sendSmsOnFail;
    }

    public void setSendSmsOnFail(boolean sendSmsOnFail) {
        this.sendSmsOnFail = sendSmsOnFail;
    }

    /**
     * Body of the request.
     */
    public abstract String getData();

    /**
     * Content type of getData().
     */
    public abstract String getContentType();

    /**
     * Text sent by SMS when the request could not be delivered.
     */
    public abstract String getDataForSms();

    /**
     * Id of the user the packet is sent for; it goes in the SMS header.
     */
    public abstract String getEventUser();

    /**
     * Short description used in the log lines.
     */
    protected abstract String getLogName();

    public void logSendAttempt() {
        LogRepository.addLog(getLogName() + " SEND ATTEMPT. ID: " + id);
    }

    public void logSendRetry(int retry) {
        LogRepository.addLog(getLogName() + " SEND RETRY " + retry + ". ID: " + id);
    }

    public void logSendFailed() {
        LogRepository.addLog(getLogName() + " SEND FAILED. ID: " + id);
    }

    public void logPacketReceived() {
        LogRepository.addLog(getLogName() + " SEND OK. ID: " + id);
    }

    public void logSmsReceived() {
        LogRepository.addLog(getLogName() + " SMS SENT. ID: " + id);
    }

    public void logSmsFailed() {
        LogRepository.addLog(getLogName() + " SMS FAILED. ID: " + id);
    }
}
