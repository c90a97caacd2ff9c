/*
 * Declares no members; AdController only keeps a reference to one.
 */
package unnamed;

public class VideoEventSet {
}
