/*
 * Enumerates three reward modes; ordinals follow declaration order.
 */
package app.activity.bridge

enum class RewardMode {
    ONE_SHOT,
    PERIODICALLY,
    GRANT_ALL,
}
