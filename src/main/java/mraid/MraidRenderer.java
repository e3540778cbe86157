package mraid;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ad.bidding.AdViewListener;
import ad.source.SourceInfo;
import app.vast.player.RendererSettings;
import bridge.MraidController;
import tracking.MraidSession;

/**
 * A rich-media (MRAID) ad's renderer: its placement, settings, state and the bridge to its
 * creative. Rendering web creatives is not rebuilt here; this holds what its helpers use.
 */
public final class MraidRenderer {
    @NonNull public final Context context;
    @NonNull public final String placementType;
    @NonNull public final RendererSettings settings;
    public final int mraidRequest;
    @NonNull public final Properties properties = new Properties();
    @NonNull public final State state = new State();
    @NonNull public final MraidController controller = new MraidController(new RendererListener(this));
    @Nullable public String endpointUrl;
    @Nullable public SourceInfo sourceInfo;
    @Nullable public MraidSession session;
    @Nullable public AdViewListener adListener;
    public boolean resetPending;

    public MraidRenderer(@NonNull Context context, @NonNull String placementType, @NonNull RendererSettings settings, int mraidRequest) {
        this.context = context;
        this.placementType = placementType;
        this.settings = settings;
        this.mraidRequest = mraidRequest;
    }

    /** What the creative may use. */
    public static final class Properties {
        public int availability;
    }

    /** The creative's expand state. */
    public static final class State {
        @NonNull
        public ExpandState expandState = ExpandState.DEFAULT;
    }
}
