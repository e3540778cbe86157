package analytics;

/**
 * The answers of the licence check: the licence server's response code (LICENSED, NOT_LICENSED, or
 * an error such as ERROR_CONTACTING_SERVER when it can't be reached), with the data it signed and
 * its signature.
 */
public final class Licensing {
    public static final int LICENSED = 0;
    public static final int NOT_LICENSED = 1;
    public static final int ERROR_CONTACTING_SERVER = 0x101;

    public interface Callback {
        void onLicenseResult(int responseCode, String signedData, String signature);
    }

    private Licensing() {
    }
}
