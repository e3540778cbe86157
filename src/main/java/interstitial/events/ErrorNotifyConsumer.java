/*
 * Holds four captured values and a kind, and on accept passes them together with the accepted
 * value to one of three static methods. Kind 0 calls EventListenerNotifications.k with the value
 * as an EventListener. Kind 1 calls ArrayXmlClassParser.c with the value as a String, and every
 * other kind calls VerificationParser.e, also with a String. What first through fourth hold
 * depends on the kind, so constructor arguments must match the types that the chosen branch casts
 * them to.
 */
package interstitial.events;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialError;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class ErrorNotifyConsumer implements Consumer {

    public final int kind;
    /**
     * These are stored untyped, so passing the wrong type shows up as ClassCastException in accept
     * rather than at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ErrorNotifyConsumer(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                EventListenerNotifications notifications = (EventListenerNotifications) first;
                InterstitialError error = (InterstitialError) second;
                String str1 = (String) third;
                String str2 = (String) fourth;
                EventListener listener = (EventListener) value;
                EventListenerNotifications.k(notifications, error, str1, str2, listener);
                break;
            }
            case 1: {
                ArrayXmlClassParser parser = (ArrayXmlClassParser) first;
                RegistryXmlParser xmlParser = (RegistryXmlParser) second;
                List list1 = (List) third;
                List list2 = (List) fourth;
                String str = (String) value;
                ArrayXmlClassParser.c(parser, xmlParser, list1, list2, str);
                break;
            }
            // The order differs from kind 1 here: first is the parser, the lists move to second
            // and third, and fourth is the builder.
            default: {
                RegistryXmlParser xmlParser = (RegistryXmlParser) first;
                List list1 = (List) second;
                List list2 = (List) third;
                Verification.Builder builder = (Verification.Builder) fourth;
                String str = (String) value;
                VerificationParser.e(xmlParser, list1, list2, builder, str);
                break;
            }
        }
    }
}
