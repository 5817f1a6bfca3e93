/*
 * Raw-typed, so it can be attached to a task of any result type when that task's success needs no
 * follow-up.
 */
package app.editor;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Listener that does nothing. The object passed in is ignored.
 */
public final class EmptyImageSuccessListener implements OnSuccessListener {

    public EmptyImageSuccessListener() {
    }

    @Override
    public final void onSuccess(Object obj) {
    }
}
