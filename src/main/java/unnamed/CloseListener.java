/*
 * Has a single method, so a lambda can serve as a listener, as the tests show.
 */
package unnamed;

public interface CloseListener {
    void dispatchClose();
}
