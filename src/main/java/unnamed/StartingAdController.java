/*
 * An AdController built from ten event and listener sets plus a Starter, all handed up to the
 * superclass unchanged; it also keeps the Starter in its own field and implements start by
 * delegating to it.
 */
package unnamed;

public final class StartingAdController extends AdController {

    public final Starter starter;

    public StartingAdController(ClickEventSet clickEvents, ImpressionEventSet impressionEvents, LoadEventSet loadEvents, OpenEventSet openEvents, CloseListenerSet closeListeners, LeaveAppEventSet leaveAppEvents, MetadataEventSet metadataEvents, AppEventSet appEvents, VideoEventSet videoEvents, RewardEventSet rewardEvents, Starter starter) {
        super(clickEvents, impressionEvents, loadEvents, openEvents, closeListeners, leaveAppEvents, metadataEvents, appEvents, videoEvents, rewardEvents, starter);
        this.starter = starter;
    }

    @Override
    public final void start() {
        this.starter.start();
    }
}
