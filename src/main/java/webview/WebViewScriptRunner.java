/*
 * Evaluates a stored JavaScript string for an ad unit when run, logging any failure with the ad
 * unit id and the Android API level.
 */
package webview;

import android.os.Build;
import android.util.Log;

import com.ironsource.sdk.b.b_2;

public final class WebViewScriptRunner implements Runnable  {
    public b_2 host;
    public String script;
    public String adUnitId;

    @Override
    public final void run() {
        try {
            this.host.c.evaluateJavascript(this.script, null);
        } catch (Throwable e) {
            Log.e(this.host.e, "injectJavaScriptIntoWebView | Error while trying inject JS into external adUnit: " + this.adUnitId + "Android API level: " + Build.VERSION.SDK_INT);
        }
    }

    public WebViewScriptRunner(final b_2 host, final String script, final String adUnitId) {
        this.host = host;
        this.script = script;
        this.adUnitId = adUnitId;
    }
}
