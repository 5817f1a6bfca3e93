/*
 * Runnable whose run picks one of several unrelated jobs by type, with first and second holding
 * that job's inputs. Type 0 queues a future for a signal source, 1 completes a service connection,
 * and 3 loads a URL into a web view. Type 4 forwards a status, 5 sends measurement params to a
 * service, and 6 delivers a task failure to a listener. Any other value, including 2, calls b on
 * first with an asset pack state. Inputs of the wrong type for the chosen job fail with
 * ClassCastException only when run.
 */
package app.signals;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.a3_2;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.b_2;

import app.ads.FutureQueue;
import app.ads.SignalFuture;
import app.ads.SignalSource;
import app.ads.StatusProvider;
import app.ads.StatusReceiver;
import app.ads.WebViewHolder;

import common.Checks;

import java.util.Objects;

import measurement.MeasurementHost;
import measurement.MeasurementParams;
import measurement.MeasurementService;
import measurement.MeasurementServiceClient;

import messaging.ConnectionRunnable;
import messaging.MessengerWrapper;
import messaging.ServiceConnectionManager;

import tasks.FailureCallback;
import tasks.TaskResult;

public final class TaskDispatcher implements Runnable {
    public final Object first;
    public final Object second;
    public final int type;

    /**
     * General constructor: the caller must pair type with first and second of the types its case
     * casts to.
     */
    public TaskDispatcher(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdSignalHost adSignalHost = (AdSignalHost) this.first;
                SignalSource[] signalSourceArr = (SignalSource[]) this.second;
                Objects.requireNonNull(adSignalHost);
                // Slot 0 may still be null when this runs, and then the task does nothing.
                SignalSource signalSource = signalSourceArr[0];
                if (signalSource != null) {
                    FutureQueue queue = adSignalHost.pendingSignals;
                    SignalFuture future = com.google.android.gms.internal.ads.a0_2.o(signalSource);
                    // The queue's monitor is held around addFirst, so this future goes to the
                    // front while other users of the same lock wait.
                    synchronized (queue) {
                        queue.items.addFirst(future);
                    }
                    return;
                }
                return;
            case 1:
                ServiceConnectionManager manager = (ServiceConnectionManager) this.first;
                IBinder binder = (IBinder) this.second;
                // The whole state update happens under the manager's monitor.
                synchronized (manager) {
                    if (binder == null) {
                        // A null binder fails the manager with code 0 and leaves state untouched.
                        manager.fail(0, "Null service connection");
                    } else {
                        try {
                            manager.messenger = new MessengerWrapper(binder);
                        } catch (RemoteException e) {
                            // If the MessengerWrapper constructor throws, the manager fails and
                            // the method returns before state is set or any runnable is scheduled.
                            manager.fail(0, e.getMessage());
                            return;
                        }
                        // State is set to 2 only after the messenger is stored, and before the
                        // ConnectionRunnable is handed to the client's executor.
                        manager.state = 2;
                        manager.client.executor.execute(new ConnectionRunnable(manager, 0));
                    }
                }
                return;
            case 3:
                WebViewHolder holder = (WebViewHolder) this.first;
                String url = (String) this.second;
                holder.webView.loadUrl(url);
                return;
            case 4:
                StatusProvider provider = (StatusProvider) this.first;
                StatusReceiver statusReceiver = (StatusReceiver) this.second;
                // The status is read when the task runs, not when it is built.
                int status = provider.getStatus();
                a3_2.c(statusReceiver.receiver, status);
                return;
            case 5:
                MeasurementService service = ((MeasurementServiceClient) this.second).service;
                // With no service bound, the failure is logged, and onServiceCallCompleted is not
                // called.
                if (service == null) {
                    ((MeasurementHost) ((MeasurementServiceClient) this.second).host).getLogger().error.log("Failed to send measurementEnabled to service");
                    return;
                }
                try {
                    // Only RemoteException is caught below; any other exception from these calls
                    // leaves run.
                    Checks.checkNotNull((MeasurementParams) this.first);
                    service.sendMeasurementEnabled((MeasurementParams) this.first);
                    ((MeasurementServiceClient) this.second).onServiceCallCompleted();
                    return;
                } catch (RemoteException e) {
                    ((MeasurementHost) ((MeasurementServiceClient) this.second).host).getLogger().error.logWithCause("Failed to send measurementEnabled to the service", e);
                    return;
                }
            case 6:
                // Holding the callback's lock keeps the listener check and the handleFailure call
                // together, against other code that uses the same lock.
                synchronized (((FailureCallback) this.second).lock) {
                    if (((FailureCallback) this.second).listener != null) {
                        Exception error = ((TaskResult) this.first).getError();
                        // A TaskResult without an error makes this throw NullPointerException with
                        // the message "null reference".
                        Objects.requireNonNull(error, "null reference");
                        ((FailureCallback) this.second).listener.handleFailure(error);
                    }
                }
                return;
            default:
                ((b_2) this.first).b((AssetPackState) this.second);
                return;
        }
    }

    /**
     * Shorthand for the status-forwarding job: type is fixed at 4.
     */
    public TaskDispatcher(StatusProvider statusProvider, StatusReceiver statusReceiver) {
        this.type = 4;
        this.first = statusProvider;
        this.second = statusReceiver;
    }

    // The first argument goes to second and the second to first.
    public TaskDispatcher(Object second, Object first, int type, android.support.v4.media.a_2 marker) {
        this.type = type;
        this.second = second;
        this.first = first;
    }
}
