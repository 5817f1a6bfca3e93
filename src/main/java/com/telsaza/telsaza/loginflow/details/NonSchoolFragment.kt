/*
 * Shows the second step of the login flow for a user not in school: five subject checkboxes and a
 * greeting built from the name entered earlier. onCreateView inflates the layout, checks in order
 * that each of ten required views exists, and builds a binding from the root, the five checkboxes
 * and the greeting text. onViewCreated then attaches one SubjectCheckedListener to all five
 * checkboxes and fills in the greeting. The DetailsViewModel comes from the host activity, and the
 * activity later checks selectedItems on that same instance before it allows the flow to move on.
 */
package com.telsaza.telsaza.loginflow.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telsaza.accounts.R
import fragmentbindings.FragmentNonSchoolBinding
import listeners.SubjectCheckedListener
import androidx.viewbinding.ViewBindings
import viewmodels.DetailsViewModel

class NonSchoolFragment : Fragment() {
    /**
     * Activity-scoped, so this is the same instance the details step wrote the name into; lazy
     * avoids calling requireActivity before the fragment is attached.
     */
    val viewModel: DetailsViewModel by lazy {
        ViewModelProvider(requireActivity())[DetailsViewModel::class.java]
    }
    /**
     * Holds views only between a successful onCreateView and onDestroyView; onViewCreated uses it
     * with !! and depends on that window.
     */
    var binding: FragmentNonSchoolBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_non_school,
            container,
            false
        )
        // Every required view must be present; the first missing one is reported
        var missingId = R.id.checkBoxEAccounting
        val checkBoxEAccounting = ViewBindings.findChildViewById(view, R.id.checkBoxEAccounting) as CheckBox?
        if (checkBoxEAccounting != null) {
            // missingId always names the view about to be looked up, so the exception reports the
            // first one not found; for example, if checkBoxExcel is missing, the message names
            // checkBoxExcel.
            missingId = R.id.checkBoxEnglishSpeaking
            val checkBoxEnglishSpeaking =
                ViewBindings.findChildViewById(view, R.id.checkBoxEnglishSpeaking) as CheckBox?
            if (checkBoxEnglishSpeaking != null) {
                missingId = R.id.checkBoxExcel
                val checkBoxExcel = ViewBindings.findChildViewById(view, R.id.checkBoxExcel) as CheckBox?
                if (checkBoxExcel != null) {
                    missingId = R.id.checkBoxFinance
                    val checkBoxFinance = ViewBindings.findChildViewById(view, R.id.checkBoxFinance) as CheckBox?
                    if (checkBoxFinance != null) {
                        missingId = R.id.checkBoxTally
                        val checkBoxTally = ViewBindings.findChildViewById(view, R.id.checkBoxTally) as CheckBox?
                        if (checkBoxTally != null) {
                            missingId = R.id.llInClass
                            // llInClass, llInClass2, tvLearnerNonSchoolMessage and
                            // tvNonSchoolMessage are only required to exist; none of them is kept
                            // in the binding.
                            if ((ViewBindings.findChildViewById(view, R.id.llInClass) as LinearLayoutCompat?) != null) {
                                missingId = R.id.llInClass2
                                if ((ViewBindings.findChildViewById(view, R.id.llInClass2) as LinearLayoutCompat?) != null) {
                                    missingId = R.id.tvLearnerNonSchool
                                    val tvLearnerNonSchool =
                                        ViewBindings.findChildViewById(view, R.id.tvLearnerNonSchool) as TextView?
                                    if (tvLearnerNonSchool != null) {
                                        missingId = R.id.tvLearnerNonSchoolMessage
                                        if ((ViewBindings.findChildViewById(
                                                view,
                                                R.id.tvLearnerNonSchoolMessage
                                            ) as TextView?) != null
                                        ) {
                                            missingId = R.id.tvNonSchoolMessage
                                            if ((ViewBindings.findChildViewById(
                                                    view,
                                                    R.id.tvNonSchoolMessage
                                                ) as TextView?) != null
                                            ) {
                                                // The cast requires the layout's root to be a
                                                // RelativeLayout; any other root type throws
                                                // ClassCastException.
                                                val root = view as RelativeLayout
                                                binding = FragmentNonSchoolBinding(
                                                    root,
                                                    checkBoxEAccounting,
                                                    checkBoxEnglishSpeaking,
                                                    checkBoxExcel,
                                                    checkBoxFinance,
                                                    checkBoxTally,
                                                    tvLearnerNonSchool
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName converts that id
        // into its full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment keeps no reference to destroyed views; any binding!! after this
        // point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A single listener instance serves all five checkboxes, so any per-subject handling has
        // to come from the button passed to each callback, not from which listener fired.
        val checkBoxListener = SubjectCheckedListener(this)
        binding!!.checkBoxEAccounting.setOnCheckedChangeListener(checkBoxListener)
        binding!!.checkBoxEnglishSpeaking.setOnCheckedChangeListener(checkBoxListener)
        binding!!.checkBoxExcel.setOnCheckedChangeListener(checkBoxListener)
        binding!!.checkBoxFinance.setOnCheckedChangeListener(checkBoxListener)
        binding!!.checkBoxTally.setOnCheckedChangeListener(checkBoxListener)
        // For a name "A B" the text becomes "Hey A B!". The activity will not leave the details
        // step with an empty name, so a name is normally present by the time this runs.
        binding!!.tvLearnerNonSchool.text = StringBuilder().append("Hey ").append(viewModel.name)
            .append("!").toString()
    }
}
