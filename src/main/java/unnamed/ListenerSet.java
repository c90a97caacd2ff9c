/*
 * Keeps the caller's raw Set itself rather than a copy, so later changes to it affect dispatch.
 * forEachListener applies the action to each element in the set's iteration order and cannot be
 * overridden.
 */
package unnamed;

import java.util.Set;
import java.util.function.Consumer;

/**
 * A set of listeners that one event is dispatched to.
 */
public abstract class ListenerSet {
    public final Set set;

    public ListenerSet(Set set) {
        this.set = set;
    }

    public final void forEachListener(Consumer<Object> action) {
        for (Object listener : set) {
            action.accept(listener);
        }
    }
}
