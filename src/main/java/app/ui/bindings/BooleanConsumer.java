/*
 * Holds a Boolean and, when given a Consumer, passes both to a static BannerViewModel or
 * MraidPresenterImpl method chosen by kind.
 */
package app.ui.bindings;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class BooleanConsumer implements Consumer {
    /*
     * the wrapped Boolean
     */
    public final Boolean value;

    /*
     * 0 => BannerViewModel
     * otherwise => MraidPresenterImpl
     */
    public final int kind;

    public BooleanConsumer(Boolean value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * BannerViewModel.h
     * MraidPresenterImpl.j
     */
    @Override
    public final void accept(Object lambdaParam) {

        // The cast runs before the switch, so a value that is not a Consumer fails for either kind
        // before any handler is reached.
        final Consumer consumer = (Consumer) lambdaParam;

        switch (kind) {
            case 0:
                BannerViewModel.h(value, consumer);
                return;
            default:
                MraidPresenterImpl.j(value, consumer);
        }
    }
}
