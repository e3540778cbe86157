/*
 * Sends an OpenRTB 2.5 bid request for the MelvoVia bidder and exposes the result through the
 * bidder interface. The constructor puts a ContestRewardHost, holding the config plus user, device
 * and network info, into a BidResponseHandler, which owns the fetcher and is passed as both
 * callback arguments when the request is sent. loadAd replaces response with a fresh BidderResult,
 * builds the JSON body from the host and posts it. destroy cancels by the same tag loadAd used,
 * the host's hash code. getExtras and getAdResponse read response, so they return an empty map or
 * null until loadAd has run.
 */
package app.melvovia.bid;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.POBAdResponse;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.bidding.AbstractBidder;
import ad.bidding.BidResponseHandler;
import ad.bidding.BidderResult;
import ad.core.SdkServices;
import ad.core.SdkSettings;
import callbacks.CallbackHolder;
import callbacks.ObserverHolder;
import network.NetworkClient;
import network.NetworkRequest;

public final class MelvoViaBidRequest extends AbstractBidder<MelvoViaBid> {

    // Handles communication with the call to MelvoVia
    @NonNull public final BidResponseHandler<MelvoViaBid> requestManager;

    // Result of the current request
    @Nullable public BidderResult<MelvoViaBid> response;

    public MelvoViaBidRequest(@NonNull final Context context,
                          @NonNull final MelvoViaRequestConfig config) {
        SdkServices.getSettings();
        ObserverHolder observer = new ObserverHolder();
        CallbackHolder loadCallback = new CallbackHolder();
        NetworkClient urlLoader = SdkServices.getNetworkClient(context.getApplicationContext());
        ContestRewardHost configBuilder = new ContestRewardHost(config, context);

        configBuilder.userInfo = SdkServices.getUserInfo(context.getApplicationContext());
        configBuilder.deviceInfo = SdkServices.getDeviceInfo(context.getApplicationContext());
        configBuilder.networkInfo = SdkServices.getNetworkInfo(context.getApplicationContext());

        // The handler keeps the host as its request context, and loadAd and destroy read it back
        // from there, so the two must stay the same object.
        requestManager = new BidResponseHandler<>(configBuilder, observer, loadCallback, urlLoader);
        requestManager.listener = new BidListener();
    }

    /**
     * Builds and sends the bid request.
     */
    @Override
    public void loadAd() {
        // Keeps track of our current response
        response = new BidderResult<>();

        // Get the URL and headers using the request config.
        ContestRewardHost builder = (ContestRewardHost) requestManager.requestContext;
        MelvoViaRequestConfig config = builder.config;
        // A non-null endpoint override replaces the host's default URL; with debug on, a debug=1
        // query parameter is appended, so a URL with no query gains ?debug=1 and one with a query
        // gains &debug=1.
        String endpoint = (config.endpointOverride != null) ? config.endpointOverride : builder.defaultUrl;
        if (config.debug) {
            endpoint = Uri.parse(endpoint).buildUpon()
                .appendQueryParameter("debug", "1")
                .build()
                .toString();
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("x-openrtb-version", "2.5");

        // Refresh the advertising ID info.
        if (builder.deviceInfo != null) {
            // The advertising ID is refreshed before the body is built, so buildDevice below reads
            // the updated info.
            builder.deviceInfo.updateAdvertisingIdInfo();
        }

        // Generates body for bid request.
        JSONObject body = new JSONObject();
        // A JSONException stops filling the body at the failing field and is only logged, so the
        // request is still sent with whatever fields were added before it.
        try {
            body.put("id", UUID.randomUUID().toString());
            // In OpenRTB, at 1 marks a first-price auction, and cur lists USD as the only
            // currency.
            body.put("at", 1);

            JSONArray currencyArray = new JSONArray();
            currencyArray.put("USD");
            body.put("cur", currencyArray);

            body.put("imp", builder.buildImpressions());
            body.put("app", builder.buildApp(config.appId));
            body.put("device", builder.buildDevice());

            // Add the source object if source info is set
            SdkServices.getSettings();
            if (SdkSettings.getSourceInfo() != null) {
                body.put("source", ContestRewardHost.buildSource());
            }
            JSONObject userObject = builder.buildUser();
            // Empty user and regs objects are left out rather than sent as {}; regs may also come
            // back null.
            if (userObject.length() > 0) {
                body.put("user", userObject);
            }

            // testMode is a nullable Boolean, so the null check avoids an unboxing
            // NullPointerException; test is sent only when it is true.
            if (builder.config.testMode != null && builder.config.testMode)
                body.put("test", 1);

            JSONObject regsObject = builder.buildRegs();
            if (regsObject != null && regsObject.length() > 0) {
                body.put("regs", regsObject);
            }

            JSONObject jObjectExt = builder.buildExt();
            body.put("ext", jObjectExt);
        } catch (JSONException e) {
            POBLog.error("POBRequestBuilder",
                    new StringBuilder("Exception occurred in getBody() : ").append(e.getMessage())
                    .toString());
        }
        String rawBody = body.toString();

        // Create the request.
        NetworkRequest request = new NetworkRequest();
        request.method = NetworkRequest.Method.POST;
        request.body = rawBody;
        request.url = endpoint;
        // The config timeout is in seconds, so a value of 5 becomes 5000.
        request.timeout = config.timeout*1000; // Convert to ms
        // This tag is the same value destroy passes to cancelRequests, which lets destroy cancel
        // the requests this bidder sent.
        request.tag = String.valueOf(builder.hashCode());
        request.headers = headers;

        // Send the request; the handler receives the callbacks.
        POBLog.debug("POBCommunicator", "Sending an Ad request - : %s", request.toString());
        requestManager.fetcher.sendRequest(request, requestManager, requestManager);
    }

    /**
     * Drops the listener and cancels the requests sent for this bidder.
     */
    @Override
    public void destroy() {
        listener = null;
        requestManager.fetcher.cancelRequests(String.valueOf(requestManager.requestContext.hashCode()));
    }

    /**
     * @return this bidder's result keyed by the bidder's id, or an empty map if there is none
     */
    @Override
    @NonNull
    public HashMap getExtras() {
        HashMap map = new HashMap();
        if (response != null) {
            // The handler's latest network result is copied into the response each time extras are
            // read, and the entry is keyed by adId.
            response.networkResult = requestManager.networkResult;
            map.put(adId, response);
        }
        return map;
    }

    /**
     * @return MelvoVia bid information (as MelvoViaBid)
     */
    @Nullable
    @Override
    public POBAdResponse<MelvoViaBid> getAdResponse() {
        return (response != null) ? response.adResponse : null;
    }

    /**
     * Listener for BidResponseHandler to notify about ad fetch responses
     */
    public final class BidListener implements BidResponseHandler.ResponseListener<MelvoViaBid> {
        /**
         * Exposes the enclosing bidder to whatever holds this listener.
         */
        public final MelvoViaBidRequest manager = MelvoViaBidRequest.this;
    }
}
