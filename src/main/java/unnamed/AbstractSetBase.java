/*
 * Adds nothing to the raw AbstractSet, so subclasses must still supply iterator and size.
 */
package unnamed;

import java.util.AbstractSet;

public abstract class AbstractSetBase extends AbstractSet {
}
