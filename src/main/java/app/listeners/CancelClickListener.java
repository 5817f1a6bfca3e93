package app.listeners;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface _dialog, int whichButton) {
        _dialog.cancel();
    }

}
