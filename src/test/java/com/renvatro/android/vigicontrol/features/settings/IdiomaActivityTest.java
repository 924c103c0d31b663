package com.renvatro.android.vigicontrol.features.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.RadioButton;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.R;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class IdiomaActivityTest extends AppHost {

    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(deviceLocale);
    }

    /** The language: chosen at first run and from settings, applied to the app and its screens (their texts in it), kept across a restart. */
    @Test
    public void chosenLanguageIsAppliedAndKeptAcrossARestart() {
        Activity language = launch();
        language.findViewById(R.id.checkSpanish).performClick();
        language.findViewById(R.id.buttonNext).performClick();
        Activity server = settle(language);
        assertEquals(ServerActivity.class, server.getClass());
        assertEquals("es", language(server));
        assertEquals("es", language(app));
        assertEquals("Asociar", ((Button) server.findViewById(R.id.buttonTest)).getText().toString());

        // From settings (no first-run extra): the stored choice is checked, a new one applies at once.
        Activity fromSettings = start(new Intent(app, IdiomaActivity.class));
        assertTrue(((RadioButton) fromSettings.findViewById(R.id.checkSpanish)).isChecked());
        fromSettings.findViewById(R.id.checkFrench).performClick();
        assertEquals("fr", language(app));

        // A new process starts in the device's language; the start applies the stored one.
        Locale.setDefault(Locale.US);
        Resources resources = app.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(Locale.US);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Activity start = launch();
        assertEquals("fr", language(start));
        assertEquals("fr", language(app));
    }

    private static String language(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
