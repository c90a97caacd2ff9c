// Stand-in for the ad service's SDK, which is not rebuilt here: its start-up call.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class qh {
    /** Starts the SDK and answers the listener later on the main looper. */
    public static void a(Context context, xj listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new nd()));
    }
}
