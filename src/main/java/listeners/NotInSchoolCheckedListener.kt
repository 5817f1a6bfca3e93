/*
 * Mirrors the in-school listener with false; an uncheck writes nothing, so isInSchool keeps the
 * value from the last checked button.
 */
package listeners

import android.widget.CompoundButton
import com.telsaza.telsaza.loginflow.details.DetailsFragment

/** The "no, not in school" radio button: checking it records that the user is not in school. */
class NotInSchoolCheckedListener(private val fragment: DetailsFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) fragment.viewModel.isInSchool = false
    }
}
