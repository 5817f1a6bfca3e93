/*
 * Runtime permission helper that requests only the permissions not yet granted and reports a
 * single overall result. requestPermissions stores the activity, the callback and a list of denied
 * permissions. It then either answers at once or asks the system using request code 1. The
 * activity's permission result must be forwarded to onRequestPermissionsResult, which reads that
 * stored state. It therefore reports only after a requestPermissions call with a matching code.
 */
package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionRequester implements PermissionManager {
    /**
     * Holds "PermissionRequester", the tag for the info logs.
     */
    public final String tag = PermissionRequester.class.getSimpleName();
    /**
     * The constructor fills this with 24 permission names.
     */
    public ArrayList permissions;
    public int requestCode;
    /**
     * Null until requestPermissions runs; a result that arrives before that is only logged.
     */
    public PermissionCallback callback = null;
    /**
     * Replaced on each request by the permissions found not granted. The single-permission branch
     * below reads its first entry.
     */
    public ArrayList deniedPermissions = null;
    public Activity activity;

    public PermissionRequester() {
        this.permissions = new ArrayList();
        this.permissions.add("android.permission.SEND_SMS");
        this.permissions.add("android.permission.READ_SMS");
        this.permissions.add("android.permission.RECEIVE_SMS");
        this.permissions.add("android.permission.RECEIVE_WAP_PUSH");
        this.permissions.add("android.permission.RECEIVE_MMS");
        this.permissions.add("android.permission.ACCESS_FINE_LOCATION");
        this.permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        this.permissions.add("android.permission.WRITE_CALENDAR");
        this.permissions.add("android.permission.READ_CALENDAR");
        this.permissions.add("android.permission.CAMERA");
        this.permissions.add("android.permission.WRITE_CONTACTS");
        this.permissions.add("android.permission.READ_CONTACTS");
        this.permissions.add("android.permission.GET_ACCOUNTS");
        this.permissions.add("android.permission.RECORD_AUDIO");
        this.permissions.add("android.permission.CALL_PHONE");
        this.permissions.add("android.permission.READ_PHONE_STATE");
        this.permissions.add("android.permission.READ_CALL_LOG");
        this.permissions.add("android.permission.WRITE_CALL_LOG");
        this.permissions.add("com.android.voicemail.permission.ADD_VOICEMAIL");
        this.permissions.add("android.permission.USE_SIP");
        this.permissions.add("android.permission.PROCESS_OUTGOING_CALLS");
        this.permissions.add("android.permission.BODY_SENSORS");
        this.permissions.add("android.permission.READ_EXTERNAL_STORAGE");
        this.permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        if (this.callback == null) {
            Log.i(this.tag, "Permission is not requested from Permission Library.");
        } else if (this.requestCode == requestCode) {
            // Stays false when grantResults is empty, which the system can deliver when a request
            // is interrupted; that case reports onDenied.
            boolean allGranted = false;

            loop:
            {
                if (grantResults.length >= 1) {
                    int count = grantResults.length;

                    // The first result that is not granted breaks out of the labelled block before
                    // allGranted is set. Example: [0, -1] breaks at index 1, so onDenied is
                    // called.
                    for (int index = 0; index < count; ++index) {
                        int result = grantResults[index];
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            break loop;
                        }
                    }

                    allGranted = true;
                }
            }

            if (allGranted) {
                this.callback.onGranted();
            } else if (permissions.length == 1 &&
                    this.deniedPermissions != null && this.deniedPermissions.size() > 0) {
                // Runs only for a single-permission result when something was recorded as denied;
                // it calls ActivityCompat.shouldShowRequestPermissionRationale with the first denied
                // permission before onDenied.
                PermissionCallback currentCallback = this.callback;
                ActivityCompat.shouldShowRequestPermissionRationale(this.activity, (String) this.deniedPermissions.get(0));
                currentCallback.onDenied();
            } else {
                this.callback.onDenied();
            }
        } else {
            Log.i(this.tag, "RequestCode doesn't match");
        }

    }

    public final void requestPermissions(Activity activity,
                                         String[] permissions,
                                         PermissionCallback callback) {
        List permissionList = Arrays.asList(permissions);
        this.activity = activity;
        this.callback = callback;
        // The request code is always 1, so only results carrying 1 are matched.
        this.requestCode = 1;
        this.deniedPermissions = new ArrayList();
        // Before Android 6.0 permissions are granted at install, so the callback succeeds at once
        // without any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted();
        } else {
            boolean allGranted = true;

            for (String permission : (List<String>) permissionList) {
                // Example: for [CAMERA, READ_CONTACTS] with CAMERA already granted, only
                // READ_CONTACTS is stored and requested.
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    this.deniedPermissions.add(permission);
                    allGranted = false;
                }
            }

            // If nothing is missing, which includes an empty input array, onGranted is called
            // without a system dialog.
            if (allGranted) {
                callback.onGranted();
            } else {
                // The system answers later through the activity, which must pass the result to
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, (String[]) this.deniedPermissions.toArray(new String[0]), 1);
            }
        }
    }
}
