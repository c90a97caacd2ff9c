/*
 * Fans a close event out to the listeners held by ListenerSet, casting each one to CloseListener
 * before calling it.
 */
package unnamed;

import java.util.Set;

public final class CloseListenerSet extends ListenerSet implements CloseListener {
    public CloseListenerSet(Set set) {
        super(set);
    }

    @Override
    public final void dispatchClose() {
        forEachListener(listener -> ((CloseListener) listener).dispatchClose());
    }
}
