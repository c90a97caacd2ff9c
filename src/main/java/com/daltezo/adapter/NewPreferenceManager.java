/*
 * Reads and writes the player's place as string preferences. The setters go through the
 * Application, cast to PreferenceManager, and use its shared editor. The static getters read
 * PreferenceManager.getInstance(), so they need no NewPreferenceManager instance. "summary" is
 * written but never read back here.
 */
package com.daltezo.adapter;

import android.content.Context;

import com.daltezo.ramkathaaudio.PreferenceManager;

/**
 * The player's saved place, kept as strings in PreferenceManager's "ramkathaaudio_pref" through
 * its single editor. Each getter answers "" when nothing is saved.
 */
public class NewPreferenceManager {
    public final PreferenceManager application;

    public NewPreferenceManager(Context context) {
        // The cast throws ClassCastException unless the app's Application class is
        // PreferenceManager.
        application = (PreferenceManager) context.getApplicationContext();
    }

    public static String getSeekPosition() {
        return get("seekPosition");
    }

    public static String getProgress() {
        return get("progress");
    }

    public static String getTitle() {
        return get("title");
    }

    public void setProgress(String progress) {
        set("progress", progress);
    }

    public void setSeekPosition(String seekPosition) {
        set("seekPosition", seekPosition);
    }

    public void setSummary(String summary) {
        set("summary", summary);
    }

    public void setTitle(String title) {
        set("title", title);
    }

    private static String get(String key) {
        return PreferenceManager.getInstance().prefs.getString(key, "");
    }

    private void set(String key, String value) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after sees the new value.
        application.prefsEditor.putString(key, value).apply();
    }
}
