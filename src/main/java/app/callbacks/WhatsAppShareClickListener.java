/*
 * On click, shares a link built from the content and page ids straight to one messaging app by
 * package name, with no chooser.
 */
package app.callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

public final class WhatsAppShareClickListener implements View.OnClickListener {

    public final int contentId;
    public final int pageId;
    public final Activity activity;

    public WhatsAppShareClickListener(int contentId, int pageId, Activity activity) {
        this.contentId = contentId;
        this.pageId = pageId;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        // Ids 5 and 2 give a text ending in /5/2/.
        intent.putExtra(Intent.EXTRA_TEXT, "https://www.lessons.example/" + contentId + "/" + pageId +"/");

        try {
            activity.startActivity(intent);
        }
        catch(ActivityNotFoundException e) {
            Toast.makeText(activity, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
