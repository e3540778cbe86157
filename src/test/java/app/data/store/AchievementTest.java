/*
 * The watcher stores every Resource the shared model emits in seen. Setup waits out the model's
 * first load and then clears seen, so each test sees only its own emissions. The tests cover load
 * status and order, the install-channel condition, and progress and collection of the
 * return-to-app achievement.
 */
package app.data.store;

import static org.junit.Assert.*;

import android.content.Context;
import app.achievement.ReturnToAppAchievement;
import app.contest.AchievementViewModelHolder;
import app.push.PuzzleUtil;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import com.norsalix.art.model.Achievement;
import java.util.*;
import java.util.stream.Collectors;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The achievement catalogue, loaded through the game's one AchievementViewModel (AchievementViewModelHolder). */
@RunWith(GameTestRunner.class)
public class AchievementTest {
    @Rule
    public final GameState game = new GameState();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The model is process-wide, so the watcher added in setup must be removed in unwatch or it
     * would keep receiving values in later tests.
     */
    private final AchievementViewModel model = AchievementViewModelHolder.INSTANCE.getInstance();
    private final List<Resource<List<Achievement>>> seen = new ArrayList<>();
    private final androidx.lifecycle.Observer<Resource<List<Achievement>>> watcher = seen::add;

    @Before
    public void watch() throws InterruptedException {
        // The achievement is one shared object used by the third test, so it is reset before each
        // test.
        ReturnToAppAchievement.INSTANCE.reset();
        loaded(); // the model loads once when it is made
        model.getAchievements().observeForever(watcher);
        // observeForever hands the current value to a new observer at once; clearing drops it so
        // seen starts empty.
        seen.clear();
    }

    @After
    public void unwatch() {
        model.getAchievements().removeObserver(watcher); // the model outlives the test
    }

    @Test
    public void catalogueLoadsSortedWithItsTextsBadgesTargetsAndRewards() throws Exception {
        model.loadAchievements();
        // The LOADING value is already in seen when loadAchievements returns, before the I/O work
        // finishes.
        assertEquals(ResourceStatus.LOADING, seen.get(0).getStatus());
        Resource<List<Achievement>> loaded = loaded();
        assertEquals(ResourceStatus.SUCCESS, loaded.getStatus());
        // The order is not by id: 17 sits between 2 and 3, and 4 is absent here; the next test
        // shows 4 appears for a paid channel.
        assertEquals(Arrays.asList(1, 2, 17, 3, 5, 7, 8, 9, 10, 11, 12), ids(loaded.getData()));
        Achievement days = loaded.getData().get(0);
        assertEquals("Faithful Player", days.getTitle(context));
        // Level 1's target is 1 day, in the singular, and level 2's is 3 days.
        assertEquals("Come back on 3 days!", days.getSubtitle(context, 2, true));
        assertEquals("Come back on 1 day", days.getSubtitleHighlight(context, 1).toString());
        assertTrue(days.getBadgeBitmap(context, 1, true).getWidth() > 0 && days.getBadgeLevelBitmap(context, 8, false).getWidth() > 0);
        assertEquals(8, days.getMaxLevel());
        assertEquals(5, days.getRewardCountAtLevel(9)); // past the last level, the last reward
        // Index 4 of the sorted list is achievement 5.
        assertEquals("Finish 6 pictures in Girl.", loaded.getData().get(4).getSubtitle(context, 2, false));
    }

    @Test
    public void paidInstallChannelAlsoListsTheBonusAchievement() throws Exception {
        // commit writes synchronously, so the load started next already reads the "fb" channel.
        PuzzleUtil.getDefaultPrefs().edit().putString("pref_install_channel", "fb").commit();
        model.loadAchievements();
        // With the channel set, 4 appears between 3 and 5.
        assertEquals(Arrays.asList(1, 2, 17, 3, 4, 5, 7, 8, 9, 10, 11, 12), ids(loaded().getData()));
    }

    @Test
    public void reachingALevelIsRecordedReloadsTheCatalogueAndItsRewardIsCollected() throws Exception {
        Achievement days = ReturnToAppAchievement.INSTANCE;
        List<Achievement> finished = new ArrayList<>();
        days.notifyAchieve(context, "2024-03-05", finished::add); // target 1: level 1 reached
        days.notifyAchieve(context, "2024-03-05", finished::add); // the same day again counts once
        days.notifyAchieve(context, "2024-03-06", finished::add); // target 3 not yet reached
        game.io.submit(() -> { }).get(); // the change is told on the I/O thread, then on the main thread
        ShadowLooper.idleMainLooper();
        assertEquals(ResourceStatus.SUCCESS, loaded().getStatus());
        assertEquals(Collections.singletonList(days), finished);
        assertEquals(1, days.getAchieveLevel());
        // Only two distinct days count: the repeat of 2024-03-05 adds nothing.
        assertEquals("2/25", days.getCompleteProgressString());
        assertEquals(2, seen.stream().filter(r -> r.getStatus() == ResourceStatus.LOADING).count()); // a reload each time
        assertTrue(days.isCurrentLevelAchieved());
        // The first collect of the reached level returns 1 and clears isCurrentLevelAchieved; a
        // second collect returns 0.
        assertEquals(1, days.notifyCollectLevel(context));
        assertFalse(days.isCurrentLevelAchieved());
        assertEquals(0, days.notifyCollectLevel(context));
    }

    /** Waits for the load under way (on Rx's I/O threads) to reach the main thread. */
    private Resource<List<Achievement>> loaded() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds: the sleep lets the I/O threads finish and
        // idleMainLooper delivers what they posted. The last value is returned even if it is still
        // LOADING, so callers assert the status.
        for (int tries = 0; tries < 500 && model.getAchievements().getValue().getStatus() == ResourceStatus.LOADING; tries++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return model.getAchievements().getValue();
    }

    private static List<Integer> ids(List<Achievement> list) {
        return list.stream().map(Achievement::getAchievementId).collect(Collectors.toList());
    }
}
