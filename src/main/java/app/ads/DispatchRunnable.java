/*
 * A single Runnable class whose kind picks one of three actions on an untyped target: kind 0
 * completes a TaskOwner's parent AdViewState, kind 1 marks a ReadyTracker's future ready, and any
 * other kind copies a PlaybackState's latest value into current.
 */
package app.ads;

import media.PlaybackState;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdViewState state = ((TaskOwner) target).parent.state;
                // Holding the state's lock makes the callback and the flag change one step for any
                // code that also locks the state.
                synchronized (state) {
                    state.onComplete();
                    state.completed = true;
                }
                break;
            }
            case 1: {
                ReadyTracker tracker = (ReadyTracker) target;
                synchronized (tracker) {
                    // The isDone check keeps a later run from setting a future that is already
                    // complete.
                    if (!tracker.readyFuture.isDone()) {
                        tracker.readyFuture.set(Boolean.TRUE);
                    }
                }
                break;
            }
            default: {
                PlaybackState playbackState = (PlaybackState) target;
                playbackState.current = playbackState.latest;
            }
        }
    }

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
