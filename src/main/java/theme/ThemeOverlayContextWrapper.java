/*
 * Wraps a context with the theme overlay named by the materialThemeOverlay attribute, read from
 * the given attributes and default style. When an overlay is set and differs from the context's
 * own theme, a ContextThemeWrapper applies it. The view's android:theme, or failing that the app
 * theme attribute, is then applied on top. Otherwise the context comes back unchanged.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

import com.applovin.sdk.R;

public final class ThemeOverlayContextWrapper {

    public static final int[] overlayAttrs = {
            com.board.free.number.match.puzzle.game.R.attr.materialThemeOverlay,
    };
    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme,
    };

    @NonNull
    public static Context wrapWithOverlay(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            @AttrRes int defStyleAttr,
            @StyleRes int defStyleRes)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);

        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();

        boolean shouldWrap = true;
        if (context instanceof ContextThemeWrapper) {
            // Skips wrapping when the context already uses this overlay, so nested views do not
            // stack it twice.
            shouldWrap = ((ContextThemeWrapper) context).getThemeResId() != themeOverlayId;
        }
        if (themeOverlayId != 0 && shouldWrap) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeOverlayId);
            a = context.obtainStyledAttributes(attrs, themeAttrs);

            int themeId = a.getResourceId(0, 0);
            int appThemeId = a.getResourceId(1, 0);
            a.recycle();

            if (themeId == 0) {
                themeId = appThemeId;
            }

            if (themeId != 0) {
                // Passing true for force lets the view's own theme values replace the overlay's.
                wrapper.getTheme().applyStyle(themeId, true);
            }

            return wrapper;
        } else {
            return context;
        }
    }
}
