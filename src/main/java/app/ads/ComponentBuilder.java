/*
 * Fluent builder that collects an optional signals listener and request callback, then assembles a
 * RequestComponentImpl from the shared AdsComponent, newly created timing, request, event, HTTP
 * and loader modules, and the two dependency modules held in fields.
 */
package app.ads;

import modules.RequestModule;

public final class ComponentBuilder implements ComponentBuilderApi {
    public final AdsComponent component;
    public SignalsListener signalsListener;
    public RequestCallback requestCallback;
    public FormatModule moduleDep;
    public ScheduleModule scheduleDep;

    @Override
    public final ComponentBuilderApi signalsListener(SignalsListener listener) {
        signalsListener = listener;
        return this;
    }

    @Override
    public final ComponentBuilderApi requestCallback(RequestCallback callback) {
        requestCallback = callback;
        return this;
    }

    public ComponentBuilder(AdsComponent component) {
        this.component = component;
    }

    @Override
    public final RequestComponent build() {
        // Both module fields are passed with their expected class to a check before use; no method
        // in this class assigns them.
        com.google.android.gms.internal.ads.a0_2.j(moduleDep, FormatModule.class);
        com.google.android.gms.internal.ads.a0_2.j(scheduleDep, ScheduleModule.class);
        return new RequestComponentImpl(this.component, new TimingModule(), new RequestModule(), new EventModule(), new HttpModule(), moduleDep, scheduleDep, new LoaderModule(), requestCallback, signalsListener);
    }
}
