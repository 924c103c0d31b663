/*
 * Runs the guard's main screen, where long presses raise an SOS alarm, send a man-alive signal,
 * start a checkpoint round by QR, NFC or manual choice, open a news report or fetch assignments,
 * and a side drawer opens secondary screens. onCreate creates three JSON send queues. Man-alive
 * packets go out on one of them, and the round queue is handed to the presenter and to the report
 * screen. The presenter also runs the location requests, and its callback turns a result, an error
 * or a timeout into a round event. On each resume, server config JSON from shared preferences sets
 * button visibility, enablement and labels. The shift-end and objective-change flows send a
 * logout, may ask for a selfie, then open the splash or target screen and finish.
 */
package com.renvatro.android.vigicontrol.features.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.database.MetadataHelper;
import com.renvatro.android.vigicontrol.features.alarm.AlarmsMapActivity;
import com.renvatro.android.vigicontrol.features.alerts.AlertsActivity;
import com.renvatro.android.vigicontrol.features.assign.AssignActivity;
import com.renvatro.android.vigicontrol.features.assign.domain.model.Assign;
import com.renvatro.android.vigicontrol.features.assignmap.AssignMapActivity;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.dialogs.CancelAlarmDialog;
import com.renvatro.android.vigicontrol.features.dialogs.CheckpointDialog;
import com.renvatro.android.vigicontrol.features.dialogs.DialogListener;
import com.renvatro.android.vigicontrol.features.dialogs.ManualCpActivity;
import com.renvatro.android.vigicontrol.features.dialogs.RoundChooserDialog;
import com.renvatro.android.vigicontrol.features.dialogs.RoundChooserDialogListener;
import com.renvatro.android.vigicontrol.features.flowinit.SplashActivity;
import com.renvatro.android.vigicontrol.features.home.event.NewAssignEvent;
import com.renvatro.android.vigicontrol.features.inbox.InboxActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.features.login.LoginViewContract;
import com.renvatro.android.vigicontrol.features.nfc.NfcActivity;
import com.renvatro.android.vigicontrol.features.offlineevents.OfflineEventsActivity;
import com.renvatro.android.vigicontrol.features.roundmap.RoundHistoryActivity;
import com.renvatro.android.vigicontrol.features.roundmap.RoundMapActivity;
import com.renvatro.android.vigicontrol.features.roundreport.RoundReportActivity;
import com.renvatro.android.vigicontrol.features.settings.SettingsActivity;
import com.renvatro.android.vigicontrol.features.settings.round.ViewRoundsActivity;
import com.renvatro.android.vigicontrol.features.targetchange.TargetActivity;
import com.renvatro.android.vigicontrol.helper.location.LocationTimeWrapper;
import com.renvatro.android.vigicontrol.helper.location.MyLocationCallback;
import com.renvatro.android.vigicontrol.helper.locationold.CustomLocationManager;
import com.renvatro.android.vigicontrol.helper.locationold.LocationManagerDelegate;
import com.renvatro.android.vigicontrol.helper.picture.PictureWrapper;
import com.renvatro.android.vigicontrol.model.GenericEvent;
import com.renvatro.android.vigicontrol.model.Login.AuthResponse;
import com.renvatro.android.vigicontrol.model.Login.Login;
import com.renvatro.android.vigicontrol.model.User;
import com.renvatro.android.vigicontrol.model.UserAccount;
import com.renvatro.android.vigicontrol.model.UserLogin;
import com.renvatro.android.vigicontrol.networking.glide.GlideApp;
import com.renvatro.android.vigicontrol.networking.retrofit.LoginServiceRF;
import com.renvatro.android.vigicontrol.networking.retrofit.ServiceGenerator;
import com.renvatro.android.vigicontrol.service.LoginService;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.EventPacket;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.service.impl.BeaconTrackingService;
import com.renvatro.android.vigicontrol.service.impl.manalive.ManAliveWrapper;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ImageDownloadAsyncTaskListener;
import com.renvatro.android.vigicontrol.utils.Injection;
import com.renvatro.android.vigicontrol.utils.ToolBox;
import com.renvatro.android.vigicontrol.utils.Utils;

import haibison.android.lockpattern.LockPatternActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements both the login and the home view contracts, so the presenter calls back into this
 * activity for loading, toasts, navigation, the assign badge, snackbars and picture results.
 */
