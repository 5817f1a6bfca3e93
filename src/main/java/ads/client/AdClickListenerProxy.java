/*
 * Forwards click notifications to a remote binder as transaction code 1, sending only the parcel
 * that obtainData prepares.
 */
package ads.client;

import android.os.IBinder;
import android.os.RemoteException;

import app.ads.RemoteProxy;

public final class AdClickListenerProxy extends RemoteProxy implements AdClickListener {
    @Override
    public final void onAdClicked() throws RemoteException {
        transact(1, obtainData());
    }

    public AdClickListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdClickListener");
    }
}
