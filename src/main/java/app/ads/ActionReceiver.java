/*
 * Android broadcast receiver that ignores the intent's content and forwards every broadcast it
 * receives to the single callback given at construction.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ActionReceiver extends BroadcastReceiver {
    public final ReceiverCallback owner;

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.handleBroadcast();
    }

    public ActionReceiver(ReceiverCallback owner) {
        this.owner = owner;
    }
}
