/*
 * Finds at most one TimedEntryStore entry whose dueTime has passed and hands it to the dispatcher
 * as an EntryDispatch. The search and the setting of the dispatching flag happen together under
 * owner.lock. While that flag is set, later runs dispatch nothing.
 */
package app.task;

import java.util.Iterator;

import ve.n_2;

public final class ExpiredEntryTask implements Runnable {
    public final TimedEntryStore owner;

    public ExpiredEntryTask(TimedEntryStore timedEntryStore) {
        this.owner = timedEntryStore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TimedEntryStore timedEntryStore;
        TimedEntryStore.TimedEntry timedEntry;
        synchronized (this.owner.lock) {
            timedEntry = null;
            if (!this.owner.dispatching) {
                long currentTimeMillis = System.currentTimeMillis();
                Iterator it = this.owner.entries.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    TimedEntryStore.TimedEntry candidate = (TimedEntryStore.TimedEntry) it.next();
                    // An entry due exactly now counts. The first due entry in iteration order
                    // wins, not the earliest. With now = 600 and entries due at 500 then 300, the
                    // one due at 500 is taken.
                    if (candidate.dueTime <= currentTimeMillis) {
                        timedEntry = candidate;
                        break;
                    }
                }
                if (timedEntry != null) {
                    this.owner.dispatching = true;
                }
            }
        }
        // Dispatching happens after the synchronized block, so the lock is not held while the
        // dispatcher runs.
        if (timedEntry == null) {
            return;
        }
        timedEntryStore = this.owner;
        df.d_2 dispatcher = ((n_2.c) timedEntryStore.callback).outer.a;
        dispatcher.d(new EntryDispatch(timedEntryStore, timedEntry, dispatcher));
    }
}
