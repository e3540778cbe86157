/*
 * Collects install attribution and then sends the install event, doing nothing when
 * Tracker.instance is null. On a first install it reads a preinstall value for this package from a
 * content provider, then asks the install referrer service for referrer data. It stores both on
 * the tracker before calling sendInstall. On later launches it sends immediately with the stored
 * timestamp.
 */
package analytics;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.android.installreferrer.api.InstallReferrerClient;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ReferrerFetchTask implements Runnable {
    public final Tracker session;
    public final long timestamp;

    public ReferrerFetchTask(long j, Tracker tracker) {
        this.session = tracker;
        this.timestamp = j;
    }

    public final void run() {
        if (Tracker.instance != null) {
            Tracker tracker = this.session;
            if (tracker.firstInstall) {
                Context context = tracker.context;
                String dtReferrer = null;
                // Preinstall tracking data exposed by a content provider on the device
                String format = String.format("content://%s/%s", new Object[]{"com.singular.preinstall", "trackers"});
                try {
                    // Selects the encrypted_data column of the row matching this app's package
                    // name.
                    Cursor query = context.getContentResolver().query(Uri.parse(format), new String[]{"encrypted_data"}, "package_name=?", new String[]{context.getPackageName()}, null);
                    // A null cursor, an empty cursor or a thrown query error all leave dtReferrer
                    // null.
                    if (query == null) {
                    } else if (!query.moveToFirst()) {
                        query.close();
                    } else {
                        String string = query.getString(0);
                        query.close();
                        dtReferrer = string;
                    }
                } catch (Exception unused2) {
                }
                tracker.dtReferrer = dtReferrer;
                Tracker tracker2 = this.session;
                long j = this.timestamp;
                tracker2.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                Context context2 = tracker2.context;
                HashMap hashMap = ReferrerStore.referrerMap;
                CountDownLatch countDownLatch = new CountDownLatch(1);
                InstallReferrerClient build = InstallReferrerClient.newBuilder(context2).build();
                build.startConnection(new ContestRewardHost(build, context2, countDownLatch));
                try {
                    // Waits at most 2 seconds; after a timeout or interrupt the map is read
                    // anyway, holding whatever it contains at that moment.
                    countDownLatch.await(2, TimeUnit.SECONDS);
                } catch (InterruptedException unused3) {
                    HashMap hashMap2 = ReferrerStore.referrerMap;
                }
                tracker2.installReferrer = ReferrerStore.referrerMap;
                // The referrer time is the moment before the connection started, not when the data
                // arrived.
                tracker2.installReferrerTime = Utils.timestampOf(currentTimeMillis);
                // The install is sent with the constructor's timestamp, not the time the fetch
                // ended.
                Tracker.sendInstall(j);
            } else {
                Tracker.sendInstall(this.timestamp);
            }
        }
    }
}
