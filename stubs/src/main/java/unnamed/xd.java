// Stand-in for the ad service's SDK, which is not rebuilt here: the interstitial's load callback.
package unnamed;

public interface xd {
    /** Loading failed. */
    void a(ef adError);

    /** Loaded. */
    void b(wd interstitialAd);
}
