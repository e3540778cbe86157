/*
 * Keeps one process-wide list of idle reminder items and stores it as JSON in shared preferences
 * under idle_item_list. restoreItems merges the stored list into memory. refreshItems records the
 * refresh time, clears every handled flag and sets each trigger time to now plus the item's
 * interval. showDueNotifications then posts each item whose time has passed, taking the content
 * from the item itself or from the registered provider. Items are identified by pubId alone, so
 * two items with the same pubId count as one.
 */
package app.notify;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.smartcross.app.model.PushMsgContent;

import app.context.BackgroundExecutor;
import app.prefs.PrefsCache;
import app.push.PuzzleUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class IdleReminderManager {
    /**
     * Has no locking, and every static method iterates it. Changing it from another thread during
     * one of those loops makes the iterator throw ConcurrentModificationException.
     */
    public final static ArrayList<IdleItem> idleItems = new ArrayList();
    /**
     * Gson needs this token to build a typed ArrayList<IdleItem> from the stored JSON.
     */
    public static final Type listType = (new TypeToken<ArrayList<IdleItem>>() {
    }).getType();
    public static final Gson gson = new Gson();
    /**
     * Consulted only for items that have no notification of their own. While it is null, such
     * items are marked handled but never shown.
     */
    public static IdleNotificationProvider notificationProvider = null;

    /**
     * Adds an item with pubId 0 and interval 0 and saves the list, unless an item with pubId 0
     * already exists. In that case the loop exits and nothing is added or saved. The new item is
     * due at once, because its trigger time is its creation time.
     */
    public static void addDefaultItem() {
        Iterator iterator = idleItems.iterator();

        IdleItem item;
        do {
            if (!iterator.hasNext()) {
                IdleItem defaultItem = new IdleItem();
                idleItems.add(defaultItem);
                SharedPreferences masterPrefs = PuzzleUtil.smartPrefs.getPrefs();
                PrefsCache.putValue("idle_item_list", gson.toJson(idleItems), masterPrefs);
                return;
            }

            item = (IdleItem) iterator.next();
        } while (item.pubId != 0);

    }

    public static void showDueNotifications() {
        // A stored value of 0 or less means no refresh has been recorded, and then nothing fires.
        long lastUpdateTime = PuzzleUtil.smartPrefs.getLong("idle_last_update_time");
        if (lastUpdateTime > 0L) {
            long now = System.currentTimeMillis();
            boolean bNeedSave = false;
            Iterator iterator = idleItems.iterator();

            while (iterator.hasNext()) {
                IdleItem item = (IdleItem) iterator.next();
                // Each item fires at most once per refresh. handled stays true until refreshItems
                // clears it. An item due at the refresh itself (interval 0) is due now.
                if (item.nextTriggerTime <= now && !item.handled) {
                    item.handled = true;
                    bNeedSave = true;
                    String title = null;
                    String pushMessage = null;
                    String iconUrl = "";
                    String imageUrl = null;
                    String activity = null;
                    String activityIntentKey = null;
                    String activityIntentValue = null;
                    // The item's own notification takes priority. Only provider content sets
                    // activity and the two intent values, and for an item's own notification they
                    // stay null.
                    if (item.notification == null) {
                        if (notificationProvider != null) {
                            IdleNotification iNotification = notificationProvider.getNotification();
                            title = iNotification.title;
                            pushMessage = iNotification.subTitle;
                            iconUrl = "";
                            imageUrl = iNotification.image;
                            activity = iNotification.activity;
                            activityIntentKey = iNotification.activityIntentKey;
                            activityIntentValue = iNotification.activityIntentValue;
                        }
                    } else {
                        title = item.notification.title;
                        pushMessage = item.notification.subTitle;
                        iconUrl = "";
                        imageUrl = item.notification.image;
                    }

                    // iconUrl is never null here, so the check comes down to title, subtitle and
                    // image. If any of these is null, nothing is posted, yet the item stays
                    // handled and is saved.
                    if (title != null && pushMessage != null && iconUrl != null && imageUrl != null) {
                        int pubId = item.pubId;
                        JSONObject msgData = new JSONObject();

                        try {
                            JSONObject targetInfo = new JSONObject();
                            targetInfo.put("targetType", 25);
                            targetInfo.put("targetValue", "");
                            JSONObject notfication = new JSONObject();
                            notfication.put("title", title);
                            notfication.put("subTitle", pushMessage);
                            notfication.put("icon", iconUrl);
                            notfication.put("img1", imageUrl);
                            notfication.put("remindShock", 1);
                            notfication.put("remindRing", 1);
                            notfication.put("force", 1);
                            notfication.put("activityToLaunch", activity);
                            notfication.put("activityIntentKey", activityIntentKey);
                            notfication.put("activityIntentValue", activityIntentValue);
                            notfication.put("targetInfo", targetInfo);
                            msgData.put("notification", notfication);
                            msgData.put("pubId", pubId);
                        } catch (JSONException e) {
                        }

                        String content = msgData.toString();

                        try {
                            // Building the message as JSON and reading it back with Gson gives a
                            // PushMsgContent filled from these field names. Any failure here skips
                            // only this item.
                            PushMsgContent msgContent = (PushMsgContent) gson.fromJson(content, PushMsgContent.class);
                            // The notification is prepared on the background executor, so it may
                            // appear after this method has returned.
                            BackgroundExecutor.execute(new IdleNotificationTask(item, msgContent));
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // Saves only when at least one item was marked, which stores the new handled flags.
            if (bNeedSave) {
                SharedPreferences masterPref = PuzzleUtil.smartPrefs.getPrefs();
                PrefsCache.putValue("idle_item_list", gson.toJson(idleItems), masterPref);
            }

        }
    }

    /**
     * Stored items are merged into memory through a LinkedHashSet. In-memory items come first, and
     * a stored item whose pubId is already present is dropped. For example, memory [0] and stored
     * [0, 7] give memory's 0 followed by stored 7. Trigger times are then reset from now, even
     * when nothing was stored or parsing failed.
     */
    public static void restoreItems() {
        try {
            SharedPreferences masterPref = PuzzleUtil.smartPrefs.getPrefs();
            String idleItemListString = (String) PrefsCache.getValue("idle_item_list", "", String.class, masterPref);
            if (!TextUtils.isEmpty(idleItemListString)) {
                // A malformed string throws here, and the catch leaves the list as it was.
                List<IdleItem> receivedIdleItems = (List) gson.fromJson(idleItemListString, listType);
                Set itemSet = new LinkedHashSet();
                itemSet.addAll(idleItems);
                itemSet.addAll(receivedIdleItems);
                idleItems.clear();
                idleItems.addAll(itemSet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long now = System.currentTimeMillis();
        rescheduleItems(now);
    }

    /**
     * Starts a new cycle. It records now as the refresh time, lets every item fire again, counts
     * each trigger time from now and saves the list, so the stored items carry the new times.
     */
    public static void refreshItems() {
        long now = System.currentTimeMillis();
        SharedPreferences masterPref = PuzzleUtil.smartPrefs.getPrefs();
        PrefsCache.putValue("idle_last_update_time", now, masterPref);
        Iterator iterator = idleItems.iterator();

        while (iterator.hasNext()) {
            IdleItem item = (IdleItem) iterator.next();
            item.handled = false;
        }

        rescheduleItems(now);
        masterPref = PuzzleUtil.smartPrefs.getPrefs();
        PrefsCache.putValue("idle_item_list", gson.toJson(idleItems), masterPref);
    }

    /**
     * Each new time is counted from the given now, not from the item's previous trigger time, so
     * repeated calls push items further out instead of keeping a fixed rhythm.
     */
    public static void rescheduleItems(long now) {
        Iterator iterator = idleItems.iterator();

        while (iterator.hasNext()) {
            IdleItem item = (IdleItem) iterator.next();
            // The product is computed in long, so any int interval fits (24 gives 86,400,000
            // ms).
            item.nextTriggerTime = now + (long) item.intervalHours * 3600 * 1000;
        }

    }

    /**
     * Gson stores and restores these public fields by name, so renaming one stops saved lists from
     * restoring that field. equals and hashCode use only pubId, which the set merge in
     * restoreItems relies on.
     */
    public static final class IdleItem {
        public int pubId = 0;
        public int intervalHours = 0;
        public IdleNotification notification = null;
        public boolean handled = false;
        /**
         * A newly created item is due immediately until something reschedules it.
         */
        public long nextTriggerTime = System.currentTimeMillis() + 0L;

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof IdleItem) {
                IdleItem p = (IdleItem) obj;
                return p.pubId == this.pubId;
            } else {
                return false;
            }
        }

        @Override
        public final int hashCode() {
            return this.pubId;
        }
    }

    /**
     * Called once for each due item that has no notification of its own, and it must return a
     * non-null object.
     */
    public interface IdleNotificationProvider {
        IdleNotification getNotification();
    }

    /**
     * The constructor does not set activity or the two intent fields, so they stay null unless
     * assigned afterwards.
     */
    public static final class IdleNotification {
        public String title = null;
        public String subTitle = null;
        public String image = null;
        public String activity;
        public String activityIntentKey;
        public String activityIntentValue;

        public IdleNotification(String title, String subTitle, String image) {
            this.title = title;
            this.subTitle = subTitle;
            this.image = image;
        }
    }
}
