// Stand-in for the ad service's SDK, which is not rebuilt here: the start-up status.
package unnamed;

public class nd {
}
