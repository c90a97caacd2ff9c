/*
 * Stores the PreferenceManager it is given, in a final field, and does nothing more here.
 */
package com.daltezo.ramkathaaudio;

/**
 * Created by the Application at start-up and kept there for app-open ads.
 */
public class AppOpenManager {
    public final PreferenceManager application;

    public AppOpenManager(PreferenceManager application) {
        this.application = application;
    }
}
