/*
 * Checks that both fields are filled, sends the pair with the stored account id to the login
 * service, and sorts the reply into a signed-in user, a refused login or a network error. A
 * signed-in user goes through startGuardSession, which sets the application's user, reads the
 * login configuration again and sends the user-login event on the queue created in onCreate. Only
 * after that does goToHome open home. The pending login call is kept so onDestroy can cancel it,
 * and the cancelled call's failure is ignored.
 */
package com.renvatro.android.vigicontrol.features.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvatro.android.vigicontrol.R;
import com.renvatro.android.vigicontrol.application.RenvaTroApplication;
import com.renvatro.android.vigicontrol.database.MetadataHelper;
import com.renvatro.android.vigicontrol.databinding.ActivityLoginBinding;
import com.renvatro.android.vigicontrol.features.base.RenvaTroActivity;
import com.renvatro.android.vigicontrol.features.home.HomeActivity;
import com.renvatro.android.vigicontrol.features.log.domain.repository.LogRepository;
import com.renvatro.android.vigicontrol.model.Login.AuthResponse;
import com.renvatro.android.vigicontrol.model.User;
import com.renvatro.android.vigicontrol.model.UserLogin;
import com.renvatro.android.vigicontrol.networking.retrofit.ServiceGenerator;
import com.renvatro.android.vigicontrol.service.connectivity.SendPacketServiceListener;
import com.renvatro.android.vigicontrol.service.connectivity.impl.JsonPostPacketSender;
import com.renvatro.android.vigicontrol.service.connectivity.impl.SendPacketService;
import com.renvatro.android.vigicontrol.sharedpreferences.SharedPreferencesRepository;
import com.renvatro.android.vigicontrol.utils.AppParams;
import com.renvatro.android.vigicontrol.utils.Constants;
import com.renvatro.android.vigicontrol.utils.ImageDownloadAsyncTaskListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Guard login (layout activity_login) for the device's current objective. The user and password
 * are checked by the server; an empty field or a refused pair shows the error label and nothing
 * is sent. Once in, the guard's session starts (startGuardSession) and home opens.
 */
public class LoginActivity extends RenvaTroActivity implements LoginViewContract, ImageDownloadAsyncTaskListener {

