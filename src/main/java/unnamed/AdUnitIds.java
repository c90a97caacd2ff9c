/*
 * The fields are static but not final, so tests blank them to force load failures and restore them
 * afterwards.
 */
package unnamed;

/**
 * The ad network's public test ad units.
 */
public final class AdUnitIds {
    public static String banner = "ca-app-pub-3940256099942544/6300978111";
    public static String interstitial = "ca-app-pub-3940256099942544/1033173712";
    public static String secondaryInterstitial = "ca-app-pub-3940256099942544/8691691433";
}
