/*
 * Two-value state with no data or behaviour: NONE or MATCHED.
 */
package app.puzzle

enum class MatchState {
    NONE,
    MATCHED
}
