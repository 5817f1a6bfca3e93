/*
 * Callers cannot take onSuccess to mean the login worked; they must check the LoginData for
 * credentials before using it.
 */
package login;

import com.telsaza.telsaza.loginflow.data.LoginData;

/**
 * Receives the result of an OTP verification: the server's LoginData (also for a rejected code,
 * whose reply carries no credentials), or the failure message when no reply came.
 */
public interface LoginCallback {
    void onSuccess(LoginData loginData);

    void onError(String message);
}
