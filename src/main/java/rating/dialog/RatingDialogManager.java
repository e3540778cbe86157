/*
 * Builds and shows the rate-us dialog as a single shared instance, and holds the state its
 * listeners share: the dialog, weak references to the stars row, the hand and the hint animator,
 * the chosen rating and the show reason. show() decides eligibility from the stored show count,
 * last-shown time and cancel flag. It then inflates five tagged star views, wires the touch,
 * submit and close listeners and shows the dialog. RatingShowListener then starts the hint and
 * updates the counters. findStarAt and updateStars are the static helpers the listeners use to map
 * an x position to a star and to highlight the stars up to it.
 */
package rating.dialog;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import ads.revenue.AnalyticsReporter;
import app.context.AppContext;
import app.holder.ContextHolder;
import app.push.PuzzleUtil;
import com.board.free.number.match.puzzle.game.R;
import com.norsalix.art.NumberPuzzleApplication;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Calendar;

import kotlin.runtime.AppContextHolder;

public final class RatingDialogManager {

  /**
   * Created at class load, so the constructor's preference read happens then.
   */
  public static final RatingDialogManager instance = new RatingDialogManager();
  /**
   * Loaded once in the constructor and incremented by RatingShowListener. show() can display only
   * while this is 0 or 1.
   */
  public long showCount = 0;

  /**
   * Current dialog, or null after dismiss(); show() dismisses any earlier one before replacing it.
   */
  public Dialog dialog = null;

  /**
   * Views and the animator are held weakly, so this long-lived instance does not keep them alive
   * after the dialog is gone.
   */
  @Nullable public WeakReference<ViewGroup> starsContainer = null;
  @Nullable public WeakReference<ImageView> handView = null;
  /**
   * show() always sets FINISH_PAINTING_AND_CONTINUE; RatingShowListener reads it for the counting
   * rule and the source label.
   */
  public ShowReason showReason = null;
  /**
   * Stays -1 until a star is touched, then holds that star's number from 1 to 5.
   */
  public int rating = -1;
  @Nullable public WeakReference<AnimatorSet> animatorSet = null;

  public static RatingDialogManager getInstance() {
    return instance;
  }

  /**
   * Shows the dialog when the display limits allow it; returns whether it was shown.
   */
  public static boolean showIfAvailable(@NonNull FragmentActivity activity) {
    return instance.show(activity);
  }

  public RatingDialogManager() {
    showCount = PuzzleUtil.getLongPref("prefRateUsDialogShowed");
  }

