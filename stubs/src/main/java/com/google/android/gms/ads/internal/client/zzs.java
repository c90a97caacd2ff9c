// Stand-in for the ad service's SDK, which is not rebuilt here: an ad's spec.
package com.google.android.gms.ads.internal.client;

public class zzs {
    public int d;
}
