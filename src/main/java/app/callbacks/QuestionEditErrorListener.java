/*
 * Turns any Volley failure into onResult(false, null), whatever its status or cause. The caller
 * therefore cannot tell a timeout from a server refusal. The error's text goes only to the log.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.utils.ServerHit;

/**
 * Volley error handler that logs the error and reports failure with a null payload, for a
 * question or answer edit.
 */
public final class QuestionEditErrorListener implements Response.ErrorListener {
    public final ServerHit.QuestionAnswerListener listener;

    public QuestionEditErrorListener(ServerHit.QuestionAnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        ServerHit.QuestionAnswerListener listener = this.listener;
        Log.e("ServerHit", volleyError.toString());
        // The listener must accept a null second argument on this path.
        listener.onResult(false, null);
    }
}
