// Stand-in for the ad service's SDK, which is not rebuilt here: a banner view that stays blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import unnamed.b0;
import unnamed.ef;
import unnamed.f0;
import unnamed.g0;

public class AdView extends View {
    public String adUnitId;
    public g0 adSize;
    public b0 adListener;
    public boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g0 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(b0 adListener) {
        this.adListener = adListener;
    }

    /** Load: answers later on the main looper, loaded with an ad unit id and failed without one. */
    public void b(f0 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            // A load here succeeds for any id that is not empty and fetches nothing, unlike the
            // SDK, which requests an ad over the network.
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.g(new ef());
            } else {
                adListener.k();
            }
        });
    }

    /** Pause. */
    public void c() {
        paused = true;
    }

    /** Destroy. */
    public void a() {
    }
}
