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
        // A null profile dispatches nothing, so any loading dialog stays until onPause.
        if (data == null) return
        // Saved before dispatch, whether or not an image URL is present.
        PrefsManager.saveUserProfile(activity, data)
        val loader = request as ProfileLoader
        val url = data.userImageUrl
        if (!url.isNullOrEmpty()) {
            loader.presenter.view.onProfileLoaded(data)
        } else {
            loader.presenter.view.onNoProfile()
        }
    }
}
