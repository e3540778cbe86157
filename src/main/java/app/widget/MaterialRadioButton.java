/*
 * A radio button that can take its circle tint from theme colours, with separate colours for
 * checked, unchecked and disabled states. The constructor wraps the context in a theme overlay and
 * reads any explicit tint and the theme-colour flag from XML. The theme tint list is built on
 * first use and then cached. It is applied on attach only when the flag is set and no tint exists,
 * or whenever setUseMaterialThemeColors(true) is called.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import colors.ThemeColors;

import com.applovin.sdk.R;

import resources.ColorResources;

import styling.StyledAttributes;

import theme.ThemeOverlayContextWrapper;

public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Row order matters: row i pairs with entry i of the colour array built in
     * getMaterialThemeColorsTintList, and a ColorStateList uses the first row that matches the
     * view's state.
     */
    public static final int[][] ENABLED_CHECKED_STATES =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    /**
     * Once built, this cache is never rebuilt, so later theme changes do not reach the tint.
     */
    @Nullable
    public ColorStateList themeTintList;

    public boolean useMaterialThemeColors;

    public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(ThemeOverlayContextWrapper.wrapWithOverlay(context, attrs, R.attr.radioButtonStyle,
                com.board.free.number.match.puzzle.game.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs, R.attr.radioButtonStyle);

        // getContext() returns the overlay-wrapped context that was passed to super, so attributes
        // resolve against the overlay.
        Context context2 = getContext();
        TypedArray attributes =
                StyledAttributes.obtainStyledAttributes(
                        context2,
                        attrs,
                        com.google.android.material.R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        com.board.free.number.match.puzzle.game.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 holds the button tint, index 1 whether to use the theme colors.
        if (attributes.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, ColorResources.getColorStateList(context2, attributes, 0));
        }
        useMaterialThemeColors = attributes.getBoolean(1, false);
        // Must follow the last read, because the TypedArray cannot be used after it is recycled.
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (themeTintList == null) {
            int colorControlActivated = ThemeColors.resolve(R.attr.colorControlActivated, this);
            int colorOnSurface = ThemeColors.resolve(com.board.free.number.match.puzzle.game.R.attr.colorOnSurface, this);
            int colorSurface = ThemeColors.resolve(com.board.free.number.match.puzzle.game.R.attr.colorSurface, this);

            int[][] states = ENABLED_CHECKED_STATES;
            // The entries line up with the state rows: the activated colour at 1 for enabled and
            // checked, on-surface at 0.54 for enabled and unchecked, and on-surface at 0.38 for
            // both disabled rows, each over colorSurface.
            int[] colors =
                    new int[] {
                            ThemeColors.layer(1f, colorSurface, colorControlActivated),
                            ThemeColors.layer(0.54f, colorSurface, colorOnSurface),
                            ThemeColors.layer(0.38f, colorSurface, colorOnSurface),
                            ThemeColors.layer(0.38f, colorSurface, colorOnSurface)
                    };
            themeTintList = new ColorStateList(states, colors);
        }
        return themeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only update with material theme tint if not already set.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing true applies the cached theme tint. Passing false clears the button tint entirely,
     * including one that was set from XML.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
