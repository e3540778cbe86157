// Stand-in for Smaato's com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a (no registry
// serves the Smaato SDK): the members the app's copied Smaato code calls. No Smaato ad loads here.
package com.smaato.sdk.richmedia.mraid.presenter;

import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public class MraidPresenterImpl$a implements MraidInteractor.Callback {
    public MraidPresenterImpl this$0;
}
