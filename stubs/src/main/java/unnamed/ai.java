// Stand-in for the ad service's SDK, which is not rebuilt here: an early start-up call, which has nothing to do here.
package unnamed;

import android.content.Context;

public final class ai {
    public static void l(Context context) {
    }
}
