/*
 * A plain mutable holder whose fields start as null and 0.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzs;

/**
 * An ad's spec and the phase its loading is in.
 */
public class AdConfig {
    public zzs spec;
    public int phase;
}
