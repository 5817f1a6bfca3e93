/*
 * Adapts a Retrofit raw-body call to a ResponseListener: the body is read as UTF-8 text and passed
 * to onSuccess, while a missing body or a failed call goes to onError.
 */
package com.telsaza.telsaza.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import listeners.ResponseListener;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StringBodyCallback implements Callback<ResponseBody> {
    public final ResponseListener callback;

    public StringBodyCallback(ResponseListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        StringBuilder content = new StringBuilder();

        ResponseBody body = response.body();
        // An answer without a body (an error status) is reported as an error.
        if (body == null) {
            callback.onError(response.code() + " " + response.message());
            return;
        }
        InputStream stream;
        InputStreamReader streamReader = (stream = body.byteStream()) != null
                ? new InputStreamReader(stream, StandardCharsets.UTF_8)
                : null;
        // Closing the reader also closes the body's byte stream.
        try (BufferedReader reader = new BufferedReader(streamReader)) {
            String line;
            // readLine drops line breaks, so the lines are joined with nothing between them:
            // "a\nb" arrives as "ab".
            while ((line = reader.readLine()) != null) {
                content.append(line);
            }
        } catch (IOException e) {
            // The IOException leaves onResponse unchanged and unwrapped, even though onResponse declares no checked
            // exceptions.
            throw rethrow(e);
        }
        callback.onSuccess(content.toString());
    }


    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
        String e = throwable.getLocalizedMessage();
        // A failure without a message reports an empty string rather than null.
        this.callback.onError(e == null ? "" : e);
    }

    // Rethrows the exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original checked exception escapes with no throws clause; the return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
