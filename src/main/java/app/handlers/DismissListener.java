/*
 * Declares a single abstract method, so callers may implement it with a lambda or a method
 * reference.
 */
package app.handlers;

/**
 * Told which button dismissed the overlay shown after a conversation plays: close, back, replay
 * or record (one flag is true).
 */
public interface DismissListener {
    void onDismiss(boolean close, boolean back, boolean replay, boolean record);
}
