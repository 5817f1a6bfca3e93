/*
 * Sharing strategy that ignores the subscriber count and always returns a flow that emits one
 * start command.
 */
package app.flow.core;

import kotlinx.coroutines.flow.SharingCommand;

public final class EagerSharingStrategy implements SharingStrategy {
    @Override
    public final Flow<SharingCommand> start(final StateFlow<Integer> stateFlow) {
        return new StartCommandFlow();
    }

    @Override
    public final String toString() {
        return "SharingStarted.Eagerly";
    }
}
