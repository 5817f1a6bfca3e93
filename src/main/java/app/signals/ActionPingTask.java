/*
 * Builds the parameter map for one reported action and passes it to the target's report method
 * when run. The map starts from the config's params, or from a copy of the target's defaultParams
 * when config is null. Then "action" and each pair are written in, and a later key overwrites an
 * earlier one.
 */
package app.signals;

import android.util.Pair;

import app.ads.SignalConfig;
import app.ads.SignalTarget;
import app.ads.SignalTargetBase;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ActionPingTask implements Runnable {
    public final SignalTarget target;
    public final SignalConfig config;
    public final String action;
    public final Pair[] params;

    @Override
    public final void run() {
        SignalTargetBase base = this.target;
        SignalConfig config = this.config;
        String action = this.action;
        Pair[] params = this.params;
        // With a non-null config its own params map is written into directly, so keys from earlier
        // runs stay in it. With a null config a new ConcurrentHashMap copy is filled, which leaves
        // defaultParams unchanged but rejects a null action or a null pair value.
        Map map = config == null ? new ConcurrentHashMap(base.defaultParams) : config.params;
        map.put("action", action);
        for (Pair pair : params) {
            // Both halves of each pair must be Strings, or the cast throws ClassCastException. A
            // pair keyed "action" replaces the action put just above.
            map.put((String) pair.first, (String) pair.second);
        }
        base.report(map, false);
    }

    public ActionPingTask(SignalTarget target, SignalConfig config, String action, Pair[] params) {
        this.target = target;
        this.config = config;
        this.action = action;
        this.params = params;
    }
}
