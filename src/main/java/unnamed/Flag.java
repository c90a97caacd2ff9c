/*
 * A mutable value box; volatile makes a write visible to later reads on other threads.
 */
package unnamed;

public class Flag {
    public volatile Object value;

    public Flag(Object value) {
        this.value = value;
    }
}
