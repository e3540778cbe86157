package analytics;

import android.content.Context;

/**
 * Keeps the device facts of its context once DeviceInfoInitTask has read them.
 */
public abstract class DeviceInfoHolder {
    public Context context;
    public DeviceInfo deviceInfo;
}
