/*
 * Request payload tagged GDPR_UNDER_13, sent to the same path as the consent request; its
 * validator, created anew per call, treats only status code 200 as success and ignores the body.
 */
package analytics;

import analytics.ApiRequest.ResponseValidator;

public final class GdprUnder13Request extends Payload {

    public GdprUnder13Request(long timestamp) {
        super("GDPR_UNDER_13", timestamp);
    }

    public final class GdprUnder13Validator implements ResponseValidator {
        public GdprUnder13Validator() {}

        @Override
        public boolean validate(Tracker tracker, int responseCode, String responseBody) {
            return responseCode == 200;
        }
    }

    @Override
    public ResponseValidator createResponseHandler() {
        return new GdprUnder13Validator();
    }

    @Override
    public String getPath() {
        return "/opengdpr";
    }
}
