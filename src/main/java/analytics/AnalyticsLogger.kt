/*
 * A process-wide singleton reached from Java through @JvmStatic. The cached quiz list can be
 * cleared by the garbage collector under memory pressure, so readers must handle both a null
 * reference and a null get(). logEvent builds one event hit per call.
 */
package analytics

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.telsaza.telsaza.quiz.QuizTopLevelModel
import java.lang.ref.SoftReference

/**
 * Sends the app's analytics events: the screen name, then one event with category, action and
 * label. Nothing is sent while the tracker is not available.
 */
object AnalyticsLogger {

    /**
     * The quiz list last shown, kept while memory allows.
     */
    @JvmStatic
    var cachedQuizModel: SoftReference<QuizTopLevelModel?>? = null

    /**
     * setScreenName stays set on the tracker, so later hits from the same tracker carry that
     * screen until it is changed.
     */
    @JvmStatic
    fun logEvent(tracker: Tracker?, screen: String?, category: String?, action: String?, label: String?) {
        if (tracker == null) return
        tracker.setScreenName(screen)
        tracker.send(
            HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build()
        )
    }
}
