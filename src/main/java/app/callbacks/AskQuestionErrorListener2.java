package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.activities.AskQuestionActivity$Callbacks$ResponseCallback;
import com.telsaza.telsaza.utils.ServerHit;

/**
 * Volley error handler that logs the error and reports failure with a null payload. The listener
 * must be an AskQuestionActivity$Callbacks$ResponseCallback, or the cast throws
 * ClassCastException.
 */
public final class AskQuestionErrorListener2 implements Response.ErrorListener {
    public final ServerHit.ResponseListener listener;

    public AskQuestionErrorListener2(ServerHit.ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ServerHit.ResponseListener listener = this.listener;
        Log.e("ServerHit", volleyError.toString());
        ((AskQuestionActivity$Callbacks$ResponseCallback) listener).onResponse(false, null);
    }
}
