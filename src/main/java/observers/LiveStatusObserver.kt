/*
 * Shows every string the observed LiveData emits as a short toast, one toast per emission, in the
 * context given at construction.
 */
package observers

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer

/**
 * Shows each billing status message as a toast.
 */
class LiveStatusObserver(private val context: Context) : Observer<String> {
    override fun onChanged(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}
