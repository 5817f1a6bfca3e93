/*
 * Collects a phone number and a country flag, then requests a one-time code through an
 * activity-scoped PhoneLoginViewModel. onViewCreated fills in the number and flag index from the
 * arguments. It then wires the button listener, a text watcher that can request the code
 * automatically, the otpSent observer and the flag spinner. requestOtp stores the number in the
 * view model, passes it with the current country code, and shows a progress dialog. The binding is
 * only valid between onCreateView and onDestroyView.
 */
package com.telsaza.telsaza.loginflow

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import adapters.FlagSpinnerAdapter
import extensions.hideKeyboard
import login.FirstOtpDialogClickListener
import login.FirstOtpSentObserver
import login.PhoneLoginViewModel
import login.WindowSizeUtils
import app.callbacks.LoadingDialog
import com.telsaza.accounts.databinding.FragmentGetOtpBinding

class FirstOTPFragment : Fragment() {
    private var binding: FragmentGetOtpBinding? = null
    /**
     * Scoped to the host activity, so the number, country code and flag index outlive this
     * fragment's view.
     */
    val viewModel by lazy {
        ViewModelProvider(this@FirstOTPFragment.requireActivity())[PhoneLoginViewModel::class.java]
    }

    companion object {
        const val DEFAULT_FLAG_INDEX = 0
    }

    fun requestOtp(loadingDialog: LoadingDialog) {
        val numStr = binding!!.etNumber.text.toString()
        // A number containing "+" gets an error on the field and is not sent, because the country
        // code comes separately from the spinner.
        if (!numStr.contains("+")) {
            viewModel.mobileNumber = numStr
            viewModel.requestOtp(viewModel.mobileNumber, viewModel.countryCode)
            loadingDialog.showProgress(activity, "Fetching OTP", "Please wait...")
        } else binding!!.etNumber.error = "Please check mobile number"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentGetOtpBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val number = arguments?.getString("key_mobile_number")
        // getInt returns 0 when the key is missing from a non-null bundle. The -1 fallback only
        // applies when arguments itself is null.
        val flagIndex = arguments?.getInt("key_flag_index") ?: -1
        binding!!.etNumber.setText(number)
        binding!!.etNumber.requestFocus()
        val loadingDialog = LoadingDialog()
        binding!!.buttonFirst.setOnClickListener(FirstOtpDialogClickListener(this, loadingDialog))
        binding!!.etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The request starts automatically only when the text is exactly 10 characters
                // long and the country code equals "+91". For example, typing the tenth digit
                // hides the keyboard and requests the code. Any other country code needs the
                // button.
                if (editable?.toString()?.length == 10 && viewModel.countryCode == "+91") {
                    hideKeyboard()
                    if (!binding!!.etNumber.text.toString().contains("+")) requestOtp(loadingDialog)
                }
            }
        })
        viewModel.otpSent.observe(viewLifecycleOwner, FirstOtpSentObserver(loadingDialog, this))

        val (windowWidth, windowHeight) =
            WindowSizeUtils.getWindowSize(requireActivity())
        // The popup is 7/8 of the window width and a third of its height. For a 1080x2400 window
        // that gives 945 by 800.
        binding!!.spinnerFlag.spinnerPopupWidth = windowWidth * 7 / 8
        binding!!.spinnerFlag.spinnerPopupHeight = windowHeight / 3

        with(binding!!.spinnerFlag) {
            setSpinnerAdapter(FlagSpinnerAdapter(this))
            setItems(viewModel.flags)
            getSpinnerRecyclerView().layoutManager = GridLayoutManager(context, 1)
            // A flag index of -1 falls back to DEFAULT_FLAG_INDEX, the first flag.
            selectItemByIndex(if (flagIndex == -1) DEFAULT_FLAG_INDEX else flagIndex);
            lifecycleOwner = viewLifecycleOwner
        }

        binding!!.spinnerFlag.setOnSpinnerItemSelectedListener<FlagItem> { oldIndex, oldItem, newIndex, newItem ->
            viewModel.countryCode = viewModel.flags[newIndex].code
            viewModel.selectedFlagIndex = newIndex
        }
    }
}
