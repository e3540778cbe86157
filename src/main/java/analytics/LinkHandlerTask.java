package analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sdk.DeeplinkData;

/**
 * Hands a resolved deep link to the app's link handler.
 */
public final class LinkHandlerTask implements Runnable {
    public final Function1<DeeplinkData, Unit> handler;
    public final DeeplinkData data;

    public LinkHandlerTask(Function1<DeeplinkData, Unit> handler, DeeplinkData data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        handler.invoke(data);
    }
}
