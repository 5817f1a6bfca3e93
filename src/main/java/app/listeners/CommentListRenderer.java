/*
 * Builds the comment list of a question page. For each comment it inflates a row with the author's
 * picture and text and appends it to the layoutComments container inside view. It wires edit and
 * delete buttons only on the current user's own comments. Those listeners get this renderer as
 * holder, which is how they reach the page.
 */
package app.listeners;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callbacks.ImageLoader;
import app.callbacks.PrefsManager;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.QuestionPage;
import com.telsaza.telsaza.models.CommentModel;
import com.telsaza.telsaza.models.ObjectModel;
import com.telsaza.telsaza.utils.ServerHit;

public final class CommentListRenderer implements ServerHit.CommentsListener {
    public void renderComments(CommentModel[] comments) {
        // Rows are appended and existing children are never removed, so calling this twice shows
        // each comment twice; an empty array adds nothing.
        for (CommentModel comment : comments) {
            View itemView = LayoutInflater.from(page.activity).inflate(R.layout.comment_item, null);
            TextView txtComment = (TextView) itemView.findViewById(R.id.txtComment);
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.loadImageFromPath(page, comment.getAuthorImageUrl(), (ImageView) itemView.findViewById(R.id.imgCommentPosterProfilePic));
            // The row text is the author, " - ", then the content rendered from HTML. Author "Ann"
            // with content "<b>hi</b>" shows "Ann - hi", with "hi" bold from the HTML.
            SpannableStringBuilder commentText = new SpannableStringBuilder(comment.getAuthor() + " - ").append(Html.fromHtml(String.valueOf(comment.getContent())));
            // Bolds only the author name: for "Ann" the span covers characters 0 to 3, leaving the
            // separator plain.
            commentText.setSpan(new StyleSpan(Typeface.BOLD), 0, comment.getAuthor().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            txtComment.setText(commentText);
            ((LinearLayout) view.findViewById(R.id.layoutComments)).addView(itemView);
            // Compares the comment's author id with the stored user id. Only the viewer's own
            // comments get edit and delete handlers; other rows hide both icons.
            if (comment.getAuthorId() == PrefsManager.getInstance(page.activity).getUserId()) {
                itemView.findViewById(R.id.ivEditComment).setOnClickListener(new CommentEditClickListener(CommentListRenderer.this, comment));
                itemView.findViewById(R.id.ivDeleteComment).setOnClickListener(new CommentDeleteClickListener(CommentListRenderer.this, comment));
            } else {
                itemView.findViewById(R.id.ivEditComment).setVisibility((View.GONE));
                itemView.findViewById(R.id.ivDeleteComment).setVisibility((View.GONE));
            }
        }
    }

    public CommentListRenderer(QuestionPage page, View view, ObjectModel model) {
        this.page = page;
        this.view = view;
        this.model = model;
    }

    public final QuestionPage page;
    public final View view;
    public final ObjectModel model;
}
