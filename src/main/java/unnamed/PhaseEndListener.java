/*
 * A one-method callback for a phase's end, so lambdas fit.
 */
package unnamed;

public interface PhaseEndListener {
    void onPhaseEnd();
}
