/*
 * Server side of a binder interface for creating ad objects. handleTransaction switches on the
 * transaction code, reads that code's arguments from the incoming parcel in a fixed order, builds
 * or fetches the requested object, then writes a no-exception header followed by the result as a
 * strong binder interface. Codes 1, 2, 8, 10, 14 and 15 delegate to ClientApiInterface methods on
 * this object cast to ClientApi, so any concrete subclass must be a ClientApi. Codes 3, 6, 9, 12,
 * 13 and 16 build their results here from an AdComponent created for the unwrapped Context, while
 * 5 and 11 wrap views sent by the caller.
 */
package ads.client;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.ClientApi;

import app.ads.AdComponent;
import app.ads.AdComponentImpl;
import app.ads.AdLoaderBuilderImpl;
import app.ads.AdOverlay;
import app.ads.AdUnitComponentBuilder;
import app.ads.AdapterBoundManager;
import app.ads.AdapterBoundService;
import app.ads.AdapterCreator;
import app.ads.AdapterCreatorStub;
import app.ads.BinderStub;
import app.ads.ContextAd;
import app.ads.CurrentAdManager;
import app.ads.Flag;
import app.ads.Flags;
import app.ads.H5AdsEventListener;
import app.ads.H5AdsEventListenerProxy;
import app.ads.H5AdsManager;
import app.ads.H5Component;
import app.ads.H5ComponentBuilder;
import app.ads.LegacyAdManager;
import app.ads.ManagerComponent;
import app.ads.ManagerComponentBuilder;
import app.ads.ParcelHelper;
import app.ads.SettingsManager;
import app.ads.UnitAd;
import app.ads.ViewDelegate;
import app.ads.ViewHolderDelegate;
import ipc.WrapperReader;
import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

import java.util.HashMap;
import java.util.Objects;

