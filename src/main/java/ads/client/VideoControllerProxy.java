/*
 * Client side of VideoController over a binder. setVideoLifecycleCallbacks sends the callbacks as
 * code 8 and getVideoLifecycleCallbacks requests code 11, matching the cases VideoControllerStub
 * dispatches to the same methods.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.ParcelHelper;
import app.ads.RemoteProxy;

public final class VideoControllerProxy extends RemoteProxy implements VideoController {
    @Override
    public final float getAspectRatio() throws RemoteException {
        throw null;
    }

    @Override
    public final float getCurrentTime() throws RemoteException {
        throw null;
    }

    @Override
    public final float getDuration() throws RemoteException {
        throw null;
    }

    @Override
    public final void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) throws RemoteException {
        Parcel data = obtainData();
        // The callbacks go as a strong binder, which the stub's case 8 reads back with
        // readStrongBinder.
        ParcelHelper.writeStrongInterface(data, videoLifecycleCallbacks);
        transact(8, data);
    }

    @Override
    public final VideoLifecycleCallbacks getVideoLifecycleCallbacks() throws RemoteException {
        VideoLifecycleCallbacks videoLifecycleCallbacks;
        // Code 11 needs a reply parcel, so transactWithReply is used rather than transact.
        Parcel reply = transactWithReply(11, obtainData());
        IBinder readStrongBinder = reply.readStrongBinder();
        // A null binder in the reply yields null.
        if (readStrongBinder == null) {
            videoLifecycleCallbacks = null;
        } else {
            // A same-process object is returned as is, with no IPC; only a remote binder gets a
            // VideoLifecycleCallbacksProxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
            if (queryLocalInterface instanceof VideoLifecycleCallbacks) {
                videoLifecycleCallbacks = (VideoLifecycleCallbacks) queryLocalInterface;
            } else {
                videoLifecycleCallbacks = new VideoLifecycleCallbacksProxy(readStrongBinder);
            }
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return videoLifecycleCallbacks;
    }

    public VideoControllerProxy(IBinder iBinder) {
        // Same descriptor that VideoControllerStub passes to its base class and queries in
        // asInterface.
        super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController");
    }

    @Override
    public final int getPlaybackState() throws RemoteException {
        throw null;
    }

    @Override
    public final void setMuted(boolean muted) throws RemoteException {
        throw null;
    }

    @Override
    public final void pause() throws RemoteException {
        throw null;
    }

    @Override
    public final void play() throws RemoteException {
        throw null;
    }

    @Override
    public final void stop() throws RemoteException {
        throw null;
    }

    @Override
    public final boolean isMuted() throws RemoteException {
        throw null;
    }

    @Override
    public final boolean isCustomControlsEnabled() throws RemoteException {
        throw null;
    }

    @Override
    public final boolean isClickToExpand() throws RemoteException {
        throw null;
    }
}
