/*
 * Plays one audio track streamed from a fixed base URL plus the "filename" intent extra, with its
 * title, a 15-second photo slideshow, a banner ad and a percentage seek bar. onCreate builds a
 * single MediaPlayer and starts PrepareAudio, which prepares the stream on a background thread and
 * then, on the UI thread, starts playback and a 60 ms progressUpdater loop; updateSeekBar re-posts
 * itself each second while the player is playing. The click handler, seek listeners and runnables
 * all share mediaPlayer, trackDuration and the playing, paused and preparing flags. When the saved
 * title matches this track, PreBufferAudio also runs and an onPrepared listener resumes at the
 * stored position. Stopping the screen, or leaving it by back or home, writes progress, position,
 * summary and title to NewPreferenceManager.
 */
package com.daltezo.ramkathaaudio;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.daltezo.adapter.NewPreferenceManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import unnamed.AdUnitIds;
import unnamed.b0;
import unnamed.ef;
import unnamed.f0;
import unnamed.g0;
import unnamed.nd;
import unnamed.qh;
import unnamed.xj;

/**
 * Registered as the player's buffering and completion listener, so buffering drives the seek bar's
 * secondary progress and completion restores the play icon until PrepareAudio swaps the completion
 * listener.
 */
public class PlayerActivityTwice extends AppCompatActivity  implements  MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener{
    public Toolbar toolbar;
    public LinearLayout mContent;
    public BroadcastReceiver mDownloadReceiver;
    public long mDownloadId;
    public TextView durationView;
    public TextView elapsedView;
    public AdView adBanner;
    /**
     * The Application singleton that holds the interstitial ad shown on pause.
     */
    public PreferenceManager appPreferences;
    public FrameLayout adContainer;
    public String textt = "";

    public MediaPlayer mediaPlayer;
    /**
     * Track length in milliseconds from getDuration; it is the divisor for every
     * percentage-to-position conversion and stays 0 until a duration has been read.
     */
    public int trackDuration;

    public SeekBar seekBar;
    /**
     * Runs slideshowRunnable every 15 seconds; onDestroy removes it so it stops changing
     * photoView.
     */
    public final Handler slideshowHandler = new Handler();
    public final Handler idleHandler = new Handler();

    public TextView titleView;
    public ImageView photoView;
    public ImageView playButton;
    public ImageView repeatButton;

    public Uri videoUris = null;

    /**
     * Set to true in onCreate right after PrepareAudio starts, before the stream is ready, so the
     * first toggle after launch takes the pause branch.
     */
    public boolean playing;
    public boolean paused = true;
    /**
     * Despite its name, it holds the remaining time in hh:mm:ss, and that text goes into
     * elapsedView.
     */
    public String elapsedFormat = "0 : 0 sec";

    public long elapsedTime = 0;
    /**
     * Duration shown in durationView, refreshed on every progressUpdater tick.
     */
    public long displayedDuration = 0;
    public String trackFileName = "", trackTitle = "";
    public String streamUrl = "";
    public int trackIndex = 0;
    public String elapsedTimeKey = "elpstime";

    /**
     * Same object as adBanner once setupBannerAd has run.
     */
    public AdView adView;

    /**
     * A new receiver for download-notification clicks is registered on each resume and
     * unregistered in onPause, so registrations stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);

        mDownloadReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                long[] referenceIds = intent
                        .getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);

                for (long id : referenceIds) {
                    if (id == mDownloadId) {
                    }
                }
            }
        };
        registerReceiver(mDownloadReceiver, filter);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Unregisters the receiver that onResume registered; skipping this would leak it.
        unregisterReceiver(mDownloadReceiver);
        if (adBanner != null) {
            adBanner.c();
        }
        super.onPause();
    }
    @Override
    public void onDestroy() {
        // A player that PrepareAudio is still preparing is released by its onPostExecute.
        if (mediaPlayer != null && !preparing) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Only the slideshow callbacks are removed here; progressUpdater stops on its own once
        // mediaPlayer is null.
        slideshowHandler.removeCallbacks(slideshowRunnable);
        if (adView != null) {

            adView.a();
        }
        super.onDestroy();
    }


    /**
     * Stored state as strings: position in milliseconds, seek bar percentage (0 to 99) and the
     * track title; empty when nothing has been saved.
     */
    public String savedSeekPosition = "", savedProgress = "";
    public String savedTitle = "";

