/*
 * Checks the number-match rules on boards written as strings of digits, nine to a line, with '.'
 * for a cleared cell. Two cells match when they are equal or sum to ten and only cleared cells lie
 * between them. That holds along a line, from a line end to the next line's start, straight down,
 * or diagonally; a blocked match records the cell in its way. The model helper wraps a board in a
 * PlaygroundViewModel with a chosen stage, score and add-line count, so line removal, adding
 * lines, game over and hints can be checked against the score and counters. board and cells are
 * public, so the other board and screen tests build and read boards the same way.
 */
package com.norsalix.art.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import android.app.Application;
import android.content.Context;
import app.playground.viewmodel.PlaygroundViewModel;
import app.puzzle.MatchState;
import com.norsalix.art.GameState;
import com.norsalix.art.GameTestRunner;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;
import kotlin.Pair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The board's rules, through PlaygroundDataList and PlaygroundViewModel as the board's listeners
 * (PlaygroundLineListener, the tool buttons) call them.
 */
@RunWith(GameTestRunner.class)
public class BoardRulesTest {
    @Rule
    public final GameState game = new GameState();  // a score here raises the best score
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void twoCellsMatchWhenEqualOrSummingToTen() {
        PlaygroundDataList board = board("443729");
        // A match returns the pair's positions in tap order and clears both cells.
        assertEquals(new Pair<>(0, 1), tap(board, 0, 1));
        assertEquals(new Pair<>(2, 3), tap(board, 2, 3));
        assertNull(tap(board, 4, 5));                       // 2 and 9: the second tap is the new selection
        assertEquals(Integer.valueOf(5), board.getLastSelectPosition());
        assertNull(board.selectItem(5));                    // tapped again: dropped
        assertNull(board.selectItem(0));                    // a cleared cell is not selected
        assertNull(board.getLastSelectPosition());
        // Only the two matched pairs were cleared; the 2 and 9 stay as numbers.
        assertEquals("....29", cells(board));
    }

    @Test
    public void neighboursMeetAcrossClearedCellsOnly() {
        assertTrue(matches("3..712121 212121212", 0, 3));                      // same line
        assertTrue(matches("1212123.. ..7121212", 6, 11));                     // line end, next line start
        assertTrue(matches("141212121 2.2121212 161212121", 1, 19));           // down
        assertTrue(matches("512121212 1.1212121 215121212", 0, 20));           // down-right
        assertTrue(matches("121231212 212.12121 127121212", 4, 20));           // down-left
        assertFalse(matches("141212121 252121212 161212121", 1, 19));          // a number between
        assertFalse(matches("121212125 212121212 512121212", 8, 18));          // no diagonal past the edge
        // The 3 and 7 sum to ten, but they stand at the two ends of one line with numbers between
        // them.
        assertFalse(matches("121212121 312121217", 9, 17));
        PlaygroundDataList blocked = board("357121212");
        assertNull(tap(blocked, 0, 2));
        // The 3 at index 0 and the 7 at index 2 are blocked by the 5 at index 1, and the block set
        // holds that cell.
        assertEquals(Collections.singleton(1), blocked.getBlockNumbers());     // the cell in the way
        assertEquals("357121212", cells(blocked));
    }

    @Test
    public void aLineLeftEmptyIsRemovedWithItsBonus() {
        // Stage 2, score 100, four add lines. The third line holds only two cleared cells, so it
        // is already empty.
        PlaygroundViewModel vm = model(board("....37... 121212121 .."), 2, 100, 4);
        PlaygroundDataList board = vm.playgroundData.getValue();
        assertNotNull(tap(board, 4, 5));
        assertEquals(Arrays.asList(0, 2), board.getEmptyLine());
        board.selectItem(9);
        vm.removeEmptyLines();
        assertEquals("121212121", cells(vm.playgroundData.getValue()));
        assertEquals(140, (int) vm.getScore().getValue());      // two lines at stage 2, 20 each
        assertNull(board.getLastSelectPosition());              // positions moved
        vm.removeEmptyLines();
        // A second call finds no empty line and adds nothing to the score.
        assertEquals(140, (int) vm.getScore().getValue());
    }

