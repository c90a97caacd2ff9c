/*
 * Checks that the Application under test is the PreferenceManager singleton and that its
 * AppOpenManager points back to it. Also checks that writes through prefsEditor land in the
 * private "ramkathaaudio_pref" preferences.
 */
package com.daltezo.ramkathaaudio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceManagerTest {
    @Test
    public void appStartKeepsTheInstanceAppOpenManagerAndPrivatePreferences() {
        PreferenceManager app = (PreferenceManager) RuntimeEnvironment.getApplication();
        assertSame(app, PreferenceManager.getInstance());
        assertSame(app, app.appOpenManager.application);

        // apply updates the in-memory copy at once, so the getSharedPreferences read right after
        // sees the value.
        app.prefsEditor.putString("title", "Bal Kand").apply();
        assertEquals("Bal Kand", app.getSharedPreferences("ramkathaaudio_pref", Context.MODE_PRIVATE).getString("title", ""));
    }
}
