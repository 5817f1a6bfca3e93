/*
 * Binder interface for reading a native ad's body, headline, media content and images; every
 * getter may throw RemoteException.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface NativeAdContent extends IInterface {
    String getBody() throws RemoteException;
    String getHeadline() throws RemoteException;
    MediaContent getMediaContent() throws RemoteException;
    List getImages() throws RemoteException;
}
