// Stand-in for Smaato's com.smaato.sdk.video.utils.AnimationHelper (no registry serves the Smaato
// SDK): the members the app's copied Smaato code calls. Hiding fades the view out. No Smaato ad
// loads here.
package com.smaato.sdk.video.utils;

import android.view.View;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public class AnimationHelper {
    public void hideWithAnim(VastElementView view) {
        view.animate().alpha(0f).withEndAction(() -> view.setVisibility(View.GONE));
    }
}