public class HomeActivity extends RenvaTroActivity implements LoginViewContract,
        ImageDownloadAsyncTaskListener,
        HomeViewContract {

    /**
     * The four round-type values are stored in mRoundType when the round chooser is used.
     * sendRound switches on them to pick departure or arrival and to decide whether the beacon,
     * the NFC code or the QR code fills the event.
     */
    public static final String ROUND_MANUAL_DEPARTURE = "ROUND_MANUAL_DEPARTURE";
    public static final String ROUND_MANUAL_ARRIVAL = "ROUND_MANUAL_ARRIVAL";
    public static final String ROUND_QR_CODE = "ROUND_QR_CODE";
    public static final String ROUND_NFC = "ROUND_NFC";
    public static final String TAG = "@_HomeActivity";
    /**
     * Request code for the settings screen. Its result recreates this activity, so any language or
     * layout change made there is applied.
     */
    public static int SETTINGS_ACTIVITY_REQ = 1002;
    /**
     * Request code for the NFC reader. onActivityResult reads the "code" extra from the result
     * when it returns RESULT_OK.
     */
    public static int NFC_REQUEST = 1;
    /**
     * onActivityResult forwards a result with this request code to the presenter, after all the
     * other request-code branches.
     */
    private static final int SELFIE_END = 203;
    /**
     * Milliseconds after a round send during which new location results send nothing. With 20000,
     * a result arriving 15 s after the last send only hides the loader.
     */
    public static final long SEND_ROUND_DEAD_TIME = 20000;
    /**
     * Caller code that the assign button passes to the presenter's getAssigns. The automatic fetch
     * in updateUI passes -1 instead, so the presenter can tell the two apart.
     */
    public final static int CALLING_FROM_BTN_ASSIGNS = 201;
    /**
     * Request code for the lock-pattern comparison, which comes before a man-alive send whenever
     * an unlock pattern is configured.
     */
    private static final int REQ_ENTER_PATTERN = 2;
    /**
     * Passed as the navigate flag on each resume's assignment fetch. navigateToAssign sets it to
     * false, so every later resume passes false.
     */
    private boolean mNavigateAutomatically = true;
    private RelativeLayout buttonRoundNews;
    private RelativeLayout buttonRound;
    private RelativeLayout buttonRoundMap;
    private TextView textViewSos;
    private TextView textViewNews;
    private TextView textViewAssign;
    private TextView textViewRound;
    private TextView textViewFinishShift;
    private TextView textViewRoutes;
    private TextView textViewManAlive;
    /**
     * Holds the last QR or NFC code read until the location callback runs sendRound, which puts it
     * into the round event.
     */
    private String mCurrentResultRoundCode = null;
    /**
     * Starts empty, and only onSendRoundAlarm writes it, copying the tracking service's beacon
     * string when one is present. An empty value sends manual rounds through the checkpoint
     * screens.
     */
    private String mCurrentBeacon = "";
    /**
     * The round chooser sets this before any location request starts. sendRound switches on it
     * when the location result comes back, so it must already be set by then.
     */
    private String mRoundType;
    private TextView labelGuardUsername;
    /**
     * Searched by user name in isUserSelfieRequired to decide whether ending a session needs a
     * selfie.
     */
    private ArrayList<UserAccount> userAccounts = new ArrayList<>();
    private LoginServiceRF loginServicePhoto = null;
    private PictureWrapper mPictureHelper;
    private String userName;
    private String password;
    private LoginService mLoginService;
    private LoginServiceRF loginService = null;
    private final int TOTAL_RETRIES = 1;
    int pendingRetries;
    private NavigationView navigationView;
    private RecyclerView listNavView;
    private List<HomeActivityDrawerItem> listNav;
    private HomeActivityDrawerAdapter adapter;
    private ImageView imgNavLogo;
    private RelativeLayout layoutIconAssign;
    private RelativeLayout layoutIconManAlive;
    private RelativeLayout layoutTextManAlive;
    private RelativeLayout layoutTextAssign;
    private RelativeLayout rlSeparador;
    private ImageView imgBadgePendingAssigns;
    private RelativeLayout buttonAssign;
    /**
     * onDestroy cancels this call if it is set.
     */
    private Call<AuthResponse> callAuthenticate = null;
    private Login login;
    private ImageView btnNavView;
    private DrawerLayout drawerLayout;
    private RelativeLayout contenedorRonda,
            contenedorTasks,
            contenedorTimer;
    private TextView unreadNotification;
    private ImageView iconManAlive;
    private RelativeLayout buttonManAlive;
    /**
     * Set only when the user confirms an objective change from the drawer. After a selfie,
     * onPictureTaked reads it to choose the target screen over the splash screen.
     */
    private boolean targetChange = false;
    /**
     * Holds the kind or label of the button last long-pressed. Each handler overwrites it and
     * updateUI resets it to SOS. It prefixes log lines and goes to the alarm map as the "alarm"
     * extra.
     */
    private String alarm = Constants.SOS;
    /**
     * True from the moment a man-alive packet is built until its send completes or fails. While it
     * is true, another long press on man-alive only shows a toast.
     */
    private boolean sendingManAlive = false;

    /**
     * One-shot timer that posts to manAliveHandler to return the man-alive button to idle. It is
     * cancelled on pause, on destroy, after a send and when the handler runs.
     */
    private Timer manAliveTimer;
    private Location lastLocation;
    /**
     * Starts at Long.MIN_VALUE, so the first location result always passes the dead-time check,
     * because MIN_VALUE is below any "now minus 20000".
     */
    private long lastTimeSendRound = Long.MIN_VALUE;
    private RelativeLayout buttonSos;

    /**
     * These dialogs are kept in fields so dissmissDialogs can close any still showing when the
     * activity is destroyed.
     */
    private Dialog dialogCancelAlarm = null;
    private Dialog dialogRoundChooserAlarm = null;
    private Dialog dialogGps = null;
    private Dialog dialogUnallocatedDialog = null;
    private Dialog dialogTimer = null;

    /**
     * Maps drawer item ids to actions. The ids are the ones given in setUpNavigationView, and an
     * id with no case here only closes the drawer.
     */
    private HomeActivityDrawerAdapter.NavigationMenuListener listener = new HomeActivityDrawerAdapter.NavigationMenuListener() {
        @Override
        public void onMenuItemClick(HomeActivityDrawerItem item) {
            switch (item.getId()) {
                case 0:
                    startActivity(new Intent(HomeActivity.this, AlertsActivity.class));
                    break;
                case 1:
                    callContact();
                    break;
                case 2:
                    // Started for a result so that onActivityResult can recreate this screen when
                    // settings return.
                    startActivityForResult(new Intent(HomeActivity.this, SettingsActivity.class), SETTINGS_ACTIVITY_REQ);
                    break;
                case 3:
                    Intent intentInbox = new Intent(HomeActivity.this, InboxActivity.class);
                    startActivity(intentInbox);
                    break;
                case 4:
                    // Asks for confirmation first. Only the positive button sets targetChange and
                    // starts the logout, and the negative button just cancels the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                    builder.setMessage(getText(R.string.message_targets))
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    targetChange = true;
                                    logout();
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                    break;
                case 5:
                    startActivity(new Intent(HomeActivity.this, OfflineEventsActivity.class));
                    break;
                case 6:
                    startActivity(new Intent(HomeActivity.this, RoundHistoryActivity.class));
                    break;
            }
            // Runs after every item, including the confirmation case, so the drawer closes while
            // the dialog stays on screen.
            drawerLayout.closeDrawer(navigationView);
        }
    };

    /**
     * Sends a logout event for the current user, or for the stored last user name and id when no
     * user is set. If the send fails, only the loader is hidden and the user stays here. On
     * success, the user either gets the selfie dialog or is taken to the target selector with the
     * stored selector values, and this activity finishes.
     */
    private void logout() {
        showLoading();
        final User user = RenvaTroApplication.getAppContext().getUser_2();
        final String lastUserName = user == null ? SharedPreferencesRepository.getLastUserName() : user.getUser();
        long lastUserId = user == null ? SharedPreferencesRepository.getLastUserID() : user.getNumericId();
        RenvaTroApplication.getAppContext().notifyUserLogout(lastUserName, lastUserId, new SendPacketServiceListener() {
            @Override
            public void onSendFailed(String packetId, long queueId) {
                hideLoading();
            }

            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                // In the selfie path targetChange is already true, so after the picture
                // onPictureTaked opens the target screen itself.
                if (isUserSelfieRequired(lastUserName)) {
                    dialogSelfie();
                } else {
                    Intent intent = new Intent(HomeActivity.this, TargetActivity.class);
                    intent.putExtra(TargetActivity.EXTRA_USER_TOKEN, SharedPreferencesRepository.getTokenForSelector());
                    intent.putExtra(TargetActivity.EXTRA_ACCOUNT_ID, SharedPreferencesRepository.getAccountIdForSelector());
                    intent.putExtra(TargetActivity.EXTRA_ACCOUNT_NAME, SharedPreferencesRepository.getNameForSelector());
                    intent.putExtra(TargetActivity.EXTRA_SMARTTRACK_ID, SharedPreferencesRepository.getSmartTrackIdForSelector());
                    intent.putExtra(TargetActivity.USER_NAME, lastUserName);
                    // With no current user there is no password, and the new objective's login
                    // is refused.
                    intent.putExtra(TargetActivity.USER_PASS, user == null ? null : user.getPass());
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onSendProgress(int dataIndex) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        setContentView(R.layout.activity_home);
        super.onCreate(savedInstanceState);
        loginServicePhoto = ServiceGenerator.getLoginServiceRF();
        // Sets the application's language again to its stored value before the views and their
        // strings are loaded.
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());
        mPictureHelper = new PictureWrapper(this);
        // Binds the views and attaches the long-press handlers. The presenter does not exist yet,
        // but those handlers reach it only when the user acts, after onCreate has finished.
        findAndInitViews();
        // Registered once for this screen's life, and released in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Update Counter");
        // Registered once for this screen's life. When an unread-count broadcast arrives, the
        // drawer is rebuilt.
        registerReceiver(unreadMessageCounterReceiver, intentFilter);

        // Creates three separate queues, each posting JSON to the events endpoint. The queue ids
        // are kept in fields and chosen per event kind when a packet is sent.
        manAliveQueueId = SendPacketService.getInstance().createQueue( new JsonPostPacketSender(AppParams.REST_EVENTS) );
        roundQueueId = SendPacketService.getInstance().createQueue( new JsonPostPacketSender(AppParams.REST_EVENTS) );
        assignQueueId = SendPacketService.getInstance().createQueue( new JsonPostPacketSender(AppParams.REST_EVENTS) );

        Log.d("GPS_STATUS", String.valueOf(isGPSEnabled()));
        // Shows the GPS settings dialog at start when the GPS provider is off. The screen still
        // loads either way.
        checkGps();

        // The location wrapper reports to mMyLocationCallback, so every location result, error or
        // timeout from the presenter's requests ends up in that callback.
        mPresenter = new HomePresenter(
                Injection.provideGetAssignsUseCase(),
                new LocationTimeWrapper(
                        HomeActivity.this,
                        mMyLocationCallback,
                        0,
                        10_000
                ),
                Injection.provideGetGoogleApiKeyUseCase(),
                mPictureHelper
        );
        // Attaches this activity as the presenter's view. onDestroy calls dropView to detach it.
        mPresenter.takeView(this);

        // Starts the application's pending-event sending service and runs its checkSEGUIMIENTOVCCA
        // check. Both belong to the application object, not to this screen.
        RenvaTroApplication.getAppContext().startSendPendingEventService();
        RenvaTroApplication.getAppContext().checkSEGUIMIENTOVCCA();

        checkAlarmPermission();
    }

    /**
     * Created in onCreate. Several callbacks test it for null before using it.
     */
    private HomePresenter mPresenter;

    private void checkGps() {
        if (!isGPSEnabled()) {
            showDialogGps();
        }
    }

    /**
     * Offers to open the system location source settings. The dialog does not wait for a result,
     * so GPS is checked again only when a handler next calls isGPSEnabled.
     */
    private void showDialogGps() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getText(R.string.title_gps));
        builder.setMessage(getText(R.string.message_gps));
        builder.setPositiveButton(getText(R.string.config_gps), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent myIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(myIntent);
            }
        });
        builder.setNegativeButton(getText(R.string.cancelar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogGps = builder.create();
        dialogGps.show();
    }

    /**
     * Called from onDestroy. A dialog is dismissed only if it was created and is still showing, so
     * a window is not left attached to a dead activity.
     */
    private void dissmissDialogs() {
        if (dialogCancelAlarm != null && dialogCancelAlarm.isShowing()) {
            dialogCancelAlarm.dismiss();
        }
        if (dialogRoundChooserAlarm != null && dialogRoundChooserAlarm.isShowing()) {
            dialogRoundChooserAlarm.dismiss();
        }
        if (dialogGps != null && dialogGps.isShowing()) {
            dialogGps.dismiss();
        }
        if (dialogTimer != null && dialogTimer.isShowing()) {
            dialogTimer.dismiss();
        }
    }

    /**
     * Binds the views and gives each home button a long-press handler. Every handler returns
     * false, so the framework treats the long press as not consumed.
     */
    @Override
    protected void findAndInitViews() {
        textViewSos = findViewById(R.id.textViewSos);
        textViewNews = findViewById(R.id.textViewNews);
        textViewAssign = findViewById(R.id.textViewAssign);
        textViewRound = findViewById(R.id.textViewRound);
        textViewFinishShift = findViewById(R.id.textViewFinishShift);
        textViewRoutes = findViewById(R.id.textViewRoutes);
        textViewManAlive = findViewById(R.id.textViewManAlive);
        unreadNotification = findViewById(R.id.unread_notification);
        navigationView = findViewById(R.id.nav_view);
        btnNavView = findViewById(R.id.btn_nav_view);
        drawerLayout = findViewById(R.id.lay_drawer);
        listNavView = findViewById(R.id.list_nav);
        imgNavLogo = findViewById(R.id.img_logo_nav);
        layoutIconAssign = findViewById(R.id.layoutIconAssignn);
        layoutTextAssign = findViewById(R.id.layoutTextAssignn);
        imgBadgePendingAssigns = findViewById(R.id.view_assign_img_pending);

        // SOS needs the SOS alarm code from the application. When that code is null, the handler
        // only shows the network-error toast.
        buttonSos = findViewById(R.id.viewSos);
        buttonSos.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View paramView) {
                alarm = Constants.SOS;
                if (RenvaTroApplication.getAppContext().getSosAlarmCode() != null) {
                    LogRepository.addLog(alarm + "| CLICK ALARM: " + RenvaTroApplication.getAppContext().getSosAlarmCode());
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(500);

                    // The cancel-alarm dialog receives the alarm kind and its cancel code. The
                    // alarm map opens only from its onFinished callback, carrying the code, the
                    // cancel code, the alarm kind and a title.
                    dialogCancelAlarm = new CancelAlarmDialog(
                            HomeActivity.this,
                            alarm,
                            RenvaTroApplication.getAppContext().getSosCancelAlarmCode(),
                            new DialogListener() {
                                @Override
                                public void onFinished(Object result) {
                                    // The title has two fallbacks. It stays the panic string when
                                    // the stored config is not valid JSON, and it becomes the
                                    // alarm value when the key is missing.
                                    String text = getString(R.string.panic);
                                    try {
                                        JSONObject jsonObject = new JSONObject(SharedPreferencesRepository.getConfig());
                                        text = jsonObject.optString("btnHomePanicoNombre", alarm);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    Intent intent = new Intent(HomeActivity.this, AlarmsMapActivity.class);
                                    intent.putExtra("code", getCode());
                                    intent.putExtra("cancelCode", getCancelCode());
                                    intent.putExtra("alarm", alarm);
                                    intent.putExtra("title", text);
                                    intent.putExtra("extra_is_alarm", true);
                                    startActivity(intent);
                                }
                            }
                    );
                    dialogCancelAlarm.show();
                } else {
                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });

        // The man-alive button works only when a man-alive alarm code is present. With an empty
        // unlock pattern it sends at once. Otherwise the lock-pattern screen compares the entered
        // pattern, and onActivityResult sends only on RESULT_OK.
        iconManAlive = findViewById(R.id.buttonManAlive);
        layoutIconManAlive = findViewById(R.id.layoutIconManAlive);
        layoutTextManAlive = findViewById(R.id.layoutTextManAlive);
        buttonManAlive = findViewById(R.id.viewManAlive);
        buttonManAlive.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View paramView) {
                alarm = Constants.MAN_ALIVE;
                if (RenvaTroApplication.getAppContext().getManAliveAlarmCode() != null) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                    if (!sendingManAlive) {
                        if (RenvaTroApplication.getAppContext().getManAliveUnlockPattern().length == 0) {
                            sendManAlive();
                        } else {
                            Log.d("@-Pattern", RenvaTroApplication.getAppContext().getManAliveUnlockPattern().toString());
                            Intent intent = new Intent(
                                    LockPatternActivity.ACTION_COMPARE_PATTERN,
                                    null, HomeActivity.this, LockPatternActivity.class);
                            intent.putExtra(LockPatternActivity.EXTRA_PATTERN,
                                    RenvaTroApplication.getAppContext().getManAliveUnlockPattern());
                            startActivityForResult(intent, REQ_ENTER_PATTERN);
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, getText(R.string.sending_man_alive), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });

        buttonRoundMap = findViewById(R.id.viewRoundMap);
        buttonRoundMap.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View paramView) {
                // The round map opens only when a server ip is set. Otherwise the network-error
                // toast appears.
                alarm = Constants.ROUND;
                if (RenvaTroApplication.getAppContext().getIp() != null) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                    startActivity(new Intent(HomeActivity.this, RoundMapActivity.class), null);
                } else {
                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });

        buttonRound = findViewById(R.id.viewRound);
        buttonRound.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View paramView) {
                // When the round selection button is enabled, a long press goes straight to the
                // round map. Otherwise it opens the chooser for QR, NFC, manual departure or
                // manual arrival, labelled from config.
                if (RenvaTroApplication.getAppContext().getIsBtnSeleccionarRondaEnabled()) {
                    startActivity(new Intent(HomeActivity.this, RoundMapActivity.class), null);
                } else {
                    alarm = Constants.ROUND;
                    try {
                        String config = SharedPreferencesRepository.getConfig();
                        JSONObject jsonConfig = new JSONObject(config);
                        alarm = jsonConfig.optString("btnControlRondaNombre", alarm);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (RenvaTroApplication.getAppContext().getIp() != null) {
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        vibrator.vibrate(500);
                        RoundChooserDialogListener roundListener = new RoundChooserDialogListener() {
                            @Override
                            public void onSelectedQR() {
                                // Each choice records mRoundType before starting its flow, because
                                // sendRound reads it only once the location result comes back.
                                mRoundType = ROUND_QR_CODE;
                                Utils.startQRActivity(HomeActivity.this);
                            }

                            @Override
                            public void onSelectedNFC() {
                                mRoundType = ROUND_NFC;
                                Intent intent = new Intent(HomeActivity.this, NfcActivity.class);
                                startActivityForResult(intent, NFC_REQUEST);
                            }

                            @Override
                            public void onSelectedDeparture() {
                                mRoundType = ROUND_MANUAL_DEPARTURE;
                                // A manual departure or arrival goes through onSendRoundAlarm,
                                // which may open a checkpoint screen or start location updates
                                // instead of sending right away.
                                onSendRoundAlarm(Constants.ROUND_DEPARTURE);
                            }

                            @Override
                            public void onSelectedArrival() {
                                mRoundType = ROUND_MANUAL_ARRIVAL;
                                onSendRoundAlarm(Constants.ROUND_ARRIVAL);
                            }
                        };
                        dialogRoundChooserAlarm = new RoundChooserDialog(HomeActivity.this, roundListener);
                        dialogRoundChooserAlarm.show();

                    } else {
                        Toast.makeText(HomeActivity.this, getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
                    }
                }
                return false;
            }
        });

        buttonRoundNews = findViewById(R.id.viewRoundNews);
        buttonRoundNews.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View paramView) {
                // Needs GPS on. The report screen receives the round queue id, so its events share
                // the queue used by round events.
                if (!isGPSEnabled()) {
                    showDialogGps();
                } else {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(500);
                    alarm = Constants.ROUND_NEWS;
                    LogRepository.addLog(alarm + "| CLICK ALARM: " + RenvaTroApplication.getAppContext().getNewsAlarmCode());
                    Intent intent = new Intent(HomeActivity.this, RoundReportActivity.class);
                    intent.putExtra("queueId", roundQueueId );
                    startActivity(intent);
                }
                return false;
            }
        });

        buttonAssign = findViewById(R.id.viewAssign);
        buttonAssign.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Passes the button caller code with navigate set to true. The presenter answers
                // through navigateToAssign, navigateToListAssigns or a toast.
                mPresenter.getAssigns(CALLING_FROM_BTN_ASSIGNS, true);
                return false;
            }
        });

        // Hides the round button for superior users. This runs only at view setup, and the config
        // pass in updateUI can show the button again when its state is 1 or 2.
        if (RenvaTroApplication.getAppContext().getUser_2() != null) {
            if (RenvaTroApplication.getAppContext().getUser_2().getType() == Constants.USER_TYPE_SUPERIOR) {
                buttonRound.setVisibility(View.GONE);
            }
        }

        setUpNavigationView();
        setUpMenu();
    }

    /**
     * Places the call directly with ACTION_CALL to the configured alarm number. Without the
     * CALL_PHONE permission the call fails and is only logged.
     */
    public void callContact() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(500);

        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + RenvaTroApplication.getAppContext().getCallAlarmNumber()));
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e("Calling a Phone Number", "Call failed", e);
        }
    }

    /**
     * Rebuilds the drawer list and gives it a new adapter on each call, so it can run again when
     * the unread count changes. The item order is the optional extra item, messages, contact,
     * settings, offline events, targets (only when the awcc flag is set) and markings.
     */
    public void setUpNavigationView() {

        listNav = new ArrayList<>();

        try {
            HomeActivityDrawerItem itemExtraEnabled = getExtraItemMenu();
            if (itemExtraEnabled != null) {
                listNav.add(itemExtraEnabled);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        listNav.add(new HomeActivityDrawerItem(3, R.string.my_messages, R.drawable.icon_messages));
        listNav.add(new HomeActivityDrawerItem(1, R.string.contacto, R.drawable.ic_contacto_25dp));
        listNav.add(new HomeActivityDrawerItem(2, R.string.configuracion, R.drawable.ic_settings_25dp));
        listNav.add(new HomeActivityDrawerItem(5, R.string.offline_events, R.drawable.ic_outline_assignment_25_black));
        if (RenvaTroApplication.getAppContext().getHasAwcc()) {
            listNav.add(new HomeActivityDrawerItem(4, R.string.my_targets, R.drawable.ic_target_25dp));
        }
        listNav.add(new HomeActivityDrawerItem(6, R.string.markings, R.drawable.ic_check));

        adapter = new HomeActivityDrawerAdapter(listener, this, listNav);
        listNavView.setAdapter(adapter);
        btnNavView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(navigationView);
            }
        });

        // The badge reads the count from the application, not from the broadcast. "3" shows it,
        // while null or "0" hides it. A non-numeric string throws NumberFormatException from
        // parseInt.
        String count = RenvaTroApplication.getAppContext().getMessageCounter();
        if (count != null && Integer.parseInt(count) > 0) {
            unreadNotification.setVisibility(View.VISIBLE);
        } else {
            unreadNotification.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the alerts item with id 0 only when btnExtras is 1. Its label is btnExtrasNombre in
     * upper case, or the alerts string when that is empty. Invalid stored JSON throws
     * JSONException, which setUpNavigationView catches before leaving the item out.
     */
    private HomeActivityDrawerItem getExtraItemMenu() throws JSONException {
        JSONObject jsonConfig = new JSONObject(SharedPreferencesRepository.getConfig());
        int enabled = jsonConfig.optInt("btnExtras", 0);
        if (enabled == 1) {
            String nameExtras = jsonConfig.optString("btnExtrasNombre", "");

            if (nameExtras.contentEquals("")) {
                nameExtras = getString(R.string.alerts);
            }

            return new HomeActivityDrawerItem(0, nameExtras.toUpperCase(), R.drawable.icon_alertas);
        } else {
            return null;
        }
    }

    /**
     * Checks only the GPS provider, so network location alone counts as disabled.
     */
    private boolean isGPSEnabled() {
        LocationManager manager = (LocationManager) RenvaTroApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        return gpsEnabled;
    }

    /**
     * Undoes the foreground setup from updateUI. The man-alive receiver is unregistered, with any
     * exception swallowed when it was never registered. The shake animation stops, man-alive long
     * press is turned off, the other buttons are turned back on, and the timer is cancelled.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(manAliveReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopManAliveAnimation();
        buttonManAlive.setLongClickable(false);
        setButtonsStatus(true);
        if (manAliveTimer != null) {
            manAliveTimer.cancel();
        }
    }

    /**
     * Cancels any pending login work, detaches the presenter, closes open dialogs and the timer,
     * and finally releases the unread receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoginService != null) {
            mLoginService.cancel();
        }
        if (callAuthenticate != null) {
            callAuthenticate.cancel();
        }
        mPresenter.dropView();
        dissmissDialogs();

        if (manAliveTimer != null) {
            manAliveTimer.cancel();
        }
        ToolBox.getLogDateString();
        LogRepository.addLog("Aplication stop");
        unregisterReceiver(unreadMessageCounterReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
    }

    /**
     * Runs on every resume and on each UI-update bus event. It reloads images, default strings and
     * menu listeners, registers the man-alive receiver, and refreshes the man-alive and assignment
     * state. The config pass comes last, so it has the final say on button visibility and labels.
     */
    private void updateUI() {
        alarm = Constants.SOS;
        RenvaTroApplication.getAppContext().loadImageAssets();
        setBackgroundImage();
        setDrawerLogo();
        loadStrings();
        setUpMenu();

        // This receiver is registered here and unregistered in onPause, which ties it to the time
        // the screen is in the foreground.
        IntentFilter manAliveFilter = new IntentFilter();
        manAliveFilter.addAction("com.renvatro.android.vigicontrol.MAN_ALIVE_CHECK");
        manAliveFilter.addAction("com.renvatro.android.vigicontrol.MAN_ALIVE_ENABLE_BUTTON");
        manAliveFilter.addAction("com.renvatro.android.vigicontrol.MAN_ALIVE_DISABLE_BUTTON");
        registerReceiver(manAliveReceiver, manAliveFilter);
        checkManAlive();

        checkAssignAnimation();

        // -1 marks the automatic fetch, as opposed to CALLING_FROM_BTN_ASSIGNS. The navigate flag
        // is true until an assignment has been opened from here.
        mPresenter.getAssigns(-1, mNavigateAutomatically);

        // The man-alive button shows only when the feature value is exactly 1 and a user is logged
        // in.
        if (RenvaTroApplication.getAppContext().getManAliveEnabled() == 1 &&
                RenvaTroApplication.getAppContext().getUser_2() != null) {
            buttonManAlive.setVisibility(View.VISIBLE);
        } else {
            buttonManAlive.setVisibility(View.GONE);
        }

        // Runs after loadStrings, so labels from config replace the default strings. Invalid JSON
        // leaves the defaults and the current visibility in place.
        try {
            JSONObject jsonConfig = new JSONObject(SharedPreferencesRepository.getConfig());
            setUpLayoutFromConfig(jsonConfig);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The shake follows a flag stored in shared preferences, so it is restored on every resume
     * until that flag is cleared.
     */
    private void checkAssignAnimation() {
        if (SharedPreferencesRepository.getAnimateAssignBtnHome()) {
            startNewAssignAnimation();
        } else {
            stopNewAssignAnimation();
        }
    }

    /**
     * First resets to idle, with man-alive long press off and the other buttons active. It
     * switches to the alarm state only when the man-alive wrapper reports on: man-alive long press
     * on, the other buttons dimmed to half alpha, the alarm icon shown and the shake started. The
     * start and end times are only logged.
     */
    protected void checkManAlive() {
        buttonManAlive.setLongClickable(false);
        setButtonsStatus(true);
        getSharedPreferences(AppParams.MAN_ALIVE_PREFERENCES_NAME, MODE_PRIVATE);
        Date manAliveStart = new Date(RenvaTroApplication.getAppContext().getManAliveStartMillis());
        Date manAliveEnd = new Date(RenvaTroApplication.getAppContext().getManAliveEndMillis());
        Date now = new Date();
        SimpleDateFormat formater = new SimpleDateFormat("yyyyMMdd HHmmss", Locale.US);

        Log.i("@_ManAliveService", "Leido Inicio: " + formater.format(manAliveStart));
        Log.i("@_ManAliveService", "Leido Fin: " + formater.format(manAliveEnd));
        Log.i("@_ManAliveService", "Now: " + formater.format(now));

        if (ManAliveWrapper.Companion.isManAliveOn()) {
            buttonManAlive.setLongClickable(true);
            setButtonsStatus(false);
            iconManAlive.setImageResource(R.drawable.button_man_alive_alarm);
            Log.i("@-ManAliveService", "Activado por " + String.valueOf(manAliveEnd.getTime() - now.getTime()));
            startManAliveAnimation();
        }
    }

    /**
     * Replaces any earlier timer. The task runs on the timer's own thread, so it only posts a
     * message to manAliveHandler, which changes the views on the thread that created the activity.
     */
    protected void startManAliveTimer(long delay) {
        if (manAliveTimer != null) {
            manAliveTimer.cancel();
        }
        manAliveTimer = new Timer();
        manAliveTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                manAliveHandler.sendEmptyMessage(0);
            }
        }, delay);
    }

    /**
     * With true, the news and round buttons accept long presses and the three menu containers
     * accept clicks at full alpha. With false, they are disabled and drawn at 0.5 alpha. SOS and
     * man-alive are not affected.
     */
    private void setButtonsStatus(boolean status) {
        buttonRoundNews.setLongClickable(status);
        buttonRound.setLongClickable(status);

        contenedorTasks.setClickable(status);
        contenedorTimer.setClickable(status);
        contenedorRonda.setClickable(status);

        float alpha = status ? 1f : 0.5f;
        ToolBox.setAlpha(alpha, buttonRoundNews);
        ToolBox.setAlpha(alpha, buttonRound);

        ToolBox.setAlpha(alpha, contenedorTasks);
        ToolBox.setAlpha(alpha, contenedorTimer);
        ToolBox.setAlpha(alpha, contenedorRonda);
    }

    /**
     * Sets the default labels. The guard name line is filled only when the view exists and a user
     * is logged in.
     */
    private void loadStrings() {
        textViewSos.setText(R.string.panic);
        textViewNews.setText(R.string.novedad);
        textViewAssign.setText(R.string.assign);
        textViewRound.setText(R.string.ronda);
        textViewFinishShift.setText(R.string.guard);
        textViewRoutes.setText(R.string.view_rounds);
        textViewManAlive.setText(R.string.hombre_vivo);

        labelGuardUsername = findViewById(R.id.guardUsername);
        if (labelGuardUsername != null && (RenvaTroApplication.getAppContext().getUser_2() != null)) {
            labelGuardUsername.setText(getResources().getText(R.string.nombre_usuario) + " " + RenvaTroApplication.getAppContext().getUser_2().getUser());
        }
    }

    /**
     * Does nothing when no server ip is set. Otherwise it shows the loader and requests one
     * location, and the packet is built only when that location arrives.
     */
    public void sendManAlive() {
        if (RenvaTroApplication.getAppContext().getIp() != null) {
            ManAliveLocationListener manAliveLocationListener = new ManAliveLocationListener();
            manAliveLocationListener.send();
        }
    }

    /**
     * One-shot delegate. send starts the location lookup, and the finished callback builds the
     * man-alive event and queues it.
     */
    public class ManAliveLocationListener implements LocationManagerDelegate {
        public void send() {
            showLoading();
            CustomLocationManager.startRetrievingCurrentLocationWithDelegate(this, null);
        }

        @Override
        public void locationManagerFinshedWithCoords(CustomLocationManager manager, final Double x, final Double y, final float accuracy, String src) {
            if (RenvaTroApplication.getAppContext().getUser_2() != null) {
                sendingManAlive = true;
                // The location arrives as x then y, and the log line reads y as latitude and x as
                // longitude. The packet receives them in that same y, x order.
                String position = " (Lat:" + y.toString() + ", Long:" + x.toString() + ", Acur:" + String.valueOf(accuracy) + ")";
                LogRepository.addLog(alarm + "| CLICK ALARM: " + RenvaTroApplication.getAppContext().getManAliveAlarmCode());
                LogRepository.addLog(alarm + "| ALARM POSITION: " + position);

                int packetid = RenvaTroApplication.getAppContext().getPacketid();
                long userid = RenvaTroApplication.getAppContext().getUser_2() != null ? RenvaTroApplication.getAppContext().getUser_2().getNumericId() : -1;

                String titleBtn;
                try {
                    JSONObject jsonObject = new JSONObject(SharedPreferencesRepository.getConfig());
                    // The title is the config name, or the man-alive string when the name is empty
                    // or the config cannot be parsed. It is used only in the result toasts.
                    titleBtn = jsonObject.optString("btnHomeHombreVivoNombre").contentEquals("") ? getString(R.string.hombre_vivo) : jsonObject.optString("btnHomeHombreVivoNombre");
                } catch (JSONException e) {
                    e.printStackTrace();
                    titleBtn = getString(R.string.hombre_vivo);
                }

                final String finalTitleBtn = titleBtn;
                // Both outcomes clear sendingManAlive, hide the loader and reset the man-alive
                // state through disableManAliveAnimation. Only the toast text differs.
                EventPacket packet = new EventPacket(new SendPacketServiceListener() {
                    @Override
                    public void onSendFailed(String packetId, long queueId) {
                        sendingManAlive = false;
                        hideLoading();
                        disableManAliveAnimation();
                        String aux = String.format(getResources().getString(R.string.man_alive_signal_error_f), finalTitleBtn);
                        Toast.makeText(HomeActivity.this, aux, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSendComplete(String packetId, long queueId, String response) {
                        sendingManAlive = false;
                        hideLoading();
                        disableManAliveAnimation();
                        String aux = String.format(getResources().getString(R.string.man_alive_signal_sent_f), finalTitleBtn);
                        Toast.makeText(HomeActivity.this, aux, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onSendProgress(int progress) {

                    }
                }, new Date().getTime(),
                        Constants.MAN_ALIVE,
                        packetid,
                        0,
                        RenvaTroApplication.getAppContext().getManAliveAlarmCode(),
                        RenvaTroApplication.getAppContext().getAccountId(),
                        RenvaTroApplication.getAppContext().getDeviceId_2(),
                        y.toString(),
                        x.toString(),
                        String.valueOf(accuracy),
                        src,
                        "8",
                        "",
                        "",
                        "",
                        "",
                        userid,
                        "",
                        "",
                        "",
                        ToolBox.getBatteryLevel(HomeActivity.this),
                        "");
                // Queued on the man-alive queue created in onCreate. The listener above runs when
                // the service reports the result.
                SendPacketService.getInstance().sendPacket(packet, manAliveQueueId);
            }
        }
    }

    /**
     * Chooses the path for a manual departure or arrival. Without a beacon, departure opens
     * CheckpointDialog and arrival opens ManualCpActivity. With a beacon whose arrival was already
     * sent automatically, an arrival only shows a toast. Every other case starts location updates,
     * and the callback sends the round. Example: beacon present, arrival not yet sent, departure
     * chosen, so location updates start.
     */
    public void onSendRoundAlarm(String roundType) {

        // The beacon string is refreshed only when the tracking service holds a beacon. Otherwise
        // the previous value stays.
        if (BeaconTrackingService.beacon != null) {
            mCurrentBeacon = BeaconTrackingService.getBeaconString(BeaconTrackingService.beacon);
        }

        if (mCurrentBeacon.equals("") && roundType.equals(Constants.ROUND_DEPARTURE)) {
            Intent intent = new Intent(this, CheckpointDialog.class);
            intent.putExtra("com.renvatro.android.vigicontrol.round_type", roundType);
            startActivity(intent);
        } else if (mCurrentBeacon.equals("") && roundType.equals(Constants.ROUND_ARRIVAL)) {
            launchCheckpointDialog(roundType);
        } else if (!mCurrentBeacon.equals("") && BeaconTrackingService.beaconArrivalSent && roundType.equals(Constants.ROUND_ARRIVAL)) {
            Toast.makeText(this, getText(R.string.arrival_sent_auto), Toast.LENGTH_LONG).show();
        } else {
            if (mPresenter != null) {
                mPresenter.checkPermissionsAndStartLocationUpdates();
            }
        }
    }

    private void launchCheckpointDialog(String roundType) {
        Intent intent = new Intent(this, ManualCpActivity.class);
        intent.putExtra("com.renvatro.android.vigicontrol.round_type", roundType);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(HomeActivity.this, getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
    }

    /**
     * Clears mNavigateAutomatically before opening the assignment map, so every later resume
     * passes false to getAssigns.
     */
    @Override
    public void navigateToAssign(Assign assign) {
        mNavigateAutomatically = false;
        Intent intent = new Intent(this, AssignMapActivity.class);
        intent.putExtra("ASSIGN_EXTRA", assign);
        startActivity(intent);
    }

    @Override
    public void navigateToListAssigns() {
        startActivity(new Intent(this, AssignActivity.class));
    }

    @Override
    public void showToast(int message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    /**
     * true shows the pending-assignment badge and false hides it.
     */
    @Override
    public void showAssignPendingBadge(boolean isSettled) {
        if (isSettled) {
            imgBadgePendingAssigns.setVisibility(View.VISIBLE);
        } else {
            imgBadgePendingAssigns.setVisibility(View.GONE);
        }
    }

    /**
     * Resets man-alive after any send attempt. It stores a send status of true, disables man-alive
     * long press, turns the other buttons back on, shows the disabled icon and cancels the timer.
     * It then clears the offline man-alive preferences, publishes that the user sent the signal,
     * and cancels notification 1104.
     */
    private void disableManAliveAnimation() {
        stopManAliveAnimation();
        SharedPreferences prefs = getSharedPreferences(AppParams.MAN_ALIVE_PREFERENCES_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("manAliveSendStatus", true);
        editor.apply();
        buttonManAlive.setLongClickable(false);
        setButtonsStatus(true);
        iconManAlive.setImageResource(R.drawable.presencia_disabled);
        if (manAliveTimer != null) {
            manAliveTimer.cancel();
        }

        SharedPreferences prefsOffline = getSharedPreferences(AppParams.MAN_ALIVE_OFFLINE_PREFERENCES_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor2 = prefsOffline.edit();
        editor2.clear();
        editor2.apply();

        RenvaTroApplication.getAppContext().publishManAliveSendByUser();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(1104);
    }

    /**
     * The icon and the label shake with different animations. setAnimation together with
     * startAnimation starts them at once.
     */
    private void startManAliveAnimation() {
        AnimationSet animationset = new AnimationSet(true);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake2);
        animationset.addAnimation(anim);
        layoutIconManAlive.setAnimation(animationset);
        layoutIconManAlive.startAnimation(animationset);

        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.shake3);
        layoutTextManAlive.setAnimation(anim1);
        layoutTextManAlive.startAnimation(anim1);
    }

    private void stopManAliveAnimation() {
        layoutIconManAlive.clearAnimation();
        layoutTextManAlive.clearAnimation();
    }

    /**
     * The SOS code and cancel code are read fresh from the application each time, so the alarm map
     * gets the current values.
     */
    private String getCode() {
        return RenvaTroApplication.getAppContext().getSosAlarmCode();
    }

    private String getCancelCode() {
        return RenvaTroApplication.getAppContext().getSosCancelAlarmCode();
    }

    /**
     * Non-cancellable dialog, not closed by touching outside. Its only button finishes this
     * activity.
     */
    public void showUnallocatedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.nak_message)
                .setCancelable(false)
                .setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        dialogUnallocatedDialog = builder.create();
        dialogUnallocatedDialog.setCanceledOnTouchOutside(false);
        dialogUnallocatedDialog.show();

    }

    /**
     * Handles the login-config response from tryLoginRF. On 200, a body the metadata helper
     * accepts is only logged, and a null or rejected body shows the unallocated dialog. The body
     * is then turned back into JSON through Gson to read the user token. A non-200 response or a
     * network failure is only logged.
     */
    retrofit2.Callback loginCallBack = new retrofit2.Callback() {
        @Override
        public void onResponse(Call call, Response response) {
            if (response.code() == 200) {
                MetadataHelper metadataHelper = new MetadataHelper(HomeActivity.this, true, HomeActivity.this);
                if (response.body() != null && metadataHelper.processLoginResponse((AuthResponse) response.body())) {
                    Log.i("@_HomeActivity", "Se obtuvo la metadata");
                } else {
                    LogRepository.addLog("Unallocated account, contact your provider.");
                    showUnallocatedDialog();
                }
                // Runs even after the unallocated dialog has been shown. A JSON error is only
                // printed.
                Gson gson = new Gson();
                try {
                    if (response.body() != null) {
                        String myResponse = gson.toJson(response.body());
                        JSONObject json = new JSONObject(myResponse);
                        Login login = new Login(json);

                        if (login.getUserToken() != null) {
                            // A token that is non-empty and differs from AppParams.OAUTH sets the
                            // awcc flag true, which adds the targets item the next time the drawer
                            // is built. An empty or equal token sets it false, and a null token
                            // leaves it unchanged.
                            if (!login.getUserToken().isEmpty() && !login.getUserToken().equals(AppParams.OAUTH)) {
                                RenvaTroApplication.getAppContext().setHasAwcc(true);
                            } else {
                                RenvaTroApplication.getAppContext().setHasAwcc(false);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                LogRepository.addLog("Unable to connect to the server, contact your provider.");
            }
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            LogRepository.addLog("Unable to connect to the server, contact your provider.");
        }
    };

    /**
     * Sends the device description from getJsonConfig only when a server ip is set. The response
     * goes to loginCallBack.
     */
    protected void tryLoginRF() {
        LoginServiceRF loginService = ServiceGenerator.getLoginServiceRF();
        if (RenvaTroApplication.getAppContext().getIp() != null) {
            loginService.getLoginConfig(getJsonConfig(this)).enqueue(loginCallBack);
        }
    }

    /**
     * Builds the device description as JSON. If the package lookup fails, the version code is -1
     * and the version name is empty. A failing put skips the remaining keys, and the partly filled
     * JSON is still returned.
     */
    public static String getJsonConfig(Context context) {
        int versionCode = -1;
        String versionName = "";
        try {
            PackageInfo pInfo = null;
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        JSONObject json = new JSONObject();
        try {
            json.put("Telefono", RenvaTroApplication.getAppContext().getTelefono());
            json.put("Imei", RenvaTroApplication.getAppContext().getDeviceId_2());
            json.put("Modelo", Build.MODEL);
            json.put("Marca", Build.MANUFACTURER);
            json.put("Version", Build.VERSION.RELEASE);
            json.put("AppVersion", versionName);
            json.put("AppVersionCode", versionCode);
            json.put("Tipo", RenvaTroApplication.getDeviceSystem());
            json.put("Nombre", RenvaTroApplication.getAppContext().getNombre());
            json.put("pushToken", RenvaTroApplication.getAppContext().getPushTokenFromSp());
            json.put("AppType", RenvaTroApplication.getAppContext().getAppType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private void setUpLayoutFromConfig(JSONObject jsonConfig) {
        if (jsonConfig != null) {
            setUpButtonsFromConfig(jsonConfig);
        }
    }

    /**
     * Each button key defaults to 1, visible and enabled, when absent. optString without a default
     * returns an empty string for a missing key, so the string resource label applies. Example:
     * btnHomePanico set to 2 shows panic disabled at 0.5 alpha.
     */
    private void setUpButtonsFromConfig(JSONObject jsonConfig) {
        if (jsonConfig != null) {
            setUpButton(buttonSos, textViewSos, jsonConfig.optInt("btnHomePanico", 1), jsonConfig.optString("btnHomePanicoNombre"), getString(R.string.panic));
            setUpButton(buttonRoundNews, textViewNews, jsonConfig.optInt("btnHomeNovedades", 1), jsonConfig.optString("btnHomeNovedadesNombre"), getString(R.string.novedad));
            setUpButton(buttonAssign, textViewAssign, jsonConfig.optInt("btnHomeAsignacion", 1), jsonConfig.optString("btnHomeAsignacionNombre"), getString(R.string.assign));
            setUpButton(buttonRound, textViewRound, jsonConfig.optInt("btnControlRonda", 1), jsonConfig.optString("btnControlRondaNombre"), getString(R.string.ronda));
            // Man-alive takes only its label from config. Its visibility is set in updateUI.
            textViewManAlive.setText(jsonConfig.optString("btnHomeHombreVivoNombre").contentEquals("") ? getString(R.string.hombre_vivo) : jsonConfig.optString("btnHomeHombreVivoNombre"));

            // btnVerRondas works as two states here: 0 hides the rounds container and its
            // separator, and any other value shows them. A non-empty name renames it.
            int state = jsonConfig.optInt("btnVerRondas", 1);
            String name = jsonConfig.optString("btnVerRondasNombre", "");
            if (state == 0) {
                contenedorRonda.setVisibility(View.GONE);
                rlSeparador.setVisibility(View.GONE);
            } else {
                contenedorRonda.setVisibility(View.VISIBLE);
                rlSeparador.setVisibility(View.VISIBLE);
            }

            if (!name.isEmpty()) {
                textViewRoutes.setText(name);
            }
        }
    }

    /**
     * Three-state rule for the rounds container: 0 hides it and the separator, 1 shows it enabled,
     * 2 shows it disabled. Any other value leaves both as they are.
     */
    private void setUpMenuFromConfig(int state) {
        switch (state) {
            case 0:
                contenedorRonda.setVisibility(View.GONE);
                rlSeparador.setVisibility(View.GONE);
                break;
            case 1:
                contenedorRonda.setVisibility(View.VISIBLE);
                contenedorRonda.setEnabled(true);
                rlSeparador.setVisibility(View.VISIBLE);
                break;
            case 2:
                contenedorRonda.setVisibility(View.VISIBLE);
                contenedorRonda.setEnabled(false);
                rlSeparador.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * State 0 hides the view without changing its text. State 1 shows it enabled at full alpha,
     * and 2 shows it disabled at half alpha. Any other state changes nothing. The label is
     * customText unless that is empty.
     */
    private void setUpButton(View view, TextView tvView, int state, String customText, String defaultText) {
        switch (state) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                view.setEnabled(true);
                view.setAlpha(1f);
                tvView.setText(customText.contentEquals("") ? defaultText : customText);
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                view.setEnabled(false);
                view.setAlpha(0.5f);
                tvView.setText(customText.contentEquals("") ? defaultText : customText);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Sets the language again, because a returning screen may have changed it.
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());
        Log.d("@-HomeActivity", "onActivityResult " + requestCode);

        // The ZXing parser returns a result only for its own request code, so it is tried first. A
        // scan with contents stores the code and starts location updates. A cancelled scan has
        // null contents and does nothing.
        IntentResult results = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (results != null) {
            String contents = results.getContents();
            if (contents != null) {
                Log.d("QRCode", contents);
                mCurrentResultRoundCode = contents;

                showLoading();
                if (mPresenter != null) {
                    mPresenter.checkPermissionsAndStartLocationUpdates();
                }
            }
        } else if (requestCode == NFC_REQUEST) {
            if (resultCode == RESULT_OK) {
                // The "code" extra from the NFC screen becomes the round code. mRoundType was
                // already set to NFC by the chooser, so sendRound sends it as an NFC arrival.
                String code = intent.getStringExtra("code");
                mCurrentResultRoundCode = code;
                LogRepository.addLog("NFC: NFC_REQUEST in HomeActivity, code" + code);

                Log.d("NFC", code);
                showLoading();

                if (mPresenter != null) {
                    mPresenter.checkPermissionsAndStartLocationUpdates();
                }

                Toast.makeText(this, getResources().getString(R.string.nfc_read_ok), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == REQ_ENTER_PATTERN) {
            // The retry count comes from the lock-pattern result and is only logged on success.
            int retry = intent.getIntExtra(LockPatternActivity.EXTRA_RETRY_COUNT, 0);
            ToolBox.getLogDateString();
            switch (resultCode) {
                case RESULT_OK:
                    // The user passed
                    LogRepository.addLog("MAN_ALIVE Lock pattern input success. Attempts: " + retry);
                    sendManAlive();
                    break;
                case RESULT_CANCELED:
                    // The user cancelled the task
                    break;
                case 2:
                case 3:
                    // The user failed to enter the pattern
                    RenvaTroApplication.getAppContext().notifyManAliveFailed("MAN_ALIVE_USER_FAILED_PATTERN", "VGPI", new SendPacketServiceListener() {
                        @Override
                        public void onSendFailed(String packetId, long queueId) {
                        }

                        @Override
                        public void onSendComplete(String packetId, long queueId, String response) {
                        }

                        @Override
                        public void onSendProgress(int dataIndex) {
                        }
                    });
                    LogRepository.addLog("MAN_ALIVE Lock pattern input failed.");
                    break;
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                mPresenter.checkPermissionsAndStartLocationUpdates();
            } else if (resultCode == RESULT_CANCELED) {
                sendRound(null);
            }
        } else if (requestCode == SETTINGS_ACTIVITY_REQ) {
            Log.d("@-HomeActivity", "Recrear Actividad");
            // Rebuilds the whole screen, so settings such as language take effect with a fresh
            // onCreate.
            recreate();
        }

        // Checked apart from the chain above, so a selfie result reaches the presenter whichever
        // earlier branch ran.
        if (SELFIE_END == requestCode) {
            mPresenter.onActivityResult(this, requestCode, resultCode, intent);
        }
    }

    @Override
    public void onImageDownloadAsyncTaskFinished() {
        // When the image download finishes, the background and drawer logo are refreshed from the
        // newly loaded bitmaps.
        setBackgroundImage();
        setDrawerLogo();
    }

    private void setDrawerLogo() {
        // The downloaded logo is used only when a downloaded background bitmap exists. A null logo
        // leaves the view's current image. Otherwise Glide loads the bundled logo, but only while
        // the context is still valid for it.
        if (RenvaTroApplication.getAppContext().getBGImageBitmap() != null || RenvaTroApplication.getAppContext().getBakgroundImageBitmap() != null) {
            Bitmap logo = RenvaTroApplication.getAppContext().getLogoImageBitmap();
            if (logo != null) {
                imgNavLogo.setImageBitmap(logo);
            }
        } else {
            if (isValidContextForGlide(this)) {
                GlideApp
                        .with(getApplicationContext())
                        .load(R.drawable.logo)
                        .into(imgNavLogo);
            }
        }
    }

    /**
     * Presencia - Manalive
     */
    final Handler manAliveHandler = new Handler() {
        // Runs on the thread that created the activity. Whatever message arrives, it returns
        // man-alive to idle with the disabled icon, turns the other buttons back on and cancels
        // the timer.
        @Override
        public void handleMessage(Message msg) {
            stopManAliveAnimation();
            iconManAlive.setImageResource(R.drawable.presencia_disabled);
            buttonManAlive.setLongClickable(false);
            setButtonsStatus(true);
            if (manAliveTimer != null) {
                manAliveTimer.cancel();
            }
        }
    };

    private BroadcastReceiver manAliveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // ENABLE rechecks the state through checkManAlive, so the button turns on only if the
            // man-alive wrapper reports on. DISABLE forces the idle state directly.
            switch (intent.getAction()) {
                case "com.renvatro.android.vigicontrol.MAN_ALIVE_ENABLE_BUTTON":
                    Log.i(TAG, "RecibidoBroadcast Enable button");
                    checkManAlive();
                    break;
                case "com.renvatro.android.vigicontrol.MAN_ALIVE_DISABLE_BUTTON":
                    Log.i(TAG, "RecibidoBroadcast Disable button");
                    stopManAliveAnimation();
                    iconManAlive.setImageResource(R.drawable.presencia_disabled);
                    buttonManAlive.setLongClickable(false);
                    setButtonsStatus(true);
                    break;
            }
        }
    };

    /**
     * Finds the menu containers and sets their click listeners. It runs from findAndInitViews and
     * again on every resume, replacing the listeners each time. setButtonsStatus uses these
     * fields, so this must run before it.
     */
    protected void setUpMenu() {
        contenedorRonda = findViewById(R.id.contenedorRonda);
        contenedorTasks = findViewById(R.id.contenedorTasks);
        contenedorTimer = findViewById(R.id.contenedorTimer);
        rlSeparador = findViewById(R.id.rlSeparador);

        contenedorRonda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValidVersion chooses between the round map and the plain rounds list.
                if (RenvaTroApplication.getAppContext().isValidVersion("16.7.2.440")) {
                    startActivity(new Intent(HomeActivity.this, RoundMapActivity.class), null);
                } else {
                    startActivity(new Intent(HomeActivity.this, ViewRoundsActivity.class));
                }
            }
        });

        contenedorTasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
            }
        });

        contenedorTimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // Confirms the end of the shift. The negative button does nothing, so it only
                // closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                builder.setMessage(R.string.fin_guardia)
                        .setCancelable(false)

                        .setNegativeButton(getResources().getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });
                builder.setCancelable(false)
                        .setPositiveButton(getResources().getString(R.string.si),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        showLoading();
                                        User user = RenvaTroApplication.getAppContext().getUser_2();
                                        // Kept in fields so the selfie flow and notifyUserLogout
                                        // can use them after the dialog closes. The password comes
                                        // from the first stored user login.
                                        lastUserName = user == null ? SharedPreferencesRepository.getLastUserName() : user.getUser();
                                        lastUserId = user == null ? SharedPreferencesRepository.getLastUserID() : user.getNumericId();
                                        lastUserPass = ((UserLogin) RenvaTroApplication.getAppContext().getUserLogins().get(0)).getPass();
                                        if (isUserSelfieRequired(lastUserName)) {
                                            dialogSelfie();
                                        } else {
                                            BackToSplash();
                                        }
                                    }
                                });
                dialogTimer = builder.create();
                dialogTimer.show();
            }
        });

    }

    /**
     * Logs out and returns to the splash screen. The selector values are read before the logout
     * request, so the splash screen receives the values in place now. If the logout send fails,
     * the loader goes and the user stays here. A current user must be set, because getUser_2() is
     * dereferenced directly.
     */
    private void BackToSplash() {
        Intent goToSplash = new Intent(HomeActivity.this, SplashActivity.class);
        // CLEAR_TOP removes the activities above an existing splash instance in the task before it
        // is shown.
        goToSplash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        final String auxObjectiveName = SharedPreferencesRepository.getObjectiveName();
        final String auxIdCuenta = SharedPreferencesRepository.getAccountIdForSelector();
        final String auxSmartTrackId = SharedPreferencesRepository.getSmartTrackIdForSelector();

        // The logout flag and the cleared objective selection are stored before the request, so
        // they stay set even when the send fails.
        RenvaTroApplication.getAppContext().setuserLogOut(true);
        SharedPreferencesRepository.setObjectiveSelected(false);
        String userName = RenvaTroApplication.getAppContext().getUser_2().getUser();
        long userId = RenvaTroApplication.getAppContext().getUser_2().getNumericId();
        RenvaTroApplication.getAppContext().notifyUserLogout(userName, userId, new SendPacketServiceListener() {
            @Override
            public void onSendFailed(String packetId, long queueId) {
                hideLoading();
            }

            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                RenvaTroApplication.getAppContext().logout();
                // A single-objective account has its selection restored, and the splash opens with
                // no extras. Every other account opens the splash with the switch flag plus the
                // saved objective name, account id and tracking id.
                if (SharedPreferencesRepository.getObjectives() != null
                        && SharedPreferencesRepository.getObjectives().equals("SINGLE_OBJECTIVE")) {
                    SharedPreferencesRepository.setObjectiveSelected(true);
                    startActivity(goToSplash);
                    finish();
                } else {
                    goToSplash.putExtra("FLAG_SWITCH_OBJECTIVE_TYPE", 1);
                    goToSplash.putExtra("OBJECTIVE_NAME", auxObjectiveName);
                    goToSplash.putExtra("ACCOUNT_ID_FOR_SELECTOR", auxIdCuenta);
                    goToSplash.putExtra("ID_SMART_TRACK", auxSmartTrackId);

                    startActivity(goToSplash);
                    finish();
                }
            }

            @Override
            public void onSendProgress(int dataIndex) {
            }
        });
    }

    /**
     * Sends a logout for lastUserName and lastUserId, which the shift-end dialog fills in. Success
     * hides the loader and finishes this screen, and failure only hides the loader.
     */
    private void notifyUserLogout() {
        RenvaTroApplication.getAppContext().notifyUserLogout(lastUserName, lastUserId, new SendPacketServiceListener() {
            @Override
            public void onSendFailed(String packetId, long queueId) {
                hideLoading();
            }

            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                hideLoading();
                finish();
            }

            @Override
            public void onSendProgress(int dataIndex) {
            }
        });
    }

    /**
     * Set by the shift-end confirmation. onPictureTaked also reads lastUserName when it opens the
     * target screen.
     */
    String lastUserName;
    long lastUserId;
    String lastUserPass;

    /**
     * Compares names in lower case after trimming. A match needs a selfie when its metadata
     * contains the character 1 anywhere, so "0,1" counts. No match, or matches without such
     * metadata, give false, as does an empty list.
     */
    private boolean isUserSelfieRequired(String userName) {
        for (UserAccount ua : userAccounts) {
            if (ua.getUsuCnombre().toLowerCase().trim().contentEquals(userName.toLowerCase().trim())) {
                if (ua.getUsuCmetadata() != null && ua.getUsuCmetadata().contains("1")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Non-cancellable. Cancel hides the loader left by the calling flow and keeps the user here.
     * Accept asks the presenter for permissions and a picture, which arrives in onPictureTaked.
     */
    private void dialogSelfie() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.end_selfie)
                .setCancelable(false)

                .setNegativeButton(getResources().getString(R.string.cancelar),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                hideLoading();
                                dialog.dismiss();
                            }
                        });
        builder.setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.aceptar),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                executePhotoTask();
                            }
                        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    private void executePhotoTask() {
        try {
            // Any exception from the presenter becomes a generic error toast, and the user stays
            // here.
            mPresenter.checkPermissionsAndTakePicture();
        } catch (Exception e) {
            e.printStackTrace();
            showToast(R.string.error);
        }
    }

    /**
     * Same two-part shake as man-alive, applied to the assign icon and label.
     */
    private void startNewAssignAnimation() {
        AnimationSet animationset = new AnimationSet(true);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake2);
        animationset.addAnimation(anim);
        layoutIconAssign.setAnimation(animationset);
        layoutIconAssign.startAnimation(animationset);

        Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.shake3);
        layoutTextAssign.setAnimation(anim1);
        layoutTextAssign.startAnimation(anim1);
    }

    private void stopNewAssignAnimation() {
        layoutIconAssign.clearAnimation();
        layoutTextAssign.clearAnimation();
    }

    /**
     * Delivered on the main thread only between onStart and onStop. It shakes the assign button
     * and shows the badge without fetching assignments again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewAssignEvent(NewAssignEvent event) {
        startNewAssignAnimation();
        showAssignPendingBadge(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGenericEvent(GenericEvent event) {
        // Only the UI-update type runs updateUI. Other generic events are ignored here.
        if (event.getType() == GenericEvent.Companion.getTYPE_UPDATE_UI()) {
            updateUI();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bus registration is tied to onStart and onStop, so events posted while the screen is
        // stopped do not reach these subscribers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private BroadcastReceiver unreadMessageCounterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Broadcasts arrive on the main thread, and runOnUiThread runs the update right away
            // there. The count is stored, but the rebuilt badge reads the application's counter.
            runOnUiThread(new Runnable() {
                public void run() {
                    String count = intent.getStringExtra("value");
                    unreadMessages = count;
                    setUpNavigationView();
                }
            });
        }
    };

    private String unreadMessages;

    /**
     * Stamps the time of the last send, which the location callbacks compare against
     * SEND_ROUND_DEAD_TIME.
     */
    public void updateSendRoundLastTime() {
        lastTimeSendRound = System.currentTimeMillis();
    }

    /**
     * Each of the three outcomes first stops location updates, then sends unless a round went out
     * within the last SEND_ROUND_DEAD_TIME ms. A result sends its location, and an error or
     * timeout sends null, which sendRound replaces with the last GPS location. Example: last send
     * at 100000 ms, result at 110000: 110000 - 20000 = 90000, which is not above 100000, so
     * nothing is sent and the loader hides.
     */
    private MyLocationCallback mMyLocationCallback = new MyLocationCallback() {
        @Override
        public void onLocationResult(Location location) {
            lastLocation = location;
            if (mPresenter != null) {
                mPresenter.stopLocationUpdates();
            }

            long sendTime = System.currentTimeMillis() - SEND_ROUND_DEAD_TIME;
            if (lastTimeSendRound < sendTime) {
                Log.d(TAG, "Send Round location " + location.getLatitude() + ";" + location.getLongitude());
                sendRound(location);
            } else {
                Log.d(TAG, "Can't send round arrival on dead time");
                hideLoading();
            }
        }

        @Override
        public void onLocationError() {
            if (mPresenter != null) {
                mPresenter.stopLocationUpdates();
            }

            long sendTime = System.currentTimeMillis() - SEND_ROUND_DEAD_TIME;
            if (lastTimeSendRound < sendTime) {
                Log.d(TAG, "Send Round location on Error");
                sendRound(null);
            } else {
                Log.d(TAG, "Can't send round arrival on dead time");
                hideLoading();
            }
        }

        @Override
        public void onLocationTimeout() {
            if (mPresenter != null) {
                mPresenter.stopLocationUpdates();
            }

            long sendTime = System.currentTimeMillis() - SEND_ROUND_DEAD_TIME;
            if (lastTimeSendRound < sendTime) {
                Log.d(TAG, "Send Round location on Error");
                sendRound(null);
            } else {
                Log.d(TAG, "Can't send round arrival on dead time");
                hideLoading();
            }
        }
    };

    private void sendRound(Location location) {
        // Stamped first, so the dead time applies even when this call ends early for lack of
        // permission.
        updateSendRoundLastTime();
        // With no location and neither location permission granted, the loader hides and nothing
        // is sent. With a permission, the last known GPS location is used, which may itself be
        // null.
        if (location == null) {
            LogRepository.addLog(mRoundType + ": Error getting location");

            LocationManager locationManager = (LocationManager) RenvaTroApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                hideLoading();
                return;
            }
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        final Location locationCopy = location;
        if (mPresenter != null) {
            // Manual types send departure or arrival with the beacon. NFC and QR both send an
            // arrival, each putting the code in a different argument of sendRoundAlarm. All four
            // go on the round queue.
            switch (mRoundType) {
                case HomeActivity.ROUND_MANUAL_DEPARTURE:
                    mPresenter.sendRoundAlarm(
                            Constants.ROUND_DEPARTURE,
                            "",
                            mCurrentBeacon,
                            "",
                            RenvaTroApplication.getAppContext().getDeviceId_2(),
                            locationCopy,
                            ToolBox.getBatteryLevel(this),
                            roundQueueId);
                    break;
                case HomeActivity.ROUND_MANUAL_ARRIVAL:
                    mPresenter.sendRoundAlarm(
                            Constants.ROUND_ARRIVAL,
                            "",
                            mCurrentBeacon,
                            "",
                            RenvaTroApplication.getAppContext().getDeviceId_2(),
                            locationCopy,
                            ToolBox.getBatteryLevel(this),
                            roundQueueId);
                    break;
                case HomeActivity.ROUND_NFC:
                    mPresenter.sendRoundAlarm(
                            Constants.ROUND_ARRIVAL,
                            "",
                            "",
                            mCurrentResultRoundCode,
                            RenvaTroApplication.getAppContext().getDeviceId_2(),
                            locationCopy,
                            ToolBox.getBatteryLevel(this),
                            roundQueueId);
                    break;
                case HomeActivity.ROUND_QR_CODE:
                    mPresenter.sendRoundAlarm(
                            Constants.ROUND_ARRIVAL,
                            mCurrentResultRoundCode,
                            "",
                            "",
                            RenvaTroApplication.getAppContext().getDeviceId_2(),
                            locationCopy,
                            ToolBox.getBatteryLevel(this),
                            roundQueueId);
                    break;
            }
        }
    }

    /**
     * The queue ids are assigned in onCreate, before any handler or callback can use them.
     */
    private long roundQueueId;
    private long manAliveQueueId;
    private long assignQueueId;

    /** EVENTO TOMAR SELFIE **/

    @Override
    public void onPictureTaked(final File imgFile) {
        // A missing file does nothing. Otherwise the selfie is shown in ivSelfie. After 1500 ms
        // the presenter sends the report, and then an objective change opens the target screen
        // with the current user's password, or else BackToSplash runs.
        if (imgFile.exists()) {
            ImageView myImage = findViewById(R.id.ivSelfie);
            Glide.with(HomeActivity.this)
                    .load(imgFile)
                    .into(myImage);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.checkBtnReportAndSend();
                    if (targetChange) {
                        Intent intent = new Intent(HomeActivity.this, TargetActivity.class);
                        intent.putExtra(TargetActivity.EXTRA_USER_TOKEN, SharedPreferencesRepository.getTokenForSelector());
                        intent.putExtra(TargetActivity.EXTRA_ACCOUNT_ID, SharedPreferencesRepository.getAccountIdForSelector());
                        intent.putExtra(TargetActivity.EXTRA_ACCOUNT_NAME, SharedPreferencesRepository.getNameForSelector());
                        intent.putExtra(TargetActivity.EXTRA_SMARTTRACK_ID, SharedPreferencesRepository.getSmartTrackIdForSelector());
                        intent.putExtra(TargetActivity.USER_NAME, lastUserName);
                        intent.putExtra(TargetActivity.USER_PASS, RenvaTroApplication.getAppContext().getUser_2().getPass());
                        startActivity(intent);
                        finish();
                    } else {
                        BackToSplash();
                    }
                }
            }, 1500);
        }
    }

    @Override
    public void finishActivity() {
    }

    @Override
    public void showToast(int stringId) {
        Toast.makeText(HomeActivity.this, stringId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoader(boolean status) {
    }


    private void tratarIntent(Intent intent) {
    }

    private boolean silentLogin() {
        return false;
    }

    @Override
    public void showUploadingSnackbar(int titleR, int messageR, int actionR) {
        // Only title id 506 is acted on, by showing the permission snackbar. Every other value is
        // ignored.
        if (titleR == 506) {
            showSnackbarPermission();
        }
    }

    private void showSnackbarPermission() {
        // The action opens this application's details page in system settings, in a new task,
        // where the denied permission can be granted.
        showSnackbarLong(R.string.permission_denied_explanation, R.string.settings,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", "com.renvatro.android.vigicontrol", null);
                        intent.setData(uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
    }

    private void showSnackbarLong(int mainTextStringId, int actionStringId, View.OnClickListener listener) {
        // Anchored to the content root and shown for LENGTH_LONG with a single action button.
        Snackbar.make(findViewById(android.R.id.content), getResources().getString(mainTextStringId), Snackbar.LENGTH_LONG).setAction(getString(actionStringId), listener).show();
    }
}
