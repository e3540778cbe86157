/*
 * Completes three-argument calls from two values fixed at construction plus the one passed to
 * accept, switching on kind. Only kind 1 does its work inline: it logs a redirect, checks the URL,
 * stores it in the browser model and loads it. Every kind from 5 up, and any negative kind, goes
 * to the verification parser branch.
 */
package app.ui.bindings;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.ResizeParams;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ArrayXmlClassParser;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VastBeaconParser;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

public final class RichMediaConsumer implements Consumer {

    /**
     *                0 -- BannerViewModel.g
     *                1 -- browser redirect
     *                2 -- RichMediaAdContentView.b
     *                3 -- ArrayXmlClassParser.b
     *                4 -- VastBeaconParser.a
     *                otherwise -- VerificationParser.c
     */
    public final int kind;

    public final Object target;

    public final Object argument;

    public RichMediaConsumer(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object lambdaParam) {
        switch (kind) {

            case 0:
                BannerViewModel.g((BannerViewModel) target, (BannerError) argument, (BannerView) lambdaParam);
                return;

            case 1:
                // The target is an inner object of the browser code; its this$0 reference reaches
                // the enclosing object whose fields the lines below use.
                final a_2$a callback = (a_2$a) target;
                final String finalUrl = (String) argument;

                final BrowserView lambdaArg = (BrowserView) lambdaParam;

                // The message is logged before the null check below, so logging happens even when
                // that check then rejects the URL.
                callback.this$0.a.debug(LogDomain.BROWSER, "Redirecting to other url: %s", finalUrl);

                // loads the url into the browser model
                final BrowserModel browserModel = callback.this$0.b;
                Objects.requireNonNull(finalUrl, "Parameter url cannot be null for BrowserModel::load");
                // The URL is stored only after the check passes, so a null URL never overwrites
                // the stored value; the same string is then passed to loadUrl.
                browserModel.g = finalUrl;
                // The model's e field is checked separately, after g has already been updated, so
                // an unset field stops the load at this point with the new URL already stored.
                Objects.requireNonNull(browserModel.e).loadUrl(finalUrl);
                return;

            case 2:
                RichMediaAdContentView.b((RichMediaAdContentView) target, (RichMediaWebView) argument, (ResizeParams) lambdaParam);
                return;

            // Kinds 3 and 4 share one shape: a parser as target, a List fixed at construction and
            // the Exception delivered later.
            case 3:
                ArrayXmlClassParser.b((ArrayXmlClassParser) target, (List) argument, (Exception) lambdaParam);
                return;

            case 4:
                VastBeaconParser.a((VastBeaconParser) target, (List) argument, (Exception) lambdaParam);
                return;

            // Every kind from 5 up, and any negative kind, reaches this branch, so target must
            // then be a Verification.Builder and the received value a ParseResult.
            default:
                VerificationParser.c((Verification.Builder) target, (List) argument, (ParseResult) lambdaParam);
        }
    }
}
