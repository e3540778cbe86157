/*
 * Checks that the Material radio button wraps its context in a radio-button theme overlay and gets
 * a button tint built from the app theme's colours only once it sits in a shown activity. It also
 * checks that turning theme colours off removes that tint, and that a tint set in the layout
 * survives being shown. Each test builds an attribute set carrying the Material style, creates the
 * button on the AppTheme context, and attaches it as an activity's content view.
 */
package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.CompoundButtonCompat;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.GameTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The radio button in its Material style: the theme overlay and the tint from theme colours. */
@RunWith(GameTestRunner.class)
public class MaterialRadioButtonTest {
    /**
     * Each array is a drawable state set passed to getColorForState to pick one entry of the tint
     * list.
     */
    private static final int[] ENABLED = {android.R.attr.state_enabled};
    private static final int[] CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};
    /**
     * An empty set has neither enabled nor checked, so the lookup returns the tint's colour for a
     * disabled button.
     */
    private static final int[] DISABLED = {};
    /**
     * Both the button and the expected accent colour come from this one themed context, so the
     * checked colour is compared against the same theme.
     */
    private static final Context APP_THEMED = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void theStyleWrapsTheThemeAndTintsFromItsColoursOnceShown() {
        MaterialRadioButton button = create(styled().build());
        assertEquals(R.style.ThemeOverlay_RadioButton, ((ContextThemeWrapper) button.getContext()).getThemeResId());
        // Before the button is attached to a window it has no tint list at all.
        assertNull(CompoundButtonCompat.getButtonTintList(button));
        show(button);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        // The expected checked colour is the theme's colorControlActivated; getColor falls back to
        // 0 if the theme lacks it.
        int accent = APP_THEMED.getTheme().obtainStyledAttributes(
                new int[] {R.attr.colorControlActivated}).getColor(0, 0);
        assertEquals(accent, tint.getColorForState(CHECKED, 0));
        assertEquals(0xFF757575, tint.getColorForState(ENABLED, 0));    // black at 54% on white
        assertEquals(0xFF9E9E9E, tint.getColorForState(DISABLED, 0));   // black at 38% on white

        // Switching theme colours off clears the tint list instead of keeping the last one.
        button.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(button));
    }

    @Test
    public void aTintGivenInTheLayoutStays() {
        MaterialRadioButton button = create(styled().addAttribute(R.attr.buttonTint, "#FF00AA00").build());
        show(button);
        // The layout's colour stays the default colour after showing, so the theme tint does not
        // replace it.
        assertEquals(0xFF00AA00, CompoundButtonCompat.getButtonTintList(button).getDefaultColor());
    }

    private static Robolectric.AttributeSetBuilder styled() {
        return Robolectric.buildAttributeSet().setStyleAttribute("@style/Widget.MaterialComponents.CompoundButton.RadioButton");
    }

    private static MaterialRadioButton create(AttributeSet attrs) {
        return new MaterialRadioButton(APP_THEMED, attrs);
    }

    private static void show(MaterialRadioButton button) {
        // setup() takes the activity through create, start and resume, so setContentView attaches
        // the button to a live window.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(button);
    }
}
