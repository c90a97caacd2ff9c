/*
 * Declares no members; KeyResolver only stores one as its context.
 */
package unnamed;

public class ResolverContext {
}
