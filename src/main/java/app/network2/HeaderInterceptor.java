/*
 * Decorates each outgoing OkHttp request with a signature query parameter and a set of identifying
 * headers, then passes it down the chain. The signature is an MD5 hex digest of the app key,
 * version and device id; it is computed on the first request and cached in the sign field for
 * later ones. The headers carry a composed User-Agent, locale, device model, device ids, OS level
 * and app identifiers. While context is null, each request fails with a NullPointerException.
 */
package app.network2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import app.deviceid.DeviceIdentifier;
import app.network.AppHelpers;
import com.norsalix.art.NumberPuzzleApplication;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public Context context;
    /**
     * Cached signature; while it is null or empty, intercept rebuilds it on the next request.
     */
    public String sign;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        if (this.context == null) {
            throw new NullPointerException("Please call RequestManager.getInstance().init(context) first");
        } else {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            HttpUrl.Builder urlBuilder = request.url().newBuilder();

            // Only the first request, or one that follows an empty result, builds the signature;
            // later requests reuse the cached value.
            if (TextUtils.isEmpty(this.sign)) {
                Context appContext = this.context.getApplicationContext();
                String appKey = "YOUR_APP_KEY";
                String appVer = "34";
                String deviceId = DeviceIdentifier.getUid(appContext);

                Locale locale = Locale.US;
                String format = "app_key%1$sapp_version%2$sduid%3$s";
                Object[] payload = new Object[]{appKey, appVer, deviceId};
                // Concatenates labels and values: key K, version 34 and device id D give
                // "app_keyKapp_version34duidD".
                String dataString = String.format(locale, format, Arrays.copyOf(payload, payload.length));

                String md5String = "";
                if (!dataString.isEmpty()) {
                    try {
                        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                        // Encodes with the platform default charset, which on Android is UTF-8.
                        byte[] bytes = dataString.getBytes();
                        messageDigest.update(bytes);
                        byte[] digest = messageDigest.digest();
                        if (digest != null && digest.length != 0) {
                            StringBuffer sb = new StringBuffer();

                            for(int i = 0; i < digest.length; ++i) {
                                // Masks each byte to 0..255 so negative bytes read as unsigned,
                                // and pads values below 16 with a zero so each byte yields two hex
                                // digits: 0x0A becomes "0a" and -1 becomes "ff".
                                int value = digest[i] & 255;
                                if (value < 16) {
                                    sb.append("0");
                                }

                                sb.append(Integer.toHexString(value));
                            }

                            md5String = sb.toString();
                        }
                    } catch (NoSuchAlgorithmException ex) { }
                }

                String signLog = String.format("sign original string %1$s %n%2$s", Arrays.copyOf(new Object[]{dataString, md5String}, 2));
                this.sign = md5String;
            }

            if (!TextUtils.isEmpty(this.sign)) {
                urlBuilder.addQueryParameter("sign", this.sign);
            }

            Context appContext = this.context.getApplicationContext();
            String country = Locale.getDefault().getCountry();
            // OkHttp rejects header values with characters outside printable ASCII, so the country
            // falls back to US, and the language below to en, when the check fails.
            if (!AppHelpers.isPrintableAscii(country)) {
                country = "US";
            }

            String language = Locale.getDefault().getLanguage();
            if (!AppHelpers.isPrintableAscii(language)) {
                language = "en";
            }
            String deviceId = DeviceIdentifier.getUid(appContext);
            int mDeviceDensity = Resources.getSystem().getDisplayMetrics().densityDpi;

            Locale locale = Locale.US;
            String format = "%s/%s (%s/%s) Country/%s Language/%s System/android Version/%s Screen/%s";
            Object[] payload = new Object[]{"com.board.free.number.match.puzzle.game", "34",
                    deviceId, "YOUR_APP_KEY", country, language,
                    String.valueOf(android.os.Build.VERSION.SDK_INT), String.valueOf(mDeviceDensity)};

            // With device id D, country DE, language de, SDK 33 and density 420, this yields
            // "<package>/34 (D/<key>) Country/DE Language/de System/android Version/33
            // Screen/420".
            String userAgent = String.format(locale, format, Arrays.copyOf(payload, payload.length));
            builder.addHeader("User-Agent", userAgent);
            builder.addHeader("Accept-Charset", "UTF-8");
            try {
                String userLang = Locale.getDefault().toString();
                builder.addHeader("Accept-Language", userLang);
            } catch (Exception ex) {
                builder.addHeader("Accept-Language", "en_US");
            }

            String versionString = Build.MODEL;
            // The same ASCII guard applies to the device model, which manufacturers can set to any
            // text.
            if (!AppHelpers.isPrintableAscii(versionString)) {
                versionString = "Unknown";
            }
            builder.addHeader("X-Model", versionString);

            String mVuid = NumberPuzzleApplication.Companion.getDeviceVuid();
            builder.addHeader("Vuid", mVuid);
            builder.addHeader("Api-Version", "2");
            builder.addHeader("X-APP-ID", "YOUR_APP_KEY");
            builder.addHeader("X-PKG-NAME", "com.board.free.number.match.puzzle.game");
            builder.addHeader("X-VER-CODE", "34");

            // Reads the device id again, this time from the stored context rather than its
            // application context.
            deviceId = DeviceIdentifier.getUid(context);
            builder.addHeader("X-DEVICE-ID", deviceId);

            String osVer = "" + android.os.Build.VERSION.SDK_INT;
            builder.addHeader("X-OS-VER", osVer);
            builder.addHeader("X-OS-NAME", "Android");
            String channel = "GooglePlay";
            builder.addHeader("X-CHANNEL", channel);
            // urlBuilder.build() is taken only after the sign value was handed to urlBuilder above.
            builder.url(urlBuilder.build());
            Request mRequest = builder.build();

            // Wraps any exception from the rest of the chain, including runtime ones, in an
            // IOException, so callers only see IOException from this interceptor.
            try {
                return chain.proceed(mRequest);
            } catch (Exception ex) {
                throw new IOException(ex);
            }
        }
    }
}
