/*
 * Finds pairs on a number grid stored as a flat list of (value, MatchState) tiles laid out in rows
 * of period tiles, keeps small settings in the "misc_prefs" shared preferences, and turns push
 * events into analytics events. Four finders each walk backward from a tile (left along the list,
 * straight up, up-left and up-right) and return the nearest tile whose value is 1 to 9 and whose
 * state is NONE. markConnected chains those finders recursively over one shared visited array,
 * countMatches runs it from every tile to total the pairs, and findAnyPair returns the first
 * complementary pair it meets. Preference writes take a PrefsCache path below Android O and an
 * apply() edit otherwise, while reads always go to misc_prefs directly.
 */
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import app.channel.MethodCallHandler;
import app.context.AppContext;
import app.messaging.PushEventHandler;
import app.prefs.PrefsCache;
import app.prefs.SmartCrossPrefs;
import app.puzzle.MatchState;
import kotlin.runtime.AppContextHolder;

import ads.revenue.AnalyticsReporter;

import com.norsalix.art.NumberPuzzleApplication;

import ie.b1_2;
import ie.s0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import ne.s_2;

import kotlin.Pair;

/**
 * Tile pairing for the number-grid game, misc shared preferences helpers
 * and push event reporting.
 */
public final class PuzzleUtil implements MethodCallHandler, PushEventHandler.EventListener {
    public static final s0_2 falseValue = new s0_2(false);
    public static final s_2 nullToken = new s_2("NULL");
    public static final s_2 resumeToken = new s_2("RESUME_TOKEN");
    public static final s0_2 trueValue = new s0_2(true);
    public static final s_2 completingAlready = new s_2("COMPLETING_ALREADY");
    public static final s_2 completingWaiting = new s_2("COMPLETING_WAITING_CHILDREN");
    public static final s_2 completingRetry = new s_2("COMPLETING_RETRY");
    public static final s_2 tooLateToCancel = new s_2("TOO_LATE_TO_CANCEL");
    public static final s_2 sealed = new s_2("SEALED");
    public static final SmartCrossPrefs smartPrefs = new SmartCrossPrefs();

    /**
     * Returns the a field of a b1_2 when that field is non-null; any other value, and a b1_2 whose
     * a is null, comes back unchanged.
     */
    public static final Object unwrapValue(Object value) {
        b1_2 wrapper = value instanceof b1_2 ? (b1_2)value : null;
        if (wrapper != null) {
            Object wrapped = wrapper.a;
            if (wrapped != null) {
                return wrapped;
            }
        }
        return value;
    }

    /**
     * Rejects zero and negatives; requirePositive(0, "count") throws with the message "count > 0
     * required but it was 0".
     */
    public static void requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    /**
     * Walks back from index - 1 and returns the first tile with a value of 1 to 9 and state NONE,
     * passing over cleared or matched cells on the way; index 0, or no such tile, gives null.
     */
    public static Integer findLeftMatch(int index, List<Pair<Integer, MatchState>> tiles) {
        int i = index - 1;
        if (i >= 0) {
            while (true) {
                int previousIndex = i - 1;
                int value = ((Number) tiles.get(i).getFirst()).intValue();
                boolean inTileRange = (1 <= value && value < 10);
                if (inTileRange) {
                    if (tiles.get(i).getSecond() == MatchState.NONE) {
                        return i;
                    }
                }
                if (previousIndex < 0) {
                    return null;
                }
                i = previousIndex;
            }
        }
        return null;
    }

