/*
 * CallbackWrapper calls one of the two methods for each result it receives.
 */
package viewmodel;

/**
 * Outcome of a request that returns nothing the caller needs.
 */
public interface ResultCallback {
    void onSuccess();

    void onError(String message);
}
