package app.prefs

import android.content.Context
import app.push.PuzzleUtil

// Kotlin forms of the "misc_prefs" readers and writers of PuzzleUtil.

fun Context.getBooleanPref(key: String, defaultValue: Boolean): Boolean =
    PuzzleUtil.getBooleanPref(this, key, defaultValue)

fun saveBoolean(key: String, value: Boolean) = PuzzleUtil.saveBoolean(key, value)

/** The stored long, 0 when none is stored. */
fun Context.readLongPref(key: String): Long = PuzzleUtil.getLongPref(this, key)

fun Context.saveLong(key: String, value: Long) = PuzzleUtil.saveLong(this, key, value)
