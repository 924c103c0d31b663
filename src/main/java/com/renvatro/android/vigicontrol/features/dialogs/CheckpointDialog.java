/*
 * Lets the guard pick a manual checkpoint and sends a round event from it with a fresh position.
 * onCreate reads the round type, opens a send queue for event posts, disables the send button and
 * calls loadCheckpoints. Its reply, or the stored list when the network fails, reaches
 * showCheckpoints, which fills the spinner, preselects the last arrival and only then enables the
 * button. A tap stores selectedCheckpoint and starts a location request with this activity as
 * delegate. locationManagerFinshedWithCoords builds the EventPacket and queues it, and
 * sendPacketServiceListener shows a toast and finishes the screen on either outcome.
 */
package com.renvatro.android.vigicontrol.features.dialogs;

import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.databinding.CheckpointPickerBinding;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.helper.locationold.CustomLocationManager;
import com.renvatro.android.vigicontrol.helper.locationold.LocationManagerDelegate;
import com.renvatro.android.vigicontrol.model.ArrivalMarker;
import com.renvatro.android.vigicontrol.model.CheckPointResponse;
import com.renvatro.android.vigicontrol.model.Checkpoint;
import com.renvatro.android.vigicontrol.networking.retrofit.CheckpointService;
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesManager;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ToolBox;
import com.renvatro.android.vigicontrol.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shown as a dialog when the guard marks a departure by hand and no beacon is known: lists the
 * account's manual checkpoints (the same list ManualCpActivity shows for an arrival, the last one
 * the guard arrived at chosen first), and sends the departure from the chosen one with the
 * current position. The screen closes after the send, whether it succeeds or fails.
 */
public class CheckpointDialog extends AppCompatActivity implements LocationManagerDelegate {

    private static final String TAG = "CheckpointDialog";
    private CheckpointPickerBinding binding;
    private final List<Checkpoint> checkpoints = new ArrayList<>();
    /**
     * A departure unless the Intent's KEY_ROUND_TYPE extra says otherwise.
     */
    private String roundType = Constants.ROUND_DEPARTURE;
    /**
     * Queue created in onCreate for this screen; every packet from it goes through this id.
     */
    private long roundQueueId;
    /**
     * Set on the send tap, before the location request, and read when the coordinates arrive.
     */
    private Checkpoint selectedCheckpoint;

