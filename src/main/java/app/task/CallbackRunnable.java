package app.task;

import ca.c_2;
import ca.g_2;

public final class CallbackRunnable implements Runnable {
    public final c_2 callback;
    public final g_2 result;

    public CallbackRunnable(c_2 listener, g_2 task) {
        this.callback = listener;
        this.result = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Delivers the stored result to the callback on whichever thread runs this.
        this.callback.a(this.result);
    }
}
