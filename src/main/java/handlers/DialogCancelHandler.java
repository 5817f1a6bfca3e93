/*
 * One callback with four flags lets a single handler serve every exit button of the overlay.
 */
package handlers;

/**
 * Told which button closed the overlay shown after a conversation plays: close, back, replay or
 * record (one flag is true).
 */
public interface DialogCancelHandler {
    void onCancelled(boolean close, boolean back, boolean replay, boolean record);
}
