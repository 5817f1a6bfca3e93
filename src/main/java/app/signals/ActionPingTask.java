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
        SignalConfig config2 = this.config;
        String str = this.action;
        Pair[] pairArr = this.params;
        // Without a config, a new ConcurrentHashMap copies the target's defaults; with one,
        // config.params itself is written to, so the action and pairs stay in it.
        Map map = config2 == null ? new ConcurrentHashMap(base.defaultParams) : config2.params;
        map.put("action", str);
        // Pairs go in after "action", so a pair keyed "action" replaces it, and a later duplicate
        // key wins.
        for (Pair pair : pairArr) {
            map.put((String) pair.first, (String) pair.second);
        }
        base.report(map, false);
    }

    public ActionPingTask(SignalTarget signalTarget, SignalConfig signalConfig, String str, Pair[] pairArr) {
        this.target = signalTarget;
        this.config = signalConfig;
        this.action = str;
        this.params = pairArr;
    }
}
