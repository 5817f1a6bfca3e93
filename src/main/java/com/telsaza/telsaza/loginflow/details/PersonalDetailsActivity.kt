/*
 * Hosts the multi-step personal-details form and drives it forward. onCreate either skips straight
 * to MainActivity when a stored preference marks the profile as done, or inflates the layout,
 * binds the button, progress bar and logo, and puts the progress bar at step one. Each button tap
 * calls moveToNextStep. It reads the nav controller's current destination, validates the values
 * the fragments stored in the shared DetailsViewModel for that step, advances the bar and
 * navigates onward. On the pin-code step it builds an UpdateProfileV2 request and sends it through
 * ServerHit. On success it stores the preference that makes onCreate skip the form, then opens
 * MainActivity.
 */
package com.telsaza.telsaza.loginflow.details

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.get
import activitybindings.ActivityPersonalDetailsBinding
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.kofigyan.stateprogressbar.StateProgressBar
import com.telsaza.accounts.R
import com.telsaza.telsaza.activities.MainActivity
import com.telsaza.telsaza.loginflow.data.UpdateProfileV2
import com.telsaza.telsaza.utils.ServerHit
import app.callbacks.PrefsManager
import app.callbacks.StringResultCallback
import androidx.viewbinding.ViewBindings
import viewmodels.DetailsViewModel
import androidx.core.view.WindowCompat

class PersonalDetailsActivity : AppCompatActivity() {
    /**
     * Assigned only on the path that builds the layout; on the early-return skip path it is never
     * set, and finish() follows.
     */
    lateinit var binding: ActivityPersonalDetailsBinding

