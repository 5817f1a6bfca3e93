/*
 * Turns the keyboard's search action in NavigationActivity's search box into a search. It starts
 * SearchResultsPage with ACTION_SEARCH and the box text as the query, and logs the same text to
 * analytics.
 */
package app.listeners

import android.app.SearchManager
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.others.SearchResultsPage
import analytics.AnalyticsLogger

class SearchActionListener(

    private val activity: NavigationActivity

) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {

        // Only the search action is consumed by returning true; any other action returns false, so
        // the text view's default handling runs. An empty box still launches a search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            val intent = Intent(activity, SearchResultsPage::class.java)

            intent.action = Intent.ACTION_SEARCH

            intent.putExtra(
                SearchManager.QUERY,
                activity.searchBox.text.toString()
            )

            AnalyticsLogger.logEvent(
                (activity.application as AnalyticsApplication).tracker,
                "Home",
                "Search",
                "Home page",
                activity.searchBox.text.toString()
            )

            activity.startActivity(intent)

            return true
        }

        return false
    }

}
