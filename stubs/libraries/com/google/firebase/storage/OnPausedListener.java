// Stand-in for Firebase Storage's OnPausedListener (com.google.firebase:firebase-storage).
// This is not that library's code: a small replacement with only the member this app calls.
// A StorageTask calls it on the main thread when the task is paused; the app never pauses an
// upload (it calls no pause()), so in this app it is registered but never called.
package com.google.firebase.storage;

public interface OnPausedListener<ProgressT> {
    void onPaused(ProgressT snapshot);
}
