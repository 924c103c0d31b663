/*
 * With no stored state, the first launch lands on the language screen, the first step of set-up.
 */
package com.renvatro.android.vigicontrol.features.flowinit;

import static org.junit.Assert.assertEquals;

import com.renvatro.android.vigicontrol.AppHost;
import com.renvatro.android.vigicontrol.features.settings.IdiomaActivity;

import org.junit.Test;

public class StartTest extends AppHost {

    @Test
    public void firstRunStartsOnTheLanguageScreen() {
        assertEquals(IdiomaActivity.class, launch().getClass());
    }
}