    private ActivityLoginBinding binding;
    private Call<JsonObject> callLogin;
    /**
     * Queue created once per screen for posts to AppParams.REST_EVENTS; startGuardSession sends
     * the user-login event on it.
     */
    private long loginQueueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies again the language the application already holds, before any view is inflated.
        RenvaTroApplication.getAppContext().setLanguage(RenvaTroApplication.getAppContext().getLanguage());
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loginQueueId = SendPacketService.getInstance().createQueue(new JsonPostPacketSender(AppParams.REST_EVENTS));
        findAndInitViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setBackgroundImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (callLogin != null) {
            callLogin.cancel();
        }
    }

    @Override
    protected void findAndInitViews() {
        try {
            // If the lookup fails, the stack trace is printed and the label keeps its layout text.
            binding.textVersionNumber.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The screen starts with no loader showing; login() turns it on.
        hideLoading();

        // The objective the guard logs in to, as chosen in SelectAccountActivity; a single-objective
        // device has no name stored and shows none.
        String objective = SharedPreferencesRepository.getObjectiveName();
        if (objective != null && !objective.isEmpty()) {
            List<String> objectives = new ArrayList<>();
            objectives.add(objective);
            // A one-item, disabled spinner shows the objective without letting it be changed here.
            binding.actLogSpinnerObj.setAdapter(new ArrayAdapter<>(this, R.layout.item_spinner_login_obj, objectives));
            binding.actLogSpinnerObj.setEnabled(false);
        } else {
            binding.actLogSpinnerObj.setVisibility(View.GONE);
        }

        // Names of the guards who logged in on this device before.
        List<String> users = new ArrayList<>();
        for (UserLogin userLogin : RenvaTroApplication.getAppContext().getUserLogins()) {
            users.add(userLogin.getUser());
        }
        binding.inputUser.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, users));
        // Suggestions appear after the first typed character.
        binding.inputUser.setThreshold(1);

        binding.buttonIngresar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        binding.buttonCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void login() {
        // Any error from the previous attempt is hidden first, so each check starts clean.
        binding.labelClaveError.setVisibility(View.GONE);
        // The user name is trimmed but the password is not, so spaces in a password are kept.
        final String user = binding.inputUser.getText().toString().trim();
        String pass = binding.inputPass.getText().toString();
        if (user.isEmpty() || pass.isEmpty()) {
            showLoginError(R.string.complete_all_data);
            return;
        }

        showLoader(true);
        // The objective the device is in now: ServerActivity stores it at association and
        // SelectAccountActivity when one is chosen (the app's account follows at the next
        // configuration read, in startGuardSession).
        callLogin = ServiceGenerator.getLoginServiceRF().loginUser(user, pass, SharedPreferencesRepository.getAccountIdForSelector());
        callLogin.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject body = response.body();
                // Success needs all of these: HTTP 200, a body, success set to true and a User
                // object. Anything short of that falls to the branches below.
                if (response.code() == 200 && body != null && body.has("success") && body.get("success").getAsBoolean()
                        && body.has("User")) {
                    // The loader stays on through the whole session start and is hidden only in
                    // goToHome.
                    User loggedUser = new Gson().fromJson(body.get("User"), User.class);
                    startGuardSession(LoginActivity.this, loggedUser, loginQueueId, LoginActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            goToHome();
                        }
                    });
                } else if (response.code() == 401 || response.code() == 200) {
                    LogRepository.addLog("LOGIN REFUSED | USER: " + user);
                    showLoader(false);
                    showLoginError(R.string.incorrect_password);
                } else {
                    // Any other status, such as 500, is treated as a connection problem and logged
                    // with its code.
                    LogRepository.addLog("LOGIN ERROR " + response.code());
                    showLoader(false);
                    showNetworkError();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // onDestroy cancels the pending call, which lands here; returning early keeps the
                // closed screen from showing a toast or touching its loader.
                if (call.isCanceled()) {
                    return;
                }
                LogRepository.addLog("LOGIN FAILED " + t.getMessage());
                showLoader(false);
                showNetworkError();
            }
        });
    }

    private void showLoginError(int message) {
        binding.labelClaveError.setText(message);
        binding.labelClaveError.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the guard's session (also used by TargetActivity after a change of objective): the
     * guard becomes the app's user, the device's configuration is read again for this guard
     * (MetadataHelper starts the guard's services, stores home's buttons config and gets the
     * account's images), then the user-login event goes out on queueId and onDone runs, whatever
     * the configuration answer was.
     */
    public static void startGuardSession(final Activity activity, final User user, final long queueId,
                                         final ImageDownloadAsyncTaskListener imageListener, final Runnable onDone) {
        // The guard becomes the application's user before the configuration request is built.
        LogRepository.addLog("LOGIN OK | USER: " + user.getUser());
        RenvaTroApplication.getAppContext().setUser_2(user);
        ServiceGenerator.getLoginServiceRF().getLoginConfig(HomeActivity.getJsonConfig(activity)).enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                if (response.code() == 200 && response.body() != null) {
                    // For LoginActivity the listener is the screen itself, so images that
                    // MetadataHelper finishes downloading refresh its background.
                    MetadataHelper metadataHelper = new MetadataHelper(activity, true, imageListener);
                    // A false result only adds a log line; the session goes on with the guard
                    // still set.
                    if (!metadataHelper.processLoginResponse(response.body())) {
                        LogRepository.addLog("Unallocated account, contact your provider.");
                    }
                } else {
                    LogRepository.addLog("Unable to connect to the server, contact your provider.");
                }
                // The event is requested before onDone runs, so it does not depend on the screen
                // that onDone may close.
                sendUserLogin(user, queueId);
                onDone.run();
            }

            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                // A transport failure is logged with the same text as a non-200 reply, so the log
                // cannot tell the two apart.
                LogRepository.addLog("Unable to connect to the server, contact your provider.");
                sendUserLogin(user, queueId);
                onDone.run();
            }
        });
    }

    /**
     * The user-login event, sent like the application's logout event (the guard's name as the
     * message, the last known position) on queueId.
     */
    private static void sendUserLogin(User user, long queueId) {
        RenvaTroApplication.getAppContext().notifyUserLogin(user, queueId, new SendPacketServiceListener() {
            @Override
            public void onSendFailed(String packetId, long queueId) {
                // Both outcomes are only logged with the packet id; a failed send does not undo
                // the login.
                LogRepository.addLog(Constants.USER_LOGIN + "| NOT SENT: " + packetId);
            }

            @Override
            public void onSendComplete(String packetId, long queueId, String response) {
                LogRepository.addLog(Constants.USER_LOGIN + "| SENT: " + packetId);
            }

            @Override
            public void onSendProgress(int progress) {
            }
        });
    }

    private void goToHome() {
        // Hides the loader that has stayed on since login() started.
        showLoader(false);
        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
        // If a HomeActivity is already in the task, the activities above it are closed and that
        // one receives the intent, instead of a second home being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // The login screen closes itself after handing off to home.
        finishActivity();
    }

    @Override
    public void showLoader(boolean status) {
        if (status) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void showNetworkError() {
        // One toast text covers both transport failures and unexpected status codes.
        Toast.makeText(this, getResources().getString(R.string.error_network), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onImageDownloadAsyncTaskFinished() {
        // Called through the listener given to MetadataHelper in startGuardSession; reloading the
        // background picks up the downloaded images.
        setBackgroundImage();
    }
}
