/*
 * Deletes the uploaded error log files once the server confirms success.
 */
package errorlog;

import api.ApiRequest;
import api.ApiResponse;

import java.util.ArrayList;

import org.json.JSONException;

import instrument.LogFileStore;

public final class UploadCallback implements ApiRequest.RequestListener {
    public final ArrayList<ErrorLog> logFiles;

    public UploadCallback(final ArrayList<ErrorLog> logFiles) {
        this.logFiles = logFiles;
    }

    @Override
    public final void onResponse(final ApiResponse response) {
        try {

            // Files are kept when the request failed or success is false, so the same logs can be
            // sent again.
            if (response.error == null) {
                // A missing "success" key throws JSONException, which is caught below, and nothing
                // is deleted.
                if (response.json.getBoolean("success")) {

                    for (int i = 0; logFiles.size() > i; i++) {
                        LogFileStore.deleteFile(logFiles.get(i).fileName);
                    }
                }
            }

        } catch (JSONException e) {

        }
    }
}
