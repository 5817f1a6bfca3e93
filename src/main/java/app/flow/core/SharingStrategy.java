package app.flow.core;

import kotlinx.coroutines.flow.SharingCommand;
import kotlinx.coroutines.flow.StartedLazily;

/**
 * Turns a subscriber count into a flow of sharing commands.
 */
public interface SharingStrategy {

    /**
     * Predefined strategies.
     */
    final class Presets {
        public static final Presets INSTANCE = new Presets();

        /**
         * A shared instance that ignores the subscriber count and starts sharing at once.
         */
        public static final EagerSharingStrategy eagerly = new EagerSharingStrategy();

        public static final StartedLazily lazily = new StartedLazily();

    }

    /**
     * Commands on the returned flow may depend on the subscription count.
     */
    Flow<SharingCommand> start(StateFlow<Integer> subscriptionCount);

}
