package app.vast;

import android.content.Context;
import android.widget.ImageView;

/**
 * An icon shown over a video ad.
 */
public class IconView extends ImageView {
    public IconView(Context context) {
        super(context);
    }
}
