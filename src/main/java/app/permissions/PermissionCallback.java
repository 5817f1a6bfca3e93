/*
 * Both callbacks take no arguments, so neither reports which permissions were missing.
 */
package app.permissions;

/**
 * The answer to one PermissionRequester.requestPermissions call: onGranted when every permission
 * asked for is held, else onDenied.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
