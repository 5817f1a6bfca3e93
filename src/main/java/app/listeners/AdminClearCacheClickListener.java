/*
 * Runs one of two admin actions chosen by the action code: 0 clears stored audio, and any other
 * value dismisses a dialog. The target is typed Object so one class serves both. Its runtime type
 * must match the code, AdminActivity for 0 and Dialog otherwise, or the cast throws
 * ClassCastException at click time.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.telsaza.telsaza.activities.AdminActivity;
import com.telsaza.telsaza.helpers.AudioFilesHelper;

import java.io.File;

import app.monitor.AudioCache;

public final class AdminClearCacheClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public AdminClearCacheClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Context context = (AdminActivity) target;
                AudioCache audioCache = new AudioCache();
                // Hands two folders to deleteRecursively: the fixed telsaza/audio path under the
                // app files directory, and the one getAudioDirectory returns for this context.
                audioCache.deleteRecursively(new File(context.getFilesDir().getPath() + "/telsaza/audio/"));
                audioCache.deleteRecursively(new File(audioCache.getAudioDirectory(context)));
                new AudioFilesHelper().deleteAllAudioFiles();
                break;
            }
            default:
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
        }
    }
}
