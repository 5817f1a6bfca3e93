package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.utils.ServerHit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a failed question or answer submission (new or edited) as a false result with no data.
 */
public final class AskQuestionErrorListener implements Response.ErrorListener {

    public final ServerHit.QuestionAnswerListener listener;

    public AskQuestionErrorListener(ServerHit.QuestionAnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Log.e("ServerHit", error.toString());

        listener.onResult(false, null);
    }
}