    /**
     * ViewModelProvider(this) keys the model to this activity's store, which the fragments also
     * reach through requireActivity(), so every step shares one DetailsViewModel.
     */
    val viewModel: DetailsViewModel by lazy {
        ViewModelProvider(this)[DetailsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets the window content extend behind the system bars; it is set before super.onCreate.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        // If already updated, return to main.
        val prefsData = PrefsManager.getInstance(applicationContext).getString("SOCIAL_PROFILE_UPDATE_KEY")
        // The check is a substring match on the stored value. A missing key gives null, and the
        // form is shown; a value containing the marker written after a successful update sends the
        // user straight to MainActivity.
        if (prefsData != null && prefsData.contains("No profile updating needed")) {
            startActivity(Intent(applicationContext, MainActivity::class.java))
            finish()
            return
        }

        // Inflated without a parent; setContentView attaches the root once every required view has
        // been found.
        val view = layoutInflater.inflate(R.layout.activity_personal_details, null, false)
        // Every required view must be present; the first missing one is reported
        var missingId = R.id.fab
        // missingId tracks the view being looked up, so the exception names the first absent one,
        // in the order fab, stateProgressBar, telsaza_logo.
        val fab = ViewBindings.findChildViewById(view, R.id.fab) as FloatingActionButton?
        if (fab != null) {
            missingId = R.id.stateProgressBar
            val stateProgressBar = ViewBindings.findChildViewById(view, R.id.stateProgressBar) as StateProgressBar?
            if (stateProgressBar != null) {
                missingId = R.id.telsaza_logo
                val telsazaLogo = ViewBindings.findChildViewById(view, R.id.telsaza_logo) as AppCompatImageView?
                if (telsazaLogo != null) {
                    // The root must be a CoordinatorLayout or the cast throws ClassCastException.
                    val root = view as CoordinatorLayout
                    binding = ActivityPersonalDetailsBinding(root, fab, stateProgressBar, telsazaLogo)
                    setContentView(root)

                    // Every advance through the form goes through this one click handler; the
                    // fragments only record values into the view model.
                    binding.fab.setOnClickListener { moveToNextStep(this) }
                    binding.stateProgressBar.checkStateCompleted(true)
                    // moveToNextStep repeats these two calls with TWO and then THREE, so the bar
                    // moves ONE, TWO, THREE as the steps pass validation.
                    binding.stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {
        /**
         * Branches on the nav controller's current destination. A failed check shows a toast with a
         * message and returns without touching the progress bar or navigating.
         */
        @JvmStatic
        fun moveToNextStep(activity: PersonalDetailsActivity) {
            // Finds the controller of the nav host inside the activity's layout;
            // Navigation.findNavController throws if that host cannot be found.
            val controller = Navigation.findNavController(
                activity, R.id.nav_host_fragment_content_personal_details
            )
            val currentNode = controller.currentDestination
            // Destinations are identified by comparing against graph nodes looked up by id;
            // graph[id] throws IllegalArgumentException if the id is not in the graph.
            val detailsNode = controller.graph[R.id.DetailsFragment]


            if (currentNode == detailsNode) {
                // ------------------------------Details------------------------------\\

                // Make sure all fields are set
                var fine = true
                // The checks run in a fixed order and only the first failure is reported, so one
                // tap shows at most one toast.
                if (activity.viewModel.name.isEmpty()) {
                    fine = false
                    Toast.makeText(activity, "Name cannot be empty", Toast.LENGTH_SHORT).show()
                } else if (activity.viewModel.email.isEmpty()) {
                    fine = false
                    Toast.makeText(activity, "Email cannot be empty", Toast.LENGTH_SHORT).show()
                } else if (!activity.viewModel.email.matches(Regex("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+"))) {
                    fine = false
                    Toast.makeText(activity, "Email format is not correct", Toast.LENGTH_SHORT).show()
                } else if (activity.viewModel.isInSchool == null) {
                    // isInSchool is a nullable flag: null means the in-school question has not
                    // been answered yet.
                    fine = false
                    Toast.makeText(activity, "Select are you in school or not.", Toast.LENGTH_SHORT).show()
                }

                if (!fine) return

                // Step 1 - Completed
                activity.binding.stateProgressBar.checkStateCompleted(true)
                activity.binding.stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO)

                // Step 2 - Start step two for school / Non school

                if (activity.viewModel.isInSchool == true) {
                    controller.navigate(R.id.action_DetailsFragment_to_SchoolFragment)
                } else if (activity.viewModel.isInSchool == false) {
                    controller.navigate(R.id.action_DetailsFragment_to_NonSchoolFragment)
                }

            } else {
                val schoolNode = controller.graph[R.id.SchoolFragment]
                if (currentNode == schoolNode) {

                    // ------------------------------School------------------------------\\
                    val selectedClass = activity.viewModel.className
                    // isNullOrEmpty rejects both an unset className (null) and an empty one.
                    if (selectedClass.isNullOrEmpty()) {
                        Toast.makeText(activity, "Select class.", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // Step 2 - Completed
                    activity.binding.stateProgressBar.checkStateCompleted(true)
                    activity.binding.stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE)

                    // Step 3 / PINCODE
                    controller.navigate(R.id.action_SchoolFragment_to_PinCodeFragment)

                } else {
                    val nonSchoolNode = controller.graph[R.id.NonSchoolFragment]
                    if (currentNode == nonSchoolNode) {

                        // ------------------------------Non School------------------------------\\

                        // Make sure at least one is selected
                        if (activity.viewModel.selectedItems.count() == 0) {
                            Toast.makeText(activity, "Please select at least one item", Toast.LENGTH_SHORT).show()
                            return
                        }

                        // Step 2 - Completed
                        activity.binding.stateProgressBar.checkStateCompleted(true)
                        activity.binding.stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE)

                        // Step 3 / PINCODE
                        controller.navigate(R.id.action_NonSchoolFragment_to_PinCodeFragment)

                    } else {
                        val pinCodeNode = controller.graph[R.id.PinCodeFragment]
                        if (currentNode == pinCodeNode) {
                            // ------------------------------Pin Code------------------------------\\

                            if (activity.viewModel.pincode.isEmpty()) {
                                Toast.makeText(activity, "Please enter pincode.", Toast.LENGTH_SHORT).show()
                                return
                            }

                            // Arguments are positional; the inline labels name the request field
                            // each one fills.
                            val updateProfile = UpdateProfileV2(
                                /* name = */ activity.viewModel.name,
                                /* email = */ activity.viewModel.email,
                                /* school_or_not = */ when (activity.viewModel.isInSchool) {
                                    // Maps the flag to a label: true gives "School", false gives
                                    // "Passed out", and null gives "Other", which step one's check
                                    // leaves only as a fallback.
                                    true -> {
                                        "School"
                                    }
                                    false -> {
                                        "Passed out"
                                    }
                                    else -> {
                                        "Other"
                                    }
                                },
                                /* which_class = */ when {
                                    activity.viewModel.isInSchool == true -> {
                                        // For example, className "9" becomes "Class 9"; any
                                        // non-school user sends an empty string even if className
                                        // holds a value.
                                        if (activity.viewModel.className.isNullOrEmpty()) "" else "Class ${activity.viewModel.className}"
                                    }
                                    else -> {
                                        ""
                                    }
                                },
                                /* which_stream = */ when {
                                    // The stream is sent only when the user is in school and
                                    // isLearner is true (class 11 or 12). Otherwise it is an empty string.
                                    activity.viewModel.isInSchool == true && activity.viewModel.isLearner == true -> {
                                        // Even on this path stream may be null, and it is then
                                        // sent as an empty string.
                                        activity.viewModel.stream ?: ""
                                    }
                                    else -> {
                                        ""
                                    }
                                },
                                /* want_to_learn = */ when (activity.viewModel.isInSchool) {
                                    false -> {
                                        // toList() gives a list taken from the current selection,
                                        // so the request does not follow later changes to
                                        // selectedItems.
                                        activity.viewModel.selectedItems.toList()
                                    }
                                    else -> {
                                        // School users, and a null flag, send an empty list
                                        // whatever subjects may have been selected.
                                        emptyList<String>()
                                    }
                                },
                                /* pin_code = */ activity.viewModel.pincode
                            )

                            // Joins the main fields with " - " separators; a null className or
                            // stream appears as the text null.
                            val all = activity.viewModel.name + " - " +
                                    activity.viewModel.email + " - " +
                                    activity.viewModel.className + " - " +
                                    activity.viewModel.isInSchool + " - " +
                                    activity.viewModel.stream + " - " +
                                    activity.viewModel.pincode + " - "

                            Toast.makeText(activity, all, Toast.LENGTH_SHORT).show()
                            Log.d("Jordan", all)
                            // The request runs asynchronously; the callback below fires later,
                            // after moveToNextStep has already returned.
                            ServerHit.helper.getInstance().endpoints.updateProfile(updateProfile)
                                .enqueue(StringResultCallback { error ->
                                    // An empty string means the update succeeded; anything else is
                                    // the failure message, and the form stays open to try again.
                                    if (error.isNotEmpty()) {
                                        Toast.makeText(activity, error, Toast.LENGTH_LONG).show()
                                        return@StringResultCallback
                                    }
                                    // Writing this marker is what makes onCreate skip the form on
                                    // later launches.
                                    PrefsManager.getInstance(activity.applicationContext)
                                        .putString(
                                            "SOCIAL_PROFILE_UPDATE_KEY",
                                            "No profile updating needed"
                                        )
                                    activity.startActivity(
                                        Intent(activity.applicationContext, MainActivity::class.java)
                                    )
                                    // Finishing removes the completed form from the back stack, so
                                    // pressing back from MainActivity does not return to it.
                                    activity.finish()
                                })

                        }
                    }
                }
            }
        }
    }
}
