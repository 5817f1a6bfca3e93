package app.editor;

/**
 * Success listener that does nothing. The result object is ignored.
 */
public final class EmptyUploadSuccessListener implements ca.e_2
{
    public EmptyUploadSuccessListener(){
    }

    @Override
    public final void c(Object obj) { }
}
