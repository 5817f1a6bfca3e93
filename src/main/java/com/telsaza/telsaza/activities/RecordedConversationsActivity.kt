/*
 * Lists the saved recordings from the app database as rows in a vertical container and rebuilds
 * the list every time the screen resumes. The DAO read runs on the IO dispatcher, while row
 * inflation and view changes stay on the main thread. Each row gets a click handler and a
 * long-click handler, both given this activity and the recording.
 */
package com.telsaza.telsaza.activities

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.listeners.BaseActivity
import com.telsaza.accounts.R
import com.telsaza.telsaza.AnalyticsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.RecordingConversationClickListener
import app.listeners.RecordingDeleteLongClickListener

class RecordedConversationsActivity : BaseActivity() {
    private var activity: RecordedConversationsActivity? = null
    private var recordingsContainer: LinearLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recorded_conversations)
        activity = this
        recordingsContainer = findViewById<View>(R.id.llSiblingPost) as LinearLayout


    }

    override fun onResume() {
        super.onResume()
        displayRecordings()
    }

    /**
     * Public so that RecordingDeleteListener can rebuild the list after it removes a recording.
     */
    fun displayRecordings() {
        GlobalScope.launch(Dispatchers.Main) {
            // Clearing first keeps repeated resumes or refreshes from stacking duplicate rows.
            recordingsContainer?.removeAllViews()
            val recordings = withContext(Dispatchers.IO) {
                // If the database or DAO is null, recordings is null and the container stays
                // empty.
                AnalyticsApplication.database?.userRecordingsDao()?.getAll()
            }

            recordings?.forEach { recording ->
                val rowView = layoutInflater.inflate(R.layout.recorded_conversations_list_item, null)
                val titleView = rowView.findViewById<TextView>(R.id.item_text)
                val tvTime = rowView.findViewById<TextView>(R.id.tvTime)
                try {
                    // The as? String cast gives null when the returned CharSequence is not a
                    // String, which leaves the time blank.
                    tvTime.text = DateUtils.getRelativeTimeSpanString(
                        recording.timeOrRecordingInMillis,
                        System.currentTimeMillis(),
                        DateUtils.SECOND_IN_MILLIS
                    ) as? String
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On any exception the time text is cleared, so the layout's default text
                    // never shows.
                    tvTime.text = ""
                }
                titleView.text = recording.postTitle
                recordingsContainer?.addView(rowView)
                rowView.setOnLongClickListener(RecordingDeleteLongClickListener(this@RecordedConversationsActivity,recording))
                rowView.setOnClickListener(RecordingConversationClickListener(this@RecordedConversationsActivity,recording))
            }
        }

    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
