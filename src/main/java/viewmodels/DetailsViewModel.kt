/*
 * A plain mutable holder without LiveData: each step writes its fields directly and a later step
 * reads them, so nothing is notified of changes. Text fields start as empty strings and choice
 * fields start as null until a step sets them.
 */
package viewmodels

import androidx.lifecycle.ViewModel

/**
 * What the personal-details steps collect, shared by PersonalDetailsActivity and its fragments
 * (all use the activity as owner) and sent together once the PIN code step is done.
 */
class DetailsViewModel : ViewModel() {
    /** Step 1 (DetailsFragment). */
    var name: String = ""
    /**
     * Set in step 1 along with name; this class makes no check on its format.
     */
    var email: String = ""
    /** Null until one of the "in school" radio buttons is chosen. */
    var isInSchool: Boolean? = null

    /** Step 2, school (SchoolFragment): the class number, e.g. "10". */
    var className: String? = null
    /** True when the chosen class is one with a stream choice (11 and 12). */
    var isLearner: Boolean? = null
    /** The chosen stream, e.g. "Medical" ("Commerce", the first item, until another is picked). */
    var stream: String? = null

    /** Step 2, not in school (NonSchoolFragment): the subjects ticked, in the order ticked. */
    val selectedItems: MutableSet<String> = LinkedHashSet()

    /** Step 3 (PinCodeFragment). */
    var pincode: String = ""
}
