/*
 * Robolectric tests of the audio player screen, each on a fresh PlayerHost. Opening a title
 * prepares its stream on the paused background executor and starts playback. The tests then move
 * the main looper's clock to check the time labels, the seek bar, the 15-second slideshow and what
 * is saved to preferences on stop, Back or Up. Both streams last 244 s, so percentages and times
 * can be worked out exactly. Other tests cover a stream that cannot be loaded, leaving during
 * preparation, destruction and the download receiver's lifetime.
 */
package com.daltezo.ramkathaaudio;

import static android.os.Looper.getMainLooper;
import static com.daltezo.ramkathaaudio.PlayerHost.advance;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTwiceTest {
    PlayerHost host;

    @Before
    public void setUpHost() {
        host = new PlayerHost();
    }

    PlayerActivityTwice open(String filename, String title) {
        return host.open(filename, title);
    }

    /**
     * Gives the drawable resource id that Robolectric recorded when the view's current drawable
     * was created.
     */
    static int shownResource(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * These are the same preferences the app writes through its editor, so values saved by the
     * activity are read here.
     */
    static SharedPreferences saved() {
        return PreferenceManager.getInstance().prefs;
    }

    @Test
    public void opensTitleAndStartsPlayback() {
        PlayerActivityTwice activity = open("kand1.mp3", "Bal Kand");

        assertEquals("Bal Kand", activity.titleView.getText().toString());
        Dialog buffering = ShadowDialog.getLatestDialog();
        // The first dialog carries "Buffering..."; preparation has finished by now, so it must
        // already be hidden.
        assertEquals("Buffering...", shadowOf((ProgressDialog) buffering).getMessage().toString());
        assertFalse(buffering.isShowing());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_round, shownResource(activity.playButton));
        // The screen must be kept on while playing.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void showsLengthTimeLeftAndPercentPlayed() {
        PlayerActivityTwice activity = open("kand1.mp3", "Bal Kand");
        advance(61);

        // Both labels use HH:MM:SS: the length is 244 s, and elapsedView shows the time left, 244
        // − 61 = 183 s, or 00:03:03.
        assertEquals("00:04:04", activity.durationView.getText().toString());
        assertEquals("00:03:03", activity.elapsedView.getText().toString());
        // 61 of 244 s is exactly 25 percent.
        assertEquals(25, activity.seekBar.getProgress());
        // Buffering percentages go straight to the secondary progress.
        activity.onBufferingUpdate(activity.mediaPlayer, 40);
        assertEquals(40, activity.seekBar.getSecondaryProgress());
    }

    @Test
    public void playPauseButtonTogglesPlaybackAndIcon() {
        PlayerActivityTwice activity = open("kand1.mp3", "Bal Kand");

        activity.playButton.performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_round, shownResource(activity.playButton));

        activity.playButton.performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause_round, shownResource(activity.playButton));
    }

    @Test
    public void movingTheBarByHandSeeksToThatPercentage() {
        PlayerActivityTwice activity = open("kand1.mp3", "Bal Kand");

        // fromUser true stands for a drag by hand; 50 percent of 244 000 ms is 122 000 ms.
        shadowOf(activity.seekBar).getOnSeekBarChangeListener().onProgressChanged(activity.seekBar, 50, true);
        shadowOf(getMainLooper()).idle();

        assertEquals(122_000, activity.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void trackEndShowsPlayIconAndPutsBarAtZero() {
        PlayerActivityTwice activity = open("kand1.mp3", "Bal Kand");
        // 250 s runs past the 244 s end, so completion fires.
        advance(250);

        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_round, shownResource(activity.playButton));
        assertEquals(0, activity.seekBar.getProgress());
    }

    @Test
    public void slideshowShowsTheNextPhotoEvery15SecondsAndWraps() {
        PlayerActivityTwice activity = open("kand1.mp3", "Bal Kand");
        // The first photo shown is ramkatha2; each 15-second step after it goes through ramkatha1
        // to ramkatha10.
        assertEquals(R.drawable.ramkatha2, shownResource(activity.photoView));

        advance(15);
        assertEquals(R.drawable.ramkatha1, shownResource(activity.photoView));
        // 135 s is nine more steps, so ten steps in all reach ramkatha10, and the eleventh wraps
        // back to ramkatha1.
        advance(135);
        assertEquals(R.drawable.ramkatha10, shownResource(activity.photoView));
        advance(15);
        assertEquals(R.drawable.ramkatha1, shownResource(activity.photoView));
    }

    @Test
    public void stopSavesThePlace() {
        PlayerActivityTwice activity = open("kand1.mp3", "Bal Kand");
        advance(61);
        // Recorded before leaving, so it can be compared with what was saved.
        int position = activity.mediaPlayer.getCurrentPosition();
        host.controller.pause().stop();

        // progress is the bar's percentage, 25, saved as text.
        assertEquals("25", saved().getString("progress", null));
        // seekPosition is the player's position in milliseconds, saved as text.
        assertEquals(position + "", saved().getString("seekPosition", null));
        // The summary is the title, a blank line and the time left, 183 s, as 00:03:03.
        assertEquals("Bal Kand\n\n00:03:03", saved().getString("summary", null));
        assertEquals("Bal Kand", saved().getString("title", null));
    }

    @Test
    public void backAndUpSaveReleaseThePlayerAndClose() {
        PlayerActivityTwice activity = open("kand1.mp3", "Bal Kand");
        advance(61);
        // Back must save, set mediaPlayer to null after releasing it, and finish the screen.
        activity.onBackPressed();
        assertEquals("Bal Kand", saved().getString("title", null));
        assertNull(activity.mediaPlayer);
        assertTrue(activity.isFinishing());

        activity = open("kand2.mp3", "Ayodhya Kand");
        advance(30);
        // Up through android.R.id.home must do the same as Back.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals("Ayodhya Kand", saved().getString("title", null));
        assertNull(activity.mediaPlayer);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingIsSavedBeforePlaybackStarts() {
        // start never runs the background executor, so the stream is never prepared.
        PlayerActivityTwice activity = host.start("kand1.mp3", "Bal Kand");
        // Before preparation the label shows "00:00", not the HH:MM:SS form.
        assertEquals("00:00", activity.elapsedView.getText().toString());

        activity.onBackPressed();
        assertFalse(saved().contains("title"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTitleSavedLastResumesWhereItStopped() {
        open("kand1.mp3", "Bal Kand");
        advance(61);
        // The screen is destroyed too, so the next open builds a new activity.
        host.controller.pause().stop().destroy();

        int savedPosition = Integer.parseInt(saved().getString("seekPosition", null));

        // The title matches the one saved last, so playback resumes at the saved place.
        PlayerActivityTwice activity = open("kand1.mp3", "Bal Kand");
        assertTrue(activity.mediaPlayer.isPlaying());
        // The position is at least the saved one, since playing continues after the seek.
        assertTrue(activity.mediaPlayer.getCurrentPosition() >= savedPosition);
        Dialog preBuffering = ShadowDialog.getLatestDialog();
        // Resuming shows its own "Audio is Buffering..." dialog, which is closed once the stream
        // is prepared.
        assertEquals("Audio is Buffering...", shadowOf((ProgressDialog) preBuffering).getMessage().toString());
        assertFalse(preBuffering.isShowing());
        advance(1);
        // One second on, the bar shows 25 percent again, matching the place saved at about 61 s.
        assertEquals(25, activity.seekBar.getProgress());
    }

    @Test
    public void anotherTitleStartsAtTheBeginning() {
        open("kand1.mp3", "Bal Kand");
        advance(61);
        host.controller.pause().stop().destroy();

        // A different title ignores the saved place and starts under one second in.
        PlayerActivityTwice activity = open("kand2.mp3", "Ayodhya Kand");
        assertTrue(activity.mediaPlayer.isPlaying());
        assertTrue(activity.mediaPlayer.getCurrentPosition() < 1000);
    }

    @Test
    public void aStreamThatCannotBeHadClosesTheDialogAndShowsPlay() {
        // Makes setting this stream as the source throw IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(PlayerHost.STREAM + "missing.mp3"), new IOException("not found"));
        PlayerActivityTwice activity = open("missing.mp3", "Missing");

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_round, shownResource(activity.playButton));
        advance(1);
        // A second later the label still shows 00:00, so no playing time is shown.
        assertEquals("00:00", activity.elapsedView.getText().toString());
        activity.onBackPressed();
        // A stream that failed saves nothing on Back.
        assertFalse(saved().contains("title"));
    }

    @Test
    public void leavingWhileTheStreamIsPreparedReleasesThePlayerWhenThatEnds() {
        // Back before the preparation has run, Back after it but before its result, and a
        // rotation while it runs: the player is not touched until it ends, then released unplayed.
        for (int leave = 0; leave < 3; leave++) {
            PlayerActivityTwice activity = host.start("kand1.mp3", "Bal Kand");
            ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
            if (leave == 1) {
                // Case 1 runs the preparation, so the player reaches PREPARED, but its result has
                // not been delivered on the main thread.
                host.background.runAll();
            }
            // Cases 0 and 1 leave by Back, and case 2 rotates by pausing, stopping and destroying
            // the screen.
            if (leave < 2) {
                activity.onBackPressed();
            } else {
                host.controller.pause().stop().destroy();
            }
            // Leaving must not touch the player: it stays IDLE if preparation never ran and
            // PREPARED if it did.
            assertEquals(leave == 1 ? State.PREPARED : State.IDLE, player.getState());

            // Running what is left of the preparation and delivering its result must release the
            // player (END) without it ever playing.
            host.background.runAll();
            shadowOf(getMainLooper()).idle();
            assertEquals(State.END, player.getState());
            assertFalse(player.isReallyPlaying());
        }
    }

    @Test
    public void destroyingTheScreenReleasesThePlayerAndStopsTheSlideshow() {
        PlayerActivityTwice activity = open("kand1.mp3", "Bal Kand");
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        advance(1);
        host.controller.pause().stop().destroy();

        assertEquals(State.END, player.getState());
        // 16 s after start, still ramkatha2: the switch due at 15 s never came after destruction.
        advance(15);
        assertEquals(R.drawable.ramkatha2, shownResource(activity.photoView));
    }

    @Test
    public void downloadReceiverIsRegisteredOnlyWhileResumed() {
        open("kand1.mp3", "Bal Kand");
        // Exactly one receiver for download notification clicks is registered while the screen is
        // resumed.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED)).size());

        // Pausing must unregister it.
        host.controller.pause();
        assertEquals(0, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED)).size());
    }
}
