/*
 * Adapts a Measurement instance to the AnalyticsService interface. The time and user-property
 * getters call Measurement directly and return its answer. Every setter and logEvent wraps its
 * arguments in a task, hands it to measurement.execute and returns without waiting for the task to
 * run. The string getters create a BlockingResult, give it to their task, and then wait on it
 * through awaitString with a fixed bound, so these calls block the calling thread.
 */
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import appmeasurement.AppInstanceIdTask;
import appmeasurement.BlockingResult;
import appmeasurement.CurrentScreenClassTask;
import appmeasurement.CurrentScreenNameTask;
import appmeasurement.GmpAppIdTask;
import appmeasurement.LogEventTask;
import appmeasurement.Measurement;
import appmeasurement.SetCurrentScreenTask;
import appmeasurement.SetDefaultEventParametersTask;
import appmeasurement.SetUserIdTask;
import appmeasurement.SetUserPropertyTask;

import analyticsapi.AnalyticsService;

public final class AnalyticsBridge implements AnalyticsService {

    /**
     * Every method delegates here, so it must be non-null before any call.
     */
    public final Measurement measurement;

    public AnalyticsBridge(Measurement measurement) {
        this.measurement = measurement;
    }

    @Override
    public final long getCurrentTime() {
        return measurement.getCurrentTime();
    }

    @Override
    public final int getMaxUserProperties(final String pushId) {
        return measurement.getMaxUserProperties(pushId);
    }

    @Override
    public final List getConditionalUserProperties(final String pushId, final String propertyId) {
        return measurement.getConditionalUserProperties(pushId, propertyId);
    }

    @Override
    public final Map getUserProperties(final String pushId, final String propertyId, final boolean flag) {
        return measurement.getUserProperties(pushId, propertyId, flag);
    }

    @Override
    public final void setDefaultEventParameters(final Bundle bundle) {
        // The task gets the Measurement as well as the bundle, so it can act on it later, whenever
        // execute runs it.
        measurement.execute(new SetDefaultEventParametersTask(measurement, bundle));
    }

    @Override
    public final String getAppInstanceId() {
        // The task fills this holder, and the caller waits on it below.
        BlockingResult result = new BlockingResult();
        measurement.execute(new AppInstanceIdTask(measurement, result));
        // This passes a bound of 50, much shorter than the 500 that the other string getters use.
        return result.awaitString(50L);
    }

    @Override
    public final void logEvent(final String pushId, final String eventName, final Bundle bundle) {
        measurement.execute(new LogEventTask(measurement, pushId, eventName, bundle));
    }

    @Override
    public final void setUserProperty(final String pushId, final String propertyId, final Bundle bundle) {
        measurement.execute(new SetUserPropertyTask(measurement, pushId, propertyId, bundle));
    }

    @Override
    public final String getGmpAppId() {
        BlockingResult result = new BlockingResult();
        measurement.execute(new GmpAppIdTask(measurement, result));
        // The same pattern as getAppInstanceId, but with a bound of 500.
        return result.awaitString(500L);
    }

    @Override
    public final void setUserId(final String userId) {
        measurement.execute(new SetUserIdTask(measurement, userId));
    }

    @Override
    public final String getCurrentScreenName() {
        BlockingResult result = new BlockingResult();
        measurement.execute(new CurrentScreenNameTask(measurement, result));
        return result.awaitString(500L);
    }

    @Override
    public final String getCurrentScreenClass() {
        BlockingResult result = new BlockingResult();
        measurement.execute(new CurrentScreenClassTask(measurement, result));
        return result.awaitString(500L);
    }

    @Override
    public final void setCurrentScreen(final String screenName) {
        measurement.execute(new SetCurrentScreenTask(measurement, screenName));
    }

}
