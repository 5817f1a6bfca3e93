/*
 * Adapts a Runnable to a Callable. call() runs it on the calling thread and returns an
 * already-completed Task with a null result. Anything run() throws propagates out of call().
 */
package app.task;

import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable<Object> {
    public final Runnable runnable;

    public RunnableCallable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        this.runnable.run();
        return Tasks.forResult(null);
    }
}
