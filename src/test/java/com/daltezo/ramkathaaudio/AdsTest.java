/*
 * Robolectric tests of the player screen's ads. The banner must be the ad container's first child,
 * use the configured unit id, span the screen width, show or hide by its load result and pause
 * with the screen. The interstitial cached on the PreferenceManager instance must be dropped when
 * playback is paused by the button, after which the ad state stays "false" for 30 seconds. Each
 * test gets a fresh PlayerHost, and the @After restores the static ad unit ids that some tests
 * blank.
 */
package com.daltezo.ramkathaaudio;

import static android.os.Looper.getMainLooper;
import static com.daltezo.ramkathaaudio.PlayerHost.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdUnitIds;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit builds a new instance for each test, so these copies are taken before that test
     * changes the static ids; restoreAdUnits puts them back.
     */
    final String banner = AdUnitIds.banner, interstitial = AdUnitIds.interstitial;
    PlayerHost host;

    @Before
    public void setUpHost() {
        host = new PlayerHost();
    }

    @After
    public void restoreAdUnits() {
        AdUnitIds.banner = banner;
        AdUnitIds.interstitial = interstitial;
    }

    PlayerActivityTwice open() {
        return host.open("kand1.mp3", "Bal Kand");
    }

    @Test
    public void bannerFillsTheScreenWidthShowsWhenLoadedAndPausesWithTheScreen() {
        PlayerActivityTwice activity = open();

        assertSame(activity.adView, activity.adContainer.getChildAt(0));
        assertEquals(AdUnitIds.banner, activity.adView.adUnitId);
        // The banner's size is built from the configuration's screenWidthDp, with no margins taken
        // off.
        assertEquals(activity.getResources().getConfiguration().screenWidthDp, activity.adView.adSize.width);
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        // Pausing the activity through its lifecycle must also pause the banner.
        host.controller.pause();
        assertTrue(activity.adView.paused);
    }

    @Test
    public void bannerIsHiddenWhenLoadingFails() {
        // An empty id makes the banner's load fail, and the failure must leave it GONE.
        AdUnitIds.banner = "";
        assertEquals(View.GONE, open().adView.getVisibility());
    }

    @Test
    public void interstitialIsCachedShownOnPauseDroppedAndHoldsAdStateFor30Seconds() {
        PlayerActivityTwice activity = open();
        PreferenceManager app = PreferenceManager.getInstance();
        assertNotNull(app.interstitialAd);

        // open left playback running, so this click pauses it; idling the looper then delivers the
        // posted work.
        activity.playButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(app.interstitialAd);
        assertEquals("false", app.getAdState());
        // The state is still "false" after 29 s and turns "true" only at the 30th second.
        advance(29);
        assertEquals("false", app.getAdState());
        advance(1);
        assertEquals("true", app.getAdState());

        // A second ad can be loaded on demand once the first is gone, and idling delivers its
        // result.
        app.loadSecondaryAd();
        shadowOf(getMainLooper()).idle();
        assertNotNull(app.secondaryAd);
    }

    @Test
    public void nothingIsShownWhenNoInterstitialCouldBeLoaded() {
        // With no interstitial cached, the pause never sets an ad state, so it stays null.
        AdUnitIds.interstitial = "";
        PlayerActivityTwice activity = open();
        PreferenceManager app = PreferenceManager.getInstance();
        assertNull(app.interstitialAd);

        activity.playButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(app.getAdState());
    }
}
