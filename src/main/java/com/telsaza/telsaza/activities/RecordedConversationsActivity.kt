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
    private var siblingContainer: LinearLayout? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recorded_conversations)
        activity = this
        siblingContainer = findViewById<View>(R.id.llSiblingPost) as LinearLayout


    }

    override fun onResume() {
        super.onResume()
        displaySiblings()
    }

    fun displaySiblings() {
        // Each call clears the list first, then loads all recordings on the IO dispatcher and
        // rebuilds the rows on the main thread. If the database or DAO is null, the list stays
        // empty.
        GlobalScope.launch(Dispatchers.Main) {
            siblingContainer?.removeAllViews()
            val recordings = withContext(Dispatchers.IO) {
                AnalyticsApplication.database?.userRecordingsDao()?.getAll()
            }

            recordings?.forEach { recording ->
                val defaultView = layoutInflater.inflate(R.layout.recorded_conversations_list_item, null)
                val tv = defaultView.findViewById<TextView>(R.id.item_text)
                val tvTime = defaultView.findViewById<TextView>(R.id.tvTime)
                try {
                    // Falls back to empty text if formatting the recording time throws. With
                    // SECOND_IN_MILLIS, a recording made 45 seconds ago shows as "45 seconds ago".
                    tvTime.text = DateUtils.getRelativeTimeSpanString(
                        recording.timeOrRecordingInMillis,
                        System.currentTimeMillis(),
                        DateUtils.SECOND_IN_MILLIS
                    ) as? String
                } catch (e: Exception) {
                    e.printStackTrace()
                    tvTime.text = ""
                }
                tv.text = recording.postTitle
                // Rows are added in the order getAll returns them.
                siblingContainer?.addView(defaultView)
                // A long press opens delete handling and a tap opens the recording, each bound to
                // this row's recording.
                defaultView.setOnLongClickListener(RecordingDeleteLongClickListener(this@RecordedConversationsActivity,recording))
                defaultView.setOnClickListener(RecordingConversationClickListener(this@RecordedConversationsActivity,recording))
            }
        }

    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
