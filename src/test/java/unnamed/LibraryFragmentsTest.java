/*
 * Tests of small library pieces: the checksum callback adapter, the close-listener set, the empty
 * key resolver, the map key-set view, the phase-gated spec notifier and the starting ad
 * controller. Each test drives one piece through its public calls and checks what it produces,
 * including null, empty and failing input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.pm.ApkChecksum;
import android.content.pm.Checksum;

import com.google.android.gms.ads.internal.client.zzs;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryFragmentsTest {

    /**
     * Feeds the list to a ChecksumCallbackAdapter and returns the value it set; isDone must
     * already be true, so the adapter answers before the call returns.
     */
    static Object checksumOf(List<ApkChecksum> list) throws Exception {
        SettableResult result = new SettableResult();
        new ChecksumCallbackAdapter(result).onChecksumsReady(list);
        assertTrue(result.isDone());
        return result.get();
    }

    @Test
    public void checksumAdapterSetsTheFirstWholeSha256AsText() throws Exception {
        // Only the first whole-file SHA-256 counts: the MD5 entry is skipped and the later SHA-256
        // ignored, and bytes 0x0a and 0xff become "0aff".
        assertEquals("0aff", checksumOf(List.of(
                new ApkChecksum(null, Checksum.TYPE_WHOLE_MD5, new byte[] {1}),
                new ApkChecksum(null, Checksum.TYPE_WHOLE_SHA256, new byte[] {0x0a, (byte) 0xff}),
                new ApkChecksum(null, Checksum.TYPE_WHOLE_SHA256, new byte[] {2}))));
    }

    @Test
    public void checksumAdapterSetsNullWithoutSha256ListOrWhenReadingThrows() throws Exception {
        // No SHA-256 entry, a null list and a list whose get throws must each set null rather than
        // throw.
        assertNull(checksumOf(List.of(new ApkChecksum(null, Checksum.TYPE_WHOLE_SHA512, new byte[] {1}))));
        assertNull(checksumOf(null));
        assertNull(checksumOf(new AbstractList<ApkChecksum>() {
            public ApkChecksum get(int index) {
                throw new IllegalStateException();
            }

            public int size() {
                return 1;
            }
        }));
    }

    @Test
    public void closeListenerSetReachesEveryListener() {
        List<CloseListener> closed = new ArrayList<>();
        CloseListener first = () -> closed.add(null);
        CloseListener second = () -> closed.add(null);

        // Both listeners in the set must be reached, one call each.
        new CloseListenerSet(Set.of(first, second)).dispatchClose();
        assertEquals(2, closed.size());
    }

    @Test
    public void emptyKeyResolverHasNoKeys() {
        EmptyKeyResolver resolver = new EmptyKeyResolver(new ResolverOwner(), new ResolverContext());
        assertTrue(resolver.getOptionalKeys(new KeyRequest()).isEmpty());
        assertTrue(resolver.getRequiredKeys(new KeyRequest()).isEmpty());
    }

    @Test
    public void keySetViewFollowsTheMapAndRefusesNone() {
        Map<String, Integer> map = new HashMap<>();
        // The view is live: a key put into the map after the view was made shows up in it.
        KeySetView keys = new KeySetView(map);
        assertTrue(keys.isEmpty());

        map.put("a", 1);
        assertTrue(keys.contains("a"));
        assertFalse(keys.contains("b"));
        assertEquals(1, keys.size());
        // A null map is refused at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new KeySetView(null));
    }

    /**
     * Counter shared by every listener that notifier builds; each check resets it first.
     */
    static int[] notified = new int[1];

    /**
     * Builds a notifier over one counting listener and a config with the given phase and a fresh
     * zzs spec whose d is set.
     */
    static SpecNotifierSet notifier(int phase, int d) {
        AdConfig config = new AdConfig();
        config.phase = phase;
        config.spec = new zzs();
        config.spec.d = d;
        SpecListener listener = spec -> notified[0]++;
        return new SpecNotifierSet(Set.of(listener), config);
    }

    @Test
    public void specNotifiesOnPhaseStartForOneAndOnPhaseEndForTwoAndFourToSeven() {
        for (int phase = 0; phase <= 8; phase++) {
            notified[0] = 0;
            notifier(phase, 3).onPhaseStart();
            // Across phases 0 to 8, only phase 1 notifies on start, and only phases 2 and 4 to 7
            // notify on end.
            assertEquals("start of phase " + phase, phase == 1 ? 1 : 0, notified[0]);

            notified[0] = 0;
            notifier(phase, 3).onPhaseEnd();
            boolean ends = phase == 2 || (phase >= 4 && phase <= 7);
            assertEquals("end of phase " + phase, ends ? 1 : 0, notified[0]);
        }
    }

    @Test
    public void specNotifiesOnceOnlyWithTheFlagOnAndDThree() {
        notified[0] = 0;
        SpecNotifierSet set = notifier(1, 3);
        // The shared static flag is switched off for one call only and restored in finally, so
        // other tests still see it on.
        FlagDefinitions.specNotificationEnabled.value = false;
        try {
            set.onPhaseStart();
        } finally {
            FlagDefinitions.specNotificationEnabled.value = true;
        }
        assertEquals(0, notified[0]);
        set.onPhaseStart();
        set.onPhaseStart();
        // Two calls in phase 1 with the flag on notify only once.
        assertEquals(1, notified[0]);

        set = notifier(1, 2);
        set.onPhaseStart();
        set.state.spec.d = 3;
        set.onPhaseStart();
        set = notifier(1, 3);
        set.state.spec = null;
        set.onPhaseStart();
        // A d of 2 notifies nothing, setting d to 3 afterwards still notifies nothing, and a null
        // spec notifies nothing without throwing, so the count stays at 1.
        assertEquals(1, notified[0]);
    }

    @Test
    public void startingAdControllerRunsItsStarter() {
        int[] started = new int[1];
        // Every event set may be null; start only runs the Starter, exactly once.
        new StartingAdController(null, null, null, null, null, null, null, null, null, null, () -> started[0]++).start();
        assertEquals(1, started[0]);
    }
}
