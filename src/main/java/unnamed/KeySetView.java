/*
 * A set view over a map's keys, where membership, emptiness and size all delegate to the backing
 * map, so later changes to that map show up in the view.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckForNull;

public class KeySetView extends AbstractSetBase {
    public final Map map;

    public KeySetView(Map map) {
        // A null map is rejected here, so the delegating methods never see one.
        Objects.requireNonNull(map);
        this.map = map;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        throw null;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
