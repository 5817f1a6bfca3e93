/*
 * Volley listener for a posted comment. It logs the JSON object reply, maps it to CommentModel
 * with Gson, and then reports true.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.telsaza.telsaza.models.CommentModel;
import com.telsaza.telsaza.utils.ServerHit;

import org.json.JSONObject;

/**
 * Only onResult(true) is passed on.
 */
public final class CommentResponseListener implements Response.Listener {
    public final ServerHit.ResultListener listener;

    @Override
    public final void onResponse(Object it) {
        ServerHit.ResultListener commentListener = this.listener;
        // Volley must deliver a JSONObject; any other type throws ClassCastException.
        JSONObject jsonObject = (JSONObject) it;
        Log.d("ServerHit", jsonObject.toString());
        // If Gson cannot map the object it throws before onResult, so the listener gets no call.
        CommentModel model = (new Gson()).fromJson(jsonObject.toString(),
                CommentModel.class);
        commentListener.onResult(true);
    }

    public CommentResponseListener(ServerHit.ResultListener listener) {
        this.listener = listener;
    }
}
