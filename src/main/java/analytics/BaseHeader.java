package analytics;

/**
 * Parameters common to the tracker's requests.
 */
public class BaseHeader extends FilteredStringMap {
    /** Adds the device's identifier. */
    public void putDeviceIds(DeviceInfo deviceInfo) {
        put("andi", deviceInfo.androidId);
    }
}
