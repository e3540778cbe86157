/*
 * Performs one HTTP exchange on an already configured connection: connect, read the status and the
 * whole body, then return the ResponseValidator's verdict on them. The static block sets
 * retryCount to 0 and fills tableNames.
 */
package analytics;

import logging.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

import analytics.ApiRequest.ResponseValidator;

public final class HttpResponseReader {
    public static final String[] tableNames;
    public static int retryCount;

    static {
        String simpleName = HttpResponseReader.class.getSimpleName();
        new Logger(simpleName);
        retryCount = 0;
        tableNames = new String[]{"e", "global_properties"};
    }

    public static boolean readResponse(Tracker tracker, ResponseValidator responseValidator, long j, int i, HttpURLConnection httpURLConnection) throws IOException {
        httpURLConnection.connect();
        int responseCode = httpURLConnection.getResponseCode();
        StringBuffer stringBuffer = new StringBuffer();
        InputStream inputStream = httpURLConnection.getInputStream();
        // Decompresses only when Content-Encoding is exactly "gzip"; any other value, or none, is
        // read as plain text.
        InputStreamReader inputStreamReader = (httpURLConnection.getContentEncoding() == null || !httpURLConnection.getContentEncoding().equals("gzip")) ? new InputStreamReader(inputStream) : new InputStreamReader(new GZIPInputStream(inputStream));
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        // Lines are joined with no separator, so a body of "a" newline "b" reaches the validator
        // as "ab".
        while (true) {
            String readLine = bufferedReader.readLine();
            if (readLine == null) {
                break;
            }
            stringBuffer.append(readLine);
        }
        String stringBuffer2 = stringBuffer.toString();
        // The body is fully read before disconnecting, so the validator only sees a finished
        // string.
        httpURLConnection.disconnect();
        int i2 = Utils.logTag;
        System.currentTimeMillis();
        return responseValidator.validate(tracker, responseCode, stringBuffer2);
    }
}
