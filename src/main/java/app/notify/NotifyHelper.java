/*
 * Turns push messages into Android notifications. triggerPush picks stored messages by trigger
 * condition and checks each with isDeliverable, which looks at the time window and network
 * precondition, then runs the chosen one on BackgroundExecutor. validateBody vets incoming bodies.
 * prepareNotify filters the cross list and downloads up to eight images with Glide into an
 * ImageBundle of soft references. showNotification then posts a layout chosen by trigger condition
 * and style, deletes the message's records and logs analytics events. The static
 * receiverRegistered flag makes sure the unlock receiver is set up at most once, and
 * checkSavedMessages goes through handleAction to re-check saved messages for two trigger
 * conditions.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import analytics.EventLogger;
import app.context.AppContext;
import app.context.BackgroundExecutor;
import db.RecordStore;
import app.push.LaunchConfig;
import app.push.NotificationHelper;

import com.board.free.number.match.puzzle.game.R;
import com.google.gson.Gson;
import com.smartcross.app.model.PushMsgBody;
import com.smartcross.app.model.PushMsgContent;
import com.smartcross.app.model.PushMsgContentSmartCrossList;
import com.smartcross.app.model.PushMsgData;
import com.smartcross.app.model.PushMsgNotification;
import com.smartcross.app.model.PushMsgTargetInfo;
import com.smartcross.app.pushmsg.PushMsgService;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Static-only helper whose one piece of mutable state is the receiverRegistered flag, which lasts
 * as long as the process.
 */
public final class NotifyHelper {

    /**
     * Set before the unlock receiver is registered and never cleared in this class, so later calls
     * skip registration.
     */
    public static boolean receiverRegistered;
    /**
     * Resource names tried in this order, within each type of ICON_TYPES, when no icon id is
     * configured.
     */
    public static final String[] ICON_NAMES = {"ic_notif", "ic_icon", "ic_launcher"};
    /**
     * Outer search order: every name is tried under drawable before any name is tried under
     * mipmap.
     */
    public static final String[] ICON_TYPES = {"drawable", "mipmap"};

    /**
     * Schedules at most one stored message for the given trigger condition: the first one in
     * sorted order that is deliverable and of a shown type.
     */
    public static void triggerPush(int condition) {
        // Returns every stored message whose trigger condition matches; an empty result ends the
        // call with nothing scheduled.
        List<PushMsgData> data = RecordStore.find(PushMsgData.class, "TRIG_CONDITION = ?", String.valueOf(condition));
        if (data.size() == 0) {
            return;
        }

        // The order comes from PushMsgData's own comparison, so it decides which message wins when
        // several are deliverable.
        Collections.sort(data);
        for (PushMsgData pushMsgData : data) {
            // isDeliverable may delete expired records as it runs; the in-memory list is not
            // affected, so iteration goes on over the remaining entries.
            if (isDeliverable(pushMsgData)) {
                // Only types 1, 5, 6 and 7 are shown; the first deliverable message of these types
                // is scheduled and the loop stops. Deliverable messages of any other type are
                // passed over without being removed.
                if (pushMsgData.getMsgType() == 5 || pushMsgData.getMsgType() == 6
                        || pushMsgData.getMsgType() == 7) {
                    BackgroundExecutor.execute(new ShowPushTask(pushMsgData));
                    break;
                }
                if (pushMsgData.getMsgType() == 1) {
                    BackgroundExecutor.execute(new ShowPushTask(pushMsgData));
                    break;
                }
            }
        }
    }

    /**
     * Returns true only when the current time lies strictly between start and end and the stored
     * network precondition is met. Example: with start 1000 and end 5000, now 3000 passes, now 500
     * fails but keeps the record, and now 6000 deletes the record. A start or end that converts to
     * zero or less fails without deleting.
     */
    public static boolean isDeliverable(PushMsgData msg) {
        boolean res = true;
        String startTime = msg.getStartTime();
        String endTime = msg.getEndTime();

        long now = System.currentTimeMillis();
        long start = TimeUtils.toMillis(startTime);
        long end = TimeUtils.toMillis(endTime);
        if (start > 0 && end > 0) {
            // expired or inconsistent messages are removed
            if (now > end || end < start) {
                msg.delete();
                res = false;
            } else if (start > now || now <= start || now >= end) {
                res = false;
            }
        } else {
            res = false;
        }

        // Network checks run only for messages that passed the time window.
        if (!res) {
            return false;
        }

        res = true;
        Context context = AppContext.getContext();
        // With no precondition, or a network value of 0, any network state is accepted.
        if (msg.getPreConditionFromDB() != null && msg.getPreConditionFromDB().getNetwork() != 0) {
            if (context != null) {
                ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Without a connectivity service the precondition is treated as met.
                if (conMan == null) {
                    res = true;
                } else {
                    // With no active network the type stays -1 and connected stays false, so
                    // values 1, 2 and 3 all fail.
                    final NetworkInfo mWifi = conMan.getActiveNetworkInfo();
                    boolean isConnected = false;
                    int networkState = -1;
                    if (mWifi != null) {
                        isConnected = mWifi.isConnected();
                        networkState = mWifi.getType();
                    }

                    // required network: 1 = Wi-Fi, 2 = mobile, 3 = any connection
                    switch (msg.getPreConditionFromDB().getNetwork()) {
                        // Values 1 and 2 compare only the active network's type, not whether it is
                        // connected; a value outside 1 to 3 leaves the result true.
                        case 1:
                            res = (networkState == ConnectivityManager.TYPE_WIFI);
                            break;
                        case 2:
                            res = (networkState == ConnectivityManager.TYPE_MOBILE);
                            break;
                        case 3:
                            res = isConnected;
                            break;
                    }
                }
            } else {
                // A precondition that needs the network cannot be checked without a context, so
                // the message fails.
                res = false;
            }
        }

        return res;
    }

