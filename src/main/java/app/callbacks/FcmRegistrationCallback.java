/*
 * Runs when the task that fetches the device's push token completes. On success it reads the
 * stored username and enqueues one Retrofit call carrying token and user together. The call's
 * outcome is then written to preferences. A failed token task or a transport failure only logs,
 * leaving the stored flag at whatever value it held before.
 */
package app.callbacks;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.telsaza.telsaza.utils.ServerHit;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the device's push token after login and registers it on the server for the signed-in
 * user; IS_USER_REGISTERED_ON_FCM is set once the server has answered, so later logins skip it.
 */
public final class FcmRegistrationCallback implements OnCompleteListener<String> {
    public final Context context;
    public final ServerHit serverHit;

    public FcmRegistrationCallback(Context context, ServerHit serverHit) {
        this.context = context;
        this.serverHit = serverHit;
    }

    @Override
    public void onComplete(Task<String> task) {
        // Both an unsuccessful task and a null token stop here. In the null-token case
        // getException is null, so the log ends in "null".
        if (!task.isSuccessful() || task.getResult() == null) {
            Log.e("ServerHit", "FCM token not available: " + task.getException());
            return;
        }
        String user = PrefsManager.getInstance(context).getSocialLoginUsername();
        serverHit.endpoints.registerFcmToken(new ServerHit.FCMPojo(task.getResult(), user))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // isSuccessful is true only for 2xx status codes, so a server error status
                        // writes false rather than leaving the flag unchanged.
                        PrefsManager.getInstance(context).putBoolean("IS_USER_REGISTERED_ON_FCM", response.isSuccessful());
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Nothing is written to preferences on a transport failure.
                        Log.e("ServerHit", "FCM registration failed: " + t.getMessage());
                    }
                });
    }
}
