/*
 * A shared click listener that does nothing; holding no state, the single INSTANCE can be set on
 * any number of views.
 */
package app.listeners;

import android.view.View;

public final class ConversationTagClickListener implements View.OnClickListener {
    public static final ConversationTagClickListener INSTANCE = new ConversationTagClickListener();

    @Override
    public void onClick(View v) {
        // Intentionally does nothing.
    }
}
