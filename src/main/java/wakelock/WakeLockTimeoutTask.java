/*
 * A Runnable that force-releases a WakeLock if it is still held when run, logging an error with
 * the lock's tag.
 */
package wakelock;

import android.util.Log;

/**
 * Manages the wake lock's timeout case.
 */
public final class WakeLockTimeoutTask implements Runnable {
    public final WakeLock wakeLock;

    @Override
    public final void run() {
        // Holding the wake lock's own lock keeps the hold state from changing between the check
        // and the release.
        synchronized (this.wakeLock.lock) {
            if (this.wakeLock.isHeld()) {
                WakeLock current = this.wakeLock;
                Log.e("WakeLock", String.valueOf(current.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                current.release();
                // If one release leaves it still held, holdCount is set to 1 before releaseLock is
                // called.
                if (this.wakeLock.isHeld()) {
                    this.wakeLock.holdCount = 1;
                    this.wakeLock.releaseLock();
                }
            }
        }
    }

    public WakeLockTimeoutTask(WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }
}
