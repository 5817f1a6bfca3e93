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

    public static final class Proxy2 implements InstallReferrerService {

      public IBinder remote;

      public Proxy2(IBinder iBinder) {
        this.remote = iBinder;
      }

      @Override
      public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        // Both parcels are recycled in finally, even when transact or readException throws.
        Parcel parcel = Parcel.obtain();
        Parcel parcel1 = Parcel.obtain();
        try {
          parcel.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
          // The 1 marks a present bundle, so bundle must be non-null. Token, flag and bundle must
          // stay in the order the service reads them.
          parcel.writeInt(1);
          bundle.writeToParcel(parcel, 0);
          remote.transact(1, parcel, parcel1, 0);
          parcel1.readException();
          // A reply flag of 0 means no bundle, which is returned as null.
          return parcel1.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel1) : null;
        } finally {
          parcel1.recycle();
          parcel.recycle();

        }
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }
    }
  }

}
