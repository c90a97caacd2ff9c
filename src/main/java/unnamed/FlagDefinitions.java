/*
 * Holds one shared Flag that starts as true and can be switched at runtime.
 */
package unnamed;

public final class FlagDefinitions {
    public static final Flag specNotificationEnabled = new Flag(true);
}
