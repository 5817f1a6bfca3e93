/*
 * Callback pair a caller implements to learn how an OTP request ended.
 */
package callbacks;

/**
 * Result of an OTP request: onSuccess once the server has sent the code, onError with the reason
 * otherwise.
 */
public interface OtpRequestListener {
    void onSuccess();

    void onError(String message);
}
