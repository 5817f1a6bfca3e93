/*
 * Sends AdListener callbacks to a remote binder, one transaction per callback, each starting from
 * a parcel from obtainData. The receiver tells callbacks apart only by code, so each code is
 * fixed: clicked 1, failed to load with an int 2, left application 3, opened 4, impression 5,
 * closed 6, loaded 7, failed to load with an AdError 8.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.ParcelHelper;
import app.ads.RemoteProxy;

public final class AdListenerProxy extends RemoteProxy implements AdListener {
    @Override
    public final void onAdClicked() throws RemoteException {
        transact(1, obtainData());
    }

    @Override
    public final void onAdClosed() throws RemoteException {
        transact(6, obtainData());
    }

    @Override
    public final void onAdFailedToLoad(int i) throws RemoteException {
        Parcel data = obtainData();
        // The int is the only payload of code 2.
        data.writeInt(i);
        transact(2, data);
    }

    @Override
    public final void onAdFailedToLoadError(AdError adError) throws RemoteException {
        Parcel data = obtainData();
        // The error is written as a typed object, the only payload of code 8.
        ParcelHelper.writeTypedObject(data, adError);
        transact(8, data);
    }

    @Override
    public final void onAdImpression() throws RemoteException {
        transact(5, obtainData());
    }

    @Override
    public final void onAdLeftApplication() throws RemoteException {
        transact(3, obtainData());
    }

    @Override
    public final void onAdLoaded() throws RemoteException {
        transact(7, obtainData());
    }

    @Override
    public final void onAdOpened() throws RemoteException {
        transact(4, obtainData());
    }

    public AdListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdListener");
    }
}
