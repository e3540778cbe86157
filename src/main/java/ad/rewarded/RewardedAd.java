package ad.rewarded;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.models.POBAdResponse;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.common.AdState;
import ad.rewarded.skip.SkipAlertText;
import app.melvovia.bid.MelvoViaBid;
import app.melvovia.bid.MelvoViaReward;
import app.ui.callbacks.MainThreadNotifier;
import app.ui.callbacks.RewardedAdProvider;
import common.AdError;
import melvovia.rewarded.MelvoViaCallback;
import partner.BidResponseHandler;

/**
 * A rewarded video ad bought through bidding: its bids (adResponse, bidProvider), the ad server's
 * event handler, the renderer of its winning bid and where it is (adState). Its listener hears
 * what happens to it.
 */
public class RewardedAd {
    @NonNull
    public final Context context;
    @Nullable
    public Listener listener;
    @NonNull
    public AdState adState = AdState.DEFAULT;
    @Nullable
    public POBAdResponse<MelvoViaBid> adResponse;
    @Nullable
    public RewardedBidManager bidProvider;
    @Nullable
    public BidResponseHandler eventHandler;
    @Nullable
    public RewardedAdProvider renderer;
    @Nullable
    public SkipAlertText skipAlertInfo;
    /** Set once the winning bid has been shown. */
    @NonNull
    public final AtomicBoolean bidState = new AtomicBoolean();

    public RewardedAd(@NonNull Context context) {
        this.context = context;
    }

    /** The winning bid is rendered: the ad can be shown. */
    public void onRenderReady() {
        adState = AdState.READY;
        if (listener != null) {
            listener.onAdReceived(this);
        }
    }

    public void notifyLoadFailed(@NonNull AdError error) {
        if (listener != null) {
            listener.onAdFailed(this, error);
        }
    }

    /** A failure while loading also puts the ad back to DEFAULT. */
    public static void notifyFailure(@NonNull RewardedAd ad, @NonNull AdError error, boolean whileLoading) {
        if (whileLoading) {
            ad.adState = AdState.DEFAULT;
        }
        ad.notifyLoadFailed(error);
    }

    /** What happens to a rewarded ad; every event is optional. */
    public interface Listener {
        default void onAdReceived(@NonNull RewardedAd ad) {
        }

        default void onAdFailed(@NonNull RewardedAd ad, @NonNull AdError error) {
        }

        default void onAdOpened(@NonNull RewardedAd ad) {
        }

        default void onAdClicked(@NonNull RewardedAd ad) {
        }

        default void onAppLeaving(@NonNull RewardedAd ad) {
        }

        default void onAdExpired(@NonNull RewardedAd ad) {
        }

        default void onReceiveReward(@NonNull RewardedAd ad, @NonNull MelvoViaReward reward) {
        }

        default void onAdClosed(@NonNull RewardedAd ad) {
        }
    }

    /** The renderer's link back to this ad. */
    public class RendererCallback implements MainThreadNotifier {
        @NonNull
        public final RewardedAd rewardedAd = RewardedAd.this;

        public void onFailed(@NonNull AdError error) {
            notifyFailure(rewardedAd, error, true);
        }
    }

    /** The event handler's link back to this ad. */
    public static final class PartnerCallback implements MelvoViaCallback {
        @NonNull
        public final RewardedAd rewardedAd;

        public PartnerCallback(@NonNull RewardedAd rewardedAd) {
            this.rewardedAd = rewardedAd;
        }
    }
}
