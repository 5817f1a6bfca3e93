/*
 * Volley listener that receives a comment-list reply as a String and decodes it again as UTF-8. It
 * parses the text as a JSON array and maps it with Gson to CommentModel[], which goes to the
 * listener's renderComments. The listener must be a CommentListRenderer. A JSON parse error is
 * only logged, and nothing is rendered.
 */
package app.callbacks;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.telsaza.telsaza.models.CommentModel;
import com.telsaza.telsaza.utils.ServerHit;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;

import app.listeners.CommentListRenderer;

public final class CommentListResponseListener implements Response.Listener {
    public final ServerHit.CommentsListener listener;

    @Override
    public final void onResponse(Object it) {
        ServerHit.CommentsListener commentListener = this.listener;
        // Volley must deliver a String here; any other type throws ClassCastException.
        String response = (String) it;

        try {
            String commentResponse = "";

            try {
                // keeps the checked-exception catch below valid
                if (false) {
                    throw (UnsupportedEncodingException) null;
                }
                // ISO-8859-1 maps each char below 256 to one byte, so this gets back the original
                // bytes when the text was decoded that way, then reads them again as UTF-8.
                Charset isoCharset = Charset.forName("ISO-8859-1");
                // Example: the two chars U+00C3 U+00A9 become the bytes C3 A9, which UTF-8 reads
                // as "é". Chars above U+00FF cannot be encoded and become '?'.
                byte[] bytes = response.getBytes(isoCharset);
                Charset charset = StandardCharsets.UTF_8;
                commentResponse = new String(bytes, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Log.d("ServerHit", "Comment response: " + commentResponse);
            // An empty reply, or one that is not an array, throws JSONException here and is only
            // logged.
            JSONArray jsonArray = new JSONArray(commentResponse);
            // Gson is given the array's text form. A shape it cannot map throws
            // JsonSyntaxException, which the JSONException catch below does not cover.
            CommentModel[] models = (new Gson()).fromJson(jsonArray.toString(),
                    CommentModel[].class);
            ((CommentListRenderer) commentListener).renderComments(models);
        } catch (JSONException e) {
            Log.e("ServerHit", e.toString());
        }
    }

    public CommentListResponseListener(ServerHit.CommentsListener listener) {
        this.listener = listener;
    }
}
