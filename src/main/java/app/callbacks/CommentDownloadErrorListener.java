/*
 * Handles a failed comment download by logging the Volley error under the ServerHit tag; nothing
 * is passed on to the comments listener.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telsaza.telsaza.utils.ServerHit;

import kotlin.jvm.internal.Intrinsics;

public final class CommentDownloadErrorListener implements Response.ErrorListener {

    public final ServerHit.CommentsListener listener;

    public CommentDownloadErrorListener(ServerHit.CommentsListener commentsListener) {
        this.listener = commentsListener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Throws if the listener given to the constructor is null, before anything is logged.
        Intrinsics.checkNotNullParameter(this.listener, "$listener");
        Log.e("ServerHit", Intrinsics.stringPlus("Comment download error: ", volleyError));
    }
}
