/*
 * Binds two values, target and argument, at construction, so that a later single-value accept call
 * can complete a three-argument static call. Kind picks which of four methods receives them, and
 * every kind other than 0, 1 and 2 goes to the RegistryXmlParser branch.
 */
package app.ui.bindings;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

public final class RewardedConsumer implements Consumer {

    /**
     *                0 -- BannerViewModel.n
     *                1 -- RewardedAdEventListenerNotifications.j
     *                2 -- RichMediaAdContentView.d
     *                otherwise -- RegistryXmlParser.a
     */
    public final int kind;

    public final Object target;

    public final Object argument;

    public RewardedConsumer(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object lambdaParam) {
        switch (kind) {

            case 0:
                BannerViewModel.n((BannerViewModel) target, (Consumer) argument, (Boolean) lambdaParam);
                return;

            case 1:
                // The order differs here: the received value comes first as the listener, then
                // target and argument, so one stored Throwable can be reported to each listener
                // passed in.
                RewardedAdEventListenerNotifications.j(
                        (EventListener) lambdaParam,
                        (RewardedAdEventListenerNotifications) target,
                        (Throwable) argument);
                return;

            case 2:
                RichMediaAdContentView.d((RichMediaAdContentView) target,
                        (RichMediaAdContentView.Callback) argument, (Whatever) lambdaParam);
                return;

            default:
                // In this branch target must be a String and argument an Exception, while the
                // received value is the Consumer; null values pass the casts and go through
                // unchanged.
                RegistryXmlParser.a((String) target, (Exception) argument, (Consumer) lambdaParam);
        }
    }
}
