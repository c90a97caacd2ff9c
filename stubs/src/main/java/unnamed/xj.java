// Stand-in for the ad service's SDK, which is not rebuilt here: the start-up listener.
package unnamed;

public interface xj {
    void a(nd initializationStatus);
}
