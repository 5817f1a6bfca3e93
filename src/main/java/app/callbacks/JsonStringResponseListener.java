/*
 * Volley listener that logs a JSONObject reply in indented form and passes its compact text to the
 * ResponseListener.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

import listeners.ResponseListener;

public final class JsonStringResponseListener implements Response.Listener {
    public final ResponseListener callback;

    @Override
    public final void onResponse(Object it) {
        ResponseListener resultCallback = this.callback;
        JSONObject jsonObject = (JSONObject) it;

        try {
            // toString(4) indents by four spaces and is used only for the log. If it fails, the
            // error is printed and the callback still runs.
            Log.d("ServerHit", "onResponse: " + jsonObject.toString(4));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The callback receives this form, without the added indentation.
        String json = jsonObject.toString();
        resultCallback.onSuccess(json);
    }

    public JsonStringResponseListener(ResponseListener callback) {
        this.callback = callback;
    }
}
