/*
 * Abstract base for drawer screens that wires everything up in onPostCreate: search box,
 * navigation drawer and header, extra menu entries, a launch-count rating prompt, deep-link
 * routing and an in-app update check. navigationHelper and searchBox are lateinit and are set only
 * there. onBackPressed, onOptionsItemSelected and onResume all read navigationHelper, so they rely
 * on onPostCreate having run first. The update install listener is registered only when a
 * downloaded update is found. It is unregistered after the snackbar, after a failed update result,
 * and in onDestroy.
 */
package app.listeners

import analytics.AnalyticsLogger
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.callbacks.UserProfileCallback
import app.ui.ProfileLoadedCallback
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.InstallStatus
import com.telsaza.accounts.R
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.activities.QuestionPage
import com.telsaza.telsaza.others.AppRater
import com.telsaza.telsaza.others.AppType
import com.telsaza.telsaza.others.NavHeaderBinder
import com.telsaza.telsaza.ui.post.PostActivity
import com.telsaza.telsaza.utils.ServerHit
import app.ui.DrawerToggle
import app.ui.RatingFeedbackListener
import app.ui.RatePromptListener
import org.json.JSONException

abstract class NavigationActivity : BaseActivity() {
    lateinit var searchBox: EditText
    lateinit var navigationHelper: NavHeaderBinder
    /**
     * Time window in milliseconds: a second back press within 3000 ms of the first one exits.
     */
    val BACK_PRESS_INTERVAL = 3000
    /**
     * Starts at 0, so the first press can never fall inside the window and always shows the toast.
     */
    var lastBackPressTime: Long = 0
    @JvmField
    var appUpdateManager: AppUpdateManager? = null
    var installStateListener: InstallStateListener? = null

    companion object {
        const val FIRST_INDEX = 0
    }

    /**
     * The snackbar appears only if the layout has a content_frame view; the install listener is
     * unregistered in either case.
     */
    fun showUpdateSnackbar() {
        val contentFrame: View? = findViewById(R.id.content_frame)
        if (contentFrame != null) {
            Snackbar.make(contentFrame, getString(R.string.update_downloaded), Snackbar.LENGTH_INDEFINITE).setAction(R.string.restart, RestartUpdateOrTermsClickListener(this, 0)).apply {
                val actionTextColor = resources.getColor(R.color.theme_color)
                // Assumes the snackbar's first child is a SnackbarContentLayout; FIRST_INDEX is used
                // here as index 0, and the cast throws if the layout differs.
                val snackBarView = view as ViewGroup
                (snackBarView.getChildAt(FIRST_INDEX) as SnackbarContentLayout).actionView.setTextColor(actionTextColor)
            }.show()
        }
        unregisterUpdateListener()
    }

