/*
 * Turns the server's profile answer into a view call. A non-null profile is first saved to
 * preferences. The view then gets onProfileLoaded only if the profile has an image URL, and
 * onNoProfile otherwise. The request must be a ProfileLoader, or the cast throws.
 */
package com.telsaza.telsaza.activities

import app.callbacks.PrefsManager
import com.telsaza.telsaza.models.UserProfile
import com.telsaza.telsaza.utils.ServerHit
import contracts.LoadRequest
import presenter.ProfileLoader

class ProfileLoadCallback(
    private val activity: ProfileActivity,
    private val request: LoadRequest
) : ServerHit.UserProfileCallback {
    override fun onUserProfile(data: UserProfile?) {
        val loader = request as ProfileLoader
        // A null profile (a failed load) is reported as no profile.
        if (data == null) return loader.presenter.view.onNoProfile()
        // Saved before the URL check, so a profile without an image is stored even though the view
        // is told there is none.
        PrefsManager.saveUserProfile(activity, data)
        val url = data.userImageUrl
        if (!url.isNullOrEmpty()) {
            loader.presenter.view.onProfileLoaded(data)
        } else {
            loader.presenter.view.onNoProfile()
        }
    }
}
