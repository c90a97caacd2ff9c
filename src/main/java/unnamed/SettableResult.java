/*
 * set returns true only for the call that completes it; later calls keep the first value and
 * return false.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A result that is completed once, by set.
 */
public class SettableResult extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }
}
