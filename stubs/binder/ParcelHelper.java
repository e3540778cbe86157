// Stand-in for binder.ParcelHelper, the renamed parcel helper of the Play Store's AIDL classes (not
// published under this name): the marker written before a parcelable that is present.
package binder;

public final class ParcelHelper {
    public static final int MARKER = 1;

    private ParcelHelper() {
    }
}
