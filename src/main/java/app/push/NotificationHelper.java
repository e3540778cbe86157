/*
 * Builds and posts notifications whose channel, sound and vibration come from shared static state.
 * createBuilder picks a channel from the notification id, creating or replacing the cached channel
 * on Android O and later. It returns a builder with high priority, auto-cancel and the click
 * intent. showGoButtonNotification fills that builder with custom layouts and hands the built
 * notification to notify. soundEnabled and vibrateEnabled are read at each build, so they must be
 * set before building to take effect.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.board.free.number.match.puzzle.game.R;

/**
 * show Notification Tool Class
 */

public final class NotificationHelper {
    /**
     * Both flags start false, so by default notifications set neither a sound nor a vibration
     * pattern.
     */
    public static boolean soundEnabled = false;
    public static boolean vibrateEnabled = false;

    /**
     * Caches only the last channel created, not one per id. Alternating between local and server
     * ids therefore recreates a channel on each switch.
     */
    public static NotificationChannel defaultChannel;

    public static NotificationCompat.Builder createBuilder(Context context, PendingIntent
            pendingIntent, int NotifyId) {
        // Only id 10000 maps to channel_local. For example, id 10001 or 0 uses channel_server.
        String channelId = NotifyId == 10000 ? "channel_local" : "channel_server";
        // defaultChannel is created again whenever the requested channel id differs from it.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (defaultChannel ==
                null || !channelId.equals(defaultChannel.getId()))) {
            // The user-visible channel name is the id with a prefix, for example
            // Notification_channel_server.
            String name = "Notification_" + channelId;
            defaultChannel = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                defaultChannel = new NotificationChannel(channelId, name, NotificationManager
                        .IMPORTANCE_HIGH);
                defaultChannel.setDescription(channelId);
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(NotificationManager.class);
                // On Android O and later a notification is shown only on a channel that has been
                // created, so this must happen before notify.
                notificationManager.createNotificationChannel(defaultChannel);
            }

        }
        // The channel id is passed even when no channel was created here. On versions before O the
        // compat builder does not use it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setContentIntent(pendingIntent);
        if (soundEnabled) {
            Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(alert);
        }

        if (vibrateEnabled) {
            // In Android's vibration pattern the first value is a delay, so this waits 1000 ms and
            // then vibrates for 500 ms.
            long[] vibrates = {1000, 500};
            builder.setVibrate(vibrates);
        }
        return builder;
    }

    public static void notify(Context context, int notifyId, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context
                        .NOTIFICATION_SERVICE);
        // The flag is assigned rather than or-ed in, so it replaces every flag the builder set and
        // leaves auto-cancel as the only one.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(notifyId, notification);
    }

    public static void showGoButtonNotification(Context context, int notifyId,
                                                PendingIntent pIntent, String title,
                                                String subtitle,
                                                @DrawableRes int gcmSmallIconId, Bitmap icon,
                                                @Nullable Bitmap imgEntity) {

        NotificationCompat.Builder builder = NotificationHelper.createBuilder(context, pIntent,
                notifyId);
        builder.setSmallIcon(gcmSmallIconId);


        // The same collapsed layout serves as both the normal content and the heads-up view.
        // Tapping notice_view fires the same intent as tapping the notification itself.
        RemoteViews contentView = new RemoteViews(context
                .getPackageName(), R.layout.view_notification_type_go_button_style);
        contentView.setImageViewBitmap(R.id.icon_iv, icon);
        contentView.setTextViewText(R.id.title_tv, title);
        contentView.setTextViewText(R.id.subtitle_tv, subtitle);
        contentView.setOnClickPendingIntent(R.id.notice_view, pIntent);

        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle()).setContent
                (contentView).setCustomHeadsUpContentView(contentView);
        // The expanded layout with a banner image is attached only when an image is given.
        // Otherwise the notification has no custom big view.
        if (imgEntity != null) {
            // shown with imgEntity
            RemoteViews bigContentView = new RemoteViews(context.getPackageName(), R.layout
                    .view_notification_type_go_button_style_big);
            bigContentView.setImageViewBitmap(R.id.icon_iv, icon);
            bigContentView.setTextViewText(R.id.title_tv, title);
            bigContentView.setTextViewText(R.id.subtitle_tv, subtitle);
            bigContentView.setOnClickPendingIntent(R.id.notice_view, pIntent);
            bigContentView.setImageViewBitmap(R.id.banner, imgEntity);
            builder.setCustomBigContentView(bigContentView);
        }

        NotificationHelper.notify(context, notifyId, builder.build());
    }
}
