/*
 * Forwards full-screen content events to a remote binder, one transaction code per event: failed
 * to show 1, showed 2, impression 3, clicked 4, dismissed 5. Each call starts from a parcel from
 * obtainData, and only the failure event adds a payload.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.ParcelHelper;
import app.ads.RemoteProxy;

public final class FullScreenCallbackProxy extends RemoteProxy implements FullScreenContentCallback {
    @Override
    public final void onAdClickedFullScreen() throws RemoteException {
        transact(4, obtainData());
    }

    @Override
    public final void onAdDismissed() throws RemoteException {
        transact(5, obtainData());
    }

    @Override
    public final void onAdFailedToShow(AdError adError) throws RemoteException {
        Parcel data = obtainData();
        // The AdError is written as a typed object, the only payload of code 1.
        ParcelHelper.writeTypedObject(data, adError);
        transact(1, data);
    }

    @Override
    public final void onAdImpression() throws RemoteException {
        transact(3, obtainData());
    }

    @Override
    public final void onAdShowed() throws RemoteException {
        transact(2, obtainData());
    }

    public FullScreenCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
    }
}
