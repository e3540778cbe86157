package com.norsalix.art.model;

import static com.norsalix.art.model.BoardRulesTest.board;
import static com.norsalix.art.model.BoardRulesTest.cells;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import android.content.Context;
import android.content.SharedPreferences;
import app.puzzle.PuzzleGenerator;
import com.norsalix.art.GameTestRunner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The numbers a board holds: PlaygroundDataList.getData builds a stage's board from the remote
 * config's pairs and lines (app/support/RemoteConfigManager's defaults, or values forced in the
 * prefs), and shuffle moves the numbers without changing them.
 */
@RunWith(GameTestRunner.class)
public class BoardDataTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void shuffleKeepsTheNumbersAndThePairsItCannotBetter() {
        PlaygroundDataList generated = PlaygroundDataList.Companion.getData(app, 1);
        String numbers = sorted(cells(generated));
        generated.shuffle();
        assertEquals(numbers, sorted(cells(generated)));
        // No row shuffle reaches a third pair here (4 4, and 3 7 across the line end), so shuffle
        // falls back to rebuilding the board around its pairs, which stay put.
        for (int i = 0; i < 10; i++) {
            PlaygroundDataList board = board("44......3 7125.....");
            board.shuffle();
            assertEquals("44......37", cells(board).substring(0, 10));
            assertEquals(sorted("44......3 7125....."), sorted(cells(board)));
        }
    }

    @Test
    public void getDataBuildsTheBoardFromTheRemoteConfigValues() {
        PlaygroundDataList board = PlaygroundDataList.Companion.getData(app, 1);
        assertTrue(cells(board), cells(board).matches("[1-9]{27}"));   // 3 lines by default
        assertNotNull(board.getHint());
        // starting_pairs 7 neighbouring pairs, one fewer every decrease_frequency_of_pairs (2)
        // stages, down to minimum_pairs (1)
        assertEquals(Arrays.asList(7, 7, 5, 1), Arrays.asList(pairs(1), pairs(2), pairs(5), pairs(13)));
        force("starting_add_lines_stage", "2").putString(FORCE + "increase_frequency_of_lines", "2")
                .putString(FORCE + "add_lines_every_time", "1").putString(FORCE + "maximum_lines", "5").commit();
        assertEquals(Arrays.asList(27, 36, 36, 45, 45), sizes(1, 2, 3, 4, 9));
        force("starting_add_lines_stage", "0").putString(FORCE + "maximum_lines", "2").commit();
        assertEquals(Arrays.asList(18), sizes(4));
        app.getSharedPreferences("misc_prefs", 0).edit().putBoolean("PREF_KEY_DEBUG_GAME_DATA", true).commit();
        assertEquals("111111111111111111111111111", cells(PlaygroundDataList.Companion.getData(app, 4)));
    }

    private static final String FORCE = "prefFirebaseForceValue_";  // a remote value forced locally

    private SharedPreferences.Editor force(String key, String value) {
        return app.getSharedPreferences("misc_prefs", 0).edit().putString(FORCE + key, value);
    }

    private List<Integer> sizes(int... levels) {
        return IntStream.of(levels).mapToObj(level -> PlaygroundDataList.Companion.getData(app, level).getSize())
                .collect(Collectors.toList());
    }

    /** Neighbouring cells that match, counted as PuzzleGenerator counts them. */
    private int pairs(int level) {
        ArrayList<Integer> grid = new ArrayList<>();
        PlaygroundDataList.Companion.getData(app, level).getList().forEach(cell -> grid.add(cell.getContent()));
        PuzzleGenerator generator = new PuzzleGenerator(0, 0, 1, grid.size() / 9);
        return IntStream.range(0, grid.size()).map(i -> generator.countConflicts(i, grid.get(i), grid)).sum() / 2;
    }

    private static String sorted(String cells) {
        return cells.replace(" ", "").chars().sorted().collect(StringBuilder::new, StringBuilder::appendCodePoint,
                StringBuilder::append).toString();
    }
}
