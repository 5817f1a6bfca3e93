/*
 * Turns a click into a quiz-result request for the post's first quiz. The username and API key
 * come from the PrefsManager for the activity, and the view model comes from the activity's lazy
 * holder. The request goes out through ServerHit's shared instance with the format "json". The
 * reply passes through QuizPojoResponseCallback into a QuizResultCallback bound to that view
 * model.
 */
package app.post.ui;

import android.view.View;

import app.callbacks.PrefsManager;
import app.callbacks.QuizPojoResponseCallback;

import com.telsaza.telsaza.models.PostModel;
import com.telsaza.telsaza.ui.post.PostActivity;
import com.telsaza.telsaza.utils.ServerHit;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Requests the quiz result for this post, using the social-login username and API key stored in
 * preferences.
 */
public final class PostQuizClickListener implements View.OnClickListener {
    public final PostActivity activity;
    public final PostModel model;

    public PostQuizClickListener(PostActivity postActivity, PostModel postModel) {
        this.activity = postActivity;
        this.model = postModel;
    }

    @Override
    public final void onClick(View view) {
        PostActivity postActivity = this.activity;
        PostModel postModel = this.model;
        // A missing activity is reported with the Kotlin intrinsic error before any preference is
        // read.
        Intrinsics.checkNotNullParameter(postActivity, "this$0");
        String socialLoginUsername = PrefsManager.getInstance(postActivity).getSocialLoginUsername();
        String socialLoginApiKey = PrefsManager.getInstance(postActivity).getSocialLoginApiKey();
        QuizViewModel quizViewModel = postActivity.quizViewModelLazy.getValue();
        // A null username or API key throws here, so no request is sent unless both are present.
        Intrinsics.checkNotNullExpressionValue(socialLoginUsername, "username");
        Intrinsics.checkNotNullExpressionValue(socialLoginApiKey, "apiKey");
        // Only the first quiz id is requested. An empty quiz list throws IndexOutOfBoundsException
        // here.
        String quizId = String.valueOf(postModel.getQuizList().get(0));
        // A null view model throws NullPointerException before ServerHit is touched.
        Objects.requireNonNull(quizViewModel);
        ServerHit serverHit = ServerHit.helper.getInstance();
        QuizResultCallback quizResultCallback = new QuizResultCallback(quizViewModel);
        // The result arrives asynchronously and ends up in the view model's quizResult. Observers
        // of that value react to it, not this listener.
        serverHit.endpoints.getQuizResult(quizId, socialLoginUsername, socialLoginApiKey, "json").enqueue(new QuizPojoResponseCallback(quizResultCallback));
    }
}
