/*
 * Request payload tagged CUSTOM_USER_ID with a fixed server path. Each call to
 * createResponseHandler returns a new validator, and that validator passes a response only when
 * the code is exactly 200 and a JSON body's status field matches ok in any letter case.
 */
package analytics;

import analytics.ApiRequest.ResponseValidator;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public final class CustomUserIdRequest extends Payload {

    public static final int FAILURE_CODE = 0;

    static {
        new Logger(CustomUserIdRequest.class.getSimpleName());
    }

    public final class CustomUserIdValidator implements ResponseValidator {

        public CustomUserIdValidator() {}

        @Override
        public boolean validate(Tracker tracker, int responseCode, String responseBody) {
            // Any other code, including other 2xx codes, fails without the body being read.
            if (responseCode != 200) {
                return false;
            }
            // A 200 response still needs an "ok" status in its body.
            try {
                // A missing status defaults to an empty string, so it fails as well.
                if (!new JSONObject(responseBody)
                        .optString("status", "")
                        .equalsIgnoreCase("ok")) {
                    return false;
                }
            } catch (JSONException e) {
                return false;
            }
            return true;
        }
    }

    public CustomUserIdRequest(long timestamp) {
        super("CUSTOM_USER_ID", timestamp);
    }

    @Override
    public ResponseValidator createResponseHandler() {
        return new CustomUserIdValidator();
    }

    @Override
    public String getPath() {
        return "/set_device_for_custom_id";
    }
}
