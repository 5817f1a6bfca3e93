/*
 * Shared stateless long-click listener. Returning true consumes each long press, so the view's
 * default long-press handling never runs.
 */
package app.editor;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static final ConsumeLongClickListener INSTANCE = new ConsumeLongClickListener();

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
