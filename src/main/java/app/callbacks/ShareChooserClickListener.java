/*
 * On click, looks for an installed app that accepts plain text shares and whose package or
 * activity name contains "face", then offers a link built from the two ids through a chooser
 * limited to that app.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import java.util.List;

public final class ShareChooserClickListener implements View.OnClickListener {

    public final Activity activity;

    public final int firstId;
    public final int secondId;

    public ShareChooserClickListener(Activity activity, int firstId, int secondId) {
        this.activity = activity;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public void onClick(View v) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        PackageManager pkManager = activity.getPackageManager();
        List<ResolveInfo> lstAppsList = pkManager.queryIntentActivities(shareIntent, 0);
        // With no matching app, whether the list is empty or no name contains "face", the click
        // does nothing.
        if (!lstAppsList.isEmpty()) {
            boolean found = false;
            for (ResolveInfo info : lstAppsList) {

                if (info.activityInfo.packageName.toLowerCase().contains("face") || info.activityInfo.name.toLowerCase().contains("face")) {
                    // The link ends in firstId, a slash, secondId and a slash, so ids 12 and 3
                    // give a text ending in /12/3/.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.lessons.example/" + firstId + "/" + secondId + "/");
                    shareIntent.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }

            if (found) {
                activity.startActivity(Intent.createChooser(shareIntent, "Select"));
            }

        }
    }
}
