/*
 * Drives the daily challenges through the launched app under the GameState rule. Each test
 * switches to the daily tab and checks the CalendarFragment's pager and current CalendarView page,
 * the playground, and the result screen. Progress is seeded by inserting a GameRecordInfo on the
 * game's IO executor (save). A board is finished by tapping cells 7 and 8, and awaitSaved polls
 * the same executor until the finish screen's record is stored. The helpers item and page find the
 * current month's view inside the pager's inner RecyclerView, and touch builds a tap on a day cell
 * from that cell's grid index.
 */
package daily.awards;

import static com.norsalix.art.model.BoardRulesTest.board;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.dialog.TutorialDialogFragment;
import app.ui2.AwardsFragment;
import app.ui2.GameOverDialogFragment;
import com.board.free.number.match.puzzle.game.R;
import com.google.gson.Gson;
import com.norsalix.art.*;
import com.norsalix.art.activity.fragment.PlaygroundFragment;
import com.norsalix.art.database.entity.GameRecordInfo;
import com.norsalix.art.model.*;
import com.torvavel.challenges.view.CalendarView;
import contest.ContestRepository;
import game.board.BoardState;
import java.util.Calendar;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The daily challenges from the program's start: the calendar tab, its tutorial, the daily game and its result, the awards. */
@RunWith(GameTestRunner.class)
public class DailyChallengeTest {
    @Rule
    public final GameState game = new GameState();
    /**
     * Captured once per test instance, so every date the test compares against is the date when
     * the instance was built.
     */
    private final Calendar today = Calendar.getInstance();
    /**
     * Calendar.MONTH is 0-based, so one is added to give the 1-based month used in the "y_m_d_"
     * game type strings.
     */
    private final int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1, day = today.get(Calendar.DAY_OF_MONTH);

    @Test
    public void dailyTabShowsTheCalendarAndItsTutorialOnce() throws Exception {
        Screen s = game.launch().showWindow().click(R.id.tab_daily);
        CalendarFragment calendar = (CalendarFragment) content(s);
        // The months list ends with the current month, and the assertion below shows that the
        // pager opens on that last index.
        int last = BoardState.Companion.getInstance().getMonths().size() - 1;
        assertEquals(last, calendar.calendarPager.getCurrentItem());
        assertEquals(day, page(calendar).getSelectedDay());
        // On a first visit the tutorial is a child fragment of the calendar under this tag; its
        // button reads "Continue" on page 0 and "OK" on page 1.
        TutorialDialogFragment tutorial = (TutorialDialogFragment) calendar.getChildFragmentManager().findFragmentByTag("daily_tutorial");
        assertEquals("Continue", tutorial.btnNext.getText().toString());
        tutorial.btnNext.performClick();
        // The page change is only applied once the looper has run, so the pager index is read
        // after settling.
        s.settle();
        assertEquals(1, tutorial.pager.getCurrentItem());
        assertEquals("OK", tutorial.btnNext.getText().toString());
        tutorial.btnNext.performClick();
        s.settle();
        // The second click, on "OK", removes the tutorial fragment.
        assertNull(calendar.getChildFragmentManager().findFragmentByTag("daily_tutorial"));
        // The month arrow steps back; a tap on the tab again returns to this month.
        item(calendar).findViewById(R.id.iv_to_left).performClick();
        s.settle();
        assertEquals(last - 1, calendar.calendarPager.getCurrentItem());
        s.click(R.id.tab_daily);
        assertEquals(last, calendar.calendarPager.getCurrentItem());
        // Going to the main tab and back may bring a new calendar fragment, so content(s) is
        // looked up again; the tutorial is not shown a second time.
        s.click(R.id.tab_main).click(R.id.tab_daily);
        assertNull(content(s).getChildFragmentManager().findFragmentByTag("daily_tutorial"));
    }

