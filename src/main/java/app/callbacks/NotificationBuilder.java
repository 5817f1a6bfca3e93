/*
 * Builds and posts notifications whose tap opens a back stack that ends in a given activity. On
 * Android 8.0 and later, buildNotification creates the "General" channel. It then stacks
 * MainActivity's parent chain, MainActivity and the caller's intent, wraps them in one
 * PendingIntent, and returns a configured builder. showNotification posts a builder under an id,
 * and showLoginNotification chains both steps for LoginWithOTPActivity. The channel the builder
 * names must exist on 8.0 and later for the post to appear.
 */
package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.loginflow.LoginWithOTPActivity;

import java.util.Arrays;

public final class NotificationBuilder {
    public final NotificationCompat.Builder buildNotification(Context context, String title, String message, Intent intent) {
        String NOTIFICATION_CHANNEL_ID = "General";
        // Channels exist only from API 26. On older versions the builder's own sound and vibration
        // apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Example Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Example Notifications");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                    NotificationManager.class);
            if (notificationManager != null) {
                // Creating a channel whose id already exists does not reset its importance, so
                // running this on every build is allowed.
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        ComponentName componentName = new ComponentName(context, MainActivity.class);
        // Each parent found is inserted at the front, so the stack ends up root-first. A component
        // that cannot be resolved ends the build with an unchecked IllegalArgumentException.
        stackBuilder.addParentStack(componentName);

        // Intents added later sit above earlier ones. A tap therefore shows the caller's activity,
        // with MainActivity behind it and MainActivity's parents behind that.
        stackBuilder.addNextIntent(new Intent(context, MainActivity.class));
        stackBuilder.addNextIntent(intent);
        String logTag = "a";
        // Example: if MainActivity declares no parent, the count is 2, for MainActivity and the
        // caller's intent.
        Log.d(logTag, "buildNotification: count: " + stackBuilder.getIntentCount());
        StringBuilder intentsLog = (new StringBuilder())
                .append("buildNotification: intents : ");
        // getIntents is a flagged copy (FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_TASK_ON_HOME on the
        // root intent) built only for the log line.
        Intent[] intentArray = stackBuilder.getIntents();
        Log.d(logTag, intentsLog.append(Arrays.toString(intentArray)).toString());
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Read as a delay followed by alternating on and off times: wait 500 ms, vibrate 500,
        // pause 500, vibrate 500, pause 500.
        long[] pattern = new long[]{500L, 500L, 500L, 500L, 500L};
        // Only the root intent gets the flags. FLAG_UPDATE_CURRENT, and FLAG_IMMUTABLE, which
        // Android 12 and later require.
        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The PendingIntent above uses request code 0 for every notification built here. With
        // FLAG_UPDATE_CURRENT, a matching existing PendingIntent is kept but gets the new extras.
        // This channel id must match the one created above.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context,
                NOTIFICATION_CHANNEL_ID);
        notificationBuilder.setSmallIcon(R.mipmap.icon_lollipop);
        notificationBuilder.setContentText(message);
        notificationBuilder
                .setColor(ContextCompat.getColor(context, R.color.theme_color));
        notificationBuilder.setContentTitle(title);
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder.setAutoCancel(true);
        // On 8.0 and later the channel's settings take over, and these two values are ignored.
        notificationBuilder.setVibrate(pattern);
        notificationBuilder.setSound(defaultSoundUri);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        // The expanded view shows the title as its long text. The message appears only in the
        // collapsed line.
        style.bigText(title);
        notificationBuilder.setStyle(style);
        notificationBuilder.setContentIntent(pendingIntent);
        return notificationBuilder;
    }

    public final void showNotification(Context context, NotificationCompat.Builder notificationBuilder, int id) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Posting again with the same id replaces the earlier notification instead of adding
            // another. A null manager means nothing is posted.
            notificationManager.notify(id, notificationBuilder.build());
        }
    }

    /**
     * Always posts under id 0, so each login notification replaces the previous one and any other
     * notification posted with id 0.
     */
    public final void showLoginNotification(Context context,
                                            String title,
                                            String message) {
        NotificationCompat.Builder notification = buildNotification(context, title, message,
                new Intent(context, LoginWithOTPActivity.class));
        showNotification(context, notification, 0);
    }
}
