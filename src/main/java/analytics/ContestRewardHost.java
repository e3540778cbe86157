/*
 * Acts as the listener of a Play install referrer connection. On a successful setup it copies the
 * referrer string and its click and install-begin timestamps into the shared ReferrerStore map.
 * Each callback closes the connection and then counts the latch down, so a thread awaiting the
 * latch resumes whether or not referrer data was read.
 */
package analytics;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.concurrent.CountDownLatch;

/**
 * Reads the Play install referrer once the referrer client is connected, into ReferrerStore, and
 * lets the waiting install request go on (the latch) however the connection ends.
 */
public final class ContestRewardHost implements InstallReferrerStateListener {
    public final InstallReferrerClient client;
    public final Context context;
    public final CountDownLatch latch;

    public ContestRewardHost(InstallReferrerClient client, Context context, CountDownLatch latch) {
        this.client = client;
        this.context = context;
        this.latch = latch;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Any other response code skips reading, leaving the map as it was.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                ReferrerDetails details = client.getInstallReferrer();
                ReferrerStore.referrerMap.put("referrer", details.getInstallReferrer());
                ReferrerStore.referrerMap.put("clickTimestampSeconds", details.getReferrerClickTimestampSeconds());
                ReferrerStore.referrerMap.put("installBeginTimestampSeconds", details.getInstallBeginTimestampSeconds());
            } catch (RemoteException e) {
                // the referrer stays unknown
            }
        }
        // Reached after a RemoteException too, so the connection is closed and the waiter released
        // even when reading fails.
        client.endConnection();
        latch.countDown();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // A dropped service releases the waiter as well, so it does not block on a lost
        // connection. No referrer keys are written on this path.
        client.endConnection();
        latch.countDown();
    }
}
