/*
 * Shows topic groups as an expandable list whose child rows are checkboxes mirroring each topic's
 * subscribed flag, where 1 means subscribed. Checking a box, or tapping its row, updates the flag,
 * subscribes or unsubscribes the topic with Firebase Cloud Messaging and, on success, marks the
 * owning activity as changed through the callback. Group rows get a highlight and a plus or minus
 * icon sized from the heading's measured height, but only when the group has topics. Positions
 * index the caller's group list directly as it stands at call time.
 */
package ui.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.TopicStateCallback;
import com.telsaza.telsaza.models.TopicGroupItem;
import com.telsaza.telsaza.models.TopicItem;

import java.util.List;
import java.util.Locale;

public class TopicAdapter extends BaseExpandableListAdapter {

	/**
	 * The checkbox listener casts this to TopicStateCallback, so any other implementation fails
	 * there on the first toggle.
	 */
	public TopicAdapter.TopicCallback callback;
	public Context context;
	public List<TopicGroupItem> groups;

	public TopicAdapter(Context context, List<TopicGroupItem> groups, TopicAdapter.TopicCallback callback) {

		this.context = context;

		this.groups = groups;
		this.callback = callback;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on each call and convertView is not reused, so the listeners below
		// always attach to a fresh checkbox.
		convertView = inflater.inflate(R.layout.topic_subitem, parent, false);

		TextView subItem = convertView.findViewById(R.id.subitem_text);

		subItem.setText(this.groups.get(groupPosition).getTopics().get(childPosition).getName());


		final CheckBox cbTopicSubItem = convertView.findViewById(R.id.cbTopicSubItem);

		// Set before the listener is attached, so restoring the stored state does not trigger a
		// subscribe or unsubscribe call.
		cbTopicSubItem.setChecked(this.groups.get(groupPosition).getTopics().get(childPosition).getSubscribed() == 1);

		cbTopicSubItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

				// The item is looked up again at toggle time through the captured group and child
				// positions.
				TopicItem topicItem = groups.get(groupPosition).getTopics().get(childPosition);

				// The flag is updated before the messaging calls; it goes back if they throw.
				topicItem.setSubscribed(isChecked ? 1 : 0);

				try {

					if (isChecked) {

						// Topic ids come from the name with spaces replaced by underscores and
						// lowercased in Locale.ROOT, so "Local News" becomes "local_news" whatever
						// the device locale.
						FirebaseMessaging.getInstance().subscribeToTopic(topicItem.getName().replace(" ", "_").toLowerCase(Locale.ROOT));
					} else {
						FirebaseMessaging.getInstance().unsubscribeFromTopic(topicItem.getName().replace(" ", "_").toLowerCase(Locale.ROOT));


					}
				} catch (Exception e) {
					// A failure is printed, and the item flag and the checkbox (without running this
					// listener again) go back to the old state; nothing is marked changed.
					e.printStackTrace();
					topicItem.setSubscribed(isChecked ? 0 : 1);
					compoundButton.setOnCheckedChangeListener(null);
					compoundButton.setChecked(!isChecked);
					compoundButton.setOnCheckedChangeListener(this);
					return;
				}

				((TopicStateCallback) callback).loadCallback.activity.hasChanges = true;
			}
		});


		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Tapping anywhere on the row toggles the checkbox, which runs the same listener
				// as checking it directly.
				cbTopicSubItem.toggle();
			}
		});

		return convertView;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		convertView = inflater.inflate(R.layout.topic_item, parent,
				false);


		// Groups with no topics skip both the highlight and the icon, keeping the layout's own
		// background.
		if (getChildrenCount(groupPosition) > 0) {

			if (isExpanded) {

				convertView.setBackgroundColor(context.getResources().getColor(R.color.theme_drawer_item_selected_color));
			} else {

				// Colour 0 is fully transparent, which clears the highlight when a group
				// collapses.
				convertView.setBackgroundColor(0);
			}
		}

		TextView heading = convertView.findViewById(R.id.item_text);

		heading.setText(this.groups.get(groupPosition).getTitle());


		// Measuring with no constraints gives the heading a height before layout, and the icon
		// size below depends on it.
		heading.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		ImageView collapseIcon = convertView.findViewById(R.id.collapse_icon);

		if (getChildrenCount(groupPosition) > 0) {
			if (isExpanded) {

				// The cast requires minus2 and plus2 to be bitmap drawables. A heading measured at
				// 60 px gives a 12 px square icon; the int cast truncates, so 64 px also gives 12.
				Bitmap icon = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.minus2)).getBitmap();

				// small icon resizing
				Bitmap scaledIcon = Bitmap.createScaledBitmap(icon,
						(int) (heading.getMeasuredHeight() * 0.2),
						(int) (heading.getMeasuredHeight() * 0.2), false);
				collapseIcon.setImageDrawable(new BitmapDrawable(context.getResources(), scaledIcon));
			} else {

				Bitmap icon = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.plus2)).getBitmap();

				// small icon resizing
				Bitmap scaledIcon = Bitmap.createScaledBitmap(icon,
						(int) (heading.getMeasuredHeight() * 0.2),
						(int) (heading.getMeasuredHeight() * 0.2), false);
				collapseIcon.setImageDrawable(new BitmapDrawable(context.getResources(), scaledIcon));
			}
		} else {

			collapseIcon.setImageDrawable(null);
		}

		return convertView;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return groups.get(groupPosition).getTopics().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// The id is the position within the group, so children at the same index in different
		// groups share an id.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return groups.get(groupPosition).getTopics().size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {

		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {

		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	/**
	 * Declares no methods of its own.
	 */
	public interface TopicCallback {
	}
}
