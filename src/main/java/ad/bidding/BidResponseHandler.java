/*
 * Turns ad server JSON responses into parsed bids and reports each outcome to the manager behind a
 * bid request's listener. The constructor registers this handler as both the parser's observer and
 * the session's callback. onSuccess later reaches the handler and its listener again through those
 * two links, so construction must come before any response is delivered. onSuccess reads logging
 * and send-all-bids settings from the response's custom data, builds one MelvoViaBid per usable
 * entry of each seatbid, and hands the finished response to that manager. Fetch failures, null
 * input and a missing response or custom data are reported through notifyError instead.
 */
package ad.bidding;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.melvovia.bid.MelvoViaBidRequest;
import app.melvovia.bid.MelvoViaBid;
import app.melvovia.bid.MelvoViaContext;
import app.melvovia.bid.MelvoViaReward;

import com.pubmatic.sdk.common.log.POBLog;
import com.pubmatic.sdk.common.models.POBAdResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.AdError;

import network.AdFetcher;
import network.NetworkResult;

import callbacks.CallbackHolder;
import callbacks.ObserverHolder;

import ad.util.ViewUtils;

/**
 * Receives ad server responses and turns them into bids.
 */

public final class BidResponseHandler<AdDescriptorType extends AdDescriptor> implements AdFetcher.SuccessListener,
        BidParser.BidParseListener<AdDescriptorType>, BidSession.BidSessionListener<AdDescriptorType>, AdFetcher.ErrorListener {

    @NonNull
    public final AdFetcher fetcher;

    @NonNull
    public final BidParser parser;

    /**
     * The constructor points this session's callback at the handler, and onSuccess finds the
     * success listener through that callback.
     */
    @NonNull
    public final BidSession<AdDescriptorType> session;

    /**
     * Null until assigned, and while null, results and errors are dropped without any callback.
     * Both reporting paths cast it to MelvoViaBidRequest.BidListener.
     */
    @Nullable
    public ResponseListener<AdDescriptorType> listener;

    @NonNull
    public final RequestContext requestContext;

    @Nullable
    public NetworkResult networkResult;

    /**
     * Constructor.
     *
     * @param containerContext Context required to make a bid request.
     * @param parser Response parser
     * @param session Bids builder
     * @param fetcher Ad fetcher.
     */
    public BidResponseHandler(@NonNull MelvoViaContext containerContext, @NonNull ObserverHolder parser, @NonNull CallbackHolder session, @NonNull AdFetcher fetcher) {
        requestContext = containerContext;
        this.fetcher = fetcher;

        // Setup session
        this.session = (BidSession<AdDescriptorType>) (BidSession) session;
        // Registering the handler as the session callback is what lets onSuccess report results;
        // if it stayed null, every non-null response would be logged and dropped with no callback.
        session.callback = (BidSession.BidSessionListener<MelvoViaBid>) (BidSession.BidSessionListener) this;

        // Setup parser
        this.parser = parser;
        // onSuccess reaches the handler through parser.observer. If that listener were null, a
        // null response would only be logged.
        parser.observer = (BidParser.BidParseListener<MelvoViaBid>) (BidParser.BidParseListener) this;
    }

    /**
     * Fetch failures are only logged here; notifyError does the reporting.
     */
    @Override
    public final void onError(@NonNull AdError error) {
        POBLog.debug("POBCommunicator", "Failed to receive an Ad response from server - %s", error.message);

        // Report error to the listener
        notifyError(error);
    }

    /**
     * The manager behind the listener is both where the error is stored and the bidder passed to
     * onLoadFailed. The result is updated first, so a load listener that reads manager.response
     * during the callback already sees the error.
     */
    public final void notifyError(@NonNull AdError error) {
        ResponseListener<AdDescriptorType> currentListener = listener;
        if (currentListener != null) {
            MelvoViaBidRequest manager = ((MelvoViaBidRequest.BidListener) currentListener).manager;
            BidderResult bidderResult = manager.response;
            if (bidderResult != null) {
                bidderResult.error = error;
            }
            BidLoadListener<MelvoViaBid> loadListener = manager.listener;
            if (loadListener != null) {
                loadListener.onLoadFailed(manager, error);
            }
        }
    }

    /**
     * The data must be a JSONObject, or the cast fails. Null data reports error 1007, while
     * non-null data is parsed only when the parser still has an observer.
     */
    @Override
    public final void onSuccess(@Nullable Object data) {
        final JSONObject response = (JSONObject) data;
        if (response != null) {
            POBLog.debug("POBCommunicator", "Successfully received Ad response from server - %s", response.toString());
        }
        ObserverHolder responseParser = (ObserverHolder) parser;
        POBLog.debug("PMResponseParser", "response :%s", response);
        if (response != null) {
            POBAdResponse.Builder builder = new POBAdResponse.Builder<>(response);
            BidParser.BidParseListener<MelvoViaBid> parseListener = responseParser.observer;
            // With no parse observer, a non-null response ends here with neither a success nor an
            // error callback.
            if (parseListener != null) {
                POBAdResponse parsedResponse = builder.build();
                // After construction parser.observer is this handler, so the handler and session
                // used below are normally this instance's own.
                BidResponseHandler handler = (BidResponseHandler) parseListener;
                POBAdResponse.Builder copyBuilder = new POBAdResponse.Builder<>(parsedResponse);
                BidSession handlerSession = handler.session;
                POBAdResponse adResponse = copyBuilder.build();
                CallbackHolder bidsBuilder = (CallbackHolder) handlerSession;
                // A session with no callback logs and stops, so the listener hears nothing about
                // this response.
                if (bidsBuilder.callback == null) {
                    POBLog.error("POBBidsBuilder", "Listener is null, execution of Wrapper ad builder gets break.");
                } else {
                    // Both adResponse and its custom data must be present; if either is null,
                    // control skips the return at the end of this block and falls through to error
                    // 1007.
                    if (adResponse != null) {
                        POBAdResponse.Builder responseBuilder = new POBAdResponse.Builder<>(adResponse);
                        JSONObject customData = adResponse.getCustomData();
                        if (customData != null) {
                            try {
                                // getJSONObject throws when ext or loginfo is missing, and the
                                // catch only logs. Since sendallbids is applied before loginfo is
                                // read, ext without loginfo still sets the send-all-bids state,
                                // and a missing logger leaves the tracker unset too.
                                JSONObject ext = customData.getJSONObject("ext");
                                // Any non-zero sendallbids turns the state on; a missing key reads
                                // as 0 and turns it off.
                                responseBuilder.setSendAllBidsState(ext.optInt("sendallbids") != 0);
                                JSONObject logInfo = ext.getJSONObject("loginfo");
                                responseBuilder.setLogger(logInfo.getString("logger"));
                                responseBuilder.setTracker(logInfo.getString("tracker"));
                            } catch (JSONException e) {
                                POBLog.error("POBBidsBuilder", "Unable to fetch logger and tracker details");
                            }
                            // Parsed bids are appended to the list the response already returned,
                            // so any bids it held stay ahead of them.
                            List bids = adResponse.getBids();
                            JSONArray seatBids = customData.optJSONArray("seatbid");
                            if (seatBids != null && seatBids.length() > 0) {
                                // Seatbid entries that are not objects are skipped, and each
                                // object element of a bid array yields at most one kept bid.
                                for (int seatIndex = 0; seatIndex < seatBids.length(); seatIndex++) {
                                    JSONObject seatBid = seatBids.optJSONObject(seatIndex);
                                    if (seatBid != null) {
                                        JSONArray bidArray = seatBid.optJSONArray("bid");
                                        String seat = seatBid.optString("seat");
                                        // optString gives an empty string for a missing seat,
                                        // which is stored as null for every bid of that seat.
                                        if (seat.isEmpty()) {
                                            seat = null;
                                        }
                                        if (bidArray != null) {
                                            for (int bidIndex = 0; bidIndex < bidArray.length(); bidIndex++) {
                                                JSONObject bidJson = bidArray.optJSONObject(bidIndex);
                                                if (bidJson == null) {
                                                    continue;
                                                }
                                                MelvoViaBid bid = new MelvoViaBid();
                                                bid.rawBid = bidJson;
                                                // Missing impid, id, adm or crid come back as empty
                                                // strings rather than null; an empty id gets the bid
                                                // rejected further down.
                                                bid.impressionId = bidJson.optString("impid");
                                                bid.id = bidJson.optString("id");
                                                bid.creative = bidJson.optString("adm");
                                                bid.creativeId = bidJson.optString("crid");
                                                bid.seat = seat;
                                                // A missing or non-numeric price becomes 0.0.
                                                bid.price = bidJson.optDouble("price", 0.0);
                                                String dealId = bidJson.optString("dealid");
                                                // dealId is set only when the bid carries a
                                                // non-empty dealid.
                                                if (!ViewUtils.isNullOrEmpty(dealId)) {
                                                    bid.dealId = dealId;
                                                }
                                                bidJson.optString("nurl");
                                                bid.width = bidJson.optInt("w");
                                                bid.height = bidJson.optInt("h");
                                                bidJson.optString("lurl");
                                                // Without an ext object, net eCPM, status, winner,
                                                // creative type, video flag, actt, refresh interval,
                                                // rewards, summaries and targeting all keep the
                                                // values the new bid started with.
                                                JSONObject bidExt = bidJson.optJSONObject("ext");
                                                if (bidExt != null) {
                                                    bid.netEcpm = bidExt.optDouble("netecpm", 0.0);
                                                    // Status is 1 only for a positive net eCPM; for
                                                    // example, netecpm 0.75 gives 1, while 0 or a
                                                    // missing value gives 0.
                                                    bid.status = bid.netEcpm > 0.0 ? 1 : 0;
                                                    bid.winner = bidExt.optInt("winner") == 1;
                                                    bid.creativeType = bidExt.optString("crtype");
                                                    String formatKey = "video";
                                                    // Only the exact string video marks a video bid, and
                                                    // that flag also decides whether the video or the
                                                    // banner block is read for client config.
                                                    bid.isVideo = "video".equals(bid.creativeType);
                                                    // The ext-level refreshInterval is the fallback; a
                                                    // refreshinterval inside the format block's
                                                    // clientconfig overrides it.
                                                    int refreshInterval = bidExt.optInt("refreshInterval", 0);
                                                    bid.acttEnabled = bidExt.optInt("actt", 0) == 1;
                                                    if (!bid.isVideo) {
                                                        formatKey = "banner";
                                                    }
                                                    JSONObject formatJson = bidExt.optJSONObject(formatKey);
                                                    if (formatJson != null) {
                                                        JSONObject clientConfig = formatJson.optJSONObject("clientconfig");
                                                        if (clientConfig != null) {
                                                            refreshInterval = clientConfig.optInt("refreshinterval", refreshInterval);
                                                            if (bid.isVideo) {
                                                                // Rewards are read only for video bids. The list is
                                                                // created whenever the rewards array is non-empty,
                                                                // even if no entry survives the checks below.
                                                                JSONObject reward = clientConfig.optJSONObject("reward");
                                                                if (reward != null) {
                                                                    JSONArray rewardArray = reward.optJSONArray("rewards");
                                                                    if (rewardArray != null && rewardArray.length() > 0) {
                                                                        bid.rewards = new ArrayList<>(rewardArray.length());
                                                                        for (int rewardIndex = 0; rewardIndex < rewardArray.length(); rewardIndex++) {
                                                                            JSONObject rewardJson = rewardArray.optJSONObject(rewardIndex);
                                                                            // An entry needs both type and value keys, and the
                                                                            // value must parse as a positive integer: "10" gives
                                                                            // a reward of 10, while "abc" (logged, read as 0)
                                                                            // and "-3" are dropped.
                                                                            if (rewardJson != null && rewardJson.has("type")
                                                                                    && rewardJson.has("value")) {
                                                                                String type = rewardJson.optString("type", "");
                                                                                String value = rewardJson.optString("value");
                                                                                int amount;
                                                                                try {
                                                                                    amount = Integer.parseInt(value);
                                                                                } catch (NumberFormatException e) {
                                                                                    POBLog.warn("POBBid", "Received invalid reward values");
                                                                                    amount = 0;
                                                                                }
                                                                                if (amount > 0) {
                                                                                    List<MelvoViaReward> rewards = bid.rewards;
                                                                                    if (rewards != null) {
                                                                                        rewards.add(new MelvoViaReward(type, amount));
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // Non-positive values disable refresh; smaller values are raised to 5
                                                    if (refreshInterval <= 0) {
                                                        refreshInterval = 0;
                                                    } else if (refreshInterval <= 5) {
                                                        refreshInterval = 5;
                                                    }
                                                    // After the clamp above, a raw value of 3 is stored
                                                    // as 5, 30 stays 30, and -1 is stored as 0.
                                                    bid.refreshInterval = refreshInterval;
                                                    JSONArray summaryArray = bidExt.optJSONArray("summary");
                                                    if (summaryArray != null && summaryArray.length() > 0) {
                                                        // A JSONException while reading one summary element
                                                        // is logged and only that element is skipped, so the
                                                        // list can end up shorter than the array.
                                                        bid.summaries = new ArrayList<>(summaryArray.length());
                                                        for (int summaryIndex = 0; summaryIndex < summaryArray.length(); summaryIndex++) {
                                                            try {
                                                                List<MelvoViaBid.Summary> summaries = bid.summaries;
                                                                if (summaries != null) {
                                                                    summaries.add(MelvoViaBid.Summary.fromJson(summaryArray.getJSONObject(summaryIndex)));
                                                                }
                                                            } catch (JSONException e) {
                                                                POBLog.error("POBBid", "Exception on parsing summary object : " + e.getMessage());
                                                            }
                                                        }
                                                    }
                                                    JSONObject prebid = bidExt.optJSONObject("prebid");
                                                    if (prebid != null) {
                                                        JSONObject targeting = prebid.optJSONObject("targeting");
                                                        if (targeting != null) {
                                                            try {
                                                                // The map is created as soon as a targeting object
                                                                // exists, even an empty one. A JSONException stops
                                                                // the copying, but keys copied before it stay in the
                                                                // map.
                                                                bid.targeting = new HashMap<>(4);
                                                                Iterator<String> keys = targeting.keys();
                                                                while (keys.hasNext()) {
                                                                    String key = keys.next();
                                                                    String targetingValue = targeting.getString(key);
                                                                    Map<String, String> targetingMap = bid.targeting;
                                                                    if (targetingMap != null) {
                                                                        targetingMap.put(key, targetingValue);
                                                                    }
                                                                }
                                                            } catch (JSONException e) {
                                                                POBLog.error("POBBid", "Exception on parsing prebid object : " + e.getMessage());
                                                            }
                                                        }
                                                    }
                                                }
                                                // Only bids with a non-empty id are kept. What is
                                                // kept is a copy built with the bid's targeting, on
                                                // which an empty creative type or label becomes
                                                // null.
                                                if (!ViewUtils.isNullOrEmpty(bid.id)) {
                                                    String creativeType = bid.creativeType;
                                                    String label = bid.label;
                                                    int width = bid.width;
                                                    int height = bid.height;
                                                    String extra = bid.extra;
                                                    int status = bid.status;
                                                    if (ViewUtils.isNullOrEmpty(creativeType)) {
                                                        creativeType = null;
                                                    }
                                                    if (ViewUtils.isNullOrEmpty(bid.label)) {
                                                        label = null;
                                                    }
                                                    if (bid.width == 0) {
                                                        width = 0;
                                                    }
                                                    if (bid.height == 0) {
                                                        height = 0;
                                                    }
                                                    // The fields assigned on the copy after this line
                                                    // replace whatever MelvoViaBid.copy produced for
                                                    // them.
                                                    MelvoViaBid copy = MelvoViaBid.copy(bid, bid.targeting);
                                                    copy.creativeType = creativeType;
                                                    copy.label = label;
                                                    copy.width = width;
                                                    copy.height = height;
                                                    copy.extra = extra;
                                                    copy.status = status;
                                                    bids.add(copy);
                                                } else {
                                                    POBLog.warn("POBBidsBuilder", "Bid id is invalid and hence ignoring this OW bid.");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The response's refresh interval comes from the first bid in the
                            // list, which is a bid the response already held if there was one.
                            // With no bids at all it is left unset.
                            if (bids.size() > 0) {
                                responseBuilder.setRefreshInterval(((MelvoViaBid) bids.get(0)).refreshInterval);
                            }
                            // Success goes through the session callback, normally this handler,
                            // and the manager behind its listener. As in notifyError, the result
                            // is stored on manager.response before onLoadSucceeded runs.
                            BidSession.BidSessionListener<MelvoViaBid> sessionListener = bidsBuilder.callback;
                            POBAdResponse builtResponse = responseBuilder.build();
                            ResponseListener handlerListener = ((BidResponseHandler) sessionListener).listener;
                            if (handlerListener != null) {
                                MelvoViaBidRequest.BidListener communicatorListener = (MelvoViaBidRequest.BidListener) handlerListener;
                                POBLog.debug("POBManager", "Ready to share Wrapper bid");
                                MelvoViaBidRequest manager = communicatorListener.manager;
                                BidderResult bidderResult = manager.response;
                                if (bidderResult != null) {
                                    bidderResult.adResponse = builtResponse;
                                }
                                BidLoadListener<MelvoViaBid> loadListener = manager.listener;
                                if (loadListener != null) {
                                    loadListener.onLoadSucceeded(manager, builtResponse);
                                }
                            }
                            // Returning here keeps both a delivered success and a success with no
                            // listener from also reaching the 1007 error below.
                            return;
                        }
                    }
                    // Reached when the copied response or its custom data is null. The error goes
                    // through the session callback's notifyError, so a null listener there drops
                    // it silently.
                    BidSession.BidSessionListener<MelvoViaBid> sessionListener = bidsBuilder.callback;
                    AdError error = new AdError(1007, "Null response received in POBBidsBuilder");
                    ((BidResponseHandler) sessionListener).notifyError(error);
                }
            }
        } else {
            // Null data always logs this message, but error 1007 is reported only when the parser
            // still has an observer.
            POBLog.error("PMResponseParser", "Listener not set to respond back for invalid input");
            BidParser.BidParseListener<MelvoViaBid> parseListener = responseParser.observer;
            if (parseListener != null) {
                AdError error = new AdError(1007, "Listener not set to respond back for invalid input");
                ((BidResponseHandler) parseListener).notifyError(error);
            }
        }
    }

    /** Listener notified with the handled response. */
    @MainThread
    public interface ResponseListener<AdDescriptorType extends AdDescriptor> {
    }

}
