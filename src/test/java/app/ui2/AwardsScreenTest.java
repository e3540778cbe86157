/*
 * Seeds daily-challenge records and event awards, opens the awards screen from the home screen,
 * and reads both of its lists. Each insert runs on game.io and is awaited with get(), so the rows
 * are stored before the screen is asked to show them. Room answers on its own thread, so the
 * helper await polls the condition while idling the main looper. The @After hook empties the award
 * tables once the test has reached the database.
 */
package app.ui2;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.db.EventAwardDao;
import com.board.free.number.match.puzzle.game.R;
import com.grid.event.database.MyAppDataBase;
import com.grid.event.database.entity.EventAwardInfo;
import com.norsalix.art.*;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.*;
import contest.ContestRepository;
import java.util.*;
import java.util.concurrent.TimeUnit;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

/** The awards screen from the home's awards button: month trophies from the saved days, and the won event awards. */
@RunWith(GameTestRunner.class)
public class AwardsScreenTest {
    @Rule
    public final GameState game = new GameState();

    /** The event awards database outlives the test (the game keeps it in a static field). */
    private MyAppDataBase events;

    @After
    public void clearEventAwards() throws Exception {
        // events stays null when the test fails before fetching the database, and then there is
        // nothing to clear.
        if (events != null) {
            game.io.submit(events::clearAllTables).get();
        }
    }

    @Test
    public void dailyPageCountsEachWonDayOnceAndEventPageShowsTheEventAwards() throws Exception {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives the month as 1 to 12.
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1;
        // Day 1 won and saved twice, day 2 saved unfinished.
        for (int[] saved : new int[][] {{1, 1}, {1, 1}, {2, 0}}) {
            // The last argument is true only for saved[1] == 1, which marks day 1's two records as
            // won and day 2's as unfinished.
            GameRecordInfo record = new GameRecordInfo(0, 1, "", 4, 100, GameType.DAILY_CHALLENGES.getValue(),
                    System.currentTimeMillis(), GameRecord.Companion.getDailyGameTypeInfo(year, month, saved[0], 100), saved[1] == 1);
            game.io.submit(() -> ContestRepository.records.insert(record)).get();
        }
        Screen s = game.drain(game.launch().click(R.id.iv_awards));
        assertTrue(content(s) instanceof AwardsFragment);
        RecyclerView months = s.activity.findViewById(R.id.rv_month_list);
        // The progress reads won days over days in the month: day 1 counts once despite its two
        // records and day 2 is not won, so a 31-day month shows "1/31".
        assertEquals("1/" + today.getActualMaximum(Calendar.DAY_OF_MONTH), text(months.getChildAt(0), R.id.tv_progress));

        s.click(R.id.tv_event);
        assertEquals(1, ((AwardsFragment) content(s)).viewPager.getCurrentItem());
        // Waiting for the empty view shows the first query has run with no rows, so the two rows
        // found later come from the inserts below.
        await(() -> s.view(R.id.ll_empty).isShown()); // Room reads the table on its own thread
        // Two won jigsaws, stored through the game's award DAO in one transaction, as Room's inserts are.
        MyAppDataBase db = MyAppDataBase.Companion.getHolder().getDatabase(s.activity);
        EventAwardDao dao = (EventAwardDao) db.appDao();
        // Kept before inserting, so the @After hook clears the tables even when a later assertion
        // fails.
        events = db;
        Calendar won = new GregorianCalendar(2024, Calendar.MARCH, 5, 12, 0);
        // Both inserts run in one transaction, so the list's query is meant to see both rows
        // together.
        game.io.submit(() -> db.runInTransaction(() -> {
            dao.__insertionAdapterOfEventAwardInfo.insert(new EventAwardInfo("spring_0", "Spring 1", "", won.getTimeInMillis()));
            // The second award is stamped 86,400,000 ms, one day, after the first, so it sorts
            // first and its date is the day after.
            dao.__insertionAdapterOfEventAwardInfo.insert(new EventAwardInfo("spring_1", "Spring 2", "", won.getTimeInMillis() + 86400000L));
        })).get();
        RecyclerView awards = s.activity.findViewById(R.id.rv_pics_list);
        // Waits for both rows to be bound before the list's order and text are checked.
        await(() -> awards.getChildCount() == 2);
        assertTrue(awards.isShown() && !s.view(R.id.ll_empty).isShown());
        assertEquals(2, awards.getChildCount());
        assertEquals("Spring 2", text(awards.getChildAt(0), R.id.tv_title)); // newest first
        assertEquals("03/06/2024", text(awards.getChildAt(0), R.id.tv_date));
        assertEquals("Spring 1", text(awards.getChildAt(1), R.id.tv_title));
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 500 tries, each sleeping 10 ms and running up to 100 ms of the main looper's
        // queued work.
        for (int tries = 0; tries < 500 && !done.getAsBoolean(); tries++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Checks once more after the loop, so a timeout fails here with the condition still false.
        assertTrue(done.getAsBoolean());
    }

    private static androidx.fragment.app.Fragment content(Screen s) {
        return ((FragmentActivity) s.activity).getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private static String text(View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }
}