    /**
     * Does nothing until onPostCreate has created both the manager and the listener.
     */
    fun unregisterUpdateListener() {
        if (appUpdateManager != null && installStateListener != null) installStateListener?.let { appUpdateManager?.unregisterListener(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val StartUpdate = 530
        // Only results for this request code are handled; any result other than RESULT_OK drops
        // the install listener.
        if (requestCode == StartUpdate) {
            if (resultCode != Activity.RESULT_OK) {
                Log.d("UpdateApp", "Update flow failed! Result code: $resultCode")
                unregisterUpdateListener()
            }
        }
    }

    /**
     * With the drawer closed: a first press at t=10,000 ms stores the time and shows the toast. A
     * press at 12,000 passes the check (10,000 + 3000 > 12,000) and exits. A press at 14,000 fails
     * it, shows the toast again and restarts the window.
     */
    override fun onBackPressed() {
        navigationHelper.run {
            when {
                // While the drawer is open the press closes it and never counts toward exiting.
                drawerLayout!!.isDrawerOpen(GravityCompat.START) -> drawerLayout!!.closeDrawer(GravityCompat.START)
                else -> if (lastBackPressTime + BACK_PRESS_INTERVAL > System.currentTimeMillis()) {
                    // The exit is logged, with the concrete subclass name, before
                    // super.onBackPressed closes the screen.
                    val application = application as AnalyticsApplication
                    AnalyticsLogger.logEvent(application.tracker, "Home", "Back button", "Click", this@NavigationActivity::class.java.simpleName)
                    super.onBackPressed()
                } else {
                    Toast.makeText(this@NavigationActivity, getString(R.string.click_back_again_to_exit), Toast.LENGTH_SHORT).show()
                    lastBackPressTime = System.currentTimeMillis()
                }
            }
        }
    }

    override fun onDestroy() {
        // The listener is unregistered before the superclass teardown runs.
        unregisterUpdateListener()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // drawerToggle is assigned in onPostCreate; a menu event before that throws here.
        navigationHelper.drawerToggle!!.let { drawerToggle ->
            // Home toggles the drawer while the drawer indicator is enabled.
            if (drawerToggle.onOptionsItemSelected(item)) {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The order matters here: the header binder needs drawerLayout before the toggle is built, and
     * the header views must be assigned before refreshHeader fills them.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        searchBox = findViewById(R.id.editSearch)
        val drawerLayout: DrawerLayout = findViewById(R.id.drawer_layout)
        val navigationView: NavigationView = findViewById(R.id.nav_view)
        // The binder receives the drawer layout and becomes the item-selection listener for the
        // navigation view.
        navigationHelper = NavHeaderBinder(this).apply {
            this.drawerLayout = drawerLayout
            navigationView.setNavigationItemSelectedListener(this)
        }
        // The extra entries below all go into the submenu of the first menu item.
        val headerLayout = navigationView.getHeaderView(FIRST_INDEX)
        val item = navigationView.menu.getItem(FIRST_INDEX)
        // The title is colored through an HTML font tag, using a hex color string resource.
        item.title = Html.fromHtml("<font color='" + resources.getString(R.string.text_view_primary_hex_for_html) + "'>" + resources.getString(R.string.menu) + "</font>")

        // Which entries are added depends on appType. Entry 991 is always added, with its title
        // and icon chosen by appType. The other three are added only on one side of the check.
        if (navigationHelper.appType != AppType.App.ENGLISHTAN) {
            item.subMenu.add(item.groupId, 995, 2, resources.getString(R.string.saved_posts))
                .setIcon(R.drawable.nav_ic_saved_pages)
        }
        if (navigationHelper.appType != AppType.App.ENGLISHTAN) {
            item.subMenu.add(item.groupId, 997, 2, resources.getString(R.string.practical_training))
                .setIcon(R.drawable.nav_ic_maths_classes)
        }
        if (navigationHelper.appType == AppType.App.ENGLISHTAN) {
            item.subMenu.add(item.groupId, 994, 4, resources.getString(R.string.recordings))
                .setIcon(R.drawable.nav_ic_recordings)
        }
        if (navigationHelper.appType == AppType.App.ENGLISHTAN)
            item.subMenu.add(
                item.groupId,
                991,
                6,
                resources.getString(R.string.englishtan_plus)
            ).setIcon(R.drawable.nav_ic_eng_payment)
        else
            item.subMenu.add(
                item.groupId,
                991,
                6,
                resources.getString(R.string.telsaza_plus)
            ).setIcon(R.drawable.nav_ic_telsaza_payment)

        // The toggle takes the drawer layout that was set just above; it is then added as a drawer
        // listener so it follows the drawer's open and close events.
        navigationHelper.drawerToggle =
            DrawerToggle(navigationHelper, this, navigationHelper.drawerLayout).apply {
                // Turn the drawer indicator on and show the matching content description
                isDrawerIndicatorEnabled = true
            }
        navigationHelper.drawerLayout!!.addDrawerListener(navigationHelper.drawerToggle!!)
        navigationHelper.headerImage =
            headerLayout.findViewById(R.id.kbvHeaderBg)
        navigationHelper.nameView =
            headerLayout.findViewById(R.id.tvUserName)
        navigationHelper.emailView =
            headerLayout.findViewById(R.id.tvUserEmail)
        navigationHelper.refreshHeader()

        // The name is shown only when it is non-empty, while the email is always set. session and
        // the header views are force-unwrapped, so a null in either throws.
        if (!TextUtils.isEmpty(navigationHelper.session!!.personName))
            navigationHelper.nameView!!.text = navigationHelper.session!!.personName
        navigationHelper.emailView!!.text = navigationHelper.session!!.personEmail


        // launch_count grows by one on every onPostCreate. launch_count_subscription defaults to
        // -1, so its first stored value is 0. date_firstlaunch is written only when nothing has
        // been stored yet.
        val shared = getSharedPreferences("apprater", MODE_PRIVATE)
        val editor = shared.edit()
        val launch_count = shared.getLong("launch_count", 0) + 1
        editor.putLong("launch_count", launch_count)
        editor.putLong(
            "launch_count_subscription",
            shared.getLong("launch_count_subscription", -1) + 1
        )
        // Get date of first launch
        var date_firstLaunch = shared.getLong("date_firstlaunch", 0)
        if (date_firstLaunch == 0L) {
            date_firstLaunch = System.currentTimeMillis()
            editor.putLong("date_firstlaunch", date_firstLaunch)
        }
        editor.apply()
        // For example, on the tenth onPostCreate launch_count is 10 and the prompt shows, unless
        // dontshowagain is true. The same editor is handed to both button listeners.
        if (!shared.getBoolean("dontshowagain", false) &&
            (launch_count >= 10) &&
            System.currentTimeMillis() >= date_firstLaunch
        ) {
            // If the app name can't be read, a fixed fallback name is used instead.
            try {
                AppRater.appName = getString(R.string.app_name)
            } catch (e: Exception) {
                AppRater.appName = "Brightlearn"
            }
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Enjoying " + AppRater.appName + "?")
            builder.setCancelable(false)
            builder.setPositiveButton("Yes!", RatePromptListener(this, editor))
            builder.setNegativeButton("Not Really", RatingFeedbackListener(editor, this))
            builder.create().show()
        }

        // A stored value below 171, including the missing default of -1, is raised to 171, so this
        // block runs at most once per install.
        if (appSharedPrefs.sharedPreferences.getInt("APP_VERSION_BEFORE_UPDATE", -1) < 171) {
            try {
                appSharedPrefs.putInt("APP_VERSION_BEFORE_UPDATE", 171)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        searchBox.setOnEditorActionListener(
            SearchActionListener(
                this
            )
        )
        // Any failure while parsing the link, such as a non-numeric id, is caught and printed, and
        // this activity then stays open.
        try {
            val data = intent.data
            if (data != null) {
                // A query or fragment after the path is cut off.
                val uri = data.toString().lowercase().substringBefore('?').substringBefore('#')
                if (!TextUtils.isEmpty(uri)) {
                    // The URI is lowercased and split after its host (".com/", or ".example/" as
                    // in the links the app shares). For a path "question/42" QuestionPage opens
                    // with id 42. For "123/45" PostActivity opens with POST_ID 123 and CATEGORY_ID 45.
                    val uriSplit = uri.split("\\.(com|example)\\/".toRegex()).dropLastWhile { it.isEmpty() }
                    // With no host match there is only one part and nothing opens; a path with
                    // fewer than two segments is ignored in the same way.
                    if (uriSplit.size > 1) {
                        val links = uriSplit[1].split("\\/".toRegex()).dropLastWhile { it.isEmpty() }
                        if (links.size > 1)
                            if (links[0].equals("question", ignoreCase = true)) {
                                val id = links[1]
                                val intent = Intent(
                                    applicationContext,
                                    QuestionPage::class.java
                                )
                                intent.putExtra("id", Integer.parseInt(id))
                                intent.putExtra("writeAnswer", false)
                                startActivity(intent)

                                // finish runs after startActivity, so the opened page replaces
                                // this screen.
                                finish()
                            } else {
                                val postId = links[0]
                                val catId = links[1]

                                val intent = Intent(this, PostActivity::class.java)
                                intent.putExtra("CATEGORY_ID", Integer.parseInt(catId))
                                intent.putExtra("POST_ID", Integer.parseInt(postId))
                                startActivity(intent)
                                // As in the question branch, this screen is closed once the post
                                // page starts.
                                finish()
                            }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val appContext: Context = applicationContext
        // The in-app update manager of the Play library
        appUpdateManager = AppUpdateManagerFactory.create(appContext.applicationContext ?: appContext)
        // The check is asynchronous; its result is handled on the main thread.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        installStateListener = InstallStateListener(this)
        // If an update has already been downloaded, the listener is registered and the restart
        // snackbar is shown.
        appUpdateInfoTask?.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { result ->
            if (result.installStatus() == InstallStatus.DOWNLOADED) {
                installStateListener?.let { appUpdateManager?.registerListener(it) }
                showUpdateSnackbar()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This repeats the downloaded check on each resume but only shows the snackbar; it
        // registers no listener.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { result ->
            if (result.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }

        navigationHelper.run {
            // The header is refreshed at once with current data, then again when the profile
            // response arrives; the profile is then kept, so later resumes fetch it no more.
            if (session != null && activity != null && BaseActivity.userProfile == null) {
                // ServerHit is used as a shared instance; the profile result is delivered through
                // UserProfileCallback, which wraps a ProfileLoadedCallback bound to this binder.
                val hit = ServerHit.getInstance()
                hit.endpoints.fetchProfile().enqueue(UserProfileCallback(ProfileLoadedCallback(this)))
                refreshHeader()
            }
        }
    }
}
