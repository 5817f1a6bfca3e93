/*
 * Runnable that records a timed count event: it reaches the player's event dispatcher through the
 * owner's callback, takes the current event time, and sends event code 1018 carrying that time,
 * the event id and the time value.
 */
package app.ads;

public final class DeferredEventTask implements Runnable {
    public final CallbackEntry owner;
    public final int eventId;
    public final long timeMs;

    @Override
    public final void run() {
        EventCallback callback = owner.callback;
        int eventId = this.eventId;
        long timeMs = this.timeMs;
        int sdkLevel = PlatformInfo.SDK_LEVEL;
        // The callback must be a PlayerEventBridge, or this cast throws.
        EventDispatcher dispatcher = ((PlayerEventBridge) callback).player.dispatcher;
        EventStamp eventTime = dispatcher.currentEventTime();
        dispatcher.send(eventTime, 1018, new TimedCountEvent(eventTime, eventId, timeMs));
    }

    public DeferredEventTask(CallbackEntry owner, int eventId, long timeMs) {
        this.owner = owner;
        this.eventId = eventId;
        this.timeMs = timeMs;
    }
}
