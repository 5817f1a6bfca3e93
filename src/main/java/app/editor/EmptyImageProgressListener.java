package app.editor;

/**
 * Listener that does nothing. The object passed in is ignored.
 */
public final class EmptyImageProgressListener implements ca.e_2 {

    public EmptyImageProgressListener() {
    }

    @Override
    public final void c(Object obj) {
    }
}
