package app.config

/**
 * Features switched at build time.
 */
object StartupConfig {
    /** Shows the Daily Challenges tab in MainActivity. */
    @JvmField
    var enableDaily = true

    /** Counts achievement progress (Achievement.notifyAchieve). */
    @JvmField
    var enableAchievement = true
}
