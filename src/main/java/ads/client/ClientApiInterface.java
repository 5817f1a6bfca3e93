/*
 * Declares the client API's binder operations, each returning an object built from a wrapped first
 * argument; most also take an adapter creator and an int client version. ClientApiStub serves V2
 * as code 1, i3 as code 2, f0 as code 8, t2 as code 10, M1 as code 14 and f3 as code 15, casting
 * itself to ClientApi to reach them.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import app.ads.AdOverlay;
import app.ads.AdapterBoundManager;
import app.ads.AdapterBoundService;
import app.ads.AdapterCreator;
import wrapper.IObjectWrapper;

public interface ClientApiInterface extends IInterface {

    AdapterBoundService M1(IObjectWrapper iObjectWrapper, AdapterCreator adapterCreator, int i) throws RemoteException;

    AdManager V2(IObjectWrapper iObjectWrapper, AdRequestParcel adRequestParcel, String str, AdapterCreator adapterCreator, int i) throws RemoteException;

    AdOverlay f0(IObjectWrapper iObjectWrapper) throws RemoteException;

    AdapterBoundManager f3(IObjectWrapper iObjectWrapper, AdapterCreator adapterCreator, int i) throws RemoteException;

    AdManager i3(IObjectWrapper iObjectWrapper, AdRequestParcel adRequestParcel, String str, AdapterCreator adapterCreator, int i) throws RemoteException;

    AdManager t2(IObjectWrapper iObjectWrapper, AdRequestParcel adRequestParcel, String str, int i) throws RemoteException;

    AdLoaderBuilder v0(IObjectWrapper iObjectWrapper, String str, AdapterCreator adapterCreator) throws RemoteException;
}
