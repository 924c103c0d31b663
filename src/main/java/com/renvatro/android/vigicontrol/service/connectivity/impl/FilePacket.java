package com.renvatro.android.vigicontrol.service.connectivity.impl;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.database.room.DBEvent;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.model.buffer.BufferEvent;
import com.renvatro.android.vigicontrol.service.connectivity.Packet;
import com.renvatro.android.vigicontrol.service.connectivity.PacketBuffer;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;

import java.io.File;

/**
 * A file (photo, video, audio) uploaded by JsonPostFileSender. A file cannot go by SMS, so there is
 * no SMS fallback unless set. When it cannot be uploaded it is listed in the offline buffer.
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

    @Override
    public void addEventToBuffer() {
        try {
            BufferEvent event = new BufferEvent(0, BufferEvent.Companion.getEventType(this), contentType,
                    BufferEvent.STATE_STANDBY, filePath, System.currentTimeMillis());
            DBEvent.Companion.getDatabase(RenvaTroApplication.getAppContext()).eventDao().insertEvent(event);
            LogRepository.addLog(getLogName() + " BUFFERED");
        } catch (Exception e) {
            LogRepository.addLog(getLogName() + " BUFFER FAILED " + e.getMessage());
        }
    }
}
