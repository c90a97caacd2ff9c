/*
 * Receives an ad's zzs spec; its single method lets the tests pass a lambda.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzs;

public interface SpecListener {
    void onSpec(zzs spec);
}
