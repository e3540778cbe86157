/*
 * Lazily creates one shared AchievementViewModel the first time instance is read.
 */
package app.contest

import app.data.store.AchievementViewModel

object AchievementViewModelHolder {
    val instance by lazy { AchievementViewModel() }
}
