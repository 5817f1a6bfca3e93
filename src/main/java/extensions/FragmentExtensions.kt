/*
 * Uses the fragment's root view, or else the activity's focused view, for its window token; with
 * neither, or with no input manager, nothing happens.
 */
package extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard shown for this fragment's view, if any. */
fun Fragment.hideKeyboard() {
    val target = view ?: activity?.currentFocus ?: return
    val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(target.windowToken, 0)
}
