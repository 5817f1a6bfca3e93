/*
 * Adapts ad events to an EventCallback: onAdEvent calls the callback's onEvent when one was
 * supplied and does nothing when the listener is null.
 */
package ads.client;

import callbacks.EventCallback;

public final class AdEventForwarder extends AdEventListenerBase {
    public final EventCallback listener;

    @Override
    public final void onAdEvent(AdEventData adEventData) {
        EventCallback adEventListener = this.listener;
        if (adEventListener != null) {
            int i = adEventData.value;
            adEventListener.onEvent();
        }
    }

    public AdEventForwarder(EventCallback listener) {
        this.listener = listener;
    }
}
