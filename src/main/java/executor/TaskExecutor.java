/*
 * Runs submitted work through a SerialExecutor that wraps the given Executor. It also offers
 * mainExecutor, which posts commands to the main thread's Looper.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import workutils.SerialExecutor;

public final class TaskExecutor implements Dispatcher {
  public final SerialExecutor delegate;

  /**
   * Bound to the main Looper when the object is constructed.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  public final Executor mainExecutor = new Executor() {
    @Override
    public void execute(Runnable command) {

      // Runs the command later on the main thread, never inline on the caller's thread.
      mainHandler.post(command);
    }
  };

  public TaskExecutor(Executor executor) {
    this.delegate = new SerialExecutor(executor);
  }

  public void execute(Runnable command) {

    delegate.execute(command);
  }


}
