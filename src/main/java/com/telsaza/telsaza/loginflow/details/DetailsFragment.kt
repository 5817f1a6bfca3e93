/*
 * Collects the first step of the login flow: the user's full name, email and whether they are in
 * school. onCreateView inflates the layout, checks each required view in a fixed order and builds
 * a binding from the five views it keeps. onViewCreated then attaches text watchers that copy
 * every edit into DetailsViewModel, and attaches separate in-school and not-in-school listeners to
 * the two radio buttons. The view model is taken from the host activity's ViewModelProvider, so
 * PersonalDetailsActivity reads and validates these same values when the step is submitted.
 */
package com.telsaza.telsaza.loginflow.details

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.telsaza.accounts.R
import fragmentbindings.FragmentPersonalDetailsBinding
import listeners.InSchoolCheckedListener
import listeners.NotInSchoolCheckedListener
import androidx.viewbinding.ViewBindings
import viewmodels.DetailsViewModel

class DetailsFragment : Fragment() {

    /**
     * Scoped to the host activity rather than this fragment, so it resolves to the same
     * DetailsViewModel instance the activity gets through ViewModelProvider(this). lazy defers the
     * lookup until first use, after attachment, because requireActivity throws before the fragment
     * is attached.
     */
    val viewModel: DetailsViewModel by lazy {
        ViewModelProvider(requireActivity())[DetailsViewModel::class.java]
    }

    /**
     * Non-null only from a successful onCreateView until onDestroyView; onViewCreated dereferences
     * it with !! and relies on running inside that window.
     */
    var binding: FragmentPersonalDetailsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_personal_details, container, false
        )
        // Every required view must be present; the first missing one is reported
        var missingId = R.id.etEmail
        val etEmail = ViewBindings.findChildViewById(view, R.id.etEmail) as AppCompatEditText?
        if (etEmail != null) {
            // missingId is advanced just before each lookup, so a failed check names the view that
            // was actually absent; for example, if etFullName is missing, the exception names
            // etFullName, not etEmail.
            missingId = R.id.etFullName
            val etFullName = ViewBindings.findChildViewById(view, R.id.etFullName) as AppCompatEditText?
            if (etFullName != null) {
                missingId = R.id.radioGroupInSchool
                // The radio group, tvInSchoolMessage, tvLearner and tvLearnerMessage are only
                // checked for presence; none of them is stored in the binding.
                if ((ViewBindings.findChildViewById(view, R.id.radioGroupInSchool) as RadioGroup?) != null) {
                    missingId = R.id.radioNo
                    val radioNo = ViewBindings.findChildViewById(view, R.id.radioNo) as RadioButton?
                    if (radioNo != null) {
                        missingId = R.id.radioYes
                        val radioYes = ViewBindings.findChildViewById(view, R.id.radioYes) as RadioButton?
                        if (radioYes != null) {
                            missingId = R.id.tvInSchoolMessage
                            if ((ViewBindings.findChildViewById(view, R.id.tvInSchoolMessage) as TextView?) != null) {
                                missingId = R.id.tvLearner
                                if ((ViewBindings.findChildViewById(view, R.id.tvLearner) as TextView?) != null) {
                                    missingId = R.id.tvLearnerMessage
                                    if ((ViewBindings.findChildViewById(view, R.id.tvLearnerMessage) as TextView?) != null) {
                                        // The cast assumes the inflated root is a RelativeLayout
                                        // and throws ClassCastException otherwise.
                                        val root = view as RelativeLayout
                                        binding = FragmentPersonalDetailsBinding(
                                            root, etEmail, etFullName, radioNo, radioYes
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
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding destroyed views; any binding!!
        // after this point throws.
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cursor starts in the name field.
        binding!!.etFullName.requestFocus()
        binding!!.etFullName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // afterTextChanged fires after every edit, so viewModel.name always mirrors the
                // field's whole current text, including an empty string once cleared; the activity
                // rejects an empty name.
                viewModel.name = s.toString()
            }
        })
        binding!!.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.email = s.toString()
            }
        })
        // Each radio button gets its own listener object, built with this fragment, instead of one
        // handler on the radio group.
        binding!!.radioYes.setOnCheckedChangeListener(InSchoolCheckedListener(this))
        binding!!.radioNo.setOnCheckedChangeListener(NotInSchoolCheckedListener(this))
    }
}
