package com.renvatro.android.vigicontrol.service.connectivity.impl;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.model.PendingEvent;
import com.renvatro.android.vigicontrol.service.connectivity.Packet;
import com.renvatro.android.vigicontrol.service.connectivity.PacketBuffer;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.utils.Constants;

import org.json.JSONObject;

import java.io.File;

/**
 * A file (photo, video, audio) uploaded by JsonPostFileSender. A file cannot go by SMS, so there is
 * no SMS fallback unless set. When it cannot be uploaded it is kept to be resent.
 */
public class FilePacket extends Packet implements PacketBuffer {

    private final String filePath;
    private final String contentType;

    public FilePacket(SendPacketServiceListener listener, String filePath, String contentType) {
        this.listener = listener;
        this.filePath = filePath;
        this.contentType = contentType;
        this.sendSmsOnFail = false;
        this.id = new File(filePath).getName();
    }

    public String getFile() {
        return filePath;
    }

    /**
     * The path of the file to upload.
     */
    @Override
    public String getData() {
        return filePath;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public String getDataForSms() {
        return "";
    }

    @Override
    public String getEventUser() {
        return RenvaTroApplication.getAppContext().getUser_2() != null
                ? String.valueOf(RenvaTroApplication.getAppContext().getUser_2().getNumericId()) : "";
    }

    @Override
    protected String getLogName() {
        return "FILE " + new File(filePath).getName();
    }

    /**
     * The offline buffer cannot send a file, so the file is kept in the pending-event store, which
     * SendPendingEventService uploads from. A resend that fails again finds it kept already.
     */
    @Override
    public void addEventToBuffer() {
        try {
            String data = new JSONObject().put("file", filePath).put("contentType", contentType).toString();
            for (PendingEvent kept : RenvaTroApplication.getAppContext().getPendingEventsToSend()) {
                if (kept.getData().equals(data)) {
                    return;
                }
            }
            RenvaTroApplication.getAppContext().addPendingEventToSend(Constants.FILE_EVENT, data);
            LogRepository.addLog(getLogName() + " KEPT TO RESEND");
        } catch (Exception e) {
            LogRepository.addLog(getLogName() + " KEEP FAILED " + e.getMessage());
        }
    }
}
