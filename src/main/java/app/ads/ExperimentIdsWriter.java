/*
 * Writes the experiment ids into a JSON object as one comma-joined string under the key "eid",
 * logging instead of throwing when the put fails.
 */
package app.ads;

import android.text.TextUtils;

import java.util.List;

import logging.AdLog;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExperimentIdsWriter implements JsonSignal {
    public final List experimentIds;

    @Override
    public final void write(Object json) {
        try {
            ((JSONObject) json).put("eid", TextUtils.join(",", experimentIds));
        } catch (JSONException unused) {
            AdLog.log("Failed putting experiment ids.");
        }
    }

    public ExperimentIdsWriter(List experimentIds) {
        this.experimentIds = experimentIds;
    }
}
