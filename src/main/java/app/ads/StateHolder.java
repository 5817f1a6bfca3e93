/*
 * Mutable container for a single StateValue that stays null until assigned; the scoped constructor
 * ignores its token.
 */
package app.ads;

public final class StateHolder implements StateContainer {
    public StateValue state;

    public StateHolder() {
    }

    public StateHolder(CreationToken scope) {
        this();
    }
}
