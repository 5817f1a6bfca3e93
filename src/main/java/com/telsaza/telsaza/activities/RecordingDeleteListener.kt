package com.telsaza.telsaza.activities

import app.callbacks.AlertDialogs
import com.telsaza.telsaza.AnalyticsApplication
import com.telsaza.telsaza.models.db.UserRecordings
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordingDeleteListener(private val recording: UserRecordings, private val activity: RecordedConversationsActivity): AlertDialogs.DialogActionListener {
    // The dialog's OK button calls onNegative.
    override fun onNegative() {
        try{
            // The database row is removed whether or not the file delete succeeds; File.delete
            // reports failure by returning false.
            File(recording.recordingPath).delete()
        }catch (e:Exception){
            e.printStackTrace()
        }
        // The row delete runs on the IO dispatcher; the list is rebuilt once it is done.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                AnalyticsApplication.database?.userRecordingsDao()?.delete(recording)
            }
            activity.displayRecordings()
        }
    }

    override fun onPositive() {
        // do nothing
    }
}
