/*
 * Shares a post's web link through the system share chooser as plain text.
 */
package app.post.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telsaza.telsaza.models.PostModel;
import com.telsaza.telsaza.ui.post.PostActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SharePostListener implements View.OnClickListener {
    public final PostActivity activity;
    public final int chapterId;
    public final PostModel model;

    public SharePostListener(int chapterId, PostModel model, PostActivity activity) {
        this.chapterId = chapterId;
        this.model = model;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int chapterId = this.chapterId;
        PostModel model = this.model;
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "this$0");
        // The link appends the chapter id and then the model's category id, each followed by a
        // slash; chapterId 3 and category 7 give a path ending in 3/7/. model must be non-null
        // here.
        String link = "https://www.learning-site.example/" + chapterId + "/" + model.getCategoryId() + "/";
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", link);
        // The chooser makes the user pick a target app each time instead of going straight to a
        // remembered default.
        context.startActivity(Intent.createChooser(intent, "Share with"));
    }
}
