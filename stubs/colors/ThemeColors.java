// Stand-in for the theme colour helpers of Material Components that app.widget.MaterialRadioButton
// (the app's own copy of Material's radio button) calls under this name and in its own argument
// order; Material Components is not in this build. Only the two called members: a theme colour by
// attribute, and one colour laid over another.
package colors;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class ThemeColors {
    /** The colour that the view's theme gives the attribute; a colour list gives its default. */
    public static int resolve(int attr, View view) {
        Context context = view.getContext();
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return ContextCompat.getColor(context, value.resourceId);
    }

    /** The overlay colour, its alpha scaled by overlayAlpha, composited over the background. */
    public static int layer(float overlayAlpha, int backgroundColor, int overlayColor) {
        int alpha = Math.round(android.graphics.Color.alpha(overlayColor) * overlayAlpha);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, alpha), backgroundColor);
    }
}
