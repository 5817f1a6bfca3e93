/*
 * Server side of VideoController: asInterface turns a binder into a VideoController, and
 * handleTransaction maps codes 1 to 13 onto the abstract methods, each writing a no-exception
 * header before any result. Booleans travel as ints, written as 1 or 0 and read as true for any
 * nonzero value; floats and ints are written raw, and callbacks travel as strong binders.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.BinderStub;
import app.ads.ParcelHelper;

public abstract class VideoControllerStub extends BinderStub implements VideoController {
    /**
     * Returns null for a null binder, the local object itself when the binder lives in this
     * process, and otherwise a VideoControllerProxy that sends calls across processes.
     */
    public static VideoController asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        if (queryLocalInterface instanceof VideoController) {
            return (VideoController) queryLocalInterface;
        }
        return new VideoControllerProxy(iBinder);
    }

    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel reply) throws RemoteException {
        // Defaults to false and is changed only by code 3.
        boolean muted = false;
        switch (code) {
            case 1:
                pause();
                reply.writeNoException();
                return true;
            case 2:
                play();
                reply.writeNoException();
                return true;
            case 3:
                // Any nonzero int means muted; for example 2 gives true and 0 gives false.
                if (parcel.readInt() != 0) {
                    muted = true;
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                setMuted(muted);
                reply.writeNoException();
                return true;
            case 4:
                boolean isCustomControlsEnabled = isCustomControlsEnabled();
                reply.writeNoException();
                // Encoded as 1 or 0, the form code 3 decodes on the way in.
                reply.writeInt(isCustomControlsEnabled ? 1 : 0);
                return true;
            case 5:
                int playbackState = getPlaybackState();
                reply.writeNoException();
                reply.writeInt(playbackState);
                return true;
            case 6:
                float duration = getDuration();
                reply.writeNoException();
                reply.writeFloat(duration);
                return true;
            case 7:
                float currentTime = getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(currentTime);
                return true;
            case 8:
                // A null binder passes null to setVideoLifecycleCallbacks; a same-process object
                // is used directly and a remote one is wrapped in VideoLifecycleCallbacksProxy.
                IBinder readStrongBinder = parcel.readStrongBinder();
                VideoLifecycleCallbacks videoLifecycleCallbacks = null;
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    if (queryLocalInterface instanceof VideoLifecycleCallbacks) {
                        videoLifecycleCallbacks = (VideoLifecycleCallbacks) queryLocalInterface;
                    } else {
                        videoLifecycleCallbacks = new VideoLifecycleCallbacksProxy(readStrongBinder);
                    }
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                setVideoLifecycleCallbacks(videoLifecycleCallbacks);
                reply.writeNoException();
                return true;
            case 9:
                float aspectRatio = getAspectRatio();
                reply.writeNoException();
                reply.writeFloat(aspectRatio);
                return true;
            case 10:
                boolean isMuted = isMuted();
                reply.writeNoException();
                reply.writeInt(isMuted ? 1 : 0);
                return true;
            case 11:
                VideoLifecycleCallbacks currentCallbacks = getVideoLifecycleCallbacks();
                reply.writeNoException();
                // Written as a strong binder, the form the proxy's getVideoLifecycleCallbacks
                // reads back.
                ParcelHelper.writeStrongInterface(reply, currentCallbacks);
                return true;
            case 12:
                boolean isClickToExpand = isClickToExpand();
                reply.writeNoException();
                reply.writeInt(isClickToExpand ? 1 : 0);
                return true;
            case 13:
                stop();
                reply.writeNoException();
                return true;
            default:
                // Codes outside 1 to 13 return false as unhandled.
                return false;
        }
    }

    public VideoControllerStub() {
        // Must match the descriptor asInterface queries and the one VideoControllerProxy passes to
        // its base.
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }
}
