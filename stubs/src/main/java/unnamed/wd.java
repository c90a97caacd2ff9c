// Stand-in for the ad service's SDK, which is not rebuilt here: a blank interstitial.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike a real interstitial, this fetches and shows nothing, ignoring the context, request and
 * activity it is given.
 */
public class wd {
    public mb callback;

    /** Load: answers later on the main looper, a blank ad with an ad unit id, an error without one. */
    public static void a(Context context, String adUnitId, f0 request, xd loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.a(new ef());
            } else {
                loadCallback.b(new wd());
            }
        });
    }

    /** Show: later on the main looper the callback hears shown, then dismissed. */
    public void d(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (callback != null) {
                callback.e();
            }
            main.post(() -> {
                if (callback != null) {
                    callback.b();
                }
            });
        });
    }

    public void b(mb callback) {
        this.callback = callback;
    }
}
