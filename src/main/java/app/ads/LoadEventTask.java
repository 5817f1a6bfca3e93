/*
 * Runnable that reports load statistics to the owner's listener, which must be an EventDispatcher.
 * It attributes the event to the last media period in the dispatcher's queue, or to none when the
 * queue is empty, then sends event code 1006 with the request id and the start and end times.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfrh;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class LoadEventTask implements Runnable {
    public final ListenerEntry owner;
    public final int requestId;
    public final long startTimeMs;
    public final long endTimeMs;

    @Override
    public final void run() {
        ListenerEntry entry = this.owner;
        int requestId = this.requestId;
        long startTimeMs = this.startTimeMs;
        long endTimeMs = this.endTimeMs;
        EventDispatcher dispatcher = (EventDispatcher) entry.listener;
        com.google.android.gms.internal.ads.q2_2 periods = dispatcher.mediaPeriods;
        // Use the last queued media period, or none if the queue is empty
        MediaPeriodKey lastPeriod;
        if (periods.b.isEmpty()) {
            lastPeriod = null;
        } else {
            zzfrh queue = periods.b;
            Object last;
            // A List queue gives its last element by index; any other collection is walked to its
            // end with an iterator.
            if (queue instanceof List) {
                if (queue.isEmpty()) {
                    throw new NoSuchElementException();
                }
                last = queue.get(queue.size() - 1);
            } else {
                Iterator iterator = queue.iterator();
                // The do-while calls next before hasNext, which relies on the non-empty check
                // above.
                do {
                    last = iterator.next();
                } while (iterator.hasNext());
            }
            lastPeriod = (MediaPeriodKey) last;
        }
        // When the queue is empty, a null period is passed on to eventTimeFor.
        EventStamp eventTime = dispatcher.eventTimeFor(lastPeriod);
        dispatcher.send(eventTime, 1006, new LoadStatsEvent(eventTime, requestId, startTimeMs, endTimeMs));
    }

    public LoadEventTask(ListenerEntry owner, int requestId, long startTimeMs, long endTimeMs) {
        this.owner = owner;
        this.requestId = requestId;
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }
}
