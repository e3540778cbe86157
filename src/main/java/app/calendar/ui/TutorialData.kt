/*
 * Holds one tutorial page's title, description and drawable resource id.
 */
package app.calendar.ui

import androidx.annotation.DrawableRes

data class TutorialData (
    val title: String,
    val description: String,
    @DrawableRes val imageResId: Int
)
