// Stand-in for Firebase Storage's StorageTask (com.google.firebase:firebase-storage).
// This is not that library's code: a small replacement with only the members this app calls.
// A Task (play-services-tasks) whose outcome comes from a TaskCompletionSource that the worker
// thread completes; success and failure listeners run on the main thread as with any
// Task, and so do progress and paused listeners. cancel() stops the work: the task then counts as
// cancelled and its failure listeners get a CancellationException, as the real one fails with an
// "operation cancelled" error. The real class's ControllableTask/CancellableTask layers are left out.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class StorageTask<ResultT> extends Task<ResultT> {
    /** The background threads uploads and look-ups run on. */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "storage-standin");
        thread.setDaemon(true);
        return thread;
    });

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final TaskCompletionSource<ResultT> source = new TaskCompletionSource<>();
    private final Task<ResultT> outcome = source.getTask();
    private final List<OnProgressListener<? super ResultT>> progressListeners = new CopyOnWriteArrayList<>();
    private final List<OnPausedListener<? super ResultT>> pausedListeners = new CopyOnWriteArrayList<>();
    private volatile boolean canceled;

    /** What the task has done so far, as handed to the listeners. */
    abstract ResultT snapshot();

    /** Tells the progress listeners, on the main thread, how far the task has come. */
    void notifyProgress() {
        final ResultT snapshot = snapshot();
        MAIN.post(() -> {
            for (OnProgressListener<? super ResultT> listener : progressListeners) {
                listener.onProgress(snapshot);
            }
        });
    }

    /** Called by the worker when done; ignored once the task was cancelled. */
    void finish(ResultT result) {
        source.trySetResult(result);
    }

    void fail(Exception e) {
        source.trySetException(e);
    }

    boolean isCancelRequested() {
        return canceled;
    }

    /** Stops the task if it is still running; true when this call cancelled it. */
    public boolean cancel() {
        if (outcome.isComplete()) {
            return false;
        }
        canceled = true;
        return source.trySetException(new CancellationException("The operation was cancelled."));
    }

    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        progressListeners.add(listener);
        return this;
    }

    public StorageTask<ResultT> addOnPausedListener(OnPausedListener<? super ResultT> listener) {
        // Paused listeners are stored but never called, since this stub has no pause() or
        // resume(); in the real StorageTask they run when the task is paused.
        pausedListeners.add(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        outcome.addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Activity activity, OnSuccessListener<? super ResultT> listener) {
        outcome.addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        outcome.addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        outcome.addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Activity activity, OnFailureListener listener) {
        outcome.addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        outcome.addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public <R> Task<R> continueWithTask(Continuation<ResultT, Task<R>> continuation) {
        return outcome.continueWithTask(task -> continuation.then(this));
    }

    @Override
    public Exception getException() {
        return outcome.getException();
    }

    @Override
    public ResultT getResult() {
        return outcome.getResult();
    }

    @Override
    public <X extends Throwable> ResultT getResult(Class<X> exceptionType) throws X {
        return outcome.getResult(exceptionType);
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isComplete() {
        return outcome.isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return outcome.isSuccessful();
    }
}
