/*
 * Keeps viewModel.className and isLearner in step with the ticked box, and sets the stream row's
 * visibility from isLearner after every change.
 */
package listener

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import com.telsaza.telsaza.loginflow.details.SchoolFragment

/**
 * Makes the class check boxes a single choice: ticking one unticks the others and stores its
 * class number (the digits of its label) in the view model. Classes 11 and 12 also show the
 * stream choice.
 */
class GroupCheckListener(
    private val boxes: List<CheckBox>,
    private val fragment: SchoolFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val viewModel = fragment.viewModel
        // For example, the label "Class 11" gives "11", and a label without digits gives an empty
        // string.
        val className = buttonView.text.filter { it.isDigit() }.toString()
        if (isChecked) {
            // Others are unticked before className is set. If this listener is also on those
            // boxes, their untick calls clear the old class first, and the new choice written next
            // is kept.
            boxes.filter { it !== buttonView && it.isChecked }.forEach { it.isChecked = false }
            viewModel.className = className
            viewModel.isLearner = className == "11" || className == "12"
        } else if (viewModel.className == className) {
            viewModel.className = null
            viewModel.isLearner = null
        }
        // With no binding, the visibility update is skipped; the view model is already updated.
        fragment.binding?.llStream?.visibility =
            if (viewModel.isLearner == true) View.VISIBLE else View.GONE
    }
}
