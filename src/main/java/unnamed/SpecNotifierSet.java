/*
 * Passes the ad's spec to SpecListener listeners, driven by phase start and end callbacks whose
 * AdConfig.phase falls in an accepted set.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzs;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SpecNotifierSet extends ListenerSet implements PhaseStartListener, PhaseEndListener {
    public final AtomicBoolean triggered = new AtomicBoolean();
    public final AdConfig state;

    public SpecNotifierSet(Set set, AdConfig state) {
        super(set);
        this.state = state;
    }

    // Notifies listeners at most once, and only while the flag is on
    public final void notifyIfReady() {
        Flag flag = FlagDefinitions.specNotificationEnabled;
        // The flag is read before compareAndSet, so while it is off the one-shot is not used up;
        // once on, the first call wins the swap even if the spec then fails the check below.
        if ((Boolean) Flags.instance().read(flag) && this.triggered.compareAndSet(false, true)) {
            zzs spec = this.state.spec;
            // A spec that is null or whose d is not 3 drops the notification for good, because
            // triggered is already true.
            if (spec == null || spec.d != 3) {
                return;
            }
            forEachListener(listener -> ((SpecListener) listener).onSpec(this.state.spec));
        }
    }

    @Override
    public final void onPhaseEnd() {
        int i = this.state.phase;
        // Phases 2, 4, 5, 6 and 7 notify on end and phase 1 on start; phase 3, for example,
        // notifies on neither.
        if (i == 2 || i == 5 || i == 4 || i == 6 || i == 7) {
            notifyIfReady();
        }
    }

    @Override
    public final void onPhaseStart() {
        if (this.state.phase == 1) {
            notifyIfReady();
        }
    }
}
