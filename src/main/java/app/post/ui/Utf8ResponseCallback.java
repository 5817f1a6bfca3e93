/*
 * Wraps a PostActivity.ResponseCallback and re-decodes each string response as UTF-8 before
 * passing it on. This is for text whose UTF-8 bytes were read as single-byte characters. A null
 * wrapped callback drops the response, and a null response is forwarded as null.
 */
package app.post.ui;

import com.telsaza.telsaza.ui.post.PostActivity;
import com.telsaza.telsaza.utils.ServerHit;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class Utf8ResponseCallback implements ServerHit.StringCallback {
    public final PostActivity.ResponseCallback callback;

    public Utf8ResponseCallback(PostActivity.ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(String response) {
        String decoded;
        try {
            // Declares the checked exception handled below.
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            PostActivity.ResponseCallback callback = this.callback;
            if (callback != null) {
                if (response == null) {
                    decoded = null;
                } else {
                    // ISO-8859-1 maps each char up to U+00FF to one byte, recovering the raw
                    // bytes. Any char above that becomes '?'. The bytes are then read again with
                    // UTF-8.
                    Charset latin1 = Charset.forName("ISO-8859-1");
                    Intrinsics.checkNotNullExpressionValue(latin1, "forName(charsetName)");
                    // Example: the two chars U+00C3 U+00A9 become bytes C3 A9, which UTF-8 reads
                    // as 'é'. Byte runs that are not valid UTF-8 decode to U+FFFD.
                    byte[] bytes = response.getBytes(latin1);
                    Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                    Charset utf8 = Charsets.UTF_8;
                    decoded = new String(bytes, utf8);
                }
                callback.onResponse(decoded);
            }
        } catch (UnsupportedEncodingException e) {
            PostActivity.ResponseCallback callback2 = this.callback;
            if (callback2 != null) {
                // On this path the wrapped callback receives the exception's message, which may be
                // null, in place of a response body.
                callback2.onResponse(e.getMessage());
            }
        }
    }
}
