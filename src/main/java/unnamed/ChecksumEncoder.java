/*
 * Masking with 0xff gives each byte a value of 0 to 255, and %02x pads it to two digits: {0x0a,
 * (byte) 0xff} gives "0aff", and an empty array gives "".
 */
package unnamed;

/**
 * Writes checksum bytes as lowercase hexadecimal text.
 */
public final class ChecksumEncoder {
    public static String encode(byte[] bytes) {
        StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            text.append(String.format("%02x", b & 0xff));
        }
        return text.toString();
    }
}