    /**
     * Looks straight up the same column: it starts at index - period, steps back by period,
     * applies the same value-and-NONE test as findLeftMatch, and returns the first hit. With
     * period 9 and index 20 the cursor visits 11, then 2, and stops once it equals result.
     */
    public static Integer findForwardMatch(int index, int period, List tiles) {
        int start = index - period;
        // The check comes before any list access, so a zero or negative row width throws instead
        // of scanning with a step that is not negative.
        if (period <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + period + ".");
        }
        int step = -period;
        int result = AppContextHolder.clamp(start, 0, step);
        // result, from AppContextHolder.clamp, is the last index checked; when it lies above start
        // nothing is scanned and null is returned.
        if (result <= start) {
            while (true) {
                int i = start;
                int value = ((Number) ((Pair) tiles.get(i)).getFirst()).intValue();
                boolean inTileRange = (1 <= value && value < 10);
                if (inTileRange) {
                    if (((Pair) tiles.get(i)).getSecond() == MatchState.NONE) {
                        return i;
                    }
                }
                // The scan ends by equality with result, not by a bounds test, so the cursor never
                // passes that bound.
                if (i == result) {
                    return null;
                }
                start += step;
            }
        }
        return null;
    }
    
    /**
     * Looks along the up-left diagonal, where each step moves back period + 1 indices, one row up
     * and one column left. With period 9 and index 20 (row 2, column 2) it checks 10, then 0, and
     * stops there.
     */
    public static Integer findDiagonalMatch(int index, int period, List tiles) {
        // A first-column tile has no up-left neighbour. Because the modulo runs before the step
        // check, period 0 fails here with ArithmeticException rather than with the
        // IllegalArgumentException below.
        if (index % period == 0) {
            return null;
        }
        int offset = period + 1;
        
        int cursor = index - offset;
        if (offset <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + offset + ".");
        }
        int step = -offset;
        int result = AppContextHolder.clamp(cursor, 0, step);
        if (result <= cursor) {
            while (true) {
                int i = cursor;
                int value = ((Number) ((Pair) tiles.get(i))
                        .getFirst()).intValue();
                int inRange = 0;
                if (1 <= value && value < 10)
                    inRange = 1;
                
                if (inRange != 0)  {
                    if (((Pair) tiles.get(i))
                                    .getSecond() == MatchState.NONE) {
                        return i;
                    }
                }
                // A first-column tile is still tested, but the scan ends there, so the diagonal
                // never wraps onto the last column of the row above.
                if (i % period == 0)
                    return null;
                if (i == result)
                    return null;
                cursor += step;
            }
        }
        return null;
    }
    
    /**
     * Mirrors findDiagonalMatch for the up-right diagonal, where each step moves back period - 1
     * indices. With period 9 and index 20 (column 2) it checks 12, then 4.
     */
    public static Integer findReverseMatch(int index, int period, List tiles) {
        int offset;
        // A last-column tile has no up-right neighbour. With period 1 every index meets this test,
        // so that width always returns null before the step check.
        if (index % period == period - 1)
            return null;

        offset = period - 1;
        int cursor = index - offset;
        if (offset <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + offset + ".");
        }
        int step = -offset;
        int result = AppContextHolder.clamp(cursor, 0, step);
        if (result <= cursor) {
            while (true) {
                int i = cursor;
                int value = ((Number) ((Pair) tiles.get(i))
                        .getFirst()).intValue();
                int inRange = 0;
                if (1 <= value && value < 10)
                    inRange = 1;
                
                if (inRange != 0)  {
                    if (((Pair) tiles.get(i))
                                    .getSecond() == MatchState.NONE) {
                        return i;
                    }
                }
                // Ends after testing a last-column tile, so the scan never wraps to the first
                // column of the row above.
                if (i % period == period - 1)
                    return null;
                if (i == result)
                    return null;
                cursor += step;
            }
        }
        return null;
    }
    
    /**
     * True if two elements of list are matching together
     */
    public static boolean areMatching(int i, int j, List<Pair<Integer, MatchState>> list) {
        // Only the values are compared; the MatchState of either tile is ignored.
        int leftValue = ((Number) list.get(i).getFirst()).intValue();
        int rightValue = ((Number) list.get(j).getFirst()).intValue();
        return areComplementary(leftValue, rightValue);
    }
    
    
    /**
     * True if both numbers are in range [1..9] and are equal or add up to 10.
     */
    public static boolean areComplementary(int a, int b) {
        // (3, 7) and (5, 5) give true and (4, 5) gives false; a 0 or 10 on either side gives false
        // before the sum is ever tested.
        boolean aValid = (1 <= a && a < 10);
        if (!aValid) {
            return false;
        }
        
        boolean bValid = (1 <= b && b < 10);
        if (!bValid) {
            return false;
        }
        
        return a == b || (a + b) == 10;
    }
    
    
    // Puzzle
    // ================================

    
    /**
     * Total number of pairs (complementary matches) that exist within the list.
     */
    public static int countMatches(List<Pair<Integer, MatchState>> list,
                                    int matchPeriod,
                                    Set<Integer> resultBuffer) {
        // Reusable boolean array for marking connected elements
        boolean[] visited = new boolean[list.size()];
        // One visited array spans all starting tiles, so each tile is counted in at most one
        // group.
        int totalMatches = 0;
        // Groups start from the last index and work down. Every finder returns only lower indices,
        // so a walk from i reaches only tiles before i; a group of n tiles adds n / 2 pairs, so 3
        // tiles add 1 and a lone tile adds 0.
        for (int i = list.size() - 1; -1 < i; i--) {
            int matchedCount = markConnected(list, i, matchPeriod, visited, resultBuffer);
            totalMatches += (matchedCount / 2);
        }
        return totalMatches;
    }

    
    /**
     * Recursively finds and marks all connected (matching) elements in the list.
     *
     * @param list          the full list of tiles
     * @param index         current index being tested
     * @param concatFactor  number of tiles per row
     * @param visited       tracks which indices have already been marked
     * @param resultBuffer  the connected tiles buffer, may be null
     * @return              number of connected (matching) tiles found
     */
    public static int markConnected(final List<Pair<Integer, MatchState>> list, int index, int concatFactor,
                                     final boolean[] visited, final Set<Integer> resultBuffer) {
        // Visited or non-NONE tiles add nothing. A NONE tile whose value is outside 1 to 9 is
        // still marked and counted as 1, though areComplementary then rejects all of its
        // neighbours.
        if (visited[index] || list.get(index).getSecond() != MatchState.NONE) {
            return 0;
        }
        
        // Mark current index as visited
        visited[index] = true;
        int matchCount = 1;
        final int value = ((Number) list.get(index).getFirst()).intValue();
        boolean matchFound = false;
        
        // === FORWARD MATCH ===
        final Integer forwardMatch = findForwardMatch(index, concatFactor, list);
        if (forwardMatch != null) {
            final int tileValue = ((Number) list.get(forwardMatch).getFirst()).intValue();
            // The visited test stops cycles, so recursion depth is bounded by the list size.
            if (areComplementary(value, tileValue) && !visited[forwardMatch]) {
                matchFound = true;
                if (resultBuffer != null) {
                    // The neighbour is recorded before the recursion; because resultBuffer is a
                    // Set, repeated adds do no harm.
                    resultBuffer.add(forwardMatch);
                }
                matchCount += markConnected(list, forwardMatch, concatFactor, visited, resultBuffer);
            }
        }
        
        // === LEFT MATCH ===
        final Integer leftMatch = findLeftMatch(index, list);
        if (leftMatch != null) {
            final int tileValue = ((Number) list.get(leftMatch).getFirst()).intValue();
            if (areComplementary(value, tileValue) && !visited[leftMatch]) {
                matchFound = true;
                if (resultBuffer != null) {
                    resultBuffer.add(leftMatch);
                }
                matchCount += markConnected(list, leftMatch, concatFactor, visited, resultBuffer);
            }
        }
        
        // === DIAGONAL MATCH ===
        final Integer diagonalMatch = findDiagonalMatch(index, concatFactor, list);
        if (diagonalMatch != null) {
            final int tileValue = ((Number) list.get(diagonalMatch).getFirst()).intValue();
            if (areComplementary(value, tileValue) && !visited[diagonalMatch]) {
                matchFound = true;
                if (resultBuffer != null) {
                    resultBuffer.add(diagonalMatch);
                }
                matchCount += markConnected(list, diagonalMatch, concatFactor, visited, resultBuffer);
            }
        }
        
        // === REVERSE MATCH ===
        final Integer reverseMatch  = findReverseMatch(index, concatFactor, list);
        if (reverseMatch  != null) {
            final int tileValue = ((Number) list.get(reverseMatch ).getFirst()).intValue();
            if (areComplementary(value, tileValue) && !visited[reverseMatch ]) {
                matchFound = true;
                if (resultBuffer  != null) {
                    resultBuffer .add(reverseMatch );
                }
                matchCount += markConnected(list, reverseMatch , concatFactor, visited, resultBuffer );
            }
        }
        
        // Save this current index if matches found
        if (matchFound && resultBuffer != null) {
            // The starting tile is recorded only if it linked to at least one neighbour, so
            // isolated tiles never enter resultBuffer.
            resultBuffer.add(index);
        }
        
        // Counts this tile plus every tile reached through it.
        return matchCount;
    }
    
    /**
     *  Finds any valid tile pair in the list.
     */
    public static Pair<Integer, Integer> findAnyPair(int concatFactor, List<Pair<Integer, MatchState>> list) {
        // Scans up from index 0 and returns the first complementary pair as (neighbour, index).
        // Because the finders return only lower indices, the smaller index comes first. Each tile
        // tries left, up, up-right and then up-left, and null means no pair was found.
        for (int index = 0, size = list.size(); index < size; index++) {
            final int value = ((Number) list.get(index).getFirst()).intValue();
            
            // Skip if tile is not valid number or already matched
            
            if (value < 1 || value > 9 || list.get(index).getSecond() == MatchState.MATCHED) {
                continue;
            }


            // Check LEFT
            final Integer leftMatch = findLeftMatch(index, list);
            if (leftMatch != null && list.get(leftMatch).getSecond() == MatchState.NONE) {
                final int neighborValue = ((Number) list.get(leftMatch).getFirst()).intValue();
                if (areComplementary(value, neighborValue)) {
                    return new Pair<>(leftMatch, index);
                }
            }

            // Check FORWARD
            final Integer forwardMatch = findForwardMatch(index, concatFactor, list);
            if (forwardMatch != null && list.get(forwardMatch).getSecond() == MatchState.NONE) {
                final int neighborValue = ((Number) list.get(forwardMatch).getFirst()).intValue();
                if (areComplementary(value, neighborValue)) {
                    return new Pair<>(forwardMatch, index);
                }
            }
            
            // Check REVERSE
            final Integer reverseMatch = findReverseMatch(index, concatFactor, list);
            if (reverseMatch != null && list.get(reverseMatch ).getSecond() == MatchState.NONE) {
                final int neighborValue = ((Number) list.get(reverseMatch ).getFirst()).intValue();
                if (areComplementary(value, neighborValue)) {
                    return new Pair<>(reverseMatch, index);
                }
            }
            
            // Check DIAGONAL
            final Integer diagonalMatch = findDiagonalMatch(index, concatFactor, list);
            if (diagonalMatch != null && list.get(diagonalMatch).getSecond() == MatchState.NONE) {
                final int neighborValue = ((Number) list.get(diagonalMatch).getFirst()).intValue();
                if (areComplementary(value, neighborValue)) {
                    return new Pair<>(diagonalMatch, index);
                }
            }

        }
        
        return null;
    }
    
    
    // ================================
    // SharedPreferences Helpers
    // ================================
    
    public static SharedPreferences getMiscPrefs(Context context) {
        // Always resolves through the application context, so any Context passed in yields the
        // same private misc_prefs file.
        final SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences("misc_prefs", Context.MODE_PRIVATE);
        return prefs;
    }
    
    /**
     * Tries the context held in AppContextHolder.contextRef, then AppContext.getContext(), then
     * the application instance; if all three are null, checkNotNull throws NullPointerException.
     */
    public static SharedPreferences getDefaultPrefs() {
        Context context = AppContextHolder.contextRef != null
                ? (Context) AppContextHolder.contextRef.get()
                : null;
        
        if (context == null) {
            context = AppContext.getContext();
        }
        
        if (context == null) {
            context = NumberPuzzleApplication.instance;
            Intrinsics.checkNotNull(context);
        }
        
        return getMiscPrefs(context);
    }
    
    
    // ================================
    // Boolean Preference Methods
    // ================================
    
    public static void saveBoolean(Context context, String key, boolean value) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Below Android O the write goes through PrefsCache under the misc_prefs name and context
        // is not used. From O on it is an apply() edit, which updates memory at once and writes to
        // disk in the background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsCache.putBooleanIn("misc_prefs", key, value);
        } else {
            getMiscPrefs(context).edit().putBoolean(key, value).apply();
        }
    }
    
    /**
     * Splits by version like the Context overload, but from O on the file comes from
     * getDefaultPrefs, which throws if no context can be found.
     */
    public static void saveBoolean(String key, boolean value) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsCache.putBooleanIn("misc_prefs", key, value);
        } else {
            getDefaultPrefs().edit().putBoolean(key, value).apply();
        }
    }
    
    
    //  ================================
    // Save and Get Int Preference
    // ================================
    
    public static void saveInt(int value, String key) {
        // Arguments are value then key. Below O the value goes into the instance returned by
        // PrefsCache.getPrefs("misc_prefs").
        Intrinsics.checkNotNullParameter(key, "key");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SharedPreferences prefs = PrefsCache.getPrefs("misc_prefs");
            PrefsCache.putValue(key, value, prefs);
        } else {
            getDefaultPrefs().edit().putInt(key, value).apply();
        }
    }
    
    public static void saveInt(Context context, int value, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SharedPreferences prefs = PrefsCache.getPrefs("misc_prefs");
            PrefsCache.putValue(key, value, prefs);
        } else {
            getMiscPrefs(context).edit().putInt(key, value).apply();
        }
    }
    
    
    /**
     * Reads skip the version split and always use getDefaultPrefs; defaultValue is returned when
     * the key is absent.
     */
    public static int getIntPref(String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        return getDefaultPrefs().getInt(key, defaultValue);
    }
    
    /**
     * Argument order is context, default, key, while the no-context overload takes the key first.
     */
    public static int getIntPref(Context context, int defaultValue, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getMiscPrefs(context).getInt(key, defaultValue);
    }
    
    
    // ================================
    // Save and Get Long Preference
    // ================================
    
    public static void saveLong(long value, String key) {
        // PrefsCache.putMiscLong takes value then key, the same order as this method.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsCache.putMiscLong(value, key);
        } else {
            getDefaultPrefs().edit().putLong(key, value).apply();
        }
    }
    
    public static void saveLong(Context context, String key, long value) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            PrefsCache.putMiscLong(value, key);
        } else {
            getMiscPrefs(context).edit().putLong(key, value).apply();
        }
    }
    
    
    /**
     * A missing key reads as 0, so a stored 0 and an absent key look the same.
     */
    public static long getLongPref(String key) {
        return getDefaultPrefs().getLong(key, 0L);
    }
    
    /**
     * Gives the same result as readLongPref for the same arguments.
     */
    public static long getLongPref(Context context, String key) {
        return getMiscPrefs(context).getLong(key, 0L);
    }
    
    public static long readLongPref(Context context, String key) {
        return getMiscPrefs(context).getLong(key, 0L);
    }
    
    
    // ================================
    // Save and Get String Preference
    // ================================
    
    public static void saveString(String key, String value) {
        // Both key and value must be non-null, or checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            final SharedPreferences prefs = PrefsCache.getPrefs("misc_prefs");
            PrefsCache.putValue(key, value, prefs);
        } else {
            getDefaultPrefs().edit().putString(key, value).apply();
        }
    }
    
    public static void saveString(Context context, String key, String value) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(value, "value");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            SharedPreferences prefs = PrefsCache.getPrefs("misc_prefs");
            PrefsCache.putValue(key, value, prefs);
        } else {
            getMiscPrefs(context).edit().putString(key, value).apply();
        }
    }
    
    
    public static String getStringPref(Context context, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(key, "key");
        // An absent key gives the empty string, not null.
        return getMiscPrefs(context).getString(key, "");
    }

    
    // ================================
    // Boolean Preference Methods
    // ================================
    
    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getMiscPrefs(context).getBoolean(key, defaultValue);
    }
    
    
    // ================================
    // Miscellaneous Preference Methods
    // ================================
    
    /**
     * Checks if a given key exists in the misc preferences.
     */
    public static boolean hasPref(Context context, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Looks only at the application-context misc_prefs file; the stored value's type plays no
        // part.
        return getMiscPrefs(context).contains(key);
    }
    
    /**
     * Removes a key from the default (no-context) shared preferences.
     */
    public static void removePref(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Finds the file through the same fallback chain as the other no-context helpers, and
        // apply() writes the removal to disk in the background.
        final SharedPreferences prefs = PuzzleUtil.getDefaultPrefs();
        prefs.edit().remove(key).apply();
    }
    
    
@Override
public void onEvent(String event, Bundle extras) {
    // Every logged event carries the same two params: push_id, holding the extras' push_id as a
    // string or null when absent or when extras is null, and type, fixed to "normal".
    Bundle params = new Bundle();
    String push_id  = extras != null && extras.get("push_id") != null ? extras.get("push_id").toString() : null;
    params.putString("push_id", push_id);
    params.putString("type", "normal");
    // A null event throws NullPointerException from the string switch, and an event name not
    // listed here logs nothing.
    switch(event) {
        case "receive":
            AnalyticsReporter.Companion.logEvent(params, "Push_onCreate");
            break;
        case "source":
            AnalyticsReporter.Companion.logEvent(params, "Push_onClick");
            break;
        case "notify":
            AnalyticsReporter.Companion.logEvent(params, "Push_show");
            break;
        case "push_reg_fcm_id":
            AnalyticsReporter.Companion.logEvent(params, "Push_reg_fcm_id");
            break;
        case "push_reg_fcm_id_success":
            AnalyticsReporter.Companion.logEvent(params, "Push_reg_fcm_id_success");
            break;
        case "push_reg_fcm_id_fail":
            AnalyticsReporter.Companion.logEvent(params, "Push_reg_fcm_id_fail");
    }

}

}
