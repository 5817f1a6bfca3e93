/*
 * Binds a list of notification models to card rows in a RecyclerView, showing each message and how
 * long ago it was created. ItemClickListener reports taps and long presses on rows to an
 * OnItemClickListener and needs only the RecyclerView, not the adapter. The adapter keeps the
 * caller's list itself rather than a copy, so binding and item count read it live.
 */
package ui.list;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.models.db.NotificationModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class NotificationAdapter extends RecyclerView.Adapter {
	/**
	 * Must not be null: getItemCount and every bind read it directly.
	 */
	public List<NotificationModel> notifications;

	public NotificationAdapter(List<NotificationModel> notifications) {
		this.notifications = notifications;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder creates only NotificationViewHolder instances.
		NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
		NotificationModel notificationModel = notifications.get(position);
		notificationViewHolder.messageText.setText(notificationModel.getMessage());

		try {
			// Parse the timestamp
			String createdAtString = notificationModel.getDateTime();
			// The dateTime string carries no zone and is read as UTC, then compared with the
			// device clock to produce text such as "5 minutes ago".
			SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			utcFormat.setTimeZone(TimeZone.getTimeZone("UTC")); // Timestamp in UTC
			// With SECOND_IN_MILLIS as the smallest unit, a gap of 30 seconds is shown in seconds
			// rather than rounded to minutes, and a time after the device clock gives text in the
			// future tense.
			Date createdAtDate = utcFormat.parse(createdAtString);

			// Get current time
			Date currentDate = new Date(System.currentTimeMillis());

			// Get relative time
			String timeText = (String) DateUtils.getRelativeTimeSpanString(
					createdAtDate.getTime(),
					currentDate.getTime(),
					DateUtils.SECOND_IN_MILLIS
			);

			notificationViewHolder.timeText.setText(timeText);
		} catch (ParseException e) {
			// An unparseable timestamp, like a null one, shows "N/A".
			e.printStackTrace();
			notificationViewHolder.timeText.setText("N/A");
		} catch (NullPointerException e) {
			e.printStackTrace();
			notificationViewHolder.timeText.setText("N/A");
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Create a new view, which defines the UI of the list item
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cardlayout_notification_row, parent, false);

		return new NotificationViewHolder(view);
	}

	@Override
	public int getItemCount() {
		return notifications.size();
	}

	/**
	 * Looks up the two text views once per inflated row, so binding needs no further findViewById.
	 */
	public final class NotificationViewHolder extends RecyclerView.ViewHolder {
		public final TextView messageText;
		public final TextView timeText;

		public NotificationViewHolder(View itemView) {
			super(itemView);
			messageText = itemView.findViewById(R.id.tvMessage);
			timeText = itemView.findViewById(R.id.tvTime);
			CardView cardView = itemView.findViewById(R.id.card);
		}
	}

	/**
	 * Watches touches through a GestureDetector without consuming them: taps go to onItemClick
	 * with the row and its adapter position, long presses to onLongClick with the row only.
	 */
	public static final class ItemClickListener implements RecyclerView.OnItemTouchListener {
		public OnItemClickListener listener;
		public GestureDetector gestureDetector;

		public ItemClickListener(Context context, final RecyclerView recyclerView, final OnItemClickListener listener) {
			this.listener = listener;

			gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onSingleTapUp(MotionEvent motionEvent) {
					// Returning true makes gestureDetector.onTouchEvent return true for the up
					// event that ends a single tap, which is the signal onInterceptTouchEvent
					// waits for.
					return true;
				}

				@Override
				public void onLongPress(MotionEvent motionEvent) {
					// A press between rows finds no child, and it is ignored like a press with no
					// listener set.
					View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
					if (child != null && listener != null) {
						recyclerView.getChildAdapterPosition(child);
						listener.onLongClick(child);
					}
				}
			});
		}

		@Override
		public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
			View child = view.findChildViewUnder(e.getX(), e.getY());

			// Because of the && order, the detector is fed only events that land on a row while a
			// listener is set.
			if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
				listener.onItemClick(child, view.getChildAdapterPosition(child));
			}

			// Returning false never claims the gesture, so scrolling and the rows' own touch
			// handling go on as usual.
			return false;
		}

		@Override
		public void onTouchEvent(RecyclerView view, MotionEvent e) {}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
	}

	/**
	 * onItemClick gets the row and its adapter position; onLongClick gets only the row view.
	 */
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
		void onLongClick(View view);
	}
}
