// Stand-in for cwac-cam2's ZoomStyle (com.commonsware.cwac:cam2).
// This is not that library's code: a small replacement with only the members this app calls.
// How the camera screen zooms; with this stand-in the system camera app decides, so it is
// accepted by CameraActivity.IntentBuilder and otherwise unused.
package com.commonsware.cwac.cam2;

public enum ZoomStyle {
    NONE, PINCH, SEEKBAR
}
