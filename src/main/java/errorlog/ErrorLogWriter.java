/*
 * Writes one error message as a JSON file through LogFileStore. The file is named from the current
 * time in seconds and a random UUID, for example error_log_<seconds>_<uuid>.json. The UUID keeps
 * names unique when several errors fall in the same second.
 */
package errorlog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

import instrument.LogFileStore;

public final class ErrorLogWriter {

    public static void writeErrorLog(final String errorMessage) {
        try {
            // Milliseconds divided by 1000 give whole seconds.
            final Long timestamp = System.currentTimeMillis() / 1000;

            final String name = new StringBuffer().append("error_log_").append(timestamp).append('_').append(UUID.randomUUID()).append(".json").toString();

            final boolean isValid = errorMessage != null && timestamp != null;

            // A null message writes nothing.
            if (isValid) {

                JSONObject message = null;

                try {
                    message = new JSONObject();

                    if (timestamp != null) {
                        message.put("timestamp", timestamp);
                    }

                    message.put("error_message", errorMessage);

                } catch (JSONException e) {
                    message = null;
                }

                // Any exception from writing is caught and dropped, so callers never learn whether
                // the file exists.
                LogFileStore.writeFile(name, message != null ? message.toString() : null);
            }
        } catch (Exception e) {

        }
    }
}
