package app.callbacks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.telsaza.accounts.R;
import com.telsaza.telsaza.activities.MainActivity;
import com.telsaza.telsaza.loginflow.LoginWithOTPActivity;
import com.telsaza.telsaza.others.AppType;

import java.util.ArrayList;
import java.util.Arrays;

public final class NotificationBuilder {
    /**
     * The notification uses channel "General", and a tap opens a stack of MainActivity's parent
     * activities, then MainActivity, then the given intent on top.
     */
    public final m2.q buildNotification(Context context, String title, String message, Intent intent) {
        String NOTIFICATION_CHANNEL_ID = "General";
        // Channels exist only from API 26 on, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Example Notifications", 3);
            notificationChannel.setDescription("Example Notifications");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                    NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        ArrayList intents = new ArrayList();
        ComponentName componentName = new ComponentName(context, MainActivity.class);
        // i keeps the starting size, 0, so each parent found is inserted at the front and the
        // stack ends up root-first.
        int i = intents.size();

        try {
            for (Intent parentIntent = m2.l_2.b(context, componentName);
                 parentIntent != null; parentIntent = m2.l_2
                         .b(context, parentIntent.getComponent())) {
                intents.add(i, parentIntent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A component that cannot be resolved ends the build with an unchecked
            // IllegalArgumentException.
            String tag = "TaskStackBuilder";
            Log.e(tag, "Bad ComponentName while traversing activity parent metadata");
            throw new IllegalArgumentException(e);
        }

        // MainActivity goes after its parents and the caller's intent goes last, so the given
        // screen is on top.
        intents.add(new Intent(context, MainActivity.class));
        intents.add(intent);
        String logTag = "a";
        Log.d(logTag, "buildNotification: count: " + intents.size());
        StringBuilder intentsLog = (new StringBuilder())
                .append("buildNotification: intents : ");
        // intentArray is a flagged copy built only for the log line; the PendingIntent uses
        // stackIntents below.
        int count = intents.size();
        Intent[] intentArray = new Intent[count];
        if (count != 0) {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_TASK_ON_HOME on the root intent
            intentArray[0] = new Intent((Intent) intents.get(0)).addFlags(268484608);
            for (int index = 1; index < count; index++) {
                intentArray[index] = new Intent((Intent) intents.get(index));
            }
        }
        Log.d(logTag, intentsLog.append(Arrays.toString(intentArray)).toString());
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(2);
        // Five 500 ms values: a wait, then buzz, pause, buzz, pause.
        long[] pattern = new long[]{500L, 500L, 500L, 500L, 500L};
        // Never true here, since two intents are always added above.
        if (intents.isEmpty()) {
            throw new IllegalStateException(
                    "No intents added to TaskStackBuilder; cannot getPendingIntent");
        } else {
            Intent[] stackIntents = (Intent[]) intents.toArray(new Intent[0]);
            // Only the root intent gets the flags; the copy leaves the Intent objects in the list
            // untouched.
            stackIntents[0] = new Intent(stackIntents[0])
                    .addFlags(268484608);

            PendingIntent pendingIntent =
                    m2.z_2.a_2.a(context, 0, stackIntents, 134217728, null);
            AppType appType = AppType.INSTANCE;
            AppType currentAppType = AppType.INSTANCE;
            m2.q notificationBuilder = new m2.q(context,
                    NOTIFICATION_CHANNEL_ID);
            notificationBuilder.s.icon = R.mipmap.icon_lollipop;
            notificationBuilder.e(message);
            notificationBuilder
                    .o = n2.a_2.b(context, R.color.theme_color);
            notificationBuilder.d(title);
            notificationBuilder.c(true);
            notificationBuilder.s.vibrate = pattern;
            notificationBuilder.g(defaultSoundUri);
            m2.p_2 style = new m2.p_2();
            style.d(title);
            notificationBuilder.h(style);
            notificationBuilder.g = pendingIntent;
            return notificationBuilder;
        }
    }

    /**
     * Does nothing when the notification service is unavailable.
     */
    public final void showNotification(Context context, m2.q notificationBuilder, int id) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.notify(id, notificationBuilder.a());
        }
    }

    public final void showLoginNotification(Context context,
                                            String title,
                                            String message) {
        m2.q notification = buildNotification(context, title, message,
                new Intent(context, LoginWithOTPActivity.class));
        // Every login notification uses id 0, so a new one replaces the one already shown.
        showNotification(context, notification, 0);
    }
}
