package app.editor;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Listener that does nothing. The object passed in is ignored.
 */
public final class EmptyImageProgressListener implements OnSuccessListener {

    public EmptyImageProgressListener() {
    }

    @Override
    public final void onSuccess(Object obj) {
    }
}
