/*
 * Verifies the app license on the thread that runs it and reports the outcome as a
 * "__LicensingStatus" event. A counter on retryState.provider is shared by every task built from
 * the same RetryState; each run raises it by one. For result codes -1, 257 or 4 while the counter
 * is below 3, the callback sleeps and starts a new task on a new thread instead of reporting. Any
 * other result is packed into JSON and queued on the tracker. Errors from verification or event
 * building are swallowed.
 */
package analytics;

import android.content.Context;

import org.json.JSONObject;

import analytics.EventPayload.RawEvent;
import analytics.LicenseStatusProvider.RetryState;
import analytics.Licensing.Callback;

public final class LicenseCheckTask implements Runnable {
    public final String data;
    public final RetryState retryState;
    public final Tracker session;

    public LicenseCheckTask(RetryState retryState2, Tracker tracker, String str) {
        this.retryState = retryState2;
        this.session = tracker;
        this.data = str;
    }

    public final void run() {
        // Raising the counter first makes the delay grow: with a counter starting at 0, the first
        // retry sleeps 3000 ms, the second 6000 ms, and a third run reaches 3 and reports.
        this.retryState.provider.retryCount++;
        Context context = this.session.context;
        try {
            new LicenseVerifier(context, new Callback() {
                @Override
                public final void onLicenseResult(int i, String str, String str2) {
                    try {
                        LicenseCheckTask.this.retryState.getClass();
                        // Retry these response codes up to three times with a growing delay
                        if (i == -1 || i == 257 || i == 4) {
                            RetryState retryState = LicenseCheckTask.this.retryState;
                            if (retryState.provider.retryCount < 3) {
                                // The sleep blocks the thread delivering the license callback.
                                Thread.sleep(((long) retryState.provider.retryCount) * 3000);
                                LicenseCheckTask licenseCheckTask = LicenseCheckTask.this;
                                RetryState retryState2 = licenseCheckTask.retryState;
                                Tracker tracker = licenseCheckTask.session;
                                String str3 = licenseCheckTask.data;
                                retryState2.getClass();
                                // The new task reuses the same RetryState, so it sees the raised
                                // counter.
                                new Thread(new LicenseCheckTask(retryState2, tracker, str3)).start();
                                return;
                            }
                        }
                        JSONObject jSONObject = new JSONObject();
                        // The code is stored as text, so -1 becomes "-1".
                        jSONObject.put("responseCode", String.valueOf(i));
                        jSONObject.put("signedData", str);
                        jSONObject.put("signature", str2);
                        LicenseCheckTask.this.session.enqueueEvent(new RawEvent("__LicensingStatus", jSONObject.toString()));
                    } catch (Exception unused) {
                    }
                }
            }).verify();
        } catch (Throwable unused) {
        }
    }
}
