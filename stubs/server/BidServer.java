/*
 * Stand-in for the OpenRTB 2.5 bid server the MelvoVia bidder asks (it can't be had here), on the
 * shared LocalServer. It answers each impression of a bid request from the request itself: two
 * seats bid, "melvovia" at the floor plus 0.50 (the winner) and "backup" at the floor plus 0.25,
 * each with the impression's size, a VAST placeholder creative as long as the video's
 * maxduration, and for a rewarded impression (ext.reward) a reward of 10 coins. A request with no
 * impression gets no bid (404). The bidder reaches it through -Dmelvovia.bid.url=url().
 */
package server;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BidServer {
    private final LocalServer server;

    public BidServer() throws IOException {
        server = new LocalServer(0).route("/openrtb/2.5", BidServer::answer);
    }

    public BidServer start() {
        server.start();
        return this;
    }

    /** The bid endpoint. */
    public String url() {
        return server.url() + "openrtb/2.5";
    }

    /** The bid requests taken so far. */
    public java.util.List<LocalServer.Request> received() {
        return server.received;
    }

    public void stop() {
        server.stop();
    }

    private static String answer(LocalServer.Request request) {
        try {
            JSONObject bidRequest = new JSONObject(request.body);
            JSONArray impressions = bidRequest.optJSONArray("imp");
            if (impressions == null || impressions.length() == 0) {
                return null;
            }
            JSONArray winners = new JSONArray();
            JSONArray backups = new JSONArray();
            for (int i = 0; i < impressions.length(); i++) {
                JSONObject impression = impressions.getJSONObject(i);
                winners.put(bid(impression, "melvovia", 0.50, true));
                backups.put(bid(impression, "backup", 0.25, false));
            }
            JSONObject logInfo = new JSONObject().put("logger", "/openrtb/log").put("tracker", "/openrtb/track");
            return new JSONObject()
                    .put("id", bidRequest.optString("id"))
                    .put("cur", "USD")
                    .put("seatbid", new JSONArray()
                            .put(new JSONObject().put("seat", "melvovia").put("bid", winners))
                            .put(new JSONObject().put("seat", "backup").put("bid", backups)))
                    .put("ext", new JSONObject().put("sendallbids", 1).put("loginfo", logInfo))
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private static JSONObject bid(JSONObject impression, String seat, double overFloor, boolean winner) throws JSONException {
        String impressionId = impression.getString("id");
        JSONObject video = impression.optJSONObject("video");
        JSONObject size = video != null ? video
                : impression.optJSONObject("banner") != null ? impression.getJSONObject("banner") : new JSONObject();
        int duration = video != null ? video.optInt("maxduration", 15) : 0;
        double price = Math.round((impression.optDouble("bidfloor", 0.0) + overFloor) * 100) / 100.0;
        JSONObject ext = new JSONObject()
                .put("netecpm", price)
                .put("winner", winner ? 1 : 0)
                .put("crtype", video != null ? "video" : "banner");
        JSONObject impressionExt = impression.optJSONObject("ext");
        if (video != null && impressionExt != null && impressionExt.optInt("reward") == 1) {
            JSONObject reward = new JSONObject().put("rewards",
                    new JSONArray().put(new JSONObject().put("type", "coins").put("value", "10")));
            ext.put("video", new JSONObject().put("clientconfig", new JSONObject().put("reward", reward)));
        }
        return new JSONObject()
                .put("id", impressionId + "-" + seat)
                .put("impid", impressionId)
                .put("price", price)
                .put("crid", seat + "-" + impressionId)
                .put("w", size.optInt("w"))
                .put("h", size.optInt("h"))
                .put("dur", duration)
                .put("adm", vast(impressionId + "-" + seat, duration))
                .put("ext", ext);
    }

    /** A VAST document of one linear placeholder video of this length (s). */
    private static String vast(String adId, int seconds) {
        return String.format(Locale.ROOT, "<VAST version=\"2.0\"><Ad id=\"%s\"><InLine><AdSystem>BidServer</AdSystem>"
                + "<AdTitle>Ad</AdTitle><Creatives><Creative><Linear><Duration>00:%02d:%02d</Duration>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>", adId, seconds / 60, seconds % 60);
    }
}