    private final SendPacketServiceListener sendPacketServiceListener = new SendPacketServiceListener() {
        @Override
        public void onSendComplete(String packetId, long queueId, String response) {
            Toast.makeText(CheckpointDialog.this, getText(R.string.round_notification_sent), Toast.LENGTH_LONG).show();
            // Both outcomes end the screen; the guard gets only the toast.
            finish();
        }

        @Override
        public void onSendFailed(String packetId, long queueId) {
            Toast.makeText(CheckpointDialog.this, getText(R.string.round_notification_error), Toast.LENGTH_LONG).show();
            finish();
        }

        @Override
        public void onSendProgress(int progress) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CheckpointPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().hasExtra(AppParams.KEY_ROUND_TYPE)) {
            roundType = getIntent().getStringExtra(AppParams.KEY_ROUND_TYPE);
        }
        // The URL is concatenated once here, so its timestamp part is the one from when the screen
        // opened.
        roundQueueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(
                AppParams.REST_EVENTS + Utils.getTimeStampParam(false)));

        // Stays disabled until showCheckpoints has a non-empty list.
        binding.buttonSendCheckPoint.setEnabled(false);
        binding.buttonSendCheckPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = binding.spnTypes.getSelectedItemPosition();
                // Covers no selection (INVALID_POSITION, -1) and a position past the list.
                if (position < 0 || position >= checkpoints.size()) {
                    return;
                }
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vibrator.vibrate(500);
                selectedCheckpoint = checkpoints.get(position);
                // Disabled right away so a second tap cannot start another location request while
                // one is running.
                binding.buttonSendCheckPoint.setEnabled(false);
                binding.loadingCheckpoints.setVisibility(View.VISIBLE);
                // The coordinates come back through locationManagerFinshedWithCoords on this
                // activity.
                CustomLocationManager.startRetrievingCurrentLocationWithDelegate(CheckpointDialog.this, null);
            }
        });

        loadCheckpoints();
    }

    /**
     * Same request and offline fallback as ManualCPFragment: the account's manual checkpoints,
     * else the last list stored.
     */
    private void loadCheckpoints() {
        binding.loadingCheckpoints.setVisibility(View.VISIBLE);
        String accountId = RenvaTroApplication.getAppContext().getAccountId();
        // Asks for the account's type 2 checkpoints; the account id goes in as a quoted string.
        String params = "[{\"property\":\"chp_nTipo\",\"value\":2},{\"property\":\"chp_iCuenta\",\"value\":\"" + accountId + "\"}]";
        RetrofitClient.getClient().create(CheckpointService.class)
                .getCheckPoints(params, String.valueOf(System.currentTimeMillis()))
                .enqueue(new Callback<CheckPointResponse>() {
                    @Override
                    public void onResponse(Call<CheckPointResponse> call, Response<CheckPointResponse> response) {
                        CheckPointResponse body = response.body();
                        if (response.isSuccessful() && body != null) {
                            // Stored first, so onFailure here and offline screens can fall back to
                            // this list.
                            SharedPreferencesRepository.setString(new Gson().toJson(body), SharedPreferencesManager.Key.CHECKPOINT_LIST_MANUAL);
                            showCheckpoints(body);
                        } else {
                            Toast.makeText(CheckpointDialog.this, getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                            // A server error shows the no-checkpoints label; only a network
                            // failure uses the stored list.
                            showCheckpoints(null);
                        }
                    }

                    @Override
                    public void onFailure(Call<CheckPointResponse> call, Throwable t) {
                        LogRepository.addLog(TAG + ": " + t.getMessage());
                        Toast.makeText(CheckpointDialog.this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
                        String cached = SharedPreferencesRepository.getString(SharedPreferencesManager.Key.CHECKPOINT_LIST_MANUAL);
                        // When nothing is stored, Gson returns null and the no-checkpoints label
                        // is shown.
                        showCheckpoints(new Gson().fromJson(cached, CheckPointResponse.class));
                    }
                });
    }

    private void showCheckpoints(CheckPointResponse response) {
        // The reply can arrive after the screen closed; its views are then not touched.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        binding.loadingCheckpoints.setVisibility(View.GONE);
        checkpoints.clear();
        List<String> names = new ArrayList<>();
        // Rows count only when the response's success flag is true.
        if (response != null && response.getSuccess() && response.getRows() != null) {
            for (Checkpoint checkpoint : response.getRows()) {
                checkpoints.add(checkpoint);
                names.add(checkpoint.getZonCdescripcion());
            }
        }
        if (checkpoints.isEmpty()) {
            binding.rlCheckpoints.setVisibility(View.GONE);
            // The send button stays disabled, so nothing can be sent without a checkpoint.
            binding.labelNoCheckpoint.setVisibility(View.VISIBLE);
            return;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spnTypes.setAdapter(adapter);
        // The first checkpoint whose reference equals the last arrival's checkpoint is selected;
        // without a match the spinner stays on position 0.
        ArrivalMarker lastArrival = RenvaTroApplication.getAppContext().getLastArrival();
        if (lastArrival != null) {
            for (int i = 0; i < checkpoints.size(); i++) {
                if (checkpoints.get(i).getChpCReference() != null
                        && checkpoints.get(i).getChpCReference().equals(lastArrival.getCpoint())) {
                    binding.spnTypes.setSelection(i);
                    break;
                }
            }
        }
        binding.buttonSendCheckPoint.setEnabled(true);
    }

    @Override
    public void locationManagerFinshedWithCoords(CustomLocationManager manager, Double x, Double y, float accuracy, String src) {
        // Ignores a location result that arrives after the screen closed, or one not started by a
        // send tap.
        if (isFinishing() || selectedCheckpoint == null) {
            return;
        }
        // Events are sent in a guard's name only.
        if (RenvaTroApplication.getAppContext().getUser_2() == null) {
            // Takes the same path as a failed send: an error toast, then finish.
            sendPacketServiceListener.onSendFailed("", roundQueueId);
            return;
        }
        // y is written before x here and in the packet, as the two position values.
        Log.i(TAG, "Departure from " + selectedCheckpoint.getChpCReference() + " at " + y + "," + x);
        RenvaTroApplication app = RenvaTroApplication.getAppContext();
        // Carries the current time, the round type, the application's packet id, its departure
        // alarm code, and the account and device ids. It also carries the position with its
        // accuracy and source, the guard's numeric id, the checkpoint reference and the battery
        // level; the other arguments are passed as they stand.
        EventPacket packet = new EventPacket(sendPacketServiceListener, new Date().getTime(), roundType,
                app.getPacketid(), 0, app.getDepartureAlarmCode(), app.getAccountId(), app.getDeviceId_2(),
                String.valueOf(y), String.valueOf(x), String.valueOf(accuracy), src, "5", "", "", "", "",
                app.getUser_2().getNumericId(), "", selectedCheckpoint.getChpCReference(), "",
                ToolBox.getBatteryLevel(this), "");
        // The queue reports back to sendPacketServiceListener, which closes the screen.
        SendPacketService.getInstance().sendPacket(packet, roundQueueId);
    }
}
