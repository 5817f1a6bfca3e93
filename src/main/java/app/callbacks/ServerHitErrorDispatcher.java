package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.utils.ServerHit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Routes a Volley error to one of two listener kinds, chosen by type. The target must be that
 * kind, or the cast throws.
 */
public final class ServerHitErrorDispatcher implements Response.ErrorListener {

    public final int type;

    public final Object target;

    public ServerHitErrorDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.type) {
            // Type 0 is the question page's answer-post listener, which is told that the post
            // failed and gets no answer.
            case 0: {
                ServerHit.AnswerPostListener answerPostListener = (ServerHit.AnswerPostListener) this.target;
                Intrinsics.checkNotNullParameter(answerPostListener, "$listener");
                Log.e("ServerHit", volleyError.toString());
                answerPostListener.onAnswerPosted(false, null);
                break;
            }
            // Every other type value is treated as a comment-edit listener and told that the
            // edit failed.
            default: {
                ServerHit.EditCommentListener editCommentListener = (ServerHit.EditCommentListener) this.target;
                Intrinsics.checkNotNullParameter(editCommentListener, "$listener");
                Log.e("ServerHit", volleyError.toString());
                editCommentListener.onResult(false);
                break;
            }
        }
    }
}
