package com.daltezo.ramkathaaudio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTwiceTest {
    static final String STREAM = "http://media.example/ramkatha/audio/";

    final PausedExecutorService background = new PausedExecutorService();
    ActivityController<PlayerActivityTwice> controller;

    @Before
    public void setUpHostLikeADevice() {
        DataSource idle = DataSource.toDataSource("idle:");
        ShadowMediaPlayer.addMediaInfo(idle, new MediaInfo(0, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(idle));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM + "kand1.mp3"), new MediaInfo(244_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM + "kand2.mp3"), new MediaInfo(244_000, 0));
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    PlayerActivityTwice open(String filename, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivityTwice.class)
                .putExtra("filename", filename).putExtra("btitle", title);
        controller = Robolectric.buildActivity(PlayerActivityTwice.class, intent).setup();
        background.runAll();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    static void advance(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static int shownResource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static SharedPreferences saved() {
        return PreferenceManager.getInstance().prefs;
    }

    @Test
    public void opensTitleAndStartsPlayback() {
        PlayerActivityTwice activity = open("kand1.mp3", "Bal Kand");

        assertEquals("Bal Kand", activity.titleView.getText().toString());
        Dialog buffering = ShadowDialog.getLatestDialog();
        assertEquals("Buffering...", shadowOf((android.app.ProgressDialog) buffering).getMessage().toString());
        assertFalse(buffering.isShowing());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_round, shownResource(activity.playButton));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }
}
