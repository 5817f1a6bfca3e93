/*
 * Keeps client-side sample rates read from a remote monitoring config. Class loading creates the
 * shared EventQueue, AudioCache, MonitorManager and WordSegmenter instances and keeps the manager
 * as sampler. fetchMonitoringConfig requests the monitoring_config field at app level and returns
 * the JSON body, which parseSampleRates then copies into the map. Both methods return early when
 * CrashGuard blocks this class and hand any throwable to it.
 */
package app.monitor;

import android.os.Bundle;

import com.facebook.LoggingBehavior;
import com.facebook.internal.v_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import safety.CrashGuard;

import sdk.ApiRequest;
import sdk.SdkSettings;

public final class SamplingConfig {

  public static boolean enabled = false;

  public static final MonitorManager sampler;

  public static final HashMap clientSideSampleRates;

  static {
    new Random();
    // Create the shared singletons on first use
    EventQueue eventQueue;
    // Each check-and-create runs under its class lock so concurrent first uses share one instance;
    // the manager is built from the queue and cache obtained just above.
    synchronized (EventQueue.class) {
      if (EventQueue.instance == null) {
        EventQueue.instance = new EventQueue();
      }
      eventQueue = EventQueue.instance;
    }
    AudioCache audioCache;
    synchronized (AudioCache.class) {
      if (AudioCache.instance == null) {
        AudioCache.instance = new AudioCache();
      }
      audioCache = AudioCache.instance;
    }
    MonitorManager manager;
    synchronized (MonitorManager.class) {
      if (MonitorManager.instance == null) {
        MonitorManager.instance = new MonitorManager(eventQueue, audioCache);
      }
      manager = MonitorManager.instance;
    }
    sampler = manager;
    Class<WordSegmenter> segmenterClass = WordSegmenter.class;
    synchronized (segmenterClass) {
      // When CrashGuard blocks WordSegmenter, creation is skipped and its instance may stay null.
      if (!CrashGuard.isBlocked(segmenterClass)) {
        try {
          if (WordSegmenter.instance == null) {
            WordSegmenter.instance = new WordSegmenter();
          }
        } catch (Throwable e) {
          CrashGuard.handle(e, segmenterClass);
        }
      }
    }
    clientSideSampleRates = new HashMap<>();
    new AtomicLong(0L);
  }

  public static JSONObject fetchMonitoringConfig() {
    if (CrashGuard.isBlocked(SamplingConfig.class)) {
      return null;
    }
    try {
      Bundle params = new Bundle();
      params.putString("fields", "monitoring_config");
      HashSet<LoggingBehavior> loggingBehaviors = SdkSettings.loggingBehaviors;
      v_2.e();
      ApiRequest graphRequest = ApiRequest.newRequest(SdkSettings.applicationId);
      graphRequest.applicationRequest = true;
      graphRequest.parameters = params;
      // Any throwable yields null instead, so callers must check the result, as ConfigFetchTask
      // does.
      return graphRequest.execute().jsonBody;
    } catch (Throwable e) {
      CrashGuard.handle(e, SamplingConfig.class);
      return null;
    }
  }

  public static void parseSampleRates(final JSONObject response) {
    if (CrashGuard.isBlocked(SamplingConfig.class)) {
      return;
    }
    try {
     JSONObject monitoringConfig = response.getJSONObject("monitoring_config");
     JSONArray sampleRates = monitoringConfig.getJSONArray("sample_rates");
      int i = 0;
      while (i < sampleRates.length()) {
       JSONObject sampleRate = sampleRates.getJSONObject(i);
       String key = sampleRate.getString("key");
       int value = sampleRate.getInt("value");
       // The default entry is not stored. A repeated key overwrites, so the last value wins. A
       // JSON error ends the loop but keeps the entries already put.
       if (!"default".equals(key)) {
          clientSideSampleRates.put(key, value);
       }
        i += 1;
      }
    }  catch (JSONException jSONException) {
        // Do nothing
    } catch (Throwable e) {
      CrashGuard.handle(e, SamplingConfig.class);
    }
  }


}
