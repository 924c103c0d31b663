/*
 * Builds one checkpoint definition from a single identifier and returns it to the calling screen
 * as result extras. The identifier is a scanned QR code, the beacon reported by the tracking
 * service, an NFC tag code, or an existing checkpoint picked from a server list, and it comes with
 * a name and the latest position. The type spinner sets which input panel is visible, and
 * addCheckpoint uses the same spinner position to validate and to decide which identifier goes
 * into the bundle. A timer asks for the location every ten seconds through a main-thread Handler,
 * and each fix more precise than 50 can start one reverse-geocoding lookup whose address is shown
 * next to the accuracy. The receiver, timer and geocoder task started here are released in
 * onDestroy.
 */
package com.renvatro.android.vigicontrol.features.settings.round;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.features.nfc.NfcActivity;
import com.renvatro.android.vigicontrol.features.settings.WriteNfcTagActivity;
import com.renvatro.android.vigicontrol.helper.locationold.CustomLocationManager;
import com.renvatro.android.vigicontrol.helper.locationold.LocationManagerDelegate;
import com.renvatro.android.vigicontrol.model.CheckpointLegacy;
import com.renvatro.android.vigicontrol.networking.http.HttpGetRequest;
import com.renvatro.android.vigicontrol.networking.http.HttpRequestListener;
import com.renvatro.android.vigicontrol.service.impl.BeaconTrackingService;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoder;
import com.renvatro.android.vigicontrol.utils.ReverseGeocoderListener;
import com.renvatro.android.vigicontrol.utils.ToolBox;
import com.renvatro.android.vigicontrol.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateCheckpointActivity extends RenvaTroActivity implements
		 LocationManagerDelegate, ReverseGeocoderListener{

	private static final String TAG = "@-CreateCheckpointActi";

	private static final int QRCODE_REQUEST = 1000;
	private static final int NFC_REQUEST = 1001;

	/**
	 * Item id of the only context-menu entry this screen adds.
	 */
	private static final int OPTION_DELETE = 0;

	private ImageView sepName;
	private Button btnReadQR, buttonNFC, buttonWriteNFC;
	private Button buttonAddCP;
	private EditText inputName;
	private RelativeLayout layoutQR, layoutNFC, layoutManual;
	private TextView labelName, labelQR, labelNFC, labelBeacon;
	private View layoutCPName;
	private Spinner cp_spinner, type_spinner;
	private TextView textViewAddress;
	private Handler handler;
	private Timer timer;
	
	private BroadcastReceiver beaconReceiver;

	// Ubicación //
	private Double latitude = 0.0;
	/**
	 * With latitude, holds the latest fix. All four position fields keep their initial 0.0 / 0 /
	 * "" values until the first location callback, and addCheckpoint sends whatever they hold at
	 * that moment.
	 */
	private Double longitude = 0.0;
	private int accuracy = 0;
	private String positionSource = "";

	/**
	 * An empty string means "not captured" for each identifier. Every label, button toggle and
	 * validation check tests these with equals("").
	 */
	String qrCode = "";
	String beacon = "";
	String nfc = "";
	/**
	 * Only set inside addCheckpoint, when the manual type is confirmed.
	 */
	String manualId = "";
	
	TextView noCPs;

	// Geocoder
    protected boolean addressNeedMorePrecision = true;
    /**
     * Shown in the position text until the reverse geocoder returns. While a lookup is pending,
     * addressNeedMorePrecision is false, so no second lookup starts.
     */
    protected String address = "N/A";
    /**
     * Holds entries at the same indexes as the descriptions in cp_spinner, so addCheckpoint can
     * use the spinner's selected position to index this list directly.
     */
    ArrayList<CheckpointLegacy> checkpointsList = new ArrayList<CheckpointLegacy>();
    ReverseGeocoder directionsTask;

	@Override
	protected void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		Log.i(TAG, "onCreate");

		setContentView(R.layout.crear_checkpoint);

		findAndInitViews();
        
        // findAndInitViews ran while beacon was still "", so the label first said "no". On
        // compatible devices it is now refreshed from the beacon the service already holds.
        if(ToolBox.isDeviceCompatibleWithBeacons(this)){
			beacon=BeaconTrackingService.getBeaconString(BeaconTrackingService.beacon);
	        if (beacon.equals(""))
	        	labelBeacon.setText(getText(R.string.beacon) + ": " + getText(R.string.no).toString());            	
	        else
	        	labelBeacon.setText(getText(R.string.beacon) + ": " + getText(R.string.si).toString());
        }
        
     // El broadcast caza las notifiaciones enviadas por el BeaconTrackingService
        IntentFilter beconfilter = new IntentFilter();
        // Each broadcast with this action replaces the current beacon with its "beacon" extra,
        // where an empty value means no beacon is in range.
        beconfilter.addAction("com.renvatro.android.vigicontrol.BEACON_UPDATE");
        
        beaconReceiver = new BroadcastReceiver() {
        	@Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                beacon=bundle.getString("beacon");
                if (beacon.equals(""))
					labelBeacon.setText(context.getText(R.string.beacon) + ": " + context.getText(R.string.no).toString());            	
                else
                	labelBeacon.setText(context.getText(R.string.beacon) + ": " + context.getText(R.string.si).toString());
                Log.d("CreateRoundBeacon","RecibidoBroadcast:"+beacon);
            }
        };
        // Registered for the whole life of the activity and paired with unregisterReceiver in
        // onDestroy.
        registerReceiver(beaconReceiver,beconfilter);        
        
		setBackgroundImage();

		// Iniciar captura de localización
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// Runs on the main thread, because the Handler was created in onCreate. Each fix
				// is delivered to locationManagerFinshedWithCoords through this activity as the
				// delegate.
				CustomLocationManager.startRetrievingCurrentLocationWithDelegate(
						CreateCheckpointActivity.this, null);
			}
		};
		// Fires at once and then every 10000 ms. The timer thread only posts message 0, so the
		// location request itself always starts from the main thread.
		timer = new Timer();
		// actualizar localización
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 0, 10000);
		// Fin iniciar captura
	}

	@Override
	protected void findAndInitViews() {
		layoutCPName= findViewById(R.id.layoutCPName);
		TextView labelSelectCp = findViewById(R.id.labelSelectCP);
		// Shows the "select checkpoint" text with its colon replaced by a space.
		labelSelectCp.setText(getText(R.string.select_checkpoint).toString().replace(':', ' '));
		inputName = findViewById(R.id.inputName);
		labelName = findViewById(R.id.labelName);
		sepName = findViewById(R.id.sepName);

		textViewAddress = findViewById(R.id.textViewAddress);
		String text = getText(R.string.position) + ": " + address;
		// Geocoder
		textViewAddress.setText(text);

		labelBeacon = findViewById(R.id.labelBeacon);
        if (beacon.equals(""))
        	labelBeacon.setText(getText(R.string.beacon) + ": " + getText(R.string.no).toString());            	
        else
        	labelBeacon.setText(getText(R.string.beacon) + ": " + getText(R.string.si).toString());

		layoutQR = findViewById(R.id.layoutQR);
		layoutNFC = findViewById(R.id.layoutNFC);
		layoutManual = findViewById(R.id.layoutManual);
		labelQR = findViewById(R.id.labelQR);

		btnReadQR = findViewById(R.id.buttonQR);
		
		// Label and button text are kept in step: "no" pairs with a read button, and "yes" pairs
		// with a delete button. The click listener below toggles between the same two states.
		if (qrCode.equals("")) {
			labelQR.setText(getText(R.string.qr) + ": " + getText(R.string.no).toString());
			btnReadQR.setText(getText(R.string.qr));
		}
		else {
			labelQR.setText(getText(R.string.qr) + ": " + getText(R.string.si).toString());
			btnReadQR.setText(getText(R.string.delete) + " " + getText(R.string.qr));
		}

		btnReadQR.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The scan result comes back through onActivityResult, where IntentIntegrator
				// parses it. Pressing the button while a code is held discards the code instead of
				// scanning again.
				if (qrCode.equals("")) 
					Utils.startQRActivity(CreateCheckpointActivity.this);
				else	{
					qrCode = "";
					labelQR.setText(getText(R.string.qr) + ": " + getText(R.string.no).toString());
					btnReadQR.setText(getText(R.string.qr));
				}
			}
		});

		buttonNFC = findViewById(R.id.buttonNFC);
		labelNFC = findViewById(R.id.labelNFC);

		if (nfc.equals("")) {
			labelNFC.setText(getText(R.string.nfc) + ": " + getText(R.string.no).toString());
			buttonNFC.setText(getText(R.string.nfc));
		}
		else {
			labelNFC.setText(getText(R.string.nfc) + ": " + getText(R.string.si).toString());
			buttonNFC.setText(getText(R.string.delete) + " " +  getText(R.string.nfc));
		}
		
		buttonNFC.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// NfcActivity is expected to return the tag code in the "code" extra under
				// NFC_REQUEST.
				if (nfc.equals("")){
				    	 Intent intent = new Intent(CreateCheckpointActivity.this, NfcActivity.class);   
					 startActivityForResult(intent, NFC_REQUEST);
				}
				else {
					nfc = "";
					labelNFC.setText(getText(R.string.nfc) + ": " + getText(R.string.no).toString());
					buttonNFC.setText(getText(R.string.nfc));
					
				}
			}
		});
		
		buttonWriteNFC = findViewById(R.id.buttonWriteNFC);
		buttonWriteNFC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Started without a request code, so nothing from the tag-writing screen comes
				// back here.
				startActivity(new Intent(CreateCheckpointActivity.this, WriteNfcTagActivity.class));
			}
		});

		 buttonAddCP = findViewById(R.id.buttonCreateCheckpoint);
		 // Only a long press creates the checkpoint. It vibrates for 500 ms and returns false, so
		 // the long click is not reported as consumed.
		 buttonAddCP.setOnLongClickListener(new View.OnLongClickListener() {
	 @Override
	 public boolean onLongClick(View v) {
		 
		 	((Vibrator)getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
		 	addCheckpoint();
		 
	 return false;
	 }
	 });

		cp_spinner = findViewById(R.id.spnTypes);
		type_spinner = findViewById(R.id.type_spinner);
		noCPs = findViewById(R.id.labelNoCheckpoint);
		
		// The order of these four entries sets the positions 0–3 that the switch below and every
		// check in addCheckpoint rely on. Reordering the list would silently mix up the types.
		List<String> list = new ArrayList<String>();
        list.add("QR");
        list.add(getString(R.string.beacon));
        list.add(getString(R.string.nfc));
        list.add(getString(R.string.manual));
        
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.checkpoint_item, list);
        
        type_spinner.setAdapter(dataAdapter);
        
        type_spinner.setSelection(0);
        
        type_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The name row is first shown for every type. QR and manual then hide
				// layoutCPName, because their name is either not used or taken from the server
				// list.
				labelName.setVisibility(View.VISIBLE);
				inputName.setVisibility(View.VISIBLE);
				sepName.setVisibility(View.VISIBLE);
				switch (position) {
				case 0:
					layoutQR.setVisibility(View.VISIBLE);
					labelBeacon.setVisibility(View.GONE);
					layoutNFC.setVisibility(View.GONE);
					layoutManual.setVisibility(View.GONE);
					// A QR checkpoint takes no typed name. The text is cleared here, and
					// addCheckpoint skips the name check for position 0.
					inputName.setText("");
					layoutCPName.setVisibility(View.GONE);
					break;
					
				case 1:
					layoutQR.setVisibility(View.GONE);
					labelBeacon.setVisibility(View.VISIBLE);
					layoutNFC.setVisibility(View.GONE);
					layoutManual.setVisibility(View.GONE);
					layoutCPName.setVisibility(View.VISIBLE);
					break;
				case 2:
					layoutQR.setVisibility(View.GONE);
					labelBeacon.setVisibility(View.GONE);
					layoutNFC.setVisibility(View.VISIBLE);
					layoutManual.setVisibility(View.GONE);
					layoutCPName.setVisibility(View.VISIBLE);
					break;
				case 3:
					layoutQR.setVisibility(View.GONE);
					labelBeacon.setVisibility(View.GONE);
					layoutNFC.setVisibility(View.GONE);
					layoutCPName.setVisibility(View.GONE);
					layoutManual.setVisibility(View.VISIBLE);
					
					// The server list is fetched only while checkpointsList is empty. After a
					// successful load, choosing Manual again reuses the list. After a failed parse
					// the list is cleared, so the next selection retries.
					if (checkpointsList == null || checkpointsList.size() == 0){
						showLoading();
						noCPs.setVisibility(View.GONE);
						String scheme = RenvaTroApplication.getAppContext().getProtocol();
						String portString = String.valueOf(RenvaTroApplication.getAppContext().getPort());
						
						// The account id and chp_nTipo 2 go into a JSON filter array, which is
						// URL-encoded and appended to the checkpoints endpoint built from the
						// app's protocol, ip and port.
						String url = scheme + "://" + RenvaTroApplication.getAppContext().getIp() +   ":" + portString + AppParams.REST_CHECKPOINTS + 
								Uri.encode("[{\"property\":\"cue_iid\",\"value\":" + RenvaTroApplication.getAppContext().getAccountId() + "},{\"property\":\"chp_nTipo\",\"value\":2}]");
						Log.d("CHECKPOINTS", url);
						HttpGetRequest  req= new HttpGetRequest(url,
								new HttpRequestListener() {

									@Override
									public void onRequestFinished(boolean success,
											String result) {
										// A successful response is cached under "CP" before
										// parsing. On failure the last cached response is parsed
										// instead. If nothing was cached, "" is passed, JSONObject
										// rejects it, and loadData shows the error toast.
										hideLoading();
										SharedPreferences preferences = RenvaTroApplication.getAppContext().getSharedPreferences(AppParams.CHECKPOINTS_PREFERENCES_NAME, Context.MODE_PRIVATE);
										
										if (success){
											SharedPreferences.Editor editor = preferences.edit();
											editor.putString("CP", result);
											editor.commit();
											loadData(result);
										}else{
											String stored = preferences.getString("CP", "");
											loadData(stored);
										}
									}

									@Override
									public void onProgressUpdated(int progress) {

									}
								});
						req.execute();
					}

					break;

				default:
					layoutQR.setVisibility(View.GONE);
					labelBeacon.setVisibility(View.GONE);
					layoutNFC.setVisibility(View.GONE);
					layoutManual.setVisibility(View.GONE);
					break;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

	}
	
	/**
	 * Expects a JSON object with a "rows" array. Each row's chp_cReference, zon_cdescripcion and
	 * chp_cZona values are trimmed, passed to CheckpointLegacy, and listed in the spinner by
	 * getDescription. Any JSON error, such as a missing key or non-JSON text, empties
	 * checkpointsList and shows a toast, leaving the spinner's adapter as it was.
	 */
	private void loadData(String data){
		try {
			checkpointsList = new ArrayList<CheckpointLegacy>();
			
			ArrayList<String> descriptions = new ArrayList<String>();
			JSONObject reader;
			JSONArray temp;
			
			reader = new JSONObject(data);
			temp = reader.getJSONArray("rows");
			
			for (int i = 0; i < temp.length(); i++) {
				CheckpointLegacy cp = new CheckpointLegacy(temp.getJSONObject(i).getString("chp_cReference").trim(), temp.getJSONObject(i).getString("zon_cdescripcion").trim(), temp.getJSONObject(i).getString("chp_cZona").trim());
				descriptions.add(cp.getDescription());
				checkpointsList.add(cp);
			}
			
			// With zero rows the spinner is made unclickable and the "no checkpoints" label
			// appears. The empty adapter is still set, so the selected position stays -1, which
			// addCheckpoint rejects.
			if (checkpointsList.size() > 0){
				cp_spinner.setClickable(true);
			}else{
				cp_spinner.setClickable(false);
				noCPs.setVisibility(View.VISIBLE);
			}
			ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.checkpoint_item, descriptions);
			cp_spinner.setAdapter(dataAdapter);
			
			cp_spinner.setSelection(0);
		} catch (Exception e) {
			checkpointsList.clear();
			Toast.makeText(this, R.string.error_loading_checkpoints, Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Checks run in order, and the first failure shows a toast and returns without finishing. Each
	 * type needs its own identifier. A typed name is needed only for beacon (1) and NFC (2).
	 */
	public void addCheckpoint() {

		String cpName;
		String name = inputName.getText().toString();

		if (type_spinner.getSelectedItemPosition() == 0
				&& qrCode.equals("")) {
			Toast.makeText(this, getText(R.string.qr_incomplete), Toast.LENGTH_LONG).show();
			return;
		}


		if (type_spinner.getSelectedItemPosition() == 1
				&& beacon.equals("")) {
			Toast.makeText(this, getText(R.string.beacon_incomplete), Toast.LENGTH_LONG).show();
			return;
		}
		
		if (type_spinner.getSelectedItemPosition() == 2
				&& nfc.equals("")) {
			Toast.makeText(this, getText(R.string.nfc_incomplete), Toast.LENGTH_LONG).show();
			return;
		}
		if (type_spinner.getSelectedItemPosition() == 3
				&& cp_spinner.getSelectedItemPosition() == -1) {
			Toast.makeText(this, getText(R.string.manual_incomplete), Toast.LENGTH_LONG).show();
			return;
		}


		if (name.trim().equals("")
				&& type_spinner.getSelectedItemPosition() != 3
				&& type_spinner.getSelectedItemPosition() != 0) {
			Toast.makeText(this, getText(R.string.error_input_name), Toast.LENGTH_LONG).show();
			return;
		}

		// For manual checkpoints the name is the selected server checkpoint's description, and any
		// typed name is ignored.
		if (type_spinner.getSelectedItemPosition() == 3 )
			cpName = checkpointsList.get(cp_spinner.getSelectedItemPosition()).getDescription();
		else
			cpName = name;

		Bundle bundle = new Bundle();
		bundle.putString("cpName", cpName);
		
		
		// Exactly one of qrCode, beacon, nfc or manual carries a value, and the other three are
		// sent as "". The receiver can tell the checkpoint type from which key is non-empty.
		if (type_spinner.getSelectedItemPosition() == 0){
			bundle.putString("qrCode", qrCode);
			bundle.putString("nfc", "");
			bundle.putString("manual", "");
			bundle.putString("beacon", "");
		} else if (type_spinner.getSelectedItemPosition() == 1){
			bundle.putString("qrCode", "");
			bundle.putString("nfc", "");
			bundle.putString("manual", "");
			bundle.putString("beacon", beacon);
		} else if (type_spinner.getSelectedItemPosition() == 2){
			bundle.putString("qrCode", "");
			bundle.putString("nfc", nfc);
			bundle.putString("manual", "");
			bundle.putString("beacon", "");
		} else if (type_spinner.getSelectedItemPosition() == 3){
			bundle.putString("qrCode", "");
			bundle.putString("nfc", "");
			manualId = checkpointsList.get(cp_spinner.getSelectedItemPosition()).getId();
			bundle.putString("manual", manualId);
			bundle.putString("beacon", "");
		}

		// If no fix has arrived yet, these are 0.0, 0.0, 0 and "".
		bundle.putDouble("latitude", latitude);
		bundle.putDouble("longitude", longitude);
		bundle.putInt("accuracy", accuracy);
		bundle.putString("positionSource", positionSource);


		ToolBox.getLogDateString();
		// Records the full bundle, including position, in the app log.
		LogRepository.addLog("CheckpointLegacy definition " + bundle.toString());


		Intent intent = new Intent();
		intent.putExtras(bundle);
		// Returns RESULT_OK with the extras cpName, qrCode, nfc, manual, beacon, latitude,
		// longitude, accuracy and positionSource, then closes the screen.
		setResult(Activity.RESULT_OK, intent);
		finish();

	}


	// Inflate our ContextMenu (long press) on our item
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
									ContextMenu.ContextMenuInfo menuInfo) {
		// Adds the single Delete entry only when the menu is built for the listRound view.
		if (v.getId() == R.id.listRound) {
			menu.add(0, OPTION_DELETE, 0, R.string.delete);
		}
	}


	@Override
	public void locationManagerFinshedWithCoords(CustomLocationManager manager,
			Double longitude, Double latitude, float accuracy, String source) {

		this.latitude = latitude;
		this.longitude = longitude;
		// Rounds to the nearest integer, so 12.6 is stored as 13. The lookup check below still
		// uses the unrounded float.
		this.accuracy = Math.round(accuracy);

		// Geocoder
		String text = getText(R.string.position) + ": " + getResources().getString(R.string.address_aprox) + " " + this.address + ", " + getResources().getString(R.string.acurrancy) + ": " + this.accuracy;
		textViewAddress.setText(text);

		this.positionSource = source;
		
		 // A lookup starts only when the fix is more precise than 50 and none is pending. For
		 // example, a fix at 35.0 starts a lookup and clears the flag, and later fixes only update
		 // the accuracy text until onReverseGeocoderAsyncTaskFinished sets the flag again.
		 if (latitude != null && longitude != null && addressNeedMorePrecision && accuracy < 50.0)
	     {
	         addressNeedMorePrecision = false;
	    	 // Any earlier task is cancelled before being replaced, so only the newest lookup
	    	 // stays referenced and can be cancelled in onDestroy.
	    	 if (directionsTask != null)
	         	directionsTask.cancel();
	    	 directionsTask =  new ReverseGeocoder(this, latitude.toString(), longitude.toString());
	         directionsTask.execute();
	     }
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reapplies the stored app language before any label is rewritten below.
		RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());
		IntentResult scanResult = IntentIntegrator.parseActivityResult(
				requestCode, resultCode, data);

		// parseActivityResult returns non-null only for scanner request codes, so the NFC result
		// falls through to the else-if branch. A cancelled scan gives null contents and leaves
		// qrCode unchanged.
		if (scanResult != null) {
			String contents = scanResult.getContents();
			if (contents != null) {
				Log.d("QR Leido", contents);
				LogRepository.addLog("QR CODE READ: " + contents);
				qrCode = contents;
				if (qrCode.equals("")){
					labelQR.setText(getText(R.string.qr) + ": " + getText(R.string.no).toString());
					btnReadQR.setText(getText(R.string.qr));
				}
				else{
					labelQR.setText(getText(R.string.qr) + ": " + getText(R.string.si).toString());
					btnReadQR.setText(getText(R.string.delete) + " " + getText(R.string.qr));
				}

				Toast.makeText(
						this,
						getResources().getString(R.string.qr_read_ok),
						Toast.LENGTH_LONG
				).show();

			}
		}else if(requestCode == NFC_REQUEST){
			// Only a RESULT_OK return replaces nfc. The label and button then follow the same
			// empty-or-set toggle used in findAndInitViews.
			if(resultCode==Activity.RESULT_OK){
			
				String code = data.getStringExtra("code");
				
				LogRepository.addLog("NFC: NFC_REQUEST in CreateCheckpointActivity, code"+code);
				Log.d("NFC",code);

				nfc = code;

				Toast.makeText(
						this,
						getResources().getString(R.string.nfc_read_ok),
						Toast.LENGTH_LONG
				).show();
				
				
				if (nfc.equals("")){
					labelNFC.setText(getText(R.string.nfc) + ": " + getText(R.string.no).toString());
					buttonNFC.setText(getText(R.string.nfc));
				}
				else{
					labelNFC.setText(getText(R.string.nfc) + ": " + getText(R.string.si).toString());
					buttonNFC.setText(getText(R.string.delete) + " " + getText(R.string.nfc));
				}

			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the ten-second location requests. The geocoder's listener is detached before
		// cancelling, so a late result cannot reach this destroyed activity. The receiver is
		// unregistered to match onCreate.
		if (timer != null)
			timer.cancel();

		if (directionsTask != null){
			directionsTask.setListener(null);
			directionsTask.cancel();
		}
		
		unregisterReceiver(beaconReceiver);
	}


	@Override
	public void onReverseGeocoderAsyncTaskFinished(String address) {
		this.address = address;
		
		String text = getText(R.string.position) + ": " + getResources().getString(R.string.address_aprox) + " " + this.address + ", " + getResources().getString(R.string.acurrancy) + ": " + this.accuracy;
		textViewAddress.setText(text);
		
		addressNeedMorePrecision = true;
		
	}

}