    @Test
    public void todayAndAnEarlierDayWonShowOnTheCalendarAndTheAwards() throws Exception {
        Screen s = game.launch().showWindow().click(R.id.tab_daily);
        // On the last day of the month there is no next day on this page. For example, on the 31st
        // of a 31-day month, touch would search for day 32 and run past the list.
        if (day < today.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            touch(page((CalendarFragment) content(s)), day + 1); // not reached yet: not selected
            assertEquals(day, page((CalendarFragment) content(s)).getSelectedDay());
        }
        win(s, year, month, day);
        CalendarFragment calendar = (CalendarFragment) content(s);
        // A won day reads exactly 100; the delta of 0 allows no rounding.
        assertEquals(100f, page(calendar).getDayProgress(day), 0);
        assertNull(BoardState.Companion.getInstance().getColorPair()); // its collect animation has played
        // An earlier day: the month before, its first day chosen on the calendar.
        item(calendar).findViewById(R.id.iv_to_left).performClick();
        s.settle();
        touch(page(calendar), 1);
        // The clone leaves today untouched. add rolls the year back in January, so January 5
        // becomes December of the year before, and MONTH + 1 gives 12.
        Calendar earlier = (Calendar) today.clone();
        earlier.add(Calendar.MONTH, -1);
        win(s, earlier.get(Calendar.YEAR), earlier.get(Calendar.MONTH) + 1, 1);
        calendar = (CalendarFragment) content(s);
        assertEquals(100f, page(calendar).getDayProgress(1), 0);
        // The month label reads won days over days in the month, for example "1/30" for one win in
        // a 30-day month.
        assertEquals("1/" + earlier.getActualMaximum(Calendar.DAY_OF_MONTH), text(item(calendar), R.id.tv_progress));
        // The awards: one day won in each month.
        game.drain(s.click(R.id.tab_main).click(R.id.iv_awards));
        assertTrue(content(s) instanceof AwardsFragment);
        RecyclerView months = s.activity.findViewById(R.id.rv_month_list);
        // Child 0 of the awards list is the current month.
        assertEquals("1/" + today.getActualMaximum(Calendar.DAY_OF_MONTH), text(months.getChildAt(0), R.id.tv_progress));
        int previous = month == 1 ? 3 : 1; // January's month before starts the row of the year before
        assertEquals("1/" + earlier.getActualMaximum(Calendar.DAY_OF_MONTH), text(months.getChildAt(previous), R.id.tv_progress));
    }

    @Test
    public void aDailyLostAtGameOverStaysUnwon() throws Exception {
        Screen s = game.launch().showWindow().click(R.id.tab_daily);
        // Taking cells 7 and 8 uses up this board's last pair, and with 0 add-lines left the game
        // cannot go on.
        save(year, month, day, ".....1.37", 0, 10, false); // no add-line left: one pair, then a lone 1
        game.drain(s.click(R.id.btn_play));
        PlaygroundFragment board = (PlaygroundFragment) content(s);
        s.tapCell(board.playgroundView, 7);
        s.tapCell(board.playgroundView, 8);
        game.drain(s);
        ((FragmentActivity) s.activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GameOverDialogFragment).map(f -> ((GameOverDialogFragment) f).restartView)
                .findFirst().get().performClick();
        game.drain(s);
        assertEquals(View.VISIBLE, s.view(R.id.btn_restart).getVisibility()); // "Try Again": not won
        // Waits until a record marked finished exists before leaving, so the calendar checks below
        // read what the finish screen stored.
        awaitSaved("the lost day is not saved", r -> r.finished);
        game.drain(s.click(R.id.btn_daily).click(R.id.tab_main));
        // The home entrance still offers "Play" for a day that was not won.
        assertEquals("Play", text(s.view(R.id.daily_entrance_view), R.id.tv_action));
        CalendarFragment calendar = (CalendarFragment) content(s.click(R.id.tab_daily));
        assertTrue(page(calendar).getDayProgress(day) < 100f);
        assertEquals("0/" + today.getActualMaximum(Calendar.DAY_OF_MONTH), text(item(calendar), R.id.tv_progress));
    }

    @Test
    public void homeEntranceAndTheDailyPushStartTodaysGameUnlessWon() throws Exception {
        // Written and committed before launch, so the launched app already reads the flag.
        RuntimeEnvironment.getApplication().getSharedPreferences("misc_prefs", 0).edit()
                .putBoolean("prefDefaultFirstTimeFinishedGame", true).commit();
        Screen s = game.drain(game.launch().click(R.id.daily_entrance_view));
        // The daily game type info starts with "y_m_d_" for today's 1-based date.
        assertTrue(((PlaygroundFragment) content(s)).playgroundModel.getGameTypeInfo().startsWith(year + "_" + month + "_" + day + "_"));
        // Back from a daily game lands on the calendar, not on the main tab.
        s.activity.onBackPressed();
        assertTrue(content(s.settle()) instanceof CalendarFragment);
        // Today won, the push that asks for the daily challenge opens the calendar only.
        save(year, month, day, 100, true);
        game.drain(s);
        Bundle push = new Bundle();
        push.putString("EXTRA_LOCAL_PUSH_INFO", "6 PushTypeInactive1Day");
        // Two drains give the push intent's navigation time to finish before content(s) is read.
        s = game.drain(game.drain(Screen.launch(push)));
        assertTrue(content(s) instanceof CalendarFragment);
        // The calendar is opened with EXTRA_CHECK_START_GAME set; with today already won, the
        // calendar stays on screen.
        assertTrue(content(s).getArguments().getBoolean("EXTRA_CHECK_START_GAME"));
    }

