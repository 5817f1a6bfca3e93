/*
 * A success listener that ignores its result, for callers that need a handler doing nothing.
 */
package app.editor;

import com.google.android.gms.tasks.OnSuccessListener;

public final class EmptyUploadSuccessListener implements OnSuccessListener
{
    public EmptyUploadSuccessListener(){
    }

    @Override
    public final void onSuccess(Object obj) { }
}
