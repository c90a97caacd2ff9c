// Stand-in for the ad service's SDK, which is not rebuilt here: a banner size.
package unnamed;

import android.content.Context;

public class g0 {
    public final int width;

    public g0(int width) {
        this.width = width;
    }

    /** A banner as wide as the given width in dp. */
    public static g0 a(Context context, int width) {
        return new g0(width);
    }
}
