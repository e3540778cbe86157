package analytics;

/**
 * Counts the attempts of the licence check; each attempt's RetryState points at the same provider,
 * so the count runs across the retries.
 */
public final class LicenseStatusProvider {
    public int retryCount;

    public static final class RetryState {
        public final LicenseStatusProvider provider;

        public RetryState(LicenseStatusProvider provider) {
            this.provider = provider;
        }
    }
}
