package ads.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.openwrap.R;
import com.pubmatic.sdk.common.log.POBLog;

/**
 * This class is used for creating views and its layout.
 */
public final class PobViewFactory {

    /**
     * Creates views background programmatically
     *
     * @param context instance of the context
     * @return Drawable object
     */
    @SuppressWarnings("deprecation")
    @NonNull
    public static InsetDrawable createControlBackground(@NonNull Context context) {
        // Both the oval fill and the stroke are affected by the alpha set below.
        GradientDrawable backgroundDraw = new GradientDrawable();
        backgroundDraw.setShape(GradientDrawable.OVAL);

        Resources resources = context.getResources();
        backgroundDraw.setColor(resources.getColor(R.color.pob_controls_background_color));
        backgroundDraw.setStroke(
                resources.getDimensionPixelOffset(R.dimen.pob_control_stroke_width),
                resources.getColor(R.color.pob_controls_stroke_color)
        );
        // Drawable alpha is in the range 0 to 255.
        backgroundDraw.setAlpha(resources.getInteger(R.integer.pob_controls_alpha));

        int gap = resources.getDimensionPixelOffset(com.board.free.number.match.puzzle.game.R.dimen.pob_control_padding);

        // The inset shrinks the oval equally on all four sides: a 48 px control with 4 px padding
        // draws a 40 px circle. InsetDrawable also reports this inset as its padding.
        return new InsetDrawable(backgroundDraw, gap);
    }

    /**
     * method to create a {@link ImageButton} for closing the view
     *
     * @param context     instance of the {@link Context}
     * @param id          the id of the view
     * @param imageResRes the resource of the image
     * @return instance of the {@link ImageButton}.
     */
    @NonNull
    public static ImageButton createCloseButton(@NonNull Context context,
                                                @IdRes int id, @DrawableRes int imageResRes) {
        ImageButton closeButton = new ImageButton(context);
        closeButton.setId(id);
        Resources resources = context.getResources();

        Drawable d = createControlBackground(context);
        closeButton.setBackground(d);

        // This must follow setBackground, which copies the InsetDrawable's padding onto the view
        // and would shrink the icon. Zeroing it afterwards lets the image span the whole view.
        closeButton.setPadding(0, 0, 0, 0);//Zero padding image

        closeButton.setImageResource(imageResRes);

        // Setting layout params for the close button
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                resources.getDimensionPixelOffset(R.dimen.pob_control_width),
                resources.getDimensionPixelOffset(R.dimen.pob_control_height)
        );
        // END already includes the RIGHT bits, so this resolves to the end edge, which is the
        // right side in left-to-right layouts.
        layoutParams.gravity = Gravity.RIGHT | Gravity.END;
        layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.pob_close_button_right_margin);
        layoutParams.topMargin = resources.getDimensionPixelOffset(R.dimen.pob_close_button_top_margin);

        closeButton.setLayoutParams(layoutParams);
        return closeButton;
    }

    /**
     * Method to create the text view for skip view.
     *
     * @param context instance of the {@link Context}.
     * @return instance of the {@link TextView}
     */
    @NonNull
    public static TextView createSkipTextView(@NonNull Context context) {

        Resources resources = context.getResources();

        // The dimension is already in pixels, matching the pixel unit createTextView uses. The
        // text starts empty.
        TextView timerTextView = createTextView(context, "",
                resources.getDimensionPixelOffset(R.dimen.pob_text_size),
                com.board.free.number.match.puzzle.game.R.id.pob_skip_duration_timer);
        Drawable d = createControlBackground(context);
        timerTextView.setBackground(d);
        // Zeroed after setBackground for the same reason as the close button, otherwise the inset
        // becomes text padding.
        timerTextView.setPadding(0, 0, 0, 0);
        return timerTextView;
    }

    /**
     * Method to create textview.
     *
     * @param context instance of {@link Context}
     * @param text    Text to be set in the {@link TextView}
     * @param size    size of the text
     * @param id      id of the text view.
     * @return instance of {@link TextView}.
     */
    @NonNull
    public static TextView createTextView(@NonNull Context context,
                                          @Nullable String text, float size, int id) {
        TextView textView = new TextView(context);
        textView.setAllCaps(false);
        textView.setGravity(Gravity.CENTER);
        Resources resources = context.getResources();
        textView.setTextColor(resources.getColor(android.R.color.white));
        // size is taken in raw pixels, not scaled sp, so it does not follow the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
        textView.setText(text);
        // If the typeface cannot be set, the failure is only logged and the default typeface
        // stays.
        try {
            textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        } catch (Exception e) {
            POBLog.warn("POBUIUtil", "SANS_SERIF font not found!");
        }
        textView.setId(id);
        return textView;
    }

    /**
     * Method for creating layout param for Skip text view.
     *
     * @param context instance of the {@link Context}.
     * @return instance of the {@link FrameLayout.LayoutParams}
     */
    @NonNull
    public static FrameLayout.LayoutParams createSkipLayoutParams(@NonNull Context context) {

        // Setting layout params for the Skip duration text view
        Resources resources = context.getResources();

        // Same size and end anchoring as the close button. Only the margins differ, coming from
        // the skip-specific dimensions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                resources.getDimensionPixelOffset(R.dimen.pob_control_width),
                resources.getDimensionPixelOffset(R.dimen.pob_control_height)
        );
        layoutParams.gravity = Gravity.RIGHT | Gravity.END;
        layoutParams.rightMargin = resources.getDimensionPixelOffset(R.dimen.pob_skip_control_right_margin);
        layoutParams.topMargin = resources.getDimensionPixelOffset(R.dimen.pob_skip_control_top_margin);

        return layoutParams;
    }
}
