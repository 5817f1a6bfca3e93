/*
 * Shows a PIN entry screen that greets the user by the name held in an activity-scoped
 * DetailsViewModel and copies every edit of the PIN field into that same view model. onCreateView
 * inflates the layout and builds PinCodeBinding from three required views. onViewCreated reads
 * that binding to set focus, the greeting and a text watcher, and onDestroyView clears it, so the
 * binding is only non-null between those callbacks.
 */
package com.telsaza.telsaza.loginflow.details

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import fragmentbindings.PinCodeBinding
import com.telsaza.accounts.R
import viewmodels.DetailsViewModel

class PinCodeFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView; the !! uses in onViewCreated depend on
     * running inside that window.
     */
    private var binding: PinCodeBinding? = null

    /**
     * Scoped to the hosting activity, so other fragments of that activity share name and pincode
     * through one instance; lazy defers requireActivity until first use in onViewCreated, when the
     * fragment is attached.
     */
    private val viewModel: DetailsViewModel by lazy {
        ViewModelProvider(
            requireActivity()
        ).get(DetailsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_pincode, container, false)
        // Tracks the view currently being looked up so the error names the missing one
        var missingId = R.id.etPincode
        val etPincode = view.findViewById<AppCompatEditText>(missingId)
        if (etPincode != null) {
            missingId = R.id.tvLearner
            val tvLearner = view.findViewById<TextView>(missingId)
            if (tvLearner != null) {
                missingId = R.id.tvLearnerMessage
                val tvLearnerMessage = view.findViewById<TextView>(missingId)
                if (tvLearnerMessage != null) {
                    // The cast throws ClassCastException unless the root of fragment_pincode is a
                    // RelativeLayout.
                    val binding = PinCodeBinding(
                        view as RelativeLayout,
                        etPincode,
                        tvLearner,
                        tvLearnerMessage,
                    )
                    this.binding = binding
                    return binding.root
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into the full
        // resource name of the first view that was not found.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(
                missingId
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.etPincode.requestFocus()
        binding!!.tvLearner.text = "Hey ${viewModel.name}!"

        binding!!.etPincode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so pincode tracks the field's current text and becomes an
                // empty string once the field is cleared.
                viewModel.pincode = s.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }
}
