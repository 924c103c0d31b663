/*
 * A background service that sends the application's pending events one at a time, uploading file
 * events and alarm events through queues of SendPacketService. On a start command, if an IP is
 * configured and nothing is in flight, it takes the first pending entry and hands its packet to a
 * queue created on first use. The completion callback removes that entry and checks again,
 * chaining sends until the store is empty, when the service stops itself. On a failure while a
 * network is available, it may schedule another run and then stops. Without a network it stays
 * started and waits for the next start command. The sending flag keeps start commands from
 * launching a second send while one is in progress.
 */
package com.renvatro.android.vigicontrol.service.impl;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.helper.network.NetworkUtil;
import com.renvatro.android.vigicontrol.model.PendingEvent;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.FilePacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostFileSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.SendRoundTask;
import com.renvatro.android.vigicontrol.utils.ToolBox;

import java.io.File;
import java.util.ArrayList;

public class SendPendingEventService extends Service {

    private final String TAG = "@-EVENT_SERVICE";
    private final int MAX_RETRIES = 4;

    String desc = "";
    String name = "";

    public static final String RETRY_NUMBER = "RETRY_NUMBER";
    String dbId;

    /**
     * A value of -1 means the queue has not been created yet. Each queue is created once per
     * service instance and then reused.
     */
    private long eventQueueId = -1;
    private long fileQueueId = -1;

    /**
     * Holds the retry number from the launching intent, which the failure callback uses to decide
     * whether to reschedule.
     */
    private int lastRetry = 0;

    Context context = this;
    SendRoundTask task;

    private int retries = 0;

    // True while a packet handed to the sender has not yet reported completion or failure.
    private volatile boolean sending = false;

    // region SERVICE

    @Override
    public void onCreate() {

        // The service is being created
        super.onCreate();

        Log.d(TAG, "Creado");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Without a configured IP nothing is sent, but START_STICKY lets the system restart the
        // service later.
        if(RenvaTroApplication.getAppContext().getIp() == null)
            return START_STICKY;

        // A sticky restart can deliver a null intent; lastRetry then keeps its earlier value.
        if (intent != null)
            lastRetry = intent.getIntExtra(RETRY_NUMBER, 0);

        // Chequea si hay otros rounds pendientes
        if (!sending)
            checkForPendingRounds();

        return START_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "Destruido");
    }

    // endregion

    private void checkForPendingRounds() {

        LogRepository.addLog("checkForPendingRounds");

        Log.d(TAG, "Chequeando");

        // Only the first entry is handled per call; later entries go out through the completion
        // callback's recursive check.
        ArrayList<PendingEvent> pendingEventsToSend = RenvaTroApplication.getAppContext().getPendingEventsToSend();

        Log.d(TAG, "Pendientes " + pendingEventsToSend.size());

        if (pendingEventsToSend.size() > 0) {

            final PendingEvent pendingEvent = pendingEventsToSend.get(0);

            // dbId is a field shared with the callbacks, which use it to remove the entry this
            // call started.
            dbId = pendingEvent.getDbId();

            ToolBox.getLogDateString();

            SendPacketServiceListener listener = new SendPacketServiceListener() {
                @Override
                public void onSendProgress(int percentDone) {

                }

                @Override
                public void onSendComplete(String packetID, long queueID, String response) {

                    LogRepository.addLog(desc + " FROM BACKGROUND OK. NAME: " + name.replace("'", "''"));
                    Log.d(TAG, desc + " FROM BACKGROUND OK. NAME: " + name.replace("'", "''"));

                    // The flag is cleared before the recursive check so that the next entry can be
                    // sent. When the store is empty, that check stops the service.
                    sending = false;
                    RenvaTroApplication.getAppContext().removePendingEventToSend(dbId);

                    SendPendingEventService.this.checkForPendingRounds();
                }

                @Override
                public void onSendFailed(String packetID, long queueID) {

                        // Every failure clears the flag but keeps the entry in the store, so it is
                        // attempted again on a later run.
                        sending = false;

                        if(NetworkUtil.INSTANCE.isNetworkAvailable(context)) {
                            LogRepository.addLog(desc + " FROM BACKGROUND FAILED. NAME: " + name.replace("'", "''"));

                            LogRepository.addLog("SERVER ENDPOINT ERROR");

                            // A reschedule happens only if lastRetry is below 4 and the
                            // application's failed-retry count is at most 5. For example,
                            // lastRetry 3 reschedules and 4 does not. The service stops in either
                            // case.
                            if (lastRetry < 4 && RenvaTroApplication.getAppContext().getFailedRetries() <= 5) {
                                RenvaTroApplication.getAppContext().scheduleSendPendingEventService(1, 1);
                            }

                            stopSelf();
                        } else {
                            // With no network there is no reschedule and no stop; the entry waits
                            // for the next start command.
                            LogRepository.addLog("NO INTERNET CONNECTION");
                        }
                }

            };

            try {

                // An entry of any other type falls through. Nothing is sent, sending stays false,
                // and the entry is not removed.
                if (pendingEvent.getType() == Constants.FILE_EVENT) {

                    desc = "FILE";

                    FilePacket packet = pendingEvent.parseFilePacket();

                    name = packet.getFile();

                    File file = new File(packet.getFile());
                    // A missing file drops the entry and returns without checking the remaining
                    // entries. Those wait for the next start command.
                    if(!file.exists()){

                        LogRepository.addLog(desc + " NOT FOUND. NAME: " + name.replace("'", "''"));

                        RenvaTroApplication.getAppContext().removePendingEventToSend(dbId);

                        return;
                    }

                    LogRepository.addLog(desc + " SEND ATTEMPT. NAME: " + name.replace("'", "''"));

                    // Background sends never fall back to SMS when they fail.
                    packet.setSendSmsOnFail(false);
                    packet.setListener(listener);

                    if(fileQueueId == -1)
                        fileQueueId = SendPacketService.getInstance()
                                .createQueue(new JsonPostFileSender(AppParams.REST_UPLOAD_FILES));

                    // The flag is set before sendPacket so that a start command arriving during
                    // the send skips checkForPendingRounds.
                    sending = true;
                    SendPacketService.getInstance().sendPacket(packet, fileQueueId);

                } else if (pendingEvent.getType() == Constants.ALARM_EVENT) {

                    desc = "EVENT";

                    EventPacket packet = pendingEvent.parseEventPacket();

                    name = String.valueOf(packet.getAlarmName());

                    LogRepository.addLog(desc + " SEND ATTEMPT. NAME: " + name.replace("'", "''"));

                    packet.setSendSmsOnFail(false);
                    packet.setUseCurrentDateTime(false);
                    packet.setListener(listener);

                    if(eventQueueId == -1)
                        eventQueueId = SendPacketService.getInstance()
                                .createQueue(new JsonPostPacketSender(AppParams.REST_EVENTS));

                    sending = true;
                    SendPacketService.getInstance().sendPacket(packet, eventQueueId);
                }

            } catch (Exception ex) {
                ex.printStackTrace();

                // String.valueOf turns a null message into "null". Only the first 50 characters
                // are logged, so a 120-character message is cut to 50.
                String message = String.valueOf(ex.getMessage());
                LogRepository.addLog(desc + " " + message.substring(0, Math.min(50, message.length())) + ". NAME: " + name.replace("'", "''"));

                sending = false;

                // Any exception while parsing or sending drops the entry permanently instead of
                // keeping it for a retry.
                RenvaTroApplication.getAppContext().removePendingEventToSend(dbId);
            }

        } else {
            // An empty store means there is nothing left to send, so the service stops.
            stopSelf();
        }
    }

}
