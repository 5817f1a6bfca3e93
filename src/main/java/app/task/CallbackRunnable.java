/*
 * Defers a Task completion callback. run() hands the stored task to the listener, so the pair can
 * be posted to an executor or handler and the listener fires on that thread.
 */
package app.task;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallbackRunnable implements Runnable {
    public final OnCompleteListener callback;
    public final Task result;

    public CallbackRunnable(OnCompleteListener listener, Task task) {
        this.callback = listener;
        this.result = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.callback.onComplete(this.result);
    }
}
