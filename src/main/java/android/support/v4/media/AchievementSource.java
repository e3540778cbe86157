/*
 * Builds the list of achievements to show and hands it to a reactive emitter. subscribe reads the
 * install channel from default preferences to pick an ordered list of type numbers, maps each
 * number to a singleton achievement through a switch, drops repeats and entries whose id is not in
 * that list, then sorts the rest with a comparator built from the same list. An empty result goes
 * to onError, anything else to onNext. The static helpers beside it build strings, do arithmetic
 * or forward to logging calls, and share no state with subscribe.
 */
package android.support.v4.media;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.achievement.AnimalAchievement;
import app.achievement.BonusAchievement;
import app.achievement.DailyBonusAchievement;
import app.achievement.DailyNewAchievement;
import app.achievement.DailyPopularAchievement;
import app.achievement.DailyVipAchievement;
import app.achievement.FestivalAchievement;
import app.achievement.FlowerAchievement;
import app.achievement.GirlTab;
import app.achievement.LoveTab;
import app.achievement.ModuleAchievement;
import app.achievement.NatureTab;
import app.achievement.NewTab;
import app.achievement.OthersTab;
import app.achievement.ReturnToAppAchievement;
import app.achievement.ShareAchievement;
import app.data.store.AchievementOrderComparator;
import app.push.PuzzleUtil;

import com.applovin.impl.sdk.x_2;
import com.applovin.mediation.MaxAdFormat;
import com.norsalix.art.model.Achievement;

import app.util.DebugState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import reactive.SourceEmitter;
import reactive.SubscribeSource;

public final class AchievementSource implements SubscribeSource<List<Achievement>> {
  /** Returns {@code value * multiplier / divisor + offset}. */
  public static int scaleAndOffset(int value, int multiplier, int divisor, int offset) {
    // Integer arithmetic: the product is computed first and wraps on overflow, then the division
    // truncates toward zero, so 7, 3, 2, 1 gives 21 / 2 = 10, plus 1 = 11; a divisor of 0 throws
    // ArithmeticException.
    return value * multiplier / divisor + offset;
  }

  public static com.mbridge.msdk.c.a_2 resolveForController(com.mbridge.msdk.c.b_2 settings) {
    return settings.b(com.mbridge.msdk.foundation.controller.a_2.d().g());
  }

  /**
   * String concatenation writes the ints in decimal and a null string as "null"; for example "(",
   * 3, ",", 4, ")" gives "(3,4)".
   */
  public static String joinIntPair(String prefix, int first, String separator, int second, String suffix) {
    return prefix + first + separator + second + suffix;
  }

  public static String appendLong(String prefix, long value) {
    return prefix + value;
  }

  public static String describeFragment(String prefix, Fragment fragment, String suffix) {
    return prefix + fragment + suffix;
  }

  public static String concatTwo(String first, String second) {
    return first + second;
  }

  /**
   * Mutates the caller's builder and returns its whole content, not just the two parts appended
   * here.
   */
  public static String appendWithChar(StringBuilder builder, String text, char c) {
    builder.append(text);
    builder.append(c);
    return builder.toString();
  }

  public static StringBuilder builderWithInt(String prefix, int value, String suffix) {
    return new StringBuilder().append(prefix).append(value).append(suffix);
  }

  public static StringBuilder builderWithLong(String prefix, long value, String suffix) {
    return new StringBuilder().append(prefix).append(value).append(suffix);
  }

  public static StringBuilder builderOf(String first, String second) {
    return new StringBuilder().append(first).append(second);
  }

  /** Finishes {@code builder} with {@code value}, appends it to {@code target} and starts a new builder with {@code start}. */
  public static StringBuilder flushIntAndStart(StringBuilder builder, int value, StringBuilder target, String start) {
    // value is appended before builder's text is copied into target, so target receives it;
    // builder keeps its content and the caller continues with the fresh builder.
    builder.append(value);
    target.append(builder.toString());
    return new StringBuilder().append(start);
  }

  public static void appendFormatLabel(MaxAdFormat format, StringBuilder builder, String suffix) {
    builder.append(format.getLabel());
    builder.append(suffix);
  }

  public static void logConcatenated(String first, String second, x_2 logger, String tag) {
    logger.b(tag, first + second);
  }

  public static void mbridgeLogError(String message, Throwable error, String tag) {
    com.mbridge.msdk.foundation.tools.x_2.d(tag, message + error);
  }

