/*
 * Loads one stored error record, by file name, as a timestamp and message, and turns it back into
 * the same JSON shape.
 */
package errorlog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import instrument.LogFileStore;

public final class ErrorLog {
    public Long timestamp;
    public String errorMessage;
    public String fileName;

    public ErrorLog(File file) {
        fileName = file.getName();

        // Only the bare file name is passed, so LogFileStore must resolve it against its own
        // directory.
        JSONObject message = LogFileStore.readJson(fileName);
        if (message != null) {
            // A missing key yields 0 for the timestamp and null for the message. If the read
            // returns null, both fields stay null.
            timestamp = message.optLong("timestamp", 0);
            errorMessage = message.optString("error_message", null);
        }
    }

    @Override
    public String toString() {
        JSONObject json = null;

        try {
            json = new JSONObject();

            if (timestamp != null) {
                json.put("timestamp", timestamp);
            }

            json.put("error_message", errorMessage);
        } catch (JSONException e) {
            json = null;
        }

        // Returns null, not an empty object, when building the JSON failed.
        if (json != null) {
            return json.toString();
        }

        return null;
    }
}
