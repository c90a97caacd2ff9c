/*
 * One eager shared instance; read returns the flag's current volatile value and throws
 * NullPointerException for a null flag.
 */
package unnamed;

/**
 * Reads the values of flags.
 */
public final class Flags {
    private static final Flags INSTANCE = new Flags();

    public static Flags instance() {
        return INSTANCE;
    }

    public Object read(Flag flag) {
        return flag.value;
    }
}
