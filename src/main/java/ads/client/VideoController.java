/*
 * Binder interface for driving remote video playback: play, pause and stop commands, mute control,
 * queries for timing, playback state, aspect ratio and two boolean options, and a settable
 * lifecycle callback object. VideoControllerStub dispatches transaction codes 1 to 13 to these
 * methods.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

public interface VideoController extends IInterface {
    float getAspectRatio() throws RemoteException;

    float getCurrentTime() throws RemoteException;

    int getPlaybackState() throws RemoteException;

    float getDuration() throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;

    void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) throws RemoteException;

    VideoLifecycleCallbacks getVideoLifecycleCallbacks() throws RemoteException;

    void pause() throws RemoteException;

    void play() throws RemoteException;

    void stop() throws RemoteException;

    boolean isMuted() throws RemoteException;

    boolean isCustomControlsEnabled() throws RemoteException;

    boolean isClickToExpand() throws RemoteException;
}
