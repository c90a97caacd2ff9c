/*
 * Rigs Robolectric's media player, AsyncTask executor and main looper, then builds the player
 * activity. Every new media player first gets an "idle:" source of length 0, and the two kand
 * streams report 244 000 ms. AsyncTasks run only when a test calls runAll on the background
 * executor. start builds and resumes the activity from an Intent with filename and btitle; open
 * also runs the background work and idles the looper, so playback has begun; advance moves the
 * looper's clock.
 */
package com.daltezo.ramkathaaudio;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/**
 * Sets Robolectric up like a device (two 244 s streams, a player that answers 0 before it has a
 * source, background work run on demand) and starts the player from an Intent, as Android does.
 */
final class PlayerHost {
    /**
     * Only this prefix followed by kand1.mp3 or kand2.mp3 has media info registered, so other
     * names get none.
     */
    static final String STREAM = "http://media.example/ramkatha/audio/";

    /**
     * Keeps AsyncTask work queued until runAll, so tests can act between starting a stream and
     * preparing it.
     */
    final PausedExecutorService background = new PausedExecutorService();
    /**
     * Replaced by each start; tests use it to drive the latest activity's lifecycle.
     */
    ActivityController<PlayerActivityTwice> controller;

    PlayerHost() {
        DataSource idle = DataSource.toDataSource("idle:");
        // This source's media info is registered first, because the create listener sets it on
        // every new player's shadow.
        ShadowMediaPlayer.addMediaInfo(idle, new MediaInfo(0, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.doSetDataSource(idle));
        // MediaInfo takes a duration and a preparation delay in ms: 244 s and no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM + "kand1.mp3"), new MediaInfo(244_000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM + "kand2.mp3"), new MediaInfo(244_000, 0));
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    /**
     * Starts the player on a title without letting its stream be prepared. From here on its media
     * player answers a call made in the wrong state as a device's does (an exception or an error
     * event).
     */
    PlayerActivityTwice start(String filename, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivityTwice.class)
                .putExtra("filename", filename).putExtra("btitle", title);
        // setup runs create, start, postCreate, resume and visible, so creation and resuming
        // finish before this returns.
        controller = Robolectric.buildActivity(PlayerActivityTwice.class, intent).setup();
        // Until here the shadow used its default SILENT behaviour, which ignores calls made in the
        // wrong state, so calls during setup were not checked.
        shadowOf(controller.get().mediaPlayer).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        return controller.get();
    }

    PlayerActivityTwice open(String filename, String title) {
        start(filename, title);
        // The stream's preparation runs first; idling then delivers its result and the start of
        // playback on the main thread.
        background.runAll();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    static void advance(long seconds) {
        // Runs every main-looper task due within that time, moving its clock forward.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
