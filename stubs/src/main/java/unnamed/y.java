// Stand-in for the ad service's SDK, which is not rebuilt here: an error in showing an ad.
package unnamed;

public class y {
}
