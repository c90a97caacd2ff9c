/*
 * Reduces the platform's list of APK checksums to one result: the first whole-file SHA-256 value,
 * encoded by ChecksumEncoder, or null when the list is null, holds no such entry, or reading or
 * encoding it throws.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.content.pm.Checksum;
import android.content.pm.PackageManager;

import java.util.List;

public final class ChecksumCallbackAdapter implements PackageManager.OnChecksumsReadyListener {
    public final SettableResult callback;

    public ChecksumCallbackAdapter(SettableResult callback) {
        this.callback = callback;
    }

    @Override
    public final void onChecksumsReady(List<ApkChecksum> list) {
        if (list == null) {
            this.callback.set(null);
            return;
        }
        try {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ApkChecksum checksum = list.get(i);
                // Only the first TYPE_WHOLE_SHA256 entry counts; the return stops the scan before
                // any later match.
                if (checksum.getType() == Checksum.TYPE_WHOLE_SHA256) {
                    this.callback.set(ChecksumEncoder.encode(checksum.getValue()));
                    return;
                }
            }
            this.callback.set(null);
        } catch (Throwable e) {
            this.callback.set(null);
        }
    }
}
