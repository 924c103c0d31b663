package com.renvatro.android.vigicontrol;

import android.app.Activity;

import com.renvatro.android.vigicontrol.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the stand-in server on the port given as -Dport (8080 by default), then the app
 * in its host, and prints the screen that is up and its visible texts. Not a test: surefire's default pattern skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("port", 8080));
        System.out.println("Stand-in server on " + server.baseUrl());
        Activity screen = AppHost.launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        server.stop();
    }
}
