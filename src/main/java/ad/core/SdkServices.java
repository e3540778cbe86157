/*
 * Hands out process-wide singletons of the network client, device info, user info and network
 * info, each built on its first request. Every getter is synchronized on the class, so concurrent
 * first calls still build one instance. Settings come from SdkSettings' eagerly made singleton.
 */
package ad.core;

import android.content.Context;

import androidx.annotation.NonNull;

import network.NetworkClient;

/**
 * The shared services of the ad pipeline, made once per process.
 */
public final class SdkServices {
    private static NetworkClient networkClient;
    private static DeviceInfo deviceInfo;
    private static UserInfo userInfo;
    private static NetworkInfo networkInfo;

    private SdkServices() {
    }

    @NonNull
    public static SdkSettings getSettings() {
        return SdkSettings.getInstance();
    }

    @NonNull
    public static synchronized NetworkClient getNetworkClient(@NonNull Context context) {
        // The context is not used when building the client.
        if (networkClient == null) {
            networkClient = new NetworkClient();
        }
        return networkClient;
    }

    @NonNull
    public static synchronized DeviceInfo getDeviceInfo(@NonNull Context context) {
        // Only the first caller's context builds the instance and later contexts are ignored.
        // DeviceInfo reads screen size and density in its constructor, so those values stay as
        // they were at that first call.
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(context);
        }
        return deviceInfo;
    }

    @NonNull
    public static synchronized UserInfo getUserInfo(@NonNull Context context) {
        if (userInfo == null) {
            userInfo = new UserInfo(context);
        }
        return userInfo;
    }

    @NonNull
    public static synchronized NetworkInfo getNetworkInfo(@NonNull Context context) {
        if (networkInfo == null) {
            networkInfo = new NetworkInfo(context);
        }
        return networkInfo;
    }
}