    @Test
    public void addAppendsTheRemainingNumbersWhileAddLinesLast() {
        PlaygroundViewModel vm = model(board("12.4"), 1, 0, 1);
        PlaygroundDataList board = vm.playgroundData.getValue();
        board.selectItem(0);
        assertTrue(vm.addLine());
        // Only the uncleared numbers 1, 2 and 4 are appended, in board order, and the selection
        // made before is dropped.
        assertEquals("12.4124", cells(board));
        // Appended cells get level 2, while the cells board builds have level 1.
        assertEquals(2, board.getList().get(6).getLevel());
        assertNull(board.getLastSelectPosition());
        assertEquals(0, (int) vm.addLineRemain.getValue());
        // The one add line is used up, so a second add fails and leaves the board as it was.
        assertFalse(vm.addLine());
        assertEquals("12.4124", cells(board));
    }

    @Test
    public void theGameIsOverWithNoPairAndNoAddLineLeft() {
        PlaygroundViewModel.Companion game = PlaygroundViewModel.Companion;
        assertFalse(game.isGameOver(model(board("1234"), 1, 0, 1)));          // an add line is left
        // No two of 1, 2, 3 and 4 are equal or sum to ten, so the game is over without an add
        // line.
        assertTrue(game.isGameOver(model(board("1234"), 1, 0, 0)));
        assertFalse(game.isGameOver(model(board("123412343 1"), 1, 0, 0)));   // a pair, one above the other
        assertFalse(game.isGameOver(model(board(""), 1, 0, 0)));              // nothing left to lose
    }

    @Test
    public void hintFindsAPairTheTapsThenClear() {
        PlaygroundViewModel vm = model(board("123412343 1"), 1, 0, 0);
        PlaygroundDataList board = vm.playgroundData.getValue();
        assertTrue(board.hint());
        // The hint pairs the 1 at index 0 with the 1 at index 9 straight below it, and findHint
        // gives its first cell.
        assertEquals(new Pair<>(0, 9), board.getHintPosition());
        assertEquals(Integer.valueOf(0), vm.findHint());
        assertNotNull(tap(board, 0, 9));
        assertNull(board.getHintPosition());
        // No other pair is left, so hint reports none.
        assertFalse(board.hint());
        // For generated boards of stages 1 to 5, the hinted pair must really match when tapped.
        for (int level = 1; level <= 5; level++) {
            PlaygroundDataList generated = PlaygroundDataList.Companion.getData(app, level);
            assertTrue(generated.hint());
            Pair<Integer, Integer> hint = generated.getHintPosition();
            assertNotNull(cells(generated), tap(generated, hint.getFirst(), hint.getSecond()));
        }
    }

    /**
     * Creates a fresh view model and sets the board and the three counters directly on its
     * LiveData.
     */
    private PlaygroundViewModel model(PlaygroundDataList board, int stage, int score, int addLines) {
        PlaygroundViewModel vm = new PlaygroundViewModel((Application) app);
        vm.playgroundData.setValue(board);
        vm.getStage().setValue(stage);
        vm.getScore().setValue(score);
        vm.addLineRemain.setValue(addLines);
        return vm;
    }

    private static boolean matches(String cells, int first, int second) {
        PlaygroundDataList board = board(cells);
        Pair<Integer, Integer> pair = tap(board, first, second);
        // A cell left unmatched keeps MatchState.NONE and a matched one does not, which ties the
        // returned pair to the first cell's state.
        assertEquals(pair == null, board.getList().get(first).getState() == MatchState.NONE);
        return pair != null;
    }

    /** Two taps, as PlaygroundLineListener passes them on. */
    private static Pair<Integer, Integer> tap(PlaygroundDataList board, int first, int second) {
        board.selectItem(first);
        // The first call only selects. The second returns the matched pair, or null when the two
        // do not match.
        return board.selectItem(second);
    }

    /** A board written as rows of 9: a digit is a number, '.' a cleared cell. */
    public static PlaygroundDataList board(String rows) {
        List<PlaygroundData> cells = new ArrayList<>();
        for (char c : rows.replace(" ", "").toCharArray()) {
            // Every cell gets level 1. A cleared cell is any MATCHED cell, which cells prints as
            // '.' whatever its content.
            cells.add(c == '.' ? new PlaygroundData(5, MatchState.MATCHED, 1) : new PlaygroundData(c - '0', MatchState.NONE, 1));
        }
        return new PlaygroundDataList(cells, null, null, null, 1, new LinkedHashSet<>());
    }

    /** The board as digits, a cleared cell as '.'. */
    public static String cells(PlaygroundDataList board) {
        // Numbers are written by content, so board(s) read back through cells gives s without its
        // spaces.
        return board.getList().stream().map(cell -> cell.getState() == MatchState.MATCHED ? "." : "" + cell.getContent())
                .collect(Collectors.joining());
    }
}
