// Stand-in for the ad service's SDK, which is not rebuilt here: an ad request and its builder.
package unnamed;

public class f0 {
    public static class a {
        public f0 c() {
            return new f0();
        }
    }
}
