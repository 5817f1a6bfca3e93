/*
 * Runs one fetch of the monitoring config and, when a body comes back, stores its sample rates in
 * SamplingConfig; CrashGuard can block the task and receives any throwable.
 */
package app.monitor;

import org.json.JSONObject;

import safety.CrashGuard;

public final class ConfigFetchTask implements Runnable {
      @Override  // java.lang.Runnable
      public final void run() {
        if (CrashGuard.isBlocked(this)) {
          return;
        }
            try {
                JSONObject config = SamplingConfig.fetchMonitoringConfig();
                if (config != null) {
                    SamplingConfig.parseSampleRates(config);
                }
            } catch (Throwable e) {
                CrashGuard.handle(e, this);
            }
      }
    }