    public Handler mHandler = new Handler();

    public NewPreferenceManager savedPositionStore;

    /**
     * Order matters: views and the player must exist before PrepareAudio starts, and the resume
     * branch at the end replaces the prepared listener and toggles playback once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhag_detailt);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        appPreferences = PreferenceManager.getInstance();
        // An interstitial is loaded only when none is held, so one is ready for the first pause.
        if (appPreferences.interstitialAd==null){
            //Loading New Interstitial
            appPreferences.loadInterstitialAd();
        }
        adContainer = findViewById(R.id.ad_view_container);

        setupBannerAd();

        // Built first, then its static getters supply the last saved position, progress and title.
        savedPositionStore = new NewPreferenceManager(this);
        savedSeekPosition   = NewPreferenceManager.getSeekPosition();
        savedProgress       = NewPreferenceManager.getProgress();
        savedTitle          = NewPreferenceManager.getTitle();

        trackFileName = getIntent().getStringExtra("filename");
        trackTitle = getIntent().getStringExtra("btitle");

        titleView = findViewById(R.id.text_title);
        playButton = findViewById(R.id.ivPlayLive);
        repeatButton = findViewById(R.id.ivRepeate);
        seekBar = findViewById(R.id.seek_bar);

        titleView.setText(trackTitle);
        durationView = findViewById(R.id.tvDuration);
        elapsedView = findViewById(R.id.tvElapsed);
        photoView = findViewById(R.id.ivPhotos);
        mContent  = findViewById(R.id.content);


        // The screen opens on the second image; the first slideshow tick, 15 seconds later, shows
        // imageIds[0].
        photoView.setImageResource(imageIds[1]);

        repeatButton.setVisibility(View.INVISIBLE);

        try {
            streamUrl = "http://media.example/ramkatha/audio/"+trackFileName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // PrepareAudio replaces this completion listener before preparing.
        mediaPlayer = new MediaPlayer(); //create mediaPlayer
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnCompletionListener(this);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles on the playing flag rather than on the player's own state; the pause
                // branch also offers an interstitial each time.
                if (!playing) {
                    playButton.setImageResource(R.drawable.ic_pause_round);

                    if (!mediaPlayer.isPlaying())
                        trackDuration = mediaPlayer.getDuration();
                    mediaPlayer.start();
                    paused = false;
                    playing = true;
                } else {


                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    playing = false;
                    paused = true;
                    playButton.setImageResource(R.drawable.ic_play_round);
                    appPreferences.showInterstitialAd(PlayerActivityTwice.this);
                }
                // updateSeekBar re-posts only while the player is playing, so after a pause the
                // refresh chain ends by itself.
                updateSeekBar();
            }
        });

        // Read before preparation; progressUpdater overwrites it on its first tick.
        displayedDuration = mediaPlayer.getDuration(); // in ms
        // Max 99 keeps progress in the percentage range that the seek and refresh formulas use.
        seekBar.setMax(99);

        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event (down, move, up); returning false lets the SeekBar
                // still handle the drag.
                seekToProgress(v);
                return false; //We return FALSE, so we dont capture drag events
            }
        });


        new PrepareAudio().execute(streamUrl);
        playing = true;
        slideshowHandler.postDelayed(slideshowRunnable, 15000);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is a percentage of the track length
                if (fromUser)
                    mediaPlayer.seekTo((trackDuration / 100) * progress);
            }
        });

        // Resume the last played track from its saved position
            if(savedTitle.equals(titleView.getText().toString()) && !savedSeekPosition.equals("")) {

                // Shares the one mediaPlayer with the PrepareAudio task started above.
                new PreBufferAudio().execute(streamUrl);
                // Once PrepareAudio has prepared it, the player jumps to the saved millisecond
                // position and starts, unless it is already playing.
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (!mp.isPlaying()) {
                                // The bar is set to the stored percentage before the player seeks
                                // to the stored milliseconds, so both agree when playback starts.
                                seekBar.setProgress(Integer.parseInt(savedProgress));
                                mediaPlayer.seekTo(Integer.parseInt(savedSeekPosition));
                                mediaPlayer.start();
                                playButton.setImageResource(R.drawable.ic_pause_round);
                                paused = false;
                                playing = true;
                            }
                    }
                });

                // Runs the play-button toggle once; because playing is already true here, it takes
                // the else branch, pausing, showing the play icon and offering an interstitial,
                // after which onPrepared starts playback.
                if (!playing) {
                    playButton.setImageResource(R.drawable.ic_pause_round);

                    if (!mediaPlayer.isPlaying())
                        trackDuration = mediaPlayer.getDuration();
                    mediaPlayer.start();
                    paused = false;
                    playing = true;
                } else {


                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    playing = false;
                    paused = true;
                    playButton.setImageResource(R.drawable.ic_play_round);
                    appPreferences.showInterstitialAd(PlayerActivityTwice.this);

                }
                updateSeekBar();
            }

    }

    /**
     * Saves state and finishes before the default back handling.
     */
    @Override
    public void onBackPressed() {
        saveStateAndFinish();
        super.onBackPressed();
    }

