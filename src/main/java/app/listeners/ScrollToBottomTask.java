/*
 * Scrolls the question page's scroll view to its bottom; the view is looked up on each run, so a
 * layout without scrollView makes run throw NullPointerException.
 */
package app.listeners;

import android.view.View;
import android.widget.ScrollView;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.QuestionPage;

public final class ScrollToBottomTask implements Runnable {
    public final QuestionPage page;

    public ScrollToBottomTask(QuestionPage questionPage) {
        this.page = questionPage;
    }

    @Override
    public final void run() {
        ScrollView scrollView = this.page.findViewById(R.id.scrollView);
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