public abstract class ClientApiStub extends BinderStub implements ClientApiInterface {
    @Override
    public final boolean handleTransaction(int code, Parcel parcel, Parcel reply) throws RemoteException {
        // Set only by code 16, from the listener binder; it stays null there when that binder is
        // null.
        H5AdsEventListener eventListener = null;
        switch (code) {
            case 1: {
                // Arguments are read in the exact order the caller wrote them: context wrapper,
                // typed request parcel, ad unit id, adapter creator binder, client version;
                // reading out of order would misparse every later field.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdRequestParcel adRequestParcel = (AdRequestParcel) ParcelHelper.createTypedObject(parcel, AdRequestParcel.CREATOR);
                String adUnitId = parcel.readString();
                AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                // Called only after the last argument has been read, so it covers the whole
                // payload.
                ParcelHelper.enforceNoDataAvail(parcel);
                // The cast requires this stub's concrete class to be ClientApi; otherwise a
                // ClassCastException ends the call.
                AdManager adManager = ((ClientApi) this).V2(wrapper, adRequestParcel, adUnitId, adapterCreator, clientVersion);
                // The no-exception header must precede the result, because the caller reads the
                // status before the returned interface.
                reply.writeNoException();
                // The manager goes back to the caller as a binder reference rather than by value.
                ParcelHelper.writeStrongInterface(reply, adManager);
                break;
            }
            case 2: {
                // Same argument layout as code 1, but the result comes from i3 instead of V2.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdRequestParcel adRequestParcel = (AdRequestParcel) ParcelHelper.createTypedObject(parcel, AdRequestParcel.CREATOR);
                String adUnitId = parcel.readString();
                AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                AdManager adManager = ((ClientApi) this).i3(wrapper, adRequestParcel, adUnitId, adapterCreator, clientVersion);
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, adManager);
                break;
            }
            case 3: {
                // Code 3 reads no request parcel: only wrapper, ad unit id, adapter creator and
                // client version.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                String adUnitId = parcel.readString();
                AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                // The wrapper must hold a Context; any other object makes this cast throw
                // ClassCastException.
                Context context = (Context) ObjectWrapper.unwrap(wrapper);
                AdComponent component = AdComponent.create(context, adapterCreator, clientVersion);
                // The loader builder is constructed here from a fresh component, the Context and
                // the ad unit id, not through any ClientApi method.
                AdLoaderBuilderImpl adLoaderBuilder = new AdLoaderBuilderImpl(component, context, adUnitId);
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, adLoaderBuilder);
                break;
            }
            case 4: {
                IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, null);
                break;
            }
            case 5: {
                IObjectWrapper firstWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                // The second wrapper is read with WrapperReader.readLastObjectWrapper as the final
                // argument.
                IObjectWrapper secondWrapper = WrapperReader.readLastObjectWrapper(parcel, parcel);
                // Both wrappers must hold FrameLayouts; ViewDelegate receives them in the order
                // they were sent.
                FrameLayout firstLayout = (FrameLayout) ObjectWrapper.unwrap(firstWrapper);
                FrameLayout secondLayout = (FrameLayout) ObjectWrapper.unwrap(secondWrapper);
                ViewDelegate viewDelegate = new ViewDelegate(firstLayout, secondLayout);
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, viewDelegate);
                break;
            }
            case 6: {
                // Code 6 reads wrapper, adapter creator and client version; unlike codes 3 and 12
                // there is no ad unit id.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                Context context = (Context) ObjectWrapper.unwrap(wrapper);
                // A fresh component is created per call, and the Context is set on its unit
                // builder before build() so the built component has it.
                AdUnitComponentBuilder builder = AdComponent.create(context, adapterCreator, clientVersion).newAdUnitComponentBuilder();
                builder.setContext(context);
                // The ContextAd comes from the built component's provider, not from a constructor
                // call here.
                ContextAd contextAd = (ContextAd) builder.build().contextAdProvider.get();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, contextAd);
                break;
            }
            case 7: {
                IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, null);
                break;
            }
            case 8: {
                // Code 8 takes a single wrapper, read with WrapperReader as the last argument, and
                // passes it unchanged to f0.
                IObjectWrapper wrapper = WrapperReader.readLastObjectWrapper(parcel, parcel);
                AdOverlay adOverlay = ((ClientApi) this).f0(wrapper);
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, adOverlay);
                break;
            }
            case 9: {
                // Code 9 reads only a wrapper and a client version.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                // With no adapter creator on the wire the component is created with null in its
                // place; the AdComponentImpl cast is needed to reach its settings manager
                // provider.
                SettingsManager settingsManager = (SettingsManager) ((AdComponentImpl) AdComponent.create((Context) ObjectWrapper.unwrap(wrapper), null, clientVersion)).settingsManagerProvider.get();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, settingsManager);
                break;
            }
            case 10: {
                // Code 10 is laid out like code 1 without the adapter creator, so the client
                // version follows the ad unit id directly.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdRequestParcel adRequestParcel = (AdRequestParcel) ParcelHelper.createTypedObject(parcel, AdRequestParcel.CREATOR);
                String adUnitId = parcel.readString();
                int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                AdManager adManager = ((ClientApi) this).t2(wrapper, adRequestParcel, adUnitId, clientVersion);
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, adManager);
                break;
            }
            case 11: {
                // Code 11 carries three wrappers in order: a View, then two HashMaps.
                IObjectWrapper viewWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                IObjectWrapper firstMapWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                IObjectWrapper secondMapWrapper = WrapperReader.readLastObjectWrapper(parcel, parcel);
                // Each unwrap must yield the cast type, or a ClassCastException ends the call.
                View view = (View) ObjectWrapper.unwrap(viewWrapper);
                HashMap firstMap = (HashMap) ObjectWrapper.unwrap(firstMapWrapper);
                HashMap secondMap = (HashMap) ObjectWrapper.unwrap(secondMapWrapper);
                ViewHolderDelegate viewHolderDelegate = new ViewHolderDelegate(view, firstMap, secondMap);
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, viewHolderDelegate);
                break;
            }
            case 12: {
                // Code 12 has the same arguments as code 3 but returns a UnitAd built through an
                // ad unit component rather than a loader builder.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                String adUnitId = parcel.readString();
                AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                Context context = (Context) ObjectWrapper.unwrap(wrapper);
                AdUnitComponentBuilder builder = AdComponent.create(context, adapterCreator, clientVersion).newAdUnitComponentBuilder();
                builder.setContext(context);
                // Unlike code 6, the ad unit id is also set before build, so the built component
                // carries both the Context and the id.
                builder.adUnitId = adUnitId;
                UnitAd unitAd = (UnitAd) builder.build().unitAdProvider.get();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, unitAd);
                break;
            }
            case 13: {
                // Code 13 reads the same five arguments as code 1, and its ad unit id and Context
                // go into a manager component.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdRequestParcel adRequestParcel = (AdRequestParcel) ParcelHelper.createTypedObject(parcel, AdRequestParcel.CREATOR);
                String adUnitId = parcel.readString();
                AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                Context context = (Context) ObjectWrapper.unwrap(wrapper);
                AdComponentImpl component = (AdComponentImpl) AdComponent.create(context, adapterCreator, clientVersion);
                // The manager component is built under the root of the fresh AdComponentImpl, not
                // under the component itself.
                AdComponentImpl root = component.root;
                ManagerComponentBuilder builder = new ManagerComponentBuilder(root);
                // readString can return null; a null ad unit id or Context throws
                // NullPointerException here, before any manager component is created.
                Objects.requireNonNull(adUnitId);
                builder.adUnitId = adUnitId;
                Objects.requireNonNull(context);
                builder.context = context;
                com.google.android.gms.internal.ads.a0_2.j((String) builder.adUnitId, String.class);
                ManagerComponent managerComponent = new ManagerComponent(root, (Context) builder.context, (String) builder.adUnitId);
                // The flag's value is the threshold: a client version at or above it gets
                // CurrentAdManager and a lower one LegacyAdManager; for example with a threshold
                // of 5, version 4 yields the legacy manager and version 5 the current one.
                Flag flag = Flags.MIN_CURRENT_MANAGER_VERSION;
                // The client version decides which manager implementation is handed out
                BaseAdManager adManager = clientVersion >= ((Integer) ClientConfig.instance.flags.get(flag)).intValue() ? (CurrentAdManager) managerComponent.currentManagerProvider.get() : (LegacyAdManager) managerComponent.legacyManagerProvider.get();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, adManager);
                break;
            }
            case 14: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                // Code 14 reads wrapper, adapter creator and client version and hands them
                // unchanged to M1.
                AdapterBoundService service = ((ClientApi) this).M1(wrapper, adapterCreator, clientVersion);
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, service);
                break;
            }
            case 15: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                // Code 15 has the same three arguments as code 14 but is served by f3.
                AdapterBoundManager manager = ((ClientApi) this).f3(wrapper, adapterCreator, clientVersion);
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, manager);
                break;
            }
            case 16: {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdapterCreator adapterCreator = AdapterCreatorStub.asInterface(parcel.readStrongBinder());
                int clientVersion = parcel.readInt();
                // The listener binder follows the client version; a same-process object is used
                // directly and a remote binder is wrapped in H5AdsEventListenerProxy.
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder != null) {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface(
                            "com.google.android.gms.ads.internal.h5.client.IH5AdsEventListener");
                    if (queryLocalInterface instanceof H5AdsEventListener) {
                        eventListener = (H5AdsEventListener) queryLocalInterface;
                    } else {
                        eventListener = new H5AdsEventListenerProxy(readStrongBinder);
                    }
                }
                // Called after the listener binder, the last argument of code 16.
                ParcelHelper.enforceNoDataAvail(parcel);
                Context context = (Context) ObjectWrapper.unwrap(wrapper);
                AdComponentImpl component = (AdComponentImpl) AdComponent.create(context, adapterCreator, clientVersion);
                AdComponentImpl root = component.root;
                H5ComponentBuilder builder = new H5ComponentBuilder(root);
                Objects.requireNonNull(context);
                builder.context = context;
                // A null listener binder reaches this check and throws NullPointerException, so
                // code 16 fails unless a listener was sent.
                Objects.requireNonNull(eventListener);
                builder.listener = eventListener;
                com.google.android.gms.internal.ads.a0_2.j((Context) builder.context, Context.class);
                com.google.android.gms.internal.ads.a0_2.j((H5AdsEventListener) builder.listener, H5AdsEventListener.class);
                // The H5 component is built directly from the root, the Context and the listener,
                // and the manager comes from its provider.
                H5AdsManager h5AdsManager = (H5AdsManager) new H5Component(root, (Context) builder.context, (H5AdsEventListener) builder.listener).h5AdsManagerProvider.get();
                reply.writeNoException();
                ParcelHelper.writeStrongInterface(reply, h5AdsManager);
                break;
            }
            default:
                // Any code outside 1 to 16 returns false, marking it as not handled by this
                // method.
                return false;
        }
        // Every handled code reaches here after writing its reply.
        return true;
    }

    public ClientApiStub() {
        // The descriptor passed to BinderStub names the interface this stub serves.
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }
}
