/*
 * Gson builds the answer from the reply's string form, so the server's field names must match
 * ObjectModel. Fields missing from the reply keep their defaults. The type must agree with the
 * target's class, or the cast throws ClassCastException.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.telsaza.telsaza.models.ObjectModel;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONObject;

/**
 * Success twin of ServerHitErrorDispatcher, routing by type: 0 hands the posted answer, read from
 * the reply, to the question page's AnswerPostListener; any other type tells an
 * EditCommentListener that the comment was saved.
 */
public final class ResponseDispatcher implements Response.Listener<JSONObject> {

    public final int type;

    public final Object target;

    public ResponseDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onResponse(JSONObject response) {
        Log.d("ServerHit", String.valueOf(response));
        switch (this.type) {
            case 0: {
                // A reply Gson cannot read as ObjectModel throws here, before the listener is told
                // anything.
                ObjectModel answer = new Gson().fromJson(response.toString(), ObjectModel.class);
                ((ServerHit.AnswerPostListener) this.target).onAnswerPosted(true, answer);
                break;
            }
            default: {
                ((ServerHit.EditCommentListener) this.target).onResult(true);
                break;
            }
        }
    }
}
