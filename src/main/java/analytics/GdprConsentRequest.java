/*
 * Request payload tagged GDPR_CONSENT, sent to the same path as the under-13 request; its
 * validator, created anew per call, treats only status code 200 as success and ignores the body.
 */
package analytics;

import analytics.ApiRequest.ResponseValidator;

public final class GdprConsentRequest extends Payload {

    public GdprConsentRequest(long timestamp) {
        super("GDPR_CONSENT", timestamp);
    }

    public final class GdprConsentValidator implements ResponseValidator {
        public GdprConsentValidator() {}

        @Override
        public boolean validate(Tracker tracker, int responseCode, String responseBody) {
            return responseCode == 200;
        }
    }

    @Override
    public ResponseValidator createResponseHandler() {
        return new GdprConsentValidator();
    }

    @Override
    public String getPath() {
        return "/opengdpr";
    }
}
