/*
 * Runnable that builds DeviceInfo from the holder's context and stores it on the holder; any
 * exception leaves the previous value untouched.
 */
package analytics;

public final class DeviceInfoInitTask implements Runnable {
    public final DeviceInfoHolder owner;

    public DeviceInfoInitTask(DeviceInfoHolder owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.deviceInfo = new DeviceInfo(owner.context);
        } catch (Exception e) {
        }
    }
}