    /**
     * Checks an incoming body in a fixed order and returns false with a short reason at the first
     * failure, or true with an empty reason. Apart from type 4 and the logging of a database
     * error, it only reads the store.
     */
    public static Pair<Boolean, String> validateBody(PushMsgBody body) {
        if (body == null || body.getData() == null) {
            return new Pair<>(false, "msg body null");
        }

        if (body.getErrorCode() != 0)
            return new Pair<>(false, "error code not 0");
        // Type 4 bodies are never accepted: every stored record with the same pub id is deleted,
        // sub data first, and the body is rejected as a removal.
        if (body.getData().getMsgType() == 4) {
            List<PushMsgData> list = RecordStore.find(PushMsgData.class, "PUB_ID = ?", String.valueOf(body.getData().getPubId()));
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).deleteSubData();
                    list.get(i).delete();
                }
            }
            return new Pair<>(false, "remove msg");
        }
        if (body.getData().getContent() == null) {
            return new Pair<>(false, "content msg null");
        }

        if (body.getData().getContent().getPushMsgNotification() == null) {
            return new Pair<>(false, "notification null");
        }

        // Type 5 bodies must carry a cross list.
        if (body.getData().getMsgType() == 5 && body.getData().getContent().getSmartCrossList() == null) {
            return new Pair<>(false, "smart cross list null");
        }

        List<PushMsgData> list = null;
        // A database error here is only printed, and the body is then treated as not yet stored.
        try {
            list = RecordStore.find(PushMsgData.class, "PUB_ID = ?", String.valueOf(body.getData().getPubId()));
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        // Any stored record with the same pub id rejects the body, whatever its message type.
        if (list != null && list.size() > 0) {
            return new Pair<>(false, "smart cross list duplicate");
        }
        if (body.getData().getTrigCondition() == 0) {
            return new Pair<>(false, "TrigCondition zero");
        }

        // Type 6 bodies must name a first image URL.
        if (body.getData().getMsgType() == 6 && TextUtils.isEmpty(body.getData().getContent().getPushMsgNotification().getPub_img_1())) {
            return new Pair<>(false, "no small banner");
        }
        long now = System.currentTimeMillis();
        long start = TimeUtils.toMillis(body.getData().getStartTime());
        long end = TimeUtils.toMillis(body.getData().getEndTime());

        // Rejects a window that has already ended or whose end comes before its start. Example:
        // start 1000, end 5000 and now 6000 fails; unlike isDeliverable, a window that has not
        // opened yet is accepted here.
        if (now > end || end < start) {
            return new Pair<>(false, "time invalid");
        }

        // Only the listed target types pass; any other value rejects the body.
        int targetType = body.getData().getContent().getPushMsgNotification().getTargetInfo().getTargetType();
        switch (targetType) {
            case 1:
            case 6:
            case 7:
            case 8:
            case 25:
            case 55:
            case 56:
            case 57:
            case 58:
            case 59:
            case 60:
            case 61:
            case 70:
            case 71:
            case 72:
            case 100:
            case 101:
            case 102:
            case 103:
            case 105:
                break;
            default:
                return new Pair<>(false, "target type invalid");
        }

        return new Pair<>(true, "");
    }

    /**
     * Holds the downloaded bitmaps as soft references, so the garbage collector may clear them
     * under memory pressure and every reader must check both the reference and get(). icon comes
     * from the icon URL, img1 from the first image URL and img2 to img7 from the numbered image
     * getters.
     */
    public static final class ImageBundle {
        public SoftReference<Bitmap> icon;
        public SoftReference<Bitmap> img1;
        public SoftReference<Bitmap> img2;
        public SoftReference<Bitmap> img3;
        public SoftReference<Bitmap> img4;
        public SoftReference<Bitmap> img5;
        public SoftReference<Bitmap> img6;
        public SoftReference<Bitmap> img7;
    }

    /**
     * Reacts to broadcasts delivered to the receiver registered in registerUnlockReceiver.
     */
    public static final class UnlockReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The test reduces to the action being ACTION_USER_PRESENT, so only an unlock starts
            // checkSavedMessages; screen on and screen off are ignored.
            if (!Intent.ACTION_SCREEN_ON.equals(action) && !Intent.ACTION_SCREEN_OFF.equals(action)
                    && Intent.ACTION_USER_PRESENT.equals(action)) {
                checkSavedMessages();
            }
        }
    }

    /**
     * Registers the unlock receiver at runtime on the given context, guarded by
     * receiverRegistered.
     */
    public static void registerUnlockReceiver(Context context) {
        // Below API 26, or with a null context, nothing is registered and the flag stays unset, so
        // a later call can still register.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context != null) {
            if (receiverRegistered) return;
            // The flag is set before registering, so later calls return early even when they pass
            // another context.
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_USER_PRESENT);

            BroadcastReceiver mBatInfoReceiver = new UnlockReceiver();
            context.registerReceiver(mBatInfoReceiver, filter);
        }
    }

    /**
     * Returns the small-icon resource id: the configured mode when it is nonzero, otherwise the
     * first match from the name and type search, otherwise the platform alert icon.
     */
    public static int getNotifyIconRes(Context context) {
        // A nonzero configured mode is returned as the resource id without any lookup.
        int icon = LaunchConfig.instance.mode;
        if (icon == 0) {
            for (final String type : ICON_TYPES) {
                for (final String name : ICON_NAMES) {
                    // getIdentifier returns 0 when no resource matches, which drives both breaks.
                    // Example: with no drawable named ic_notif or ic_icon but a drawable named
                    // ic_launcher, that drawable wins over any mipmap.
                    icon = context.getResources().getIdentifier(name, type, context.getPackageName());
                    if (icon != 0) break;
                }
                if (icon != 0) break;
            }

            // The platform alert icon means this path never returns 0.
            if (icon == 0) icon = android.R.drawable.ic_dialog_alert;
        }

        return icon;
    }

    /**
     * Drops unusable cross-list entries, downloads the notification's images and hands everything
     * to showNotification, logging any exception it throws.
     */
    public static void prepareNotify(final int pushMsgId, final int trigCondition, final PushMsgContent content, final String fromWhere) {
        if (content == null) return;

        List<PushMsgContentSmartCrossList> crossList = null;
        try {
            // Any exception while reading the cross list is ignored, and the filtering is skipped.
            crossList = content.getSmartCrossList();
        } catch (Exception ignore) {
        }

        if (crossList != null) {
            // drop invalid entries and apps that are already installed
            for (Iterator<PushMsgContentSmartCrossList> iterator = crossList.iterator();
                 iterator.hasNext(); ) {
                PushMsgContentSmartCrossList cross = iterator.next();
                // Entries that fail their own verification are deleted from the store and removed
                // from the list in place through the iterator.
                if (!cross.verification()) {
                    cross.delete();
                    iterator.remove();
                    continue;
                }

                final String pkgName = cross.getPkgname();
                boolean exist = false;
                try {
                    // getPackageInfo throws NameNotFoundException for a missing package, so
                    // reaching exist = true means the app is installed; such entries are deleted
                    // and removed just like invalid ones.
                    PackageManager pm = AppContext.getContext().getPackageManager();
                    pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
                    exist = true;
                } catch (PackageManager.NameNotFoundException ignore) {
                }

                if (exist) {
                    cross.delete();
                    iterator.remove();
                }
            }

            crossList.isEmpty();
        }

        // A slot stays null when its URL is empty or its load fails, and showNotification treats a
        // null slot as a missing image.
        final ImageBundle imgBundle = new ImageBundle();
        Context inst = AppContext.getContext();
        PushMsgNotification pushMsgNotification = content.getPushMsgNotification();
        final String iconUrl = pushMsgNotification.getPub_icon();
        final String picUrl1 = pushMsgNotification.getPub_img_1();
        final String picUrl2 = pushMsgNotification.getImg2();
        final String picUrl3 = pushMsgNotification.getImg3();
        final String picUrl4 = pushMsgNotification.getImg4();
        final String picUrl5 = pushMsgNotification.getImg5();
        final String picUrl6 = pushMsgNotification.getImg6();
        final String picUrl7 = pushMsgNotification.getImg7();
        // images wider than the screen are scaled down to the screen width
        try {
            // All downloads share one try, so an exception on any image leaves that slot and every
            // later slot empty. Earlier slots keep their bitmaps, and the notification is still
            // attempted.
            DisplayMetrics dis = inst.getResources().getDisplayMetrics();
            int ww = dis.widthPixels;

            if (!TextUtils.isEmpty(iconUrl)) {
                // submit().get() blocks until Glide delivers the bitmap, and Glide does not allow
                // that on the main thread, so this method must run on a worker thread.
                Bitmap pushIcon = (Bitmap) com.bumptech.glide.Glide.with(inst).asBitmap().load(iconUrl).submit().get();
                if (pushIcon != null) {
                    if (pushIcon.getWidth() > ww) {
                        // Width is multiplied before dividing to keep the aspect ratio in integer
                        // math. Example: on a screen 1080 wide, a 2160 by 1000 image gives height
                        // 1080 * 1000 / 2160 = 500, so it becomes 1080 by 500.
                        final int scaledHeight = ww * pushIcon.getHeight() / pushIcon.getWidth();
                        pushIcon = Bitmap.createScaledBitmap(pushIcon, ww, scaledHeight, true);
                    }
                    imgBundle.icon = new SoftReference<>(pushIcon);
                }
            }

            // Same load and scaling as the icon, for the first image URL.
            if (!TextUtils.isEmpty(picUrl1)) {
                Bitmap pushPic1 = (Bitmap) com.bumptech.glide.Glide.with(inst).asBitmap().load(picUrl1).submit().get();
                if (pushPic1 != null) {
                    if (pushPic1.getWidth() > ww) {
                        final int scaledHeight = ww * pushPic1.getHeight() / pushPic1.getWidth();
                        pushPic1 = Bitmap.createScaledBitmap(pushPic1, ww, scaledHeight, true);
                    }
                    imgBundle.img1 = new SoftReference<>(pushPic1);
                }
            }

            // Slots 2 to 7 repeat the same pattern, each with its own URL and its own field.
            if (!TextUtils.isEmpty(picUrl2)) {
                Bitmap pushPic2 = (Bitmap) com.bumptech.glide.Glide.with(inst).asBitmap().load(picUrl2).submit().get();
                if (pushPic2 != null) {
                    if (pushPic2.getWidth() > ww) {
                        final int scaledHeight = ww * pushPic2.getHeight() / pushPic2.getWidth();
                        pushPic2 = Bitmap.createScaledBitmap(pushPic2, ww, scaledHeight, true);
                    }
                    imgBundle.img2 = new SoftReference<>(pushPic2);
                }
            }

            if (!TextUtils.isEmpty(picUrl3)) {
                Bitmap pushPic3 = (Bitmap) com.bumptech.glide.Glide.with(inst).asBitmap().load(picUrl3).submit().get();
                if (pushPic3 != null) {
                    if (pushPic3.getWidth() > ww) {
                        final int scaledHeight = ww * pushPic3.getHeight() / pushPic3.getWidth();
                        pushPic3 = Bitmap.createScaledBitmap(pushPic3, ww, scaledHeight, true);
                    }
                    imgBundle.img3 = new SoftReference<>(pushPic3);
                }
            }

            if (!TextUtils.isEmpty(picUrl4)) {
                Bitmap pushPic4 = (Bitmap) com.bumptech.glide.Glide.with(inst).asBitmap().load(picUrl4).submit().get();
                if (pushPic4 != null) {
                    if (pushPic4.getWidth() > ww) {
                        final int scaledHeight = ww * pushPic4.getHeight() / pushPic4.getWidth();
                        pushPic4 = Bitmap.createScaledBitmap(pushPic4, ww, scaledHeight, true);
                    }
                    imgBundle.img4 = new SoftReference<>(pushPic4);
                }
            }

            if (!TextUtils.isEmpty(picUrl5)) {
                Bitmap pushPic5 = (Bitmap) com.bumptech.glide.Glide.with(inst).asBitmap().load(picUrl5).submit().get();
                if (pushPic5 != null) {
                    if (pushPic5.getWidth() > ww) {
                        final int scaledHeight = ww * pushPic5.getHeight() / pushPic5.getWidth();
                        pushPic5 = Bitmap.createScaledBitmap(pushPic5, ww, scaledHeight, true);
                    }
                    imgBundle.img5 = new SoftReference<>(pushPic5);
                }
            }

            if (!TextUtils.isEmpty(picUrl6)) {
                Bitmap pushPic6 = (Bitmap) com.bumptech.glide.Glide.with(inst).asBitmap().load(picUrl6).submit().get();
                if (pushPic6 != null) {
                    if (pushPic6.getWidth() > ww) {
                        final int scaledHeight = ww * pushPic6.getHeight() / pushPic6.getWidth();
                        pushPic6 = Bitmap.createScaledBitmap(pushPic6, ww, scaledHeight, true);
                    }
                    imgBundle.img6 = new SoftReference<>(pushPic6);
                }
            }

            if (!TextUtils.isEmpty(picUrl7)) {
                Bitmap pushPic7 = (Bitmap) com.bumptech.glide.Glide.with(inst).asBitmap().load(picUrl7).submit().get();
                if (pushPic7 != null) {
                    if (pushPic7.getWidth() > ww) {
                        final int scaledHeight = ww * pushPic7.getHeight() / pushPic7.getWidth();
                        pushPic7 = Bitmap.createScaledBitmap(pushPic7, ww, scaledHeight, true);
                    }
                    imgBundle.img7 = new SoftReference<>(pushPic7);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception while building or posting is logged as a not_expected event instead of
        // being thrown to the caller.
        try {
            showNotification(AppContext.getContext(), pushMsgId, trigCondition, content, imgBundle, fromWhere);
        } catch (final Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("reason", "notifyUserImmediately exception: " + e.getMessage());
            EventLogger.log(AppContext.getContext(), "not_expected", bundle);
        }
    }

    /**
     * Posts one notification for the content, using a layout chosen by trigger condition and
     * style. It then deletes the message's stored records and, for server messages, logs a notify
     * event.
     */
    public static void showNotification(Context inst, int pushMsgId, int trigCondition, PushMsgContent content,
                                        ImageBundle imgBundle, String fromWhere) {
        if (content == null) return;

        // A missing notification section gives style 0, which is logged before the null check
        // below returns.
        int style = content.getPushMsgNotification() != null ? content.getPushMsgNotification().getStyle() : 0;
        Bundle bundle = new Bundle();
        bundle.putString("push_id", String.valueOf(pushMsgId));
        bundle.putInt("push_style", style);
        EventLogger.log(inst, "early_before_notify", bundle);

        PushMsgNotification notice = content.getPushMsgNotification();
        if (notice == null) {
            return;
        }

        int noticeIndex;

        // The tap intent carries the message id, the whole content serialized by Gson, the source
        // and the notice id.
        Intent intent = new Intent(inst, PushMsgService.class);
        intent.setAction("action_notify_clicked");
        Gson gson = new Gson();
        String jsonStr = gson.toJson(content);
        intent.putExtra("push_msg_id", pushMsgId);
        intent.putExtra("push_msg_content", jsonStr);
        intent.putExtra("extra_from_where", fromWhere);
        // Notice id 10000 is used for idle-triggered messages and 20000 for all others. It serves
        // as both the request code and the notification id, so each source has at most one
        // notification showing.
        if ("from_idle".equals(fromWhere)) {
            noticeIndex = 10000;
        } else {
            noticeIndex = 20000;
        }
        intent.putExtra("NOTICE_ID", noticeIndex);

        // The request code is the notice id, so each source gets its own PendingIntent, because
        // extras do not count toward equality. FLAG_UPDATE_CURRENT then swaps in the newest extras
        // for that source, whose newest notification replaces the older one under the same id.
        PendingIntent pi = PendingIntent.getService(inst, noticeIndex, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // without a downloaded icon, use the configured icon or the app's own
        if (imgBundle.icon == null) {
            // A nonzero configured level is used as a drawable resource id; the cast requires that
            // drawable to be a BitmapDrawable.
            Drawable iconDrawable = LaunchConfig.instance.level != 0 ? ContextCompat.getDrawable(inst, LaunchConfig.instance.level) : null;
            if (iconDrawable != null) {
                Bitmap iconBitmap = ((BitmapDrawable) iconDrawable).getBitmap();
                imgBundle.icon = new SoftReference<>(iconBitmap);
            } else {
                // Otherwise the same lookup as the small icon is used; if that drawable is also
                // null, the icon slot stays null, and only layouts that don't need it can be
                // posted.
                iconDrawable = ContextCompat.getDrawable(inst, getNotifyIconRes(inst));
                if (iconDrawable != null) {
                    Bitmap iconBitmap = ((BitmapDrawable) iconDrawable).getBitmap();
                    imgBundle.icon = new SoftReference<>(iconBitmap);
                }
            }
        }

        // Both flags follow remindRing being 1. They are static on NotificationHelper, so they are
        // set before any builder is created here and keep their values for later notifications.
        NotificationHelper.soundEnabled = notice.getRemindRing() == 1;
        NotificationHelper.vibrateEnabled = notice.getRemindRing() == 1;

        // Reuses the first bundle, so both events carry the same id and style.
        EventLogger.log(inst, "right_before_notify", bundle);

        // Trigger conditions 1 and 5 use the styled layouts, 6 a small banner and 7 a row of five
        // images. Any other condition posts nothing but still runs the cleanup and logging below.
        switch (trigCondition) {
            case 1:
            case 5: {
                // set once a styled layout has been posted
                boolean shown = false;
                // A break inside a case's try leaves this inner switch with shown still false, so
                // a missing image or an exception lets the plain notification below take over.
                // Example: style 3 without img2 logs not_expected and falls back.
                switch (style) {
                    case 2: {
                        try {
                            // Style 2 needs the icon bitmap; img4 is optional and is passed as
                            // null when absent.
                            if (imgBundle.icon == null || imgBundle.icon.get() == null) {
                                Bundle bundle2 = new Bundle();
                                if (imgBundle.icon == null) {
                                    bundle2.putString("reason", "imgBundle.icon is null");
                                } else if (imgBundle.icon.get() == null) {
                                    bundle2.putString("reason", "imgBundle.icon.get() is null");
                                }
                                EventLogger.log(AppContext.getContext(), "not_expected", bundle2);
                                break;
                            }
                            if (imgBundle.img4 == null || imgBundle.img4.get() == null) {
                                NotificationHelper.showGoButtonNotification(inst, noticeIndex, pi,
                                        notice.getTitle(), notice.getSubTitle(), getNotifyIconRes(inst),
                                        imgBundle.icon.get(), null);
                                shown = true;
                                break;
                            }

                            NotificationHelper.showGoButtonNotification(inst, noticeIndex, pi,
                                    notice.getTitle(), notice.getSubTitle(), getNotifyIconRes(inst),
                                    imgBundle.icon.get(), imgBundle.img4.get());
                            shown = true;
                        } catch (Exception e) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("reason", "Notify event exception: style=" + style + ", " +
                                    e.getMessage());
                            EventLogger.log(AppContext.getContext(), "not_expected", bundle2);
                        }
                    }
                    break;
                    case 3: {
                        try {
                            // Style 3 shows img2 as a left-aligned banner with title and subtitle,
                            // and posts nothing styled without it.
                            if (imgBundle.img2 == null || imgBundle.img2.get() == null) {
                                Bundle bundle2 = new Bundle();
                                if (imgBundle.img2 == null) {
                                    bundle2.putString("reason", "imgBundle.bitmap2 is null");
                                } else if (imgBundle.img2.get() == null) {
                                    bundle2.putString("reason", "imgBundle.bitmap2.get() is null");
                                }
                                EventLogger.log(AppContext.getContext(), "not_expected", bundle2);
                                break;
                            }
                            final String title = notice.getTitle();
                            final String subTitle = notice.getSubTitle();
                            final int notifyIcon = getNotifyIconRes(inst);
                            final Bitmap icon = imgBundle.img2.get();

                            NotificationCompat.Builder notifyBuilder = NotificationHelper.createBuilder(inst, pi, noticeIndex);
                            notifyBuilder.setSmallIcon(notifyIcon);

                            RemoteViews remoteViews = new RemoteViews(inst.getPackageName(), R.layout.view_notification_type_banner_bg_left);
                            remoteViews.setImageViewBitmap(R.id.banner, icon);
                            remoteViews.setTextViewText(R.id.title_tv, title);
                            remoteViews.setTextViewText(R.id.subtitle_tv, subTitle);
                            remoteViews.setOnClickPendingIntent(R.id.notice_view, pi);

                            // The custom views are set on the built Notification for both the
                            // collapsed and expanded states, replacing the builder's default
                            // views.
                            Notification notification = notifyBuilder.build();
                            notification.contentView = remoteViews;
                            notification.bigContentView = remoteViews;
                            NotificationHelper.notify(inst, noticeIndex, notification);
                            shown = true;
                        } catch (Exception e) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("reason", "Notify event exception: style=" + style + ", " +
                                    e.getMessage());
                            EventLogger.log(AppContext.getContext(), "not_expected", bundle2);
                        }
                    }
                    break;
                    case 4: {
                        try {
                            // Style 4 works like style 3 but puts img3 in the centered banner
                            // layout.
                            if (imgBundle.img3 == null || imgBundle.img3.get() == null) {
                                Bundle bundle2 = new Bundle();
                                if (imgBundle.img3 == null) {
                                    bundle2.putString("reason", "imgBundle.bitmap3 is null");
                                } else if (imgBundle.img3.get() == null) {
                                    bundle2.putString("reason", "imgBundle.bitmap3.get() is null");
                                }
                                EventLogger.log(AppContext.getContext(), "not_expected", bundle2);
                                break;
                            }
                            final String title = notice.getTitle();
                            final String subTitle = notice.getSubTitle();
                            final int notifyIcon = getNotifyIconRes(inst);
                            final Bitmap icon = imgBundle.img3.get();

                            NotificationCompat.Builder notifyBuilder = NotificationHelper.createBuilder(inst, pi, noticeIndex);
                            notifyBuilder.setSmallIcon(notifyIcon);

                            RemoteViews remoteViews = new RemoteViews(inst.getPackageName(), R.layout.view_notification_type_banner_bg_center);
                            remoteViews.setImageViewBitmap(R.id.banner, icon);
                            remoteViews.setTextViewText(R.id.title_tv, title);
                            remoteViews.setTextViewText(R.id.subtitle_tv, subTitle);
                            remoteViews.setOnClickPendingIntent(R.id.notice_view, pi);

                            Notification notification = notifyBuilder.build();
                            notification.contentView = remoteViews;
                            notification.bigContentView = remoteViews;
                            NotificationHelper.notify(inst, noticeIndex, notification);
                            shown = true;
                        } catch (Exception e) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("reason", "Notify event exception: style=" + style + ", " +
                                    e.getMessage());
                            EventLogger.log(AppContext.getContext(), "not_expected", bundle2);
                        }
                    }
                    break;
                    case 5: {
                        try {
                            // Style 5 needs the icon as the preview; img6 fills the banner, or the
                            // bundled task-list background is used when img6 is missing.
                            if (imgBundle.icon == null || imgBundle.icon.get() == null) {
                                Bundle bundle2 = new Bundle();
                                if (imgBundle.icon == null) {
                                    bundle2.putString("reason", "imgBundle.icon is null");
                                } else if (imgBundle.icon.get() == null) {
                                    bundle2.putString("reason", "imgBundle.icon.get() is null");
                                }
                                EventLogger.log(AppContext.getContext(), "not_expected", bundle2);
                                break;
                            }
                            if (imgBundle.img6 == null || imgBundle.img6.get() == null) {
                                final String title = notice.getTitle();
                                final String subTitle = notice.getSubTitle();
                                final int notifyIcon = getNotifyIconRes(inst);
                                final Bitmap icon = imgBundle.icon.get();

                                NotificationCompat.Builder notifyBuilder = NotificationHelper.createBuilder(inst, pi, noticeIndex);
                                notifyBuilder.setSmallIcon(notifyIcon);

                                RemoteViews remoteViews = new RemoteViews(inst.getPackageName(), R.layout.view_notification_type_task_list);
                                remoteViews.setImageViewBitmap(R.id.iv_preview, icon);
                                remoteViews.setImageViewResource(R.id.banner, R.drawable.notification_task_list_bg);
                                remoteViews.setTextViewText(R.id.title_tv, title);
                                remoteViews.setTextViewText(R.id.subtitle_tv, subTitle);
                                remoteViews.setOnClickPendingIntent(R.id.notice_view, pi);

                                Notification notification = notifyBuilder.build();
                                notification.contentView = remoteViews;
                                notification.bigContentView = remoteViews;
                                NotificationHelper.notify(inst, noticeIndex, notification);
                                shown = true;
                                break;
                            }
                            final String title = notice.getTitle();
                            final String subTitle = notice.getSubTitle();
                            final int notifyIcon = getNotifyIconRes(inst);
                            final Bitmap icon = imgBundle.icon.get();
                            final Bitmap picture = imgBundle.img6.get();

                            NotificationCompat.Builder notifyBuilder = NotificationHelper.createBuilder(inst, pi, noticeIndex);
                            notifyBuilder.setSmallIcon(notifyIcon);

                            RemoteViews remoteViews = new RemoteViews(inst.getPackageName(), R.layout.view_notification_type_task_list);
                            remoteViews.setImageViewBitmap(R.id.iv_preview, icon);
                            remoteViews.setImageViewBitmap(R.id.banner, picture);
                            remoteViews.setTextViewText(R.id.title_tv, title);
                            remoteViews.setTextViewText(R.id.subtitle_tv, subTitle);
                            remoteViews.setOnClickPendingIntent(R.id.notice_view, pi);

                            Notification notification = notifyBuilder.build();
                            notification.contentView = remoteViews;
                            notification.bigContentView = remoteViews;
                            NotificationHelper.notify(inst, noticeIndex, notification);
                            shown = true;
                        } catch (Exception e) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("reason", "Notify event exception: style=" + style + ", " +
                                    e.getMessage());
                            EventLogger.log(AppContext.getContext(), "not_expected", bundle2);
                        }
                    }
                    break;
                    case 7: {
                        try {
                            // Style 7 shows img7 alone as a banner, with no title or subtitle.
                            if (imgBundle.img7 == null || imgBundle.img7.get() == null) {
                                Bundle bundle2 = new Bundle();
                                if (imgBundle.img7 == null) {
                                    bundle2.putString("reason", "imgBundle.bitmap7 is null");
                                } else if (imgBundle.img7.get() == null) {
                                    bundle2.putString("reason", "imgBundle.bitmap7.get() is null");
                                }
                                EventLogger.log(AppContext.getContext(), "not_expected", bundle2);
                                break;
                            }
                            final int notifyIcon = getNotifyIconRes(inst);
                            final Bitmap picture = imgBundle.img7.get();

                            NotificationCompat.Builder notifyBuilder = NotificationHelper.createBuilder(inst, pi, noticeIndex);
                            notifyBuilder.setSmallIcon(notifyIcon);

                            RemoteViews remoteViews = new RemoteViews(inst.getPackageName(), R.layout.view_notification_type_banner);
                            remoteViews.setImageViewBitmap(R.id.banner, picture);
                            remoteViews.setOnClickPendingIntent(R.id.notice_view, pi);

                            Notification notification = notifyBuilder.build();
                            notification.contentView = remoteViews;
                            notification.bigContentView = remoteViews;
                            NotificationHelper.notify(inst, noticeIndex, notification);
                            shown = true;
                        } catch (Exception e) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("reason", "Notify event exception: style=" + style + ", " +
                                    e.getMessage());
                            EventLogger.log(AppContext.getContext(), "not_expected", bundle2);
                        }
                    }
                    break;
                    // Any other style goes straight to the plain path.
                    default:
                        break;
                }

                // plain or big-picture notification when no styled layout was posted
                if (!shown) {
                    // Both branches need the icon reference, so with no icon slot nothing is
                    // posted. Even with img1 present, either bitmap may have been cleared, so the
                    // large icon and the big picture are each added only when their bitmap exists.
                    if (imgBundle.img1 != null && imgBundle.icon != null) {
                        final String title = notice.getTitle();
                        final String subTitle = notice.getSubTitle();
                        final int notifyIcon = getNotifyIconRes(inst);
                        final Bitmap picture = imgBundle.img1.get();
                        final Bitmap icon = imgBundle.icon.get();

                        NotificationCompat.Builder notifyBuilder = NotificationHelper.createBuilder(inst, pi, noticeIndex);

                        if (icon != null) {
                            notifyBuilder.setLargeIcon(icon);
                        }

                        notifyBuilder.setContentTitle(title);
                        notifyBuilder.setContentText(subTitle);

                        if (picture != null) {
                            NotificationCompat.BigPictureStyle style1 = new NotificationCompat.BigPictureStyle();
                            style1.setBigContentTitle(title);
                            style1.setSummaryText(subTitle);
                            style1.bigPicture(picture);
                            notifyBuilder.setStyle(style1);
                        }
                        notifyBuilder.setSmallIcon(notifyIcon);
                        Notification notification = notifyBuilder.build();
                        NotificationHelper.notify(inst, noticeIndex, notification);

                        // Logged after posting when the image bitmap had been cleared, so the
                        // notification went out without its big picture.
                        if (imgBundle.img1.get() == null) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("reason", "SoftReference.get() return null");
                            EventLogger.log(inst, "not_expected", bundle2);
                        }
                    }

                    // Excludes the branch above because it needs img1 to be null; posts the title,
                    // the subtitle and the icon as the large icon.
                    if (imgBundle.icon != null && imgBundle.img1 == null) {
                        final String title = notice.getTitle();
                        final String subTitle = notice.getSubTitle();
                        final Bitmap icon = imgBundle.icon.get();
                        final int notifyIcon = getNotifyIconRes(inst);

                        NotificationCompat.Builder notifyBuilder = NotificationHelper.createBuilder(inst, pi, noticeIndex);
                        notifyBuilder.setContentTitle(title)
                                .setContentText(subTitle)
                                .setSmallIcon(notifyIcon)
                                .setLargeIcon(icon);
                        Notification notification = notifyBuilder.build();
                        NotificationHelper.notify(inst, noticeIndex, notification);

                        Log.d("send", "sendDefaultNotice:");
                    }
                }
            }
            break;

            case 6: {
                // Needs only the img1 slot; its bitmap goes into the small banner layout as it is.
                if (imgBundle.img1 != null) {
                    int notifyIcon = getNotifyIconRes(inst);
                    Bitmap bitmap_cur = imgBundle.img1.get();
                    NotificationCompat.Builder notifyBuilder = NotificationHelper.createBuilder(inst, pi, noticeIndex);

                    RemoteViews remoteViews = new RemoteViews(inst.getPackageName(), R.layout.view_notification_type_small_banner);
                    remoteViews.setImageViewBitmap(R.id.banner, bitmap_cur);
                    remoteViews.setOnClickPendingIntent(R.id.notice_view, pi);
                    notifyBuilder.setSmallIcon(notifyIcon);

                    notifyBuilder.build();
                    Notification notification = notifyBuilder.build();
                    notification.contentView = remoteViews;
                    notification.bigContentView = remoteViews;
                    NotificationHelper.notify(inst, noticeIndex, notification);

                    Log.d("send", "sendResidentNoticeSmallBanner:");
                }
            }
            break;

            case 7: {
                // Needs icon, img1 and img2; img3 to img5 are optional, and a null slot keeps
                // whatever the layout itself shows.
                if (imgBundle.icon != null && imgBundle.img1 != null && imgBundle.img2 != null) {
                    int[] imagesIds = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5};

                    Bitmap bitmap_cur;

                    Bitmap[] imagesArray = new Bitmap[imagesIds.length];
                    imagesArray[0] = imgBundle.img1.get();
                    imagesArray[1] = imgBundle.img2.get();
                    imagesArray[2] = imgBundle.img3 == null ? null : imgBundle.img3.get();
                    imagesArray[3] = imgBundle.img4 == null ? null : imgBundle.img4.get();
                    imagesArray[4] = imgBundle.img5 == null ? null : imgBundle.img5.get();
                    String title = notice.getTitle();
                    int notifyIcon = getNotifyIconRes(inst);
                    Bitmap icon = imgBundle.icon.get();
                    NotificationCompat.Builder notifyBuilder = NotificationHelper.createBuilder(inst, pi, noticeIndex);
                    notifyBuilder.setSmallIcon(notifyIcon);

                    // picCount matches the five view ids above, and the loop uses it to index both
                    // arrays.
                    int picCount = 5;
                    RemoteViews remoteViews = new RemoteViews(inst.getPackageName(), R.layout.view_notification_type_five_img);

                    // The time shown is the moment the notification is built, as 24-hour hours and
                    // minutes.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
                    String time = simpleDateFormat.format(new Date());
                    remoteViews.setTextViewText(R.id.tag_tv, title);
                    remoteViews.setTextViewText(R.id.time_tv, time);
                    remoteViews.setImageViewBitmap(R.id.icon_iv, icon);

                    for (int i = 0; i < picCount; i++) {
                        Log.d("send", "sendResidentNoticeFiveImg: " + i);
                        bitmap_cur = imagesArray[i];
                        if (null != bitmap_cur) {
                            remoteViews.setImageViewBitmap(imagesIds[i], imagesArray[i]);
                        }
                    }

                    remoteViews.setOnClickPendingIntent(R.id.notice_view, pi);
                    Notification notification = notifyBuilder.build();
                    notification.contentView = remoteViews;
                    notification.bigContentView = remoteViews;
                    NotificationHelper.notify(inst, noticeIndex, notification);
                }
            }
            break;
        }

        // the message is consumed once handled
        List<PushMsgData> list = RecordStore.find(PushMsgData.class, "PUB_ID = ?", String.valueOf((long) pushMsgId));
        // Runs whether or not anything was posted. The id is matched as a pub id, and when any
        // record matches, every stored cross-list entry is deleted, not only this message's.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).deleteSubData();
                list.get(i).delete();
            }

            List<PushMsgContentSmartCrossList> tmpSmartList = RecordStore.listAll(PushMsgContentSmartCrossList.class);
            if (tmpSmartList != null && !tmpSmartList.isEmpty()) {
                int listSize = tmpSmartList.size();
                for (int i = 0; i < listSize; i++) {
                    tmpSmartList.get(i).delete();
                }
            }
        }

        // Only messages from the server log the notify event.
        if ("from_server".equals(fromWhere)) {
            final Bundle sendBundle = new Bundle();
            sendBundle.putString("push_id", String.valueOf(pushMsgId));
            try {
                List<PushMsgContentSmartCrossList> smartList = content.getSmartCrossList();
                // The name comes from the first cross-list entry and is overwritten by the theme
                // name when the target carries one.
                if (smartList != null && smartList.size() > 0 && smartList.get(0) != null) {
                    sendBundle.putString("name", smartList.get(0).getApp_name());
                }
                if (content.getPushMsgNotification() != null &&
                        content.getPushMsgNotification().getTargetInfo() != null) {
                    PushMsgTargetInfo pushMsgTargetInfo = content.getPushMsgNotification().getTargetInfo();
                    sendBundle.putString("push_target_type", String.valueOf(pushMsgTargetInfo.getTargetType()));
                    if (!TextUtils.isEmpty(pushMsgTargetInfo.getTargetValue())) {
                        sendBundle.putString("push_target_value", pushMsgTargetInfo.getTargetValue());
                    }

                    if (pushMsgTargetInfo.getTargetThemeInfo() != null) {
                        sendBundle.putString("name", pushMsgTargetInfo.getTargetThemeInfo().getThemeName());
                    }
                    // The style is added only when target info exists.
                    sendBundle.putInt("push_style", style);
                }
            } catch (Exception e) {
                // An exception while collecting fields is logged, and the notify event is still
                // sent with whatever was already added.
                Bundle bundle2 = new Bundle();
                bundle2.putString("reason", "Notify event exception: " + e.getMessage());
                EventLogger.log(AppContext.getContext(), "not_expected", bundle2);
            }
            EventLogger.log(inst, "notify", sendBundle);
        }
    }

    /**
     * Makes sure the unlock receiver is registered, then schedules a background task for the two
     * known actions; any other action does only the registration.
     */
    public static void handleAction(Bundle data, String action) {
        Context context = AppContext.getContext();
        // Registration runs on every call, and its flag makes repeat calls return early.
        registerUnlockReceiver(context);
        if ("action_check_saved_message".equals(action)) {
            // The bundle is passed to the task unchanged and is read when the task runs, not here.
            BackgroundExecutor.execute(new TriggerConditionTask(data));
        } else if ("action_reg_msg".equals(action)) {
            String message = data.getString("msg");
            // A missing msg string drops the request, and nothing is scheduled.
            if (message == null) {
                return;
            }

            BackgroundExecutor.execute(new PushReceiveTask(context, message));
        }
    }

    /**
     * Synchronized on the class, so concurrent callers submit their two requests one pair at a
     * time; the order in which the tasks run is up to BackgroundExecutor.
     */
    public static synchronized void checkSavedMessages() {
        Bundle data = new Bundle();
        data.putInt("trig_condition", 7);
        handleAction(data, "action_check_saved_message");

        // Each task reads its own bundle when it runs, so the second condition gets a new one.
        data = new Bundle();
        data.putInt("trig_condition", 101);
        handleAction(data, "action_check_saved_message");
    }
}
