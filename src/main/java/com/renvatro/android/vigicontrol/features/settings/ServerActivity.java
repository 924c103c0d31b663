/*
 * Collects a server address, port, name and phone number, stores them in the application context,
 * and logs in to that server to fetch the device's alarm, tracking, no-move and man-alive
 * settings. The button handler cleans the inputs, then calls saveIp before setAlarmData. The login
 * callback in setAlarmData writes the returned configuration and starts or stops background
 * services by comparing old and new man-alive values. When the launching intent has the "config"
 * extra, it also stores selector data and calls syncProcess. syncProcess or getAccountData then
 * loads the account list and opens SelectAccountActivity or LoginActivity.
 */
package com.renvatro.android.vigicontrol.features.settings;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.common.CheckpointsDao;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.features.login.LoginActivity;
import com.renvatro.android.vigicontrol.features.selectaccount.SelectAccountActivity;
import com.renvatro.android.vigicontrol.model.AccountObjective;
import com.renvatro.android.vigicontrol.model.Login.Login;
import com.renvatro.android.vigicontrol.networking.retrofit.ObjectiveSwitchService;
import com.renvatro.android.vigicontrol.networking.retrofit.RetrofitClient;
import com.renvatro.android.vigicontrol.service.ServiceFinishedListener;
import com.renvatro.android.vigicontrol.service.impl.LoginServiceImpl;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ImageDownloadAsyncTaskListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerActivity extends RenvaTroActivity implements ImageDownloadAsyncTaskListener {
	
	private static final int ACTIVITY_SELECTOR = 3000;
	private EditText inputIp;
	private EditText inputPuerto;
	private EditText inputName;
	private EditText inputTelefono;
	private TextView lblIp, lblPort;

	/**
	 * Each aux field keeps the last non-empty text of its input, set by that input's text watcher.
	 * findAndInitViews writes these values back into the fields on every resume. An edit that
	 * empties a field does not change its aux value.
	 */
	private String auxIp = "";
	private String auxPuerto = "";
	private String auxName = "";
	private String auxTelefono = "";
	// new objectives
	private String accountId = "";
	/**
	 * accountId, accountName, smartTrackId and userToken are loaded from
	 * SharedPreferencesRepository in syncProcess. getAccountData compares rows against the
	 * accountId loaded there.
	 */
	private String accountName = "";
	private String smartTrackId = "";
	private String userToken = "";
	/**
	 * Every row of each successful account query is appended here. The list is never replaced, and
	 * its size decides the screen syncProcess opens next.
	 */
	List<AccountObjective> objectives = new ArrayList<>();
	/**
	 * Holds the name of the returned row whose cue_iid equals the stored accountId.
	 */
	private String previousAccName = "";
	private ObjectiveSwitchService sas = null;


	/**
	 * True for variants other than the normal and CleanApp ones. onCreate sets it before onResume
	 * calls findAndInitViews, so hiding the IP and port fields sees the final value.
	 */
	private boolean isSignature = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_server);
		super.onCreate(savedInstanceState);
		// Se inicializa indicando que no es signature en caso de que sea CleanApp o VigiControl.
		if(!isVigiControlOrCleanApp()){
			isSignature = true;
		}
		// Re-applies the stored language by passing the current value back to setLanguage.
		RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());
	}

	@Override
	protected void findAndInitViews() {
		try {
			// Shows the package version name. If the package lookup fails, the stack trace is
			// printed and the version label keeps its layout text.
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			String version = pInfo.versionName;
			((TextView) findViewById(R.id.textVersionNumber)).setText(version);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		inputIp = findViewById(R.id.inputIp);
		// The watcher trims the IP and removes all inner whitespace, so " my host " becomes
		// "myhost".
		inputIp.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!s.toString().equals("")) {
					auxIp = s.toString().trim().replaceAll("\\s+","");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
							int after) { }

			@Override
			public void afterTextChanged(Editable s) { }

		});
		// The listener is attached before this call, so restoring the cached text runs it again,
		// and the aux value stays the same.
		inputIp.setText(auxIp);

		inputPuerto = findViewById(R.id.inputPuerto);
		inputPuerto.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!s.toString().equals("")) {
					auxPuerto = s.toString();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
							int after) { }

			@Override
			public void afterTextChanged(Editable s) { }

		});
		inputPuerto.setText(auxPuerto);

		// Signature variants never show the address inputs, and the button handler blanks them
		// before saving.
		if(isSignature){
			lblIp = findViewById(R.id.labelIp);
			lblPort = findViewById(R.id.labelPuerto);
			lblIp.setVisibility(View.GONE);
			lblPort.setVisibility(View.GONE);
			inputIp.setVisibility(View.GONE);
			inputPuerto.setVisibility(View.GONE);
		}
		
		inputName = findViewById(R.id.inputName);
		inputName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!s.toString().equals("")) {
					auxName = s.toString();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) { }

			@Override
			public void afterTextChanged(Editable s) { }

		});
		inputName.setText(auxName);

		inputTelefono = findViewById(R.id.inputTelefono);
		inputTelefono.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!s.toString().equals("")) {
					auxTelefono = s.toString();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
							int after) { }

			@Override
			public void afterTextChanged(Editable s) { }

		});
		inputTelefono.setText(auxTelefono);

		// A stored IP means the device is already configured. The four fields are filled from the
		// application context and made read-only by removing their key listeners.
		if (RenvaTroApplication.getAppContext().getIp() != null) {
			inputIp.setText(RenvaTroApplication.getAppContext().getIp());
			inputPuerto.setText(String.valueOf(RenvaTroApplication.getAppContext().getPort()));
			inputName.setText(String.valueOf(RenvaTroApplication.getAppContext().getNombre()));
			inputTelefono.setText(String.valueOf(RenvaTroApplication.getAppContext().getTelefono()));
			inputIp.setKeyListener(null);
			inputPuerto.setKeyListener(null);
			inputName.setKeyListener(null);
			inputTelefono.setKeyListener(null);
		}
		Button button = findViewById(R.id.buttonTest);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes every '+' from the trimmed phone number, so " +34600 " becomes "34600".
				if (inputTelefono.getText().toString().contains("+")) {
					String auxTel = inputTelefono.getText().toString().trim().replace("+", "");
					inputTelefono.setText(auxTel);
				}

				// For the normal and CleanApp variants the port keeps only its digits, so "80 80"
				// becomes "8080". Signature variants send empty IP and port values.
				if(!isSignature) {
					//Clean port
					//if you enter a string without numbers
					//or copy paste characters such as spaces, zero width spaces, etc
					//only digits are kept
					String cleanPort = inputPuerto.getText().toString().replaceAll("[^0-9]", "");
					inputPuerto.setText(cleanPort);
				} else {
					inputIp.setText("");
					inputPuerto.setText("");
				}

				// saveIp runs first so the application context already has the entered address
				// when the login starts. An exception escaping any of these three calls shows
				// error_server and clears the stored IP and port.
				try {
					saveIp();
					setAlarmData();
					new CheckpointsDao(ServerActivity.this).get();
				} catch (Exception e) {
					Toast.makeText(ServerActivity.this,
							getString(R.string.error_server),
							Toast.LENGTH_SHORT).show();
					RenvaTroApplication.getAppContext().clearIpPort();
				}
			}
		});

		// The same "config" extra later decides whether selector data is stored and syncProcess
		// runs after a successful login.
		if (this.getIntent().getBooleanExtra("config", false)) {
			button.setText(this.getResources().getText(R.string.asociar));
		}

		hideLoading();
	}

	// Indica si la variante actual de la app es VigiControl o CleanApp;
	// en las demas variantes se oculta el contenedor de IP y Puerto
	private boolean isVigiControlOrCleanApp() {
		return RenvaTroApplication.getAppContext().getSignature() == Constants.NORMAL_VARIANT ||
				RenvaTroApplication.getAppContext().getSignature() == Constants.CLEANAPP_VARIANT;

	}

	private void setAlarmData() {
		// All four fields must be non-empty text; otherwise only the complete_all_data toast is
		// shown and no request is made.
		if (!inputIp.getText().toString().equals("")
				&& !inputPuerto.getText().toString().equals("")
				&& !inputName.getText().toString().equals("")
				&& !inputTelefono.getText().toString().equals("")) {

			// The login runs only when READ_PHONE_STATE is granted. Otherwise the stored IP and
			// port are cleared and the permission is requested with request code 1.
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				
				try {
				
					LoginServiceImpl loginService = new LoginServiceImpl();
					// The listener is passed first, then the whitespace-free IP, the port, the
					// phone, the device id, the build model, manufacturer and OS release, the
					// device system and the name. Integer.valueOf throws NumberFormatException on
					// a port too large for an int, such as "99999999999". The catch below handles
					// it and shows error_network with the exception message.
					loginService.login(new ServiceFinishedListener() {
						
						@Override
						public void finished(Object result) {
							hideLoading();
								
								Login login = (Login) result;
								
								// A null result is handled like an account with no allocation: log
								// entry, sin_cuenta toast and cleared IP and port.
								if (login == null) {

									LogRepository.addLog("Unallocated account, contact your provider.");
									Toast.makeText(ServerActivity.this,
											getResources().getString(R.string.sin_cuenta),
											Toast.LENGTH_LONG).show();
									
									RenvaTroApplication.getAppContext().clearIpPort();
									
								} else {
									
									// In config mode an unallocated account only shows a toast,
									// clears the IP and port, and returns. Otherwise all data is
									// cleared and a dialog that cannot be dismissed by touching
									// outside is shown; its accept button sends the NAK broadcast
									// action.
									if (login.isUnallocatedAccount()) {

										if (getIntent().getBooleanExtra("config", false)) {

											LogRepository.addLog("Unallocated account, contact your provider.");
											Toast.makeText(ServerActivity.this,
													getResources().getString(R.string.sin_cuenta),
													Toast.LENGTH_LONG).show();

											RenvaTroApplication.getAppContext().clearIpPort();

											return;

										}

										RenvaTroApplication.getAppContext().clearData();
										AlertDialog.Builder builder = new AlertDialog.Builder(ServerActivity.this);
										builder.setMessage(R.string.nak_message);
										builder.setCancelable(false)
												.setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog, int id) {
														Intent i = new Intent("com.renvatro.android.vigicontrol.NAK_BROADCAST");
														sendBroadcast(i);
													}
												});
										AlertDialog alertDialog = builder.create();
										alertDialog.setCanceledOnTouchOutside(false);
										alertDialog.show();

									} else {
										
										// Stores the entered address again before the
										// server-returned IP, port, phone numbers, email, alarm
										// codes, account id and heartbeat settings are written.
										saveIp();

										RenvaTroApplication.getAppContext()
												.setIpReaderConfiguration(
														login.getIp(),
														login.getPuerto(),
														login.getSmsTel(),
														login.getCallTel(),
														login.getEmail(),
														login.getSosAlarmCode(),
														login.getSosCancelAlarmCode(),
														login.getManAliveAlarmCode(),
														login.getTestAlarmCode(),
														login.getNewsAlarmCode(),
														login.getArrivalAlarmCode(),
														login.getDepartureAlarmCode(),
														login.getStartedListeningBeaconAlarmCode(),
														login.getStoppedListeningBeaconAlarmCode(),
														login.getUserLoginAlarmCode(),
														login.getUserLogoutAlarmCode(),
														login.getNoMoveAlarmCode(),
														login.getAccountId(),
														login.isHbControl(),
														login.getHbTime());

										//Compruebo el valor de manalive para saber si tengo que iniciar el servicio
										//por que lo he activado despues
										int oldManAliveEnabled = RenvaTroApplication.getAppContext().getManAliveEnabled();

										// Must stay after oldManAliveEnabled is read, because this
										// call replaces the value that the later comparison needs.
										RenvaTroApplication.getAppContext()
												.setManAliveConfiguration(login.getManAliveWaitForUserSeconds(),
														login.getManAliveEnabled(),
														login.getManAliveOfflineRandomMin(),
														login.getManAliveOfflineRandomMax());

										RenvaTroApplication.getAppContext()
										.setCheckpointDistance(login.getCheckpointDistance());
										
										RenvaTroApplication.getAppContext()
												.setTrackingEnabled(login.getTrackingEnabled());
										
										RenvaTroApplication.getAppContext()
												.setTrackingDistance(login.getTrackingDistance());
										
										RenvaTroApplication.getAppContext()
												.setTrackingTime(login.getTrackingTime());
										
										RenvaTroApplication.getAppContext()
												.setNoMoveConfiguration(login.getNoMoveEnabled(),
														login.getNoMoveDispersion(),
														login.getNoMoveTimeForAlarm());

										//Si el valor noMove es 1 pues lo esta y tengo que iniciar el servicio de no move
										if(RenvaTroApplication.getAppContext().getUser_2()!=null) {
											//No iniciamos los servicios para los usuarios superiores
											if(RenvaTroApplication.getAppContext().getUser_2().getType() != Constants.USER_TYPE_SUPERIOR) {
												if(RenvaTroApplication.getAppContext().getUser_2()!=null) {

													// Services start only when a user_2 exists and is
													// not of the superior type. A no-move value of 1
													// starts the no-move service, and a tracking value
													// of 2 starts the geolocation report service.
													if (login.getNoMoveEnabled() == 1) {
														RenvaTroApplication.getAppContext().startNoMoveService();
													}

													if (login.getTrackingEnabled() == 2) {
														RenvaTroApplication.getAppContext().startGeoLocationReportService();
													}

													// Only changes act. Going from 0 to 1 starts the
													// config service. Going from 1 to another value
													// clears the man-alive date-time config, cancels the
													// service and wipes the offline preferences. Old and
													// new both 1, or both 0, leaves everything as it is.
													if (login.getManAliveEnabled() == 1) {

														//Lo tenia desconectado y ahora lo acabo de activar
														if (oldManAliveEnabled == 0) {

															RenvaTroApplication.getAppContext()
																	.startManAliveConfigService();
														}
														//Tenia manalive activado y ahora tengo que desactivarlo
													} else {

														if (oldManAliveEnabled == 1) {
															RenvaTroApplication.getAppContext()
																	.clearManAliveDateTimeConfiguration();
															RenvaTroApplication.getAppContext()
																	.cancelManAliveConfigService();
															//cancelo tambien en almacenamiento local de datos ManAlive.
															SharedPreferences sp = getSharedPreferences(AppParams.MAN_ALIVE_OFFLINE_PREFERENCES_NAME, Context.MODE_PRIVATE);
															SharedPreferences.Editor editor = sp.edit();
															editor.clear();
															// commit writes the cleared preferences
															// synchronously before the callback continues.
															editor.commit();
														}
													}
												}
											}
										}
										
										LogRepository.addLog("Try connection success.");
										Toast.makeText(
												ServerActivity.this,
												getResources().getString(
														R.string.login_ok),
												Toast.LENGTH_LONG)
												.show();
										
										// In config mode, a non-empty VigiControl user id stores
										// the token, account id, name, SmartTrack id and user id
										// for the selector. Without it, only the account id is
										// kept, the other values are blanked and the
										// objective-selected flag is reset. Either way syncProcess
										// then picks the next screen; without config mode the
										// activity stays open.
										if (getIntent().getBooleanExtra("config", false)) {
											if (login.getVigiControlUserId() != null
													&& !login.getVigiControlUserId().equals("")) {
												LogRepository.addLog("SA - VGCID: " + login.getVigiControlUserId());

												SharedPreferencesRepository.setTokenForSelector(login.getUserToken());
												SharedPreferencesRepository.setAccountIdForSelector(login.getAccountId());
												SharedPreferencesRepository.setNameForSelector(login.getName());
												SharedPreferencesRepository.setSmartTrackIdForSelector(login.getSmartTrackId());
												SharedPreferencesRepository.setVigiControlUserId(login.getVigiControlUserId());

											} else {
												LogRepository.addLog("SA - Sin VGCID");
												SharedPreferencesRepository.setTokenForSelector("");
												SharedPreferencesRepository.setAccountIdForSelector(login.getAccountId());
												SharedPreferencesRepository.setNameForSelector("");
												SharedPreferencesRepository.setSmartTrackIdForSelector("");
												SharedPreferencesRepository.setVigiControlUserId("");
												//reinicio el flag que indica que el objetivo fue seleccionado por el usuario
												SharedPreferencesRepository.setObjetiveSelectedByUser(false);
											}
											syncProcess();
										}
										
									}
									
								}
								
								
						}
						
						@Override
						public void error() {
							
							// A failed login clears the stored IP and port, so the saveIp done
							// before the request does not leave a half-configured server.
							cleanIp();
							hideLoading();
							LogRepository.addLog("Unable to connect to the server, contact your provider.");
							Toast.makeText(ServerActivity.this,
									getResources().getString(R.string.error_network),
									Toast.LENGTH_LONG).show();
							
						}
						
					}, inputIp.getText().toString().trim().replaceAll("\\s+",""), Integer
							.valueOf(inputPuerto.getText().toString()),
							inputTelefono.getText().toString(),
							RenvaTroApplication.getAppContext().getDeviceId_2(),
							Build.MODEL, Build.MANUFACTURER,
							Build.VERSION.RELEASE, RenvaTroApplication.getDeviceSystem(),
							inputName.getText().toString());
			
				} catch (Exception e) {
					hideLoading();
					cleanIp();
					LogRepository.addLog("Unable to connect to the server, contact your provider.");
					String error = e.getMessage();
					Toast.makeText(ServerActivity.this,
							getResources().getString(R.string.error_network) + " | Exception: " + error,
							Toast.LENGTH_LONG).show();

				}
				
			} else {
				cleanIp();
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.READ_PHONE_STATE }, 1);
			}
			
		} else {
			Toast.makeText(ServerActivity.this,
					getResources().getString(R.string.complete_all_data),
					Toast.LENGTH_LONG).show();
		}
		
	}

	private void syncProcess() {

		// These values were written by setAlarmData just before syncProcess was called.
		userToken = SharedPreferencesRepository.getTokenForSelector();
		accountId = SharedPreferencesRepository.getAccountIdForSelector();
		accountName = SharedPreferencesRepository.getNameForSelector();
		smartTrackId = SharedPreferencesRepository.getSmartTrackIdForSelector();

		accountName = accountName.toUpperCase();

		// An empty token means single-objective mode: getAccountData queries with AppParams.OAUTH
		// instead of a user token.
		if (userToken.equals("")) {
			RenvaTroApplication.getAppContext().setObjectives("SINGLE_OBJECTIVE");
			// set only single objective
			this.getAccountData();
		} else {
			// retrieve all objectives from smart for the retrieve user
			showLoading();
			// The filter is a JSON array of property/value pairs. The tip_ntipo string resource is
			// inserted as the second value without quotes.
			String derivado = "[{\"property\":\"cue_nparticion\",\"value\":\"0\"},{\"property\":\"tip_nTipo\",\"value\":" + this.getString(R.string.tip_ntipo) + "}]";
			sas = RetrofitClient.getCleanClient().create(ObjectiveSwitchService.class);
			sas.getAccountByDealer(userToken,derivado).enqueue(new Callback<JsonObject>() {
				@Override
				public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

					// Only HTTP 200 is parsed. A missing body or missing "rows" becomes an empty
					// array. Each row is read through its cue_iid, cue_cnombre and cue_cLatLng
					// string members.
					if (response.code() == HttpsURLConnection.HTTP_OK) {

						JsonArray rows = response.body() != null ? response.body().getAsJsonArray("rows") : null;
						if (rows == null) {
							rows = new JsonArray();
						}
						for (JsonElement row : rows) {
							JsonObject query = row.getAsJsonObject();
							String cue_iid = query.get("cue_iid").getAsString();
							String cue_cnombre = query.get("cue_cnombre").getAsString();
							String cue_cLatLng = query.get("cue_cLatLng").getAsString();
							AccountObjective account = new AccountObjective(cue_iid, cue_cnombre, cue_cLatLng);
							objectives.add(account);
							// The row whose id matches the stored account id supplies the saved
							// LatLng and previousAccName.
							if (cue_iid.equals(accountId)) {
								previousAccName = cue_cnombre;
								SharedPreferencesRepository.setLatLngAccount(cue_cLatLng);
							}
						}
						if (objectives != null && objectives.size() > 0) {
							LogRepository.addLog("Objetivos encontrados");
						} else {
							LogRepository.addLog("Sin objetivos asociados");
						}
						// String.valueOf on the JsonArray stores the JSON text of all returned
						// rows as the objectives setting.
						RenvaTroApplication.getAppContext().setObjectives(String.valueOf(rows));
						// More than one objective opens the selector with the stored token,
						// account id, name and SmartTrack id as extras, then finishes this
						// activity. Zero or one goes to the login screen. For example, with two
						// rows the selector opens.
						if (objectives.size() > 1) {
							Intent intent = new Intent(ServerActivity.this, SelectAccountActivity.class);
							intent.putExtra(SelectAccountActivity.EXTRA_USER_TOKEN, SharedPreferencesRepository.getTokenForSelector());
							intent.putExtra(SelectAccountActivity.EXTRA_ACCOUNT_ID, SharedPreferencesRepository.getAccountIdForSelector());
							intent.putExtra(SelectAccountActivity.EXTRA_ACCOUNT_NAME, SharedPreferencesRepository.getNameForSelector());
							intent.putExtra(SelectAccountActivity.EXTRA_SMARTTRACK_ID,SharedPreferencesRepository.getSmartTrackIdForSelector());
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							startActivity(intent);
							finish();
							return;
						} else {

							goToLogin();
						}
					} else {

						// A non-200 response only logs the error body. The loading indicator is
						// hidden and no navigation happens, so the user stays on this screen.
						if (response.errorBody() != null) {
							try {
								Log.e("SelectAccount", response.errorBody().string());
							} catch (IOException e) {
								Log.e("SelectAccount", "Error body could not be read", e);
							}
						}
					}
					hideLoading();
				}

				@Override
				public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
					// A network failure shows error_conexion_login and leaves the user on this
					// screen.
					Toast.makeText(ServerActivity.this, ServerActivity.this.getResources().getString(R.string.error_conexion_login), Toast.LENGTH_LONG).show();
					hideLoading();
					// The association button runs the login and this sync again.
				}
			});
		}
	}

	/**
	 * Unlike syncProcess, this method goes to the login screen after every outcome, including a
	 * non-200 response or a network failure. The rows it reads only update objectives and the
	 * saved LatLng.
	 */
	private void getAccountData() {
		showLoading();
		String derivado = "[{\"property\":\"cue_nparticion\",\"value\":\"0\"},{\"property\":\"tip_nTipo\",\"value\":" + this.getString(R.string.tip_ntipo) + "}]";
		sas = RetrofitClient.getCleanClient().create(ObjectiveSwitchService.class);
		sas.getAccountByDealer(AppParams.OAUTH,derivado).enqueue(new Callback<JsonObject>() {
			@Override
			public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

				if (response.code() == HttpsURLConnection.HTTP_OK) {
					JsonArray rows = response.body() != null ? response.body().getAsJsonArray("rows") : null;
					if (rows == null) {
						rows = new JsonArray();
					}
					for (JsonElement row : rows) {
						JsonObject query = row.getAsJsonObject();
						String cue_iid = query.get("cue_iid").getAsString();
						String cue_cnombre = query.get("cue_cnombre").getAsString();
						String cue_cLatLng = query.get("cue_cLatLng").getAsString();
						AccountObjective account = new AccountObjective(cue_iid, cue_cnombre, cue_cLatLng);
						objectives.add(account);
						// accountId here is the value syncProcess loaded from preferences before
						// calling this method.
						if (cue_iid.equals(accountId))
							SharedPreferencesRepository.setLatLngAccount(cue_cLatLng);
					}
				} else {

					if (response.errorBody() != null) {
						try {
							Log.e("SelectAccount", response.errorBody().string());
						} catch (IOException e) {
							Log.e("SelectAccount", "Error body could not be read", e);
						}
					}
				}
				hideLoading();
				goToLogin();
			}

			@Override
			public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
				hideLoading();
				goToLogin();
			}
		});
	}

	private void goToLogin() {
		// FLAG_ACTIVITY_CLEAR_TOP plus finish removes this screen from the back stack.
		Intent intent = new Intent(ServerActivity.this, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	private void cleanIp() {
		RenvaTroApplication.getAppContext().clearIpPort();
	}
	
	private void saveIp() {

		String ip = inputIp.getText().toString().trim().replaceAll("\\s+","");

		String[] tokens = ip.split("://");
		if (tokens.length > 1) {
			RenvaTroApplication.getAppContext().setProtocol(tokens[0]);
			ip = tokens[1];
		} else {
			RenvaTroApplication.getAppContext().setProtocol(Constants.PROTOCOL_HTTP);
		}

		// The port, name and phone are stored as the raw field text; only the IP is trimmed and
		// split.
		RenvaTroApplication.getAppContext()
				.setIpPort(ip,
						inputPuerto.getText().toString(),
						inputName.getText().toString(),
						inputTelefono.getText().toString());
	}

	@Override
	protected void onResume() {
		super.onResume();
		setBackgroundImage();
		// Views are rebuilt on every resume, so the fields are refilled from the aux values and
		// from any stored configuration each time the screen returns.
		findAndInitViews();
	}

	@Override
	public void onImageDownloadAsyncTaskFinished() {
		// Called when the background image download finishes, so the newly downloaded image is
		// applied.
		setBackgroundImage();
	}

	public void getDeviceId(String deviceId) {}
}
