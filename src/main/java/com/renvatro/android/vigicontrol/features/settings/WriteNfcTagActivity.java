/*
 * Lets the user write a reference onto an NFC tag and, for a new tag, register it as a checkpoint
 * on the server at the device's position. On a long press, the reference becomes either the
 * current time in milliseconds (new checkpoint) or the id of a checkpoint picked from a spinner
 * (existing checkpoint), and is passed to WriteNfcDialog. A Timer fires every 10 seconds and posts
 * to a main-thread Handler that asks CustomLocationManager for a fix; location callbacks refresh
 * the address line and may start a ReverseGeocoder. Choosing the existing mode stops the timer and
 * loads the checkpoint list from the web service, or from a cached copy if the request fails. When
 * the dialog reports success for a new tag, a create request is sent; if it fails, the position is
 * queued as a pending round.
 */
package com.renvatro.android.vigicontrol.features.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.dialogs.WriteNfcDialog;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.helper.locationold.CustomLocationManager;
import com.renvatro.android.vigicontrol.helper.locationold.LocationManagerDelegate;
import com.renvatro.android.vigicontrol.model.CheckpointLegacy;
import com.renvatro.android.vigicontrol.model.Round;
import com.renvatro.android.vigicontrol.model.RoundPosition;
import com.renvatro.android.vigicontrol.networking.http.HttpGetRequest;
import com.renvatro.android.vigicontrol.networking.http.HttpRequestListener;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoder;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoderListener;
import com.renvatro.android.vigicontrol.utils.ToolBox;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class WriteNfcTagActivity extends RenvaTroActivity implements LocationManagerDelegate, ReverseGeocoderListener {

    /**
     * Request code passed to startActivityForResult for WriteNfcDialog and matched again in
     * onActivityResult.
     */
    private final static int NFC_REQUEST = 1001;
    private Button buttonWriteTag;
    private Spinner cp_spinner;
    private EditText inputName;
    private CheckBox checkLockTag;
    private RadioButton checkNew, checkExisting;
    private RelativeLayout layoutNew, layoutExisting;
    private Timer timer;
    private Handler handler;
    TextView noCPs;
    // reference written to the tag (id of an existing CP or a new one)
    String reference;
    /**
     * Kept parallel to the spinner's items: loadData appends to both in the same order, so spinner
     * position i maps to checkpointsList.get(i).
     */
    ArrayList<CheckpointLegacy> checkpointsList = new ArrayList<>();
    /**
     * 0.0 acts as "no fix yet": onActivityResult tests latitude == 0.0 to fall back to the last
     * location saved in shared preferences.
     */
    private Double latitude = 0.0, longitude = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_nfc_tag);
        findAndInitViews();
        setBackgroundImage();
        // Created on the main thread in onCreate, so the Timer thread's empty messages make the
        // location request run on the UI thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                CustomLocationManager.startRetrievingCurrentLocationWithDelegate(WriteNfcTagActivity.this, null);
            }
        };
        // The first run has no delay, so a location request goes out as soon as the screen opens.
        startTimer();
    }

    /**
     * Cancels any previous timer first so that re-selecting the new-checkpoint option does not
     * stack several timers; the task runs at once and then every 10000 ms.
     */
    void startTimer() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 10000);
    }

    /**
     * A cancelled Timer cannot be rescheduled, which is why startTimer always creates a new
     * instance.
     */
    void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    protected void findAndInitViews() {
        layoutNew = findViewById(R.id.layoutNew);
        layoutExisting = findViewById(R.id.layoutExisting);


        // Activity header, title
        TextView title = findViewById(R.id.textView5);
        // Locale.US keeps the upper-casing independent of the device language.
        title.setText(getText(R.string.escribir_tag).toString().toUpperCase(Locale.US));

        // Label select CP
        TextView labelSelectCP = findViewById(R.id.labelSelectCP);
        // The select-checkpoint string is reused as a label here, with its colon replaced by a
        // space.
        labelSelectCP.setText(getText(R.string.select_checkpoint).toString().replace(':', ' '));

        inputName = findViewById(R.id.inputName);

        // Address text view
        textViewAddress = findViewById(R.id.textViewAddress);
        // At this point address still holds its initial "N/A", since no geocoder result can have
        // arrived yet.
        String text2 = getText(R.string.position) + ": " + address;
        textViewAddress.setText(text2);
        // Write button
        buttonWriteTag = findViewById(R.id.btnNfc);
        // Writing starts only on a long press; every path returns false, so the long click is
        // reported as not consumed.
        buttonWriteTag.setOnLongClickListener( new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Activate the vibration
                Vibrator v1 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                v1.vibrate( 500 );
                String title = inputName.getText().toString();
                // The default reference is the current epoch time in milliseconds as a string,
                // used as the tag content for a new checkpoint.
                reference = String.valueOf(new Date().getTime());
                // In existing mode the reference is replaced by the selected checkpoint's id;
                // position -1 means nothing is selected, so a toast is shown and nothing is
                // written.
                if (checkExisting.isChecked()){
                    if (cp_spinner.getSelectedItemPosition() == -1){
                        Toast.makeText(WriteNfcTagActivity.this,WriteNfcTagActivity.this.getText(R.string.manual_incomplete),Toast.LENGTH_LONG).show();
                        return false;
                    }else
                        reference = checkpointsList.get(cp_spinner.getSelectedItemPosition()).getId();
                }
                // A name is required only for a new checkpoint, because it becomes the checkpoint
                // description on the server.
                if (title.trim().equals("") && checkNew.isChecked()) {
                    Toast.makeText(WriteNfcTagActivity.this,WriteNfcTagActivity.this.getText(R.string.error_input_name),Toast.LENGTH_LONG).show();
                } else {
                    // Locking a tag needs confirmation first: "No" does nothing, and "Yes"
                    // launches the same intent as the unlocked branch with the "data" and "lock"
                    // extras.
                    if (checkLockTag.isChecked()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(WriteNfcTagActivity.this);
                        builder.setMessage(R.string.bloquear_escritura_alerta);
                        builder.setCancelable(false).setNegativeButton(WriteNfcTagActivity.this.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) { }
                        });
                        builder.setCancelable(false).setPositiveButton(WriteNfcTagActivity.this.getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent i = new Intent(WriteNfcTagActivity.this, WriteNfcDialog.class);
                                i.putExtra("data", reference);
                                i.putExtra("lock", checkLockTag.isChecked());
                                startActivityForResult(i, NFC_REQUEST);
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    } else {
                        Intent i = new Intent(WriteNfcTagActivity.this, WriteNfcDialog.class);
                        i.putExtra("data", reference);
                        i.putExtra("lock", checkLockTag.isChecked());
                        startActivityForResult(i, WriteNfcTagActivity.NFC_REQUEST);
                    }
                }
                return false;
            }
        });


        // These views are looked up after the long-click listener is set; that works because the
        // listener reads them only when it fires.
        checkLockTag = findViewById(R.id.checkLockTag);

        noCPs= findViewById(R.id.labelNoCheckpoint);
        cp_spinner =  findViewById(R.id.spnTypes);
        checkNew = findViewById(R.id.checkNew);
        // Reacts only when the option becomes checked; polling restarts so a new checkpoint gets a
        // fresh position.
        checkNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    startTimer();
                    layoutNew.setVisibility(View.VISIBLE);
                    layoutExisting.setVisibility(View.GONE);
                }
            }



        });


        checkExisting = findViewById(R.id.checkExisting);
        // Switching to existing checkpoints stops location polling, because no position is needed
        // to write an existing id.
        checkExisting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cancelTimer();
                    layoutNew.setVisibility(View.GONE);
                    layoutExisting.setVisibility(View.VISIBLE);
                    // The list is fetched only while it is empty, so later switches reuse it;
                    // because loadData clears the list on a parse error, the next switch retries
                    // the download.
                    if(checkpointsList == null || checkpointsList.size() == 0){
                        showLoading();
                        noCPs.setVisibility(View.GONE);
                        // there aren't checkpoints, get it from the WS
                        String port = String.valueOf(RenvaTroApplication.getAppContext().getPort());
                        // The query is a URL-encoded JSON filter on account id and type 3, e.g.
                        // account 42 gives
                        // [{"property":"cue_iid","value":42},{"property":"chp_nTipo","value":3}]
                        // appended to the checkpoints REST path.
                        final String checkpointUrl = RenvaTroApplication.getAppContext().getProtocol() + "://" + RenvaTroApplication.getAppContext().getIp() + ":" + port + AppParams.REST_CHECKPOINTS + Uri.encode("[{\"property\":\"cue_iid\",\"value\":" + RenvaTroApplication.getAppContext().getAccountId() + "},{\"property\":\"chp_nTipo\",\"value\":"+3+"}]");
                        HttpGetRequest task = new HttpGetRequest(checkpointUrl, new HttpRequestListener() {
                            @Override
                            public void onRequestFinished(boolean success, String body) {

                                hideLoading();
                                // The raw response body is cached under the key "CP_NFC" so the
                                // list can still be shown when a later request fails.
                                SharedPreferences preferences = RenvaTroApplication.getAppContext().getSharedPreferences(AppParams.CHECKPOINTS_PREFERENCES_NAME, Context.MODE_PRIVATE);
                                if (success) {
                                    // save the checkpoint download
                                    SharedPreferences.Editor editor = preferences.edit();
                                    // commit() writes synchronously before the body is parsed.
                                    editor.putString("CP_NFC", body);
                                    editor.commit();
                                    loadData(body);
                                } else { // fall back to the cached checkpoints
                                    // With nothing cached the default is "", which JSONObject
                                    // rejects, so loadData ends in its error toast.
                                    loadData(preferences.getString("CP_NFC", ""));
                                }
                            }

                            @Override
                            public void onProgressUpdated(int newValue) {

                            }
                        });
                        task.execute();
                    }
                }
            }
        });

    }

    /**
     * Expects an object with a "rows" array; each row's chp_cReference, zon_cdescripcion and
     * chp_cZona are trimmed into a CheckpointLegacy, and its description becomes the spinner
     * label.
     */
    private void loadData(String resp) {
        try {
            // Replaced before parsing so entries from an earlier load never mix with the new ones.
            checkpointsList = new ArrayList<>();
            // Creating the array of all the checkpoints
            List<String> list = new ArrayList<>();
            JSONObject jsonResponse = new JSONObject(resp);
            JSONArray jsArray = jsonResponse.getJSONArray("rows");

            for (int i = 0; i < jsArray.length(); i++) {

                CheckpointLegacy cp = new CheckpointLegacy(jsArray.getJSONObject(i).getString("chp_cReference").trim(), jsArray.getJSONObject(i).getString("zon_cdescripcion").trim(), jsArray.getJSONObject(i).getString("chp_cZona").trim());
                list.add(cp.getDescription());
                checkpointsList.add(cp);
            }
            // When empty, the spinner is made unclickable and the "no checkpoints" label is shown;
            // the empty adapter is still set, clearing old items.
            if(checkpointsList.size()>0){
                cp_spinner.setClickable(true);
            }else {
                cp_spinner.setClickable(false);
                noCPs.setVisibility(View.VISIBLE);
            }
            ArrayAdapter<String> aa = new ArrayAdapter<String>(this, R.layout.checkpoint_item, list);
            cp_spinner.setAdapter(aa);
            cp_spinner.setSelection(0);

        } catch (Exception ignore) {
            // Any failure, such as bad JSON or a missing key, drops partly parsed entries; the
            // spinner keeps its previous adapter because setAdapter was not reached.
            checkpointsList.clear();
            Toast.makeText(WriteNfcTagActivity.this, R.string.error_loading_checkpoints, Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only a view with id listRound gets a context menu, holding a single delete entry.
        if (v.getId() == R.id.listRound) {
            menu.add(0, 0, 0, R.string.delete);
        }
    }
    ReverseGeocoder directionsTask;
    private int accuracy = 0;
    /**
     * Called for each fix the timer requests: it stores the coordinates and rounded accuracy and
     * redraws the address line with the last known address.
     */
    @Override
    public void locationManagerFinshedWithCoords(CustomLocationManager locationManager, Double longitude, Double latitude, float accuracy, String method) {
        this.latitude = latitude;
        this.longitude = longitude;

        this.accuracy = Math.round(accuracy);

        String text2 = getText(R.string.position) + ": " + getResources().getString(R.string.address_aprox) +
                " " + address + ", " + getResources().getString(R.string.acurrancy) + ": " + this.accuracy;

        textViewAddress.setText(text2);

        // Reverse geocoding starts only for a fix with accuracy under 50 while no lookup is
        // pending; the check uses the raw float, so 49.6 passes even though the stored value
        // rounds to 50.
        if (this.latitude != null && this.longitude != null
                &&
                this.addressNeedMorePrecision
                &&
                accuracy < 50
                ) {
            // Cleared here and set again in onReverseGeocoderAsyncTaskFinished, so only one lookup
            // runs at a time.
            this.addressNeedMorePrecision = false;
            // A still-running lookup is cancelled so an older result cannot overwrite a newer one.
            if (directionsTask != null) {
                directionsTask.cancel();
            }

            directionsTask = new ReverseGeocoder(this, this.latitude.toString(), this.longitude.toString());
            directionsTask.execute();



        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Re-applies the app's stored language, passing its current value back to setLanguage.
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());
        if (requestCode == NFC_REQUEST) {
            if (resultCode == RESULT_OK) {
                // With RESULT_OK the dialog is expected to return an Intent; "success" defaults to
                // false when absent.
                final boolean status = data.getBooleanExtra("success",false);
                if (status) {
                    Toast.makeText(this, R.string.tag_writing_ok, Toast.LENGTH_LONG).show();
                }
                // Only a successfully written new tag creates a checkpoint; for an existing
                // checkpoint the toast is the only result.
                if(status && checkNew.isChecked()){
                    showLoadingText(this.getText(R.string.creating_cp_2).toString());
                    // With no fix yet, the checkpoint takes the last saved location.
                    if (latitude == 0.0) {
                        latitude = SharedPreferencesRepository.getLatitudeLastLocation();
                        longitude = SharedPreferencesRepository.getLongitudeLastLocation();
                    }
                    String port = String.valueOf(RenvaTroApplication.getAppContext().getPort());

                    // Sends the account, the encoded tag reference, the coordinates, tolerance 1,
                    // type 3 and the encoded name as the zone description, with an empty
                    // observation.
                    final String url = RenvaTroApplication.getAppContext().getProtocol() + "://" + RenvaTroApplication.getAppContext().getIp() + ":" + port + AppParams.REST_CREATE_CHECKPOINT + (
                            "&cue_iid=" + RenvaTroApplication.getAppContext().getAccountId() +
                                    "&chp_cReference=" + Uri.encode(reference) +
                                    "&chp_rLatitud=" + latitude +
                                    "&chp_rLongitud=" + longitude +
                                    "&chp_iTolerancia=" + 1 +
                                    "&chp_nTipo="+3+
                                    "&zon_cdescripcion=" + Uri.encode(inputName.getText().toString()) +
                                    "&zon_mobservacion=");
                    ToolBox.getLogDateString();
                    // Single quotes are doubled in the log text only; the request and the
                    // RoundPosition keep the raw name.
                    String datosLocation = " (Name:" + inputName.getText().toString().replace("'","''") + ", NFC: "+reference +")";
                    String coordenadas =" (Lat:"+latitude+", Long:"+longitude+", Acur:"+String.valueOf(accuracy)+")";
                    // Built before the request so the failure callback can queue it; the NFC
                    // reference is the only identifier set, and the others are empty strings.
                    final RoundPosition roundPos = new RoundPosition();
                    roundPos.setName(inputName.getText().toString());
                    roundPos.setQrCode("");
                    roundPos.setBeacon("");
                    roundPos.setNfc(reference);
                    roundPos.setManualCheckpointId("");
                    roundPos.setLatitude(latitude);
                    roundPos.setLongitude(longitude);
                    roundPos.setAccuracy(accuracy);
                    roundPos.setPositionSource("");
                    roundPos.setDate(new Date());
                    roundPos.setPosition(0);
                    // Logged when the request is sent, before its outcome is known.
                    LogRepository.addLog("CREATED NFC_CHECKPOINT " + coordenadas + " "+  datosLocation);
                    HttpGetRequest task = new HttpGetRequest(url, new HttpRequestListener() {
                        @Override
                        public void onRequestFinished(boolean success, String body) {
                            hideLoading();
                            if (success) {
                                Toast.makeText(WriteNfcTagActivity.this, R.string.checkpoint_created_ok, Toast.LENGTH_LONG).show();
                            } else { // queue the checkpoint as a pending round
                                Toast.makeText(WriteNfcTagActivity.this, R.string.checkpoint_created_error, Toast.LENGTH_LONG).show();
                                LogRepository.addLog("NFC_CHECKPOINT SEND FAILED. " + "NAME: " +inputName.getText().toString().replace("'","''"));
                                // On failure, the position is wrapped in a Round with id "-1", an
                                // empty name and nextPositionToSend 0, added to the pending queue,
                                // and the send service is scheduled.
                                Round round = new Round();
                                round.setName("");
                                round.setId("-1");
                                ArrayList<RoundPosition> roundPositions = new ArrayList<>();
                                roundPositions.add(roundPos);
                                round.setPositions(roundPositions);
                                round.setNextPositionToSend(0);
                                RenvaTroApplication.getAppContext().addPendingRoundToSend(round);
                                RenvaTroApplication.getAppContext().scheduleSendPendingRoundsService();
                            }
                        }

                        @Override
                        public void onProgressUpdated(int newValue) {
                        }
                    });
                    task.execute();
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops location polling so the timer no longer posts to this activity's handler.
        cancelTimer();

        // Any running reverse-geocoding task is cancelled so its callback does not reach a
        // destroyed activity.
        if(directionsTask != null){
            directionsTask.cancel();
        }
    }

    /**
     * Gates reverse geocoding: true means a new lookup may start on the next accurate fix.
     */
    protected boolean addressNeedMorePrecision = true;
    /**
     * Shown as "N/A" until the first geocoder result arrives.
     */
    protected String address = "N/A";
    private TextView textViewAddress;

    @Override
    public void onReverseGeocoderAsyncTaskFinished(String result) {
        // Stores the result so later location updates keep showing it, then redraws with the
        // current rounded accuracy.
        address = result;
        String text2 = getText(R.string.position) + ": " + getResources().getString(R.string.address_aprox) +
                " " + result + ", " + getResources().getString(R.string.acurrancy) + ": " + accuracy;

            textViewAddress.setText(text2);
            // Re-enabling the flag lets the next fix under 50 start another lookup, so the address
            // follows the device as it moves.
            addressNeedMorePrecision = true;

    }
}
