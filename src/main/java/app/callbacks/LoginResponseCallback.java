package app.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telsaza.telsaza.loginflow.data.LoginData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import okhttp3.ResponseBody;
import login.LoginCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delivers login results to a LoginCallback. Successful and rejected HTTP replies both arrive
 * through onSuccess; transport failures and a rejected reply whose body is no JSON go to onError.
 */
public final class LoginResponseCallback implements Callback<LoginData> {

    public final LoginCallback callback;

    public LoginResponseCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<LoginData> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");

        Log.d("ServerHit", "onFailure: " + t.getMessage());

        // A failure with a null message is reported by its exception's name.
        callback.onError(t.getMessage() != null ? t.getMessage() : t.toString());
    }

    @Override
    public void onResponse(Call<LoginData> call, Response<LoginData> response) {

        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");

        // An unsuccessful reply's error body is parsed as LoginData. A missing or null body falls
        // back to "{}", which Gson turns into a LoginData with default fields; a body that is no
        // JSON (an error page) is reported as an error.
        if (!response.isSuccessful()) {
            ResponseBody errorBody = response.errorBody();
            String errorJson = "{}";
            if (errorBody != null) {
                String bodyText;
                try {
                    bodyText = errorBody.string();
                } catch (Throwable e) {
                    throw LoginResponseCallback.<RuntimeException>sneakyThrow(e);
                }
                if (bodyText != null) {
                    errorJson = bodyText;
                }
            }
            try {
                callback.onSuccess(new Gson().fromJson(errorJson, LoginData.class));
            } catch (JsonParseException e) {
                callback.onError("HTTP " + response.code() + ": " + e.getMessage());
            }
        } else {
            callback.onSuccess(response.body());
        }
    }

    // Rethrows checked exceptions from reading the body without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
