package app.activity.bridge

/**
 * The values each kind of remote-config setting accepts, used by the remote config viewer to flag
 * a server value that does not fit its key's kind.
 */
object ValueOptions {
    val booleanOptions = setOf("true", "false")
    val onOffOptions = setOf("on", "off")
    /** Mediation sources: the app's own ad stack or AppLovin MAX. */
    val adsOptions = setOf("ads", "max")
}
