package app.channel

/**
 * Install channels that carry no attribution: an organic install, and one whose source is unknown.
 * Any attributed channel replaces them.
 */
enum class InstallChannel(val channel: String) {
    Organic("organic"),
    UnKnown("unknown")
}
