// Stand-in for the ad service's SDK, which is not rebuilt here: the interstitial's show callback.
package unnamed;

public interface mb {
    /** Dismissed. */
    void b();

    /** Failed to show. */
    void c(y adError);

    /** Shown. */
    void e();
}