  @Override
  public void subscribe(SourceEmitter<List<Achievement>> emitter) {
    ArrayList<Achievement> achievementList = new ArrayList<>();

    // A missing preference yields the empty default, which takes the first branch below.
    String channel = PuzzleUtil.getDefaultPrefs().getString("pref_install_channel", "");
    // Paid install channels also get achievement type 4.
    List<Integer> achievementTypeList = 
      TextUtils.isEmpty(channel) || (!Intrinsics.areEqual(channel, "fb") && !Intrinsics.areEqual(channel, "adsplayload") && !Intrinsics.areEqual(channel, "google_ad_words") && !Intrinsics.areEqual(channel, "tik_tok_ads")
                && !Intrinsics.areEqual(channel, "applovin") && !Intrinsics.areEqual(channel, "unity_ads") && !Intrinsics.areEqual(channel, "snap") && !Intrinsics.areEqual(channel, "twitter")) ? 
        DebugState.asList(new Integer[]{1, 2, 17, 3, 5, 7, 8, 9, 10, 11, 12}) :
        DebugState.asList(new Integer[]{1, 2, 17, 3, 4, 5, 7, 8, 9, 10, 11, 12});
    // The same list decides which types are built and is handed to the comparator at the end; an
    // empty or unlisted channel gets the eleven-entry list, one of the eight listed values gets
    // the twelve-entry list.
    Iterator achievementTypeIter = achievementTypeList.iterator();

    while(achievementTypeIter.hasNext()) {
      // Unboxing would throw NullPointerException on a null element; both lists hold only non-null
      // values.
      int achievementType = (Integer)achievementTypeIter.next();
      Achievement achievement = null;
      // Type 6 and any unmatched number leave achievement null, so nothing is added; case 17 is
      // last, so falling off the end of the switch needs no break.
      switch (achievementType) {
        case 1:
          achievement = ReturnToAppAchievement.INSTANCE;
          break;
        case 2:
          achievement = ShareAchievement.INSTANCE;
          break;
        case 3:
          achievement = NewTab.INSTANCE;
          break;
        case 4:
          achievement = BonusAchievement.instance;
          break;
        case 5:
          achievement = GirlTab.INSTANCE;
          break;
        case 6:
        default:
          break;
        case 7:
          achievement = LoveTab.INSTANCE;
          break;
        case 8:
          achievement = AnimalAchievement.instance;
          break;
        case 9:
          achievement = FlowerAchievement.instance;
          break;
        case 10:
          achievement = NatureTab.INSTANCE;
          break;
        case 11:
          achievement = OthersTab.INSTANCE;
          break;
        case 12:
          achievement = FestivalAchievement.instance;
          break;
        case 13:
          achievement = DailyBonusAchievement.instance;
          break;
        case 14:
          achievement = DailyVipAchievement.instance;
          break;
        case 15:
          achievement = DailyNewAchievement.instance;
          break;
        case 16:
          achievement = DailyPopularAchievement.instance;
          break;
        case 17:
          achievement = ModuleAchievement.instance;
      }

      // contains uses equals, so a type listed twice or two numbers mapping to the same singleton
      // still add it once, at its first position.
      if (achievement != null && !achievementList.contains(achievement)) {
        achievementList.add(achievement);
      }
    }

    ArrayList<Achievement> list = new ArrayList<>();
        
    for (Object element : achievementList) {
      Achievement achievement = (Achievement)element;
      // Keeps only achievements whose own getAchievementId() is in the type list, so a singleton
      // whose id differs from the number that selected it is dropped here.
      if (achievementTypeList.contains(achievement.getAchievementId())) {
        list.add(achievement);
      }
    }
        
    // CollectionsKt.sortedWith returns a new list, which is copied into an ArrayList before it is
    // emitted.
    ArrayList<Achievement> sortedSourceList = new ArrayList<>(CollectionsKt.sortedWith(list, new AchievementOrderComparator(achievementTypeList)));
    // An empty list reaches the emitter as an error, not as an empty onNext, so subscribers never
    // receive an empty list from this source.
    if (sortedSourceList.isEmpty()) {
      String msg = "achievement list is empty";
      Throwable error = new Throwable(msg);
      emitter.onError(error);
    }else {
      emitter.onNext(sortedSourceList);
    }
  }
}
