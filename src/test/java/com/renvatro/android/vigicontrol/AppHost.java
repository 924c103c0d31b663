package com.renvatro.android.vigicontrol;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a start: opens the launcher activity that the manifest names, as a device's launcher would,
 * and follows each screen that one opens, as the device would show it.
 */
public final class AppHost {

    private AppHost() {
    }

    /** Starts the app from its launcher and returns the screen that is up once the start has settled. */
    public static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return settle(start(launcher));
    }

    /** Starts the activity the intent names, as the system would for startActivity. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Follows the screens the activity opens (each finishing one hands on to the next) and returns the last. */
    public static Activity settle(Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null) {
            activity = start(next);
        }
        return activity;
    }

    /**
     * Runs the main looper until the condition holds, while the app's background work (HTTP on its own threads)
     * goes on; fails after ten seconds.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the screen to open another one and returns that one, started. */
    public static Activity next(Activity activity) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return settle(start(next[0]));
    }

    /**
     * A new user's first run up to guard login: English on the language screen, then the server screen with this
     * machine's stand-in server and the device's name and phone (as the server knows them).
     */
    public static Activity setUpDevice(StubServer server, String name, String phone) {
        Activity language = launch();
        language.findViewById(R.id.checkInglish).performClick();
        language.findViewById(R.id.buttonNext).performClick();
        Activity serverScreen = settle(language);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ((EditText) serverScreen.findViewById(R.id.inputIp)).setText("127.0.0.1");
        ((EditText) serverScreen.findViewById(R.id.inputPuerto)).setText(String.valueOf(server.port()));
        ((EditText) serverScreen.findViewById(R.id.inputName)).setText(name);
        ((EditText) serverScreen.findViewById(R.id.inputTelefono)).setText(phone);
        serverScreen.findViewById(R.id.buttonTest).performClick();
        return next(serverScreen);
    }

    /** Guard login on the login screen; returns the screen that follows. */
    public static Activity logIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.inputUser)).setText(user);
        ((EditText) login.findViewById(R.id.inputPass)).setText(password);
        login.findViewById(R.id.buttonIngresar).performClick();
        return next(login);
    }

    /** The texts of the visible text views of a screen, top to bottom. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
