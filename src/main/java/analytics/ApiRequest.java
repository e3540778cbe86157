/*
 * Server request contract: a URL path and a validator judging each response.
 */
package analytics;

public interface ApiRequest {

    interface ResponseValidator {
        boolean validate(Tracker instance, int responseCode, String body);
    }

    String getPath();

    ResponseValidator createValidator();
}
