/*
 * A one-method callback for a phase's start, so lambdas fit.
 */
package unnamed;

public interface PhaseStartListener {
    void onPhaseStart();
}
