/*
 * Stores one ad's ten event and listener sets plus a Starter, each passed once to the constructor
 * and kept in a final field. None is checked for null; the test's StartingAdController passes null
 * for every set and uses only its Starter. Subclasses define start(), and nothing in this class
 * calls the starter on its own.
 */
package unnamed;

/**
 * Keeps the event sets of one ad and the starter that begins it.
 */
public abstract class AdController {
    public final ClickEventSet clickEvents;
    public final ImpressionEventSet impressionEvents;
    public final LoadEventSet loadEvents;
    public final OpenEventSet openEvents;
    public final CloseListenerSet closeListeners;
    public final LeaveAppEventSet leaveAppEvents;
    public final MetadataEventSet metadataEvents;
    public final AppEventSet appEvents;
    public final VideoEventSet videoEvents;
    public final RewardEventSet rewardEvents;
    /**
     * The only member with behaviour here; a subclass's start() can delegate to it, as
     * StartingAdController does in the tests.
     */
    public final Starter starter;

    public AdController(ClickEventSet clickEvents, ImpressionEventSet impressionEvents, LoadEventSet loadEvents, OpenEventSet openEvents, CloseListenerSet closeListeners, LeaveAppEventSet leaveAppEvents, MetadataEventSet metadataEvents, AppEventSet appEvents, VideoEventSet videoEvents, RewardEventSet rewardEvents, Starter starter) {
        this.clickEvents = clickEvents;
        this.impressionEvents = impressionEvents;
        this.loadEvents = loadEvents;
        this.openEvents = openEvents;
        this.closeListeners = closeListeners;
        this.leaveAppEvents = leaveAppEvents;
        this.metadataEvents = metadataEvents;
        this.appEvents = appEvents;
        this.videoEvents = videoEvents;
        this.rewardEvents = rewardEvents;
        this.starter = starter;
    }

    /**
     * Each subclass decides what starting means and whether the starter runs.
     */
    public abstract void start();
}
