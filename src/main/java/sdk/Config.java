package sdk;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import analytics.GlobalProperty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The tracker's settings, given to analytics.Tracker.getInstance. SplashActivity fills it with the
 * link this launch was opened with.
 */
public class Config {
    /** Extra options of the tracker; none are set by this app. */
    public static class Options {
    }

    public Options options;
    /** The key of the tracking account; this app sets none. */
    public String apiKey;
    /** Base URL of the tracking server: the "tracker.server.url" setting, by default the given one; null sends nothing. */
    public String serverUrl = System.getProperty("tracker.server.url", "https://tracking.example/api");
    /** Receives a deferred deep link (one found after install). */
    public Function1<String, Unit> ddlHandler;
    /** Receives the deep link resolved from openUri. */
    public Function1<DeeplinkData, Unit> linkHandler;
    /** The link this launch was opened with, or null. */
    public Uri openUri;
    /** True when the launch was an ACTION_VIEW of openUri. */
    public boolean openedFromLink;
    /** Domains of e-mail service links, which are opened once to find the real link. */
    public List<String> espDomains = new ArrayList<>();
    /** Domains of the tracker's short links besides "sng.link". */
    public List<String> linkDomains = new ArrayList<>();
    /** Seconds the server may take to resolve a short link. */
    public long linkResolveTimeout;
    public final HashMap<String, GlobalProperty> globalProperties = new HashMap<>();
    public boolean initialized;
}
