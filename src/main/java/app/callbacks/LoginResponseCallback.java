package app.callbacks;

import android.util.Log;

import com.google.gson.Gson;
import com.telsaza.telsaza.loginflow.data.LoginData;

import http.ApiCall;
import http.ApiCallback;
import http.ApiResponse;
import httpbody.BodyContent;
import login.LoginCallback;
import runtime.KotlinSupport;

/**
 * Delivers login results to a LoginCallback. Successful and rejected HTTP replies both arrive
 * through onSuccess; only transport failures go to onError.
 */
public final class LoginResponseCallback implements ApiCallback<LoginData> {

    public final LoginCallback callback;

    public LoginResponseCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ApiCall<LoginData> call, Throwable t) {
        KotlinSupport.checkNotNull(call, "call");
        KotlinSupport.checkNotNull(t, "t");

        Log.d("ServerHit", "onFailure: " + t.getMessage());

        // A failure with a null message is logged but never reported to the callback.
        if(t.getMessage() != null) {
            callback.onError(t.getMessage());
        }
    }

    @Override
    public void onResponse(ApiCall<LoginData> call, ApiResponse<LoginData> response) {

        KotlinSupport.checkNotNull(call, "call");
        KotlinSupport.checkNotNull(response, "response");

        // An unsuccessful reply's error body is parsed as LoginData. A missing or null body falls
        // back to "{}", which Gson turns into a LoginData with default fields.
        if (!response.isSuccessful()) {
            BodyContent errorBody = response.errorBody;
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
            callback.onSuccess(new Gson().fromJson(errorJson, LoginData.class));
        } else {
            callback.onSuccess(response.body);
        }
    }

    // Rethrows checked exceptions from reading the body without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
