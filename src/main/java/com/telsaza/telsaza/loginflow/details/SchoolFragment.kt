/*
 * Shows a school-details screen that greets the user by the name in an activity-scoped
 * DetailsViewModel, wires seven class checkboxes to one shared GroupCheckListener and stores the
 * chosen stream from a four-item PowerSpinnerView into the view model. onCreateView looks up
 * eighteen required views in a fixed order, throws naming the first one missing, and otherwise
 * builds SchoolBinding from the root and ten of them. onViewCreated reads that binding to attach
 * listeners and fill the spinner, and onDestroyView drops it, so binding is only usable between
 * those callbacks.
 */
package com.telsaza.telsaza.loginflow.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.skydoves.powerspinner.PowerSpinnerView
import com.telsaza.accounts.R
import databinding.SchoolBinding
import listener.GroupCheckListener
import com.skydoves.powerspinner.IconSpinnerAdapter
import com.skydoves.powerspinner.IconSpinnerItem
import viewmodels.DetailsViewModel

class SchoolFragment : Fragment() {

    /**
     * Public and mutable; set in onCreateView, cleared in onDestroyView, and dereferenced with !!
     * in onViewCreated, which therefore must run between the two.
     */
    var binding: SchoolBinding? = null

    /**
     * Obtained through the activity's ViewModelProvider, so it is the same instance other
     * fragments of this activity get, and name and stream are shared with them; the lazy block
     * first runs in onViewCreated, once the fragment is attached.
     */
    val viewModel: DetailsViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DetailsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_school, container, false)
        // Tracks the view currently being looked up so the error names the missing one
        var missingId = R.id.checkBox10
        // Each lookup runs only if every earlier one succeeded, so the first null leaves missingId
        // pointing at that view and control falls straight through to the throw.
        val checkBox10 = v.findViewById<CheckBox>(missingId)
        if (checkBox10 != null) {
            missingId = R.id.checkBox11
            val checkBox11 = v.findViewById<CheckBox>(missingId)
            if (checkBox11 != null) {
                missingId = R.id.checkBox12
                val checkBox12 = v.findViewById<CheckBox>(missingId)
                if (checkBox12 != null) {
                    missingId = R.id.checkBox6
                    val checkBox6 = v.findViewById<CheckBox>(missingId)
                    if (checkBox6 != null) {
                        missingId = R.id.checkBox7
                        val checkBox7 = v.findViewById<CheckBox>(missingId)
                        if (checkBox7 != null) {
                            missingId = R.id.checkBox8
                            val checkBox8 = v.findViewById<CheckBox>(missingId)
                            if (checkBox8 != null) {
                                missingId = R.id.checkBox9
                                val checkBox9 = v.findViewById<CheckBox>(missingId)
                                if (checkBox9 != null) {
                                    // From here on, llInClass, llInClass2, radio2022, radio2023,
                                    // tvExamsIn and the three message views are required like the
                                    // rest: if any is absent, creation ends in the exception
                                    // below.
                                    missingId = R.id.llInClass
                                    val llInClass = v.findViewById<LinearLayoutCompat>(missingId)
                                    if (llInClass != null) {
                                        missingId = R.id.llInClass2
                                        val llInClass2 =
                                            v.findViewById<LinearLayoutCompat>(missingId)
                                        if (llInClass2 != null) {
                                            missingId = R.id.llStream
                                            val llStream =
                                                v.findViewById<LinearLayoutCompat>(missingId)
                                            if (llStream != null) {
                                                missingId = R.id.radio2022
                                                val radio2022 = v.findViewById<RadioButton>(missingId)
                                                if (radio2022 != null) {
                                                    missingId = R.id.radio2023
                                                    val radio2023 =
                                                        v.findViewById<RadioButton>(missingId)
                                                    if (radio2023 != null) {
                                                        missingId = R.id.spinnerStream
                                                        val spinnerStream =
                                                            v.findViewById<PowerSpinnerView>(missingId)
                                                        if (spinnerStream != null) {
                                                            missingId = R.id.tvExamsIn
                                                            val tvExamsIn = v.findViewById<TextView>(
                                                                missingId
                                                            )
                                                            if (tvExamsIn != null) {
                                                                missingId = R.id.tvInSchoolMessage
                                                                val tvInSchoolMessage =
                                                                    v.findViewById<TextView>(missingId)
                                                                if (tvInSchoolMessage != null) {
                                                                    missingId = R.id.tvLearner
                                                                    val tvLearner =
                                                                        v.findViewById<TextView>(missingId)
                                                                    if (tvLearner != null) {
                                                                        missingId =
                                                                            R.id.tvLearnerMessage
                                                                        val tvLearnerMessage =
                                                                            v.findViewById<TextView>(
                                                                                missingId
                                                                            )
                                                                        if (tvLearnerMessage != null) {
                                                                            missingId =
                                                                                R.id.tvStreamMessage
                                                                            val tvStreamMessage =
                                                                                v.findViewById<TextView>(
                                                                                    missingId
                                                                                )
                                                                            if (tvStreamMessage != null) {

                                                                                // Boxes are passed as 10, 11, 12, then 6 to 9,
                                                                                // matching the lookup order; the cast throws
                                                                                // ClassCastException unless the root of
                                                                                // fragment_school is a RelativeLayout.
                                                                                binding =
                                                                                    SchoolBinding(
                                                                                        v as RelativeLayout,
                                                                                        checkBox10,
                                                                                        checkBox11,
                                                                                        checkBox12,
                                                                                        checkBox6,
                                                                                        checkBox7,
                                                                                        checkBox8,
                                                                                        checkBox9,
                                                                                        llStream,

                                                                                        spinnerStream,
                                                                                        tvLearner
                                                                                    )
                                                                                // binding was assigned on the line above, so the !!
                                                                                // holds here.
                                                                                return binding!!.root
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns missingId into its
        // full resource name, so the message names the first absent view, for example tvExamsIn
        // when every view before it was found.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                v.resources.getResourceName(
                    missingId
                )
            )
        )
    }

    /**
     * Clearing the reference lets the view hierarchy be released while the fragment object itself
     * lives on, for example on the back stack; any binding!! access after this point would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Relies on the binding built in onCreateView; every access below assumes it is still
     * non-null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // checkbox
        val boxes = listOf(
            binding!!.checkBox6,
            binding!!.checkBox7,
            binding!!.checkBox8,
            binding!!.checkBox9,
            binding!!.checkBox10,
            binding!!.checkBox11,
            binding!!.checkBox12
        )
        // One listener instance, given the whole list and this fragment, is set on all seven
        // boxes, so a check change on any box reaches the same object.
        GroupCheckListener(boxes, this).let {
            binding!!.checkBox6.setOnCheckedChangeListener(it)
            binding!!.checkBox7.setOnCheckedChangeListener(it)
            binding!!.checkBox8.setOnCheckedChangeListener(it)
            binding!!.checkBox9.setOnCheckedChangeListener(it)
            binding!!.checkBox10.setOnCheckedChangeListener(it)
            binding!!.checkBox11.setOnCheckedChangeListener(it)
            binding!!.checkBox12.setOnCheckedChangeListener(it)
        }

        // Reads name only once, at view creation; a later change to name shows only after the view
        // is recreated.
        binding!!.tvLearner.text = "Hey ${viewModel.name}!"

        binding!!.spinnerStream.apply {
            // The adapter is built around this spinner view itself.
            setSpinnerAdapter(IconSpinnerAdapter(this))
            // Item indices follow this order: 0 Commerce, 1 Non-medical, 2 Medical, 3 Humanities.
            setItems(
                arrayListOf(
                    IconSpinnerItem("Commerce"),
                    IconSpinnerItem("Non-medical"),
                    IconSpinnerItem("Medical"),
                    IconSpinnerItem("Humanities")
                )
            )
            // A span count of 1 lays the dropdown items out in a single column.
            getSpinnerRecyclerView().layoutManager = GridLayoutManager(context, 1)
            // Ties the spinner to the fragment's lifecycle rather than to the view's.
            lifecycleOwner = this@SchoolFragment
        }

        // Each pick, the default one included, stores the chosen item's label text, for example
        // "Medical" for index 2.
        binding!!.spinnerStream.setOnSpinnerItemSelectedListener<IconSpinnerItem> { oldIndex, _, newIndex, newItem ->
            viewModel.stream = newItem.text.toString()
        }
        // Runs after the listener is set, so the default pick of index 0 reaches it and
        // viewModel.stream starts as Commerce even if the user never opens the spinner; placed
        // above the listener, this pick would not be stored.
        binding!!.spinnerStream.selectItemByIndex(0)
    }
}
