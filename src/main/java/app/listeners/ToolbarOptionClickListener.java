/*
 * Click handler for one toolbar option. The SHARE option shares the app link, and every other
 * option opens the activity class that the option supplies.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.telsaza.utils.AppUtils;
import com.telsaza.telsaza.models.ToolbarOption;

public final class ToolbarOptionClickListener implements View.OnClickListener {
    public final BaseActivity context;
    public final ToolbarOption option;

    public ToolbarOptionClickListener(ToolbarOption toolbarOption, BaseActivity baseActivity) {
        this.option = toolbarOption;
        this.context = baseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ToolbarOption option = this.option;
        Context context = this.context;
        // SHARE returns before getActivityClass is called, so that option needs no activity class.
        if (option == ToolbarOption.SHARE) {
            AppUtils.shareAppLink(context);
            return;
        }
        // The intent is built from the application context but started from the BaseActivity, so
        // the new screen joins that activity's task.
        Intent intent = new Intent(context.getApplicationContext(), option.getActivityClass());
        // An activity already on top is reused, not stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
