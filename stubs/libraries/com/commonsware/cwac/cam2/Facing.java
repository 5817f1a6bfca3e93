// Stand-in for cwac-cam2's Facing (com.commonsware.cwac:cam2).
// This is not that library's code: a small replacement with only the members this app calls.
// Which camera CameraActivity.IntentBuilder asks for.
package com.commonsware.cwac.cam2;

public enum Facing {
    FRONT, BACK;

    public boolean isFront() {
        return this == FRONT;
    }
}
