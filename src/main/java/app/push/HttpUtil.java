/*
 * Performs a blocking HTTP GET and returns the whole response body as a string, so it must run off
 * the main thread. The request uses a ten-second connect and read timeout, the default locale as
 * Accept-Language, and a User-Agent built from the context and LaunchConfig's signatureHash. Any
 * failure, including a status outside 2xx, reaches the caller as a RuntimeException that names the
 * URL.
 */
package app.push;

import android.content.Context;

import app.prefs.RequestInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Push NetWork Request Tool Class
 */

public final class HttpUtil {

    public static String fetchUrlContent(Context context, String url) throws Exception {
        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setRequestProperty("connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Accept-Charset", "UTF-8");
            httpURLConnection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
            httpURLConnection.setRequestProperty("User-Agent", RequestInfo.buildUserAgent(context,
                    LaunchConfig.instance.signatureHash));
            int responseCode = httpURLConnection.getResponseCode();
            // Any status from 200 to 299 counts as success. For example, 201 is read normally,
            // while 304 or 404 goes to the error branch.
            if (responseCode >= 200 && responseCode < 300) {
                inputStream = httpURLConnection.getInputStream();
                outputStream = new ByteArrayOutputStream();
                // The body is copied in 128-byte chunks until read returns -1.
                // ByteArrayOutputStream.toString then decodes it with the platform default
                // charset.
                byte buf[] = new byte[128];
                int ch;
                while ((ch = inputStream.read(buf)) != -1) {
                    outputStream.write(buf, 0, ch);
                }
                outputStream.flush();
                return outputStream.toString();

            } else {
                // This exception is caught by the catch below and wrapped again, so the caller
                // sees the URL followed by this status text.
                throw new RuntimeException("responseCode is not 200 ... " + httpURLConnection
                        .getResponseCode());
            }
        } catch (Exception e) {
            // The new exception keeps only the cause's message, not the cause itself or its stack
            // trace.
            throw new RuntimeException("doGetUrl: " + url + "\n" + "response has Exception: "
                    + e.getMessage());
        } finally {
            // release resources
            if (inputStream != null) {
                // Closing runs whether the read succeeded or failed. Close errors are swallowed so
                // they never replace the returned body or the exception being thrown.
                try {
                    inputStream.close();
                } catch (IOException ioException) {
                    // ignored
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ioException) {
                    // ignored
                }
            }
            // The connection is released last, after both streams are closed.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

}
