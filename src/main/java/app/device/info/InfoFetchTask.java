/*
 * Runnable that, when run, passes the value b_2.a returns for the stored context to the stored
 * callback.
 */
package app.device.info;

import android.content.Context;

import com.ironsource.sdk.service.b_2;
import com.ironsource.sdk.service.d_2;

public final class InfoFetchTask implements Runnable {
    public d_2 callback;
    public Context context;

    public InfoFetchTask(Context context, d_2 callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            callback.a(b_2.a(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
