/*
 * Declares no members; KeyResolver only stores one as its owner.
 */
package unnamed;

public class ResolverOwner {
}
