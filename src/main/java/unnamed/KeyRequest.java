/*
 * Declares no members; it is only the argument type of KeyResolver's queries.
 */
package unnamed;

public class KeyRequest {
}
