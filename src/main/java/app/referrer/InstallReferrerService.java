/*
 * Declares a Binder interface for asking a remote service for an install-referrer Bundle, with a
 * client-side Proxy that marshals the call. The Proxy writes the interface token, a presence flag
 * and the bundle into a Parcel, then transacts. It rethrows any remote exception and reads back an
 * optional Bundle.
 */
package app.referrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

  Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

  public abstract class Stub extends Binder implements InstallReferrerService {

    public final static int TRANSACTION_getInstallReferrer = 0;

    public static final class Proxy implements InstallReferrerService {

      public IBinder remote;

      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          request.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
          // The 1 marks the following bundle as present; bundle must not be null here.
          request.writeInt(1);
          bundle.writeToParcel(request, 0);
          remote.transact(IBinder.FIRST_CALL_TRANSACTION, request, reply, 0);
          reply.readException();
          // A leading 0 in the reply means no Bundle was sent, giving null.
          return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
          // Both parcels are recycled even when transact or readException throws.
          reply.recycle();
          request.recycle();

        }
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }
    }
  }

}
