// Stand-in for the ad service's SDK, which is not rebuilt here: the banner's listener.
package unnamed;

public interface b0 {
    void K();

    /** Loading failed. */
    void g(ef loadAdError);

    void e();

    /** Loaded. */
    void k();

    void p();
}
