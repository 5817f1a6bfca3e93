/*
 * Rater callback that only keeps the comment edit listener it was made for, so later handlers can
 * reach the page through owner.holder.
 */
package app.listeners;

import com.telsaza.telsaza.others.AppRater;

public class CommentCallback implements AppRater.RaterCallback {
    public final CommentEditClickListener owner;
    public CommentCallback(CommentEditClickListener owner){
        this.owner = owner;
    }
}
