// Stand-in for the ad service's SDK, which is not rebuilt here: a load error.
package unnamed;

public class ef {
}
