package app.misc

import app.prefs.PrefsCache

/** Stores this value under key in "misc_prefs" (through PrefsCache). */
fun Long.putMiscLong(key: String) = PrefsCache.putMiscLong(this, key)
