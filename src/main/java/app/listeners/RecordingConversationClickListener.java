/*
 * Click handler for a saved recording. It opens the conversation screen in its from-recording-list
 * mode and hands over the recording's URL, the recording's own id and the id of its conversation.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.telsaza.telsaza.activities.ConversationActivity;
import com.telsaza.telsaza.activities.RecordedConversationsActivity;
import com.telsaza.telsaza.models.ConversationEnum;
import com.telsaza.telsaza.models.db.UserRecordings;

public final class RecordingConversationClickListener implements View.OnClickListener {
    public final RecordedConversationsActivity activity;
    public final UserRecordings recordings;

    public RecordingConversationClickListener(RecordedConversationsActivity recordedConversationsActivity, UserRecordings userRecordings) {
        this.activity = recordedConversationsActivity;
        this.recordings = userRecordings;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecordedConversationsActivity recordedActivity = this.activity;
        UserRecordings recording = this.recordings;
        Intent intent = new Intent(recordedActivity.getApplicationContext(), (Class<?>) ConversationActivity.class);
        // All values go into one Bundle merged into the intent's extras, under the keys
        // ConversationEnum, conversation_url, recordingId and conversationId. The enum is sent as
        // a Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ConversationEnum", ConversationEnum.FROM_RECORDING_LIST);
        bundle.putString("conversation_url", recording.getConversationUrl());
        bundle.putInt("recordingId", recording.getId());
        bundle.putInt("conversationId", recording.getConversationId());
        // putExtras returns the same intent, so it can be passed straight to startActivity.
        recordedActivity.startActivity(intent.putExtras(bundle));
    }
}
