/*
 * Factory whose get() builds a new id.a_2 from seven injected sources held in fields. Each call
 * asks every source for its value with get(), in declaration order, then passes all seven to the
 * a_2 constructor. This class caches no result, so every call returns a freshly constructed a_2.
 */
package id;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import i7.f;

import rb.d_2;

import wd.i_2;

public final class PerfComponentFactory implements tg.a_2 {

    /**
     * Only stores the seven sources; none is read until get() runs, so constructing the factory
     * does not produce the component's inputs.
     */
    public PerfComponentFactory(tg.a_2<d_2> firebaseApp, tg.a_2<ad.b_2<i_2>> settingsProvider,
                                tg.a_2<bd.d_2> clockFactory, tg.a_2<ad.b_2<f>> loggerProvider, tg.a_2<RemoteConfigManager> remoteConfigManager, tg.a_2<kd.a_2> appStateProvider,
                                tg.a_2<SessionManager> sessionManager) {
        this.firebaseApp = firebaseApp;
        this.settingsProvider = settingsProvider;
        this.clockFactory = clockFactory;
        this.loggerProvider = loggerProvider;
        this.remoteConfigManager = remoteConfigManager;
        this.appStateProvider = appStateProvider;
        this.sessionManager = sessionManager;
    }

    public final tg.a_2<d_2> firebaseApp;
    public final tg.a_2<ad.b_2<i_2>> settingsProvider;
    public final tg.a_2<bd.d_2> clockFactory;
    public final tg.a_2<ad.b_2<f>> loggerProvider;
    public final tg.a_2<RemoteConfigManager> remoteConfigManager;
    public final tg.a_2<kd.a_2> appStateProvider;
    public final tg.a_2<SessionManager> sessionManager;

    @Override
    public final Object get() {

        // Each source is asked again on every get() call, so a source that returns new objects
        // gives each component its own.
        d_2 firebaseApp = this.firebaseApp.get();
        ad.b_2<i_2> settingsProvider = this.settingsProvider.get();
        bd.d_2 clockFactory = this.clockFactory.get();
        ad.b_2<f> loggerProvider = this.loggerProvider.get();
        RemoteConfigManager remoteConfigManager = this.remoteConfigManager.get();
        kd.a_2 appStateProvider = this.appStateProvider.get();
        SessionManager sessionManager = this.sessionManager.get();

        a_2 component = new a_2(firebaseApp, settingsProvider, clockFactory,
                loggerProvider, remoteConfigManager,
                appStateProvider, sessionManager);
        return component;
    }
}