    /** A won day's result whose view is rebuilt still shows the win, not a day at 0%. */
    @Test
    public void aWonDaysResultStaysWonWhenItsViewIsRebuilt() throws Exception {
        Screen s = game.launch().showWindow().click(R.id.tab_daily);
        save(year, month, day, 95, false);
        game.drain(s.click(R.id.btn_play));
        PlaygroundFragment board = (PlaygroundFragment) content(s);
        s.tapCell(board.playgroundView, 7);
        s.tapCell(board.playgroundView, 8);
        awaitSaved("the won day is not saved", r -> r.finished);
        game.drain(s);
        FragmentManager fm = ((FragmentActivity) s.activity).getSupportFragmentManager();
        Fragment result = content(s);
        // Detaching and attaching with commitNow keeps the same fragment instance but destroys and
        // recreates its view synchronously.
        fm.beginTransaction().detach(result).commitNow();
        fm.beginTransaction().attach(result).commitNow();
        s.settle();
        // Collect visible and restart gone is the won state; a view rebuilt from the wrong state
        // would show it the other way round.
        assertEquals(View.VISIBLE, s.view(R.id.btn_collect).getVisibility());
        assertEquals(View.GONE, s.view(R.id.btn_restart).getVisibility());
    }

    /** Plays the calendar's selected day, saved one pair short of its target of 100, to the win, and collects. */
    private void win(Screen s, int y, int m, int d) throws Exception {
        save(y, m, d, 95, false);
        game.drain(s.click(R.id.btn_play));
        PlaygroundFragment board = (PlaygroundFragment) content(s);
        // getDailyGameTypeInfo(y, m, d, 100) in save gives this exact "y_m_d_100" string, with m
        // 1-based.
        assertEquals(y + "_" + m + "_" + d + "_100", board.playgroundModel.getGameTypeInfo());
        s.tapCell(board.playgroundView, 7);
        s.tapCell(board.playgroundView, 8);
        assertEquals("Collect", text(s.activity.getWindow().getDecorView(), R.id.btn_collect));
        // The date prefix keeps a finished record from another day from satisfying the wait.
        awaitSaved("the won day is not saved", r -> r.finished && r.gameTypeInfo.startsWith(y + "_" + m + "_" + d + "_"));
        game.drain(s);
        // Collect closes the result screen and returns to the calendar.
        game.drain(s.click(R.id.btn_collect));
        assertTrue(content(s) instanceof CalendarFragment);
        assertEquals(1, ((FragmentActivity) s.activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.content).count()); // the result went with the back
    }

    /** Waits for the finish screen's save (on the game's IO thread) of a record that matches. */
    private void awaitSaved(String message, java.util.function.Predicate<GameRecordInfo> saved) throws Exception {
        int tries = 0;
        // Each poll runs getRecords on game.io, so the read is queued behind any insert already
        // submitted there and never runs alongside it.
        while (game.io.submit(() -> ContestRepository.records.getRecords()).get().stream().noneMatch(saved)) {
            // Gives up after 10000 polls and fails with the caller's message.
            assertTrue(message, ++tries < 10000);
            Thread.yield();
        }
    }

    private void save(int y, int m, int d, int score, boolean finished) throws Exception {
        // The default board has 4 add-lines left, so the game does not end when the pair is taken.
        save(y, m, d, ".......37", 4, score, finished);
    }

    private void save(int y, int m, int d, String cells, int addLines, int score, boolean finished) throws Exception {
        // The gameTypeInfo built here must match what the playground reports; win asserts that it
        // does.
        GameRecordInfo record = new GameRecordInfo(0, 1, new Gson().toJson(board(cells)), addLines, score,
                GameType.DAILY_CHALLENGES.getValue(), System.currentTimeMillis(), GameRecord.Companion.getDailyGameTypeInfo(y, m, d, 100), finished);
        // get() blocks until the insert is done, so the Play click that follows reads the stored
        // record.
        game.io.submit(() -> ContestRepository.records.insert(record)).get();
    }

    /** A finger on a day of the calendar's page. */
    private static void touch(CalendarView view, int d) {
        // The day must be on the page as a TYPE_DATE cell; otherwise the search runs off the end
        // of the list and get throws.
        int index = 0;
        while (view.getDayItems().get(index).getCellType() != calendar.CellType.TYPE_DATE || view.getDayItems().get(index).getDay() != d) {
            index++;
        }
        // Finds the centre of the cell from its grid position. With 7 columns, index 10 is column
        // 3, row 1, so x = 3.5 × cellWidth and y = 1.5 × cellHeight.
        float x = (index % view.getColumnCount() + 0.5f) * view.getCellWidth(), y = (index / view.getColumnCount() + 0.5f) * view.getCellHeight();
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, are seen as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The calendar's page on screen, and its month view. */
    private static android.view.View item(CalendarFragment calendar) {
        // The pager's first child is the RecyclerView that holds its pages. findViewByPosition
        // returns null for a page that is not laid out.
        RecyclerView pages = (RecyclerView) calendar.calendarPager.getChildAt(0);
        return pages.getLayoutManager().findViewByPosition(calendar.calendarPager.getCurrentItem());
    }

    private static CalendarView page(CalendarFragment calendar) { return item(calendar).findViewById(R.id.calendar_view); }

    /**
     * The screen's main fragment is the one in the R.id.content container.
     */
    private static Fragment content(Screen s) { return ((FragmentActivity) s.activity).getSupportFragmentManager().findFragmentById(R.id.content); }
    private static String text(android.view.View root, int id) { return ((TextView) root.findViewById(id)).getText().toString(); }
}
