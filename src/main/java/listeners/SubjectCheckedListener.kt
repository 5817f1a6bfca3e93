/*
 * Uses the box's label text as the item: a tick adds it to selectedItems and an untick removes it,
 * so changing a label changes what is stored.
 */
package listeners

import android.widget.CompoundButton
import com.telsaza.telsaza.loginflow.details.NonSchoolFragment

/** Shared by the subject check boxes: keeps the ticked subjects (their labels) in the view model. */
class SubjectCheckedListener(private val fragment: NonSchoolFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val subject = buttonView.text.toString()
        if (isChecked) fragment.viewModel.selectedItems.add(subject)
        else fragment.viewModel.selectedItems.remove(subject)
    }
}