    public void saveStateAndFinish() {
        int progress = seekBar.getProgress();
        // Saving is skipped only while elapsedView reads exactly "00:00"; progressUpdater writes
        // three-field text, so once it has run, this check passes.
        if (!elapsedView.getText().toString().equals("00:00")) {
            if (mediaPlayer!= null) {
                 savedPositionStore.setProgress(progress + "");
                 savedPositionStore.setSeekPosition(mediaPlayer.getCurrentPosition() + "");
                 // Summary is the title, a blank line, then the remaining-time text.
                 savedPositionStore.setSummary(titleView.getText().toString() + "\n\n" + elapsedView.getText());

                 savedPositionStore.setTitle(titleView.getText().toString());
            }

        }
        // A player that PrepareAudio is still preparing is released by its onPostExecute.
        if (mediaPlayer != null && !preparing) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (adBanner != null) {
            adBanner.a();
        }
        finish();
    }
    /**
     * Same save as saveStateAndFinish but keeps the player; after saveStateAndFinish has nulled
     * mediaPlayer, the null check skips a second write.
     */
    @Override
    public void onStop() {

        int progress = seekBar.getProgress();
        if (!elapsedView.getText().toString().equals("00:00")) {
            if (mediaPlayer!= null) {
                 savedPositionStore.setProgress(progress + "");
                 savedPositionStore.setSeekPosition(mediaPlayer.getCurrentPosition() + "");
                 savedPositionStore.setSummary(titleView.getText().toString() + "\n\n" + elapsedView.getText());

                 savedPositionStore.setTitle(titleView.getText().toString());
            }

        }
        super.onStop();
    }
    /**
     * Sets the data source and prepares the stream off the UI thread, then starts playback on the
     * UI thread.
     */
    public class PrepareAudio extends AsyncTask<String, Void, Boolean> {
        /**
         * Created with the activity as context when the task is constructed, so it belongs to this
         * screen.
         */
        public ProgressDialog progressDialog = new ProgressDialog(PlayerActivityTwice.this);

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Buffering...");
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... strings) {
            boolean prepared = false;

            try {
                mediaPlayer.setDataSource(strings[0]);
                // Replaces the activity's completion listener: on completion it clears playing,
                // shows the play icon, stops the updateSeekBar chain by clearing refreshHandler
                // and resets the bar.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        finished = true;
                        playing = false;
                        playButton.setImageResource(R.drawable.ic_play_round);
                        refreshHandler.removeCallbacksAndMessages(null);
                        seekBar.setProgress(0);

                    }
                });
                // prepare blocks until the stream is ready, which is why this runs in
                // doInBackground.
                mediaPlayer.prepare();
                prepared = true;

            } catch (IllegalArgumentException e) {
                Log.d("IllegarArgument", e.getMessage());
                prepared = false;
                e.printStackTrace();
            } catch (SecurityException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IOException e) {
                prepared = false;
                e.printStackTrace();
            }

            return prepared;
        }

        @Override
        public void onPostExecute(Boolean prepared) {
            super.onPostExecute(prepared);
            // Cleared before anything else, so onDestroy and saveStateAndFinish release the player
            // themselves from now on.
            preparing = false;
            // The screen was left while the stream was being prepared: its player goes, unplayed.
            if (isFinishing() || isDestroyed()) {
                mediaPlayer.release();
                mediaPlayer = null;
                return;
            }

            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }

            Log.d("Prepared", "//" + prepared);
            // Nothing starts on a stream that could not be prepared.
            if (!prepared) {
                return;
            }
            try {
                // A failed duration read is swallowed, leaving trackDuration at its previous
                // value.
                trackDuration = mediaPlayer.getDuration();
            }catch (Exception e){}

            mediaPlayer.start();

            updateSeekBar();

            playButton.setImageResource(R.drawable.ic_pause_round);

            finished = false;
            displayedDuration = mediaPlayer.getDuration();

            // Starts the remaining-time loop, which then re-posts itself every 60 ms until
            // mediaPlayer is null.
            mHandler.postDelayed(progressUpdater, 60);
        }
    }
    /**
     * Sets only the data source; preparation is left to PrepareAudio, whose prepare calls the
     * onPrepared listener set in onCreate.
     */
    public class PreBufferAudio extends AsyncTask<String, Void, Boolean> {
        /**
         * Its message differs from PrepareAudio's, so the user can tell the two dialogs apart.
         */
        public ProgressDialog progressDialog = new ProgressDialog(PlayerActivityTwice.this);

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.setMessage("Audio is Buffering...");
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(String... strings) {
            boolean prepared = false;

            try {
                mediaPlayer.setDataSource(strings[0]);
                prepared = true;

            } catch (IllegalArgumentException e) {
                Log.d("IllegarArgument", e.getMessage());
                prepared = false;
                e.printStackTrace();
            } catch (SecurityException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                prepared = false;
                e.printStackTrace();
            } catch (IOException e) {
                prepared = false;
                e.printStackTrace();
            }

            return prepared;
        }

        @Override
        public void onPostExecute(Boolean prepared) {
            // The result is ignored; only the dialog is closed.
            super.onPostExecute(prepared);

            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }

        }
    }

    /**
     * Example: displayedDuration 3725000 ms shows as 01:02:05, and at elapsedTime 125000 the
     * remaining 3600000 ms shows as 01:00:00.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // The re-post sits inside this check, so the loop ends once the player is released.
            if (mediaPlayer != null) {
                elapsedTime = mediaPlayer.getCurrentPosition();
                // Uses the duration from the previous tick, since displayedDuration is refreshed on
                // the next line.
                long timeLeftInMilliSeconds = displayedDuration - elapsedTime;
                displayedDuration = mediaPlayer.getDuration();
                // Each field subtracts the larger units already shown, keeping minutes and seconds
                // in 0 to 59.
                elapsedFormat = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(timeLeftInMilliSeconds),
                        TimeUnit.MILLISECONDS.toMinutes(timeLeftInMilliSeconds) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(timeLeftInMilliSeconds)),
                        TimeUnit.MILLISECONDS.toSeconds(timeLeftInMilliSeconds) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(timeLeftInMilliSeconds)));

                durationView.setText(String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(displayedDuration)
                        , TimeUnit.MILLISECONDS.toMinutes(displayedDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(displayedDuration)),
                        TimeUnit.MILLISECONDS.toSeconds(displayedDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(displayedDuration))
                ));

                elapsedView.setText(elapsedFormat);
                mHandler.postDelayed(this, 60);
            }
        }
    };

    /**
     * Carries the once-a-second updateSeekBar chain; PrepareAudio's completion listener clears it.
     */
    public Handler refreshHandler = new Handler();

    public final void updateSeekBar() {
        if (mediaPlayer != null){
            // Float division avoids truncating to 0: 45000 / 180000 = 0.25, which becomes 25.
            seekBar.setProgress((int)(((float)mediaPlayer.getCurrentPosition() / trackDuration) * 100)); //This math construction give a percentage of "was playing"/"song length"
            if (mediaPlayer.isPlaying()) {
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateSeekBar();
                    }
                },1000);
            }
        }
    }

    public final void seekToProgress(View v){
        // Seeks only while playing; it reads the bar's progress before the SeekBar has handled
        // this touch event.
        if(mediaPlayer.isPlaying()){
            SeekBar sb = (SeekBar)v;
            int playPositionInMilliseconds = (trackDuration / 100) * sb.getProgress();
            mediaPlayer.seekTo(playPositionInMilliseconds);
        }
    }

    public void setupBannerAd() {

        qh.a(
                this,
                new xj() {
                    @Override
                    public void a(nd nd) {
                    }
                });

        adView = new AdView(this);
        // onPause and saveStateAndFinish act on this same view through adBanner.
        adBanner = adView;
        adView.setAdUnitId(AdUnitIds.banner);
        adContainer.addView(adView);

        f0 adRequest = new f0.a().c();

        // Sized from the current screen width in dp.
        g0 adSize = getAdSize(this);
        adView.setAdSize(adSize);
        adView.b(adRequest);

        adView.setAdListener(new b0() {

            @Override
            public void K() {
            }

            @Override
            public void g(ef loadAdError) {
                // The callback that receives an ef hides the banner; k below makes it visible
                // again.
                adView.setVisibility(View.GONE);

            }

            @Override
            public void e() {

            }

            @Override
            public void k() {

                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void p() {
            }
        });
    }

    // Banner size for the current screen width in dp
    public static g0 getAdSize(AppCompatActivity activity) {
        return g0.a(activity, activity.getResources().getConfiguration().screenWidthDp);
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs 0 to 100, so a fully buffered stream fills the 0 to 99 bar.
        seekBar.setSecondaryProgress(percent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow saves and finishes like back; returning true consumes the
                // event.
                saveStateAndFinish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only runs until PrepareAudio installs its own completion listener.
        playButton.setImageResource(R.drawable.ic_play_round);
    }

    /**
     * Index of the next image to show; starts at 0 while imageIds[1] is on screen.
     */
    public int imageIndex = 0;
    public int[] imageIds = new int[]{
            R.drawable.ramkatha1,
            R.drawable.ramkatha2,
            R.drawable.ramkatha3,
            R.drawable.ramkatha4,
            R.drawable.ramkatha5,
            R.drawable.ramkatha6,
            R.drawable.ramkatha7,
            R.drawable.ramkatha8,
            R.drawable.ramkatha9,
            R.drawable.ramkatha10,
    };

    public Runnable slideshowRunnable = new Runnable() {
        @Override
        public void run() {
            photoView.setImageResource(imageIds[imageIndex]);
            imageIndex++;
            // Wraps after the last image: once index 9 is shown, imageIndex becomes 10, which is
            // greater than 9, so it resets to 0.
            if (imageIndex > (imageIds.length - 1))
                imageIndex = 0;
            slideshowHandler.postDelayed(this, 15000);
        }
    };


    public boolean finished = true;

    /**
     * True from onCreate, which starts PrepareAudio, until PrepareAudio's onPostExecute; meanwhile
     * another thread works on the player.
     */
    public boolean preparing = true;
}
