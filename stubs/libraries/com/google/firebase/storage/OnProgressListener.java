// Stand-in for Firebase Storage's OnProgressListener (com.google.firebase:firebase-storage).
// This is not that library's code: a small replacement with only the member this app calls.
// A StorageTask calls it on the main thread each time more bytes of an upload have been written.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