  // Matches only on x; the hit rect's own top is used as y.
  public static View findStarAt(RatingDialogManager manager, int xPos, ViewGroup starsContainer) {
    int childCount = starsContainer.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = starsContainer.getChildAt(i);
      // Hit rects are in the container's coordinates, so xPos must be too. The first child
      // spanning xPos wins. For example, with stars at 0-100 and 120-220, x 110 falls in the
      // margin and returns null.
      Rect hitRect = new Rect();
      child.getHitRect(hitRect);
      if (hitRect.contains(xPos, hitRect.top)) {
        return child;
      }
    }
    return null;
  }

  /**
   * Marks every star whose number is at most the selected one. With changeMainIcon true it swaps
   * backgrounds: selecting 3 gives stars 1-3 the rate_us_star_3 drawable and stars 4-5 the plain
   * star. With false it only toggles the selected state, as the hint animation does. A null
   * selection changes nothing.
   */
  public static void updateStars(RatingDialogManager manager, StarInfo selectedStar,
      ViewGroup starsContainer, boolean changeMainIcon) {
    if (selectedStar == null) {
      return;
    }
    int childCount = starsContainer.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = starsContainer.getChildAt(i);
      if (child != null) {
        Object tag = child.getTag();
        // A view without a StarInfo tag counts as unselected.
        boolean isSelected =
            tag instanceof StarInfo && ((StarInfo) tag).starNumber <= selectedStar.starNumber;
        if (changeMainIcon) {
          if (!isSelected) {
            // Prefer the tracked context, then the holder's, then the application's.
            Reference contextRef = AppContextHolder.contextRef;
            Context context;
            if (contextRef == null || (context = (Context) contextRef.get()) == null) {
              context = ContextHolder.get();
            }
            if (context == null) {
              context = NumberPuzzleApplication.appContext;
            }
            child.setBackground(context.getDrawable(R.drawable.ic_rate_us_star));
          } else {
            // The drawable is looked up by a name built from the selected number, e.g.
            // rate_us_star_3 for the third star.
            int id = AppContext.getContext()
                .getResources()
                .getIdentifier(
                    "rate_us_star_" + selectedStar.starNumber, "drawable",
                    AppContext.getContext().getPackageName()
                );
            child.setBackground(AppContext.getContext().getDrawable(id));
          }
        } else {
          if (child.isSelected() != isSelected) {
            child.setSelected(isSelected);
          }
        }
      }
    }
  }

  /**
   * Unselects every star in the tracked row, and does nothing when no row is tracked. Backgrounds
   * set by a touch are not reset, only the selected state.
   */
  public void clearSelection() {
    ViewGroup starsContainer =
        this.starsContainer != null ? (ViewGroup) this.starsContainer.get() : null;
    if (starsContainer == null) {
      return;
    }
    for (int i = 0; i < starsContainer.getChildCount(); i++) {
      View child = starsContainer.getChildAt(i);
      if (child != null && child.isSelected()) {
        child.setSelected(false);
      }
    }
  }

  /**
   * The field is cleared before acting, so a repeat call does nothing more. Listeners on the set
   * are removed before cancel() and end(), so none of them is notified.
   */
  public void cancelAnimation() {
    AnimatorSet animatorSet = this.animatorSet != null? this.animatorSet.get() : null;
    this.animatorSet = null;
    if (animatorSet != null) {
      animatorSet.removeAllListeners();
      animatorSet.cancel();
      animatorSet.end();
    }
  }

  /**
   * Dismisses and forgets the current dialog; returns false if there was none.
   */
  public boolean dismiss() {
    if (dialog != null) {
      dialog.dismiss();
      dialog = null;
      return true;
    }
    return false;
  }

  /**
   * Returns true only when a dialog was built and shown. The first display is always allowed. A
   * second one needs the last display at or before today's midnight and the cancel flag at 1. For
   * example, shown once yesterday and closed gives true; shown once today gives false; a count of
   * 2 or more always gives false.
   */
  public boolean show(@NonNull FragmentActivity activity) {

    // Since this is never FINISH_DAILY here, RatingShowListener counts every display made through
    // show().
    showReason = ShowReason.FINISH_PAINTING_AND_CONTINUE;
    Boolean canShow = false;
    if (showCount == 0) {
      canShow = true;
    } else if (showCount == 1) {
      // Start of the current day in the device time zone; milliseconds carry over from now.
      Calendar today = Calendar.getInstance();
      today.set(Calendar.HOUR_OF_DAY, 0);
      today.set(Calendar.MINUTE, 0);
      today.set(Calendar.SECOND, 0);
      //after dismiss dialog, show next time in next day
      canShow =
          PuzzleUtil.getLongPref("prefRateUsDialogShownLastTime") <= today.getTimeInMillis()
              && PuzzleUtil.getIntPref("prefRateUsDialogCancelLastTime", 0) == 1;
    }
    if (canShow) {
      // Nothing is built for a finishing activity, and false is returned.
      if (!activity.isFinishing()) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        final View container = layoutInflater.inflate(R.layout.dialog_rate_us, null);
        final View closeButtonImgBtn =
            container.findViewById(R.id.rate_us_close_btn_img);
        final View closeButtonHitArea =
            container.findViewById(R.id.rate_us_close_btn_hit_area);
        final ImageView handView = container.findViewById(R.id.rate_us_hand);
        final View submitButton = container.findViewById(R.id.submit);
        ViewGroup starsContainer = container.findViewById(R.id.rate_us_stars_container);
        // Stored even when null, so clearSelection and the listeners then see no row.
        this.starsContainer = new WeakReference<>(starsContainer);
        if (starsContainer != null) {
          ImageView mainStarView = container.findViewById(R.id.rate_us_main_img);
          TextView titleTextView = container.findViewById(R.id.rate_us_title);
          TextView descriptionTextView = container.findViewById(R.id.rate_us_description);
          Button submitButtonBtn = container.findViewById(R.id.submit);
          StarTouchListener starTouchListener =
              new StarTouchListener(
                  this, titleTextView, descriptionTextView, submitButtonBtn);
          // One listener on the row handles all star touches by x position.
          starsContainer.setOnTouchListener(starTouchListener);
          // Clears any stars already in the layout, so only the five built below remain.
          starsContainer.removeAllViews();
          LayoutInflater mInflater = LayoutInflater.from(activity);
          Resources res = activity.getResources();
          LinearLayout.LayoutParams layoutParams =
              new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                  LinearLayout.LayoutParams.WRAP_CONTENT
              );
          layoutParams.leftMargin = layoutParams.rightMargin =
              res.getDimensionPixelSize(R.dimen.rate_us_star_margin);
          String[] title_ary = res.getStringArray(R.array.rate_us_title_ary);
          String[] desc_ary = res.getStringArray(R.array.rate_us_description_ary);
          // titleCount starts at 0, so it is never negative and advances once per inflated star.
          // Star i+1 gets title_ary[i] and desc_ary[i]; if an array is shorter, that star's text
          // stays null.
          int titleCount = 0;
          int titleAryCount = 0;
          for (int i = 0; i < 5; i++) {
            View starView = mInflater.inflate(R.layout.view_rate_us_star, null);
            if (starView != null) {
              String title = null;
              if (titleCount >= 0) {
                if (titleCount < title_ary.length) {
                  title = title_ary[titleCount];
                }
                titleAryCount = titleCount + 1;
              } else {
                titleAryCount = titleCount;
              }

              String desc = null;
              if (titleCount < desc_ary.length) {
                desc = desc_ary[titleCount];
              }
              StarInfo star = new StarInfo();
              star.starNumber = i + 1;
              star.title = title;
              star.description = desc;
              starView.setTag(star);
              // All five stars share this one LayoutParams instance.
              starsContainer.addView(starView, layoutParams);
            }
            titleCount = titleAryCount;
          }
        }
        if (submitButton != null) {
          // Submit stays disabled until bindStar enables it on the first star touch.
          submitButton.setEnabled(false);
          submitButton.setOnClickListener(new SubmitClickListener(this));
        }
        if (closeButtonImgBtn != null) {
          // The image's listener returns false, so its touches are left to normal handling, while
          // the separate hit area takes the close click.
          closeButtonImgBtn.setOnTouchListener(new NoOpTouchListener());
        }
        if (closeButtonHitArea != null) {
          closeButtonHitArea.setOnClickListener(new CloseClickListener(this));
        }
        this.handView = new WeakReference<ImageView>(handView);
        Dialog dialog = new Dialog(activity);
        // The title feature must be requested before setContentView().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
          window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(container);
        // Outside taps are ignored, but back still cancels, which stops the hint through
        // RatingCancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnShowListener(new RatingShowListener(this, activity));
        dialog.setOnCancelListener(new RatingCancelListener(this));
        // Any earlier dialog is dismissed before the field is replaced, so it is not left showing
        // untracked.
        dismiss();
        this.dialog = dialog;
        this.dialog.show();

        Context reporterContext = AnalyticsReporter.context;
        AnalyticsReporter.EventTracker.logEventSimple("RatingWindow_onShow");
        canShow = true;
      } else {
        canShow = false;
      }
    }
    return canShow.booleanValue();
  }

  /**
   * Where a display came from. RatingShowListener maps each key to an analytics label and skips
   * counting for FINISH_DAILY.
   */
  public enum ShowReason {

    OPEN_APP_SECOND_TIME("extra_show_reason_open_app_second_time"),
    FINISH_PAINTING_AND_CONTINUE("extra_show_reason_finish_painting_and_continue"),
    CLICK_FROM_SETTINGS("extra_show_reason_click_settings"),
    FINISH_DAILY("extra_show_finished_daily");

    private String key;

    ShowReason(String key) {
      this.key = key;
    }

    public String getKey() {
      return key;
    }
  }
}
