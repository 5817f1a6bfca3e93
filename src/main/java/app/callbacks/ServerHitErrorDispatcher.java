package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.utils.ServerHit;

import app.listeners.CommentDeleteCallback;

import runtime.KotlinSupport;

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
            // Type 0 is a question-page listener, which is told that the load failed and gets no
            // data.
            case 0: {
                ServerHit.QuestionPageListener questionPageListener = (ServerHit.QuestionPageListener) this.target;
                KotlinSupport.checkNotNull(questionPageListener, "$listener");
                Log.e("ServerHit", volleyError.toString());
                ((QuestionPage.DataLoader.ResultCallback) questionPageListener).onResult(false, null);
                break;
            }
            // Every other type value is treated as a comment-delete listener and told that the
            // delete failed.
            default: {
                ServerHit.CommentDeleteListener commentDeleteListener = (ServerHit.CommentDeleteListener) this.target;
                KotlinSupport.checkNotNull(commentDeleteListener, "$listener");
                Log.e("ServerHit", volleyError.toString());
                ((CommentDeleteCallback) commentDeleteListener).onResult(false);
                break;
            }
        }
    }
}
