/*
 * Maps the save result onto the presenter's view: true calls onProfileUpdated and false calls
 * onProfileError. The request must be a ProfileSaveRunnable, or the cast throws.
 */
package com.telsaza.telsaza.activities

import com.telsaza.telsaza.utils.ServerHit
import contracts.SaveRequest
import presenter.ProfileSaveRunnable

class ProfileSaveCallback(
    private val request: SaveRequest
) : ServerHit.BooleanCallback {
    override fun onBoolean(value: Boolean) {
        val saver = request as ProfileSaveRunnable
        if (value) {
            saver.presenter.view.onProfileUpdated()
        } else {
            saver.presenter.view.onProfileError()
        }
    }
}
