/*
 * The application class, kept in a static field, that holds shared ad objects and an ad state
 * string, and opens the app's private SharedPreferences at startup. onCreate stores the instance
 * before anything else; getInstance returns null until it has run. Activities ask it to request an
 * interstitial and to show one; after a shown ad's b callback, the state becomes "false" and a
 * timer sets it back to "true" 30 seconds later.
 */
package com.daltezo.ramkathaaudio;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import unnamed.AdUnitIds;
import unnamed.ai;
import unnamed.ef;
import unnamed.f0;
import unnamed.mb;
import unnamed.nd;
import unnamed.qh;
import unnamed.wd;
import unnamed.xd;
import unnamed.xj;
import unnamed.y;

public class PreferenceManager extends Application {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public AppOpenManager appOpenManager;
    public wd interstitialAd;
    public wd secondaryAd;
    public String adState;

    /**
     * Set in onCreate; the static getter and the reset timer both read it.
     */
    public static PreferenceManager instance;

    /**
     * Resets the ad state to "true" after 30 seconds.
     */
    public void scheduleAdReset() {
        // Create a new handler
        Handler handler = new Handler();

        // Create a runnable that will set the ad state back to "true"
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                // Goes through the static instance, which is this same object once onCreate has
                // run.
                instance.setAdState("true");
            }
        };
        // Start the timer
        handler.postDelayed(myRunnable, 30000); // delay of 30 seconds

    }


    public void loadInterstitialAd() {
        f0 adRequest = new f0.a().c();
        // Callback b stores the result in the field and a clears it, so a caller's null check asks
        // for a fresh one next time.
        wd.a(this, AdUnitIds.interstitial, adRequest,
                new xd() {
                    @Override
                    public void a(ef adError) {
                        interstitialAd = null;
                    }

                    @Override
                    public void b(wd interstitialAd) {
                        PreferenceManager.this.interstitialAd = interstitialAd;
                    }
                }
        );
    }

    public void loadSecondaryAd() {
        f0 adRequest = new f0.a().c();
        // Same pattern as loadInterstitialAd, but with the secondary unit id and the secondaryAd
        // field.
        wd.a(this, AdUnitIds.secondaryInterstitial, adRequest,
                new xd() {
                    @Override
                    public void a(ef adError) {
                        secondaryAd = null;
                    }

                    @Override
                    public void b(wd secondaryAd) {
                        PreferenceManager.this.secondaryAd = secondaryAd;
                    }
                }
        );
    }


    /**
     * Does nothing when no ad is held; any exception is logged instead of reaching the calling
     * activity.
     */
    public void showInterstitialAd(Activity activity) {

        try {

            if (interstitialAd != null) {

                interstitialAd.d(activity);

                interstitialAd.b(new mb() {
                    @Override
                    public void b() {
                        // Marks the ad state "false" and starts the 30-second timer that restores
                        // it.
                        PreferenceManager.this.setAdState("false");
                        PreferenceManager.this.scheduleAdReset();
                    }

                    @Override
                    public void c(y adError) {

                    }

                    @Override
                    public void e() {
                        // Clearing the field lets PlayerActivityTwice.onCreate load a new
                        // interstitial the next time it opens.
                        PreferenceManager.this.interstitialAd = null;
                    }

                });
            }

        }catch (Exception e){
            Log.e("Error",String.valueOf(e));

        }


    }

    @Override
    public void onCreate() {
        super.onCreate();
        ai.l(this);

        // Assigned before the other setup, so code run from here on can already use getInstance.
        instance=this;

        qh.a(
                this,
                new xj() {
                    @Override
                    public void a(nd initializationStatus) {
                    }
                });

        appOpenManager = new AppOpenManager(this);


        prefs = getSharedPreferences("ramkathaaudio_pref", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Applies an editor with no changes; later writes go through prefsEditor.
        prefsEditor.apply();
    }

    public static synchronized PreferenceManager getInstance() {
        return instance;
    }


    public String getAdState() {
        return adState;
    }

    public void setAdState(String s){
        this.adState = s;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
