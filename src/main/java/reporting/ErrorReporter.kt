/*
 * A single-method object; @JvmStatic lets Java call ErrorReporter.report without going through
 * INSTANCE.
 */
package reporting

import android.util.Log

/** Records a caught error that the user does not see (here: the log). */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable) {
        Log.e("ErrorReporter", throwable.toString(), throwable)
    }
}
